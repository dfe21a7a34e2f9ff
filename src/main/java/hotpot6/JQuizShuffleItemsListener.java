/*
 * Forwards the shuffle-items action to the owning JQuizUI, dropping the event.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JQuizShuffleItemsListener implements ActionListener
{
  private final JQuizUI owner;

  JQuizShuffleItemsListener(JQuizUI owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    owner.mnit_ShuffleItems_actionPerformed();
  }
}
