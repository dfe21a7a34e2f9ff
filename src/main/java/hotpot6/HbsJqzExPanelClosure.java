/*
 * Mouse listener that asks its panel to move an item up on each click.
 */
package hotpot6;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HbsJqzExPanelClosure extends MouseAdapter {
   private final HbsJqzExPanel panel;

   HbsJqzExPanelClosure(HbsJqzExPanel panel) {
      this.panel = panel;
   }

   @Override
   public void mouseClicked(MouseEvent e){
      // Any button or click count triggers one move, since the event is never inspected.
      panel.moveItemUp();
   }
}
