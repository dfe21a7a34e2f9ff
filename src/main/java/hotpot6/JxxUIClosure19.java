package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure19 implements ActionListener {
  private final JxxUI outer;
  JxxUIClosure19(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the paste menu choice; the toolbar paste goes through JxxUIClosure43.
    outer.mnit_Paste_actionPerformed(e);
  }
}
