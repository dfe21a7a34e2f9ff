package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The slot number is fixed in code, so renumbering slots means changing all five listeners
 * together.
 */
class JxxUIRecentData5MenuListener implements ActionListener {
  private final JxxUI outer;
  JxxUIRecentData5MenuListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Recent data slot 5; JxxUIRecentData1MenuListener to JxxUIRecentData4MenuListener pass 1 to 4 for the other slots.
    outer.mnit_RecentData_actionPerformed(5);
  }
}
