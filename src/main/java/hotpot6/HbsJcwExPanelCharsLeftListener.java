package hotpot6;

/**
 * Button handler that always calls the panel's btn_JCrossCharsMove_actionPerformed with the fixed
 * arguments 0 and -1.
 */
class HbsJcwExPanelCharsLeftListener
    implements java.awt.event.ActionListener
{
    private final HbsJcwExPanel panel;

    HbsJcwExPanelCharsLeftListener(HbsJcwExPanel owner)
    {
        super();
        panel = owner;
    }

    public void actionPerformed(java.awt.event.ActionEvent e)
    {
        panel.btn_JCrossCharsMove_actionPerformed(0, -1);
    }
}
