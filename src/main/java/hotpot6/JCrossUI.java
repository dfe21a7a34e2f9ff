/*
 * Runs the crossword editor window: the constructor sets the file extension and XML tag, builds
 * this window's SAX model, config model and dialogs, and then adds a grid-resize item and an
 * auto-grid item to the menus. Most button and menu handlers forward to JxxUI handlers, passing
 * jxxSaxModel, and that field is replaced whenever new or recent data is loaded. Grid letters are
 * copied cell by cell between the model's jCrossExerciseItem and pnl_EditExSpecific in both
 * directions. While the model fills the panel, the reading-from-SAX flag is on, so the grid
 * focus-lost handler does not copy back. Creating an exercise fills the clues from the grid and
 * stops if any word lacks a definition. Otherwise it runs the core template through a fixed chain
 * of includes and replacements and writes the HTML page.
 */
package hotpot6;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class JCrossUI extends JxxUI {
	/**
	 * Current crossword model; doNewDataRequest and mnit_RecentData_actionPerformed assign a new
	 * object here, so read the field at call time rather than keeping a reference.
	 */
	JCrossSaxModel jxxSaxModel;

	/**
	 * Grid editor placed in the centre of pnl_EditExercise by jCrossUIInit; every grid cell read
	 * or write in this class goes through it.
	 */
	HbsJcwExPanel pnl_EditExSpecific = new HbsJcwExPanel(this);

	/**
	 * Both dialogs are built once in the constructor; mnit_AutoGrid_actionPerformed rebuilds the
	 * auto-grid dialog only if it is null.
	 */
	JCrossMoreUI dlg_JCrossMoreUI;
	JCrossAutoGridUI dlg_JCrossAutoGridUI;

	/**
	 * Order matters here: potExt and potXmlTag are set before the model and config dialog use
	 * them, and the model is built before jCrossUIInit, which reads its dataFile for the title;
	 * any exception is passed to the model's error report.
	 */
	public JCrossUI() {
		super("jcross");
		try {
			potExt = "jcw";
			potXmlTag = "jcross";
			jxxSaxModel = new JCrossSaxModel(this);
			jxxSaxModel.b_showMsgOnError = true;
			configSaxModel = new ConfigSaxModel(prefsSaxModel.configFile, potXmlTag, this);
			jCrossUIInit(); //local initializations
			dlg_Config = new JCrossConfigUI(this, "Configuration Window", true, jxxSaxModel.getPotExt());
			dlg_JCrossMoreUI = new JCrossMoreUI(this, true);
			dlg_JCrossAutoGridUI = new JCrossAutoGridUI(this, true);
			// Must follow the creation of dlg_Config, since it is that dialog that writes the
			// config name into the status.
			dlg_Config.updateConfigNameInStatus();
			dlg_Interface = new ChangeInterfaceUI(this, "Change Interface Window", true, jxxSaxModel.getPotExt());
			// Size is set only after every component and dialog exists, and validate then lays
			// them out.
			this.setSize(800, 600);
			this.validate();
		}//end try
		catch (Exception e) {
			jxxSaxModel.writeErrorReport("JCrossUI()" + jxxSaxModel.crlf + e.toString());
		}
	}//end constructor

	/** Opened from the chooser, which keeps this window in its list until it closes. */
	public JCrossUI(HotPotatoes6 hotPotatoes6In) {
		// this() runs the full setup first, so the chooser reference is stored on a fully built
		// window.
		this();
		hotpotChooser = hotPotatoes6In;
	}//end constructor

	/**
	 * Sets the title from the data file path and adds the text-page export item to the Export
	 * menu, plus two Manage items whose labels are looked up by menubar name and item name, with
	 * an English label as the last argument.
	 */
	private void jCrossUIInit() throws Exception {
		//title and menubar
		this.setTitle("JCross:" + jxxSaxModel.dataFile.getPath());
		// The menubar name is the first key of each getMenuString lookup below, so it has to be
		// set before them.
		mnbr_JxxMenuBar.setName("menubar-jcross-main"); //inform Super
		mn_Export.add(mnit_CreateV6PageText);
		//Manage menu
		mnit_ResizeGrid = new HP6MenuItem();
		mnit_ResizeGrid.setName("menu-item-resize-grid");
		mnit_ResizeGrid.setFont(JxxUI.font_InterfaceStatic);
		mnit_ResizeGrid.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(),
		                        mnit_ResizeGrid.getName(), 0,  "Resize Grid..."));
		mnit_ResizeGrid.addActionListener(
			new java.awt.event.ActionListener(){
			    public void actionPerformed(java.awt.event.ActionEvent e) {
				    mnit_ResizeGrid_actionPerformed();
			    }
			});//end addActionListener
		mn_Manage.add(mnit_ResizeGrid);
		//
		mnit_AutoGrid = new HP6MenuItem();
		mnit_AutoGrid.setName("menu-item-auto-grid");
		mnit_AutoGrid.setFont(JxxUI.font_InterfaceStatic);
		mnit_AutoGrid.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(),
		                      mnit_AutoGrid.getName(), 0,  "Create Grid from List of Words..."));
		mnit_AutoGrid.addActionListener(
			new java.awt.event.ActionListener(){
				public void actionPerformed(java.awt.event.ActionEvent e) {
					mnit_AutoGrid_actionPerformed();
				}
			});//end addActionListener
		mn_Manage.add(mnit_AutoGrid);
		// Without this the crossword grid has no place in the exercise editing area.
		pnl_EditExercise.add(pnl_EditExSpecific, BorderLayout.CENTER);
		ta_ExerciseTitle.grabFocus();
	}//end jCrossUIInit()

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

	void mnit_AppendExercise_actionPerformed(ActionEvent e) {
		setupAppendExercise(jxxSaxModel);
	}//end mnit_AppendExercise_actionPerformed

	/**
	 * The appendix model starts empty; handleAppendExercise fills it from a file the user picks
	 * and then merges its items into the base model.
	 */
	void setupAppendExercise(JCrossSaxModel baseSaxModel) {
		JCrossSaxModel appendixSaxModel = new JCrossSaxModel();
		handleAppendExercise(baseSaxModel,  appendixSaxModel, this.potExt);

	}//end setupAppendExercise()

	void btn_MakeExercise_actionPerformed(ActionEvent e) {
		// exType 0 is the normal page; in this file handleCreateExercise branches only on 1 (text
		// page), and the other values are passed on unchanged.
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
		// While the data file is still the default, only a save-first message is shown and no
		// image dialog opens; the link handler below uses the same check, while the table and
		// object handlers do not.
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


	/**
	 * The grid is square with side int_MaxRowCol; asks for a new side and rebuilds the panel. For
	 * example, shrinking from 15 to 12 scans, for every index i, columns 12 to 14 of row i and
	 * rows 12 to 14 of column i, and asks before cutting any letters found there.
	 */
	void mnit_ResizeGrid_actionPerformed() {

		int int_newMaxRowCol = 0;
		int int_temp = 0;
		String strMsg = ifSaxModelNew.getMessageString("msg-jcross-grid-size");
		str_Temp = (String) JOptionPane.showInputDialog(this, strMsg);
		// instanceof Object is false for null, which is what the dialog returns on Cancel, so
		// Cancel leaves everything unchanged.
		if ( !(str_Temp instanceof Object)) return;
		str_Temp = str_Temp.trim(); //in case of no value, but some blanks
		if (str_Temp.length() < 1) return;
		try {
			int_temp = Integer.parseInt(str_Temp);
			// Sizes below 3 are refused; non-numeric text lands in the catch below with the same
			// message.
			if (int_temp < 3) {
				String strMsg1 = ifSaxModelNew.getMessageString("msg-not-a-valid-number");
				JOptionPane.showMessageDialog(this, str_Temp + "  " + strMsg1);
				return;
			}//end if()
		}//end try
		catch (Exception e) {
			String strMsg1 = ifSaxModelNew.getMessageString("msg-not-a-valid-number");
			JOptionPane.showMessageDialog(this, str_Temp + "  " + strMsg1);
			return;
		}//end catch
		int_newMaxRowCol = int_temp;

		// An equal size falls to the else branch and goes through increaseGrid.
		if (int_newMaxRowCol < jxxSaxModel.jCrossExerciseItem.int_MaxRowCol) {
			boolean b_lettersAtRisk = false;
loop:
			for (int i=0; i<jxxSaxModel.jCrossExerciseItem.int_MaxRowCol; i++) {
				// j starts at the new size, so only cells in the strip being removed are tested,
				// both as (row, col) and as (col, row).
				for (int j=int_newMaxRowCol; j<jxxSaxModel.jCrossExerciseItem.int_MaxRowCol; j++) {
					if (pnl_EditExSpecific.getStringFromCell(i, j).trim().length() > 0) {
						b_lettersAtRisk = true;
						break loop;
					}//end if
					if (pnl_EditExSpecific.getStringFromCell(j, i).trim().length() > 0) {
						b_lettersAtRisk = true;
						break loop;
					}//end if
				}//end for
			}//end for i
			if (b_lettersAtRisk) { //give user a chance to check grid
				boolean b_overwrite = pnl_EditExSpecific.confirmDeleteChars();
				// If the user declines, the method returns before any change, so the panel and
				// int_MaxRowCol keep the old size.
				if ( !b_overwrite) return;
			}//end if
			pnl_EditExSpecific.decreaseGrid(int_newMaxRowCol);
		}//end if
		else
			pnl_EditExSpecific.increaseGrid(int_newMaxRowCol);

		// Widening the window by one pixel and then restoring it makes the rebuilt grid show.
		Dimension dim_Temp = this.getSize(); //java revals getContentPane size, even if it is changed
		this.setSize(dim_Temp.width+1, dim_Temp.height);
		this.setSize(dim_Temp);
		// The model size is updated only after the panel has been resized, so the two match.
		jxxSaxModel.jCrossExerciseItem.int_MaxRowCol = int_newMaxRowCol;

	}//end JCrossUI.mnit_ResizeGrid_actionPerformed()

	/**
	 * Open only to registered users; others see a message and nothing opens.
	 */
	void mnit_AutoGrid_actionPerformed() {  //registered functionality
		if ( !regSaxModel.getIsRegistered()) {
			str_Temp = ifSaxModelNew.getMessageString("msg-must-be-registered");
			JOptionPane.showMessageDialog(this, str_Temp);
			return;
		}//end if
		if (dlg_JCrossAutoGridUI == null) {
			dlg_JCrossAutoGridUI = new JCrossAutoGridUI(this, true);
			dlg_JCrossAutoGridUI.setVisible(true);
		}//end first if
		else {
			// On a reused dialog the word list is refilled from the current grid before showing
			// it, and the status text is cleared afterwards.
			dlg_JCrossAutoGridUI.populateListFromGrid();
			dlg_JCrossAutoGridUI.setVisible(true);
			dlg_JCrossAutoGridUI.ta_AutoGridStatus.setText("");
		}//end else not first


	}//end mnit_AutoGrid_actionPerformed()


	File getDataFile() {return jxxSaxModel.dataFile;}

	void handleNewData() {
		// handleOldDataFirst lets the user deal with unsaved data; the model is replaced only when
		// it returns true.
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
			File file_Temp = (File) prefsSaxModel.v_RecentDataFiles.get(whichSlot-1);
			boolean isNewDataDone = this.handleOldDataFirst(jxxSaxModel, jxxSaxModel.isDataUnsaved());
			if (isNewDataDone && file_Temp.exists()) {
				this.jxxSaxModel = new JCrossSaxModel(this, file_Temp);
				// The recent-data marker is set on the new model before doOpenDataRequest loads
				// it.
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
		// A new model is named unnamed plus the extension, in the current file's folder; for
		// example /work/a.jcw gives /work/unnamed.jcw. With no current file, a default model is
		// used. This method returns true on every path.
		File f_Temp = jxxSaxModel.dataFile;
		if (f_Temp != null) {
			f_Temp = new File(f_Temp.getParent() + System.getProperty("file.separator")
			                  + "unnamed." + potExt);
			this.jxxSaxModel = new JCrossSaxModel(this, f_Temp);  //inits ex artifacts
		}//end first if
		else {
			jxxSaxModel = new JCrossSaxModel(this);
		}//end not a new file
		resetMiscInterfaceItems();
		return true;
	}//end doNewDataRequest()


	//service methods
	void openConfigWindow() {
		// Dynamic parts of the dialog are refreshed before it is shown, so it reflects the current
		// config.
		dlg_Config.reInitUIDynamic();
		dlg_Config.show();
	} //end openConfigWindow()

	void tf_jxxExTitle_focusLost(FocusEvent e) {
		// When the title field loses focus, the shared fields are copied into the model.
		this.fromUItoExSaxShared(jxxSaxModel);
	}//end tf_jxxExTitle_focusLost

	void object_JCross_focusLost() {
		//responding to direct user entries in jcross grid -- symmetry does not apply
		if ( !this.isReadingFromSaxToUI()) {
			jxxSaxModel.dataUnsaved = true;
			fromUItoExSaxSpecific(jxxSaxModel);
		} //end if
	}//end object_JCross_focusLost()

	//user timer is different in jcross
	void fromUIToSaxTimer(String str_Incl, String str_Seconds) {
		// In the model's timer table the timer settings are stored under the keys include-timer
		// and seconds; fromSaxToUITimer reads them back by the same key names.
		jxxSaxModel.ht_ExTimer.put("include-timer", str_Incl);
		jxxSaxModel.ht_ExTimer.put("seconds", str_Seconds);
	} //end fromUIToSaxTimer()

	String fromSaxToUITimer(String str_WhichField) {
		return (String) jxxSaxModel.ht_ExTimer.get(str_WhichField);
	} //end fromSaxToUITimer()

	void resetMiscInterfaceItems() {
		// Refreshes the config name, all exercise fields and the title from the current model, for
		// example after doNewDataRequest.
		dlg_Config.updateConfigNameInStatus();
		fromExSaxToUI(jxxSaxModel);
		this.setTitle("" + this.potXmlTag + ": " + jxxSaxModel.dataFile.getPath());
	}//end resetMiscInterfaceItems()

	boolean fromExSaxToUISpecific(JxxSaxModel jxxSaxModel) {
		// The cast throws ClassCastException if a model of another type is passed in; question and
		// alternative numbers default to 0.
		return fromExSaxToUISpecific((JCrossSaxModel)jxxSaxModel, 0, 0);
	}//end fromExSaxToUISpecific(jxxSaxModel)

	/**
	 * The grid is rebuilt and filled from the field this.jxxSaxModel, and the parameter reaches
	 * only fromExSaxToUISpecificMoreInfo. With a side of 15 this is 225 putStringInCell calls,
	 * made while the reading flag is on.
	 */
	boolean fromExSaxToUISpecific(JCrossSaxModel jxxSaxModel, int qNum, int firstAltNum) {
		boolean boolOut = true;
		setReadingFromSaxToUI(true);
		// The old cells are removed before createGrid, so the panel holds only the new grid of the
		// current size.
		pnl_EditExSpecific.pnl_JCrossExerciseGrid.removeAll();
		pnl_EditExSpecific.v_Rows = pnl_EditExSpecific.createGrid(this.jxxSaxModel.jCrossExerciseItem.int_MaxRowCol);
		Dimension dim_Temp = this.getSize(); //java revals getContentPane size, even if it is changed
		this.setSize(dim_Temp.width+1, dim_Temp.height);
		this.setSize(dim_Temp);
		for (int row=0; row<this.jxxSaxModel.jCrossExerciseItem.int_MaxRowCol; row++) {
			for (int col=0; col<this.jxxSaxModel.jCrossExerciseItem.int_MaxRowCol; col++) {
				pnl_EditExSpecific.putStringInCell(row, col, this.jxxSaxModel.jCrossExerciseItem.getOneLetter(row, col));
			}//end for col
		}//end for row
		setReadingFromSaxToUI(false);
		boolOut = fromExSaxToUISpecificMoreInfo(jxxSaxModel, qNum, firstAltNum);
		return boolOut;
	}//end fromExSaxToUISpecific(qNum, answerNum)

	/**
	 * Only switches the reading flag on and off and returns true.
	 */
	boolean fromExSaxToUISpecificMoreInfo(JCrossSaxModel jxxSaxModel, int qNum, int firstAltNum) {
		boolean boolOut = true;
		setReadingFromSaxToUI(true);
		//no current functionality
		setReadingFromSaxToUI(false);
		return boolOut;
	}//end fromExSaxToUISpecificMoreInfo(qNum, answerNum)

	boolean fromUItoExSaxSpecific(JxxSaxModel jxxSaxModel) {
		return fromUItoExSaxSpecific((JCrossSaxModel)jxxSaxModel);
	}

	/**
	 * Marks the data unsaved and copies every cell of the current square into the model; clue
	 * definitions are left unchanged, and the method always returns true.
	 */
	boolean fromUItoExSaxSpecific(JCrossSaxModel jxxSaxModel) {
		jxxSaxModel.setDataUnsaved(true);
		for (int i=0; i<jxxSaxModel.jCrossExerciseItem.int_MaxRowCol; i++) {
			for (int j=0; j<jxxSaxModel.jCrossExerciseItem.int_MaxRowCol; j++) {
				jxxSaxModel.jCrossExerciseItem.setOneLetter(i, j, pnl_EditExSpecific.getStringFromCell(i, j));
			}//end for j
		}//end for
		//does not handle question
		return true;
	}//end fromUItoExSaxSpecific(qNum, answerNum)


	void handleCreateExercise(JCrossSaxModel jxxSaxModel) {
		//complete clueVector from grid
		this.jxxSaxModel.jCrossExerciseItem.v_Clues =
		this.jxxSaxModel.updateClueVectorFromGrid(this.jxxSaxModel.jCrossExerciseItem.v_Clues);
		str_Temp = this.jxxSaxModel.getCluesWithNoDefn(this.jxxSaxModel.jCrossExerciseItem.v_Clues);
		// A non-empty result lists the words that lack a definition; they are shown in quotes and
		// no page is made.
		if (str_Temp.length() > 0) {
			JOptionPane.showMessageDialog(this,
			                              ifSaxModelNew.getMessageString("msg-jcross-words-lack-definition") +
			                              ifSaxModelNew.crlf + "'" + str_Temp + "'");
			return;
		}//end if empty clue
		// Text-page export picks its own target file and returns at the end of this block,
		// skipping getExerciseToCreate and the preferences update.
		if (jxxSaxModel.exType == 1) {
			JFileChooser temp_FileChooser = new JFileChooser(jxxSaxModel.dataFile);
			int returnVal = temp_FileChooser.showSaveDialog(this);
			if(returnVal == JFileChooser.APPROVE_OPTION) {
				String str_FileNameToSave = temp_FileChooser.getSelectedFile().getPath();
				File f_FileToSave = new File(str_FileNameToSave);
				boolean b_Out = false;
				if (f_FileToSave.exists()) {
					StringBuffer sb = new StringBuffer();
					sb.append(ifSaxModelNew.getMessageString("msg-file-already-exists") +
					          ifSaxModelNew.crlf);
					sb.append("'" + f_FileToSave.getName() + "'" + ifSaxModelNew.crlf);
					sb.append(ifSaxModelNew.getMessageString("msg-confirm-overwrite"));
					int statusOverwriteExisting =
					JOptionPane.showConfirmDialog(this, sb.toString(), "",
					                              JOptionPane.YES_NO_CANCEL_OPTION,
					                              JOptionPane.QUESTION_MESSAGE);
					// Only Yes allows an overwrite; No, Cancel or closing the dialog writes
					// nothing.
					if (statusOverwriteExisting == JOptionPane.YES_OPTION)
						b_Out = true;
				}//end new file exists
				else b_Out = true;
				if (b_Out) {
					String str_statusSourceFilesThere =
					jxxSaxModel.ensureSourceFilesThere(potXmlTag, prefsSaxModel.sourceFolder);
					// A non-empty status names the missing source files; an error report is
					// written and creation stops.
					if (str_statusSourceFilesThere.length() > 0) {
						ifSaxModelNew.writeErrorReport(ifSaxModelNew.getMessageString("msg-error-has-occurred") +
						                               ifSaxModelNew.crlf + "JMatchUI.handleCreateExercise() " +
						                               ifSaxModelNew.crlf +
						                               ifSaxModelNew.getMessageString("msg-cant-find-source-file") +
						                               ifSaxModelNew.crlf + str_statusSourceFilesThere +
						                               ifSaxModelNew.crlf + ifSaxModelNew.getMessageString("msg-task-terminated"));
						return;
					}//end if the most
					// The core template is read from the source-file table and its version
					// placeholder is filled in.
					StringBuffer sb_Exercise = jxxSaxModel.fromSourceFileToStringBuffer((File)jxxSaxModel.ht_SourceFiles.get("core-ht_"));
					sb_Exercise.replace(0, sb_Exercise.length(),
					                    jxxSaxModel.replaceStuff(sb_Exercise.toString(), "[strFullVersionInfo]", this.fullVersionInfo));
					String str_RegBit = "by an unregistered user";
					// The author meta tag states whether the page was made by a registered user,
					// and names that user when it was.
					if (regSaxModel.isRegistered) str_RegBit = "registered to " + regSaxModel.getUserName();
					str_Temp =
					"<head>" + jxxSaxModel.crlf +
					"<meta name=\"author\" content=\"Created with Hot Potatoes by Example Software, " +
					str_RegBit + ".\"></meta>" + jxxSaxModel.crlf +
					"<meta name=\"keywords\" content=\"Hot Potatoes, Hot Potatoes, Example Software, Java, Example University\"></meta>" +
					jxxSaxModel.crlf;
					// The head tag is replaced by itself followed by the author and keywords meta
					// tags.
					sb_Exercise.replace(0, sb_Exercise.length(),
					                    jxxSaxModel.replaceStuff(sb_Exercise.toString(), "<head>", str_Temp));
					// Includes run in this order: file includes with headers first, then config,
					// shared and specific includes.
					sb_Exercise = jxxSaxModel.doFileIncludes(sb_Exercise, true); //true ==> do files headers first
					sb_Exercise = configSaxModel.doConfigIncludes(sb_Exercise);
					sb_Exercise = jxxSaxModel.doSharedIncludes(sb_Exercise);
					sb_Exercise = jxxSaxModel.doSpecificIncludes(sb_Exercise);
					//before doConfigReplacements()
					this.strA_KeypadCharsFromData = getKeypadFromData();
					sb_Exercise =
					configSaxModel.doConfigReplacements(sb_Exercise, this.jxxSaxModel.al_ExItems.size());
					sb_Exercise = jxxSaxModel.doSharedReplacements(sb_Exercise);
					sb_Exercise = jxxSaxModel.doSpecificReplacements(sb_Exercise);
					jxxSaxModel.writeStringToFile(sb_Exercise.toString(), f_FileToSave);
					displayExercise(f_FileToSave);
				}//end if b_Output
			}//end if ApproveOption
			return;  //text page export done
		}//end if TXT
		//do normal processing
		boolean temp_bool =
		getExerciseToCreate(jxxSaxModel);
		// Stops when getExerciseToCreate returns false, before any source files are checked.
		if ( !temp_bool) return;
		String str_statusSourceFilesThere =
		jxxSaxModel.ensureSourceFilesThere(potXmlTag, prefsSaxModel.sourceFolder);
		if (str_statusSourceFilesThere.length() > 0) {
			ifSaxModelNew.writeErrorReport(ifSaxModelNew.getMessageString("msg-error-has-occurred") +
			                               ifSaxModelNew.crlf + "JMatchUI.handleCreateExercise() " +
			                               ifSaxModelNew.crlf +
			                               ifSaxModelNew.getMessageString("msg-cant-find-source-file") +
			                               ifSaxModelNew.crlf + str_statusSourceFilesThere +
			                               ifSaxModelNew.crlf + ifSaxModelNew.getMessageString("msg-task-terminated"));
			return;
		}//end if the most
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
		sb_Exercise = jxxSaxModel.doFileIncludes(sb_Exercise, true); //true ==> do files headers first
		sb_Exercise = configSaxModel.doConfigIncludes(sb_Exercise);
		sb_Exercise = jxxSaxModel.doSharedIncludes(sb_Exercise);
		sb_Exercise = jxxSaxModel.doSpecificIncludes(sb_Exercise);
		//before doConfigReplacements()
		this.strA_KeypadCharsFromData = getKeypadFromData();
		sb_Exercise =
		configSaxModel.doConfigReplacements(sb_Exercise, this.jxxSaxModel.al_ExItems.size());
		sb_Exercise = jxxSaxModel.doSharedReplacements(sb_Exercise);
		sb_Exercise = jxxSaxModel.doSpecificReplacements(sb_Exercise);
		temp_bool = processMakeExercise(sb_Exercise.toString(), jxxSaxModel);
		if (temp_bool) { //this would fail if the file could not be created
			// Only a successful write updates the exercise folder in the preferences and shows the
			// page.
			this.updateExerciseFolderInPrefs(this.jxxSaxModel.exerciseFile);
			displayExercise(this.jxxSaxModel.exerciseFile);
		}//end if
	}//end handleCreateExercise()


	//need to find out which char are included to advise on keypads
	String[] getKeypadFromData() {
		// Joins the first alternative's answer text for each exercise item and passes the whole
		// string to getUniqueUpperAsciis.
		StringBuffer sb_Temp = new StringBuffer();
		for (int i=0; i<jxxSaxModel.al_ExItems.size(); i++) {
			sb_Temp.append(this.jxxSaxModel.getAnswerText(i, 0));
		} //end for
		return this.getUniqueUpperAsciis(sb_Temp.toString());
	}//end getKeypadFromData()

	/**
	 * Loads a second file into the appendix model; if choosing or opening it fails, the base model
	 * is left unchanged.
	 */
	void handleAppendExercise(JCrossSaxModel baseSaxModelIn,  JCrossSaxModel appendixSaxModelIn, String potExtIn) {
		if (!getDataToOpen(appendixSaxModelIn, potExtIn, false)
			|| !doOpenDataRequest(appendixSaxModelIn, this.configSaxModel, false)) {
			return;
		}
		baseSaxModelIn.setDataUnsaved(true);
		// The base items are compacted before the appendix items are added after them.
		baseSaxModelIn.al_ExItems = baseSaxModelIn.compactExItems();
		baseSaxModelIn.al_ExItems.addAll(appendixSaxModelIn.al_ExItems);
		// Only one empty item is added here, so a merged list of 3 items becomes 4.
		if (baseSaxModelIn.al_ExItems.size() < 5) { //pad out a short item list
			baseSaxModelIn.al_ExItems.add(new JCrossSaxModel());
		} //end if
		// The whole UI is refreshed from the base model, showing the merged items.
		fromExSaxToUI(baseSaxModelIn);
	}//end handleAppendExercise(baseSaxModelIn, appendixSaxModelIn)

} //end class
