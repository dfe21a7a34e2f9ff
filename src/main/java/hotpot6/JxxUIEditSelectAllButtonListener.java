package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the JxxUI given at construction, so every press reaches that one window.
 */
class JxxUIEditSelectAllButtonListener implements ActionListener {
  private final JxxUI outer;
  JxxUIEditSelectAllButtonListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the toolbar select all button press; the menu item uses JxxUISelectAllMenuListener.
    outer.btn_EditSelectAll_actionPerformed(e);
  }
}
