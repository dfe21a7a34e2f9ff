/*
 * Builds the JCloze settings dialog on top of the shared config dialog and moves values between
 * its widgets and the config model. The constructor first lays out the prompt, button-caption and
 * other-option rows on the inherited tabs, moving the shared GridBagConstraints gbc cell by cell,
 * and then loads saved values into those widgets. The reader and writer methods use the same key
 * and the same scope for each widget: either "global" or the exercise tag. They find each text
 * field or checkbox by its slot inside its item panel, so the panels must be built before either
 * method runs.
 */
package hotpot6;

import java.awt.Frame;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JPanel;

/**
 * JCloze settings dialog: adds gap-fill prompts, button captions and gap options to the shared
 * config dialog.
 */
public class JClozeConfigUI extends JxxConfigUI implements FocusListener {
    /**
     * Item panel for the clue caption; its HP6_TF_SLOT holds the caption text and its HP6_CB_SLOT
     * the include-clue checkbox.
     */
    JPanel pnl_ClueCaption;
    /**
     * Item panel whose HP6_TF_SLOT text field holds the minimum gap width as plain text.
     */
    JPanel pnl_MinimumGapSize;
    /**
     * Saved as the boolean use-drop-down-list under the exercise tag.
     */
    HP6CheckBox cb_UseDropDownList;
    /**
     * Saved as the boolean include-word-list under the exercise tag.
     */
    HP6CheckBox cb_IncludeWordList;

    /**
     * The order matters: widgets are built before fromSaxToUIConfig fills them, and setSize after
     * pack replaces the packed size with a fixed 800 by 600.
     */
    public JClozeConfigUI(Frame frame, String title, boolean modal, String potExtIn) {
        super(frame, title, modal, potExtIn);
        try {
            dlgOwner = (JClozeUI) dlgOwner;
            jClozeConfigUIInit(potExtIn);
            fromSaxToUIConfig(dlgOwner.configSaxModel);
            pack();
            setSize(800, 600);
        }
        catch(Exception ex) {
            // A failure while building or loading is reported and printed, but construction still
            // completes, so panels created after the failing step stay null.
            dlgOwner.configSaxModel.writeErrorReport("JClozeConfigUI()" + dlgOwner.configSaxModel.crlf +
                ex.toString() + dlgOwner.configSaxModel.crlf +
                ex.getMessage()
            );
            ex.printStackTrace();
        }
    }

    public void focusLost(FocusEvent focusEvent) {
    }

    public void focusGained(FocusEvent focusEvent) {
    }

