package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Checkbox handler that reads the row index from the end of the checkbox name, stores it in the
 * panel's shared str_Temp, and passes it to cb_AcceptAsCorrect_actionPerformed.
 */
class HbsJqzExPanelAcceptAsCorrectListener implements ActionListener {
   private final HbsJqzExPanel panel;

   HbsJqzExPanelAcceptAsCorrectListener(HbsJqzExPanel panel) {
      this.panel = panel;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      // the checkbox name ends with its row index
      panel.str_Temp = ((HP6CheckBox) e.getSource()).getName();
      // Only the last character is kept, so indices run from 0 to 9; a name ending "_3" gives row
      // 3.
      panel.str_Temp = panel.str_Temp.substring(panel.str_Temp.length() - 1);
      panel.cb_AcceptAsCorrect_actionPerformed(Integer.parseInt(panel.str_Temp));
   }
}
