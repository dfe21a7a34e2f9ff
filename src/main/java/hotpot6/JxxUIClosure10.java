package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure10 implements ActionListener {
  private final JxxUI outer;
  JxxUIClosure10(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Recent data slot 5; JxxUIClosure6 to JxxUIClosure9 pass 1 to 4 for the other slots.
    outer.mnit_RecentData_actionPerformed(5);
  }
}
