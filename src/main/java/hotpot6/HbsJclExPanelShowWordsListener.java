package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button handler that forwards each click to the panel's btn_JClozeShowWords_actionPerformed
 * without passing the event.
 */
class HbsJclExPanelShowWordsListener implements ActionListener {

  private final HbsJclExPanel panel;

  HbsJclExPanelShowWordsListener(HbsJclExPanel panel) {
    this.panel = panel;
    }

  public void actionPerformed(ActionEvent e) {
    panel.btn_JClozeShowWords_actionPerformed();
  }
}
