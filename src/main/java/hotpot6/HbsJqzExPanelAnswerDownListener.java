package hotpot6;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse handler: each click calls the panel's moveAnswerDown and passes no row or event.
 */
class HbsJqzExPanelAnswerDownListener extends MouseAdapter {
   private final HbsJqzExPanel panel;

   HbsJqzExPanelAnswerDownListener(HbsJqzExPanel panel) {
      this.panel = panel;
   }

   @Override
   public void mouseClicked(MouseEvent e){
      panel.moveAnswerDown();
   }
}
