package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks on the big buttons to the dialog.
 */
class JMatchUIMakeExerciseDDListener implements ActionListener {
    private final JMatchUI jMatchUI;

    JMatchUIMakeExerciseDDListener(JMatchUI jMatchUI) {
        this.jMatchUI = jMatchUI;
    }

    /**
     * Every big button routes to the same DD handler, which receives the event.
     */
    public void actionPerformed(ActionEvent e) {
        jMatchUI.btn_MakeExerciseDD_actionPerformed(e);
    }
}
