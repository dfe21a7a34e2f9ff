/*
 * Provides the editing window for matching exercises, where each item pairs a left text with a
 * right text and a fixed flag. The constructor builds a JMatchSaxModel, adds matching-specific
 * menu items and a drag-drop toolbar button to the inherited window, and fills a five-row panel
 * from the model. The panel shows five consecutive items, and the index of the first one is read
 * back from the first row-number label, so updateRowNumbers and the two copy methods must agree on
 * it. Export handlers set the model's exType and call handleCreateExercise, which either writes a
 * plain text file or builds a page from a source template through a fixed chain of includes and
 * replacements. Other handlers shuffle, swap, append or replace the model's items and then
 * redisplay them.
 */
package hotpot6;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class JMatchUI extends JxxUI implements FocusListener {
	
	/**
	 * Holds this same window; the insert dialogs are given it as their owner.
	 */
	JMatchUI thisWindow;
	JMatchSaxModel jxxSaxModel;
	
	/**
	 * The five-row editing panel: left and right text areas, fixed check boxes, row-number labels,
	 * a right-default text area and a down arrow. It is created during field initialisation,
	 * before the constructor body runs.
	 */
	HbsJmtExPanel pnl_EditExSpecific = 
		new HbsJmtExPanel(this);
	HP6Button btn_MakeExerciseDD =
		new HP6Button(24);
	HP6MenuItem mnit_DeleteItem   = new HP6MenuItem();
	HP6MenuItem mnit_InsertItem   = new HP6MenuItem();
	HP6MenuItem mnit_MoveItem   = new HP6MenuItem();
	HP6MenuItem mnit_ShuffleItems   = new HP6MenuItem();
	HP6MenuItem mnit_SwitchColumns   = new HP6MenuItem();
	
	/**
	 * The order of steps matters here. potExt and potXmlTag are set before the config model that
	 * reads potXmlTag is built. The model must exist before jMatchUIInit puts its data file path
	 * in the title. The dialogs are built last, using the model's extension. Any exception is
	 * written to the model's error report and is not passed on to the caller.
	 */
	public JMatchUI() {
		super("jmatch");
		thisWindow = this;
		try {
			potExt = "jmt";
			potXmlTag = "jmatch";
			jxxSaxModel = new JMatchSaxModel(this);
			jxxSaxModel.b_showMsgOnError = true;			
			configSaxModel = new ConfigSaxModel(prefsSaxModel.configFile, potXmlTag, this);

			jMatchUIInit();
			// the default right text shows the model's, which Save copies back
			fromExSaxToUISpecific(jxxSaxModel);
			dlg_Config = new JMatchConfigUI(this, "[] Configuration Window", true, 
				jxxSaxModel.getPotExt());
			dlg_Config.updateConfigNameInStatus();
			dlg_Interface = new ChangeInterfaceUI(this, "[] Change Interface Window",
				true, jxxSaxModel.getPotExt());
			validate(); pack();
		} catch (Exception e) {
			jxxSaxModel.writeErrorReport
			(  "JMatchUI()"
				+ jxxSaxModel.crlf 
				+ e.toString()
				+ jxxSaxModel.crlf
				+ e.getMessage());
		}
	}

	/** Opened from the chooser, which keeps this window in its list until it closes. */
	public JMatchUI(HotPotatoes6 hotPotatoes6In) {
		// The full setup runs first, and only after it finishes is hotpotChooser assigned.
		this();
		hotpotChooser = hotPotatoes6In;
	}
	
	/**
	 * Adds the matching-specific controls to the inherited menus and toolbar. Each menu item gets
	 * its label from ifSaxModelNew.getMenuString with index 0 and its tooltip with index 1. The
	 * lookup is keyed by the menu bar name and the item name, and the English text is passed
	 * alongside.
	 */
	private void jMatchUIInit() throws Exception {
		
		setTitle("JMatch:" + jxxSaxModel.dataFile.getPath());
		// The menu bar name must be set before any item is built, because every getMenuString call
		// below uses it as a key.
		mnbr_JxxMenuBar.setName("menubar-jmatch-main");
		/* FILE MENU */
		mnit_AppendExercise = new HP6MenuItem();
			mnit_AppendExercise.setName("menu-item-append-exercise");
			mnit_AppendExercise.setFont(JxxUI.font_InterfaceStatic);
			mnit_AppendExercise.setText(
				ifSaxModelNew.getMenuString(
					mnbr_JxxMenuBar.getName(), 
					mnit_AppendExercise.getName(), 0, "Append Exercise..."));
			mnit_AppendExercise.setToolTipText(
				ifSaxModelNew.getMenuString(
					mnbr_JxxMenuBar.getName(), 
					mnit_AppendExercise.getName(), 1, 
					"Append data from another exercise to the end of the current data."));
			mnit_AppendExercise.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						mnit_AppendExercise_actionPerformed(e);
					}
				}
			);
			// The item is inserted at position 7 of the File menu rather than appended to the end.
			mn_File.insert(mnit_AppendExercise, 7);
		/* EXPORT */
		mnit_CreateV6PageDD = new HP6MenuItem();
			mnit_CreateV6PageDD.setName("menu-item-create-v6-page-dragdrop");
			mnit_CreateV6PageDD.setFont(JxxUI.font_InterfaceStatic);
			mnit_CreateV6PageDD.setText(
				ifSaxModelNew.getMenuString(
					mnbr_JxxMenuBar.getName(), 
					mnit_CreateV6PageDD.getName(), 0, "Create Drag-Drop page"));
			mnit_CreateV6PageDD.setToolTipText(
				ifSaxModelNew.getMenuString(
					mnbr_JxxMenuBar.getName(), 
					mnit_CreateV6PageDD.getName(), 1, 
					"Create a page where users must position boxes to match items."));
			mnit_CreateV6PageDD.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						mnit_CreateV6PageDD_actionPerformed(e);
					}
				}
			);
			mn_Export.add(mnit_CreateV6PageDD);
		mnit_CreateV6PageFC = new HP6MenuItem();
			mnit_CreateV6PageFC.setName("menu-item-create-v6-page-flashcard");
			mnit_CreateV6PageFC.setFont(JxxUI.font_InterfaceStatic);
			mnit_CreateV6PageFC.setText(
				ifSaxModelNew.getMenuString(
					mnbr_JxxMenuBar.getName(), 
					mnit_CreateV6PageFC.getName(), 0, "Create FlashCard page"));
			mnit_CreateV6PageFC.setToolTipText(
				ifSaxModelNew.getMenuString(
					mnbr_JxxMenuBar.getName(),
					mnit_CreateV6PageFC.getName(), 1,
					"Create a page where users get simple flashcards."));
			mnit_CreateV6PageFC.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						mnit_CreateV6PageFC_actionPerformed(e);
					}
				}
			);
			mn_Export.add(mnit_CreateV6PageFC);
			// The inherited text-page item is added after the drag-drop and flashcard items, so it
			// appears below them.
			mn_Export.add(mnit_CreateV6PageText);
		/*MANAGE MENU*/
		mnit_DeleteItem.setName("menu-item-delete-item");
			mnit_DeleteItem.setFont(JxxUI.font_InterfaceStatic);
			mnit_DeleteItem.setText(
				ifSaxModelNew.getMenuString(
					mnbr_JxxMenuBar.getName(), 
					mnit_DeleteItem.getName(), 
					0, "Delete item..."));
			mnit_DeleteItem.setToolTipText(
				ifSaxModelNew.getMenuString(
					mnbr_JxxMenuBar.getName(),
					mnit_DeleteItem.getName(), 1,
					"Select an item to delete from this exercise."));
			mnit_DeleteItem.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						mnit_DeleteItem_actionPerformed();
					}
				}
			);
			mn_Manage.add(mnit_DeleteItem);

		mnit_InsertItem.setName("menu-item-insert-item");
			mnit_InsertItem.setFont(JxxUI.font_InterfaceStatic);
			mnit_InsertItem.setText(
				ifSaxModelNew.getMenuString(
					mnbr_JxxMenuBar.getName(), 
					mnit_InsertItem.getName(), 0, "Insert item..."));
			mnit_InsertItem.setToolTipText(
				ifSaxModelNew.getMenuString(
					mnbr_JxxMenuBar.getName(),
					mnit_InsertItem.getName(), 1,
					"Select where to insert a new item into this exercise."));
			mnit_InsertItem.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						mnit_InsertItem_actionPerformed();
					}
				}
			);
			mn_Manage.add(mnit_InsertItem);

		mnit_MoveItem.setName("menu-item-move-item");
			mnit_MoveItem.setFont(JxxUI.font_InterfaceStatic);
			mnit_MoveItem.setText(
				ifSaxModelNew.getMenuString(
					mnbr_JxxMenuBar.getName(), 
					mnit_MoveItem.getName(), 0, "Move item..."));
			mnit_MoveItem.setToolTipText(
				ifSaxModelNew.getMenuString(
					mnbr_JxxMenuBar.getName(),
					mnit_MoveItem.getName(), 1,
					"Select where to move an item in this exercise."));
			mnit_MoveItem.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						mnit_MoveItem_actionPerformed();
					}
				}
			);
			mn_Manage.add(mnit_MoveItem);

		mnit_ShuffleItems.setName("menu-item-shuffle-items");
			mnit_ShuffleItems.setFont(JxxUI.font_InterfaceStatic);
			mnit_ShuffleItems.setText(
				ifSaxModelNew.getMenuString(
					mnbr_JxxMenuBar.getName(), 
					mnit_ShuffleItems.getName(), 0, "Shuffle items"));
			mnit_ShuffleItems.setToolTipText(
				ifSaxModelNew.getMenuString(
					mnbr_JxxMenuBar.getName(), 
					mnit_ShuffleItems.getName(), 1,
					"Shuffle order of items in the potato."));
			mnit_ShuffleItems.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						mnit_ShuffleItems_actionPerformed();
					}
				}
			);
			mn_Manage.add(mnit_ShuffleItems);

		mnit_SwitchColumns.setName("menu-item-switch-columns");
			mnit_SwitchColumns.setFont(JxxUI.font_InterfaceStatic);
			mnit_SwitchColumns.setText(
				ifSaxModelNew.getMenuString(
					mnbr_JxxMenuBar.getName(), 
					mnit_SwitchColumns.getName(), 0, "Switch columns"));
			mnit_SwitchColumns.setToolTipText(
				ifSaxModelNew.getMenuString(
					mnbr_JxxMenuBar.getName(),
					mnit_SwitchColumns.getName(), 1,
					"Switch left and right texts in each pair."));
			mnit_SwitchColumns.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						mnit_SwitchColumns_actionPerformed();
					}
				}
			);
			mn_Manage.add(mnit_SwitchColumns);

		/*TOOLBAR*/
		btn_MakeExerciseDD.setToolTipText("Make a Drag-Drop Exercise");
		btn_MakeExerciseDD.setIcon(img_MakeExDD);
		btn_MakeExerciseDD.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					btn_MakeExerciseDD_actionPerformed(e);
				}
			}
		);
		box_ToolBarFile.add(btn_MakeExerciseDD);
		/*MISC*/
		updateRowNumbers(0);
		
		// The model remembers the first entry of the recent-files list as its last open location.
		jxxSaxModel.recentDataOpenFile = 
			(File) prefsSaxModel.v_RecentDataFiles.get(0);
		pnl_EditExercise.add(pnl_EditExSpecific, BorderLayout.CENTER);
		
		ta_ExerciseTitle.grabFocus();
	}
	
	/* Other event handles */
	void btn_NewExercise_actionPerformed(ActionEvent e) {
		// Each toolbar button and its menu item call the same helper, so behaviour changes belong
		// in the helper.
		handleNewData();
	}
	void mnit_NewEx_actionPerformed(ActionEvent e) {
		handleNewData();
	}
	void btn_OpenExercise_actionPerformed(ActionEvent e) {
		handleOpenData();
	}
	void mnit_OpenEx_actionPerformed(ActionEvent e) {
		handleOpenData();
	}
	void btn_SaveExercise_actionPerformed(ActionEvent e) {
		handleSaveData(jxxSaxModel);
	}
	void mnit_SaveEx_actionPerformed(ActionEvent e) {
		handleSaveData(jxxSaxModel);
	}
	void btn_SaveAsExercise_actionPerformed(ActionEvent e) {
		handleSaveAsData(jxxSaxModel);
	}
	void mnit_SaveAsEx_actionPerformed(ActionEvent e) {
		handleSaveAsData(jxxSaxModel);
	}
	void mnit_ReadingText_actionPerformed(ActionEvent e) {
		handleReadingTextUI(jxxSaxModel);
	}
	void btn_ReadingText_actionPerformed(ActionEvent e) {
		handleReadingTextUI(jxxSaxModel);
	}
	void mnit_Metadata_actionPerformed(ActionEvent e) {
		handleMetadataUI(jxxSaxModel);
	}

	void mnit_AppendExercise_actionPerformed(ActionEvent e) {
		setupAppendExercise(jxxSaxModel);
	}
		/**
		 * The appended data is read into a fresh model that has no window of its own.
		 */
		void setupAppendExercise(JMatchSaxModel baseSaxModel) {
			JMatchSaxModel appendixSaxModel = new JMatchSaxModel();
			handleAppendExercise(baseSaxModel, appendixSaxModel, potExt);
		}

	void btn_MakeExercise_actionPerformed(ActionEvent e) {
		// exType selects the output. The plain Make button and its menu item use 0, drag-drop uses
		// 2, flashcard uses 4 and the text page uses 1. handleCreateExercise sends 1 down a
		// separate path.
		jxxSaxModel.exType = 0;
		handleCreateExercise(jxxSaxModel);
	}
	void btn_MakeExerciseDD_actionPerformed(ActionEvent e) {
		jxxSaxModel.exType = 2;
		handleCreateExercise(jxxSaxModel);
	}
	void mnit_CreateV6Page_actionPerformed(ActionEvent e) {
		jxxSaxModel.exType = 0;
		handleCreateExercise(jxxSaxModel);
	}
	void mnit_CreateV6PageDD_actionPerformed(ActionEvent e) {
		jxxSaxModel.exType = 2;
		handleCreateExercise(jxxSaxModel);
	}
	void mnit_CreateV6PageFC_actionPerformed(ActionEvent e) {
		jxxSaxModel.exType = 4;
		handleCreateExercise(jxxSaxModel);
	}
	void mnit_CreateV6PageText_actionPerformed(ActionEvent e) {
		jxxSaxModel.exType = 1;
		handleCreateExercise(jxxSaxModel);
	}	
	void mnit_Exit_actionPerformed(ActionEvent e) {
		doQuitJxx(jxxSaxModel);
	}
	
	
	void btn_InsertImage_actionPerformed(ActionEvent e) {
		this.mnit_InsertImage_actionPerformed(e);
	}
	
	void mnit_InsertImage_actionPerformed(ActionEvent e) {
		String strMsg1;
		// Images and links need the data saved to a real file first. While the data file is still
		// the default one, only the save-first message is shown. Tables and objects below open
		// without this check.
		if (this.isDataFileTheDefault()) {
			strMsg1 = ifSaxModelNew.getMessageString("msg-save-data-first");
			JOptionPane.showMessageDialog(null,strMsg1);
		} else {
			new InsertImageUI(this.thisWindow);
		} 
	}
	
	void btn_InsertLink_actionPerformed(ActionEvent e) {
		this.mnit_InsertLink_actionPerformed(e);
	}
	
	void mnit_InsertLink_actionPerformed(ActionEvent e) {
		String strMsg1;
		if (this.isDataFileTheDefault()) {
			strMsg1 = ifSaxModelNew.getMessageString("msg-save-data-first");
			JOptionPane.showMessageDialog(null,strMsg1);
		} else {
			new InsertLinkUI(this.thisWindow);
		} 
	}
	
	void mnit_InsertTable_actionPerformed(ActionEvent e) {
		new InsertTableUI(this.thisWindow);
	}
	
	void mnit_InsertObject_actionPerformed(ActionEvent e) {
		new InsertObjectUI(this.thisWindow);
	}
	
	void mnit_DeleteItem_actionPerformed() {
		// Delete, insert and move are handled by inherited helpers that receive the model and a
		// new blank JMatchExItem.
		mnit_DeleteItem(jxxSaxModel, new JMatchExItem());
	}
	void mnit_InsertItem_actionPerformed() {
		mnit_InsertItem(jxxSaxModel, new JMatchExItem());
	}
	void mnit_MoveItem_actionPerformed() {
		mnit_MoveItem(jxxSaxModel, new JMatchExItem());
	}
	void mnit_ShuffleItems_actionPerformed() {
		jxxSaxModel.al_ExItems.trimToSize();
		// The list is replaced by the result of compactExItems, and the shuffle runs over that
		// result.
		jxxSaxModel.al_ExItems = jxxSaxModel.compactExItems();
		JMatchExItem exItem_Temp;
		int int_newIndex;
		// Walks from the last position down and swaps position i with a random index from 0 to
		// i-1. Because Math.random() is below 1, floor(random*i) never reaches i. For 3 items, i=2
		// swaps with 0 or 1, then i=1 swaps with 0. Lists of 0 or 1 items skip the loop.
		for ( int i = jxxSaxModel.al_ExItems.size() - 1; i > 0; i-- ) {
			exItem_Temp = (JMatchExItem) jxxSaxModel.al_ExItems.get(i);
			int_newIndex = (int) Math.floor(Math.random() * i);
			jxxSaxModel.al_ExItems.set(i, (JMatchExItem) jxxSaxModel.al_ExItems.get(int_newIndex));
			jxxSaxModel.al_ExItems.set(int_newIndex, exItem_Temp);
		}
		// At most one blank item is added, so a list of 3 items becomes 4, not 5.
		if (jxxSaxModel.al_ExItems.size() < 5) {
			jxxSaxModel.al_ExItems.add(new JMatchExItem());
		}
		fromExSaxToUISpecific(jxxSaxModel);
	}
	void mnit_SwitchColumns_actionPerformed() {
		jxxSaxModel.al_ExItems.trimToSize();
		// str_Temp is an inherited field, also used by handleCreateExercise for the meta text.
		// Here it holds each left text during its swap. Fixed flags and the right default text
		// stay as they are.
		str_Temp = new String();
		for ( int i = 0; i < jxxSaxModel.al_ExItems.size(); i++ ) {
			str_Temp = ((JMatchExItem) jxxSaxModel.al_ExItems.get(i)).leftText;
			((JMatchExItem) jxxSaxModel.al_ExItems.get(i)).leftText = 
				((JMatchExItem) jxxSaxModel.al_ExItems.get(i)).rightText;
			((JMatchExItem) jxxSaxModel.al_ExItems.get(i)).rightText = str_Temp;
		}
		fromExSaxToUISpecific(jxxSaxModel);
	}

	/* Useful utils */
	File getDataFile() {
		return jxxSaxModel.dataFile;
	}
	
	void handleNewData() {
		// A new exercise is created only if handleOldDataFirst, told whether the data is unsaved,
		// returns true.
		boolean isNewDataDone = handleOldDataFirst(jxxSaxModel, jxxSaxModel.isDataUnsaved());
		if (isNewDataDone) {
			isNewDataDone = doNewDataRequest();
		}
	}
	
	void handleOpenData() {
		// Delegates to the inherited overload with both the exercise model and the config model.
		handleOpenData(jxxSaxModel, configSaxModel);
	}
	
	
	void mnit_RecentData_actionPerformed(int whichSlot) {
		try {
			// whichSlot counts from 1, so slot 1 reads entry 0 of the recent-files list.
			File file_Temp = (File) prefsSaxModel.v_RecentDataFiles.get(whichSlot - 1);
			boolean isNewDataDone = handleOldDataFirst(jxxSaxModel, jxxSaxModel.isDataUnsaved());
			// The model is replaced only when the old data was dealt with and the file exists;
			// otherwise the current model stays. Any Throwable is printed and the method returns
			// normally.
			if (isNewDataDone && file_Temp.exists()) {
				jxxSaxModel = new JMatchSaxModel(this, file_Temp);
				jxxSaxModel.recentDataOpenFile = jxxSaxModel.dataFile;
				doOpenDataRequest(jxxSaxModel, configSaxModel);
				setTitle(potXmlTag + ": " + jxxSaxModel.dataFile.getPath());
			}
		} catch (Throwable e) {e.printStackTrace();}
	}
	
	
	void openConfigWindow() {
		// The dialog's dynamic controls are rebuilt before it is shown, so it reflects the current
		// state.
		dlg_Config.reInitUIDynamic();
		dlg_Config.show();
	}
	
	void tf_jxxExTitle_focusLost(FocusEvent e) {
		// Leaving the title field copies the shared fields back into the model.
		fromUItoExSaxShared(jxxSaxModel);
	}

	void fromUIToSaxTimer(String str_Incl, String str_Seconds) {
		// Both timer values are stored as strings, and fromSaxToUITimer reads them back by the
		// same keys.
		jxxSaxModel.ht_ExTimer.put("include-timer", str_Incl);
		jxxSaxModel.ht_ExTimer.put("seconds", str_Seconds);
	}

	String fromSaxToUITimer(String str_WhichField) {
		// Returns the value stored under the given key of the timer table, or null if that key was
		// never put.
		return (String) jxxSaxModel.ht_ExTimer.get(str_WhichField);
	}
	
	
	void resetMiscInterfaceItems() {
		// The labels are reset before the model is shown because fromExSaxToUISpecific takes its
		// starting item from the first label.
		updateRowNumbers(0);
		fromExSaxToUI(jxxSaxModel);
		setTitle(potXmlTag + ": " + jxxSaxModel.dataFile.getPath());	
	}
	
	boolean doNewDataRequest() {
		File f_Temp = jxxSaxModel.dataFile;
		if (f_Temp != null) {
			// The new model's file is "unnamed" plus the extension, placed in the current file's
			// folder. For example, /x/quiz.jmt gives /x/unnamed.jmt.
			f_Temp = new File(f_Temp.getParent() + System.getProperty("file.separator") + "unnamed." + potExt);
			jxxSaxModel = new JMatchSaxModel(this, f_Temp);
		} else {
			// With no current data file, the model is built with its own defaults.
			jxxSaxModel = new JMatchSaxModel(this);
		}
		resetMiscInterfaceItems();
		return true;	
	}

	/*
	These methods move values between the five displayed rows of the UI and
	the SAX model. Writing into the SAX model marks the data as "unsaved."
	*/
	
	boolean fromExSaxToUISpecific(JxxSaxModel jxxSaxModel) {
		// Fills the five rows starting at the index taken from the first label. For example, label
		// "6" gives startIndex 5, so the rows show items 5 to 9. The "" and false arguments are
		// the defaults passed to the lookups. The right-default area is refreshed too, and the
		// method returns true in every case.
		int startIndex = getFirstDisplayIndex();	// row number less 1
		boolean boolOut = true;
		for(int i = 0; i < 5; i++) {
			pnl_EditExSpecific.ta_Lefts[i].setText(
				jxxSaxModel.getExSaxValue(i + startIndex,
					"jmatch", "left-item", ""));
			pnl_EditExSpecific.ta_Rights[i].setText(
				jxxSaxModel.getExSaxValue(i + startIndex,
					"jmatch", "right-item", ""));
			pnl_EditExSpecific.cb_Fixes[i].setSelected(
				jxxSaxModel.getExSaxBoolean(i + startIndex,
					"jmatch", "fixed", false));
		}
		pnl_EditExSpecific.ta_RightDefault.setText(
				jxxSaxModel.getRightDefaultText());
		return boolOut; // always OK for JMatch
	}
	
	boolean fromUItoExSaxSpecific(JxxSaxModel jxxSaxModel) {
		// Passes the call on by casting, so the argument must be a JMatchSaxModel.
		return fromUItoExSaxSpecific((JMatchSaxModel)jxxSaxModel);
	}

	boolean fromUItoExSaxSpecific(JMatchSaxModel jxxSaxModel) {
	//		updates SAX model
			int startIndex = getFirstDisplayIndex();
			// The data is marked unsaved on every call, even if no row changed.
			jxxSaxModel.setDataUnsaved(true);
			for (int i = 0; i < 5; i++) {
				// Writes the five rows back to the items at startIndex to startIndex+4, the same
				// range fromExSaxToUISpecific read from.
				jxxSaxModel.putExSaxValue(startIndex + i,
					"jmatch", "left-item",
					pnl_EditExSpecific.ta_Lefts[i].getText());
				jxxSaxModel.putExSaxValue(startIndex + i,
					"jmatch", "right-item",
					pnl_EditExSpecific.ta_Rights[i].getText());
				jxxSaxModel.putExSaxBoolean(startIndex + i,
					"jmatch", "fixed",
					pnl_EditExSpecific.cb_Fixes[i].isSelected());
			}
			jxxSaxModel.putRightDefaultText(pnl_EditExSpecific.ta_RightDefault.getText());
			return true;
	}

	/**
	 * Type 1 writes the items as plain text to a file the user picks. Every other type builds an
	 * HTML page from the source template and shows it.
	 */
	void handleCreateExercise(JMatchSaxModel jxxSaxModel) {
		//	Plain text export: ask for a file and write the items to it.
		if (jxxSaxModel.exType == 1) {
			
			// The chooser opens at the current data file.
			JFileChooser temp_FileChooser = new JFileChooser(jxxSaxModel.dataFile);
			int returnVal = temp_FileChooser.showSaveDialog(this);
			if(returnVal == JFileChooser.APPROVE_OPTION) {
				String str_FileNameToSave = temp_FileChooser.getSelectedFile().getPath();
				File f_FileToSave = new File(str_FileNameToSave);
				String str_Out;
				boolean b_Out = false;
				// An existing file is overwritten only on Yes. No, Cancel or closing the dialog
				// leaves it untouched.
				if (f_FileToSave.exists()) {
					StringBuffer sb = new StringBuffer();
					sb.append(
						ifSaxModelNew.getMessageString("msg-file-already-exists") + ifSaxModelNew.crlf
					);
					sb.append("'" + f_FileToSave.getName() + "'" + ifSaxModelNew.crlf);
					sb.append(ifSaxModelNew.getMessageString("msg-confirm-overwrite"));
					int statusOverwriteExisting = JOptionPane.showConfirmDialog(
						this,
						sb.toString(),
						"",
						JOptionPane.YES_NO_CANCEL_OPTION,
						JOptionPane.QUESTION_MESSAGE
					);
					if( statusOverwriteExisting == JOptionPane.YES_OPTION ) {
						b_Out = true;					
					}
				} else {
					b_Out = true;
				}
				if (b_Out) {
					// The compacted list is stored in al_CompactedExItems before createTextOutput
					// is called.
					jxxSaxModel.al_CompactedExItems = jxxSaxModel.compactExItems();
					str_Out = jxxSaxModel.createTextOutput();
					jxxSaxModel.writeStringToFile(str_Out, f_FileToSave);
				}
			}
			// Text export ends here, whatever the user chose, without touching the template path.
			return;
		}
		
		//	First get and validate exercise file details
		boolean temp_bool = getExerciseToCreate(jxxSaxModel);
		// Stops if getExerciseToCreate returns false.
		if (! temp_bool )
			return;
		
		//	Next, check that all source files are present
		
		String str_statusSourceFilesThere = 
			jxxSaxModel.ensureSourceFilesThere(potXmlTag, prefsSaxModel.sourceFolder);
		// A non-empty string from ensureSourceFilesThere describes what is missing; it goes into
		// the error report and creation stops.
		if (str_statusSourceFilesThere.length() > 0) {
			ifSaxModelNew.writeErrorReport
			(  ifSaxModelNew.getMessageString("msg-error-has-occurred")
				+ ifSaxModelNew.crlf 
				+ "JMatchUI.handleCreateExercise() "
				+ ifSaxModelNew.crlf 
				+ ifSaxModelNew.getMessageString("msg-cant-find-source-file")
				+ ifSaxModelNew.crlf
				+ str_statusSourceFilesThere
				+ ifSaxModelNew.crlf
				+ ifSaxModelNew.getMessageString("msg-task-terminated"));
			return;
		}
		
		//	First, add version and registration information
		
		StringBuffer sb_Exercise = jxxSaxModel.fromSourceFileToStringBuffer
			((File) jxxSaxModel.ht_SourceFiles.get("core-ht_"));
		sb_Exercise.replace
		(  0, sb_Exercise.length(), 
			jxxSaxModel.replaceStuff
				(       sb_Exercise.toString(), 
					"[strFullVersionInfo]",        
					fullVersionInfo)
		);
		// This phrase goes into the author meta tag and names the registered user when there is
		// one.
		String str_RegBit = "by an unregistered user";
		if (regSaxModel.isRegistered) str_RegBit = "registered to " + regSaxModel.getUserName();
		
		//	then, deal with meta information items
		
		str_Temp = 
			"<head>" + jxxSaxModel.crlf 
			+ "<meta name=\"author\" content=\"Created with Hot Potatoes by Acme Labs, " 
			+ str_RegBit + ".\"></meta>"
			+ jxxSaxModel.crlf 
			+ "<meta name=\"keywords\" content=\"Hot Potatoes, Hot Potatoes, Acme Labs, Java, Sample Institute\"></meta>"
			+ jxxSaxModel.crlf;
		// The buffer then passes through file includes, config includes and shared includes,
		// followed by config, shared and JMatch replacements, in that order. The config step is
		// given the item count of the window's model field, not of the parameter.
		sb_Exercise.replace
			(	0, 	sb_Exercise.length(),
				jxxSaxModel.replaceStuff
				(	sb_Exercise.toString(),
					"<head>",
					str_Temp)
			
		);	

		//	Deal with macro-file inclusions
		
		sb_Exercise = jxxSaxModel.doFileIncludes(sb_Exercise);

		//	Deal with config parameters
		
		sb_Exercise = configSaxModel.doConfigIncludes(sb_Exercise);

		//	Deal with shared includes
		
		sb_Exercise = jxxSaxModel.doSharedIncludes(sb_Exercise);	

		//	Deal with config replacements
		
		sb_Exercise = configSaxModel.doConfigReplacements(sb_Exercise, this.jxxSaxModel.al_ExItems.size());
		
		//	Deal with shared replacements
		
		sb_Exercise = jxxSaxModel.doSharedReplacements(sb_Exercise);
		
		//	Deal with jxx-specific replacements

		sb_Exercise = jxxSaxModel.doSpecificReplacements(sb_Exercise);
		
		//	Finally, call Exercise-creation method specific to this jxx.
		
		temp_bool = processMakeExercise(sb_Exercise.toString(), jxxSaxModel);
		
		//	Output exercise.
		if (temp_bool) {
			// Only when processMakeExercise succeeds is the folder saved in the preferences and
			// the page displayed. Both steps use the exerciseFile of the window's model field.
			updateExerciseFolderInPrefs(this.jxxSaxModel.exerciseFile);
			displayExercise(this.jxxSaxModel.exerciseFile);
		}
		
	}

	void handleAppendExercise(JMatchSaxModel baseSaxModelIn, 
		JMatchSaxModel appendixSaxModelIn, String potExtIn) {
		// Because of short-circuit evaluation, doOpenDataRequest runs only if a file was chosen.
		// If either step fails, the base model is left untouched.
		if (!getDataToOpen(appendixSaxModelIn, potExtIn, false)
			|| !doOpenDataRequest(appendixSaxModelIn, configSaxModel, false)) {
			return;
		}
		baseSaxModelIn.setDataUnsaved(true);
		// The base list is compacted first, so the appended items follow straight after it.
		baseSaxModelIn.al_ExItems = baseSaxModelIn.compactExItems();
		baseSaxModelIn.al_ExItems.addAll(appendixSaxModelIn.al_ExItems);
		// If fewer than five items result, one blank item is added.
		if (baseSaxModelIn.al_ExItems.size() < 5) {
			baseSaxModelIn.al_ExItems.add(new JMatchExItem());
		}
		fromExSaxToUI(baseSaxModelIn);
	}
	
	int getFirstDisplayIndex() {
		// Parses the first row label, so "1" gives 0 and "6" gives 5. Only updateRowNumbers sets
		// these labels in this class.
		Integer tDisplayInteger = 
			new Integer(pnl_EditExSpecific.lbl_DisplayNums[0].getText());
		int intOut = tDisplayInteger.intValue() - 1;
		return intOut;
	}
	
	
	void updateRowNumbers(int startIndex) {

		// Labels the rows startIndex+1 to startIndex+5, so startIndex 5 gives labels 6 to 10.
		for(int i = 0; i < 5; i++) {
			Integer tDisplayInteger = new Integer(startIndex + 1 + i);
			pnl_EditExSpecific.lbl_DisplayNums[i].setText(tDisplayInteger.toString());
		}
	// disable 'down' button if at 'top' of items
		if (startIndex == 0) {
			// Any start index other than 0 enables the arrow.
			pnl_EditExSpecific.btn_ItemDnArrow.setEnabled(false);
		} else {
			pnl_EditExSpecific.btn_ItemDnArrow.setEnabled(true);
		}
	}	
}
