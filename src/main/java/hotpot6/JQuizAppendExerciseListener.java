/*
 * Forwards the append-exercise action event unchanged to the owning JQuizUI.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JQuizAppendExerciseListener implements ActionListener
{
  private final JQuizUI owner;

  JQuizAppendExerciseListener(JQuizUI owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    owner.mnit_AppendExercise_actionPerformed(e);
  }
}
