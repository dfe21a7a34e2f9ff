package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the JxxUI given at construction, so the link goes into that window only.
 */
class JxxUIInsertLinkMenuListener implements ActionListener {
  private final JxxUI outer;
  JxxUIInsertLinkMenuListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the insert link menu choice; the toolbar version goes through JxxUIInsertLinkButtonListener.
    outer.mnit_InsertLink_actionPerformed(e);
  }
}
