package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens on the add reading button and holds the JxxUI it forwards to.
 */
class JxxUIAddReadingButtonListener implements ActionListener {
  private final JxxUI outer;
  JxxUIAddReadingButtonListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the add reading button press to JxxUI along with its event.
    outer.btn_ReadingText_actionPerformed(e);
  }
}
