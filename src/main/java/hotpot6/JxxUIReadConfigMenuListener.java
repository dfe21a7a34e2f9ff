/*
 * Relays every item state change, select or deselect alike, with its ItemEvent to
 * mnit_ReadConfig_itemStateChanged on the JxxUI editor.
 */
package hotpot6;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JxxUIReadConfigMenuListener implements ItemListener {
  private final JxxUI outer;
  JxxUIReadConfigMenuListener(JxxUI outer) {
    this.outer = outer;
  }
  public void itemStateChanged(ItemEvent e) {
    outer.mnit_ReadConfig_itemStateChanged(e);
  }
}
