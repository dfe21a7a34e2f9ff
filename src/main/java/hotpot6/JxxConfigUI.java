/*
 * Builds a tabbed configuration dialog for an owner of type JxxUI and moves values between its
 * rows and the owner's ConfigSaxModel. The constructor lays out the shared rows in five tabs, plus
 * Open, Save As, OK and Cancel buttons. Subclasses add further rows and override the two Specific
 * hooks, which fromSaxToUIConfig and fromUIToSaxConfig call after the shared rows. Every row is a
 * small panel whose children are reached by position, so the fill and read code depends on the
 * slot order that the row builders fix. file_Config tracks the .cfg file shown in the owner's
 * status bar.
 */
package hotpot6;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.Box;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Shared base of the five configuration dialogs. It builds the tabs, the rows every exercise type
 * shares (titles, navigation buttons, timer, CGI) and the dialog buttons, which write the values
 * into the owner's ConfigSaxModel and load or save a .cfg file. Each subclass adds its own rows and
 * fills them in fromSaxToUIConfigSpecific / fromUIToSaxConfigSpecific.
 */
public class JxxConfigUI extends HP6Dialog {

	// Child index of the text field and of the checkbox in a row built by getHP6ConfigUIItemPanel.
	static final int HP6_TF_SLOT = 2;
	/**
	 * Slot 0 holds a checkbox only in type 2 rows and in the keypad row; in a type 1 row child 0
	 * is a label, so casting it to a checkbox fails.
	 */
	static final int HP6_CB_SLOT = 0;

	/**
	 * Instance initializers run after super(), so getOwner() already returns the frame passed to
	 * the constructor; the cast throws ClassCastException unless that frame is a JxxUI.
	 */
	JxxUI dlgOwner = (JxxUI) this.getOwner();
	/**
	 * Section name for the values that belong to this exercise type; the other values are stored
	 * under the literal section "global".
	 */
	String potXmlTag;
	// The file the current configuration came from, shown in the owner's status bar.
	File file_Config;

	/**
	 * One constraints object is reused for every tab, and gridx and gridy carry over from one
	 * block to the next, so each block must set the cells it relies on before adding.
	 */
	GridBagConstraints gbc = new GridBagConstraints();
	JTabbedPane tbpn_Config = new JTabbedPane();
	JPanel pnl_ConfigTitlesTab = new JPanel(new GridBagLayout());
	JPanel pnl_ConfigPromptsTab = new JPanel(new GridBagLayout());
	JPanel pnl_ConfigButtonsTab = new JPanel(new GridBagLayout());
	JPanel pnl_ConfigOtherAll = new JPanel(new GridBagLayout());
	JPanel pnl_ConfigCgiTab = new JPanel(new GridBagLayout());
	JPanel pnl_ConfigDialogButtons = new JPanel(new FlowLayout());
	HP6Button btn_ConfigOpen;
	HP6Button btn_ConfigSaveAs;
	HP6Button btn_ConfigOK;
	HP6Button btn_ConfigCancel;

	/**
	 * Scratch references for the fill and read methods; in the code here each one is assigned
	 * right before it is read.
	 */
	HP6TextField temp_HP6TextField;
	HP6CheckBox temp_HP6CheckBox;
	HP6CheckBoxControlsTextBox temp_HP6CheckBoxControlsTextBox;
	boolean temp_bool;
	String temp_String;

	// Rows of the shared part.
	JPanel pnl_ExerciseSubtitle;
	JPanel pnl_Instructions;
	JPanel pnl_TimesUp;
	JPanel pnl_NextExCaption;
	JPanel pnl_NextExUrl;
	JPanel pnl_ContentsCaption;
	JPanel pnl_ContentsUrl;
	JPanel pnl_BackCaption;
	JPanel pnl_IncludeTimer;
	JPanel pnl_FormmailUrl;
	JPanel pnl_Email;
	JPanel pnl_NamePlease;
	/**
	 * Plain checkboxes without a text field, added straight to their tabs rather than wrapped in a
	 * row panel, so they are reached through these fields instead of by child slot.
	 */
	HP6CheckBox cb_SeparateJsFile;
	HP6CheckBox cb_IncludeCgi;

