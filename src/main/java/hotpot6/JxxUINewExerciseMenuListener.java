package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the JxxUI given at construction; every event goes to that one window.
 */
class JxxUINewExerciseMenuListener implements ActionListener {
  private final JxxUI outer;
  JxxUINewExerciseMenuListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the new exercise menu choice; the toolbar button uses JxxUINewExerciseButtonListener.
    outer.mnit_NewEx_actionPerformed(e);
  }
}
