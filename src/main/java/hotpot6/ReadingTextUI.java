/*
 * Provides a non-modal dialog for editing an exercise's optional reading: an include flag, a title
 * and a body text. The constructor builds the widgets, then copies the stored values from the
 * shared JxxSaxModel into them under the "shared/reading" key. Nothing is written back until OK
 * runs fromUItoSaxReading, which also marks the model unsaved; Cancel simply disposes the dialog.
 * The import button reads an .htm, .html or .txt file and fills the title and text fields from its
 * title and body tags. The include checkbox enables or disables every reading field.
 */
package hotpot6;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
* A Reading text editor.
*/

public class ReadingTextUI extends JDialog {
    /**
     * The model is both the source of the initial field values and the target of OK, and its
     * modelOwner supplies all localized labels and messages.
     */
    JxxSaxModel jxxSaxModel; // Don't bother to init this here. It is set in constructor below.

    // Reading Containers and Components
    BorderLayout lom_ReadingContainer = new BorderLayout();
    JPanel pnl_ReadingAll = new JPanel();
        GridBagLayout lom_ReadingAll = new GridBagLayout();
    JPanel pnl_ReadingInclude = new JPanel();
        BorderLayout lom_ReadingInclude = new BorderLayout();
    JPanel pnl_ReadingImport = new JPanel();
        BorderLayout lom_ReadingImport = new BorderLayout();
    JPanel pnl_ReadingTitle = new JPanel();
        BorderLayout lom_ReadingTitle = new BorderLayout();
    JPanel pnl_ReadingText = new JPanel();
        BorderLayout lom_ReadingText = new BorderLayout();
    JPanel pnl_ReadingImportAndTitle = new JPanel();
        BorderLayout lom_ReadingImportAndTitle = new BorderLayout();
    JPanel pnl_ReadingImportAndTitleAndText = new JPanel();
        BorderLayout lom_ReadingImportAndTitleAndText = new BorderLayout();
    JPanel pnl_ReadingIO = new JPanel();
        /**
         * A BoxLayout must be given its target container when created, so this initializer depends
         * on pnl_ReadingIO being initialized on an earlier line.
         */
        BoxLayout lom_ReadingIO = new BoxLayout(pnl_ReadingIO, BoxLayout.X_AXIS);

    HP6CheckBox cb_ReadingInclude;
    HP6TextField tf_ReadingInclude;
    HP6Label lbl_ReadingImport;
    HP6ButtonOpenMiscFile btn_ReadingImport;
    ImageIcon img_FileOpen;
    HP6Label lbl_ReadingTitle;
    HP6TextField tf_ReadingTitle;
    HP6Label lbl_ReadingText;
    HP6ScrollPane sp_ReadingText = new HP6ScrollPane();
    HP6TextArea ta_ReadingText;
    HP6Button btn_ReadingOK;
    HP6Button btn_ReadingCancel;

    GridBagConstraints gbc = new GridBagConstraints();
    
    // Layout helpers
    EmptyBorder brdr_5by20 = new EmptyBorder(5,20,5,20);
    EmptyBorder brdr_0by5 = new EmptyBorder(0,5,0,0);

    File f_ReadingSource;
    
    // Holding places for stuff read in from an imported file.
    String str_Temp;
    /**
     * Scratch fields reused by the import handler; they are reset at the start of each import.
     */
    int int_Temp;
    
    /**
     * initReadingTextUI must run before fromSaxToUIReading, because the latter writes into the
     * components the former creates. Any exception is only printed, so a failed build can leave a
     * partly filled dialog. setSize after pack replaces the packed size with a fixed 400 by 300.
     */
    public ReadingTextUI(JxxSaxModel jxxSaxModelIn) {
        try {
            jxxSaxModel = jxxSaxModelIn;
            initReadingTextUI();
            fromSaxToUIReading();
            setModal(false);
            pack();
            setSize(400,300);
            } // end of try
        catch(Exception e) { e.printStackTrace(); }
        } // end of constructor
        