	// Rows built by the subclasses.
	JPanel pnl_YourScoreIs;
	JPanel pnl_GuessCorrect;
	JPanel pnl_GuessIncorrect;
	JPanel pnl_CorrectIndicator;
	JPanel pnl_IncorrectIndicator;
	JPanel pnl_CorrectFirstTime;
	JPanel pnl_NextCorrectLetter;
	JPanel pnl_EnterAGuess;
	JPanel pnl_PartlyIncorrect;
	JPanel pnl_CorrectList;
	JPanel pnl_CluesAcross;
	JPanel pnl_CluesDown;
	JPanel pnl_ThisMuchCorrect;
	JPanel pnl_NextCorrectPart;
	JPanel pnl_ClickToAdd;
	JPanel pnl_ShowAlsoCorrect;
	JPanel pnl_CheckButtonCaption;
	JPanel pnl_OkButtonCaption;
	JPanel pnl_HintButtonCaption;
	JPanel pnl_EnterButtonCaption;
	JPanel pnl_ShowAnswerCaption;
	JPanel pnl_ShowAllQuestionsCaption;
	JPanel pnl_ShowOneByOneCaption;
	JPanel pnl_NextQCaption;
	JPanel pnl_LastQCaption;
	JPanel pnl_UndoButtonCaption;
	JPanel pnl_RestartButtonCaption;
	JPanel pnl_IncludeKeypad;
	JPanel pnl_ShowLimitedQuestions;
	JPanel pnl_ShortAnswerTriesOnHybridQ;
	GridBagLayout lom_ShowLimitedQuestions;
	HP6CheckBox cb_ShowLimitedQuestions;
	HP6CheckBox cb_ShuffleQuestions;
	HP6CheckBox cb_ShuffleAnswers;
	HP6CheckBox cb_ContinuousScoring;
	HP6CheckBox cb_CaseSensitive;
	HP6CheckBox cb_ShowAlsoCorrect;
	HP6CheckBox cb_ShowCorrectFirstTime;
	HP6CheckBox cb_IncludeClueList;
	HP6CheckBox cb_CapitalizeFirstLetter;

	/**
	 * Builds the shared part only; the subclass adds its rows and then calls fromSaxToUIConfig.
	 */
	public JxxConfigUI(Frame dlgOwnerIn, String titleIn, boolean modalIn, String potExtIn) {
		// super() must come first, because the field initializers, and dlgOwner with them, only
		// run after it has set the owner.
		super(dlgOwnerIn, titleIn, modalIn);
		potXmlTag = dlgOwner.potXmlTag;
		// ConfigSaxModel falls back to its default file when the one in the prefs is missing.
		file_Config = dlgOwner.prefsSaxModel.configFile;
		if (!file_Config.exists()) {
			file_Config = new File(dlgOwner.configSaxModel.str_Default);
		}
		// pack() sizes the dialog from the tabs built just before it; no values are filled in
		// here.
		jxxConfigUIInit(titleIn);
		pack();
	}

