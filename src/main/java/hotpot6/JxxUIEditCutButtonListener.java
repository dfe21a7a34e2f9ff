package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the JxxUI given at construction; every event goes to that one window.
 */
class JxxUIEditCutButtonListener implements ActionListener {
   private final JxxUI outer;
   JxxUIEditCutButtonListener(JxxUI outer) {
     this.outer = outer;
   }
   public void actionPerformed(ActionEvent e) {
     // Relays the toolbar cut button press; the menu item uses JxxUICutMenuListener.
     outer.btn_EditCut_actionPerformed(e);
   }
}
