package hotpot6;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse handler: each click calls the panel's moveItemDn and passes no row or event.
 */
class HbsJqzExPanelItemDownListener extends MouseAdapter {
   private final HbsJqzExPanel panel;

   HbsJqzExPanelItemDownListener(HbsJqzExPanel panel) {
      this.panel = panel;
   }

   @Override
   public void mouseClicked(MouseEvent e){
      panel.moveItemDn();
   }
}
