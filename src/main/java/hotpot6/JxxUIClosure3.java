package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure3 implements ActionListener {
  private final JxxUI outer;
  JxxUIClosure3(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the open exercise menu choice; the toolbar button uses JxxUIClosure37.
    outer.mnit_OpenEx_actionPerformed(e);
  }
}
