package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the "shuffle items" menu action to the dialog.
 */
class JMatchUIShuffleItemsListener implements ActionListener {
    private final JMatchUI jMatchUI;

    JMatchUIShuffleItemsListener(JMatchUI jMatchUI) {
        this.jMatchUI = jMatchUI;
    }

    /**
     * The event is dropped because the dialog's shuffle handler takes no arguments at all.
     */
    public void actionPerformed(ActionEvent e) {
        jMatchUI.mnit_ShuffleItems_actionPerformed();
    }
}
