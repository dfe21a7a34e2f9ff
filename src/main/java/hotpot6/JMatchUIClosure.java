package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the "append exercise" menu action to the dialog.
 */
class JMatchUIClosure implements ActionListener {
    private final JMatchUI jMatchUI;

    JMatchUIClosure(JMatchUI jMatchUI) {
        this.jMatchUI = jMatchUI;
    }

    /**
     * Passes the event on so the dialog's handler can read its source or command.
     */
    public void actionPerformed(ActionEvent e) {
        jMatchUI.mnit_AppendExercise_actionPerformed(e);
    }
}
