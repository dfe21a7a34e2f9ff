package hotpot6;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse handler: each click calls the panel's moveAnswerUp and passes no row or event.
 */
class HbsJqzExPanelAnswerUpListener extends MouseAdapter {
   private final HbsJqzExPanel panel;

   HbsJqzExPanelAnswerUpListener(HbsJqzExPanel panel) {
      this.panel = panel;
   }

   @Override
   public void mouseClicked(MouseEvent e){
      panel.moveAnswerUp();
   }
}
