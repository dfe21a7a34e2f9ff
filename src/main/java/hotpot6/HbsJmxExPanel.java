/*
 * Builds the editing panel for a jumbled-sentence exercise: one large area for the main sentence
 * and a three-row window onto a list of alternate sentences, with arrow buttons that scroll the
 * window through that list. The window position lives only in the text of the three row-number
 * labels; getFirstDisplayIndex reads it back and updateRowNumbers rewrites it, and each scroll
 * then calls the owning UI's fromExSaxToUISpecific with its model. Losing focus in any text area
 * marks the model unsaved and writes the UI back into it through fromUItoExSaxSpecific.
 * Alternate-sentence controls are enabled only when the owning UI's registration model reports
 * registered; the warning checkbox is saved to preferences.
 */
package hotpot6;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

class HbsJmxExPanel extends JPanel {
    JMixUI jMixUI;   // owning UI--use to get labels, models, etc.
    
    GridBagLayout lom_EditExSpecific = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    
    HP6Label lbl_MainSentence = new HP6Label();
    HP6Label lbl_AltSentences = new HP6Label();
    JScrollPane sp_MainSentence = new JScrollPane();
    HP6TextArea ta_MainSentence;
    HP6Label[] lbl_DisplayNums = new HP6Label[3];
    JScrollPane[] sp_AltSentences = new JScrollPane[3];
    HP6TextArea[] ta_AltSentences = new HP6TextArea[3];
    JButton btn_ItemUpArrow = new JButton();
    ImageIcon img_ItemUpArrow = new ImageIcon(JxxUI.class.getResource( "resources/images/imgItemUpArrow.gif"));
    JButton btn_ItemDnArrow = new JButton();
    ImageIcon img_ItemDnArrow = new ImageIcon(JxxUI.class.getResource( "resources/images/imgItemDnArrow.gif"));
    HP6CheckBox cb_AltSentenceWarn = new HP6CheckBox();
    
