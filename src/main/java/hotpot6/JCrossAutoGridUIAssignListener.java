/*
 * Mouse listener that calls assignAutoGrid on the JCrossAutoGridUI passed to its constructor each
 * time the watched component is clicked.
 */
package hotpot6;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JCrossAutoGridUIAssignListener extends MouseAdapter {
    private final JCrossAutoGridUI autoGridUI;

    JCrossAutoGridUIAssignListener(JCrossAutoGridUI autoGridUI) {
        this.autoGridUI = autoGridUI;
    }

    public void mouseClicked(MouseEvent e) {
        this.autoGridUI.assignAutoGrid();
    }
}
