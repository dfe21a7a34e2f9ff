package hotpot6;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

/**
 * Editor window for JCloze exercises. The exercise text lives in the styled document of
 * HbsJclExPanel, where each gap is a red run; al_ExItems holds one JClozeExerciseItem per gap, in
 * document order (answer 0 is the gap word, answers 1.. the alternatives, plus a clue).
 * jxxSaxModel is replaced whenever data is opened or created, so read it fresh.
 */
public class JClozeUI extends JxxUI implements FocusListener {
	JClozeSaxModel jxxSaxModel;

	/**
	 * Field initializers run before the constructor body, so HbsJclExPanel receives this window
	 * while jxxSaxModel is still null.
	 */
	HbsJclExPanel pnl_EditExSpecific = new HbsJclExPanel(this);

	JClozeMoreUI dlg_JClozeMoreUI;

	/**
	 * Order matters. configSaxModel must exist before JClozeConfigUI, which reads it in its
	 * constructor. jClozeUIInit needs jxxSaxModel.dataFile for the title. dlg_JClozeMoreUI stays
	 * null until it is created below, so fromUItoExSaxSpecific checks for null.
	 */
	public JClozeUI() {
		super("jcloze");
		try {
			potExt = "jcl";
			potXmlTag = "jcloze";
			jxxSaxModel = new JClozeSaxModel(this);
			jxxSaxModel.b_showMsgOnError = true;
			configSaxModel = new ConfigSaxModel(prefsSaxModel.configFile, potXmlTag, this);
			jClozeUIInit(); //local initializations
			dlg_Config = new JClozeConfigUI(this, "Configuration Window", true, jxxSaxModel.getPotExt());
			dlg_JClozeMoreUI = new JClozeMoreUI(this, true);
			dlg_Config.updateConfigNameInStatus();
			dlg_Interface = new ChangeInterfaceUI(this, "Change Interface Window", true, jxxSaxModel.getPotExt());
			this.setSize(800, 600);
			this.validate();
		}//end try
		catch (Exception e) {
			jxxSaxModel.writeErrorReport("JClozeUI()" + jxxSaxModel.crlf + e.toString());
		}
	}//end constructor

	public JClozeUI(HotPotatoes6 hotPotatoes6In) {
		// Runs the full constructor first, so hotpotChooser is still null throughout construction.
		this();
		hotpotChooser = hotPotatoes6In;
	}//end constructor

	private void jClozeUIInit() throws Exception {
		this.setTitle("JCloze:" + jxxSaxModel.dataFile.getPath());
		mnbr_JxxMenuBar.setName("menubar-jcloze-main"); //inform Super
		mn_Export.add(mnit_CreateV6PageText);
		mn_Export.add(mnit_CreateV6WebCT);
		//no Manage menu: HbsJclExPanel hides it
		pnl_EditExercise.add(pnl_EditExSpecific, BorderLayout.CENTER);
		ta_ExerciseTitle.grabFocus();
	}//end jClozeUIInit()

	void btn_NewExercise_actionPerformed(ActionEvent e) {
		handleNewData();
	}//end btn_NewExercise_actionPerformed

	void mnit_NewEx_actionPerformed(ActionEvent e) {
		handleNewData();
	}//end mnit_NewEx_actionPerformed

	void btn_OpenExercise_actionPerformed(ActionEvent e) {
		handleOpenData();
	}//end btn_OpenExercise_actionPerformed()

	void mnit_OpenEx_actionPerformed(ActionEvent e) {
		handleOpenData();
	}//end mnit_OpenEx_actionPerformed

	void btn_SaveExercise_actionPerformed(ActionEvent e) {
		handleSaveData(jxxSaxModel);
	}//end btn_SaveExercise_actionPerformed

	void mnit_SaveEx_actionPerformed(ActionEvent e) {
		handleSaveData(jxxSaxModel);
	}//end mnit_SaveEx_actionPerformed

	void btn_SaveAsExercise_actionPerformed(ActionEvent e) {
		handleSaveAsData(jxxSaxModel);
	}//end btn_SaveAsExercise_actionPerformed

