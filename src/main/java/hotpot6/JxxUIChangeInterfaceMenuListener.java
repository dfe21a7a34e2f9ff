/*
 * Relays the change interface menu choice to JxxUI's openInterfaceWindow; the event itself is
 * dropped, not passed on.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIChangeInterfaceMenuListener implements ActionListener {
  private final JxxUI outer;
  JxxUIChangeInterfaceMenuListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    outer.openInterfaceWindow();
  }
}
