/*
 * Mouse listener that calls makeGridFromList on the JCrossAutoGridUI passed to its constructor
 * each time the watched component is clicked.
 */
package hotpot6;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JCrossAutoGridUIMakeGridListener extends MouseAdapter {
    private final JCrossAutoGridUI autoGridUI;

    JCrossAutoGridUIMakeGridListener(JCrossAutoGridUI autoGridUI) {
        this.autoGridUI = autoGridUI;
    }

    public void mouseClicked(MouseEvent e) {
        this.autoGridUI.makeGridFromList();
    }
}
