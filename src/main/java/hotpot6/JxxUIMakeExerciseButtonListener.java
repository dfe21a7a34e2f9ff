/*
 * Relays the button press, with its event, to btn_MakeExercise_actionPerformed on the JxxUI editor
 * given at construction.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIMakeExerciseButtonListener implements ActionListener {
  private final JxxUI outer;
  JxxUIMakeExerciseButtonListener(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    outer.btn_MakeExercise_actionPerformed(e);
  }
}
