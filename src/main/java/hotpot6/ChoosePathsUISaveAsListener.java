/*
 * On click, copies the window's fields into the paths with applyPaths, then calls saveAsPaths,
 * always in that order.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChoosePathsUISaveAsListener implements ActionListener {
   private final ChoosePathsUI    parent;
   
   ChoosePathsUISaveAsListener( hotpot6.ChoosePathsUI _parent ) {
      super();
      this.parent = _parent;
   }
   
   public void actionPerformed(ActionEvent e) {
      parent.applyPaths();
      parent.saveAsPaths();
   }

}
