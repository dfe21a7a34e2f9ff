/*
 * Mouse listener that calls moveMaxSizeDown on the JCrossAutoGridUI passed to its constructor each
 * time the watched component is clicked.
 */
package hotpot6;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JCrossAutoGridUIMaxSizeDownListener extends MouseAdapter {
    private final JCrossAutoGridUI autoGridUI;

    JCrossAutoGridUIMaxSizeDownListener(JCrossAutoGridUI autoGridUI) {
        this.autoGridUI = autoGridUI;
    }

    public void mouseClicked(MouseEvent e) {
        this.autoGridUI.moveMaxSizeDown();
    }
}
