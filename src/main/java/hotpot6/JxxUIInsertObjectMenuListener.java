/*
 * Relays the menu action, with its event, to mnit_InsertObject_actionPerformed on the JxxUI editor
 * given at construction.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIInsertObjectMenuListener implements ActionListener {
  private final JxxUI outer;
  JxxUIInsertObjectMenuListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    outer.mnit_InsertObject_actionPerformed(e);
  }
}
