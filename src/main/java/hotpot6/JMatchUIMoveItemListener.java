package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the "move item" menu action to the dialog.
 */
class JMatchUIMoveItemListener implements ActionListener {
    private final JMatchUI jMatchUI;

    JMatchUIMoveItemListener(JMatchUI jMatchUI) {
        this.jMatchUI = jMatchUI;
    }

    /**
     * The event is dropped here because the dialog's handler takes no arguments.
     */
    public void actionPerformed(ActionEvent e) {
        jMatchUI.mnit_MoveItem_actionPerformed();
    }
}
