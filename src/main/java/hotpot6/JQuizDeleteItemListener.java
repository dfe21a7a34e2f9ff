/*
 * Forwards the delete-item action to the owning JQuizUI, dropping the event.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JQuizDeleteItemListener implements ActionListener
{
  private final JQuizUI owner;

  JQuizDeleteItemListener(JQuizUI owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    owner.mnit_DeleteItem_actionPerformed();
  }
}
