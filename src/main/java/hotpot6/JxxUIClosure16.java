package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure16 implements ActionListener {
  private final JxxUI outer;
  JxxUIClosure16(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the exit menu choice to JxxUI, which handles shutdown.
    outer.mnit_Exit_actionPerformed(e);
  }
}
