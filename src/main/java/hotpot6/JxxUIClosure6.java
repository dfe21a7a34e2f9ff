package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure6 implements ActionListener {
  private final JxxUI outer;
  JxxUIClosure6(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Recent data slot 1; slots are numbered from 1, not 0.
    outer.mnit_RecentData_actionPerformed(1);
  }
}
