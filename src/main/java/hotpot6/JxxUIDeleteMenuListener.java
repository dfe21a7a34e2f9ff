package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the JxxUI given at construction; every event goes to that one window.
 */
class JxxUIDeleteMenuListener implements ActionListener {
  private final JxxUI outer;
  JxxUIDeleteMenuListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the delete menu choice; the toolbar delete goes through JxxUIEditDeleteButtonListener.
    outer.mnit_Delete_actionPerformed(e);
  }
}
