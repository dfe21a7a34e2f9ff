package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure41 implements ActionListener {
   private final JxxUI outer;
   JxxUIClosure41(JxxUI outer) {
     this.outer = outer;
   }
   public void actionPerformed(ActionEvent e) {
     // Relays the toolbar cut button press; the menu item uses JxxUIClosure17.
     outer.btn_EditCut_actionPerformed(e);
   }
}
