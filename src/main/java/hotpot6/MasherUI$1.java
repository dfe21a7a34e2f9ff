/*
 * Action listener whose actionPerformed body is empty, so each event it receives changes nothing.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MasherUI$1
  implements ActionListener
{
  public void actionPerformed(ActionEvent e)
  {
  }
}
