/*
 * Fills the desired source-folder field with the localized default-folder message in square
 * brackets; if that message is missing or empty, the key msg-default-folder shows instead.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChoosePathsUISourceFolderUseDefaultListener implements ActionListener {
   private final ChoosePathsUI    parent;
   
   ChoosePathsUISourceFolderUseDefaultListener( hotpot6.ChoosePathsUI _parent ) {
      super();
      this.parent = _parent;
   }
   
   public void actionPerformed(ActionEvent e) {
      parent.tf_PathsSourceFolderDesired.setText( 
         "[" + parent.dlgOwner.ifSaxModelNew.getMessageString( "msg-default-folder" ) + "]" 
         );
   }

}
