/*
 * Relays the menu action, with its event, to mnit_CreateV6PageText_actionPerformed on the JxxUI
 * editor given at construction.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUICreateV6PageTextMenuListener implements ActionListener {
  private final JxxUI outer;
  JxxUICreateV6PageTextMenuListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    outer.mnit_CreateV6PageText_actionPerformed(e);
  }
}
