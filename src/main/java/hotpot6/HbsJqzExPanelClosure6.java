package hotpot6;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HbsJqzExPanelClosure6 extends MouseAdapter {
   private final HbsJqzExPanel panel;

   HbsJqzExPanelClosure6(HbsJqzExPanel panel) {
      this.panel = panel;
   }

   @Override
   public void mouseClicked(MouseEvent e){
      // Runs the shared focus-lost handler after the weight changes, as the move is followed by
      // the next call.
      panel.moveQuestionWeightDown();
      panel.object_JQuiz_focusLost();
   }
}
