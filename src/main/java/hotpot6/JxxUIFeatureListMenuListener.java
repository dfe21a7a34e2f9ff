/*
 * Relays the menu action to jMenuFeatureList_actionPerformed on the JxxUI editor given at
 * construction; the event is dropped.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIFeatureListMenuListener implements ActionListener {
  private final JxxUI outer;
JxxUIFeatureListMenuListener(JxxUI outer) {
  this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    outer.jMenuFeatureList_actionPerformed();
  }
}
