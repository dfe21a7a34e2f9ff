package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure45 implements ActionListener {
  private final JxxUI outer;
  JxxUIClosure45(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the toolbar select all button press; the menu item uses JxxUIClosure21.
    outer.btn_EditSelectAll_actionPerformed(e);
  }
}
