/*
 * When the advanced menu item is selected, switches the owner to advanced mode, stores the
 * beginner preference as false and writes the preferences file.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JQuizAdvancedModeListener implements ActionListener
{
  private final JQuizUI owner;

  JQuizAdvancedModeListener(JQuizUI owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    // Does nothing when the item is deselected.
    if (owner.mnit_AdvancedUI.isSelected())
    {
      owner.mnit_SetUIMode_actionPerformed(false);
      owner.prefsSaxModel.putPrefsSaxBoolean("jquiz", "user-interface-beginner", false);
      owner.prefsSaxModel.writeMeToFile();
    }
  }
}
