package hotpot6;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * On focus loss, calls object_JCloze_focusLost on the panel's jClozeUI rather than on the panel;
 * focus gain is ignored.
 */
class HbsJclExPanelTextFocusListener extends FocusAdapter {

  private final HbsJclExPanel panel;

  HbsJclExPanelTextFocusListener(HbsJclExPanel panel) {
    this.panel = panel;
    }

  public void focusLost(FocusEvent e) {
    panel.jClozeUI.object_JCloze_focusLost();
  }
}
