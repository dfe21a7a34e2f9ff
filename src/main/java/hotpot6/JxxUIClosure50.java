package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure50 implements ActionListener {
  private final JxxUI outer;
  JxxUIClosure50(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the add reading button press to JxxUI along with its event.
    outer.btn_ReadingText_actionPerformed(e);
  }
}
