package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure43 implements ActionListener {
  private final JxxUI outer;
  JxxUIClosure43(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the toolbar paste button; the menu item uses JxxUIClosure19.
    outer.btn_EditPaste_actionPerformed(e);
  }
}
