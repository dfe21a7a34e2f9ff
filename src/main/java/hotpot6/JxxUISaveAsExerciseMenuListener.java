package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the JxxUI given at construction; every event goes to that one window.
 */
class JxxUISaveAsExerciseMenuListener implements ActionListener {
  private final JxxUI outer;
  JxxUISaveAsExerciseMenuListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the save as menu choice; the toolbar button uses JxxUISaveAsExerciseButtonListener.
    outer.mnit_SaveAsEx_actionPerformed(e);
  }
}
