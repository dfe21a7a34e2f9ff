/*
 * Button handler that forwards the clicked component to the parent window's updatePath, the same
 * call the config-file handler makes.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChoosePathsUISourceFolderListener implements ActionListener {
   private final ChoosePathsUI    parent;
   
   ChoosePathsUISourceFolderListener( hotpot6.ChoosePathsUI _parent ) {
      super();
      this.parent = _parent;
   }
   
   public void actionPerformed( ActionEvent e ) {
      parent.updatePath( e.getSource( ) );
   }

}
