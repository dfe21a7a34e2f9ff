package hotpot6;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse handler that takes the row index from the last character of the button name and calls
 * movePctUp for that row.
 */
class HbsJqzExPanelPercentUpListener extends MouseAdapter {
   private final HbsJqzExPanel panel;

   HbsJqzExPanelPercentUpListener(HbsJqzExPanel panel) {
      this.panel = panel;
   }

   @Override
   public void mouseClicked(MouseEvent e){
      // the button name ends with its row index
      panel.str_Temp = ((HP6Button) e.getSource()).getName();
      panel.str_Temp = String.valueOf(panel.str_Temp.charAt(panel.str_Temp.length() - 1));
      panel.movePctUp(Integer.parseInt(panel.str_Temp));
      // Runs after the move so the focus-lost handling picks up the changed percentage.
      panel.object_JQuiz_focusLost();
   }
}