	void mnit_SaveAsEx_actionPerformed(ActionEvent e) {
		handleSaveAsData(jxxSaxModel);
	}//end mnit_SaveAsEx_actionPerformed

	void mnit_ReadingText_actionPerformed(ActionEvent e) {
		handleReadingTextUI(jxxSaxModel);
	}//end mnit_ReadingText_actionPerformed

	void btn_ReadingText_actionPerformed(ActionEvent e) {
		handleReadingTextUI(jxxSaxModel);
	}//end btn_ReadingText_actionPerformed

	void mnit_Metadata_actionPerformed(ActionEvent e) {
		handleMetadataUI(jxxSaxModel);
	}//end mnit_Metadata_actionPerformed

	void btn_MakeExercise_actionPerformed(ActionEvent e) {
		// exType 0 takes the web page path of handleCreateExercise; 1 is text output and 3 is
		// WebCT.
		jxxSaxModel.exType = 0;
		handleCreateExercise(jxxSaxModel);
	}//end btn_MakeExercise_actionPerformed()

	void mnit_CreateV6Page_actionPerformed(ActionEvent e) {
		jxxSaxModel.exType = 0;
		handleCreateExercise(jxxSaxModel);
	}//end mnit_CreateV6Page_actionPerformed

	void mnit_CreateV6PageText_actionPerformed(ActionEvent e) {
		jxxSaxModel.exType = 1;
		handleCreateExercise(jxxSaxModel);
	}//end mnit_CreateV6PageText_actionPerformed

	void mnit_CreateV6WebCT_actionPerformed(ActionEvent e) {
		jxxSaxModel.exType = 3;
		handleCreateExercise(jxxSaxModel);
	}//end mnit_CreateV6WebCT_actionPerformed

	void mnit_Exit_actionPerformed(ActionEvent e) {
		doQuitJxx(jxxSaxModel);
	}//end mnit_Exit_actionPerformed()

	void btn_InsertImage_actionPerformed(ActionEvent e) {
		mnit_InsertImage_actionPerformed(e);
	}//end btn_InsertImage_actionPerformed()

	void mnit_InsertImage_actionPerformed(ActionEvent e) {
		// Images and links need a saved data file. Tables and objects below have no such check.
		if (isDataFileTheDefault()) {
			String strMsg1 = ifSaxModelNew.getMessageString("msg-save-data-first");
			JOptionPane.showMessageDialog(null, strMsg1);
		}//end if()
		else {
			new InsertImageUI(this);
		}//end else
	}//end mnit_InsertImage_actionPerformed()

	void btn_InsertLink_actionPerformed(ActionEvent e) {
		mnit_InsertLink_actionPerformed(e);
	}//end btn_InsertLink_actionPerformed()

	void mnit_InsertLink_actionPerformed(ActionEvent e) {
		if (isDataFileTheDefault()) {
			String strMsg1 = ifSaxModelNew.getMessageString("msg-save-data-first");
			JOptionPane.showMessageDialog(null, strMsg1);
		}//end if()
		else {
			new InsertLinkUI(this);
		}//end else
	}//end mnit_InsertLink_actionPerformed()

	void mnit_InsertTable_actionPerformed(ActionEvent e) {
		new InsertTableUI(this);
	}//end mnit_InsertTable_actionPerformed()

	void mnit_InsertObject_actionPerformed(ActionEvent e) {
		new InsertObjectUI(this);
	}//end mnit_InsertObject_actionPerformed()

	File getDataFile() {return jxxSaxModel.dataFile;}

	void handleNewData() {
		// Goes ahead only when the handling of old, possibly unsaved data returns true.
		boolean isNewDataDone = this.handleOldDataFirst(jxxSaxModel, jxxSaxModel.isDataUnsaved());
		if (isNewDataDone)
			isNewDataDone = this.doNewDataRequest();
	}//end handleNewData()

	void handleOpenData() {
		handleOpenData(jxxSaxModel, configSaxModel);
	}//end handleOpenData()

