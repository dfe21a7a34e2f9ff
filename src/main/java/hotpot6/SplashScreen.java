package hotpot6;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * A borderless window showing one image, centred on the screen, while the program starts. The
 * image path is relative to package hotpot6; a missing image gives an empty window, not an error.
 */
class SplashScreen extends JWindow {

    SplashScreen(String imagePath) {
        // A path without a leading slash is looked up beside this class in hotpot6; the result is
        // null when nothing is found.
        URL url_Image = SplashScreen.class.getResource(imagePath);
        // A null URL gives an empty label, so a missing image never throws here.
        JLabel lbl_Image = (url_Image == null) ? new JLabel() : new JLabel(new ImageIcon(url_Image));
        getContentPane().add(lbl_Image);
        // Packing here gives the window its image size before splash() reads getSize.
        pack();
    }

    /**
     * Shows the window centred on the screen and returns at once.
     */
    void splash() {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension winSize = getSize();
        // Example: a 1920x1080 screen and a 400x300 window put the top left corner at (760, 390).
        setLocation((screenSize.width - winSize.width) / 2, (screenSize.height - winSize.height) / 2);
        setVisible(true);
    }
}
