/*
 * Relays the menu action to jMenuHelpFaq_actionPerformed on the JxxUI editor given at
 * construction; the event is dropped.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIFaqMenuListener implements ActionListener {
  private final JxxUI outer;
JxxUIFaqMenuListener(JxxUI outer) {
  this.outer = outer;
}
  public void actionPerformed(ActionEvent e) {
    outer.jMenuHelpFaq_actionPerformed();
  }
}
