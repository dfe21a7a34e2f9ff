/*
 * Builds the JCross settings dialog on top of JxxConfigUI and moves settings between its controls
 * and a ConfigSaxModel. The constructor first adds the JCross panels with jCrossConfigUIInit, then
 * loads values from the owner's configSaxModel and sizes the window. fromSaxToUIConfigSpecific
 * fills the controls from the model, and fromUIToSaxConfigSpecific writes them back under the same
 * keys. Each key lives either in the exercise's own tag section or in the global section. Labels
 * and tooltips come from the owner's ifSaxModelNew strings, with English fallbacks.
 */
package hotpot6;

import java.awt.Frame;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

public class JCrossConfigUI extends JxxConfigUI implements FocusListener {
    public JCrossConfigUI(Frame frame, String title, boolean modal, String potExtIn) {
        super(frame, title, modal, potExtIn);
        // Any exception while building or loading is written to the model's error report and
        // printed, and the dialog still exists with whatever was added before the failure.
        try {
            dlgOwner = (JCrossUI) dlgOwner;
            // jCrossConfigUIInit creates the panels that the model values are written into, so it
            // runs before fromSaxToUIConfig.
            jCrossConfigUIInit(potExtIn);

            fromSaxToUIConfig(dlgOwner.configSaxModel);

            // pack lays out the components first, and setSize then fixes the window at 800 by 600
            // pixels regardless of the packed size.
            pack();
            setSize(800, 600);
        }
        catch(Exception ex) {
            // The report joins the method name, the exception's toString and its message,
            // separated by the model's crlf.
            dlgOwner.configSaxModel.writeErrorReport("JCrossConfigUI()" + dlgOwner.configSaxModel.crlf +
                ex.toString() + dlgOwner.configSaxModel.crlf +
                ex.getMessage()
            );
            ex.printStackTrace();
        }
    }

    /**
     * Empty handlers: the FocusListener interface is implemented, but focus changes cause no
     * action here.
     */
    public void focusLost(FocusEvent focusEvent) {
    }

    public void focusGained(FocusEvent focusEvent) {
    }

