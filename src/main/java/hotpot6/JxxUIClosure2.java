package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure2 implements ActionListener {
  private final JxxUI outer;
  JxxUIClosure2(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the new exercise menu choice; the toolbar button uses JxxUIClosure36.
    outer.mnit_NewEx_actionPerformed(e);
  }
}
