package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the JxxUI given at construction; every event goes to that one window.
 */
class JxxUIOpenExerciseMenuListener implements ActionListener {
  private final JxxUI outer;
  JxxUIOpenExerciseMenuListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the open exercise menu choice; the toolbar button uses JxxUIOpenExerciseButtonListener.
    outer.mnit_OpenEx_actionPerformed(e);
  }
}
