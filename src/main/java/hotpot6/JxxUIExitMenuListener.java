/*
 * Relays the menu action, with its event, to mnit_Exit_actionPerformed on the JxxUI editor given
 * at construction.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIExitMenuListener implements ActionListener {
  private final JxxUI outer;
  JxxUIExitMenuListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    outer.mnit_Exit_actionPerformed(e);
  }
}
