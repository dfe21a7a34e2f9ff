package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the JxxUI given at construction; every event goes to that one window.
 */
class JxxUISelectAllMenuListener implements ActionListener {
  private final JxxUI outer;
  JxxUISelectAllMenuListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the select all menu choice; the toolbar version goes through JxxUIEditSelectAllButtonListener.
    outer.mnit_SelectAll_actionPerformed(e);
  }
}