	//recent Data handling
	void mnit_RecentData_actionPerformed(int whichSlot) {
		try {
			// Slots are 1-based: slot 1 is index 0. A bad slot or a null entry throws, and the
			// Throwable is caught and only printed.
			File file_Temp = (File) prefsSaxModel.v_RecentDataFiles.get(whichSlot-1);
			boolean isNewDataDone = this.handleOldDataFirst(jxxSaxModel, jxxSaxModel.isDataUnsaved());
			// A recent file that no longer exists does nothing after the old data has been
			// handled.
			if (isNewDataDone && file_Temp.exists()) {
				// a new model, because fromDataFileToSaxSpecific appends to v_PlainTexts
				this.jxxSaxModel = new JClozeSaxModel(this, file_Temp);
				jxxSaxModel.recentDataOpenFile = jxxSaxModel.dataFile;
				doOpenDataRequest(jxxSaxModel, configSaxModel);
				this.setTitle("" + this.potXmlTag + ": " + jxxSaxModel.dataFile.getPath());
			}//end if most
		}//end try
		catch (Throwable e) {
			e.printStackTrace();
		}//end catch
	}//mnit_RecentData_actionPerformed

	//newData handling
	boolean doNewDataRequest() {  //true is success; false is failure
		// A new exercise is named unnamed.<potExt> in the current file's folder, for example
		// /work/a.jcl becomes /work/unnamed.jcl. Always returns true.
		File f_Temp = jxxSaxModel.dataFile;
		if (f_Temp != null) {
			f_Temp = new File(f_Temp.getParent() + System.getProperty("file.separator")
			                  + "unnamed." + potExt);
			this.jxxSaxModel = new JClozeSaxModel(this, f_Temp);  //inits ex artifacts
		}//end first if
		else {
			jxxSaxModel = new JClozeSaxModel(this);
		}//end not a new file
		resetMiscInterfaceItems();
		return true;
	}//end doNewDataRequest()

	//service methods
	void openConfigWindow() {
		// Refreshes the dialog contents before showing it; the dialog was created modal.
		dlg_Config.reInitUIDynamic();
		dlg_Config.show();
	} //end openConfigWindow()

	void tf_jxxExTitle_focusLost(FocusEvent e) {
		this.fromUItoExSaxShared(jxxSaxModel);
	}//end tf_jxxExTitle_focusLost

	/**
	 * Writes back only when the user edited the text or the gap details, not while
	 * fromExSaxToUISpecific is filling them.
	 */
	void object_JCloze_focusLost() {
		if ( !this.isReadingFromSaxToUI()) {
			jxxSaxModel.dataUnsaved = true;
			fromUItoExSaxSpecific(jxxSaxModel);
		} //end if
	}//end object_JCloze_focusLost()

	void fromUIToSaxTimer(String str_Incl, String str_Seconds) {
		jxxSaxModel.ht_ExTimer.put("include-timer", str_Incl);
		jxxSaxModel.ht_ExTimer.put("seconds", str_Seconds);
	} //end fromUIToSaxTimer()

	String fromSaxToUITimer(String str_WhichField) {
		return (String) jxxSaxModel.ht_ExTimer.get(str_WhichField);
	} //end fromSaxToUITimer()

	void resetMiscInterfaceItems() {
		dlg_Config.updateConfigNameInStatus();
		fromExSaxToUI(jxxSaxModel);
		this.setTitle("" + this.potXmlTag + ": " + jxxSaxModel.dataFile.getPath());
	}//end resetMiscInterfaceItems()

	/**
	 * Offset of each gap (each switch from plain to red text) in the exercise document, counted
	 * the same way as HbsJclExPanel.getPrevGapNum.
	 */
	Vector getGapStartsVector() {
		// Example: "ab" plain, "cd" red, "e" plain, "f" red gives [2, 5]. A character that is
		// neither all red nor all black leaves the state unchanged.
		Vector v_Out = new Vector();
		boolean b_IsPrevBlack = true;
		for (int i = 0; i < pnl_EditExSpecific.sd_JClozeExerciseText.getLength(); i++) {
			if (b_IsPrevBlack) {
				if (pnl_EditExSpecific.isSelectionAllRed(i, i + 1)) {
					v_Out.add(new Integer(i));
					b_IsPrevBlack = false;
				}
			}
			else if (pnl_EditExSpecific.isSelectionAllBlack(i, i + 1)) {
				b_IsPrevBlack = true;
			}
		}//end for
		return v_Out;
	}//end getGapStartsVector()

