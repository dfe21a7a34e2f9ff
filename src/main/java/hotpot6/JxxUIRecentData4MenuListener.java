/*
 * Calls mnit_RecentData_actionPerformed(4) on the JxxUI editor given at construction, so this item
 * always picks recent slot 4.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIRecentData4MenuListener implements ActionListener {
  private final JxxUI outer;
  JxxUIRecentData4MenuListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    outer.mnit_RecentData_actionPerformed(4);
  }
}
