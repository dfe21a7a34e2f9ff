/*
 * Relays the bulletin board menu choice to JxxUI; the event is dropped, since
 * jMenuHelpBulletinBoard_actionPerformed takes no arguments.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIBulletinBoardMenuListener implements ActionListener {
  private final JxxUI outer;
JxxUIBulletinBoardMenuListener(JxxUI outer) {
  this.outer = outer;
}
  public void actionPerformed(ActionEvent e) {
    outer.jMenuHelpBulletinBoard_actionPerformed();
  }
}
