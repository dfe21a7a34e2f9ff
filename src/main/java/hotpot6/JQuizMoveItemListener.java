/*
 * Forwards the move-item action to the owning JQuizUI, dropping the event.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JQuizMoveItemListener implements ActionListener
{
  private final JQuizUI owner;

  JQuizMoveItemListener(JQuizUI owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    owner.mnit_MoveItem_actionPerformed();
  }
}
