/*
 * Forwards each action event it receives to the owning ChoosePathsUI, passing only the event's
 * source to updatePath.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChoosePathsUIClosure implements ActionListener {
   private final ChoosePathsUI    parent;
   
   ChoosePathsUIClosure( hotpot6.ChoosePathsUI _parent ) {
      super();
      this.parent = _parent;
   }
   
   public void actionPerformed( ActionEvent e ) {
      parent.updatePath( e.getSource( ) );
   }

}
