/*
 * When the beginner menu item is selected, switches the owner to beginner mode, stores the
 * beginner preference as true and writes the preferences file.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JQuizBeginnerModeListener implements ActionListener
{
  private final JQuizUI owner;

  JQuizBeginnerModeListener(JQuizUI owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    // Does nothing when the item is deselected.
    if (owner.mnit_BeginnerUI.isSelected())
    {
      owner.mnit_SetUIMode_actionPerformed(true);
      owner.prefsSaxModel.putPrefsSaxBoolean("jquiz", "user-interface-beginner", true);
      owner.prefsSaxModel.writeMeToFile();
    }
  }
}
