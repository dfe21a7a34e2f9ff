package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the JxxUI given at construction; every event goes to that one window.
 */
class JxxUISaveExerciseMenuListener implements ActionListener {
  private final JxxUI outer;
  JxxUISaveExerciseMenuListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the save menu choice; the toolbar button uses JxxUISaveExerciseButtonListener.
    outer.mnit_SaveEx_actionPerformed(e);
  }
}
