/*
 * Builds the JMix settings dialog and copies its values between the dialog's widgets and a
 * ConfigSaxModel. The constructor runs jMixConfigUIInit to create the prompt and button-caption
 * panels and lay them out in two tabs. It then loads stored values through fromSaxToUIConfig and
 * sizes the window. fromSaxToUIConfigSpecific and fromUIToSaxConfigSpecific mirror each other:
 * each key is read from and written to the same section, either the exercise tag or "global", so a
 * key added to one must be added to the other. Both methods use the shared temp_HP6TextField and
 * temp_HP6CheckBox fields as scratch slots.
 */
package hotpot6;

import java.awt.Frame;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Settings dialog for JMix exercises.
 */
public class JMixConfigUI extends JxxConfigUI implements FocusListener {

    // constructor
    public JMixConfigUI(Frame frame, String title, boolean modal, String potExtIn) {
	    // The superclass constructor must run first because the lines below use fields this class
	    // does not declare, such as dlgOwner, gbc and the tab panels.
	    super(frame, title, modal, potExtIn);
	    
	    try	{
	    	// The cast throws ClassCastException if the owner is not a JMixUI; the catch below
	    	// then handles it, and the dialog is left without its panels or loaded values.
	    	dlgOwner = (JMixUI)dlgOwner;

	    	// establish default sizes and some labels for instructions
	        jMixConfigUIInit(potExtIn);
	        // Values are loaded only after jMixConfigUIInit has created the panels, because
	        // fromSaxToUIConfigSpecific dereferences those panel fields.
	        fromSaxToUIConfig(dlgOwner.configSaxModel);
	        pack();
	        // pack() lays out the components first, and setSize then replaces the packed size with
	        // a fixed 800 by 600 window.
	        setSize(800, 600);
	        }
	    catch (Exception ex)
	    	{
	    	// A failure during construction is reported and printed but not rethrown, so the
	    	// caller still gets a dialog that may be only partly built.
	    	dlgOwner.configSaxModel.writeErrorReport("JMixConfigUI()" + dlgOwner.configSaxModel.crlf + ex.toString() + dlgOwner.configSaxModel.crlf + ex.getMessage());
	        ex.printStackTrace();
	    	}       
    }

	// ==========================================================================
	// --- FocusListener ---
	// ==========================================================================
	public void focusLost(FocusEvent focusEvent)
		{
		}
	
	/**
	 * Both focus handlers are empty, so focus changes cause no action here.
	 */
	public void focusGained(FocusEvent focusEvent)
		{
		}


