package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the JxxUI given at construction, so the image goes into that window only.
 */
class JxxUIInsertImageMenuListener implements ActionListener {
  private final JxxUI outer;
  JxxUIInsertImageMenuListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the insert image menu choice; the toolbar version goes through JxxUIInsertImageButtonListener.
    outer.mnit_InsertImage_actionPerformed(e);
  }
}