	void setGapStartsVector(Vector v_GapStartsIn) {
		jxxSaxModel.v_GapStarts = v_GapStartsIn;
	}//end setGapStartsVector()

	/**
	 * Rebuilds the exercise document: each plain text in black, followed by the word of the gap
	 * with the same index in red. The handler stores one plain text more than there are gaps.
	 */
	boolean fromExSaxToUISpecific(JxxSaxModel jxxSaxModelIn) {
		JClozeSaxModel jClozeSaxModel = (JClozeSaxModel) jxxSaxModelIn;
		StyledDocument sd_Text = pnl_EditExSpecific.sd_JClozeExerciseText;
		// The flag makes object_JCloze_focusLost skip writing back while the document is half
		// rebuilt. A BadLocationException still reaches the reset below.
		setReadingFromSaxToUI(true);
		try {
			sd_Text.remove(0, sd_Text.getLength());
			int int_Plain = jClozeSaxModel.v_PlainTexts.size();
			// An empty model still gets one black space, so the document never ends up empty.
			if (int_Plain == 0)
				sd_Text.insertString(0, " ", pnl_EditExSpecific.sas_black);
			for (int i = 0; i < int_Plain; i++) {
				sd_Text.insertString(sd_Text.getLength(), (String) jClozeSaxModel.v_PlainTexts.get(i), pnl_EditExSpecific.sas_black);
				// There is no gap after the last plain text. Three plain texts give P0 G0 P1 G1
				// P2.
				if (i < int_Plain - 1)
					sd_Text.insertString(sd_Text.getLength(), jClozeSaxModel.getAnswerText(i, 0), pnl_EditExSpecific.sas_red);
			}//end for
		}//end try
		catch (BadLocationException ble) {
			jClozeSaxModel.writeErrorReport("JClozeUI.fromExSaxToUISpecific()" + jClozeSaxModel.crlf + ble.toString());
		}
		setReadingFromSaxToUI(false);
		return true;
	}//end fromExSaxToUISpecific(jxxSaxModel)

	/**
	 * Fills the gap details dialog with gap gapIndex: its word, its clue and the three
	 * alternatives from number firstAltNum on (alternative n is answer n; answer 0 is the word).
	 */
	boolean fromExSaxToUISpecificMoreInfo(JClozeSaxModel jxxSaxModel, int gapIndex, int firstAltNum) {
		// With firstAltNum 1 the dialog shows answers 1 to 3, and with 4 it shows answers 4 to 6.
		// The padding below adds empty answers to the model even though this only displays.
		setReadingFromSaxToUI(true);
		JClozeExerciseItem temp_ExItem = (JClozeExerciseItem) jxxSaxModel.al_ExItems.get(gapIndex);
		dlg_JClozeMoreUI.tf_GapWord.setText(jxxSaxModel.getAnswerText(gapIndex, 0));
		dlg_JClozeMoreUI.tf_GapClue.setText(jxxSaxModel.getClue(gapIndex));
		for (int k = 0; k < 3; k++) {
			// an export's compactExItems(false) drops empty answers, so make room first
			while (temp_ExItem.questionAnswer.size() <= firstAltNum + k)
				temp_ExItem.addAnswer();
			dlg_JClozeMoreUI.tf_GapAltTexts[k].setText(jxxSaxModel.getAnswerText(gapIndex, firstAltNum + k));
		}//end for
		setReadingFromSaxToUI(false);
		return true;
	}//end fromExSaxToUISpecificMoreInfo()

