package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure44 implements ActionListener {
  private final JxxUI outer;
  JxxUIClosure44(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the toolbar delete button press; the menu item uses JxxUIClosure20.
    outer.btn_EditDelete_actionPerformed(e);
  }
}
