package hotpot6;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HbsJqzExPanelClosure7 extends MouseAdapter {
   private final HbsJqzExPanel panel;

   HbsJqzExPanelClosure7(HbsJqzExPanel panel) {
      this.panel = panel;
   }

   @Override
   public void mouseClicked(MouseEvent e){
      // Moves the answer up on click, without calling the focus-lost handler afterwards.
      panel.moveAnswerUp();
   }
}