	/**
	 * initialize dialog box.
	 * jMixConfigUIInit() continues dialog initialization within constructor.
	 */    
    void jMixConfigUIInit(String potExtIn) throws Exception
        {
        // The name must be set before the checkbox below gets its label, because
        // getComponentString uses getName() as its lookup key.
        setName("wd-config-jmix");
    	// -------------------------------------------------
    	// "label" tab...
    	// -------------------------------------------------
    	String str_Prompt = dlgOwner.ifSaxModelNew.getMessageString("msg-text");
        // Panels built with 1 are read only at HP6_TF_SLOT in the load and save methods. Panels
        // built with 2, such as show-also-correct, are also read at HP6_CB_SLOT, so a change to
        // this argument must be matched there.
        pnl_GuessCorrect = getHP6ConfigUIItemPanel
            (dlgOwner, 1, "guess-correct", str_Prompt,
            	"Guess Correct", "Message to tell student guess is correct.");
        pnl_GuessIncorrect = getHP6ConfigUIItemPanel
            (dlgOwner, 1, "guess-incorrect", str_Prompt,
            	"Guess Incorrect", "Message to tell student guess is incorrect.");
        pnl_ThisMuchCorrect = getHP6ConfigUIItemPanel
        	(dlgOwner, 1, "this-much-correct", str_Prompt,
        		"This much of your answer is correct","Message that tells student that part of their answer is correct.");
        pnl_NextCorrectPart = getHP6ConfigUIItemPanel
        	(dlgOwner, 1, "next-correct-part", str_Prompt,
        		"Next correct part", "Message that introduces next correct part of the answer.");
        pnl_ClickToAdd = getHP6ConfigUIItemPanel
        	(dlgOwner, 1, "click-to-add", str_Prompt,
        		"Click to add", "Message that causes item to be added to answer.");
        pnl_YourScoreIs = getHP6ConfigUIItemPanel
	    	(dlgOwner, 1, "your-score-is", str_Prompt,
	    		"Your score is", "Message that introduces current score.");
        pnl_ShowAlsoCorrect = getHP6ConfigUIItemPanel
        	(dlgOwner, 2, "show-also-correct", str_Prompt,
        		"Other Correct Answers", "Message that introduces other correct answers.");
        // This checkbox is not wrapped in a prompt panel, so the load and save methods use the
        // field directly instead of looking it up by slot.
        cb_CapitalizeFirstLetter = new HP6CheckBox();
	    cb_CapitalizeFirstLetter.setName("cb-always-capitalize-first");
	    // Index 0 fetches the label text and index 1 the tooltip, each falling back to the English
	    // default given as the last argument.
	    cb_CapitalizeFirstLetter.setText
	    	(dlgOwner.ifSaxModelNew.getComponentString
	    		(getName(), cb_CapitalizeFirstLetter.getName(), 0, "Always capitalize first letter"));
	    cb_CapitalizeFirstLetter.setToolTipText
	    	(dlgOwner.ifSaxModelNew.getComponentString
	    		(getName(), cb_CapitalizeFirstLetter.getName(), 1, "Check to force first letter of first item to always be capitalized."));
 
	    // gbc is a shared constraints object, so its size and position are set explicitly before
	    // this tab is filled.
	    gbc.gridwidth = 1;
        gbc.gridheight = 1;
//      add each component that will go in this tab.
    	gbc.gridx = 0;
    	// Rows advance by one per component: the seven prompt panels take rows 0 to 6 of column 0,
    	// and the capitalize checkbox lands on row 7.
    	gbc.gridy = 0;
        pnl_ConfigPromptsTab.add(pnl_GuessCorrect, gbc);
        ++gbc.gridy;
        pnl_ConfigPromptsTab.add(pnl_GuessIncorrect, gbc);
        ++gbc.gridy;
        pnl_ConfigPromptsTab.add(pnl_ThisMuchCorrect, gbc);
        ++gbc.gridy;
        pnl_ConfigPromptsTab.add(pnl_NextCorrectPart, gbc);
        ++gbc.gridy;
        pnl_ConfigPromptsTab.add(pnl_ClickToAdd, gbc);
        ++gbc.gridy;
        pnl_ConfigPromptsTab.add(pnl_YourScoreIs, gbc);
        ++gbc.gridy;
        pnl_ConfigPromptsTab.add(pnl_ShowAlsoCorrect, gbc);
        ++gbc.gridy;
        pnl_ConfigPromptsTab.add(cb_CapitalizeFirstLetter, gbc);

        // -------------------------------------------------
    	// "Buttons" tab...
    	// -------------------------------------------------
	    str_Prompt = dlgOwner.ifSaxModelNew.getMessageString("msg-caption");
        // Check and OK are built with 1 and carry only a caption. Hint, undo and restart are built
        // with 2 and also carry the include checkbox read at HP6_CB_SLOT.
        pnl_CheckButtonCaption = getHP6ConfigUIItemPanel
        	(dlgOwner, 1, "check-caption", str_Prompt,
				"Check button", "Check button checks students guess against answer key.");
        pnl_OkButtonCaption = getHP6ConfigUIItemPanel
    		(dlgOwner, 1, "ok-caption", str_Prompt,
				"Ok button", "Ok button hides feedback.");        
        pnl_HintButtonCaption = getHP6ConfigUIItemPanel
        	(dlgOwner, 2, "hint-caption", str_Prompt,
				"Hint button", "Hint button shows next correct item.");        
        pnl_UndoButtonCaption = getHP6ConfigUIItemPanel
        	(dlgOwner, 2, "undo-caption", str_Prompt,
				"Undo button", "Undo button undoes last move.");        
        pnl_RestartButtonCaption = getHP6ConfigUIItemPanel
        	(dlgOwner, 2, "restart-caption", str_Prompt,
				"Restart button", "Restart button starts exercise over.");        	
	    // These values are reset because gbc still holds gridy 7 from the prompts tab; each
	    // caption panel spans two grid columns.
	    gbc.gridwidth = 2;
        gbc.gridheight = 1;
//      add each component that will go in this tab.
        gbc.gridx = 0;
    	// Starting at row 3 leaves rows 0 to 2 of the buttons tab free, and the five panels fill
    	// rows 3 to 7.
    	gbc.gridy = 3;
        pnl_ConfigButtonsTab.add(pnl_CheckButtonCaption, gbc);
        ++gbc.gridy;
        pnl_ConfigButtonsTab.add(pnl_OkButtonCaption, gbc);
        ++gbc.gridy;
        pnl_ConfigButtonsTab.add(pnl_HintButtonCaption, gbc);
        ++gbc.gridy;
        pnl_ConfigButtonsTab.add(pnl_UndoButtonCaption, gbc);
        ++gbc.gridy;
        pnl_ConfigButtonsTab.add(pnl_RestartButtonCaption, gbc);
        // pack() runs after both tabs are filled so the preferred sizes include the new panels.
        pack();
        }
    
