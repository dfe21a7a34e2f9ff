/*
 * Relays the About menu choice to JxxUI, handing the event on unchanged to
 * jMenuHelpAbout_actionPerformed.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIAboutMenuListener implements ActionListener {
  private final JxxUI outer;
  JxxUIAboutMenuListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    outer.jMenuHelpAbout_actionPerformed(e);
  }
}
