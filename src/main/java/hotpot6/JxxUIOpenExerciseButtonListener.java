package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the JxxUI given at construction; every event goes to that one window.
 */
class JxxUIOpenExerciseButtonListener implements ActionListener {
  private final JxxUI outer;
  JxxUIOpenExerciseButtonListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the open exercise button press; the menu item uses JxxUIOpenExerciseMenuListener.
    outer.btn_OpenExercise_actionPerformed(e);
  }
}
