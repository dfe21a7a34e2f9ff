package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the JxxUI given at construction, so the save applies to that window's exercise.
 */
class JxxUISaveAsExerciseButtonListener implements ActionListener {
  private final JxxUI outer;
  JxxUISaveAsExerciseButtonListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the save as exercise button press; the menu item uses JxxUISaveAsExerciseMenuListener.
    outer.btn_SaveAsExercise_actionPerformed(e);
  }
}
