/*
 * Provides the editing window for exercises with the jmx extension. It routes menu and toolbar
 * actions to the shared base-class handlers, and it copies a main sentence and a window of
 * alternative sentences between the panel and the JMixSaxModel. Every action reads the jxxSaxModel
 * field at the moment it runs. The new-data action replaces that field with a fresh model, then
 * calls resetMiscInterfaceItems to refresh the panel and title. Output actions first set
 * jxxSaxModel.exType and then call handleCreateExercise, which branches on it: type 1 writes plain
 * text to a file the user picks, and the other types fill a source template through a fixed chain
 * of include and replacement steps before saving and displaying the page.
 */
package hotpot6;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class JMixUI extends JxxUI implements FocusListener {

  /**
   * Current exercise model; doNewDataRequest replaces the object, so code must read this field
   * when it runs rather than keep an older reference.
   */
  JMixSaxModel jxxSaxModel;

  /**
   * Panel holding the main-sentence area and the alternative-sentence areas; jMixUIInit places it
   * in the centre of the edit area.
   */
  HbsJmxExPanel pnl_EditExSpecific = new HbsJmxExPanel(this);
  HP6Button btn_MakeExerciseDD = new HP6Button(24);
  HP6MenuItem mnit_CreateV6PageDD = new HP6MenuItem();

// Fields(end) /////////////////////////////////////////////////////////////////////////////////////////////////
  /**Construct the application.<p>
   */
  public JMixUI() {
    super("jmix");
    try {
      // configSaxModel is built with potXmlTag, so the tag has to be set before that line.
      potExt = "jmx";
      potXmlTag = "jmix";

      jxxSaxModel = new JMixSaxModel(this);
      jxxSaxModel.b_showMsgOnError = true;
      configSaxModel = new ConfigSaxModel(prefsSaxModel.configFile, potXmlTag, this);
      // jMixUIInit reads jxxSaxModel.dataFile for the title, so it must follow the model's
      // creation; both dialogs are built afterwards with the model's extension.
      jMixUIInit();
      dlg_Config = new JMixConfigUI(this, "[] Configuration Window", true, jxxSaxModel.getPotExt());
      dlg_Config.updateConfigNameInStatus();
      dlg_Interface = new ChangeInterfaceUI(this, "[] Change Interface Window", true, jxxSaxModel.getPotExt());
      // validate and pack run last, so the window is sized with every component already added.
      validate();
      pack();
    } catch (Exception e) {
      // A failure during setup goes to the model's error report instead of propagating, so the
      // constructor still returns a window object.
      jxxSaxModel.writeErrorReport("JMixUI()" + jxxSaxModel.crlf + e.toString() + jxxSaxModel.crlf + e.getMessage());
    }
  }

  /** Opened from the chooser, which keeps this window in its list until it closes. */
  public JMixUI(HotPotatoes6 hotPotatoes6In) {
    // this() runs the full setup first; the chooser reference is stored only afterwards.
    this();
    hotpotChooser = hotPotatoes6In;
  }

// Construction(end) /////////////////////////////////////////////////////////////////////////////////////////////////
  /**
   * Component initialization.
   */
  private void jMixUIInit() throws Exception {

// Interface
    setTitle("JMix:" + String.valueOf(jxxSaxModel.dataFile.getPath()));

// ----------------------------------------------------------mnbr_JxxMenuBar
    mnbr_JxxMenuBar.setName("menubar-jmix-main");

    mnit_CreateV6PageDD.setName("menu-item-create-v6-page-dragdrop");
    mnit_CreateV6PageDD.setFont(font_InterfaceStatic);
    // The names set just above are the keys for the menu-string lookup, so setName has to come
    // before this call.
    mnit_CreateV6PageDD.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_CreateV6PageDD.getName(), 0, "Create Drag-Drop page"));
    mnit_CreateV6PageDD.addActionListener( // mnit_CreateV6PageDD_actionPerformed()
      new java.awt.event.ActionListener() {
       public void actionPerformed(ActionEvent e) {
         mnit_CreateV6PageDD_actionPerformed(e);
       }
      });
    // The drag-drop item is added before the inherited plain-text item in the Export menu.
    mn_Export.add(mnit_CreateV6PageDD);
    mn_Export.add(mnit_CreateV6PageText);
