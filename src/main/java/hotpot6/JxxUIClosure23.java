package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure23 implements ActionListener {
  private final JxxUI outer;
  JxxUIClosure23(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the insert link menu choice; the toolbar version goes through JxxUIClosure47.
    outer.mnit_InsertLink_actionPerformed(e);
  }
}
