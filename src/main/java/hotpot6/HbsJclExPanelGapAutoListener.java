package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button handler that forwards each click to the panel's btn_JClozeGapAuto_actionPerformed without
 * passing the event.
 */
class HbsJclExPanelGapAutoListener implements ActionListener {

  private final HbsJclExPanel panel;

  HbsJclExPanelGapAutoListener(HbsJclExPanel panel) {
    this.panel = panel;
    }

  public void actionPerformed(ActionEvent e) {
    panel.btn_JClozeGapAuto_actionPerformed();
   }
}
