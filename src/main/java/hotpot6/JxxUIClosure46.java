package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure46 implements ActionListener {
  private final JxxUI outer;
  JxxUIClosure46(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the toolbar insert image button press; the menu item uses JxxUIClosure22.
    outer.btn_InsertImage_actionPerformed(e);
  }
}