	void jxxConfigUIInit(String titleIn) {
		// Items built here are looked up under the window name all config windows share.
		setName("wd-config-shared");
		// The index argument of getComponentString is 0 for a text and 1 for a tooltip throughout
		// this class, and the last argument is the default text; here the key is
		// "wd-config-shared-title" with titleIn as the default.
		setTitle(dlgOwner.ifSaxModelNew.getComponentString(getName(), getName() + "-title", 0, titleIn));
		// Rows stretch to the tab width and stay at the top left; the insets give each row 5
		// pixels above and below and 20 at the sides.
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.weightx = 1.0d;
		gbc.insets = new Insets(5, 20, 5, 20);

//========== titles tab
		String str_Prompt = dlgOwner.ifSaxModelNew.getMessageString("msg-text");
		// Each row derives its component names from its xmlTag: "instructions" gives
		// pnl-instructions, lbl-instructions and tf-instructions, and those names are also the
		// keys for its texts.
		pnl_ExerciseSubtitle = getHP6ConfigUIItemPanel(dlgOwner, 1, "exercise-subtitle", str_Prompt,
			"Exercise subtitle", "Subtitle shown under the exercise title.");
		pnl_Instructions = getHP6ConfigUIItemPanel(dlgOwner, 1, "instructions", str_Prompt,
			"Instructions", "Instructions shown above the exercise.");
		pnl_TimesUp = getHP6ConfigUIItemPanel(dlgOwner, 1, "times-up", str_Prompt,
			"Time's up message", "Message shown when the timer runs out.");
		// gridx is set to 0 only here; the first add on the buttons tab and the adds on the other
		// and CGI tabs rely on column 0 still being in effect.
		gbc.gridx = 0;
		gbc.gridy = 0;
		pnl_ConfigTitlesTab.add(pnl_ExerciseSubtitle, gbc);
		gbc.gridy++;
		pnl_ConfigTitlesTab.add(pnl_Instructions, gbc);
		gbc.gridy++;
		pnl_ConfigTitlesTab.add(pnl_TimesUp, gbc);

//========== buttons tab, rows 0 to 2: navigation buttons
		str_Prompt = dlgOwner.ifSaxModelNew.getMessageString("msg-caption");
		// Type 2 rows put a checkbox in slot 0; fromSaxToUIConfig ties it to the include-next-ex,
		// include-contents and include-back booleans.
		pnl_NextExCaption = getHP6ConfigUIItemPanel(dlgOwner, 2, "next-ex-caption", str_Prompt,
			"Next exercise button", "Button that goes to the next exercise.");
		pnl_ContentsCaption = getHP6ConfigUIItemPanel(dlgOwner, 2, "contents-caption", str_Prompt,
			"Contents button", "Button that goes to the index page.");
		pnl_BackCaption = getHP6ConfigUIItemPanel(dlgOwner, 2, "back-caption", str_Prompt,
			"Back button", "Button that goes back to the previous page.");
		str_Prompt = dlgOwner.ifSaxModelNew.getMessageString("msg-text");
		pnl_NextExUrl = getHP6ConfigUIItemPanel(dlgOwner, 1, "next-ex-url", str_Prompt,
			"Next exercise URL", "Page that the next exercise button opens.");
		pnl_ContentsUrl = getHP6ConfigUIItemPanel(dlgOwner, 1, "contents-url", str_Prompt,
			"Contents URL", "Page that the contents button opens.");
		// Two columns: each caption is in column 0 and its target URL in column 1 of the same row.
		// The back button has no URL, so row 2 uses only column 0.
		gbc.gridy = 0;
		pnl_ConfigButtonsTab.add(pnl_NextExCaption, gbc);
		gbc.gridx = 1;
		pnl_ConfigButtonsTab.add(pnl_NextExUrl, gbc);
		gbc.gridy++;
		gbc.gridx = 0;
		pnl_ConfigButtonsTab.add(pnl_ContentsCaption, gbc);
		gbc.gridx = 1;
		pnl_ConfigButtonsTab.add(pnl_ContentsUrl, gbc);
		gbc.gridy++;
		gbc.gridx = 0;
		pnl_ConfigButtonsTab.add(pnl_BackCaption, gbc);

//========== other tab, rows 0 and 1: separate javascript file, timer
		cb_SeparateJsFile = new HP6CheckBox();
		cb_SeparateJsFile.setName("cb-separate-javascript-file");
		cb_SeparateJsFile.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(),
			cb_SeparateJsFile.getName(), 0, "Put the JavaScript in a separate file"));
		cb_SeparateJsFile.setToolTipText(dlgOwner.ifSaxModelNew.getComponentString(getName(),
			cb_SeparateJsFile.getName(), 1, "Check to write the exercise scripts to their own .js file."));
		// The timer is kept with the exercise data; the checkbox turns it on, the field holds the seconds.
		pnl_IncludeTimer = getHP6ConfigUIItemPanel(dlgOwner, 2, "include-timer",
			dlgOwner.ifSaxModelNew.getMessageString("msg-text"),
			"Include a timer (seconds)", "Number of seconds allowed for the exercise.");
		gbc.gridy = 0;
		pnl_ConfigOtherAll.add(cb_SeparateJsFile, gbc);
		gbc.gridy++;
		pnl_ConfigOtherAll.add(pnl_IncludeTimer, gbc);

//========== CGI tab
		cb_IncludeCgi = new HP6CheckBox();
		cb_IncludeCgi.setName("cb-send-email");
		cb_IncludeCgi.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(),
			cb_IncludeCgi.getName(), 0, "Send results by e-mail through a CGI script"));
		cb_IncludeCgi.setToolTipText(dlgOwner.ifSaxModelNew.getComponentString(getName(),
			cb_IncludeCgi.getName(), 1, "Check to send each student's score to the address below."));
		str_Prompt = dlgOwner.ifSaxModelNew.getMessageString("msg-text");
		pnl_FormmailUrl = getHP6ConfigUIItemPanel(dlgOwner, 1, "formmail-url", str_Prompt,
			"URL of the form mail script", "Address of the CGI script that sends the results.");
		pnl_Email = getHP6ConfigUIItemPanel(dlgOwner, 1, "email", str_Prompt,
			"E-mail address", "Address the results are sent to.");
		pnl_NamePlease = getHP6ConfigUIItemPanel(dlgOwner, 1, "name-please", str_Prompt,
			"Prompt for the student's name", "Message asking the student's name.");
		gbc.gridy = 0;
		pnl_ConfigCgiTab.add(cb_IncludeCgi, gbc);
		gbc.gridy++;
		pnl_ConfigCgiTab.add(pnl_FormmailUrl, gbc);
		gbc.gridy++;
		pnl_ConfigCgiTab.add(pnl_Email, gbc);
		gbc.gridy++;
		pnl_ConfigCgiTab.add(pnl_NamePlease, gbc);

		// Tabs appear in the order they are added; no rows are put in the prompts tab here, so it
		// holds only what a subclass adds.
		addConfigTab(pnl_ConfigTitlesTab, "tab-config-titles", "Titles/Instructions");
		addConfigTab(pnl_ConfigPromptsTab, "tab-config-prompts", "Prompts/Feedback");
		addConfigTab(pnl_ConfigButtonsTab, "tab-config-buttons", "Buttons");
		addConfigTab(pnl_ConfigOtherAll, "tab-config-other", "Other");
		addConfigTab(pnl_ConfigCgiTab, "tab-config-cgi", "CGI");

