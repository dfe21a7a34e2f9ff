/*
 * Builds the quiz editor window on top of the shared JxxUI frame and moves question data between
 * its exercise-specific panel and a JQuizSaxModel held in jxxSaxModel. The constructor creates the
 * model first, then the config model, then the menus and panel, and then the dialogs, because the
 * menu setup already reads the model's data file for the title. Most button and menu handlers
 * forward the current model to inherited handle... routines. fromExSaxToUISpecific and
 * fromUItoExSaxSpecific copy one question and four answer rows in each direction.
 * handleCreateExercise chooses one of three outputs from exType, which each create handler sets
 * just before calling it.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class JQuizUI extends JxxUI implements FocusListener
{
	/**
	 * Current exercise model. It is replaced by doNewDataRequest, so handlers read this field at
	 * call time rather than keeping their own copy.
	 */
	JQuizSaxModel jxxSaxModel;
	/**
	 * Question editing panel. It is created during field initialisation, which runs before the
	 * constructor body, so it already exists when jQuizUIInit sets visibility on it and adds it to
	 * pnl_EditExercise.
	 */
	HbsJqzExPanel pnl_EditExSpecific = new HbsJqzExPanel(this, ifSaxModelNew.getMessageString("msg-26-index-chars"));
	HP6MenuItem mnit_AppendExercise = new HP6MenuItem();
	HP6MenuItem mnit_DeleteItem = new HP6MenuItem();
	HP6MenuItem mnit_InsertItem = new HP6MenuItem();
	HP6MenuItem mnit_MoveItem = new HP6MenuItem();
	HP6MenuItem mnit_ShuffleItems = new HP6MenuItem();
	HP6Menu mn_BeginnerAdvancedUI = new HP6Menu();
	HP6CheckBoxMenuItem mnit_AdvancedUI = new HP6CheckBoxMenuItem();
	HP6CheckBoxMenuItem mnit_BeginnerUI = new HP6CheckBoxMenuItem();
	/**
	 * Scratch string reused by fromExSaxToUISpecific, fromUItoExSaxSpecific and
	 * handleCreateExercise. No value in it is needed from one call to the next.
	 */
	String str_Temp;

