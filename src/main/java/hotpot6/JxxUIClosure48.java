package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure48 implements ActionListener {
  private final JxxUI outer;
  JxxUIClosure48(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Button route to the same config window that JxxUIClosure27 opens from the menu.
    outer.openConfigWindow();
  }
}