// ----------------------------------------------------------btn_MakeExerciseDD
    btn_MakeExerciseDD.setToolTipText("Make a Drag-Drop Exercise");
    btn_MakeExerciseDD.setIcon(img_MakeExDD);
    btn_MakeExerciseDD.addActionListener( // btn_MakeExerciseDD_actionPerformed()
      new java.awt.event.ActionListener() {
       public void actionPerformed(ActionEvent e) {
         btn_MakeExerciseDD_actionPerformed(e);
       }
      });
    box_ToolBarFile.add(btn_MakeExerciseDD);

// Initialize menu items
    mn_Manage.setVisible(false); // no items in mn_Manage for jmix

// Initialize array of row numbers used to calculate number of rows needed (updated later if data exists!)
    pnl_EditExSpecific.updateRowNumbers(0);

    // Expects at least one entry in the recent-files list; index 0 is the same entry that slot 1
    // opens in mnit_RecentData_actionPerformed.
    jxxSaxModel.recentDataOpenFile = (File)prefsSaxModel.v_RecentDataFiles.get(0);

    // The preference is read with the string default shown, and the result sets the panel's
    // checkbox.
    boolean b_junk = prefsSaxModel.getPrefsSaxBoolean("jmix", "alt-sentence-warn", "0");
    pnl_EditExSpecific.cb_AltSentenceWarn.setSelected(b_junk);
    pnl_EditExercise.add(pnl_EditExSpecific, BorderLayout.CENTER);

    ta_ExerciseTitle.grabFocus(); // start focus here
  }

// ABSTRACT METHODS

// toolbar buttons -------------------------------------------------
  void btn_NewExercise_actionPerformed(ActionEvent e) {
    handleNewData();
  }