// CONSTRUCTOR METHODS:
	public JQuizUI()
	{
		super("jquiz");
		try
		{
			// The extension and tag are set before the models are built, because ConfigSaxModel
			// receives potXmlTag as its section name.
			potExt = "jqz";
			potXmlTag = "jquiz";
	
			// create empty exercise:
			jxxSaxModel = new JQuizSaxModel(this);
			// Errors met while loading this model are shown to the user as messages.
			jxxSaxModel.b_showMsgOnError = true;
			
			// create Config object:
			configSaxModel = new ConfigSaxModel(prefsSaxModel.configFile, potXmlTag, this);
	
			// The menus and panel are built here, after the model exists, because the title uses
			// jxxSaxModel.dataFile. The config dialog is created only afterwards.
			jQuizUIInit();
			
			// call Config constructor:
			dlg_Config = new JQuizConfigUI(this, "Configuration Window", true, jxxSaxModel.getPotExt());
			// Shows the active configuration name in the status area once the dialog exists.
			dlg_Config.updateConfigNameInStatus();

			// call ChangeInterface constructor:
			dlg_Interface = new ChangeInterfaceUI(this, "Change Interface Window", true, jxxSaxModel.getPotExt());
			
			this.setSize(800, 600);
			this.validate();
		}
		catch (Exception e)
		{
			// Any exception during construction goes to the model's error report instead of being
			// thrown, so the window can still appear even if setup stopped partway.
			jxxSaxModel.writeErrorReport("JQuizUI()" + jxxSaxModel.crlf + e.toString() + jxxSaxModel.crlf + e.getMessage());			
		}
	}

	/** Opened from the chooser, which keeps this window in its list until it closes. */
	public JQuizUI(HotPotatoes6 hotPotatoes6In)
	{
		// Runs the full setup first and only then records the chooser window.
		this();
		hotpotChooser = hotPotatoes6In;
	}
			
	private void jQuizUIInit()
	throws Exception
	{
        // set up title:
        this.setTitle("JQuiz:" + jxxSaxModel.dataFile.getPath());

		mnbr_JxxMenuBar.setName("menubar-jquiz-main");

		//--- FILE MENU:
		mnit_AppendExercise.setName("menu-item-append-exercise");
		mnit_AppendExercise.setFont(font_InterfaceStatic);
		// Menu strings are looked up by menu bar name and item name, with index 0 for the label
		// and 1 for the tooltip. The last argument is the text used when no entry is found.
		mnit_AppendExercise.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(),mnit_AppendExercise.getName(),0,"Append Exercise..."));
		mnit_AppendExercise.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(),mnit_AppendExercise.getName(),1,"Append data from another exercise to this exercise."));
		// add ActionListener:
		mnit_AppendExercise.addActionListener(new java.awt.event.ActionListener()
		{ 
			public void actionPerformed(ActionEvent e) 
			{ 
				mnit_AppendExercise_actionPerformed(e); 
			} 
		});
		// The item goes in at position 7 of the File menu, not at the end, so the indices of the
		// inherited items decide where it lands.
		mn_File.insert(mnit_AppendExercise, 7);

		//--- EXPORT MENU:
		mn_Export.add(mnit_CreateV6PageText);
		mn_Export.add(mnit_CreateV6WebCT);

		//--- MANAGE MENU:
		mnit_DeleteItem.setName("menu-item-delete-item");
		mnit_DeleteItem.setFont(font_InterfaceStatic);
		mnit_DeleteItem.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(),mnit_DeleteItem.getName(),0,"Delete item..."));
		mnit_DeleteItem.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(),mnit_DeleteItem.getName(),1,"Select item to delete from this exercise."));
		// add listener:
		mnit_DeleteItem.addActionListener(new java.awt.event.ActionListener()
		{ 
			public void actionPerformed(ActionEvent e) 
			{ 
				mnit_DeleteItem_actionPerformed(); 
			} 
		});
		mn_Manage.add(mnit_DeleteItem);
			
		mnit_InsertItem.setName("menu-item-insert-item");
		mnit_InsertItem.setFont(font_InterfaceStatic);
		mnit_InsertItem.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(),mnit_InsertItem.getName(),0,"Insert item..."));
		mnit_InsertItem.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(),mnit_InsertItem.getName(),1,"Select location to insert new item into this exercise."));
		// add listener:
		mnit_InsertItem.addActionListener(new java.awt.event.ActionListener()
		{ 
			public void actionPerformed(ActionEvent e) 
			{ 
				mnit_InsertItem_actionPerformed(); 
			} 
		});
		mn_Manage.add(mnit_InsertItem);

		mnit_MoveItem.setName("menu-item-move-item");
		mnit_MoveItem.setFont(font_InterfaceStatic);
		mnit_MoveItem.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(),mnit_MoveItem.getName(),0,"Move item..."));
		mnit_MoveItem.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(),mnit_MoveItem.getName(),1,"Select item to move in this exercise."));
		// add listener:
		mnit_MoveItem.addActionListener(new java.awt.event.ActionListener()
		{ 
			public void actionPerformed(ActionEvent e) 
			{ 
				mnit_MoveItem_actionPerformed(); 
			} 
		});
		mn_Manage.add(mnit_MoveItem);

		mnit_ShuffleItems.setName("menu-item-shuffle-items");
		mnit_ShuffleItems.setFont(font_InterfaceStatic);
		mnit_ShuffleItems.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(),mnit_ShuffleItems.getName(),0,"Shuffle items"));
		mnit_ShuffleItems.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(),mnit_ShuffleItems.getName(),1,"Shuffle items for this exercise in the potato."));
		// add listener:
		mnit_ShuffleItems.addActionListener(new java.awt.event.ActionListener()
		{ 
			public void actionPerformed(ActionEvent e) 
			{ 
				mnit_ShuffleItems_actionPerformed(); 
			} 
		});
		mn_Manage.add(mnit_ShuffleItems);

		//--- OPTIONS MENU:
		
		mn_BeginnerAdvancedUI.setName("menu-beginner-advanced-ui");
		mn_BeginnerAdvancedUI.setFont(font_InterfaceStatic);
		mn_BeginnerAdvancedUI.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(),mn_BeginnerAdvancedUI.getName(),0,"Set User Interface Mode..."));
		mn_BeginnerAdvancedUI.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(),mn_BeginnerAdvancedUI.getName(),1,"Show or Hide more advanced features"));

		mnit_BeginnerUI.setName("menu-item-beginner-ui");
		mnit_BeginnerUI.setFont(font_InterfaceStatic);
		mnit_BeginnerUI.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(),mnit_BeginnerUI.getName(),0,"Simple Interface"));
		mnit_BeginnerUI.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(),mnit_BeginnerUI.getName(),1,"Hide more advanced features"));
		// add ActionListener to menu item:
		mnit_BeginnerUI.addActionListener(new java.awt.event.ActionListener()
		{ 
			public void actionPerformed(ActionEvent e) 
			{
				// Beginner mode is passed as true. The second listener added below runs on the
				// same click.
				boolean b_setBeginner = true;
				mnit_SetUIMode_actionPerformed(b_setBeginner);
			} 
		});
		// this one also saves the choice in the preferences
		mnit_BeginnerUI.addActionListener(new JQuizBeginnerModeListener(this));
		mn_BeginnerAdvancedUI.add(mnit_BeginnerUI);

		mnit_AdvancedUI.setName("menu-item-advanced-ui");
		mnit_AdvancedUI.setFont(font_InterfaceStatic);
		mnit_AdvancedUI.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(),mnit_AdvancedUI.getName(),0,"Advanced Interface"));
		mnit_AdvancedUI.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(),mnit_AdvancedUI.getName(),1,"Show advanced features"));
		// add ActionListener to menu item:
		mnit_AdvancedUI.addActionListener(new java.awt.event.ActionListener()
		{ 
			public void actionPerformed(ActionEvent e) 
			{ 
				// Advanced mode is the same routine with the flag false, so the two check items
				// always end up opposite.
				boolean b_setBeginner = false;
				mnit_SetUIMode_actionPerformed(b_setBeginner);
			} 
		});
		mnit_AdvancedUI.addActionListener(new JQuizAdvancedModeListener(this));
		mn_BeginnerAdvancedUI.add(mnit_AdvancedUI);

		mn_Options.add(mn_BeginnerAdvancedUI);

		// set user interface mode:
		boolean b_setBeginner = prefsSaxModel.getPrefsSaxBoolean("jquiz", "user-interface-beginner", "1");
		mnit_BeginnerUI.setSelected(b_setBeginner);
		mnit_AdvancedUI.setSelected(!b_setBeginner);
		// Applies the stored mode at start-up so the weight and percentage controls start hidden
		// or shown to match.
		mnit_SetUIMode_actionPerformed(b_setBeginner);
							
        // set up the exercise-specific panel and place it in the edit panel:
        pnl_EditExSpecific.updateRowNumbers(0);
		// Takes entry 0 of the recent-data list as the model's recent open file. An empty list
		// throws here, and the constructor's catch reports it.
		jxxSaxModel.recentDataOpenFile = (File)prefsSaxModel.v_RecentDataFiles.get(0);

		// The question panel is added with the "Center" constraint of the edit panel.
		pnl_EditExercise.add(pnl_EditExSpecific, "Center");

		ta_ExerciseTitle.grabFocus();
	}


	// ADDITIONAL MENU HANDLER METHODS:

	void btn_NewExercise_actionPerformed(ActionEvent e)
	{
		// Each toolbar button and its matching menu item below call the same routine, so both
		// paths behave alike.
		handleNewData();
	}

	void mnit_NewEx_actionPerformed(ActionEvent e)
	{
		handleNewData();
	}

	void btn_OpenExercise_actionPerformed(ActionEvent e)
	{
		handleOpenData();
	}

	void mnit_OpenEx_actionPerformed(ActionEvent e)
	{
		handleOpenData();
	}

	void btn_SaveExercise_actionPerformed(ActionEvent e)
	{
		handleSaveData(jxxSaxModel);
	}

	void mnit_SaveEx_actionPerformed(ActionEvent e)
	{
		handleSaveData(jxxSaxModel);
	}

	void btn_SaveAsExercise_actionPerformed(ActionEvent e)
	{
		handleSaveAsData(jxxSaxModel);
	}

	void mnit_SaveAsEx_actionPerformed(ActionEvent e)
	{
		handleSaveAsData(jxxSaxModel);
	}

	void mnit_ReadingText_actionPerformed(ActionEvent e)
	{
		handleReadingTextUI(jxxSaxModel);
	}

	void btn_ReadingText_actionPerformed(ActionEvent e)
	{
		handleReadingTextUI(jxxSaxModel);
	}

	void mnit_Metadata_actionPerformed(ActionEvent e)
	{
		handleMetadataUI(jxxSaxModel);
	}

	void mnit_AppendExercise_actionPerformed(ActionEvent e)
	{
		// A separate, empty model receives the appended file, so the current exercise is untouched
		// until the merge in handleAppendExercise.
		setupAppendExercise(jxxSaxModel);
	}

	void setupAppendExercise(JQuizSaxModel baseSaxModel)
	{
		JQuizSaxModel appendixSaxModel = new JQuizSaxModel(this);
		handleAppendExercise(baseSaxModel, appendixSaxModel, potExt);
	}

	void btn_MakeExercise_actionPerformed(ActionEvent e)
	{
		// Any exType other than 1 or 3 takes the web page branch of handleCreateExercise. Here it
		// is 0.
		jxxSaxModel.exType = 0;
		handleCreateExercise(jxxSaxModel);
	}	
	
	void mnit_CreateV6Page_actionPerformed(ActionEvent e)
	{
		jxxSaxModel.exType = 0;
		handleCreateExercise(jxxSaxModel);
	}
	
	void mnit_CreateV6PageText_actionPerformed(ActionEvent e)
	{
		// exType 1 makes handleCreateExercise write the plain-text output to a file the user
		// chooses.
		jxxSaxModel.exType = 1;
		handleCreateExercise(jxxSaxModel);
	}
	
	void mnit_CreateV6WebCT_actionPerformed(ActionEvent e)
	{
		// exType 3 makes handleCreateExercise write the WebCT output to a file the user chooses.
		jxxSaxModel.exType = 3;
		handleCreateExercise(jxxSaxModel);
	}
	
	void mnit_Exit_actionPerformed(ActionEvent e)
	{
		doQuitJxx(jxxSaxModel);
	}

	void btn_InsertImage_actionPerformed(ActionEvent e)
	{
		mnit_InsertImage_actionPerformed(e);
	}

	void mnit_InsertImage_actionPerformed(ActionEvent e)
	{
		// Inserting an image requires the exercise to have been saved under its own data file.
		// While the default file is in use, only a message is shown.
		if (isDataFileTheDefault())
		{
			// prompt user to save their data before proceeding:
			String strMsg1 = ifSaxModelNew.getMessageString("msg-save-data-first");
			JOptionPane.showMessageDialog(null, strMsg1);
		}
		else
		{
			InsertImageUI insertImageUI = new InsertImageUI(this);
		}
	}

	void btn_InsertLink_actionPerformed(ActionEvent e)
	{
		mnit_InsertLink_actionPerformed(e);
	}

	void mnit_InsertLink_actionPerformed(ActionEvent e)
	{
		// Same rule as for images: links can be inserted only once the data has been saved to its
		// own file.
		if (isDataFileTheDefault())
		{
			// prompt user to save their data before proceeding:
			String strMsg1 = ifSaxModelNew.getMessageString("msg-save-data-first");
			JOptionPane.showMessageDialog(null, strMsg1);
		}
		else
		{
			InsertLinkUI insertLinkUI = new InsertLinkUI(this);
		}
	}

	void mnit_InsertTable_actionPerformed(ActionEvent e)
	{
		// Table and object insertion open their dialogs without the saved-file check.
		InsertTableUI insertTableUI = new InsertTableUI(this);
	}

	void mnit_InsertObject_actionPerformed(ActionEvent e)
	{
		InsertObjectUI insertObjectUI = new InsertObjectUI(this);
	}

	void mnit_DeleteItem_actionPerformed()
	{
		// The inherited delete, insert and move routines each receive the model and a new
		// JQuizQuestionItem of the item type this editor uses.
		mnit_DeleteItem(jxxSaxModel, new JQuizQuestionItem());
	}

	void mnit_InsertItem_actionPerformed()
	{
		mnit_InsertItem(jxxSaxModel, new JQuizQuestionItem());
	}

	void mnit_MoveItem_actionPerformed()
	{
		mnit_MoveItem(jxxSaxModel, new JQuizQuestionItem());
	}

	void mnit_ShuffleItems_actionPerformed()
	{
		jxxSaxModel.al_ExItems.trimToSize();
		// Compacts the item list before shuffling, so only the list returned by compactExItems is
		// reordered.
		jxxSaxModel.al_ExItems = jxxSaxModel.compactExItems();
		// Walks from the last index down to 1 and swaps each item with one at a strictly smaller
		// index. With items A, B, C, the pass at i=2 swaps C with A or B, and the pass at i=1
		// swaps the first two, so every item ends up away from where it started.
		for (int i = jxxSaxModel.al_ExItems.size()-1; i > 0; i--)
		{
			JQuizQuestionItem exItem_Temp = (JQuizQuestionItem)jxxSaxModel.al_ExItems.get(i);
			int int_newIndex = (int)Math.floor(Math.random() * i);	// a number from 0 to i-1
			jxxSaxModel.al_ExItems.set(i, (JQuizQuestionItem)jxxSaxModel.al_ExItems.get(int_newIndex));
			jxxSaxModel.al_ExItems.set(int_newIndex, exItem_Temp);
		}
		// add a new blank item if fewer than 5 items:
		if (jxxSaxModel.al_ExItems.size() < 5)
		{
			jxxSaxModel.al_ExItems.add(new JQuizQuestionItem());
		}
		// Redisplays the reordered list starting from question 1.
		fromExSaxToUISpecific(jxxSaxModel);
	}


	// specialized additional methods:

	void mnit_SetUIMode_actionPerformed(boolean b_setBeginner)
	{
		// Keeps the two check items opposite even when this is called directly at start-up.
		mnit_BeginnerUI.setSelected(b_setBeginner);	
		mnit_AdvancedUI.setSelected(!b_setBeginner);
		
		// show or hide interface items:
		pnl_EditExSpecific.lbl_QuestionWeight.setVisible(!b_setBeginner);
		pnl_EditExSpecific.tf_QuestionWeight.setVisible(!b_setBeginner);
		pnl_EditExSpecific.btn_QuestionWeightArrowUp.setVisible(!b_setBeginner);
		pnl_EditExSpecific.btn_QuestionWeightArrowDown.setVisible(!b_setBeginner);
		

		// Four passes, one for each answer row the panel displays. Beginner mode hides the
		// percentage controls of every row.
		for (int i = 0; i < 4; i++)
		{
			pnl_EditExSpecific.lbl_Pcts[i].setVisible(!b_setBeginner);
			pnl_EditExSpecific.tf_Pcts[i].setVisible(!b_setBeginner);
			pnl_EditExSpecific.btn_PctArrowUps[i].setVisible(!b_setBeginner);
			pnl_EditExSpecific.btn_PctArrowDowns[i].setVisible(!b_setBeginner);
		}
	}


	File getDataFile()
	{
    		return jxxSaxModel.dataFile;
	}
	
	void handleNewData()
	{
		// handleOldDataFirst gets the unsaved flag and returns true only when it is fine to
		// discard or replace the current data. Only then is a new exercise created.
		boolean isNewDataDone = handleOldDataFirst(jxxSaxModel, jxxSaxModel.isDataUnsaved());
		if (isNewDataDone)
		{
			isNewDataDone = doNewDataRequest();
		}
	}

	void handleOpenData()
	{
		handleOpenData(jxxSaxModel, configSaxModel);
	}
	
	void mnit_RecentData_actionPerformed(int whichSlot)
	{
		try
		{
			// whichSlot counts from 1, so slot 1 reads list index 0.
			File file_Temp = (File)prefsSaxModel.v_RecentDataFiles.get(whichSlot-1);
			boolean isNewDataDone = handleOldDataFirst(jxxSaxModel, jxxSaxModel.isDataUnsaved());
			// If the recent file no longer exists, nothing happens and the current exercise stays
			// loaded.
			if (isNewDataDone && file_Temp.exists())
			{
	    			jxxSaxModel.dataFile = file_Temp;
	    			// The opened file becomes the recent open file as well as the data file.
	    			jxxSaxModel.recentDataOpenFile = jxxSaxModel.dataFile;
				doOpenDataRequest(jxxSaxModel, configSaxModel);
				// set up title:
		        setTitle(potXmlTag + ": " + jxxSaxModel.dataFile.getPath());
			}
		}
		catch (Throwable e)
		{
			// Any failure, including a slot outside the list, is only printed to standard error.
			e.printStackTrace();
		}
	}
	
	boolean doNewDataRequest()
	{
		// close previous exercise, set up empty exercise:
		File f_Temp = jxxSaxModel.dataFile;
		// The new exercise gets a file named unnamed.<potExt> in the same folder as the current
		// one. For example, quiz.jqz in folder d becomes d/unnamed.jqz. With no current file, the
		// model picks its own default.
		if (f_Temp != null)
		{
			// make default name for file:
			f_Temp = new File(f_Temp.getParent() + System.getProperty("file.separator") + "unnamed." + potExt);
	    		jxxSaxModel = new JQuizSaxModel(this, f_Temp);
		}
		else
		{
	    		jxxSaxModel = new JQuizSaxModel(this);			
		}
		// Resets the panel numbering and reloads every field from the new, empty model. The method
		// always returns true.
		resetMiscInterfaceItems();
		return true;
	}
	