    private void initReadingTextUI() throws Exception {
        // The dialog name is passed as a lookup key for every localized label, so it has to be set
        // before those lookups.
        this.setName("wd-reading-text");
        this.getContentPane().setLayout(lom_ReadingContainer);
        pnl_ReadingAll.setLayout(lom_ReadingAll);
        pnl_ReadingAll.setBorder(brdr_5by20);
        pnl_ReadingInclude.setLayout(lom_ReadingInclude);
        pnl_ReadingInclude.setBorder(brdr_5by20);
        pnl_ReadingImport.setLayout(lom_ReadingImport);
        pnl_ReadingImport.setBorder(brdr_5by20);
        pnl_ReadingTitle.setLayout(lom_ReadingTitle);
        pnl_ReadingTitle.setBorder(brdr_5by20);
        pnl_ReadingText.setLayout(lom_ReadingText);
        pnl_ReadingText.setBorder(brdr_5by20);
        pnl_ReadingImportAndTitle.setLayout(lom_ReadingImportAndTitle);
        pnl_ReadingImportAndTitleAndText.setLayout(lom_ReadingImportAndTitleAndText);
        pnl_ReadingIO.setLayout(lom_ReadingIO);
        pnl_ReadingIO.setBorder(brdr_5by20);
        
        cb_ReadingInclude = new HP6CheckBox();
        cb_ReadingInclude.setName("cb-reading-include");
        // getName() is passed as a key, so setName must come before this call for each labelled
        // component.
        cb_ReadingInclude.setText(jxxSaxModel.modelOwner.ifSaxModelNew.getComponentString(this.getName(), cb_ReadingInclude.getName(), 0, "Include reading with exercise"));
        cb_ReadingInclude.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) { cb_ReadingInclude_actionPerformed(e); }
                }
            );
        
        lbl_ReadingImport = new HP6Label();
        lbl_ReadingImport.setName("lbl-reading-import");
        lbl_ReadingImport.setText(jxxSaxModel.modelOwner.ifSaxModelNew.getComponentString(this.getName(), lbl_ReadingImport.getName(), 0, "Import a web page for reading"));
        lbl_ReadingImport.setBorder(brdr_0by5);
        
        btn_ReadingImport = new HP6ButtonOpenMiscFile(24);
        btn_ReadingImport.setName("btn-reading-import");
        // The class is loaded once and cached in the static field. The relative resource path is
        // resolved against the hotpot6 package of that class, and a missing class raises
        // NoClassDefFoundError.
        img_FileOpen = new ImageIcon(((jxxUIClass == null) ? (jxxUIClass = loadClass("hotpot6.JxxUI")) : jxxUIClass).getResource("resources/images/imgFileOpen.gif"));
        btn_ReadingImport.setIcon(img_FileOpen);
        btn_ReadingImport.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) { btn_ReadingImport_actionPerformed(); }
            });

        lbl_ReadingTitle = new HP6Label();
        lbl_ReadingTitle.setName("lbl-reading-title");
        lbl_ReadingTitle.setText(jxxSaxModel.modelOwner.ifSaxModelNew.getComponentString(this.getName(), lbl_ReadingTitle.getName(), 0, "Reading title"));
        
        tf_ReadingTitle = new HP6TextField();
        tf_ReadingTitle.setName("tf-reading-title");
        
        lbl_ReadingText = new HP6Label();
        lbl_ReadingText.setName("lbl-reading-text");
        lbl_ReadingText.setText(jxxSaxModel.modelOwner.ifSaxModelNew.getComponentString(this.getName(), lbl_ReadingText.getName(), 0, "Reading text"));
        
        sp_ReadingText.setName("sp-reading-text");
        
        ta_ReadingText = new HP6TextArea();
        ta_ReadingText.setName("ta-reading-text");
        
        // The text area is placed in the scroll pane's viewport, so long reading texts scroll.
        sp_ReadingText.getViewport().add(ta_ReadingText, null);
        
        btn_ReadingOK = new HP6Button();
        btn_ReadingOK.setName("btn-reading-ok");
        btn_ReadingOK.setText(jxxSaxModel.modelOwner.ifSaxModelNew.getMessageString("msg-ok"));
        btn_ReadingOK.setHasValue(false);
        btn_ReadingOK.setToolTipText(jxxSaxModel.modelOwner.ifSaxModelNew.getMessageString("msg-ok-tooltip"));
        btn_ReadingOK.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) { btn_ReadingOK_actionPerformed(); }
                }
            );

        btn_ReadingCancel = new HP6Button();
        btn_ReadingCancel.setName("btn-reading-cancel");
        btn_ReadingCancel.setText(jxxSaxModel.modelOwner.ifSaxModelNew.getMessageString("msg-cancel"));
        btn_ReadingCancel.setToolTipText(jxxSaxModel.modelOwner.ifSaxModelNew.getMessageString("msg-cancel-tooltip"));
        btn_ReadingCancel.setHasValue(false);
        btn_ReadingCancel.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) { btn_ReadingCancel_actionPerformed(); }
                }
            );

        this.getContentPane().add(pnl_ReadingInclude, BorderLayout.NORTH);
        this.getContentPane().add(Box.createHorizontalStrut(24), BorderLayout.WEST);
            pnl_ReadingInclude.add(cb_ReadingInclude, BorderLayout.CENTER);
        this.getContentPane().add(pnl_ReadingImportAndTitleAndText, BorderLayout.CENTER);
            pnl_ReadingImportAndTitleAndText.add(pnl_ReadingImportAndTitle, BorderLayout.NORTH);
                pnl_ReadingImportAndTitle.add(pnl_ReadingImport, BorderLayout.NORTH);
                    pnl_ReadingImport.add(lbl_ReadingImport, BorderLayout.CENTER);
                    pnl_ReadingImport.add(btn_ReadingImport, BorderLayout.WEST);
                pnl_ReadingImportAndTitle.add(pnl_ReadingTitle, BorderLayout.SOUTH);
                    pnl_ReadingTitle.add(lbl_ReadingTitle, BorderLayout.NORTH);
                    pnl_ReadingTitle.add(tf_ReadingTitle, BorderLayout.CENTER);
            pnl_ReadingText.add(lbl_ReadingText, BorderLayout.NORTH);
            pnl_ReadingText.add(sp_ReadingText, BorderLayout.CENTER);
          pnl_ReadingImportAndTitleAndText.add(pnl_ReadingText, BorderLayout.CENTER);
        this.getContentPane().add(pnl_ReadingIO, BorderLayout.SOUTH);
            pnl_ReadingIO.add(btn_ReadingOK);
            pnl_ReadingIO.add(btn_ReadingCancel);
            
        // Pressing Enter in the dialog triggers OK, which saves and closes.
        this.getRootPane().setDefaultButton(this.btn_ReadingOK);
        } // end of initReadingTextUI()

    void fromSaxToUIReading() {
        // This is false only when the model is null, in which case the fields stay empty.
        if(jxxSaxModel instanceof Object) {
            tf_ReadingTitle.setText(jxxSaxModel.getExSaxValue("shared/reading", "reading-title", ""));
            ta_ReadingText.setText(jxxSaxModel.getExSaxValue("shared/reading", "reading-text", ""));
            // With the default "0" an exercise has no reading included.
            boolean b_temp = jxxSaxModel.getExSaxBoolean("shared/reading", "include-reading", "0"); // default: Exercise doesn't have a reading included.
            cb_ReadingInclude.setSelected(b_temp);
            // This brings the enabled state of the fields in line with the loaded flag.
            updateIncludeReading(b_temp);
            } // end of if(jxxSaxModel instanceof Object)
        } // end of fromSaxToUIReading()

    void fromUItoSaxReading() {
        jxxSaxModel.putExSaxValue("shared/reading", "reading-title", tf_ReadingTitle.getText());
        jxxSaxModel.putExSaxValue("shared/reading", "reading-text", ta_ReadingText.getText());
        jxxSaxModel.putExSaxBoolean("shared/reading", "include-reading", cb_ReadingInclude.isSelected());
        // Set on every OK, even when nothing was changed.
        jxxSaxModel.dataUnsaved = true;
        } // end of fromUItoSaxReading()
    
    /**
     * Only the reading fields follow the checkbox; the checkbox itself and the OK and Cancel
     * buttons always stay enabled.
     */
    void cb_ReadingInclude_actionPerformed(ActionEvent e) { updateIncludeReading(cb_ReadingInclude.isSelected()); }
    
    void updateIncludeReading(boolean b_OnOff) {
        lbl_ReadingImport.setEnabled(b_OnOff);
        btn_ReadingImport.setEnabled(b_OnOff);
        lbl_ReadingTitle.setEnabled(b_OnOff);
        tf_ReadingTitle.setEnabled(b_OnOff);
        lbl_ReadingText.setEnabled(b_OnOff);
        ta_ReadingText.setEnabled(b_OnOff);
        } // end of updateIncludeReading()

    /**
     * The model is written before dispose, so the values survive after the dialog closes.
     */
    void btn_ReadingOK_actionPerformed() {
        fromUItoSaxReading();
        dispose();
        } // end of btn_ReadingOK_actionPerformed()

    /**
     * The edits are dropped because the model is written only from fromUItoSaxReading.
     */
    void btn_ReadingCancel_actionPerformed() {
        dispose();
        } // end of btn_ReadingCancel_actionPerformed()

    /**
    * Imports a web page or text file and fills the title and text fields from it.
    */
    void btn_ReadingImport_actionPerformed() {
        String[] temp_StringArray = {"htm", "txt", "html"};
        // An empty name ends the import without changing any field.
        String str_fileName = btn_ReadingImport.btn_OpenMiscFile_actionPerformed(temp_StringArray, "", false);
        if(str_fileName.equals("")) return;
        String str_FileReadIn;
        String str_FileReadInLC;
        try {
            // The tags are searched in a lower-cased copy, and the positions found are used to cut
            // from the original text, so tags match in any letter case while the extracted text
            // keeps its case.
            str_FileReadIn = GenericSaxModel.readFile(new File(str_fileName));
            str_FileReadInLC = str_FileReadIn.toLowerCase();
            }
        catch(Exception e) {
            // A read failure shows the message with the file name and leaves both fields
            // untouched.
            JOptionPane.showMessageDialog(this, jxxSaxModel.modelOwner.ifSaxModelNew.getMessageString("msg-open-file-failed") + " " + str_fileName);
            return;
            }
        str_Temp = "";
        int_Temp = -1;
        int int_start = -1;
        int int_end = -1;
        int_start = str_FileReadInLC.indexOf("<title>");
        if(int_start >= 0) {
            // The 7 skips the length of "<title>". For "<html><head><title>Fox</title>" the tag is
            // at 12 and the text starts at 19; "</title>" is at 22, so substring(19,22) gives
            // "Fox".
            int_start += 7;
            int_end = str_FileReadInLC.indexOf("</title>");
            // If the closing tag comes before the opening one, or is missing, the title stays
            // empty.
            if(int_end >= int_start) {
                str_Temp = str_FileReadIn.substring(int_start, int_end);
                } // end of if(int_end >= int_start)
            } // end of if(int_start >= 0)
        // The title field is overwritten even when no title was found, clearing any earlier entry.
        tf_ReadingTitle.setText(str_Temp);
        
        str_Temp = "";
        int_start = -1;
        int_end = -1;
        // The search is for "<body" without ">" so that a body tag with attributes still matches;
        // the next ">" marks where the content begins. For "<body class=x>Hi</body>" the ">" is at
        // 13, the text starts at 14, "</body>" is at 16, and the result is "Hi".
        int_start = str_FileReadInLC.indexOf("<body");
        if(int_start >= 0) { // Skip past the <body ...> tag itself.
            int_Temp = str_FileReadInLC.indexOf(">", int_start);
            if(int_Temp >= 0) { // Take the text between the body tags.
                int_start = int_Temp + 1;
                int_end = str_FileReadInLC.indexOf("</body>");
                if(int_end >= int_start) {
                    str_Temp = str_FileReadIn.substring(int_start, int_end);
                    } // end of if(int_end >= int_start)
                } // end of if(int_Temp >= 0)
            } // end of if(int_start >= 0)
        // No usable body found: use the whole file.
        if(str_Temp.length() == 0) str_Temp = str_FileReadIn;
        // When no body is found or it is empty, the whole file, tags included, becomes the reading
        // text.
        ta_ReadingText.setText(str_Temp);
        } // end of btn_ReadingImport_actionPerformed()

    /**
    * Lets the user pick a file with the given filter; returns true if one was chosen.
    */
    boolean getReadingFile(String filterCode, File f_NewFile) {
        JFileChooser temp_FileChooser = new JFileChooser();
        HBSFileFilter temp_FileFilter = new HBSFileFilter(filterCode);
        temp_FileChooser.setFileFilter(temp_FileFilter);
        int returnVal = temp_FileChooser.showOpenDialog(this);
        // Only a confirmed choice gives APPROVE_OPTION; cancelling or closing the chooser returns
        // false.
        if(returnVal == JFileChooser.APPROVE_OPTION) {
            f_NewFile = new File(temp_FileChooser.getSelectedFile().getPath());
            return true;
            }
        return false;
        } // end of getReadingFile()

    // Cached class used to look up the image resources.
    static Class jxxUIClass;
    /**
     * Used lazily by the icon lookup; a missing class is turned into NoClassDefFoundError rather
     * than a checked exception.
     */
    static Class loadClass(String className) {
        try { return java.lang.Class.forName(className); }
        catch (ClassNotFoundException notFound) { throw new NoClassDefFoundError(notFound.getMessage()); }
        }

    } // end of class ReadingTextUI