// menu items -------------------------------------------------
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

  // exType: 0 = standard page, 1 = plain text file, 2 = drag-drop page
  void btn_MakeExercise_actionPerformed(ActionEvent e) {
    // Toolbar and menu actions for the same output share one path: each sets exType on the model
    // and calls handleCreateExercise, which branches on that value.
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
  void mnit_CreateV6PageText_actionPerformed(ActionEvent e) {
    jxxSaxModel.exType = 1;
    handleCreateExercise(jxxSaxModel);
  }
  void mnit_Exit_actionPerformed(ActionEvent e) {
    doQuitJxx(jxxSaxModel);
  }

  /**
   * The button delegates to the menu handler, so both go through the same save-first check.
   */
  void btn_InsertImage_actionPerformed(ActionEvent e) {
    mnit_InsertImage_actionPerformed(e);
  }
  void mnit_InsertImage_actionPerformed(ActionEvent e) {
    // Inserting an image or link is refused with a message while the data file is still the
    // default one.
    if (isDataFileTheDefault()) {
      String strMsg1 = ifSaxModelNew.getMessageString("msg-save-data-first");
      JOptionPane.showMessageDialog(null, strMsg1);
    } else {
      InsertImageUI dlgObject = new InsertImageUI(this);
    }
  }
  void btn_InsertLink_actionPerformed(ActionEvent e) {
    mnit_InsertLink_actionPerformed(e);
  }
  void mnit_InsertLink_actionPerformed(ActionEvent e) {
    if (isDataFileTheDefault()) {
      String strMsg1 = ifSaxModelNew.getMessageString("msg-save-data-first");
      JOptionPane.showMessageDialog(null, strMsg1);
    } else {
      InsertLinkUI dlgObject = new InsertLinkUI(this);
    }
  }

  /**
   * Tables and objects open their dialogs without the save-first check used for images and links.
   */
  void mnit_InsertTable_actionPerformed(ActionEvent e) {
    InsertTableUI dlgObject = new InsertTableUI(this);
  }
  void mnit_InsertObject_actionPerformed(ActionEvent e) {
    InsertObjectUI dlgObject = new InsertObjectUI(this);
  }

// HELPERS

  File getDataFile() {
    return jxxSaxModel.dataFile;
  }

// ABSTRACT METHODS (end) ///////////////////////////////////////////////////////////////////////

  void handleNewData() {
    // handleOldDataFirst is told whether data is unsaved and returns whether it may be replaced;
    // only then is a new model created.
    boolean isNewDataDone = handleOldDataFirst(jxxSaxModel, jxxSaxModel.isDataUnsaved());
    if (isNewDataDone) {
      isNewDataDone = doNewDataRequest();
    }
  }
  void handleOpenData() {
    handleOpenData(jxxSaxModel, configSaxModel);
  }
  void mnit_RecentData_actionPerformed(int whichSlot) {
    try {
// Open the data file
      File file_Temp = (File)prefsSaxModel.v_RecentDataFiles.get(whichSlot-1);
      boolean isNewDataDone = handleOldDataFirst(jxxSaxModel, jxxSaxModel.isDataUnsaved()); // allow opening new data

      // If the file no longer exists nothing is loaded, even though handleOldDataFirst has already
      // run.
      if (isNewDataDone && file_Temp.exists()) {
        // dataFile is set before the reset, so the reset's field copy and title already use the
        // new path; doOpenDataRequest then loads the data.
        jxxSaxModel.dataFile = file_Temp;
        jxxSaxModel.recentDataOpenFile = jxxSaxModel.dataFile;

        resetMiscInterfaceItems(); // also resets pnl_SaxShared and pnl_ExItem and custom stuff
        doOpenDataRequest(jxxSaxModel, configSaxModel);
        // Title
        setTitle(String.valueOf(potXmlTag) + ": " + jxxSaxModel.dataFile.getPath());
      } //if recent file exists
    } // try
    catch(Throwable e) {
      // Any error, including a slot beyond the list, is printed to standard error instead of
      // propagating.
      e.printStackTrace();
    }
  } // method

  void openConfigWindow() {
    // The config list is rebuilt before the dialog is shown, so the dialog lists the configs as
    // they are now.
    dlg_Config.reInitUIDynamic();  // update list of configs
    dlg_Config.show();
  }

  void tf_jxxExTitle_focusLost(FocusEvent e) {
    fromUItoExSaxShared(jxxSaxModel);
  }

  void fromUIToSaxTimer(String str_Incl, String str_Seconds){
    // Timer settings are stored as strings under fixed keys, and fromSaxToUITimer reads them back
    // by the same key names.
    jxxSaxModel.ht_ExTimer.put("include-timer", str_Incl);
    jxxSaxModel.ht_ExTimer.put("seconds", str_Seconds);
  }
  String fromSaxToUITimer(String str_WhichField){
    return (String)jxxSaxModel.ht_ExTimer.get(str_WhichField);
  }

  void resetMiscInterfaceItems() {
    pnl_EditExSpecific.updateRowNumbers(0);
    // Clears three alternative-sentence areas, so ta_AltSentences must hold at least three;
    // fromExSaxToUI then refills the panel from the model.
    for (int i=0; i<3; i++) {
      pnl_EditExSpecific.ta_AltSentences[i].setText("");
    }

    fromExSaxToUI(jxxSaxModel);
    setTitle(String.valueOf(potXmlTag) + ": " + jxxSaxModel.dataFile.getPath());
  } // method


// SAX OUTPUT

  //ok use defaults, create default jxxSaxModel
  // need to make up a file name...
  boolean doNewDataRequest() {
    // Names the new model unnamed.jmx in the current data file's folder, e.g. work/a.jmx gives
    // work/unnamed.jmx; with no current file, the model's default constructor is used.
    File f_Temp = jxxSaxModel.dataFile;
    if (f_Temp != null) {
      f_Temp = new File(String.valueOf(f_Temp.getParent()) + System.getProperty("file.separator") + "unnamed." + potExt);
      jxxSaxModel = new JMixSaxModel(this, f_Temp);
    } else {
      jxxSaxModel = new JMixSaxModel(this);
    }

    // Always returns true; handleNewData gets its go-ahead only from handleOldDataFirst.
    resetMiscInterfaceItems(); // also resets pnl_SaxShared and pnl_ExItem and custom stuff
    return true; // allow 'new data' processing
  }

  boolean fromExSaxToUISpecific(JxxSaxModel jxxSaxModel) {
    boolean boolOut = true;
    pnl_EditExSpecific.ta_MainSentence.setText(jxxSaxModel.getExSaxValue(0, "jmix", "main-sentence", ""));

    // The areas show a window of alternatives starting at getFirstDisplayIndex; with index 3 and
    // three areas, the keys read are alt-sentence-3, alt-sentence-4 and alt-sentence-5.
    int startIndex = pnl_EditExSpecific.getFirstDisplayIndex();
    for (int i=0; i<pnl_EditExSpecific.ta_AltSentences.length; i++) {
      str_Temp = "alt-sentence-" + String.valueOf(startIndex + i);
      pnl_EditExSpecific.ta_AltSentences[i].setText(jxxSaxModel.getExSaxValue(0, "jmix", str_Temp, ""));
    }
    return boolOut;
  } // method


  boolean fromUItoExSaxSpecific(JxxSaxModel jxxSaxModel) {
    // Casts to JMixSaxModel, so passing any other model type throws ClassCastException.
    return fromUItoExSaxSpecific((JMixSaxModel)jxxSaxModel);
  }

  boolean fromUItoExSaxSpecific(JMixSaxModel jxxSaxModel) {

    // Marks the data unsaved on every copy from the UI, whether or not any text changed.
    jxxSaxModel.setDataUnsaved(true);

    jxxSaxModel.putExSaxValue(0, "jmix", "main-sentence", pnl_EditExSpecific.ta_MainSentence.getText());

    // Uses the same startIndex key formula as fromExSaxToUISpecific, so only the visible window of
    // alternatives is written back, into item 0 under the jmix tag.
    int startIndex = pnl_EditExSpecific.getFirstDisplayIndex();
    for (int i=0; i<pnl_EditExSpecific.ta_AltSentences.length; i++) {
      str_Temp = "alt-sentence-" + String.valueOf(startIndex + i);
      jxxSaxModel.putExSaxValue(0, "jmix", str_Temp, pnl_EditExSpecific.ta_AltSentences[i].getText());
    }

    return true;
  } //method

// create v6 stuff

// -------------------------------------------------------------------------------------
// -------------------------------------------------------------------------------------
  void handleCreateExercise(JMixSaxModel jxxSaxModel) {

    // Plain-text output asks for its own target file and returns before the template steps below.
    if (jxxSaxModel.exType == 1) {
      JFileChooser temp_FileChooser = new JFileChooser(jxxSaxModel.dataFile);
      int returnVal = temp_FileChooser.showSaveDialog(this);

      if (returnVal == JFileChooser.APPROVE_OPTION) {
        String str_FileNameToSave = temp_FileChooser.getSelectedFile().getPath();
        File f_FileToSave = new File(str_FileNameToSave);
        boolean b_Out = false;

// throw a little Dialog asking for overwrite okay or not
        if (f_FileToSave.exists()) {
          StringBuffer sb = new StringBuffer();
          sb.append(ifSaxModelNew.getMessageString("msg-file-already-exists") + ifSaxModelNew.crlf);
          sb.append("'" + f_FileToSave.getName() + "'" + ifSaxModelNew.crlf);
          sb.append(ifSaxModelNew.getMessageString("msg-confirm-overwrite"));
          // Only Yes leads to writing; No, Cancel and closing the dialog all skip it.
          int statusOverwriteExisting = JOptionPane.showConfirmDialog(this, sb.toString(), "", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);

          if (statusOverwriteExisting == JOptionPane.YES_OPTION) {
            b_Out = true;
          }
        } else {
          b_Out = true;
        }

        if (b_Out) {
          // The compacted item list is stored on the model immediately before the text is
          // generated and written.
          jxxSaxModel.al_CompactedExItems = jxxSaxModel.compactExItems();
          String str_Out = jxxSaxModel.createTextOutput();
          jxxSaxModel.writeStringToFile(str_Out, f_FileToSave);
        }
      } // approve option

      return; // that's it for mnit_CreateV6PageText_actionPerformed
    } // Make Text file

    // A false result means the user cancelled choosing the exercise file.
    boolean temp_bool = getExerciseToCreate(jxxSaxModel);
    if (temp_bool == false) {
      return; // cancelled out
    }

    // A non-empty result names missing source files; the task stops after reporting it.
    String str_statusSourceFilesThere = jxxSaxModel.ensureSourceFilesThere(potXmlTag, prefsSaxModel.sourceFolder);
    // put error msg in window if needed!
    if (str_statusSourceFilesThere.length() > 0) {
      ifSaxModelNew.writeErrorReport(ifSaxModelNew.getMessageString("msg-error-has-occurred") + ifSaxModelNew.crlf 
              + "JMixUI.handleCreateExercise() " + ifSaxModelNew.crlf 
              + ifSaxModelNew.getMessageString("msg-cant-find-source-file")+ ifSaxModelNew.crlf 
              + str_statusSourceFilesThere + ifSaxModelNew.crlf 
              + ifSaxModelNew.getMessageString("msg-task-terminated"));
      return;
    }

    // The template is read from the source file registered under the key core-ht_.
    StringBuffer sb_Exercise = jxxSaxModel.fromSourceFileToStringBuffer((File)jxxSaxModel.ht_SourceFiles.get("core-ht_"));

    sb_Exercise.replace(0, sb_Exercise.length(), jxxSaxModel.replaceStuff(sb_Exercise.toString(), "[strFullVersionInfo]", fullVersionInfo));

    String str_RegBit = "by an unregistered user";
    if (regSaxModel.isRegistered) str_RegBit = "registered to " + regSaxModel.getUserName();
    // The head tag is replaced by itself followed by author and keywords meta elements; when
    // registered, the author text includes the registered user name.
    str_Temp = "<head>" + jxxSaxModel.crlf + "<meta name=\"author\" content=\"Created with Hot Potatoes by Acme Labs, " + str_RegBit + ".\"></meta>" + jxxSaxModel.crlf + "<meta name=\"keywords\" content=\"Hot Potatoes, Hot Potatoes, Acme Labs, Java, Sample Institute\"></meta>" + jxxSaxModel.crlf;
    sb_Exercise.replace(0, sb_Exercise.length(), jxxSaxModel.replaceStuff(sb_Exercise.toString(), "<head>", str_Temp));

    // Includes run before replacements, so placeholders brought in by included text are present
    // when the replacement steps run; the config replacements also receive the current item count.
    sb_Exercise = jxxSaxModel.doFileIncludes(sb_Exercise);
    sb_Exercise = configSaxModel.doConfigIncludes(sb_Exercise);

    sb_Exercise = jxxSaxModel.doSharedIncludes(sb_Exercise);
    // this.jxxSaxModel is the field, which the parameter shadows; every caller in this class
    // passes the field, so both name the same model.
    sb_Exercise = configSaxModel.doConfigReplacements(sb_Exercise, this.jxxSaxModel.al_ExItems.size());

    sb_Exercise = jxxSaxModel.doSharedReplacements(sb_Exercise);
    sb_Exercise = jxxSaxModel.doSpecificReplacements(sb_Exercise);

    temp_bool = processMakeExercise(sb_Exercise.toString(), jxxSaxModel);
    // Preferences and display are updated only when the exercise was actually written.
    if (temp_bool) { 
      updateExerciseFolderInPrefs(this.jxxSaxModel.exerciseFile);
      displayExercise(this.jxxSaxModel.exerciseFile);
    }
  } // handleCreateExercise
}
