/*
 * On click, copies the window's fields into the paths with applyPaths, then calls savePaths,
 * always in that order.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChoosePathsUISaveListener implements ActionListener {
   private final ChoosePathsUI    parent;
   
   ChoosePathsUISaveListener( hotpot6.ChoosePathsUI _parent ) {
      super();
      this.parent = _parent;
   }
   
   public void actionPerformed(ActionEvent e) {
      parent.applyPaths();
      parent.savePaths();
   }

}
