package hotpot6;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus loss calls the panel's object_JQuiz_focusLost. Focus gain passes the event on to the
 * panel's jQuizUI.focusGained.
 */
class HbsJqzExPanelFeedbackFocusListener extends FocusAdapter {
   private final HbsJqzExPanel panel;

   HbsJqzExPanelFeedbackFocusListener(HbsJqzExPanel panel) {
      this.panel = panel;
   }

   @Override
   public void focusLost(FocusEvent e) {
      panel.object_JQuiz_focusLost();
   }

   @Override
   public void focusGained(FocusEvent e) {
      panel.jQuizUI.focusGained(e);
   }
}
