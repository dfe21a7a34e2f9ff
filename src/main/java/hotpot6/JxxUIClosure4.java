package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure4 implements ActionListener {
  private final JxxUI outer;
  JxxUIClosure4(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the save menu choice; the toolbar button uses JxxUIClosure38.
    outer.mnit_SaveEx_actionPerformed(e);
  }
}
