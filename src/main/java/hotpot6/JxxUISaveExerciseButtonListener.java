package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the JxxUI given at construction; every event goes to that one window.
 */
class JxxUISaveExerciseButtonListener implements ActionListener {
  private final JxxUI outer;
  JxxUISaveExerciseButtonListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the save exercise button press; the menu item uses JxxUISaveExerciseMenuListener.
    outer.btn_SaveExercise_actionPerformed(e);
  }
}
