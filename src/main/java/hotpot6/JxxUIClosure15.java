package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure15 implements ActionListener {
  private final JxxUI outer;
  JxxUIClosure15(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the create V6 WebCT menu choice to JxxUI with its event.
    outer.mnit_CreateV6WebCT_actionPerformed(e);
  }
}
