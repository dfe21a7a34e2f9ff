/*
 * Forwards every action event it receives to the owning JCrossUI's mnit_AutoGrid_actionPerformed
 * method, without passing the event itself on.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JCrossUIAutoGridListener implements ActionListener {

    private final JCrossUI owner;

    JCrossUIAutoGridListener(JCrossUI owner)
    {
        this.owner = owner;
    }//JCrossUIAutoGridListener(JCrossUI)

    public void actionPerformed(ActionEvent e) {
        owner.mnit_AutoGrid_actionPerformed();
    }//actionPerformed(ActionEvent)
}//JCrossUIAutoGridListener
