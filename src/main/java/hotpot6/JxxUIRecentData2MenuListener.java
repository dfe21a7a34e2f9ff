/*
 * Calls mnit_RecentData_actionPerformed(2) on the JxxUI editor given at construction, so this item
 * always picks recent slot 2.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIRecentData2MenuListener implements ActionListener {
  private final JxxUI outer;
  JxxUIRecentData2MenuListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    outer.mnit_RecentData_actionPerformed(2);
  }
}
