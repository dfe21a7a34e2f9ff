package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure18 implements ActionListener {
  private final JxxUI outer;
  JxxUIClosure18(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the copy menu choice; the toolbar copy goes through JxxUIClosure42.
    outer.mnit_Copy_actionPerformed(e);
  }
}
