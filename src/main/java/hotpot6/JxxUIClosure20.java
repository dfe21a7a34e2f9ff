package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure20 implements ActionListener {
  private final JxxUI outer;
  JxxUIClosure20(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the delete menu choice; the toolbar delete goes through JxxUIClosure44.
    outer.mnit_Delete_actionPerformed(e);
  }
}