//========== dialog buttons
		btn_ConfigOpen = makeConfigButton("btn-config-open", "msg-open", null);
		btn_ConfigOpen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btn_ConfigOpen_actionPerformed();
			}
		});
		btn_ConfigSaveAs = makeConfigButton("btn-config-save-as", "msg-save-as", null);
		btn_ConfigSaveAs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btn_ConfigSaveAs_actionPerformed();
			}
		});
		btn_ConfigOK = makeConfigButton("btn-config-ok", "msg-ok", "msg-ok-tooltip");
		btn_ConfigOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btn_ConfigOK_actionPerformed();
			}
		});
		btn_ConfigCancel = makeConfigButton("btn-config-cancel", "msg-cancel", "msg-cancel-tooltip");
		btn_ConfigCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Cancel writes nothing back, so the model and the owner's timer keep the values
				// they had before the dialog was shown.
				setVisible(false);
			}
		});
		pnl_ConfigDialogButtons.add(btn_ConfigOpen);
		pnl_ConfigDialogButtons.add(btn_ConfigSaveAs);
		// A 40-pixel gap separates the file buttons from OK and Cancel.
		pnl_ConfigDialogButtons.add(Box.createHorizontalStrut(40));
		pnl_ConfigDialogButtons.add(btn_ConfigOK);
		pnl_ConfigDialogButtons.add(btn_ConfigCancel);
		// The tabs fill the centre and take any extra space, while the button strip keeps its
		// preferred height at the bottom.
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(tbpn_Config, BorderLayout.CENTER);
		getContentPane().add(pnl_ConfigDialogButtons, BorderLayout.SOUTH);
	}

	/**
	 * The tab's rows stay at the top of a scrolling pane.
	 */
	void addConfigTab(JPanel pnl_Tab, String str_TabName, String defaultText) {
		// BorderLayout gives NORTH only its preferred height, which is what holds the rows
		// together at the top; a tab taller than the pane scrolls. The tab title is looked up
		// under the window name in force at the call.
		JPanel pnl_Holder = new JPanel(new BorderLayout());
		pnl_Holder.add(pnl_Tab, BorderLayout.NORTH);
		tbpn_Config.addTab(dlgOwner.ifSaxModelNew.getComponentString(getName(), str_TabName, 0, defaultText),
			new JScrollPane(pnl_Holder));
	}

	HP6Button makeConfigButton(String str_Name, String str_MsgText, String str_MsgToolTip) {
		// The button texts come from message strings rather than component strings, so unlike the
		// rows they do not depend on the window name.
		HP6Button btn = new HP6Button();
		btn.setName(str_Name);
		btn.setHasValue(false);
		btn.setText(dlgOwner.ifSaxModelNew.getMessageString(str_MsgText));
		if (str_MsgToolTip != null) {
			btn.setToolTipText(dlgOwner.ifSaxModelNew.getMessageString(str_MsgToolTip));
		}
		return btn;
	}

	/**
	 * One labelled input row, laid out as InsertThingsUI.getHP6InsertThingsUIRow does: type 1 has
	 * the label at 0, type 2 a checkbox that enables the rest of the row; both have str_Prompt at 1
	 * and the text field at HP6_TF_SLOT. Texts are looked up under this window's current name.
	 */
	JPanel getHP6ConfigUIItemPanel(JxxUI dlgOwner, int panelType, String xmlTag, String str_Prompt,
			String defaultText, String defaultToolTip) {
		// Any panelType other than 2 gives the label layout. Row 0 spans both columns with the
		// label or checkbox. Row 1 has the prompt in column 0, which does not stretch, and the
		// text field in column 1, which takes all extra width. For "back-caption" with type 2 the
		// children are cb-back-caption, the unnamed prompt label and tf-back-caption.
		JPanel pnl = new JPanel(new GridBagLayout());
		pnl.setName("pnl-" + xmlTag);
		GridBagConstraints gbc_Row = new GridBagConstraints();
		gbc_Row.fill = GridBagConstraints.HORIZONTAL;
		gbc_Row.anchor = GridBagConstraints.NORTHWEST;
		gbc_Row.gridwidth = 2;
		gbc_Row.weightx = 1.0d;
		if (panelType == 2) {
			// The checkbox and the text field look up their tooltips under separate keys (cb-x and
			// tf-x, index 1), both falling back to the same defaultToolTip.
			HP6CheckBoxControlsTextBox cb = new HP6CheckBoxControlsTextBox();
			cb.setName("cb-" + xmlTag);
			cb.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(), cb.getName(), 0, defaultText));
			cb.setToolTipText(dlgOwner.ifSaxModelNew.getComponentString(getName(), cb.getName(), 1, defaultToolTip));
			pnl.add(cb, gbc_Row);
		} else {
			HP6Label lbl = new HP6Label();
			lbl.setName("lbl-" + xmlTag);
			lbl.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(), lbl.getName(), 0, defaultText));
			pnl.add(lbl, gbc_Row);
		}
		HP6Label lbl_Prompt = new HP6Label();
		// The prompt text is passed in ready-made rather than looked up per row, so every row
		// given the same str_Prompt shows the same prompt.
		lbl_Prompt.setHasValue(false);
		lbl_Prompt.setText(str_Prompt);
		lbl_Prompt.setBorder(InsertThingsUI.BRDR_5by20);
		HP6TextField tf = new HP6TextField();
		tf.setName("tf-" + xmlTag);
		tf.setToolTipText(dlgOwner.ifSaxModelNew.getComponentString(getName(), tf.getName(), 1, defaultToolTip));
		gbc_Row.gridy = 1;
		gbc_Row.gridwidth = 1;
		gbc_Row.weightx = 0.0d;
		pnl.add(lbl_Prompt, gbc_Row);
		gbc_Row.gridx = 1;
		gbc_Row.weightx = 1.0d;
		pnl.add(tf, gbc_Row);
		return pnl;
	}

	/**
	 * Keypad row: [0] include-keypad checkbox, [2] its label and [4] the keypad characters; the
	 * checkbox enables the rest of the row.
	 */
	JPanel makeIncludeKeypadPanel() {
		JPanel pnl = new JPanel(new GridBagLayout());
		pnl.setName("pnl-include-keypad");
		GridBagConstraints gbc_Row = new GridBagConstraints();
		gbc_Row.anchor = GridBagConstraints.NORTHWEST;
		gbc_Row.fill = GridBagConstraints.HORIZONTAL;
		HP6CheckBoxControlsTextBox cb = new HP6CheckBoxControlsTextBox();
		cb.setName("cb-include-keypad");
		cb.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(), cb.getName(), 0, "Include keypad"));
		cb.setToolTipText(dlgOwner.ifSaxModelNew.getComponentString(getName(), cb.getName(), 1,
			"Check to show buttons for typing special characters."));
		HP6Label lbl = new HP6Label();
		lbl.setName("lbl-keypad-characters");
		lbl.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(), lbl.getName(), 0, "Keypad characters"));
		HP6TextField tf = new HP6TextField();
		tf.setName("tf-keypad-characters");
		tf.setToolTipText(dlgOwner.ifSaxModelNew.getComponentString(getName(), tf.getName(), 1,
			"Characters to show on the keypad, besides those found in the answers."));
		// The checkbox spans the four cells of row 1: a 20-pixel strut, the label, a 5 by 20 gap
		// and the text field, of which only the text field takes extra width. The text field is
		// child 4, so HP6_TF_SLOT, which is 2, reaches the label instead.
		gbc_Row.gridwidth = 4;
		gbc_Row.weightx = 1.0d;
		pnl.add(cb, gbc_Row);
		gbc_Row.gridy = 1;
		gbc_Row.gridwidth = 1;
		gbc_Row.weightx = 0.0d;
		pnl.add(Box.createHorizontalStrut(20), gbc_Row);
		gbc_Row.gridx = 1;
		pnl.add(lbl, gbc_Row);
		gbc_Row.gridx = 2;
		pnl.add(Box.createRigidArea(new Dimension(5, 20)), gbc_Row);
		gbc_Row.gridx = 3;
		gbc_Row.weightx = 1.0d;
		pnl.add(tf, gbc_Row);
		return pnl;
	}

	/**
	 * Fills the whole dialog from the config model: the shared rows, then the subclass rows.
	 */
	boolean fromSaxToUIConfig(ConfigSaxModel configSaxModel) {
		// Each field is found by slot and cast, so a row built with another layout throws
		// ClassCastException here. Keys under potXmlTag depend on the exercise type, while those
		// under "global" are read from one section whatever the type.
		temp_HP6TextField = (HP6TextField) pnl_ExerciseSubtitle.getComponent(HP6_TF_SLOT);
		temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(potXmlTag, "exercise-subtitle", ""));
		temp_HP6TextField = (HP6TextField) pnl_Instructions.getComponent(HP6_TF_SLOT);
		temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(potXmlTag, "instructions", ""));
		temp_HP6TextField = (HP6TextField) pnl_TimesUp.getComponent(HP6_TF_SLOT);
		temp_HP6TextField.setText(configSaxModel.getConfigSaxValue("global", "times-up", ""));

		// updateConfigFromCB follows setSelected so the rest of the row takes the state of the
		// loaded boolean. The flags are read with "1" as the fallback argument, and the captions
		// with "Next", "Index" and "Back".
		temp_HP6CheckBoxControlsTextBox = (HP6CheckBoxControlsTextBox) pnl_NextExCaption.getComponent(HP6_CB_SLOT);
		temp_HP6CheckBoxControlsTextBox.setSelected(configSaxModel.getConfigSaxBoolean("global", "include-next-ex", "1"));
		temp_HP6CheckBoxControlsTextBox.updateConfigFromCB();
		temp_HP6TextField = (HP6TextField) pnl_NextExCaption.getComponent(HP6_TF_SLOT);
		temp_HP6TextField.setText(configSaxModel.getConfigSaxValue("global", "next-ex-caption", "Next"));
		temp_HP6TextField = (HP6TextField) pnl_NextExUrl.getComponent(HP6_TF_SLOT);
		temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(potXmlTag, "next-ex-url", ""));
		temp_HP6CheckBoxControlsTextBox = (HP6CheckBoxControlsTextBox) pnl_ContentsCaption.getComponent(HP6_CB_SLOT);
		temp_HP6CheckBoxControlsTextBox.setSelected(configSaxModel.getConfigSaxBoolean("global", "include-contents", "1"));
		temp_HP6CheckBoxControlsTextBox.updateConfigFromCB();
		temp_HP6TextField = (HP6TextField) pnl_ContentsCaption.getComponent(HP6_TF_SLOT);
		temp_HP6TextField.setText(configSaxModel.getConfigSaxValue("global", "contents-caption", "Index"));
		temp_HP6TextField = (HP6TextField) pnl_ContentsUrl.getComponent(HP6_TF_SLOT);
		temp_HP6TextField.setText(configSaxModel.getConfigSaxValue("global", "contents-url", ""));
		temp_HP6CheckBoxControlsTextBox = (HP6CheckBoxControlsTextBox) pnl_BackCaption.getComponent(HP6_CB_SLOT);
		temp_HP6CheckBoxControlsTextBox.setSelected(configSaxModel.getConfigSaxBoolean("global", "include-back", "1"));
		temp_HP6CheckBoxControlsTextBox.updateConfigFromCB();
		temp_HP6TextField = (HP6TextField) pnl_BackCaption.getComponent(HP6_TF_SLOT);
		temp_HP6TextField.setText(configSaxModel.getConfigSaxValue("global", "back-caption", "Back"));

		// The CGI checkbox is a field rather than a row, so it needs no slot lookup; it is read
		// from the exercise's own section with "0" as the fallback argument.
		temp_HP6CheckBox = cb_IncludeCgi;
		temp_HP6CheckBox.setSelected(configSaxModel.getConfigSaxBoolean(potXmlTag, "send-email", "0"));
		temp_HP6TextField = (HP6TextField) pnl_FormmailUrl.getComponent(HP6_TF_SLOT);
		temp_HP6TextField.setText(configSaxModel.getConfigSaxValue("global", "formmail-url", ""));
		temp_HP6TextField = (HP6TextField) pnl_Email.getComponent(HP6_TF_SLOT);
		temp_HP6TextField.setText(configSaxModel.getConfigSaxValue("global", "email", ""));
		temp_HP6TextField = (HP6TextField) pnl_NamePlease.getComponent(HP6_TF_SLOT);
		temp_HP6TextField.setText(configSaxModel.getConfigSaxValue("global", "name-please", ""));

		// The result is whatever the subclass hook returns; the version in this class returns
		// true.
		return fromSaxToUIConfigSpecific(configSaxModel);
	}

	/**
	 * Hook for the subclass rows; this version changes nothing, so a subclass without extra rows
	 * need not override it.
	 */
	boolean fromSaxToUIConfigSpecific(ConfigSaxModel configSaxModel) {
		return true;
	}

	/**
	 * Writes the whole dialog into the config model: the shared rows, then the subclass rows.
	 */
	boolean fromUIToSaxConfig(ConfigSaxModel configSaxModel) {
		// Mirror of fromSaxToUIConfig: each field is written back under the section and key it was
		// read from, and its text is passed on without any checks here.
		temp_HP6TextField = (HP6TextField) pnl_ExerciseSubtitle.getComponent(HP6_TF_SLOT);
		configSaxModel.putConfigSaxValue(potXmlTag, "exercise-subtitle", temp_HP6TextField.getText());
		temp_HP6TextField = (HP6TextField) pnl_Instructions.getComponent(HP6_TF_SLOT);
		configSaxModel.putConfigSaxValue(potXmlTag, "instructions", temp_HP6TextField.getText());
		temp_HP6TextField = (HP6TextField) pnl_TimesUp.getComponent(HP6_TF_SLOT);
		configSaxModel.putConfigSaxValue("global", "times-up", temp_HP6TextField.getText());

		// Only the checkbox's selected state goes into the boolean; the caption text below is
		// still written when the button is switched off.
		temp_HP6CheckBox = (HP6CheckBox) pnl_NextExCaption.getComponent(HP6_CB_SLOT);
		configSaxModel.putConfigSaxBoolean("global", "include-next-ex", temp_HP6CheckBox.isSelected());
		temp_HP6TextField = (HP6TextField) pnl_NextExCaption.getComponent(HP6_TF_SLOT);
		configSaxModel.putConfigSaxValue("global", "next-ex-caption", temp_HP6TextField.getText());
		temp_HP6TextField = (HP6TextField) pnl_NextExUrl.getComponent(HP6_TF_SLOT);
		configSaxModel.putConfigSaxValue(potXmlTag, "next-ex-url", temp_HP6TextField.getText());
		temp_HP6CheckBox = (HP6CheckBox) pnl_ContentsCaption.getComponent(HP6_CB_SLOT);
		configSaxModel.putConfigSaxBoolean("global", "include-contents", temp_HP6CheckBox.isSelected());
		temp_HP6TextField = (HP6TextField) pnl_ContentsCaption.getComponent(HP6_TF_SLOT);
		configSaxModel.putConfigSaxValue("global", "contents-caption", temp_HP6TextField.getText());
		temp_HP6TextField = (HP6TextField) pnl_ContentsUrl.getComponent(HP6_TF_SLOT);
		configSaxModel.putConfigSaxValue("global", "contents-url", temp_HP6TextField.getText());
		temp_HP6CheckBox = (HP6CheckBox) pnl_BackCaption.getComponent(HP6_CB_SLOT);
		configSaxModel.putConfigSaxBoolean("global", "include-back", temp_HP6CheckBox.isSelected());
		temp_HP6TextField = (HP6TextField) pnl_BackCaption.getComponent(HP6_TF_SLOT);
		configSaxModel.putConfigSaxValue("global", "back-caption", temp_HP6TextField.getText());

		temp_HP6TextField = (HP6TextField) pnl_FormmailUrl.getComponent(HP6_TF_SLOT);
		configSaxModel.putConfigSaxValue("global", "formmail-url", temp_HP6TextField.getText());
		temp_HP6TextField = (HP6TextField) pnl_Email.getComponent(HP6_TF_SLOT);
		configSaxModel.putConfigSaxValue("global", "email", temp_HP6TextField.getText());
		temp_HP6TextField = (HP6TextField) pnl_NamePlease.getComponent(HP6_TF_SLOT);
		configSaxModel.putConfigSaxValue("global", "name-please", temp_HP6TextField.getText());

		// send-email (cb_IncludeCgi) and separate-javascript-file are written by the subclass hooks.
		fromUIToSaxConfigSpecific(configSaxModel, potXmlTag);
		// The flag is set after the hook, so the model is marked unsaved whatever the subclass
		// part did; saveConfigFile clears it only after a successful write.
		configSaxModel.setConfigUnsaved(true);
		return true;
	}

	/**
	 * Hook for the subclass rows; it receives the same section name that the shared rows used.
	 */
	boolean fromUIToSaxConfigSpecific(ConfigSaxModel configSaxModel, String potXmlTag) {
		return true;
	}

	/**
	 * The timer row shows the timer of the owner's exercise data.
	 */
	void fromSaxToUITimer() {
		// The checkbox is on only for exactly "1", so null, "0" or any other string leave it off.
		temp_String = dlgOwner.fromSaxToUITimer("include-timer");
		temp_HP6CheckBoxControlsTextBox = (HP6CheckBoxControlsTextBox) pnl_IncludeTimer.getComponent(HP6_CB_SLOT);
		temp_HP6CheckBoxControlsTextBox.setSelected("1".equals(temp_String));
		temp_HP6CheckBoxControlsTextBox.updateConfigFromCB();
		temp_String = dlgOwner.fromSaxToUITimer("seconds");
		temp_HP6TextField = (HP6TextField) pnl_IncludeTimer.getComponent(HP6_TF_SLOT);
		// A missing or empty seconds value shows 60: null gives "60", while "90" stays "90".
		temp_HP6TextField.setText(temp_String == null || temp_String.equals("") ? "60" : temp_String);
	}

	void fromUIToSaxTimer() {
		// The owner gets "1" or "0" and the raw field text; no number check is made here, so
		// whatever was typed is passed on.
		temp_HP6CheckBox = (HP6CheckBox) pnl_IncludeTimer.getComponent(HP6_CB_SLOT);
		temp_HP6TextField = (HP6TextField) pnl_IncludeTimer.getComponent(HP6_TF_SLOT);
		dlgOwner.fromUIToSaxTimer(temp_HP6CheckBox.isSelected() ? "1" : "0", temp_HP6TextField.getText());
	}

	/**
	 * Runs before each showing: the fields follow the current config model and exercise data, so
	 * edits left by Cancel are dropped.
	 */
	void reInitUIDynamic() {
		// Both calls refill from stored data: the config from the owner's configSaxModel, which
		// Open and Save As also use, and the timer from the owner's exercise data.
		fromSaxToUIConfig(dlgOwner.configSaxModel);
		fromSaxToUITimer();
	}

	void updateConfigNameInStatus() {
		// The path is shown as the File was built, so a relative file shows a relative path.
		dlgOwner.lbl_StatusBar.setText(file_Config.getPath());
	}

	void btn_ConfigOK_actionPerformed() {
		// The config values reach the model first, then the timer goes to the owner, and only
		// after both does the dialog hide.
		fromUIToSaxConfig(dlgOwner.configSaxModel);
		fromUIToSaxTimer();
		setVisible(false);
	}

	void btn_ConfigOpen_actionPerformed() {
		// The chooser starts in the folder of the current config file, and HBSFileFilter with
		// "cfg" selects which files it lists.
		JFileChooser temp_FileChooser = new JFileChooser(file_Config);
		temp_FileChooser.setFileFilter(new HBSFileFilter("cfg"));
		temp_FileChooser.setDialogTitle(dlgOwner.ifSaxModelNew.getMessageString("msg-open"));
		if (temp_FileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			loadConfigFile(temp_FileChooser.getSelectedFile());
		}
	}

	/**
	 * Reads a .cfg file into the owner's config model (over the values already there) and shows it.
	 */
	boolean loadConfigFile(File file_In) {
		// init reads into the same model the dialog fills from, and a status of 0 means success.
		// Any other status returns false and leaves file_Config and the fields as they were; only
		// status 1 gets a message here.
		int statusInitConfig = dlgOwner.configSaxModel.init(file_In, potXmlTag);
		if (statusInitConfig != 0) {
			// A parse failure (2) has been reported by init() already.
			if (statusInitConfig == 1) {
				JOptionPane.showMessageDialog(this, dlgOwner.ifSaxModelNew.getMessageString("msg-open-file-failed")
					+ dlgOwner.ifSaxModelNew.crlf + file_In.getPath());
			}
			return false;
		}
		// The file is recorded only after a good load, so the status bar and the next chooser both
		// show it.
		file_Config = file_In;
		fromSaxToUIConfig(dlgOwner.configSaxModel);
		updateConfigNameInStatus();
		return true;
	}

	void btn_ConfigSaveAs_actionPerformed() {
		// The chooser starts in the folder of the current config file, as with Open.
		JFileChooser temp_FileChooser = new JFileChooser(file_Config);
		temp_FileChooser.setFileFilter(new HBSFileFilter("cfg"));
		temp_FileChooser.setDialogTitle(dlgOwner.ifSaxModelNew.getMessageString("msg-save-as"));
		if (temp_FileChooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File file_Out = temp_FileChooser.getSelectedFile();
		// The extension check ignores case: "quiz" becomes "quiz.cfg" and "Quiz.CFG" is kept, so
		// the overwrite question below asks about the file that is actually written.
		if (!file_Out.getName().toLowerCase().endsWith(".cfg")) {
			file_Out = new File(file_Out.getPath() + ".cfg");
		}
		if (file_Out.exists()) {
			int statusOverwrite = JOptionPane.showConfirmDialog(this,
				dlgOwner.ifSaxModelNew.getMessageString("msg-file-already-exists") + dlgOwner.ifSaxModelNew.crlf
				+ "'" + file_Out.getName() + "'" + dlgOwner.ifSaxModelNew.crlf
				+ dlgOwner.ifSaxModelNew.getMessageString("msg-confirm-overwrite"),
				"", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			// Only an explicit Yes goes on; No or closing the question cancels the save.
			if (statusOverwrite != JOptionPane.YES_OPTION) {
				return;
			}
		}
		saveConfigFile(file_Out);
	}

	/**
	 * Takes the dialog's values into the owner's config model and writes the model to a .cfg file.
	 */
	boolean saveConfigFile(File file_Out) {
		// The dialog's values go into the model before the write, even if OK was never pressed and
		// even if the write then fails. The timer row is not passed on here.
		ConfigSaxModel configSaxModel = dlgOwner.configSaxModel;
		fromUIToSaxConfig(configSaxModel);
		// The file content is the model's XML header, a line break and toXml(); a false result
		// from writeStringToFile means the write failed.
		if (!configSaxModel.writeStringToFile(configSaxModel.xmlHeader + configSaxModel.crlf + configSaxModel.toXml(), file_Out)) {
			JOptionPane.showMessageDialog(this, dlgOwner.ifSaxModelNew.getMessageString("msg-save-file-failed")
				+ dlgOwner.ifSaxModelNew.crlf + file_Out.getPath());
			return false;
		}
		// Only a good write clears the unsaved flag and makes file_Out the current config file.
		configSaxModel.setConfigUnsaved(false);
		file_Config = file_Out;
		updateConfigNameInStatus();
		return true;
	}
}
