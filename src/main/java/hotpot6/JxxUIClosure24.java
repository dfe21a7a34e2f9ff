package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure24 implements ActionListener {
  private final JxxUI outer;
  JxxUIClosure24(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the insert table menu choice to JxxUI along with its event.
    outer.mnit_InsertTable_actionPerformed(e);
  }
}
