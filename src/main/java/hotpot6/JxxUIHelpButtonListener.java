/*
 * Relays the button press, with its event, to btn_Help_actionPerformed on the JxxUI editor given
 * at construction.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIHelpButtonListener implements ActionListener {
  private final JxxUI outer;
  JxxUIHelpButtonListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    outer.btn_Help_actionPerformed(e);
  }
}
