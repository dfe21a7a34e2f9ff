/*
 * Relays the create page menu choice to JxxUI, handing the event on unchanged to
 * mnit_CreateV6Page_actionPerformed.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUICreateV6PageMenuListener implements ActionListener {
  private final JxxUI outer;
  JxxUICreateV6PageMenuListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    outer.mnit_CreateV6Page_actionPerformed(e);
  }
}
