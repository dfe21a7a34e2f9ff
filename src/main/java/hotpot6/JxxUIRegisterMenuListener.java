/*
 * Relays the menu action to jMenuHelpRegister_actionPerformed on the JxxUI editor given at
 * construction; the event is dropped.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIRegisterMenuListener implements ActionListener {
  private final JxxUI outer;
  JxxUIRegisterMenuListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    outer.jMenuHelpRegister_actionPerformed();
  }
}
