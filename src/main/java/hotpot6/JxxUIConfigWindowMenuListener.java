package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens on the configuration menu item and holds its owning JxxUI window.
 */
class JxxUIConfigWindowMenuListener implements ActionListener {
  private final JxxUI outer;
  JxxUIConfigWindowMenuListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // The event is dropped; JxxUIOptionsShowConfigButtonListener opens the same window from a button.
    outer.openConfigWindow();
  }
}
