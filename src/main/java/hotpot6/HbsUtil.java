package hotpot6;

import java.awt.Toolkit;

/**
 * Small static helpers shared by the chooser and the models.
 */
public class HbsUtil
{
    /**
     * Called first in every chooser click handler: flushes pending drawing so the screen is up to
     * date before a new window is built or the program quits.
     */
    static void efficientDisplaySetup()
    {
        // Affects only buffered native drawing; queued Swing repaint requests are not run by this
        // call.
        Toolkit.getDefaultToolkit().sync();
    }

} // END OF CLASS
