package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure27 implements ActionListener {
  private final JxxUI outer;
  JxxUIClosure27(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // The event is dropped; JxxUIClosure48 opens the same window from a button.
    outer.openConfigWindow();
  }
}
