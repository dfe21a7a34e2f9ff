/*
 * Relays the menu action to jMenuHelpEmailHelp_actionPerformed on the JxxUI editor given at
 * construction; the event is dropped.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIEmailHelpMenuListener implements ActionListener {
  private final JxxUI outer;
JxxUIEmailHelpMenuListener(JxxUI outer) {
  this.outer = outer;
}
public void actionPerformed(ActionEvent e) {
  outer.jMenuHelpEmailHelp_actionPerformed();
}
}