    /**
     * Each widget is filled from the model, falling back to the default given as the last
     * argument. Exercise-specific keys use the inherited potXmlTag field as their section, and
     * shared keys use "global". Always returns true.
     */
    boolean fromSaxToUIConfigSpecific(ConfigSaxModel configSaxModel)
    	{
	    temp_HP6TextField = (HP6TextField)pnl_GuessCorrect.getComponent(HP6_TF_SLOT);
	    temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(potXmlTag, "guess-correct", "Correct"));
	    temp_HP6TextField = (HP6TextField)pnl_GuessIncorrect.getComponent(HP6_TF_SLOT);
	    temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(potXmlTag, "guess-incorrect", "Incorrect"));
	    temp_HP6TextField = (HP6TextField)pnl_ThisMuchCorrect.getComponent(HP6_TF_SLOT);
	    temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(potXmlTag, "this-much-correct", "This much correct:"));
	    temp_HP6TextField = (HP6TextField)pnl_NextCorrectPart.getComponent(HP6_TF_SLOT);
	    temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(potXmlTag, "next-correct-part", "Next correct part is:"));
	    temp_HP6TextField = (HP6TextField)pnl_ClickToAdd.getComponent(HP6_TF_SLOT);
	    temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(potXmlTag, "click-to-add", "Click to add a word"));
	    temp_HP6TextField = (HP6TextField)pnl_YourScoreIs.getComponent(HP6_TF_SLOT);
	    // your-score-is is read from "global", unlike the other messages on the prompts tab.
	    temp_HP6TextField.setText(configSaxModel.getConfigSaxValue("global", "your-score-is", "Your score is:"));
	    // The show-also-correct panel splits its state: its checkbox is read from "global", while
	    // its text uses the key "also-correct" under the exercise tag.
	    temp_HP6CheckBox = (HP6CheckBox)pnl_ShowAlsoCorrect.getComponent(HP6_CB_SLOT);
	    temp_HP6CheckBox.setSelected(configSaxModel.getConfigSaxBoolean("global", "show-also-correct", "0"));
	    temp_HP6TextField = (HP6TextField)pnl_ShowAlsoCorrect.getComponent(HP6_TF_SLOT);
	    temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(potXmlTag, "also-correct", "Also correct:"));
	    temp_HP6CheckBox = cb_CapitalizeFirstLetter;
	    temp_HP6CheckBox.setSelected(configSaxModel.getConfigSaxBoolean(potXmlTag, "capitalize-first-letter", "0"));
	    temp_HP6TextField = (HP6TextField)pnl_CheckButtonCaption.getComponent(HP6_TF_SLOT);
	    temp_HP6TextField.setText(configSaxModel.getConfigSaxValue("global", "check-caption", "Check"));
	    temp_HP6TextField = (HP6TextField)pnl_OkButtonCaption.getComponent(HP6_TF_SLOT);
	    temp_HP6TextField.setText(configSaxModel.getConfigSaxValue("global", "ok-caption", "OK"));
	    temp_HP6TextField = (HP6TextField)pnl_HintButtonCaption.getComponent(HP6_TF_SLOT);
	    temp_HP6TextField.setText(configSaxModel.getConfigSaxValue("global", "hint-caption", "Hint"));
	    // The include flags for hint, undo and restart live under the exercise tag, while the
	    // matching captions live under "global".
	    temp_HP6CheckBox = (HP6CheckBox)pnl_HintButtonCaption.getComponent(HP6_CB_SLOT);
		temp_HP6CheckBox.setSelected(configSaxModel.getConfigSaxBoolean(potXmlTag,"include-hint", "0"));
	    temp_HP6TextField = (HP6TextField)pnl_UndoButtonCaption.getComponent(HP6_TF_SLOT);
	    temp_HP6TextField.setText(configSaxModel.getConfigSaxValue("global", "undo-caption", "Undo"));
	    temp_HP6CheckBox = (HP6CheckBox)pnl_UndoButtonCaption.getComponent(HP6_CB_SLOT);
		temp_HP6CheckBox.setSelected(configSaxModel.getConfigSaxBoolean(potXmlTag,"include-undo", "0"));
	    temp_HP6TextField = (HP6TextField)pnl_RestartButtonCaption.getComponent(HP6_TF_SLOT);
	    temp_HP6TextField.setText(configSaxModel.getConfigSaxValue("global", "restart-caption", "Restart"));
	    temp_HP6CheckBox = (HP6CheckBox)pnl_RestartButtonCaption.getComponent(HP6_CB_SLOT);
		temp_HP6CheckBox.setSelected(configSaxModel.getConfigSaxBoolean(potXmlTag,"include-restart", "0"));
	    // cb_SeparateJsFile is an inherited checkbox, read here together with the JMix settings.
	    temp_HP6CheckBox = cb_SeparateJsFile;
		temp_HP6CheckBox.setSelected(configSaxModel.getConfigSaxBoolean(potXmlTag,"separate-javascript-file", "0"));
		return true;
    	}

    /**
     * Writes widget values back in the same order and to the same sections that
     * fromSaxToUIConfigSpecific reads them, using the potXmlTag parameter rather than the field.
     * For example, the restart caption goes to global restart-caption and its checkbox to
     * include-restart under the given tag. Always returns true.
     */
    boolean fromUIToSaxConfigSpecific(ConfigSaxModel configSaxModel, String potXmlTag)
    	{
	    temp_HP6TextField = (HP6TextField)pnl_GuessCorrect.getComponent(HP6_TF_SLOT);
	    configSaxModel.putConfigSaxValue(potXmlTag, "guess-correct", temp_HP6TextField.getText());
	    temp_HP6TextField = (HP6TextField)pnl_GuessIncorrect.getComponent(HP6_TF_SLOT);
	    configSaxModel.putConfigSaxValue(potXmlTag, "guess-incorrect", temp_HP6TextField.getText());
	    temp_HP6TextField = (HP6TextField)pnl_ThisMuchCorrect.getComponent(HP6_TF_SLOT);
	    configSaxModel.putConfigSaxValue(potXmlTag, "this-much-correct", temp_HP6TextField.getText());
	 	temp_HP6TextField = (HP6TextField)pnl_NextCorrectPart.getComponent(HP6_TF_SLOT);
	   	configSaxModel.putConfigSaxValue(potXmlTag, "next-correct-part", temp_HP6TextField.getText());
	    temp_HP6TextField = (HP6TextField)pnl_ClickToAdd.getComponent(HP6_TF_SLOT);
	    configSaxModel.putConfigSaxValue(potXmlTag, "click-to-add", temp_HP6TextField.getText());
	    temp_HP6TextField = (HP6TextField)pnl_YourScoreIs.getComponent(HP6_TF_SLOT);
	    configSaxModel.putConfigSaxValue("global", "your-score-is", temp_HP6TextField.getText());
	    temp_HP6CheckBox = (HP6CheckBox)pnl_ShowAlsoCorrect.getComponent(HP6_CB_SLOT);
	    configSaxModel.putConfigSaxBoolean("global", "show-also-correct", temp_HP6CheckBox.isSelected());
	    temp_HP6TextField = (HP6TextField)pnl_ShowAlsoCorrect.getComponent(HP6_TF_SLOT);
	    configSaxModel.putConfigSaxValue(potXmlTag, "also-correct", temp_HP6TextField.getText());
	    temp_HP6CheckBox = cb_CapitalizeFirstLetter;
	    configSaxModel.putConfigSaxBoolean(potXmlTag, "capitalize-first-letter", temp_HP6CheckBox.isSelected());
	    temp_HP6TextField = (HP6TextField)pnl_CheckButtonCaption.getComponent(HP6_TF_SLOT);
	    configSaxModel.putConfigSaxValue("global", "check-caption", temp_HP6TextField.getText());
	    temp_HP6TextField = (HP6TextField)pnl_OkButtonCaption.getComponent(HP6_TF_SLOT);
	    configSaxModel.putConfigSaxValue("global", "ok-caption", temp_HP6TextField.getText());
	    temp_HP6TextField = (HP6TextField)pnl_HintButtonCaption.getComponent(HP6_TF_SLOT);
	    configSaxModel.putConfigSaxValue("global", "hint-caption", temp_HP6TextField.getText());
	    temp_HP6CheckBox = (HP6CheckBox)pnl_HintButtonCaption.getComponent(HP6_CB_SLOT);
		configSaxModel.putConfigSaxBoolean(potXmlTag,"include-hint", temp_HP6CheckBox.isSelected());
	    temp_HP6TextField = (HP6TextField)pnl_UndoButtonCaption.getComponent(HP6_TF_SLOT);
	    configSaxModel.putConfigSaxValue("global", "undo-caption", temp_HP6TextField.getText());
	    temp_HP6CheckBox = (HP6CheckBox)pnl_UndoButtonCaption.getComponent(HP6_CB_SLOT);
		configSaxModel.putConfigSaxBoolean(potXmlTag,"include-undo", temp_HP6CheckBox.isSelected());
	    temp_HP6TextField = (HP6TextField)pnl_RestartButtonCaption.getComponent(HP6_TF_SLOT);
	    configSaxModel.putConfigSaxValue("global", "restart-caption", temp_HP6TextField.getText());
	    temp_HP6CheckBox = (HP6CheckBox)pnl_RestartButtonCaption.getComponent(HP6_CB_SLOT);
		configSaxModel.putConfigSaxBoolean(potXmlTag,"include-restart", temp_HP6CheckBox.isSelected());
	    temp_HP6CheckBox = cb_SeparateJsFile;
		configSaxModel.putConfigSaxBoolean(potXmlTag,"separate-javascript-file", temp_HP6CheckBox.isSelected());
	    // The send-email flag is written here; JxxConfigUI.fromSaxToUIConfig reads it back into
	    // cb_IncludeCgi.
	    temp_HP6CheckBox = cb_IncludeCgi;
		configSaxModel.putConfigSaxBoolean(potXmlTag,"send-email", temp_HP6CheckBox.isSelected());
		return true;
    	}
    
}
