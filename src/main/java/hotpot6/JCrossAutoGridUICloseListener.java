/*
 * Mouse listener that calls closeAutoGrid on the JCrossAutoGridUI passed to its constructor each
 * time the watched component is clicked.
 */
package hotpot6;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JCrossAutoGridUICloseListener extends MouseAdapter {
    private final JCrossAutoGridUI autoGridUI;

    JCrossAutoGridUICloseListener(JCrossAutoGridUI autoGridUI) {
        this.autoGridUI = autoGridUI;
    }

    public void mouseClicked(MouseEvent e) {
        this.autoGridUI.closeAutoGrid();
    }
}
