package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The event is ignored; every press opens the config window of the JxxUI held here.
 */
class JxxUIOptionsShowConfigButtonListener implements ActionListener {
  private final JxxUI outer;
  JxxUIOptionsShowConfigButtonListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Button route to the same config window that JxxUIConfigWindowMenuListener opens from the menu.
    outer.openConfigWindow();
  }
}
