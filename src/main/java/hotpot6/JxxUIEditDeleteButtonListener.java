package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the JxxUI given at construction; every event goes to that one window.
 */
class JxxUIEditDeleteButtonListener implements ActionListener {
  private final JxxUI outer;
  JxxUIEditDeleteButtonListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the toolbar delete button press; the menu item uses JxxUIDeleteMenuListener.
    outer.btn_EditDelete_actionPerformed(e);
  }
}
