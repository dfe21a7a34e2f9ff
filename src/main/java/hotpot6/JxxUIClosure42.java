package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure42 implements ActionListener {
  private final JxxUI outer;
  JxxUIClosure42(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the toolbar copy button press; the menu item uses JxxUIClosure18.
    outer.btn_EditCopy_actionPerformed(e);
  }
}
