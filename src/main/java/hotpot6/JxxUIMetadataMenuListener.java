/*
 * Relays the menu action, with its event, to mnit_Metadata_actionPerformed on the JxxUI editor
 * given at construction.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIMetadataMenuListener implements ActionListener {
  private final JxxUI outer;
  JxxUIMetadataMenuListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    outer.mnit_Metadata_actionPerformed(e);
  }
}
