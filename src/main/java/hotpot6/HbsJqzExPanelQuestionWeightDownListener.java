package hotpot6;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse handler: each click calls moveQuestionWeightDown, then object_JQuiz_focusLost, in that
 * order.
 */
class HbsJqzExPanelQuestionWeightDownListener extends MouseAdapter {
   private final HbsJqzExPanel panel;

   HbsJqzExPanelQuestionWeightDownListener(HbsJqzExPanel panel) {
      this.panel = panel;
   }

   @Override
   public void mouseClicked(MouseEvent e){
      panel.moveQuestionWeightDown();
      panel.object_JQuiz_focusLost();
   }
}
