/*
 * Forwards every mouse click on the component this adapter is attached to into
 * JCrossAutoGridUI.moveMaxSizeUp.
 */
package hotpot6;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JCrossAutoGridUIClosure extends MouseAdapter {
    private final JCrossAutoGridUI autoGridUI;

    JCrossAutoGridUIClosure(JCrossAutoGridUI autoGridUI) {
        this.autoGridUI = autoGridUI;
    }

    public void mouseClicked(MouseEvent e) {
        this.autoGridUI.moveMaxSizeUp();
    }
}
