package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/** LookAndFeel change Listener */
class LFSetter implements ActionListener {
    /** name of the LookAndFeel */
    String str_LFName;
    /** the button that does it */
    JRadioButton rbtn_thisButton;
    /** a pointer to the enclosing window, so it can update itself. */
    JxxUI parentWindow;
    /** stores the name of LF and the radio button.
     * @param lfNameIn the name of the LookAndFeel.
     * @param lfButton the radio button that selects it.
     * @param parentWindow_In  a pointer to the enclosing window) */
    LFSetter(String lfNameIn, JRadioButton lfButton, JxxUI parentWindow_In) {
        // The value must be a full class name, since it goes straight to UIManager.setLookAndFeel.
        str_LFName = lfNameIn;
        // The button is kept but not read in actionPerformed.
        rbtn_thisButton = lfButton;
        // This window is the root whose component tree is redrawn after a change.
        parentWindow = parentWindow_In;
    }//~LFSetter(String, JRadioButton, JxxUI)
    /** sets the look and feel as selected in the interface options window.
     * @param ae the event--that the person wishes to change the LF. */
    public void actionPerformed(ActionEvent ae) {
        // Any exception is caught, including a bad class name or an unsupported look and feel.
        try {
            // This sets the look and feel for all components made from now on, not only this
            // window.
            UIManager.setLookAndFeel(str_LFName);
            // for taking effect imediately
            SwingUtilities.updateComponentTreeUI(parentWindow);
        } catch(Exception e){
            // On failure, the valid class names are listed so the user can compare them with the
            // one that failed.
            StringBuffer sb = new StringBuffer();
            // An empty list still shows the dialog, with only the failure text in it.
            UIManager.LookAndFeelInfo temp_array[] = UIManager.getInstalledLookAndFeels();
            for (int i=0; i < temp_array.length; i++) {
                sb.append(temp_array[i].getClassName()).append(System.getProperty("line.separator"));
            }
            // A null parent centres the dialog on the screen rather than over the window.
            JOptionPane.showMessageDialog(null, "set look and feel failed " + 
            System.getProperty("line.separator") + 
            sb.toString());
        }
    }//~actionPerformed(ActionEvent)
    /*
```pseudo
try setting look and feel
 if this fails show user the strings.
```
     */
}//~class LFSetter
