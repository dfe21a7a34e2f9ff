/*
 * Relays the menu action to jMenuHelpContents_actionPerformed on the JxxUI editor given at
 * construction; the event is dropped.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIHelpContentsMenuListener implements ActionListener {
  private final JxxUI outer;
  JxxUIHelpContentsMenuListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    outer.jMenuHelpContents_actionPerformed();
  }
}