//--- Settings section:

	void openConfigWindow()
	{
		// Refreshes the dialog's dynamic controls before showing it, so it reflects the current
		// settings.
		dlg_Config.reInitUIDynamic();
		dlg_Config.show();
	}

//--- End Settings section.

	
	// FOCUS LISTENERS:
	// called when the exercise title field loses focus:
	void tf_jxxExTitle_focusLost(FocusEvent e)
	{
		// When the title field loses focus, the shared fields are written back to the model, so a
		// title edit is kept even without a save.
		fromUItoExSaxShared(jxxSaxModel);
	}


	// misc instance methods:
	
	void fromUIToSaxTimer(String str_Incl, String str_Seconds)
	{
		// Both timer values are stored as strings under the keys "include-timer" and "seconds".
		// fromSaxToUITimer reads them back by the same keys.
		jxxSaxModel.ht_ExTimer.put("include-timer", str_Incl);
		jxxSaxModel.ht_ExTimer.put("seconds", str_Seconds);
	}
	
	String fromSaxToUITimer(String str_WhichField)
	{
		return (String)jxxSaxModel.ht_ExTimer.get(str_WhichField);
	}

	void resetMiscInterfaceItems()
	{
		// Goes back to question 1 and answer row A before loading, so the panel and its numbering
		// agree.
		pnl_EditExSpecific.updateItemNumbers(0);
		pnl_EditExSpecific.updateRowNumbers(0);
		fromExSaxToUI(jxxSaxModel);
		// The title here uses potXmlTag followed by ": ", unlike the "JQuiz:" title set during
		// init.
		setTitle(potXmlTag + ": " + jxxSaxModel.dataFile.getPath());
	}

	boolean fromExSaxToUISpecific(JxxSaxModel jxxSaxModel)
	{
		// question 1 with rows A-D is shown, so the number and the row letters go back to them too
		pnl_EditExSpecific.updateItemNumbers(0);
		pnl_EditExSpecific.updateRowNumbers(0);
		// The cast assumes a JQuizSaxModel. Any other JxxSaxModel subclass throws
		// ClassCastException.
		return fromExSaxToUISpecific((JQuizSaxModel)jxxSaxModel, 0, 0);
	}
	
	boolean fromExSaxToUISpecific(JQuizSaxModel jxxSaxModel, int qNum, int firstAnsNum)
	{
		// No check in this method fails, so it always returns true.
		boolean boolOut = true;

		// prevent the update call triggering feedback:
		setReadingFromSaxToUI(true);

		// The flag set above is cleared only after every field below has been written.
		pnl_EditExSpecific.ta_Question.setText(jxxSaxModel.getQuestionText(qNum));
		
		// mc-specific
		pnl_EditExSpecific.tf_QuestionWeight.setText(String.valueOf(jxxSaxModel.getWeighting(qNum)));

		// remember that question type choices start at 1, but combobox indices start at 0:
		int int_temp = jxxSaxModel.getQuestionType(qNum)-1;
		// Question type 1 selects combo index 0, type 2 selects index 1, and so on.
		pnl_EditExSpecific.cmbx_QuestionType.setSelectedIndex(jxxSaxModel.getQuestionType(qNum)-1);

		for (int i = 0; i < 4; i++)
		{
			// Panel row i shows answer firstAnsNum+i. With firstAnsNum 4, the rows show answers 4
			// to 7.
			pnl_EditExSpecific.ta_Answers[i].setText(jxxSaxModel.getAnswerText(qNum, firstAnsNum+i));
			pnl_EditExSpecific.ta_Feedbacks[i].setText(jxxSaxModel.getFeedbackText(qNum, firstAnsNum+i));
			str_Temp = String.valueOf(jxxSaxModel.getCorrect(qNum, firstAnsNum+i));
			// The checkbox is ticked only when the stored value's text is exactly "1". Any other
			// value leaves it unticked.
			pnl_EditExSpecific.cb_AcceptAsCorrects[i].setSelected(str_Temp.equals("1")? true : false);
			// mc-specific:
			pnl_EditExSpecific.tf_Pcts[i].setText(String.valueOf(jxxSaxModel.getPercentCorrect(qNum, firstAnsNum+i)));
			str_Temp = String.valueOf(jxxSaxModel.getIncludeInMC(qNum, firstAnsNum+i));
			// The include-in-multiple-choice flag follows the same "1" rule.
			pnl_EditExSpecific.cb_IncludeInMCs[i].setSelected(str_Temp.equals("1")? true : false);
		}
		
		// allow updating again:
		setReadingFromSaxToUI(false);

		return boolOut;
	}

	boolean fromUItoExSaxSpecific(JxxSaxModel jxxSaxModel)
	{
		// Casts to JQuizSaxModel, so it needs this editor's model type.
		return fromUItoExSaxSpecific((JQuizSaxModel)jxxSaxModel);
	}

	boolean fromUItoExSaxSpecific(JQuizSaxModel jxxSaxModel)
	{
		// question number is needed to access it in the ExSax:
		int int_QIndex = Integer.parseInt(pnl_EditExSpecific.tf_QuestionNum.getText())-1; 
		// The panel shows question numbers from 1, so a field reading "3" writes to index 2.
		// Non-numeric text throws NumberFormatException before anything is written.
		return fromUItoExSaxSpecific(jxxSaxModel, int_QIndex);
	}

	// question data:
	boolean fromUItoExSaxSpecific(JQuizSaxModel jxxSaxModel, int int_QIndex)
	{
		// The exercise is marked unsaved on every call, even when no field changed.
		jxxSaxModel.setDataUnsaved(true);
		
		// The weight field and the four percentage fields must hold integer text. Integer.parseInt
		// throws otherwise, and any fields after the failing one are left unwritten.
		jxxSaxModel.setQuestion(int_QIndex, pnl_EditExSpecific.ta_Question.getText());
		// mc-specific:
		jxxSaxModel.setWeighting(int_QIndex, Integer.parseInt(pnl_EditExSpecific.tf_QuestionWeight.getText()));

		// mc-specific:
		// remember that question type choices start at 1, but combobox indices start at 0:
		int int_temp = pnl_EditExSpecific.cmbx_QuestionType.getSelectedIndex();
		int_temp ++;
		// Converts the combo index back to a question type. Index 0 becomes type 1.
		jxxSaxModel.setQuestionType(int_QIndex, pnl_EditExSpecific.cmbx_QuestionType.getSelectedIndex()+1);

		// The panel may be scrolled to later answers, so row i is written to answer startIndex+i
		// of the question.
		int startIndex = pnl_EditExSpecific.getFirstDisplayIndex();
		for (int i = 0; i < 4; i++)
		{
			jxxSaxModel.setAnswerText(int_QIndex, startIndex+i, pnl_EditExSpecific.ta_Answers[i].getText());
			jxxSaxModel.setAnswerFeedback(int_QIndex, startIndex+i, pnl_EditExSpecific.ta_Feedbacks[i].getText());
			// A ticked box is stored as 1 and an unticked one as 0.
			if (pnl_EditExSpecific.cb_AcceptAsCorrects[i].isSelected())
				int_temp = 1;
			else
				int_temp = 0;
			jxxSaxModel.setAnswerCorrect(int_QIndex, startIndex+i, int_temp);

			// mc-specific:
			str_Temp = ((pnl_EditExSpecific.tf_Pcts[i].getText()));
			jxxSaxModel.setAnswerPercentCorrect(int_QIndex, startIndex+i, Integer.parseInt(str_Temp));
			str_Temp = String.valueOf(pnl_EditExSpecific.cb_IncludeInMCs[i].isSelected());
			if (pnl_EditExSpecific.cb_IncludeInMCs[i].isSelected())
				int_temp = 1;
			else
				int_temp = 0;
			// The include-in-multiple-choice flag is stored as 1 or 0, the same way as the correct
			// flag.
			jxxSaxModel.setAnswerIncludeMC(int_QIndex, startIndex+i, int_temp);
		}
		return true;
	}	

	void handleCreateExercise(JQuizSaxModel jxxSaxModel)
	{
		// Every handler in this class passes the jxxSaxModel field as the parameter, so the
		// this.jxxSaxModel uses further down refer to the same object.
		if (jxxSaxModel.exType == 1)
		{
			// The save dialog opens at the exercise's data file.
			JFileChooser temp_FileChooser = new JFileChooser((File)jxxSaxModel.dataFile);
			int returnVal = temp_FileChooser.showSaveDialog(this);
			if (returnVal == JFileChooser.APPROVE_OPTION)
			{
				String str_FileNameToSave = temp_FileChooser.getSelectedFile().getPath();
				File f_FileToSave = new File(str_FileNameToSave);
				boolean b_Out = false;
				// check if file already exists:
				if (f_FileToSave.exists())
				{ 
					StringBuffer sb = new StringBuffer();
					sb.append(ifSaxModelNew.getMessageString("msg-file-already-exists") + ifSaxModelNew.crlf);
					sb.append("'" + f_FileToSave.getName() + "'" + ifSaxModelNew.crlf);
					sb.append(ifSaxModelNew.getMessageString("msg-confirm-overwrite"));
					int statusOverwriteExisting = JOptionPane.showConfirmDialog(this, sb.toString(), "", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
					// Only YES allows the overwrite. NO, CANCEL or closing the dialog leave b_Out
					// false, and nothing is written.
					if (statusOverwriteExisting == JOptionPane.YES_OPTION)
						b_Out = true;
				}
				else
				{
					b_Out = true;
				}
				if (b_Out)
				{
					// The compacted list is stored in the model before the text output is built
					// from it.
					jxxSaxModel.al_CompactedExItems = jxxSaxModel.compactExItems(false);
					String str_Out = jxxSaxModel.createTextOutput();
			
					// now write to file:
					jxxSaxModel.writeStringToFile(str_Out, f_FileToSave);
				}
			}
		}
		else if (jxxSaxModel.exType == 3)
		{
			// This branch follows the same choose, confirm and write steps as the text branch, but
			// builds the WebCT output.
			JFileChooser temp_FileChooser = new JFileChooser((File)jxxSaxModel.dataFile);
			int returnVal = temp_FileChooser.showSaveDialog(this);
			if (returnVal == JFileChooser.APPROVE_OPTION)
			{
				String str_FileNameToSave = temp_FileChooser.getSelectedFile().getPath();
				File f_FileToSave = new File(str_FileNameToSave);
				boolean b_Out = false;
				// check if file already exists:
				if (f_FileToSave.exists())
				{ 
					StringBuffer sb = new StringBuffer();
					sb.append(ifSaxModelNew.getMessageString("msg-file-already-exists") + ifSaxModelNew.crlf);
					sb.append("'" + f_FileToSave.getName() + "'" + ifSaxModelNew.crlf);
					sb.append(ifSaxModelNew.getMessageString("msg-confirm-overwrite"));
					int statusOverwriteExisting = JOptionPane.showConfirmDialog(this, sb.toString(), "", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
					if (statusOverwriteExisting == JOptionPane.YES_OPTION)
						b_Out = true;
				}
				else
				{
					b_Out = true;
				}
				if (b_Out)
				{
					// The compacted list is stored before the WebCT output is built.
					jxxSaxModel.al_CompactedExItems = jxxSaxModel.compactExItems(false);
					String str_Out = jxxSaxModel.createWebCTOutput();
			
					// now write to file:
					jxxSaxModel.writeStringToFile(str_Out, f_FileToSave);
				}
			}
		}
		else
		{
			// check for data to process:
			boolean temp_bool = getExerciseToCreate(jxxSaxModel);
			// Stops when getExerciseToCreate reports nothing to create.
			if (!temp_bool)
				return;
	
			// ensure source files are available:
			String str_statusSourceFilesThere = jxxSaxModel.ensureSourceFilesThere(potXmlTag, prefsSaxModel.sourceFolder);
			// A non-empty status string lists missing source files. The error is reported and no
			// page is made.
			if (str_statusSourceFilesThere.length() > 0)
			{
				ifSaxModelNew.writeErrorReport(ifSaxModelNew.getMessageString("msg-error-has-occurred") + ifSaxModelNew.crlf + "JQuizUI.handleCreateExercise() " + ifSaxModelNew.crlf + ifSaxModelNew.getMessageString("msg-cant-find-source-file") + ifSaxModelNew.crlf + str_statusSourceFilesThere + ifSaxModelNew.crlf + ifSaxModelNew.getMessageString("msg-task-terminated"));
				return;
			}
	
			// get string from the core source file:
			StringBuffer sb_Exercise = jxxSaxModel.fromSourceFileToStringBuffer((File)jxxSaxModel.ht_SourceFiles.get("core-ht_"));
	
			// do the version number:
			sb_Exercise.replace(0, sb_Exercise.length(), jxxSaxModel.replaceStuff(sb_Exercise.toString(), "[strFullVersionInfo]", fullVersionInfo));
	
			// do the tags for the head:
			String str_RegBit = "by an unregistered user";
			// The registration state decides the text placed in the author meta tag.
			if (regSaxModel.isRegistered)
			{
				// insert the user name:
				str_RegBit = "registered to " + regSaxModel.getUserName();
			}
			str_Temp = "<head>" + jxxSaxModel.crlf + "<meta name=\"author\" content=\"Created with Hot Potatoes by Sample Works, " + str_RegBit + ".\"></meta>" + jxxSaxModel.crlf + "<meta name=\"keywords\" content=\"Hot Potatoes, Hot Potatoes, Sample Works, Java, Northfield College\"></meta>" + jxxSaxModel.crlf;
	
			// The "<head>" tag is replaced by itself followed by the meta lines, so the rest of
			// the page template stays as it was.
			sb_Exercise.replace(0, sb_Exercise.length(), jxxSaxModel.replaceStuff(sb_Exercise.toString(), "<head>", str_Temp));
	
			// do file inclusions, noting whether any question is of type 2 or 3:
			boolean b_temp = false;
			// The scan stops at the first question of type 2 or 3. The flag tells doFileIncludes
			// whether any such question exists.
			for (int i = 0; i < jxxSaxModel.al_ExItems.size(); i++)
			{
				if (jxxSaxModel.getQuestionType(i) == 2 || jxxSaxModel.getQuestionType(i) == 3)
				{
					b_temp = true;
					break;
				}
			}
			sb_Exercise = jxxSaxModel.doFileIncludes(sb_Exercise, b_temp);
	
			// All includes are inserted before any replacements run, so placeholders brought in by
			// the included text are also filled by the replacement steps below.
			sb_Exercise = configSaxModel.doConfigIncludes(sb_Exercise);
			sb_Exercise = jxxSaxModel.doSharedIncludes(sb_Exercise);
			sb_Exercise = jxxSaxModel.doSpecificIncludes(sb_Exercise);
	
			// blow the keypad character set out of the data:
			strA_KeypadCharsFromData = getKeypadFromData();
	
			// The config replacements receive the number of items in the uncompacted list.
			sb_Exercise = configSaxModel.doConfigReplacements(sb_Exercise, this.jxxSaxModel.al_ExItems.size());
			sb_Exercise = jxxSaxModel.doSharedReplacements(sb_Exercise);
			sb_Exercise = jxxSaxModel.doSpecificReplacements(sb_Exercise);
	
			// try to make the exercise using the prepared string:
			temp_bool = processMakeExercise(sb_Exercise.toString(), jxxSaxModel);
			// Only when processMakeExercise succeeds is the output folder stored in preferences
			// and the exercise displayed.
			if (temp_bool)
			{
				updateExerciseFolderInPrefs(this.jxxSaxModel.exerciseFile);
				displayExercise(this.jxxSaxModel.exerciseFile);
			}
		}
	}

	String[] getKeypadFromData()
	{	
		// Concatenates the text of every answer of every question, then passes the whole string to
		// getUniqueUpperAsciis, whose result becomes the keypad character set.
		StringBuffer sb_Temp = new StringBuffer();
		for (int i = 0; i < jxxSaxModel.al_ExItems.size(); i++)
		{
			// loop through the data and snag the ascii chars from the answers and concatenate them into a single string:
			JQuizQuestionItem temp_JQQI = (JQuizQuestionItem)jxxSaxModel.al_ExItems.get(i);
			// The answer count of each question is the size of its questionAnswer vector.
			Vector answers = temp_JQQI.questionAnswer;
			for (int j = 0; j < answers.size(); j++)
			{
				sb_Temp.append(jxxSaxModel.getAnswerText(i, j));
			}
		}
		return getUniqueUpperAsciis(sb_Temp.toString());
	}	


	void handleAppendExercise(JQuizSaxModel baseSaxModelIn, JQuizSaxModel appendixSaxModelIn, String potExtIn)
	{
		// now open an exercise to append:
		if (!getDataToOpen(appendixSaxModelIn, potExtIn, false)
			|| !doOpenDataRequest(appendixSaxModelIn, configSaxModel, false))
			return;
		// Reaching this line means both the chooser and the load succeeded. A cancelled or failed
		// open returns above, leaving the base exercise unchanged and not marked unsaved.
		baseSaxModelIn.setDataUnsaved(true);

		// merge new data and current data:
		baseSaxModelIn.al_ExItems = baseSaxModelIn.compactExItems();
		// The base list is compacted first, and the appended items then follow in their own order.
		baseSaxModelIn.al_ExItems.addAll(appendixSaxModelIn.al_ExItems);
		// As in the shuffle, at most one blank item is added when the merged list has fewer than
		// five items.
		if (baseSaxModelIn.al_ExItems.size() < 5)
			baseSaxModelIn.al_ExItems.add(new JQuizQuestionItem());

		// update the UI for the appended exercise:
		fromExSaxToUI(baseSaxModelIn);
	}	

}
