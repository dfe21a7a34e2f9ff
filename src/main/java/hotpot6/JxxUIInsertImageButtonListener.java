package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the JxxUI given at construction, so the image goes into that window only.
 */
class JxxUIInsertImageButtonListener implements ActionListener {
  private final JxxUI outer;
  JxxUIInsertImageButtonListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the toolbar insert image button press; the menu item uses JxxUIInsertImageMenuListener.
    outer.btn_InsertImage_actionPerformed(e);
  }
}
