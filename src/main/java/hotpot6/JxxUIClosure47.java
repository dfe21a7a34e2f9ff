package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure47 implements ActionListener {
  private final JxxUI outer;
  JxxUIClosure47(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the toolbar insert link button press; the menu item uses JxxUIClosure23.
    outer.btn_InsertLink_actionPerformed(e);
  }
}
