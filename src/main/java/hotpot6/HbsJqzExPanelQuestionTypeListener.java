package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Combo handler that passes true to cmbx_QuestionType_actionPerformed only when index 2 is
 * selected, then runs object_JQuiz_focusLost.
 */
class HbsJqzExPanelQuestionTypeListener implements ActionListener {
   private final HbsJqzExPanel panel;

   HbsJqzExPanelQuestionTypeListener(HbsJqzExPanel panel) {
      this.panel = panel;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      panel.cmbx_QuestionType_actionPerformed(panel.cmbx_QuestionType.getSelectedIndex() == 2);
      panel.object_JQuiz_focusLost();
   }
}
