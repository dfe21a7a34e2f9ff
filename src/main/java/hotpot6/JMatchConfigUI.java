/*
 * Builds the JMatch settings dialog and moves its values between the dialog's components and a
 * ConfigSaxModel. The constructor creates the components in jMatchConfigUIInit, then loads the
 * owner's config model into them, then sizes the window. Each prompt and caption is an item panel
 * whose text field sits at HP6_TF_SLOT. The limited-questions number field is reached only as
 * component 1 of its row panel. The load and save methods therefore depend on the layout that
 * jMatchConfigUIInit builds and must run after it. Values are stored either under the "global"
 * section or under the exercise's own tag.
 */
package hotpot6;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JPanel;

/**
 * JMatch settings dialog: adds matching prompts, button captions and question options to the
 * shared config dialog.
 */
public class JMatchConfigUI extends JxxConfigUI implements FocusListener {
    /**
     * Item panels for the flashcard Delete and Next button captions. Their text fields are read
     * and written through HP6_TF_SLOT, like the other caption panels.
     */
    JPanel pnl_DeleteCaption;
    JPanel pnl_NextCaption;

    public JMatchConfigUI(Frame frame, String title, boolean modal, String potExtIn) {
        super(frame, title, modal, potExtIn);
        try {
            // The cast throws ClassCastException when the owner is not a JMatchUI, and the catch
            // below reports it.
            dlgOwner = (JMatchUI) dlgOwner;
            // Init comes first so that the panels exist when the model's values are loaded into
            // them.
            jMatchConfigUIInit(potExtIn);
            fromSaxToUIConfig(dlgOwner.configSaxModel);
            pack();
            // setSize after pack fixes the window at 800 by 600 pixels, whatever size pack
            // computed.
            setSize(800, 600);
        }
        catch(Exception ex) {
            // A failure in any step above is written to the config model's error report and its
            // stack trace is printed. The constructor then returns normally, and the steps after
            // the failing one are skipped.
            dlgOwner.configSaxModel.writeErrorReport("JMatchConfigUI()" + dlgOwner.configSaxModel.crlf +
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

    void jMatchConfigUIInit(String potExtIn) throws Exception {
        // The dialog name set here is the first key of every getComponentString lookup below,
        // which read it through getName(). It must therefore be set before them.
        setName("wd-config-jmatch");

        // The "msg-text" message string is the prompt for the five prompt panels. It is later
        // reassigned to the "msg-caption" string for the button caption panels.
        String str_Prompt = dlgOwner.ifSaxModelNew.getMessageString("msg-text");
        pnl_CorrectIndicator = getHP6ConfigUIItemPanel(dlgOwner, 1, "correct-indicator", str_Prompt, "Character for correct indicator", "One character to indicate guess is correct.");
        pnl_IncorrectIndicator = getHP6ConfigUIItemPanel(dlgOwner, 1, "incorrect-indicator", str_Prompt, "Character for incorrect indicator", "One character to indicate guess is incorrect.");
        pnl_YourScoreIs = getHP6ConfigUIItemPanel(dlgOwner, 1, "your-score-is", str_Prompt, "Your score is", "Message introducing student score.");
        pnl_GuessCorrect = getHP6ConfigUIItemPanel(dlgOwner, 1, "guess-correct", str_Prompt, "Guess correct", "Message that all matches are correct.");
        pnl_GuessIncorrect = getHP6ConfigUIItemPanel(dlgOwner, 1, "guess-incorrect", str_Prompt, "Guess incorrect", "Message that some matches are incorrect.");
        // The two indicators share row 0; the other prompts span both columns.
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.gridx = 0;
        gbc.gridy = 0;
        pnl_ConfigPromptsTab.add(pnl_CorrectIndicator, gbc);
        gbc.gridx = 1;
        pnl_ConfigPromptsTab.add(pnl_IncorrectIndicator, gbc);
        gbc.gridx = 0;
        gbc.gridwidth = 2;
        // Each gridy++ moves down one row, so the three full-width prompts land on rows 1, 2 and
        // 3.
        gbc.gridy++;
        pnl_ConfigPromptsTab.add(pnl_YourScoreIs, gbc);
        gbc.gridy++;
        pnl_ConfigPromptsTab.add(pnl_GuessCorrect, gbc);
        gbc.gridy++;
        pnl_ConfigPromptsTab.add(pnl_GuessIncorrect, gbc);

        str_Prompt = dlgOwner.ifSaxModelNew.getMessageString("msg-caption");
        pnl_CheckButtonCaption = getHP6ConfigUIItemPanel(dlgOwner, 1, "check-caption", str_Prompt, "Check button", "Check button checks student matches against answer key.");
        pnl_OkButtonCaption = getHP6ConfigUIItemPanel(dlgOwner, 1, "ok-caption", str_Prompt, "OK button", "OK button dismisses popup feedback window.");
        pnl_DeleteCaption = getHP6ConfigUIItemPanel(dlgOwner, 1, "delete-caption", str_Prompt, "Delete button (flashcards)", "Button that removes the current flashcard.");
        pnl_NextCaption = getHP6ConfigUIItemPanel(dlgOwner, 1, "next-caption", str_Prompt, "Next button (flashcards)", "Button that shows the next flashcard.");
        // gridwidth goes back to 1 here. It is still 2 from the prompts tab and would otherwise
        // make each caption span both columns.
        gbc.gridwidth = 1;
        gbc.gridx = 0;
        // Captions start at row 3 of the buttons tab: Check at (0,3), OK at (1,3), Delete at (0,4)
        // and Next at (1,4).
        gbc.gridy = 3;
        pnl_ConfigButtonsTab.add(pnl_CheckButtonCaption, gbc);
        gbc.gridx = 1;
        pnl_ConfigButtonsTab.add(pnl_OkButtonCaption, gbc);
        gbc.gridy++;
        gbc.gridx = 0;
        pnl_ConfigButtonsTab.add(pnl_DeleteCaption, gbc);
        gbc.gridx = 1;
        pnl_ConfigButtonsTab.add(pnl_NextCaption, gbc);

        cb_ShuffleQuestions = new HP6CheckBox();
        // The component name is set before the lookups because getName() supplies their second
        // key. Index 0 gives the label and index 1 the tooltip.
        cb_ShuffleQuestions.setName("cb-shuffle-questions");
        cb_ShuffleQuestions.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(),
                cb_ShuffleQuestions.getName(), 0, "Shuffle Questions"));
        cb_ShuffleQuestions.setToolTipText(dlgOwner.ifSaxModelNew.getComponentString(getName(),
                cb_ShuffleQuestions.getName(), 1, "Check to display items in different order each time page is loaded."));
        // Show-limited row as in JQuizConfigUI: the checkbox at 0 enables the number field at 1.
        pnl_ShowLimitedQuestions = new JPanel();
        lom_ShowLimitedQuestions = new GridBagLayout();
        pnl_ShowLimitedQuestions.setLayout(lom_ShowLimitedQuestions);
        pnl_ShowLimitedQuestions.setName("pnl-show-limited-questions");
        cb_ShowLimitedQuestions = new HP6CheckBox();
        cb_ShowLimitedQuestions.setName("cb-show-limited-questions");
        cb_ShowLimitedQuestions.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(),
                cb_ShowLimitedQuestions.getName(), 0, "Show Limited Number of Questions"));
        cb_ShowLimitedQuestions.setToolTipText(dlgOwner.ifSaxModelNew.getComponentString(getName(),
                cb_ShowLimitedQuestions.getName(), 1, "Check to limit number of items to display each time page is loaded."));
        // Clicking the box enables or disables the number field, which is found as component 1 of
        // the row panel. This works only while the field is the second component added to that
        // panel.
        cb_ShowLimitedQuestions.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pnl_ShowLimitedQuestions.getComponent(1).setEnabled(cb_ShowLimitedQuestions.isSelected());
            }
        });
        // This is a local variable. Afterwards the field is reached only as
        // pnl_ShowLimitedQuestions.getComponent(1), both here and in the load and save methods.
        HP6TextField tf_QuestionsToShow = new HP6TextField();
        tf_QuestionsToShow.setName("tf-questions-to-show");
        tf_QuestionsToShow.setToolTipText(dlgOwner.ifSaxModelNew.getComponentString(getName(),
                tf_QuestionsToShow.getName(), 1, "Enter number of items to display each time page is loaded."));
        tf_QuestionsToShow.setPreferredSize(new Dimension(36, 24));
        // A separate constraints object keeps the row's settings out of the shared gbc, which is
        // still used for the tab placements.
        GridBagConstraints gbc_temp = new GridBagConstraints();
        gbc_temp.anchor = GridBagConstraints.NORTHWEST;
        pnl_ShowLimitedQuestions.add(cb_ShowLimitedQuestions, gbc_temp);
        // The checkbox took the default grid position, so the field goes to column 1. weightx 1.0
        // gives the field any extra width in the row.
        gbc_temp.gridx = 1;
        gbc_temp.weightx = 1.0;
        pnl_ShowLimitedQuestions.add(tf_QuestionsToShow, gbc_temp);
        // gridwidth is still 1 here. The limited-questions row goes on row 2 of the other-options
        // tab and the shuffle box on row 3.
        gbc.gridx = 0;
        gbc.gridy = 2;
        pnl_ConfigOtherAll.add(pnl_ShowLimitedQuestions, gbc);
        gbc.gridy++;
        pnl_ConfigOtherAll.add(cb_ShuffleQuestions, gbc);
        pack();
    }

    /** fromSaxToUIConfigSpecific sets the JMatch-specific items of the dialog from the config model.*/
    boolean fromSaxToUIConfigSpecific(ConfigSaxModel configSaxModel) {
        // HP6_TF_SLOT is the index of the text field inside each item panel. temp_HP6TextField is
        // reused for every field in turn.
        temp_HP6TextField = (HP6TextField) pnl_CorrectIndicator.getComponent(HP6_TF_SLOT);
        temp_HP6TextField.setText(configSaxModel.getConfigSaxValue("global", "correct-indicator", ":-)"));
        temp_HP6TextField = (HP6TextField) pnl_IncorrectIndicator.getComponent(HP6_TF_SLOT);
        temp_HP6TextField.setText(configSaxModel.getConfigSaxValue("global", "incorrect-indicator", " X "));
        temp_HP6TextField = (HP6TextField) pnl_YourScoreIs.getComponent(HP6_TF_SLOT);
        temp_HP6TextField.setText(configSaxModel.getConfigSaxValue("global", "your-score-is", "Your score is: "));
        temp_HP6TextField = (HP6TextField) pnl_GuessCorrect.getComponent(HP6_TF_SLOT);
        temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(potXmlTag, "guess-correct", "Correct"));
        temp_HP6TextField = (HP6TextField) pnl_GuessIncorrect.getComponent(HP6_TF_SLOT);
        temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(potXmlTag, "guess-incorrect", "Incorrect"));
        temp_HP6TextField = (HP6TextField) pnl_CheckButtonCaption.getComponent(HP6_TF_SLOT);
        temp_HP6TextField.setText(configSaxModel.getConfigSaxValue("global", "check-caption", "Check"));
        temp_HP6TextField = (HP6TextField) pnl_OkButtonCaption.getComponent(HP6_TF_SLOT);
        temp_HP6TextField.setText(configSaxModel.getConfigSaxValue("global", "ok-caption", "OK"));
        temp_HP6TextField = (HP6TextField) pnl_DeleteCaption.getComponent(HP6_TF_SLOT);
        temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(potXmlTag, "delete-caption", "Delete Item"));
        temp_HP6TextField = (HP6TextField) pnl_NextCaption.getComponent(HP6_TF_SLOT);
        temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(potXmlTag, "next-caption", "Next Item"));
        temp_HP6CheckBox = cb_ShowLimitedQuestions;
        // Boolean keys take their default as a string: "0" here for off, while the shuffle flag
        // below defaults to "1".
        temp_HP6CheckBox.setSelected(configSaxModel.getConfigSaxBoolean(potXmlTag, "show-limited-questions", "0"));
        temp_HP6TextField = (HP6TextField) pnl_ShowLimitedQuestions.getComponent(1);
        // The count is loaded as text, "10" when absent, and is not checked as a number here.
        temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(potXmlTag, "questions-to-show", "10"));
        // The field's enabled state is set directly from the loaded box state, so the two match
        // without a click on the box.
        temp_HP6TextField.setEnabled(cb_ShowLimitedQuestions.isSelected());
        temp_HP6CheckBox = cb_ShuffleQuestions;
        temp_HP6CheckBox.setSelected(configSaxModel.getConfigSaxBoolean(potXmlTag, "shuffle-questions", "1"));
        // The separate-javascript-file flag is read under the exercise tag and defaults to off.
        temp_HP6CheckBox = cb_SeparateJsFile;
        temp_HP6CheckBox.setSelected(configSaxModel.getConfigSaxBoolean(potXmlTag, "separate-javascript-file", "0"));
        return true;
    }

    /*fromUIToSaxConfigSpecific*/
    boolean fromUIToSaxConfigSpecific(ConfigSaxModel configSaxModel, String potXmlTag) {
        temp_HP6TextField = (HP6TextField) pnl_CorrectIndicator.getComponent(HP6_TF_SLOT);
        configSaxModel.putConfigSaxValue("global", "correct-indicator", temp_HP6TextField.getText());
        temp_HP6TextField = (HP6TextField) pnl_IncorrectIndicator.getComponent(HP6_TF_SLOT);
        configSaxModel.putConfigSaxValue("global", "incorrect-indicator", temp_HP6TextField.getText());
        temp_HP6TextField = (HP6TextField) pnl_YourScoreIs.getComponent(HP6_TF_SLOT);
        configSaxModel.putConfigSaxValue("global", "your-score-is", temp_HP6TextField.getText());
        temp_HP6TextField = (HP6TextField) pnl_GuessCorrect.getComponent(HP6_TF_SLOT);
        configSaxModel.putConfigSaxValue(potXmlTag, "guess-correct", temp_HP6TextField.getText());
        temp_HP6TextField = (HP6TextField) pnl_GuessIncorrect.getComponent(HP6_TF_SLOT);
        configSaxModel.putConfigSaxValue(potXmlTag, "guess-incorrect", temp_HP6TextField.getText());
        temp_HP6TextField = (HP6TextField) pnl_CheckButtonCaption.getComponent(HP6_TF_SLOT);
        configSaxModel.putConfigSaxValue("global", "check-caption", temp_HP6TextField.getText());
        temp_HP6TextField = (HP6TextField) pnl_OkButtonCaption.getComponent(HP6_TF_SLOT);
        configSaxModel.putConfigSaxValue("global", "ok-caption", temp_HP6TextField.getText());
        temp_HP6TextField = (HP6TextField) pnl_DeleteCaption.getComponent(HP6_TF_SLOT);
        configSaxModel.putConfigSaxValue(potXmlTag, "delete-caption", temp_HP6TextField.getText());
        temp_HP6TextField = (HP6TextField) pnl_NextCaption.getComponent(HP6_TF_SLOT);
        configSaxModel.putConfigSaxValue(potXmlTag, "next-caption", temp_HP6TextField.getText());
        temp_HP6CheckBox = cb_ShowLimitedQuestions;
        configSaxModel.putConfigSaxBoolean(potXmlTag, "show-limited-questions", temp_HP6CheckBox.isSelected());
        // The number field's text is saved as typed, even when empty or when the limited-questions
        // box is off.
        temp_HP6TextField = (HP6TextField) pnl_ShowLimitedQuestions.getComponent(1);
        configSaxModel.putConfigSaxValue(potXmlTag, "questions-to-show", temp_HP6TextField.getText());
        temp_HP6CheckBox = cb_ShuffleQuestions;
        configSaxModel.putConfigSaxBoolean(potXmlTag, "shuffle-questions", temp_HP6CheckBox.isSelected());
        temp_HP6CheckBox = cb_SeparateJsFile;
        configSaxModel.putConfigSaxBoolean(potXmlTag, "separate-javascript-file", temp_HP6CheckBox.isSelected());
        // cb_IncludeCgi is stored under the "send-email" key of the exercise tag.
        temp_HP6CheckBox = cb_IncludeCgi;
        configSaxModel.putConfigSaxBoolean(potXmlTag, "send-email", temp_HP6CheckBox.isSelected());
        return true;
    }
}
