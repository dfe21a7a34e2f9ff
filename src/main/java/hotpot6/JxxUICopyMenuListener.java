package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens on the copy menu item and holds the JxxUI window it forwards to.
 */
class JxxUICopyMenuListener implements ActionListener {
  private final JxxUI outer;
  JxxUICopyMenuListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the copy menu choice; the toolbar copy goes through JxxUIEditCopyButtonListener.
    outer.mnit_Copy_actionPerformed(e);
  }
}
