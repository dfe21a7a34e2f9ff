package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the "shuffle items" menu action to the dialog.
 */
class JMatchUIClosure7 implements ActionListener {
    private final JMatchUI jMatchUI;

    JMatchUIClosure7(JMatchUI jMatchUI) {
        this.jMatchUI = jMatchUI;
    }

    /**
     * The event is dropped because the dialog's shuffle handler takes no arguments at all.
     */
    public void actionPerformed(ActionEvent e) {
        jMatchUI.mnit_ShuffleItems_actionPerformed();
    }
}
