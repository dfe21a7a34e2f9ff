package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the "switch columns" menu action to the dialog.
 */
class JMatchUISwitchColumnsListener implements ActionListener {
    private final JMatchUI jMatchUI;

    JMatchUISwitchColumnsListener(JMatchUI jMatchUI) {
        this.jMatchUI = jMatchUI;
    }

    /**
     * The event is dropped because the dialog's column switch handler takes no arguments.
     */
    public void actionPerformed(ActionEvent e) {
        jMatchUI.mnit_SwitchColumns_actionPerformed();
    }
}