	/**
	 * Copies the gap starts and the document text into the model and, while the gap details
	 * dialog is showing, the clue and alternatives of the gap it shows.
	 */
	boolean fromUItoExSaxSpecific(JxxSaxModel jxxSaxModelIn) {
		JClozeSaxModel jClozeSaxModel = (JClozeSaxModel) jxxSaxModelIn;
		// Marks the data unsaved on every call; object_JCloze_focusLost keeps this out of the
		// reading phase.
		jClozeSaxModel.setDataUnsaved(true);
		jClozeSaxModel.v_GapStarts = getGapStartsVector();
		try {
			// If getText fails, str_TextFromGUI keeps its previous value.
			jClozeSaxModel.str_TextFromGUI = pnl_EditExSpecific.sd_JClozeExerciseText.getText(0, pnl_EditExSpecific.sd_JClozeExerciseText.getLength());
		} catch (BadLocationException e) {
		}
		if (dlg_JClozeMoreUI != null && dlg_JClozeMoreUI.isVisible()) {
			// The gap number field is 1-based ("3" is index 2), while the label holds the first
			// alternative's answer number directly. Non-numeric text throws NumberFormatException,
			// which is not caught here.
			int int_GapIndex = Integer.parseInt(dlg_JClozeMoreUI.tf_GapNum.getText()) - 1;
			int int_FirstAltNum = Integer.parseInt(dlg_JClozeMoreUI.lbl_GapAltNum1.getText());
			JClozeExerciseItem temp_ExItem = (JClozeExerciseItem) jClozeSaxModel.al_ExItems.get(int_GapIndex);
			jClozeSaxModel.setClue(int_GapIndex, dlg_JClozeMoreUI.tf_GapClue.getText());
			for (int k = 0; k < 3; k++) {
				// setAnswerText appends when the answer is missing, so make room first
				while (temp_ExItem.questionAnswer.size() <= int_FirstAltNum + k)
					temp_ExItem.addAnswer();
				jClozeSaxModel.setAnswerText(int_GapIndex, int_FirstAltNum + k, dlg_JClozeMoreUI.tf_GapAltTexts[k].getText());
			}//end for
		}//end if
		return true;
	}//end fromUItoExSaxSpecific()

