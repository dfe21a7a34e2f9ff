package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the "insert item" menu action to the dialog.
 */
class JMatchUIInsertItemListener implements ActionListener {
    private final JMatchUI jMatchUI;

    JMatchUIInsertItemListener(JMatchUI jMatchUI) {
        this.jMatchUI = jMatchUI;
    }

    /**
     * The event is dropped here because the dialog's handler takes no arguments.
     */
    public void actionPerformed(ActionEvent e) {
        jMatchUI.mnit_InsertItem_actionPerformed();
    }
}
