package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the edited paths before saving, so the save writes the values just entered.
 */
class ChoosePathsUIClosure8 implements ActionListener {
   private final ChoosePathsUI    parent;
   
   ChoosePathsUIClosure8( hotpot6.ChoosePathsUI _parent ) {
      super();
      this.parent = _parent;
   }
   
   public void actionPerformed(ActionEvent e) {
      parent.applyPaths();
      parent.savePaths();
   }

}
