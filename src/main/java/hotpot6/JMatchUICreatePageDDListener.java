package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the "create v6 page (DD)" menu action to the dialog.
 */
class JMatchUICreatePageDDListener implements ActionListener {
    private final JMatchUI jMatchUI;

    JMatchUICreatePageDDListener(JMatchUI jMatchUI) {
        this.jMatchUI = jMatchUI;
    }

    /**
     * Passes the event through unchanged; the dialog's handler receives the original menu event.
     */
    public void actionPerformed(ActionEvent e) {
        jMatchUI.mnit_CreateV6PageDD_actionPerformed(e);
    }
}
