/*
 * Forwards the insert-item action to the owning JQuizUI, dropping the event.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JQuizInsertItemListener implements ActionListener
{
  private final JQuizUI owner;

  JQuizInsertItemListener(JQuizUI owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    owner.mnit_InsertItem_actionPerformed();
  }
}
