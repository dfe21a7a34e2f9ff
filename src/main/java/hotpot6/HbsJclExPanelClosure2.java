package hotpot6;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards only focus-lost to the panel's jClozeUI; other focus events keep FocusAdapter's empty
 * defaults.
 */
class HbsJclExPanelClosure2 extends FocusAdapter {

  private final HbsJclExPanel panel;

  HbsJclExPanelClosure2(HbsJclExPanel panel) {
    this.panel = panel;
    }

  public void focusLost(FocusEvent e) {
    panel.jClozeUI.object_JCloze_focusLost();
  }
}
