package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure5 implements ActionListener {
  private final JxxUI outer;
  JxxUIClosure5(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the save as menu choice; the toolbar button uses JxxUIClosure39.
    outer.mnit_SaveAsEx_actionPerformed(e);
  }
}
