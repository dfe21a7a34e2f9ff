package hotpot6;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HbsJqzExPanelClosure8 extends MouseAdapter {
   private final HbsJqzExPanel panel;

   HbsJqzExPanelClosure8(HbsJqzExPanel panel) {
      this.panel = panel;
   }

   @Override
   public void mouseClicked(MouseEvent e){
      // Moves the answer down on click, without calling the focus-lost handler afterwards.
      panel.moveAnswerDown();
   }
}
