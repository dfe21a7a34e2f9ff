package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the JxxUI given at construction; every event goes to that one window.
 */
class JxxUICutMenuListener implements ActionListener {
  private final JxxUI outer;
  JxxUICutMenuListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the cut menu choice; the toolbar cut goes through JxxUIEditCutButtonListener.
    outer.mnit_Cut_actionPerformed(e);
  }
}
