package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the JxxUI given at construction; every event goes to that one window.
 */
class JxxUIEditCopyButtonListener implements ActionListener {
  private final JxxUI outer;
  JxxUIEditCopyButtonListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the toolbar copy button press; the menu item uses JxxUICopyMenuListener.
    outer.btn_EditCopy_actionPerformed(e);
  }
}