    /**
     * Adds the JCross-only controls to three panels of the inherited dialog, positioning each with
     * the shared gbc constraints.
     */
    void jCrossConfigUIInit(String potExtIn) throws Exception {
        setName("wd-config-jcross");

        // This prompt is shared by the six message panels built below, each tied to its config
        // key, such as clues-across.
        String str_Prompt = dlgOwner.ifSaxModelNew.getMessageString("msg-text");
        pnl_CluesAcross = getHP6ConfigUIItemPanel(dlgOwner, 1, "clues-across", str_Prompt, "Across Clues", "Heading for Across clues.");
        pnl_CluesDown = getHP6ConfigUIItemPanel(dlgOwner, 1, "clues-down", str_Prompt, "Down Clues", "Heading for Down clues.");
        pnl_GuessCorrect = getHP6ConfigUIItemPanel(dlgOwner, 1, "guess-correct", str_Prompt, "Guess correct", "Message that guess is correct.");
        pnl_GuessIncorrect = getHP6ConfigUIItemPanel(dlgOwner, 1, "guess-incorrect", str_Prompt, "Guess incorrect", "Message that guess is incorrect.");
        pnl_NextCorrectLetter = getHP6ConfigUIItemPanel(dlgOwner, 1, "next-correct-letter", str_Prompt, "Next correct letter", "Message introducing next correct letter.");
        pnl_YourScoreIs = getHP6ConfigUIItemPanel(dlgOwner, 1, "your-score-is", str_Prompt, "Your score is", "Message introducing student score.");
        // gbc is shared, so each field is reset here rather than trusting earlier layout. gridy
        // then advances by one so the six panels stack in rows 0 to 5.
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.gridx = 0;
        gbc.gridy = 0;
        pnl_ConfigPromptsTab.add(pnl_CluesAcross, gbc);
        gbc.gridy++;
        pnl_ConfigPromptsTab.add(pnl_CluesDown, gbc);
        gbc.gridy++;
        pnl_ConfigPromptsTab.add(pnl_GuessCorrect, gbc);
        gbc.gridy++;
        pnl_ConfigPromptsTab.add(pnl_GuessIncorrect, gbc);
        gbc.gridy++;
        pnl_ConfigPromptsTab.add(pnl_NextCorrectLetter, gbc);
        gbc.gridy++;
        pnl_ConfigPromptsTab.add(pnl_YourScoreIs, gbc);
        gbc.gridy++;

        str_Prompt = dlgOwner.ifSaxModelNew.getMessageString("msg-caption");
        pnl_CheckButtonCaption = getHP6ConfigUIItemPanel(dlgOwner, 1, "check-caption", str_Prompt, "Check button", "Check button checks student guess against answer key.");
        pnl_OkButtonCaption = getHP6ConfigUIItemPanel(dlgOwner, 1, "ok-caption", str_Prompt, "OK button", "OK button dismisses popup feedback window.");
        // The hint panel alone is built with 2 instead of 1, and fromSaxToUIConfigSpecific reads a
        // checkbox from its HP6_CB_SLOT that enables or disables its text field.
        pnl_HintButtonCaption = getHP6ConfigUIItemPanel(dlgOwner, 2, "hint-caption", str_Prompt, "Hint button", "Hint button shows next correct letter.");
        pnl_EnterButtonCaption = getHP6ConfigUIItemPanel(dlgOwner, 1, "enter-caption", str_Prompt, "Enter button", "Enter button enters guess into grid.");
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.gridx = 0;
        // The four caption panels form a two-by-two block, with Check and OK on row 3 and Hint and
        // Enter on row 4.
        gbc.gridy = 3;
        pnl_ConfigButtonsTab.add(pnl_CheckButtonCaption, gbc);
        gbc.gridx = 1;
        pnl_ConfigButtonsTab.add(pnl_OkButtonCaption, gbc);
        gbc.gridy++;
        gbc.gridx = 0;
        pnl_ConfigButtonsTab.add(pnl_HintButtonCaption, gbc);
        gbc.gridx = 1;
        pnl_ConfigButtonsTab.add(pnl_EnterButtonCaption, gbc);

        cb_IncludeClueList = new HP6CheckBox();
        cb_IncludeClueList.setName("cb-include-clue-list");
        // Index 0 fetches the checkbox label and index 1 its tooltip, each with an English
        // fallback.
        cb_IncludeClueList.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(),
                cb_IncludeClueList.getName(), 0, "Include list of clues with exercise"));
        cb_IncludeClueList.setToolTipText(dlgOwner.ifSaxModelNew.getComponentString(getName(),
                cb_IncludeClueList.getName(), 1, "Check to include list of clues below grid."));
        pnl_IncludeKeypad = makeIncludeKeypadPanel();
        // On the other-settings panel, the clue-list checkbox goes at row 2 and the keypad panel
        // at row 3.
        gbc.gridy = 2;
        gbc.gridx = 0;
        pnl_ConfigOtherAll.add(cb_IncludeClueList, gbc);
        gbc.gridy++;
        pnl_ConfigOtherAll.add(pnl_IncludeKeypad, gbc);
        // pack here only lays out the new components; the constructor sizes the window afterwards.
        pack();
    }

    /** fromSaxToUIConfigSpecific sets the JCross-specific items of the dialog from the config model.*/
    boolean fromSaxToUIConfigSpecific(ConfigSaxModel configSaxModel) {
        // Each item panel holds its text field at HP6_TF_SLOT. The last argument to
        // getConfigSaxValue is the value used when the model has none, such as Across for
        // clues-across.
        temp_HP6TextField = (HP6TextField) pnl_CluesAcross.getComponent(HP6_TF_SLOT);
        temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(potXmlTag, "clues-across", "Across"));
        temp_HP6TextField = (HP6TextField) pnl_CluesDown.getComponent(HP6_TF_SLOT);
        temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(potXmlTag, "clues-down", "Down"));
        temp_HP6TextField = (HP6TextField) pnl_GuessCorrect.getComponent(HP6_TF_SLOT);
        temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(potXmlTag, "guess-correct", "Correct!"));
        temp_HP6TextField = (HP6TextField) pnl_GuessIncorrect.getComponent(HP6_TF_SLOT);
        temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(potXmlTag, "guess-incorrect", "Some of your answers are incorrect."));
        temp_HP6TextField = (HP6TextField) pnl_NextCorrectLetter.getComponent(HP6_TF_SLOT);
        temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(potXmlTag, "next-correct-letter", "Next correct letter is: "));
        temp_HP6TextField = (HP6TextField) pnl_YourScoreIs.getComponent(HP6_TF_SLOT);
        // The score message, the button captions other than Enter, and the keypad characters are
        // read from the global section rather than the potXmlTag section, and are written back to
        // the same place.
        temp_HP6TextField.setText(configSaxModel.getConfigSaxValue("global", "your-score-is", "Your score is:"));
        temp_HP6TextField = (HP6TextField) pnl_CheckButtonCaption.getComponent(HP6_TF_SLOT);
        temp_HP6TextField.setText(configSaxModel.getConfigSaxValue("global", "check-caption", "Check"));
        temp_HP6TextField = (HP6TextField) pnl_EnterButtonCaption.getComponent(HP6_TF_SLOT);
        temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(potXmlTag, "enter-caption", "Enter"));
        temp_HP6TextField = (HP6TextField) pnl_OkButtonCaption.getComponent(HP6_TF_SLOT);
        temp_HP6TextField.setText(configSaxModel.getConfigSaxValue("global", "ok-caption", "OK"));
        temp_HP6CheckBoxControlsTextBox = (HP6CheckBoxControlsTextBox) pnl_HintButtonCaption.getComponent(HP6_CB_SLOT);
        // include-hint drives both the checkbox and whether the caption field is enabled, so the
        // hint caption is editable only while the hint button is included.
        temp_HP6CheckBoxControlsTextBox.setSelected(configSaxModel.getConfigSaxBoolean(potXmlTag, "include-hint", "0"));
        temp_HP6TextField = (HP6TextField) pnl_HintButtonCaption.getComponent(HP6_TF_SLOT);
        temp_HP6TextField.setText(configSaxModel.getConfigSaxValue("global", "hint-caption", "Hint"));
        temp_HP6TextField.setEnabled(configSaxModel.getConfigSaxBoolean(potXmlTag, "include-hint", "0"));
        temp_HP6CheckBox = cb_SeparateJsFile;
        temp_HP6CheckBox.setSelected(configSaxModel.getConfigSaxBoolean(potXmlTag, "separate-javascript-file", "0"));
        temp_HP6CheckBox = cb_IncludeClueList;
        temp_HP6CheckBox.setSelected(configSaxModel.getConfigSaxBoolean(potXmlTag, "include-clue-list", "0"));
        // Keypad panel: checkbox at 0, text field at 4
        temp_HP6CheckBox = (HP6CheckBox) pnl_IncludeKeypad.getComponent(0);
        temp_HP6CheckBox.setSelected(configSaxModel.getConfigSaxBoolean(potXmlTag, "include-keypad", "0"));
        // The component at index 2 is enabled or disabled together with the keypad text field, and
        // both follow include-keypad.
        pnl_IncludeKeypad.getComponent(2).setEnabled(configSaxModel.getConfigSaxBoolean(potXmlTag, "include-keypad", "0"));
        temp_HP6TextField = (HP6TextField) pnl_IncludeKeypad.getComponent(4);
        temp_HP6TextField.setText(configSaxModel.getConfigSaxValue("global", "keypad-characters", ""));
        temp_HP6TextField.setEnabled(configSaxModel.getConfigSaxBoolean(potXmlTag, "include-keypad", "0"));
        // Always returns true; problems surface only as exceptions, such as a ClassCastException
        // if a slot holds another component type.
        return true;
    }

    /*fromUIToSaxConfigSpecific*/
    boolean fromUIToSaxConfigSpecific(ConfigSaxModel configSaxModel, String potXmlTag) {
        temp_HP6TextField = (HP6TextField) pnl_CluesAcross.getComponent(HP6_TF_SLOT);
        configSaxModel.putConfigSaxValue(potXmlTag, "clues-across", temp_HP6TextField.getText());
        temp_HP6TextField = (HP6TextField) pnl_CluesDown.getComponent(HP6_TF_SLOT);
        configSaxModel.putConfigSaxValue(potXmlTag, "clues-down", temp_HP6TextField.getText());
        temp_HP6TextField = (HP6TextField) pnl_GuessCorrect.getComponent(HP6_TF_SLOT);
        configSaxModel.putConfigSaxValue(potXmlTag, "guess-correct", temp_HP6TextField.getText());
        temp_HP6TextField = (HP6TextField) pnl_GuessIncorrect.getComponent(HP6_TF_SLOT);
        configSaxModel.putConfigSaxValue(potXmlTag, "guess-incorrect", temp_HP6TextField.getText());
        temp_HP6TextField = (HP6TextField) pnl_NextCorrectLetter.getComponent(HP6_TF_SLOT);
        configSaxModel.putConfigSaxValue(potXmlTag, "next-correct-letter", temp_HP6TextField.getText());
        temp_HP6TextField = (HP6TextField) pnl_YourScoreIs.getComponent(HP6_TF_SLOT);
        configSaxModel.putConfigSaxValue("global", "your-score-is", temp_HP6TextField.getText());
        temp_HP6TextField = (HP6TextField) pnl_CheckButtonCaption.getComponent(HP6_TF_SLOT);
        configSaxModel.putConfigSaxValue("global", "check-caption", temp_HP6TextField.getText());
        temp_HP6TextField = (HP6TextField) pnl_EnterButtonCaption.getComponent(HP6_TF_SLOT);
        configSaxModel.putConfigSaxValue(potXmlTag, "enter-caption", temp_HP6TextField.getText());
        temp_HP6TextField = (HP6TextField) pnl_OkButtonCaption.getComponent(HP6_TF_SLOT);
        configSaxModel.putConfigSaxValue("global", "ok-caption", temp_HP6TextField.getText());
        // The hint checkbox is read through HP6CheckBox, and its selection is stored as the
        // include-hint boolean.
        temp_HP6CheckBox = (HP6CheckBox) pnl_HintButtonCaption.getComponent(HP6_CB_SLOT);
        configSaxModel.putConfigSaxBoolean(potXmlTag, "include-hint", temp_HP6CheckBox.isSelected());
        temp_HP6TextField = (HP6TextField) pnl_HintButtonCaption.getComponent(HP6_TF_SLOT);
        configSaxModel.putConfigSaxValue("global", "hint-caption", temp_HP6TextField.getText());
        temp_HP6CheckBox = cb_SeparateJsFile;
        configSaxModel.putConfigSaxBoolean(potXmlTag, "separate-javascript-file", temp_HP6CheckBox.isSelected());
        temp_HP6CheckBox = cb_IncludeClueList;
        configSaxModel.putConfigSaxBoolean(potXmlTag, "include-clue-list", temp_HP6CheckBox.isSelected());
        temp_HP6CheckBox = (HP6CheckBox) pnl_IncludeKeypad.getComponent(0);
        configSaxModel.putConfigSaxBoolean(potXmlTag, "include-keypad", temp_HP6CheckBox.isSelected());
        temp_HP6TextField = (HP6TextField) pnl_IncludeKeypad.getComponent(4);
        configSaxModel.putConfigSaxValue("global", "keypad-characters", temp_HP6TextField.getText());
        // send-email is written from cb_IncludeCgi, a key that fromSaxToUIConfigSpecific does not
        // load.
        temp_HP6CheckBox = cb_IncludeCgi;
        configSaxModel.putConfigSaxBoolean(potXmlTag, "send-email", temp_HP6CheckBox.isSelected());
        return true;
    }
}
