package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the JxxUI given at construction; the link goes into that window.
 */
class JxxUIInsertLinkButtonListener implements ActionListener {
  private final JxxUI outer;
  JxxUIInsertLinkButtonListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the toolbar insert link button press; the menu item uses JxxUIInsertLinkMenuListener.
    outer.btn_InsertLink_actionPerformed(e);
  }
}
