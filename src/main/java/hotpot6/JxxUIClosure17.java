package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure17 implements ActionListener {
  private final JxxUI outer;
  JxxUIClosure17(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the cut menu choice; the toolbar cut goes through JxxUIClosure41.
    outer.mnit_Cut_actionPerformed(e);
  }
}
