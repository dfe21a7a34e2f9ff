package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the JxxUI given at construction; every event goes to that one window.
 */
class JxxUINewExerciseButtonListener implements ActionListener {
  private final JxxUI outer;
  JxxUINewExerciseButtonListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the new exercise button press; the menu item uses JxxUINewExerciseMenuListener.
    outer.btn_NewExercise_actionPerformed(e);
  }
}