	/**
	 * exType 1 writes the text output and exType 3 the WebCT output, each to a file the user picks;
	 * any other value builds the web page from the source files.
	 */
	void handleCreateExercise(JClozeSaxModel jxxSaxModel) {
		if (jxxSaxModel.exType == 1 || jxxSaxModel.exType == 3) {
			// Given a file rather than a folder, JFileChooser opens in the file's parent folder.
			JFileChooser temp_FileChooser = new JFileChooser(jxxSaxModel.dataFile);
			int returnVal = temp_FileChooser.showSaveDialog(this);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				File f_FileToSave = new File(temp_FileChooser.getSelectedFile().getPath());
				boolean b_Out = true;
				if (f_FileToSave.exists()) {
					StringBuffer sb = new StringBuffer();
					sb.append(ifSaxModelNew.getMessageString("msg-file-already-exists") + ifSaxModelNew.crlf);
					sb.append("'" + f_FileToSave.getName() + "'" + ifSaxModelNew.crlf);
					sb.append(ifSaxModelNew.getMessageString("msg-confirm-overwrite"));
					int statusOverwriteExisting =
					JOptionPane.showConfirmDialog(this, sb.toString(), "",
					                              JOptionPane.YES_NO_CANCEL_OPTION,
					                              JOptionPane.QUESTION_MESSAGE);
					// Only Yes overwrites. No, Cancel or closing the prompt writes nothing.
					b_Out = (statusOverwriteExisting == JOptionPane.YES_OPTION);
				}//end file exists
				if (b_Out) {
					// Both text and WebCT output are built from the compacted copy.
					jxxSaxModel.al_CompactedExItems = jxxSaxModel.compactExItems(false);
					String str_Out = (jxxSaxModel.exType == 1) ? jxxSaxModel.createTextOutput() : jxxSaxModel.createWebCTOutput();
					jxxSaxModel.writeStringToFile(str_Out, f_FileToSave);
				}//end if b_Out
			}//end if ApproveOption
			return;
		}//end if text or WebCT
		// A false result from getExerciseToCreate stops the build before any source file is
		// touched.
		boolean temp_bool = getExerciseToCreate(jxxSaxModel);
		if ( !temp_bool) return;
		String str_statusSourceFilesThere =
		jxxSaxModel.ensureSourceFilesThere(potXmlTag, prefsSaxModel.sourceFolder);
		// A non-empty status lists the missing source files. The build stops after the report.
		if (str_statusSourceFilesThere.length() > 0) {
			ifSaxModelNew.writeErrorReport(ifSaxModelNew.getMessageString("msg-error-has-occurred") +
			                               ifSaxModelNew.crlf + "JClozeUI.handleCreateExercise() " +
			                               ifSaxModelNew.crlf +
			                               ifSaxModelNew.getMessageString("msg-cant-find-source-file") +
			                               ifSaxModelNew.crlf + str_statusSourceFilesThere +
			                               ifSaxModelNew.crlf + ifSaxModelNew.getMessageString("msg-task-terminated"));
			return;
		}//end if the most
		// "core-ht_" is the template that all the following includes and replacements work on.
		StringBuffer sb_Exercise = jxxSaxModel.fromSourceFileToStringBuffer((File)jxxSaxModel.ht_SourceFiles.get("core-ht_"));
		sb_Exercise.replace(0, sb_Exercise.length(),
		                    jxxSaxModel.replaceStuff(sb_Exercise.toString(), "[strFullVersionInfo]", this.fullVersionInfo));
		String str_RegBit = "by an unregistered user";
		if (regSaxModel.isRegistered) str_RegBit = "registered to " + regSaxModel.getUserName();
		str_Temp =
		"<head>" + jxxSaxModel.crlf +
		"<meta name=\"author\" content=\"Created with Hot Potatoes by Example Software, " +
		str_RegBit + ".\"></meta>" + jxxSaxModel.crlf +
		"<meta name=\"keywords\" content=\"Hot Potatoes, Hot Potatoes, Example Software, Java, Example University\"></meta>" +
		jxxSaxModel.crlf;
		sb_Exercise.replace(0, sb_Exercise.length(),
		                    jxxSaxModel.replaceStuff(sb_Exercise.toString(), "<head>", str_Temp));
		// Includes run before replacements, so placeholders brought in by the includes are
		// replaced too.
		sb_Exercise = jxxSaxModel.doFileIncludes(sb_Exercise, true); //gaps are text entries
		sb_Exercise = configSaxModel.doConfigIncludes(sb_Exercise);
		sb_Exercise = jxxSaxModel.doSharedIncludes(sb_Exercise);
		sb_Exercise = jxxSaxModel.doSpecificIncludes(sb_Exercise);
		//before doConfigReplacements()
		this.strA_KeypadCharsFromData = getKeypadFromData();
		// Reads the field this.jxxSaxModel rather than the parameter, as getKeypadFromData does.
		// Callers here pass the field, so both are the same model.
		sb_Exercise =
		configSaxModel.doConfigReplacements(sb_Exercise, this.jxxSaxModel.al_ExItems.size());
		sb_Exercise = jxxSaxModel.doSharedReplacements(sb_Exercise);
		sb_Exercise = jxxSaxModel.doSpecificReplacements(sb_Exercise);
		temp_bool = processMakeExercise(sb_Exercise.toString(), jxxSaxModel);
		if (temp_bool) { //this would fail if the file could not be created
			this.updateExerciseFolderInPrefs(this.jxxSaxModel.exerciseFile);
			displayExercise(this.jxxSaxModel.exerciseFile);
		}//end if
	}//end handleCreateExercise()

	//all words and alternatives of all gaps, to advise on keypads
	String[] getKeypadFromData() {
		StringBuffer sb_Temp = new StringBuffer();
		for (int i = 0; i < jxxSaxModel.al_ExItems.size(); i++) {
			for (int j = 0; j < jxxSaxModel.getAnswerVector(i).size(); j++) {
				sb_Temp.append(jxxSaxModel.getAnswerText(i, j));
			}//end for j
		} //end for
		return this.getUniqueUpperAsciis(sb_Temp.toString());
	}//end getKeypadFromData()

} //end class