    /**
     * The owning UI must already hold its registration, interface-string and preference models,
     * since the constructor reads all three while building components.
     */
    HbsJmxExPanel(JMixUI jMixUIIn) {  // constructor
        jMixUI = jMixUIIn;
        setLayout(lom_EditExSpecific);
        setName("pnl-jmix-main");  // path element id for tooltips,
        // labels, etc.
        boolean isRegistered = jMixUI.regSaxModel.getIsRegistered();
        
        lbl_MainSentence.setName("lbl-main-sentence");  // path el id
        // for main sentence label
        lbl_MainSentence.setText(jMixUI.ifSaxModelNew.getComponentString(
            getName(),
            lbl_MainSentence.getName(), 0,
            "Main Sentence"));  // failsafe text
        
        lbl_AltSentences.setName("lbl-alt-sentences");  // path el id
        // for alternative sentences label
        lbl_AltSentences.setText(jMixUI.ifSaxModelNew.getComponentString(
            getName(),
            lbl_AltSentences.getName(), 0,
            "Alternative Sentences"));  // failsafe text
        // Only the alternate-sentence controls depend on registration; the main sentence label and
        // area stay enabled either way.
        lbl_AltSentences.setEnabled(isRegistered);
        
        Dimension dim_jmxTextArea = new Dimension(300,300);  // default dimensions,
        // pref sizes, etc.
        ta_MainSentence = forJmxRowTA(0);
        ta_MainSentence.setName("ta-main-sentence");
        ta_MainSentence.setText("");
        ta_MainSentence.setToolTipText(jMixUI.ifSaxModelNew.getComponentString(
            getName(),
            ta_MainSentence.getName(), 1,
            "Main sentence, each word on separate line."));
        sp_MainSentence.setName("sp-main-sentence");
        sp_MainSentence.getViewport().add(ta_MainSentence, null);
        sp_MainSentence.setPreferredSize(dim_jmxTextArea);
        // Reuses the same Dimension object after the main pane has taken it, changing it to
        // 300x100 for the alternate panes.
        dim_jmxTextArea.setSize(300,100);  // overwrite for Alt Sentences
        HP6Label lbl_DisplayNum0 = forJmxRowItemNum(0);
        HP6TextArea ta_AltSentence0 = forJmxRowTA(0);
        JScrollPane sp_AltSentence0 = new JScrollPane(ta_AltSentence0);
        sp_AltSentence0.setName("sp-alt-sentence");
        sp_AltSentence0.setPreferredSize(dim_jmxTextArea);
        HP6Label lbl_DisplayNum1 = forJmxRowItemNum(1);
        HP6TextArea ta_AltSentence1 = forJmxRowTA(1);
        JScrollPane sp_AltSentence1 = new JScrollPane(ta_AltSentence1);
        sp_AltSentence1.setName("sp-alt-sentence");
        sp_AltSentence1.setPreferredSize(dim_jmxTextArea);
        HP6Label lbl_DisplayNum2 = forJmxRowItemNum(2);
        HP6TextArea ta_AltSentence2 = forJmxRowTA(2);
        JScrollPane sp_AltSentence2 = new JScrollPane(ta_AltSentence2);
        sp_AltSentence2.setName("sp-alt-sentence");
        sp_AltSentence2.setPreferredSize(dim_jmxTextArea);
        lbl_DisplayNums[0] = lbl_DisplayNum0;
        lbl_DisplayNums[1] = lbl_DisplayNum1;
        lbl_DisplayNums[2] = lbl_DisplayNum2;
        sp_AltSentences[0] = sp_AltSentence0;
        sp_AltSentences[1] = sp_AltSentence1;
        sp_AltSentences[2] = sp_AltSentence2;
        ta_AltSentences[0] = ta_AltSentence0;
        ta_AltSentences[1] = ta_AltSentence1;
        ta_AltSentences[2] = ta_AltSentence2;
        for (int i=0; i<3; i++) {
            // This 300x80 size is the one that ends up on each alternate pane, replacing the
            // 300x100 set above.
            sp_AltSentences[i].setPreferredSize(new Dimension(300,80));
            ta_AltSentences[i].setEditable(isRegistered);
            ta_AltSentences[i].setEnabled(isRegistered);
            lbl_DisplayNums[i].setEnabled(isRegistered);
        }
        
        btn_ItemUpArrow.setIcon(img_ItemUpArrow);  // the following for
        // up button:
        btn_ItemUpArrow.setName("btn-item-up-arrow");  // path el id for
        // tool tip
        btn_ItemUpArrow.setToolTipText(jMixUI.ifSaxModelNew.getComponentString(
            getName(),
            btn_ItemUpArrow.getName(), 1,
            "Click to move up one item in list."));
        // A disabled JButton still delivers mouse events to mouse listeners, so the isEnabled
        // check is what keeps a disabled arrow from scrolling.
        btn_ItemUpArrow.addMouseListener( new MouseAdapter() {
            public void mouseClicked( MouseEvent e ) {
                if (btn_ItemUpArrow.isEnabled()) moveItemUp();  // this refreshes display of item numbers
                // and sentences
            }});
        btn_ItemDnArrow.setIcon(img_ItemDnArrow);  // the following for
        // down button:
        btn_ItemDnArrow.setName("btn-item-down-arrow");
        btn_ItemDnArrow.setToolTipText(jMixUI.ifSaxModelNew.getComponentString(
            getName(),
            btn_ItemDnArrow.getName(), 1,
            "Click to move down one item in list."));
        btn_ItemDnArrow.addMouseListener( new MouseAdapter() {
            public void mouseClicked( MouseEvent e ) {
                if (btn_ItemDnArrow.isEnabled()) moveItemDn();  // this refreshes display of item numbers
                // and sentences
            }});
        btn_ItemUpArrow.setEnabled(isRegistered);
        btn_ItemDnArrow.setEnabled(isRegistered);
        
        cb_AltSentenceWarn.setName("cb-alt-sentence-warn");  // path el id
        // for tooltip
        cb_AltSentenceWarn.setText(jMixUI.ifSaxModelNew.getComponentString(
            getName(),
            cb_AltSentenceWarn.getName(), 0,
            "Warn me if alternate sentence does not use all words in main sentence."));
        cb_AltSentenceWarn.setToolTipText(jMixUI.ifSaxModelNew.getComponentString(
            getName(),
            cb_AltSentenceWarn.getName(), 1,
            "If checked, then alternates must use all characters that appear in main sentence."));
        cb_AltSentenceWarn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cb_Alt_Sentence_Warn_actionPerformed(e);
            }});
        // Restores the checkbox from the saved "jmix"/"alt-sentence-warn" preference, passing "0"
        // as the third argument.
        boolean b_junk = jMixUI.prefsSaxModel.getPrefsSaxBoolean("jmix","alt-sentence-warn","0");  // restore
        // the checkbox state we left it in
        cb_AltSentenceWarn.setSelected(b_junk);
        
        // now add all these components to the panel:
        
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(1,3,1,2);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weighty = 0; gbc.weightx = 0;
        gbc.gridwidth = 1; gbc.gridheight = 1; gbc.gridx = 0;
        gbc.gridy = 0;
        add(lbl_MainSentence, gbc);
        gbc.gridx = 1; gbc.gridwidth = GridBagConstraints.REMAINDER;
        add(lbl_AltSentences, gbc);
        // The main sentence pane starts at row 1 in column 0 and spans four rows, sitting beside
        // all three alternate rows.
        gbc.gridy++; gbc.gridx = 0; gbc.gridwidth = 1; gbc.gridheight =
            4;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weighty = 1; gbc.weightx = 1;
        add(sp_MainSentence, gbc);
        gbc.gridx = 1; gbc.gridwidth = 1; gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weighty = 0; gbc.weightx = 0;
        add(btn_ItemUpArrow, gbc);
        // Row number 1 and its pane span rows 1 and 2, so the down arrow placed in row 2 lines up
        // beside them.
        gbc.gridx = 2; gbc.gridheight = 2;
        add(lbl_DisplayNums[0], gbc);
        gbc.gridx = 3; gbc.weighty = 1; gbc.weightx = 1;
        gbc.fill = GridBagConstraints.BOTH;
        add(sp_AltSentences[0], gbc);
        gbc.gridy++; gbc.gridx = 1; gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weighty = 0; gbc.weightx = 0;
        add(btn_ItemDnArrow, gbc);
        // The strut fills column 1 for rows 3 and 4 under the arrows; rows 3 and 4 then take the
        // second and third alternates one row each.
        gbc.gridy++; gbc.gridx = 1; gbc.gridheight = 2;
        add(Box.createVerticalStrut(10), gbc);
        gbc.gridx = 2; gbc.gridheight = 1;
        add(lbl_DisplayNums[1], gbc);
        gbc.gridx = 3; gbc.weighty = 1; gbc.weightx = 1;
        gbc.fill = GridBagConstraints.BOTH;
        add(sp_AltSentences[1], gbc);
        gbc.gridy++; gbc.gridx = 2;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weighty = 0; gbc.weightx = 0;
        add(lbl_DisplayNums[2], gbc);
        gbc.gridx = 3; gbc.weighty = 1; gbc.weightx = 1;
        gbc.fill = GridBagConstraints.BOTH;
        add(sp_AltSentences[2], gbc);
        // The checkbox goes on row 5 and spans every column to the right edge.
        gbc.gridy++; gbc.gridx = 0; gbc.gridwidth =
            GridBagConstraints.REMAINDER;
        gbc.weighty = 0; gbc.weightx = 0;
        add(cb_AltSentenceWarn, gbc);
    }
    
    /**
     * Gives a fixed 24x24 label whose text is the 1-based row number, so rows start as "1", "2"
     * and "3"; getFirstDisplayIndex later parses this text, so it must stay a plain integer.
     */
    HP6Label forJmxRowItemNum(int whichRow) {
        HP6Label lbl_DisplayNum = new HP6Label();
        lbl_DisplayNum.setName("lbl-alt-sentence");
        lbl_DisplayNum.setHasValue(false);
        lbl_DisplayNum.setMaximumSize(new Dimension(24,24));
        lbl_DisplayNum.setMinimumSize(new Dimension(24,24));
        lbl_DisplayNum.setPreferredSize(new Dimension(24,24));
        lbl_DisplayNum.setVerticalAlignment(SwingConstants.TOP);
        lbl_DisplayNum.setVerticalTextPosition(SwingConstants.TOP);
        lbl_DisplayNum.setHorizontalAlignment(SwingConstants.LEFT);
        lbl_DisplayNum.setText(""+(whichRow+1));
        Font font_temp = new Font(jMixUI.font_InterfaceStatic.getName(), Font.PLAIN, 18);
        lbl_DisplayNum.setFont(font_temp);
        return lbl_DisplayNum;
    }
    
    /**
     * Each area gets two separate focus listeners: on focus loss it writes back to the model, and
     * on focus gain it passes the event to the owning UI.
     */
    HP6TextArea forJmxRowTA(int whichRow) {
        HP6TextArea ta_temp = new HP6TextArea();
        ta_temp.setName("ta-alt-sentence");
        ta_temp.addFocusListener( new FocusAdapter() {
            public void focusLost( FocusEvent e ) {
                ta_Sentence_focusLost(e);
            }});
        ta_temp.addFocusListener( new FocusAdapter() {
            public void focusGained( FocusEvent e ) {
                ta_Sentence_focusGained(e);
            }});
        ta_temp.setToolTipText(jMixUI.ifSaxModelNew.getComponentString(
            getName(),
            ta_temp.getName(), 1,
            "Alternate correct sentence, all on one line."));
        return ta_temp;
    }
    
    /**
     * Moves the window back toward the start by lowering the first displayed index; at index 0 it
     * does nothing, even if the button is somehow enabled.
     */
    void moveItemDn() {
        int startIndex = getFirstDisplayIndex();
        if (startIndex>0) {
            startIndex--;
            updateRowNumbers(startIndex);
            jMixUI.fromExSaxToUISpecific(jMixUI.jxxSaxModel);
        }
    }
    
    /**
     * Scrolls the three-row window one item toward the end, adding an empty alternate when needed.
     */
    void moveItemUp() {
        int startIndex = getFirstDisplayIndex();
        // Example: the first row shows "1", so startIndex is 0 and tIndexToRetrieve is 3.
        int tIndexToRetrieve = startIndex+2+1;  // add 2 for general
        // offset to get to third row, add 1 for start offset of
        // GetDisplayIndex
        java.util.Vector v_AltSentences = ((JMixExItem)jMixUI.jxxSaxModel.al_ExItems.get(0)).v_AltSentences;
        int maxIndexInSax = v_AltSentences.size()-1;
        // Grows the alternates by one empty slot each time the window would run past their end, so
        // the new bottom row always has a backing slot to show.
        if (maxIndexInSax<tIndexToRetrieve) {  // last index in sax
            // vector is smaller than last index we're trying to
            // display, so add another alternate slot:
            v_AltSentences.add("");
        }
        // Example continued: startIndex becomes 1 and the rows are relabelled 2, 3 and 4 before
        // the model is pushed back to the UI.
        startIndex++;
        updateRowNumbers(startIndex);
        jMixUI.fromExSaxToUISpecific(jMixUI.jxxSaxModel);
    }
    
    /**
     * Any focus loss in a sentence area counts as a change, so the model is flagged unsaved before
     * validation and whether or not the text changed.
     */
    void ta_Sentence_focusLost( FocusEvent e ) {
        jMixUI.jxxSaxModel.dataUnsaved = true;  // text in any of the
        // sentences is considered data change
        boolean b_temp = checkAltSentences(cb_AltSentenceWarn.isSelected());
        if (b_temp) {  // sentences passed the check, so write the
            // data to the sax model
            b_temp = jMixUI.fromUItoExSaxSpecific(jMixUI.jxxSaxModel);
        }
    }
    
    void ta_Sentence_focusGained( FocusEvent e ) {
        jMixUI.focusGained(e);
    }
    
    /**
     * The window position is not stored in a field; it is read back from the first row label, for
     * example text "4" gives index 3. The text must parse as an integer, or the Integer
     * constructor throws NumberFormatException.
     */
    int getFirstDisplayIndex() {
        // returns what is now displayed in the first row
        Integer tDisplayInteger = new
            Integer(lbl_DisplayNums[0].getText());
        int intOut = tDisplayInteger.intValue()-1;  // 0-based for
        // subtracting 1
        return intOut;
    }
    
    /**
     * The preference is written to file on every toggle, so the choice is kept even if the
     * exercise itself is never saved.
     */
    void cb_Alt_Sentence_Warn_actionPerformed(ActionEvent ae) {
        jMixUI.prefsSaxModel.putPrefsSaxBoolean("jmix","alt-sentence-warn",
            cb_AltSentenceWarn.isSelected());  // save the alt sentence
            // warning preference right away
        jMixUI.prefsSaxModel.writeMeToFile();
    }
    
    /**
     * Example: startIndex 2 sets the labels to 3, 4 and 5 and enables the down arrow, while
     * startIndex 0 gives 1, 2 and 3 and disables it. The up arrow is never changed here.
     */
    void updateRowNumbers(int startIndex) {
        for (int i=0; i<3; i++) {
            Integer tDisplayInteger = new Integer(startIndex+1+i); // +1
            lbl_DisplayNums[i].setText(tDisplayInteger.toString());
        }
        if (startIndex==0) // the top row is first record in Sax,
            btn_ItemDnArrow.setEnabled(false); // so should disable button
        else btn_ItemDnArrow.setEnabled(true);
    }
    
    boolean checkAltSentences(boolean b_WordCountMustMatch) {
        return true;  // no validation of alt sentences yet--always
        // passes
    }
}
