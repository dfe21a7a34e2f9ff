/*
 * Button handler that hides the paths window by calling hideWindow on the ChoosePathsUI passed to
 * its constructor.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChoosePathsUICloseWindowListener implements ActionListener {
   private final ChoosePathsUI    parent;
   
   ChoosePathsUICloseWindowListener( hotpot6.ChoosePathsUI _parent ) {
      super();
      this.parent = _parent;
   }
   
   public void actionPerformed(ActionEvent e) {
      parent.hideWindow();
   }

}
