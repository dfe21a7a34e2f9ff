package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the JxxUI given at construction; every event goes to that one window.
 */
class JxxUIEditPasteButtonListener implements ActionListener {
  private final JxxUI outer;
  JxxUIEditPasteButtonListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the toolbar paste button; the menu item uses JxxUIPasteMenuListener.
    outer.btn_EditPaste_actionPerformed(e);
  }
}
