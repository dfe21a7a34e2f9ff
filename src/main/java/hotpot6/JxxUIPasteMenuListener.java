package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the JxxUI given at construction; every event goes to that one window.
 */
class JxxUIPasteMenuListener implements ActionListener {
  private final JxxUI outer;
  JxxUIPasteMenuListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the paste menu choice; the toolbar paste goes through JxxUIEditPasteButtonListener.
    outer.mnit_Paste_actionPerformed(e);
  }
}
