package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure21 implements ActionListener {
  private final JxxUI outer;
  JxxUIClosure21(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the select all menu choice; the toolbar version goes through JxxUIClosure45.
    outer.mnit_SelectAll_actionPerformed(e);
  }
}
