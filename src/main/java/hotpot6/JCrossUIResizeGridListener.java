package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that asks the owning JCrossUI to resize its grid.
 */
class JCrossUIResizeGridListener implements ActionListener {

    private final JCrossUI owner;

    /**
     * Forwards the action to the owner's resize-grid handler; the event itself is not passed on.
     */
    JCrossUIResizeGridListener(JCrossUI ownerIn)
    {
        owner=ownerIn;
    }

    public void actionPerformed(ActionEvent e) {
        owner.mnit_ResizeGrid_actionPerformed();
    }//actionPerformed((ActionEvent)
}//JCrossUIResizeGridListener
