package hotpot6;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener that forwards any click to moveMaxSizeDown on the owning auto-grid UI.
 */
class JCrossAutoGridUIClosure2 extends MouseAdapter {
    private final JCrossAutoGridUI autoGridUI;

    JCrossAutoGridUIClosure2(JCrossAutoGridUI autoGridUI) {
        this.autoGridUI = autoGridUI;
    }

    public void mouseClicked(MouseEvent e) {
        this.autoGridUI.moveMaxSizeDown();
    }
}
