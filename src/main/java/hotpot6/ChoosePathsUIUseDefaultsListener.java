/*
 * Button handler that asks the parent paths window to reload its default paths through
 * getDefaultPaths, with no other work.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChoosePathsUIUseDefaultsListener implements ActionListener {
   private final ChoosePathsUI    parent;
   
   ChoosePathsUIUseDefaultsListener( hotpot6.ChoosePathsUI _parent ) {
      super();
      this.parent = _parent;
   }
   
   public void actionPerformed(ActionEvent e) {
      parent.getDefaultPaths();
   }

}
