package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure22 implements ActionListener {
  private final JxxUI outer;
  JxxUIClosure22(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the insert image menu choice; the toolbar version goes through JxxUIClosure46.
    outer.mnit_InsertImage_actionPerformed(e);
  }
}