    /**
     * The caption and the tooltip are looked up by this dialog's name and the box's name, with
     * index 0 for the caption and 1 for the tooltip, and the given strings are passed as defaults.
     */
    HP6CheckBox makeCheckBox(String str_Name, String defaultText, String defaultToolTip) {
        HP6CheckBox cb = new HP6CheckBox();
        // The name must be set first, because both lookups below read it back with cb.getName().
        cb.setName(str_Name);
        cb.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(), cb.getName(), 0, defaultText));
        cb.setToolTipText(dlgOwner.ifSaxModelNew.getComponentString(getName(), cb.getName(), 1, defaultToolTip));
        return cb;
    }

    void jClozeConfigUIInit(String potExtIn) throws Exception {
        // This must run before any makeCheckBox call, because the dialog name is the first lookup
        // key there.
        setName("wd-config-jcloze");

        // One prompt label is shared by the four message rows; they stack in column 0 from row 0
        // to row 3.
        String str_Prompt = dlgOwner.ifSaxModelNew.getMessageString("msg-text");
        pnl_YourScoreIs = getHP6ConfigUIItemPanel(dlgOwner, 1, "your-score-is", str_Prompt, "Your score is", "Message introducing student score.");
        pnl_GuessCorrect = getHP6ConfigUIItemPanel(dlgOwner, 1, "guesses-correct", str_Prompt, "Guesses correct", "Message that all guesses are correct.");
        pnl_GuessIncorrect = getHP6ConfigUIItemPanel(dlgOwner, 1, "guesses-incorrect", str_Prompt, "Guesses incorrect", "Message that some guesses are incorrect.");
        pnl_NextCorrectLetter = getHP6ConfigUIItemPanel(dlgOwner, 1, "next-correct-letter", str_Prompt, "Next correct letter", "Message introducing next correct letter.");
        // gbc is shared with the base dialog, so its span and cell are reset before this tab is
        // placed.
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.gridx = 0;
        gbc.gridy = 0;
        pnl_ConfigPromptsTab.add(pnl_YourScoreIs, gbc);
        gbc.gridy++;
        pnl_ConfigPromptsTab.add(pnl_GuessCorrect, gbc);
        gbc.gridy++;
        pnl_ConfigPromptsTab.add(pnl_GuessIncorrect, gbc);
        gbc.gridy++;
        pnl_ConfigPromptsTab.add(pnl_NextCorrectLetter, gbc);

        str_Prompt = dlgOwner.ifSaxModelNew.getMessageString("msg-caption");
        pnl_CheckButtonCaption = getHP6ConfigUIItemPanel(dlgOwner, 1, "check-caption", str_Prompt, "Check button", "Check button checks student guesses against answer key.");
        pnl_OkButtonCaption = getHP6ConfigUIItemPanel(dlgOwner, 1, "ok-caption", str_Prompt, "OK button", "OK button dismisses popup feedback window.");
        // Only the hint and clue panels are built with 2, and they are the only caption panels
        // later read at HP6_CB_SLOT as well as HP6_TF_SLOT.
        pnl_HintButtonCaption = getHP6ConfigUIItemPanel(dlgOwner, 2, "hint-caption", str_Prompt, "Hint button", "Hint button shows next correct letter.");
        pnl_ClueCaption = getHP6ConfigUIItemPanel(dlgOwner, 2, "clue-caption", str_Prompt, "Clue button", "Clue button shows the clue for a gap.");
        // Button captions fill a two-by-two block from row 3, below the shared navigation rows.
        gbc.gridx = 0;
        gbc.gridy = 3;
        pnl_ConfigButtonsTab.add(pnl_CheckButtonCaption, gbc);
        gbc.gridx = 1;
        pnl_ConfigButtonsTab.add(pnl_OkButtonCaption, gbc);
        gbc.gridy++;
        gbc.gridx = 0;
        pnl_ConfigButtonsTab.add(pnl_HintButtonCaption, gbc);
        gbc.gridx = 1;
        pnl_ConfigButtonsTab.add(pnl_ClueCaption, gbc);

        cb_CaseSensitive = makeCheckBox("cb-case-sensitive", "Answer checking is case sensitive", "Check to make answer checking case sensitive.");
        cb_UseDropDownList = makeCheckBox("cb-use-drop-down-list", "Use drop-down lists instead of text boxes", "Check to let students pick each gap's answer from a list.");
        cb_IncludeWordList = makeCheckBox("cb-include-word-list", "Include a list of the gap words", "Check to show all gap words above the text.");
        // The msg-text prompt is fetched again because str_Prompt now holds the caption prompt.
        pnl_MinimumGapSize = getHP6ConfigUIItemPanel(dlgOwner, 1, "minimum-gap-size", dlgOwner.ifSaxModelNew.getMessageString("msg-text"),
            "Minimum gap size (characters)", "Gap boxes are at least this many characters wide.");
        pnl_IncludeKeypad = makeIncludeKeypadPanel();
        // gridx goes back to 0 because the last caption placement left it at 1.
        gbc.gridx = 0;
        gbc.gridy = 2;
        pnl_ConfigOtherAll.add(cb_CaseSensitive, gbc);
        gbc.gridy++;
        pnl_ConfigOtherAll.add(cb_UseDropDownList, gbc);
        gbc.gridy++;
        pnl_ConfigOtherAll.add(cb_IncludeWordList, gbc);
        gbc.gridy++;
        pnl_ConfigOtherAll.add(pnl_MinimumGapSize, gbc);
        gbc.gridy++;
        pnl_ConfigOtherAll.add(pnl_IncludeKeypad, gbc);
        // Packs again after all rows are added, so the layout includes them before the constructor
        // loads values.
        pack();
    }

    /** fromSaxToUIConfigSpecific sets the JCloze-specific items of the dialog from the config model.*/
    boolean fromSaxToUIConfigSpecific(ConfigSaxModel configSaxModel) {
        // Each text field is found by its slot in its panel and set from the model, with the
        // literal default passed along; your-score-is and the captions use the "global" scope, and
        // the messages use the exercise tag.
        temp_HP6TextField = (HP6TextField) pnl_YourScoreIs.getComponent(HP6_TF_SLOT);
        temp_HP6TextField.setText(configSaxModel.getConfigSaxValue("global", "your-score-is", "Your score is: "));
        temp_HP6TextField = (HP6TextField) pnl_GuessCorrect.getComponent(HP6_TF_SLOT);
        temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(potXmlTag, "guesses-correct", "Correct!"));
        temp_HP6TextField = (HP6TextField) pnl_GuessIncorrect.getComponent(HP6_TF_SLOT);
        temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(potXmlTag, "guesses-incorrect", "Some of your guesses are incorrect. They have been left in place."));
        temp_HP6TextField = (HP6TextField) pnl_NextCorrectLetter.getComponent(HP6_TF_SLOT);
        temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(potXmlTag, "next-correct-letter", "The next correct letter has been added to your answer."));
        temp_HP6TextField = (HP6TextField) pnl_CheckButtonCaption.getComponent(HP6_TF_SLOT);
        temp_HP6TextField.setText(configSaxModel.getConfigSaxValue("global", "check-caption", "Check"));
        temp_HP6TextField = (HP6TextField) pnl_OkButtonCaption.getComponent(HP6_TF_SLOT);
        temp_HP6TextField.setText(configSaxModel.getConfigSaxValue("global", "ok-caption", "OK"));
        temp_HP6CheckBoxControlsTextBox = (HP6CheckBoxControlsTextBox) pnl_HintButtonCaption.getComponent(HP6_CB_SLOT);
        // setSelected comes before updateConfigFromCB so the linked text box sees the restored
        // checkbox state; booleans default to "0".
        temp_HP6CheckBoxControlsTextBox.setSelected(configSaxModel.getConfigSaxBoolean(potXmlTag, "include-hint", "0"));
        temp_HP6CheckBoxControlsTextBox.updateConfigFromCB();
        temp_HP6TextField = (HP6TextField) pnl_HintButtonCaption.getComponent(HP6_TF_SLOT);
        temp_HP6TextField.setText(configSaxModel.getConfigSaxValue("global", "hint-caption", "Hint"));
        temp_HP6CheckBoxControlsTextBox = (HP6CheckBoxControlsTextBox) pnl_ClueCaption.getComponent(HP6_CB_SLOT);
        temp_HP6CheckBoxControlsTextBox.setSelected(configSaxModel.getConfigSaxBoolean(potXmlTag, "include-clue", "0"));
        temp_HP6CheckBoxControlsTextBox.updateConfigFromCB();
        temp_HP6TextField = (HP6TextField) pnl_ClueCaption.getComponent(HP6_TF_SLOT);
        // The default caption keeps its surrounding spaces.
        temp_HP6TextField.setText(configSaxModel.getConfigSaxValue("global", "clue-caption", " [?] "));
        temp_HP6CheckBox = cb_CaseSensitive;
        temp_HP6CheckBox.setSelected(configSaxModel.getConfigSaxBoolean(potXmlTag, "case-sensitive", "0"));
        temp_HP6CheckBox = cb_UseDropDownList;
        temp_HP6CheckBox.setSelected(configSaxModel.getConfigSaxBoolean(potXmlTag, "use-drop-down-list", "0"));
        temp_HP6CheckBox = cb_IncludeWordList;
        temp_HP6CheckBox.setSelected(configSaxModel.getConfigSaxBoolean(potXmlTag, "include-word-list", "0"));
        temp_HP6TextField = (HP6TextField) pnl_MinimumGapSize.getComponent(HP6_TF_SLOT);
        // The gap size is kept as text; for example, with no minimum-gap-size entry under the
        // exercise tag, the field shows "6", and saving writes "6" back under that tag.
        temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(potXmlTag, "minimum-gap-size", "6"));
        temp_HP6CheckBox = cb_SeparateJsFile;
        temp_HP6CheckBox.setSelected(configSaxModel.getConfigSaxBoolean(potXmlTag, "separate-javascript-file", "0"));
        // Keypad panel: checkbox at 0, text field at 4
        temp_HP6CheckBoxControlsTextBox = (HP6CheckBoxControlsTextBox) pnl_IncludeKeypad.getComponent(0);
        // The keypad checkbox is restored from the exercise tag, but its characters at slot 4 come
        // from the "global" scope.
        temp_HP6CheckBoxControlsTextBox.setSelected(configSaxModel.getConfigSaxBoolean(potXmlTag, "include-keypad", "0"));
        temp_HP6CheckBoxControlsTextBox.updateConfigFromCB();
        temp_HP6TextField = (HP6TextField) pnl_IncludeKeypad.getComponent(4);
        // The default of an empty string leaves the keypad characters field blank.
        temp_HP6TextField.setText(configSaxModel.getConfigSaxValue("global", "keypad-characters", ""));
        return true;
    }

    /*fromUIToSaxConfigSpecific*/
    boolean fromUIToSaxConfigSpecific(ConfigSaxModel configSaxModel, String potXmlTag) {
        // potXmlTag here is the parameter, and it hides the field the reader uses, so callers must
        // pass the same tag for both methods to address the same entries.
        temp_HP6TextField = (HP6TextField) pnl_YourScoreIs.getComponent(HP6_TF_SLOT);
        configSaxModel.putConfigSaxValue("global", "your-score-is", temp_HP6TextField.getText());
        temp_HP6TextField = (HP6TextField) pnl_GuessCorrect.getComponent(HP6_TF_SLOT);
        configSaxModel.putConfigSaxValue(potXmlTag, "guesses-correct", temp_HP6TextField.getText());
        temp_HP6TextField = (HP6TextField) pnl_GuessIncorrect.getComponent(HP6_TF_SLOT);
        configSaxModel.putConfigSaxValue(potXmlTag, "guesses-incorrect", temp_HP6TextField.getText());
        temp_HP6TextField = (HP6TextField) pnl_NextCorrectLetter.getComponent(HP6_TF_SLOT);
        configSaxModel.putConfigSaxValue(potXmlTag, "next-correct-letter", temp_HP6TextField.getText());
        temp_HP6TextField = (HP6TextField) pnl_CheckButtonCaption.getComponent(HP6_TF_SLOT);
        configSaxModel.putConfigSaxValue("global", "check-caption", temp_HP6TextField.getText());
        temp_HP6TextField = (HP6TextField) pnl_OkButtonCaption.getComponent(HP6_TF_SLOT);
        configSaxModel.putConfigSaxValue("global", "ok-caption", temp_HP6TextField.getText());
        // This is the same component the reader treats as HP6CheckBoxControlsTextBox; here only
        // isSelected is needed.
        temp_HP6CheckBox = (HP6CheckBox) pnl_HintButtonCaption.getComponent(HP6_CB_SLOT);
        configSaxModel.putConfigSaxBoolean(potXmlTag, "include-hint", temp_HP6CheckBox.isSelected());
        temp_HP6TextField = (HP6TextField) pnl_HintButtonCaption.getComponent(HP6_TF_SLOT);
        configSaxModel.putConfigSaxValue("global", "hint-caption", temp_HP6TextField.getText());
        temp_HP6CheckBox = (HP6CheckBox) pnl_ClueCaption.getComponent(HP6_CB_SLOT);
        configSaxModel.putConfigSaxBoolean(potXmlTag, "include-clue", temp_HP6CheckBox.isSelected());
        temp_HP6TextField = (HP6TextField) pnl_ClueCaption.getComponent(HP6_TF_SLOT);
        configSaxModel.putConfigSaxValue("global", "clue-caption", temp_HP6TextField.getText());
        temp_HP6CheckBox = cb_CaseSensitive;
        configSaxModel.putConfigSaxBoolean(potXmlTag, "case-sensitive", temp_HP6CheckBox.isSelected());
        temp_HP6CheckBox = cb_UseDropDownList;
        configSaxModel.putConfigSaxBoolean(potXmlTag, "use-drop-down-list", temp_HP6CheckBox.isSelected());
        temp_HP6CheckBox = cb_IncludeWordList;
        configSaxModel.putConfigSaxBoolean(potXmlTag, "include-word-list", temp_HP6CheckBox.isSelected());
        temp_HP6TextField = (HP6TextField) pnl_MinimumGapSize.getComponent(HP6_TF_SLOT);
        // The text is stored exactly as typed, with no numeric check.
        configSaxModel.putConfigSaxValue(potXmlTag, "minimum-gap-size", temp_HP6TextField.getText());
        temp_HP6CheckBox = cb_SeparateJsFile;
        configSaxModel.putConfigSaxBoolean(potXmlTag, "separate-javascript-file", temp_HP6CheckBox.isSelected());
        temp_HP6CheckBox = (HP6CheckBox) pnl_IncludeKeypad.getComponent(0);
        configSaxModel.putConfigSaxBoolean(potXmlTag, "include-keypad", temp_HP6CheckBox.isSelected());
        temp_HP6TextField = (HP6TextField) pnl_IncludeKeypad.getComponent(4);
        // Keypad characters go to the "global" scope, which every exercise type shares, unlike the
        // include-keypad flag above.
        configSaxModel.putConfigSaxValue("global", "keypad-characters", temp_HP6TextField.getText());
        // send-email is taken from the inherited cb_IncludeCgi box and stored under the exercise
        // tag.
        temp_HP6CheckBox = cb_IncludeCgi;
        configSaxModel.putConfigSaxBoolean(potXmlTag, "send-email", temp_HP6CheckBox.isSelected());
        // The method always reports success; a wrong component type in any slot surfaces as a
        // ClassCastException, not as false.
        return true;
    }
}
