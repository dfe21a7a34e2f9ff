package hotpot6;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * An item listener, so it fires on both selecting and deselecting the menu item.
 */
class JxxUIClosure26 implements ItemListener {
  private final JxxUI outer;
  JxxUIClosure26(JxxUI outer) {
    this.outer = outer;
  }
  public void itemStateChanged(ItemEvent e) {
    outer.mnit_ReadConfig_itemStateChanged(e);
  }
}
