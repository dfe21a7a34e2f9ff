/*
 * Shows a dialog where the user edits a list of crossword words, each optionally followed by '::'
 * and a clue, and searches for a square grid that holds as many of them as possible.
 * initComponents fills the word list from the owner's clues and the size field from the owner's
 * grid size. makeGridFromList cleans the words and sorts them longest first. For every seed word
 * and start cell it lays the seed across, then greedily adds the rest through restOfWordsPlaced,
 * tryOneWord, wordFitsHere and getOverlapStatus, all of which work on the shared strAA_GridData.
 * The best grid found is kept in strAA_BestGrid, and assignAutoGrid copies it into the owner's
 * grid panel and rebuilds the clue list.
 */
package hotpot6;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;

// The following classes are all *not* auxillary classes
// JCrossAutoGridUI extends JDialog

public class JCrossAutoGridUI extends JDialog
{
  /**
   * Owner that supplies the localized strings (ifSaxModelNew), the exercise model (jxxSaxModel)
   * and the editable grid panel (pnl_EditExSpecific); initComponents reads it, so it must be
   * assigned before that call.
   */
  JCrossUI                    dlgOwner;                 // for access to shared methods
  HbsJcwExPanel               dlgOwnerPanel;

  JPanel                      pnl_JCrossAutoGridUI;
  BorderLayout                lom_JCrossAutoGridUI;
  /**
   * One constraints object is reused for every add in layoutComponents; GridBagLayout copies the
   * constraints when a component is added, so changing fields afterwards only affects later adds.
   */
  GridBagConstraints          gbc = new GridBagConstraints();
  JPanel                      pnl_JCrossAutoGridAllButIOBtns;
  GridBagLayout               lom_JCrossAutoGridAllButIOBtns;
  HP6Label                    lbl_AutoGridMax;
  HP6TextField                tf_AutoGridMax;
  HP6Button                   btn_AutoGridMaxUp;
  ImageIcon                   img_AutoGridMaxArrowUp;
  HP6Button                   btn_AutoGridMaxDown;
  ImageIcon                   img_AutoGridMaxArrowDown;
  HP6Label                    lbl_AutoGridWordList;
  HP6ScrollPane               sp_AutoGridWordList;
  HP6TextArea                 ta_AutoGridWordList;
  HP6Button                   btn_AutoGridMakeGrid;
  HP6Label                    lbl_AutoGridStatus;
  HP6ScrollPane               sp_AutoGridStatus;
  HP6TextArea                 ta_AutoGridStatus;
  HP6Button                   btn_AutoGridStop;

  JPanel                      pnl_JCrossAutoGridIOBtn;
  BoxLayout                   lom_JCrossAutoGridIOBtn;
  HP6Button                   btn_JCrossAutoGridApply;
  HP6Button                   btn_JCrossAutoGridClose;

  /**
   * Set by the Stop button and polled by makeGridFromList between seed positions; cleared at the
   * start of each run.
   */
  boolean                     b_stopMakingGrid     = false;
  /**
   * Cleaned words in the order entered; index j lines up with entry j of v_CluesFromList, and both
   * arrays are passed on together when the grid is applied.
   */
  String []                   strA_RawWordList;
  /**
   * The same words ordered longest first; every placement index and every bA_Placed entry refers
   * to this order.
   */
  String []                   strA_ToBePlaced;
  String []                   strA_Placed;         // word placed successfully
  /**
   * Side length of the square search grid, read from tf_AutoGridMax when a run starts.
   */
  int                         gridMax;
  /**
   * Per-word flag parallel to strA_ToBePlaced, reset for every seed position and set as each word
   * lands in strAA_GridData.
   */
  boolean []                  bA_Placed;
  /**
   * Highest count of placed words seen so far in the current run; a seed position replaces the
   * saved grid only when it beats this count.
   */
  int                         int_wordsPlaced      = 0;
  /**
   * Working grid where each cell is a one-letter string or the placeholder; it is rebuilt from
   * scratch for each seed position.
   */
  String[][]                  strAA_GridData;
  /**
   * Copy of the working grid from the best seed position so far; this is what assignAutoGrid
   * writes to the owner.
   */
  String[][]                  strAA_BestGrid;
  /**
   * Marks an empty cell; since words keep only letters, a placed letter can never equal this mark.
   */
  String                      str_PlaceholderInTempArray = ".";
  /**
   * Kept in fields rather than locals because they serve as the loop variables of the
   * seed-position search in makeGridFromList.
   */
  int                         rowNumRoot;
  int                         colNumRoot;
  /**
   * True once a run has saved at least one grid; while it is false, assignAutoGrid only closes the
   * dialog.
   */
  boolean                     b_gridGoodToAssign   = false;
  /**
   * Clue text for each kept word, in entry order; it is empty when the line had no '::' part.
   */
  Vector                      v_CluesFromList;

  ///////////////////////////////////////////////////////////////////////////////
  //
  //  Constructors, and initComponents()
  //
  ///////////////////////////////////////////////////////////////////////////////

  public JCrossAutoGridUI ()
  {
    this(true);                         // default = true, so do not create a modeless dialog
  }

  public JCrossAutoGridUI (boolean modal)
  {
    initComponents();                   // initialize data and GUI layout

    layoutComponents();                 // add GUI components to JPanels, JPanels to JFrame

    setTitle(dlgOwner.ifSaxModelNew.getComponentString(getName(),
                                                       getName() + "-title",
                                                       0,
                                                       "Create Grid from List of Words"));
    pack();

    // A fixed 400 by 300 size replaces the packed size.
    setSize(400,300);                   // width & height

    setModal(modal);                    // begin by showing this modal dialog
  }

  public JCrossAutoGridUI (JCrossUI dlgOwnerIn, boolean modal)
  {
    setVisible(false);                  // until back from constructor
    // The name doubles as the key prefix for every localized string lookup, so it must be set
    // before initComponents and setTitle run.
    setName("wd-jcross-auto-grid");     // change HotPot's 'workdesk' to become the 'current work'

    dlgOwner = dlgOwnerIn;
    setLocationRelativeTo(dlgOwner);

    dlgOwnerPanel = dlgOwnerIn.pnl_EditExSpecific;

    // Builds the components, which reads dlgOwner, so the assignments above must come first.
    initComponents();                   // initialize data and GUI layout

    layoutComponents();                 // add GUI components to JPanels, JPanels to JFrame

    setTitle(dlgOwner.ifSaxModelNew.getComponentString(getName(),
                                                       getName() + "-title",
                                                       0,
                                                       "Create Grid from List of Words"));

    // Sizes the dialog to the preferred sizes of the laid-out panels.
    pack();

    setModal(modal);                    // if false, is modeless dialog

    validate();

  } // end of constructor JCrossAutoGridUI (JCrossUI ... )

  void initComponents()
  {
    // Workdesk itself (doesn't need a owning panel)
    pnl_JCrossAutoGridUI = new JPanel();
    pnl_JCrossAutoGridUI.setName("pnl-jcross-auto-grid");
    lom_JCrossAutoGridUI = new BorderLayout();
    pnl_JCrossAutoGridUI.setLayout(lom_JCrossAutoGridUI);

    pnl_JCrossAutoGridAllButIOBtns = new JPanel();
    pnl_JCrossAutoGridAllButIOBtns.setName("pnl-jcross-auto-grid-all-but-io-btns");
    lom_JCrossAutoGridAllButIOBtns = new GridBagLayout();
    pnl_JCrossAutoGridAllButIOBtns.setLayout(lom_JCrossAutoGridAllButIOBtns);

    // GUI Component Rows
    // Row Maximum Number of Rows & Columns
    lbl_AutoGridMax = new HP6Label();
    lbl_AutoGridMax.setName("lbl-auto-grid-max");
    lbl_AutoGridMax.setText("[]Maximum number of rows and columns:");
    // This lookup replaces the text set on the line above. The third argument is 0 where a label
    // text is fetched and 1 where a tooltip is fetched, and the last argument is the English
    // default text.
    lbl_AutoGridMax.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(),
                                                                      lbl_AutoGridMax.getName(),
                                                                      0, // component value
                                                                      "Maximum number of rows and columns"));

    tf_AutoGridMax = new HP6TextField();
    tf_AutoGridMax.setName("tf-auto-grid-max");
    tf_AutoGridMax.setToolTipText(dlgOwner.ifSaxModelNew.getComponentString(getName(),
                                                                            tf_AutoGridMax.getName(),
                                                                            1,
                                                                            "Maximum number of rows and columns"));
    tf_AutoGridMax.setMinimumSize(new Dimension(36, 24));
    tf_AutoGridMax.setPreferredSize(new Dimension(36, 24));
    // Starts from the owner grid's current size. Because the field is not editable, it changes
    // only through the arrow buttons, so makeGridFromList can parse it as an integer.
    tf_AutoGridMax.setText(Integer.toString(dlgOwner.pnl_EditExSpecific.maxRowCol));
    tf_AutoGridMax.setEditable(false);

    btn_AutoGridMaxUp = new HP6Button(16);
    btn_AutoGridMaxUp.setName("btn-auto-grid-max-up");
    btn_AutoGridMaxUp.setToolTipText(dlgOwner.ifSaxModelNew.getComponentString(getName(),
                                                                               btn_AutoGridMaxUp.getName(),
                                                                               1, // tooltip text only
                                                                               "Increase maximum allowable size of grid."));
    // If the image cannot be loaded, the exception is swallowed and the icon field stays null, so
    // the button is left without an icon.
    try
    {
      img_AutoGridMaxArrowUp = new ImageIcon(JxxUI.class.getResource("resources/images/imgItemUpArrow.gif"));
    }
    catch (Exception e)
    {
    }
    btn_AutoGridMaxUp.setIcon(img_AutoGridMaxArrowUp);
    btn_AutoGridMaxUp.addMouseListener(new java.awt.event.MouseAdapter()
    {
      public void mouseClicked (MouseEvent e)
      {
        moveMaxSizeUp();
      }
    });

    btn_AutoGridMaxDown = new HP6Button(16);
    btn_AutoGridMaxDown.setName("btn-auto-grid-max-down");
    btn_AutoGridMaxDown.setToolTipText(dlgOwner.ifSaxModelNew.getComponentString(getName(),
                                                                                 btn_AutoGridMaxDown.getName(),
                                                                                 1, // tooltip text only
                                                                                 "Decrease maximum allowable size of grid."));
    try
    {
      img_AutoGridMaxArrowDown = new ImageIcon(JxxUI.class.getResource("resources/images/imgItemDnArrow.gif"));
    }
    catch (Exception e)
    {
    }
    btn_AutoGridMaxDown.setIcon(img_AutoGridMaxArrowDown);
    btn_AutoGridMaxDown.addMouseListener(new java.awt.event.MouseAdapter()
    {
      public void mouseClicked (MouseEvent e)
      {
        moveMaxSizeDown();
      }
    });

    // Row Enter list of words
    lbl_AutoGridWordList = new HP6Label();
    lbl_AutoGridWordList.setName("lbl-auto-grid-word-list");
    lbl_AutoGridWordList.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(),
                                                                           lbl_AutoGridWordList.getName(),
                                                                           0, // component value
                                                                           "Enter each word on a separate line"));

    sp_AutoGridWordList = new HP6ScrollPane();
    sp_AutoGridWordList.setName("sp-auto-grid-word-list");
    ta_AutoGridWordList = new HP6TextArea();
    ta_AutoGridWordList.setName("tf-auto-grid-word-list");
    ta_AutoGridWordList.setToolTipText(dlgOwner.ifSaxModelNew.getComponentString(getName(),
                                                                                 ta_AutoGridWordList.getName(),
                                                                                 1, // tooltip text only
                                                                                 "List of words for grid, one on each line."));
    // The text area sits in the scroll pane's viewport so that long word lists scroll.
    sp_AutoGridWordList.getViewport().add(ta_AutoGridWordList, null);

    // Needs ta_AutoGridWordList to exist, so it runs after the text area is created; it pre-fills
    // the list from the owner's current clues.
    populateListFromGrid();

    btn_AutoGridMakeGrid = new HP6Button();
    btn_AutoGridMakeGrid.setName("btn-auto-grid-make-grid");
    btn_AutoGridMakeGrid.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(),
                                                                           btn_AutoGridMakeGrid.getName(),
                                                                           0, // label
                                                                           "Make Grid From List of Words"));
    btn_AutoGridMakeGrid.setToolTipText(dlgOwner.ifSaxModelNew.getComponentString(getName(),
                                                                                  btn_AutoGridMakeGrid.getName(),
                                                                                  1, // tooltip text only
                                                                                  "Click to begin trying to fit all words into grid."));
    // Starts the whole search; the handler returns only when the search finishes, is stopped, or
    // places every word.
    btn_AutoGridMakeGrid.addMouseListener(new java.awt.event.MouseAdapter()
    {
      public void mouseClicked (MouseEvent e)
      {
        makeGridFromList();
      }
    });

    // Row Status - Number of Words Placed
    lbl_AutoGridStatus = new HP6Label();
    lbl_AutoGridStatus.setName("lbl-auto-grid-status");
    lbl_AutoGridStatus.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(),
                                                                         lbl_AutoGridStatus.getName(),
                                                                         0, // component value
                                                                         "Status report on making grid"));

    sp_AutoGridStatus = new HP6ScrollPane();
    sp_AutoGridStatus.setName("sp-auto-grid-status");
    sp_AutoGridStatus.setMinimumSize(new Dimension(50, 50));
    ta_AutoGridStatus = new HP6TextArea();
    ta_AutoGridStatus.setName("tf-auto-grid-status");
    ta_AutoGridStatus.setToolTipText(dlgOwner.ifSaxModelNew.getComponentString(getName(),
                                                                               ta_AutoGridStatus.getName(),
                                                                               1, // tooltip text only
                                                                               "Read how many words have been fitted so far."));
    sp_AutoGridStatus.getViewport().add(ta_AutoGridStatus, null);

    // Row Stop trying to make grid again
    btn_AutoGridStop = new HP6Button();
    btn_AutoGridStop.setName("btn-auto-grid-stop");
    btn_AutoGridStop.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(),
                                                                       btn_AutoGridStop.getName(),
                                                                       0, // label
                                                                       "Stop Making Grid"));
    btn_AutoGridStop.setToolTipText(dlgOwner.ifSaxModelNew.getComponentString(getName(),
                                                                              btn_AutoGridStop.getName(),
                                                                              1, // tooltip text only
                                                                              "Stop trying to fit words into grid."));
    // Only sets the stop flag; the running search reads it at its next check.
    btn_AutoGridStop.addMouseListener(new java.awt.event.MouseAdapter()
    {
      public void mouseClicked (MouseEvent e)
      {
        stopMakingGridFromList();
      }
    });


    // IO buttons
    pnl_JCrossAutoGridIOBtn = new JPanel();
    lom_JCrossAutoGridIOBtn = new BoxLayout(pnl_JCrossAutoGridIOBtn,BoxLayout.X_AXIS);
    pnl_JCrossAutoGridIOBtn.setLayout(lom_JCrossAutoGridIOBtn);
    pnl_JCrossAutoGridIOBtn.setName("pnl-jcross-auto-grid-io-btn");

    btn_JCrossAutoGridApply = new HP6Button();
    btn_JCrossAutoGridApply.setName("btn-jcross-auto-grid-apply");
    btn_JCrossAutoGridApply.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-apply"));
    btn_JCrossAutoGridApply.setToolTipText(dlgOwner.ifSaxModelNew.getMessageString("msg-apply-tooltip"));
    btn_JCrossAutoGridApply.setHasValue(false);
    // Applies the best grid found so far and closes; with no saved grid it only closes.
    btn_JCrossAutoGridApply.addMouseListener(new java.awt.event.MouseAdapter()
    {
      public void mouseClicked (MouseEvent e)
      {
        assignAutoGrid();
      }
    });

    btn_JCrossAutoGridClose = new HP6Button();
    btn_JCrossAutoGridClose.setName("btn-jcross-auto-grid-close");
    btn_JCrossAutoGridClose.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-close"));
    btn_JCrossAutoGridClose.setHasValue(false);
    btn_JCrossAutoGridClose.setToolTipText(dlgOwner.ifSaxModelNew.getMessageString("msg-close-tooltip"));
    btn_JCrossAutoGridClose.addMouseListener(new java.awt.event.MouseAdapter()
    {
      public void mouseClicked (MouseEvent e)
      {
        closeAutoGrid();
      }
    });
  } // end of initComponents()

  void layoutComponents ()  // add GUI components to JPanels, JPanels to JFrame
  {
    // Layout
    // 1 lbl-jcross-max-rows-cols   tf-jcross-max-rows-cols   btn-up
    // 2                            btn-jcross-max-rows-down
    // 3 lbl-jcross-words           tf-jcross-words
    // 4                            tf-jcross-words
    // 5                            tf-jcross-words
    // 6                            tf-jcross-words           btn-list
    // 7 lbl-jcross-status          tf-jcross-status

    // GridBagConstraints - default is:
    // anchor                       center
    // fill                         none
    // xx gridheight, gridwidth        set in caller
    // gridx, gridy                 set in caller, use RELATIVE for last-added component
    // insets                       0
    // ipadx, ipady                 0
    // weightx, weighty             0

    gbc.anchor = GridBagConstraints.NORTHWEST;
    // BOTH fill with a NORTHWEST anchor makes each component fill its cell, starting from the
    // top-left.
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.insets = new Insets(5,5,5,5);   // top, left, bottom, right

    // Row 1
    gbc.gridheight = 2;
    // The label spans two rows so it sits beside both arrow buttons, which are stacked in column 2
    // on rows 0 and 1.
    pnl_JCrossAutoGridAllButIOBtns.add(lbl_AutoGridMax,gbc);
    gbc.gridx = 1;
    gbc.insets = new Insets(5,5,5,0);
    pnl_JCrossAutoGridAllButIOBtns.add(tf_AutoGridMax,gbc);

    gbc.gridx = 2;
    gbc.gridheight = 1;
    gbc.insets = new Insets(5,0,0,0);
    pnl_JCrossAutoGridAllButIOBtns.add(btn_AutoGridMaxUp,gbc);

    gbc.gridx = 3;
    pnl_JCrossAutoGridAllButIOBtns.add(Box.createHorizontalStrut(10));

    gbc.gridx = 4;
    pnl_JCrossAutoGridAllButIOBtns.add(Box.createHorizontalStrut(10));

    gbc.gridy = 1;
    gbc.gridx = 2;
    gbc.insets = new Insets(0,0,5,0);
    pnl_JCrossAutoGridAllButIOBtns.add(btn_AutoGridMaxDown,gbc);
    gbc.insets = new Insets(5,5,5,0);

    gbc.gridx = 3;
    pnl_JCrossAutoGridAllButIOBtns.add(Box.createHorizontalStrut(10));

    gbc.gridx = 4;
    pnl_JCrossAutoGridAllButIOBtns.add(Box.createHorizontalStrut(10));

    gbc.gridy = 2;
    gbc.gridx = 0;
    gbc.gridheight = 1;
    gbc.gridwidth = 4;
    pnl_JCrossAutoGridAllButIOBtns.add(lbl_AutoGridWordList,gbc);

    gbc.gridx = 4;
    gbc.gridwidth = 1;
    pnl_JCrossAutoGridAllButIOBtns.add(Box.createHorizontalStrut(10));

    // Row 3-6
    gbc.gridy = 3;
    gbc.gridx = 0;
    gbc.gridheight = 4;
    gbc.gridwidth = 4;
    // Only the word list has nonzero weights, so all extra space goes to it when the dialog grows;
    // the weights are reset right after so later components stay at their preferred size.
    gbc.weightx = 1;                    // do sp_AutoGridWordList take extra width
    gbc.weighty = 1;                    // do sp_AutoGridWordList take extra height
    pnl_JCrossAutoGridAllButIOBtns.add(sp_AutoGridWordList,gbc);

    gbc.gridx = 4;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.weightx = 0;                    // don't take extra width
    gbc.weighty = 0;                    // don't take extra height
    pnl_JCrossAutoGridAllButIOBtns.add(btn_AutoGridMakeGrid,gbc);

    gbc.gridy = 4;
    pnl_JCrossAutoGridAllButIOBtns.add(btn_AutoGridStop,gbc);
    // The Stop button keeps its cell but starts hidden.
    btn_AutoGridStop.setVisible(false);

    // Row 7
    gbc.gridy = 5;
    // The status label and status area reuse gridx 4 from above, so they stack in the right-hand
    // column under the buttons.
    pnl_JCrossAutoGridAllButIOBtns.add(lbl_AutoGridStatus,gbc);

    // Row 8
    gbc.gridy = 6;
    pnl_JCrossAutoGridAllButIOBtns.add(sp_AutoGridStatus, gbc);

    // Glue on both sides centres the Apply and Close buttons horizontally.
    pnl_JCrossAutoGridIOBtn.add(Box.createHorizontalGlue());
    pnl_JCrossAutoGridIOBtn.add(btn_JCrossAutoGridApply);
    pnl_JCrossAutoGridIOBtn.add(Box.createHorizontalStrut(10));
    pnl_JCrossAutoGridIOBtn.add(btn_JCrossAutoGridClose);
    pnl_JCrossAutoGridIOBtn.add(Box.createHorizontalGlue());

    pnl_JCrossAutoGridUI.add(pnl_JCrossAutoGridAllButIOBtns, BorderLayout.CENTER);
    pnl_JCrossAutoGridUI.add(pnl_JCrossAutoGridIOBtn,BorderLayout.SOUTH);

    this.getContentPane().add(pnl_JCrossAutoGridUI, BorderLayout.CENTER);

  } // end of layoutComponents()

  /////////////////////////////////////////////////////////////////////////
  //
  // Miscellaneous accessory button or menu event methods
  //
  /////////////////////////////////////////////////////////////////////////

  void moveMaxSizeUp ()
  {
    // The field only ever holds text from Integer.toString or String.valueOf, so the parse
    // succeeds; there is no upper limit.
    int int_temp = Integer.parseInt(tf_AutoGridMax.getText());
    int_temp++;
    tf_AutoGridMax.setText(String.valueOf(int_temp));
  }

  void moveMaxSizeDown ()
  {
    int int_temp = Integer.parseInt(tf_AutoGridMax.getText());
    // Floor of 2: at 3 a click gives 2, and at 2 or below the value stays as it is.
    if (int_temp <= 2) return;
    int_temp--;
    tf_AutoGridMax.setText(String.valueOf(int_temp));
  }

  void stopMakingGridFromList ()
  {
    System.out.println("stopMakingGridFromList()");
    // No search is interrupted directly; makeGridFromList checks this flag before each seed word
    // and after each seed position it tries.
    b_stopMakingGrid = true;
  }

  protected void processWindowEvent(WindowEvent e)
  {
    // Closing the window only hides it through closeAutoGrid, the same path as the Close button;
    // other window event IDs are not acted on here.
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      closeAutoGrid();
    }
  }

  void populateListFromGrid()
  {
    StringBuffer
    sb_Out                     = new StringBuffer();
    String                      str_Temp;
    // Each clue becomes one line: the word, then '::' and the definition when there is one, ending
    // with the model's line separator. For example, word CAT with definition Pet gives 'CAT::Pet',
    // the same format makeGridFromList parses.
    for (int i = 0; i < dlgOwner.jxxSaxModel.jCrossExerciseItem.v_Clues.size(); i++)
    {
      str_Temp = ((JCrossClueItem)dlgOwner.jxxSaxModel.jCrossExerciseItem.v_Clues.get(i)).getWord();
      sb_Out.append(str_Temp);
      str_Temp = ((JCrossClueItem)dlgOwner.jxxSaxModel.jCrossExerciseItem.v_Clues.get(i)).getDefn();
      if (str_Temp.length() > 0) sb_Out.append("::" + str_Temp);
      sb_Out.append(dlgOwner.jxxSaxModel.crlf);
    }
    ta_AutoGridWordList.setText(sb_Out.toString());
  }

  void makeGridFromList ()
  {
    // Clears any stop request left from an earlier run before starting.
    b_stopMakingGrid = false;
    gridMax = Integer.parseInt(tf_AutoGridMax.getText());
    // Trimming the whole text means an empty list skips the loop and then leaves at the word-count
    // check.
    String                      str_RawText = ta_AutoGridWordList.getText().trim();
    StringBuffer
    sb_Temp                    = new StringBuffer();
    Vector                      v_TempWords = new Vector();
    v_CluesFromList = new Vector();
    String                      str_crlf = "\n";
    int                         int_numOfWords = 0;
    int_wordsPlaced = 0;
    int                         fromIndex = 0;
    int                         curIndex = 0;
    int                         doubleColonInLineIndex = -1;
    for (int i = 0; i < str_RawText.length();)
    {
      // Lines are split on the newline character the text area uses.
      curIndex = str_RawText.indexOf(str_crlf, fromIndex);
      doubleColonInLineIndex = -1; // pre-set to illegal value each time
      String                  str_TempDefn = "";
      if (curIndex != -1)
      {
        // Found another line
        String                  str_Temp = str_RawText.substring(fromIndex, curIndex).trim();

        // Parse this word
        String                  str_TempWord;

        // Does this word have clue data?
        doubleColonInLineIndex = str_Temp.indexOf("::");
        // Everything before the first '::' is the word and everything after it is the clue; for
        // example, ' sun :: star ' gives word 'sun' and clue 'star'. A line without '::' is all
        // word with an empty clue.
        if (doubleColonInLineIndex < 0)
        {
          // No clue with word
          str_TempWord = str_Temp.trim();
        }
        else
        {
          // Yes, got clue with word
          str_TempWord = str_Temp.substring(0, doubleColonInLineIndex).trim();
          str_TempDefn = str_Temp.substring(doubleColonInLineIndex + 2).trim();
        }

        // Words of 0 or 1 characters are dropped together with their clue, so words and clues stay
        // index-aligned. Kept words are uppercased so that letters compare equal in
        // getOverlapStatus.
        if (str_TempWord.length() > 1)
        {
          v_TempWords.add(str_TempWord.toUpperCase());
          v_CluesFromList.add(str_TempDefn);
        }
        // Moves past the newline. Here i only counts lines; the loop actually ends through the
        // break below once no newline is left.
        fromIndex = curIndex + str_crlf.length();
        i++;
      }
      else
      {
        // Is there anything at all left?
        if (fromIndex < str_RawText.length())
        {
          // The last line, which has no newline after it, is parsed exactly like the lines above.
          String
          str_Temp = str_RawText.substring(fromIndex, str_RawText.length()).trim();

          // Parse this word
          String
          str_TempWord;

          // Does this word have clue data?
          doubleColonInLineIndex = str_Temp.indexOf("::");
          if (doubleColonInLineIndex < 0)
          {
            // No clue with word
            str_TempWord = str_Temp.trim();
            str_TempDefn = "";
          }
          else
          {
            // Yes, got clue with word
            str_TempWord = str_Temp.substring(0, doubleColonInLineIndex).trim();
            str_TempDefn = str_Temp.substring(doubleColonInLineIndex + 2).trim();
          }

          if (str_TempWord.length() > 1)
          {
            v_TempWords.add(str_TempWord.toUpperCase());
            v_CluesFromList.add(str_TempDefn);
          }
        }
        // No newline remains, so every line has been read.
        break;
      }
    } // for (int i = 0; i < str_RawText.length(); )

    // At least two words are needed. Returning here leaves the text area, b_gridGoodToAssign and
    // any grid saved by an earlier run untouched.
    if (v_TempWords.size() < 2) return;

    // The list is rewritten with the cleaned words so the user sees exactly what is searched.
    ta_AutoGridWordList.setText("");
    strA_RawWordList = new String[v_TempWords.size()];
    for (int j = 0; j < v_TempWords.size(); j++)
    {
      sb_Temp = new StringBuffer((String)v_TempWords.get(j));
      // Filter out any non-letter characters
      // Since this rebuilds the original list, converting to caps does no harm
      for (int i = sb_Temp.length() - 1; i > -1; i--)
      {
        // Walking backwards lets deleteCharAt remove a character without shifting those not yet
        // checked; for example, ICE-CREAM becomes ICECREAM. Only letters remain, so no cell can be
        // confused with the '.' placeholder.
        if (!Character.isLetter(sb_Temp.charAt(i)))
        {
          sb_Temp.deleteCharAt(i);
        }
      }

      strA_RawWordList[j] = sb_Temp.toString();

      String
      str_Temp;

      // Also need the clue associated with the word
      if (((String)v_CluesFromList.get(j)).length() < 1)
      {
        str_Temp = "";
      }
      else
      {
        str_Temp = "::" + (String)v_CluesFromList.get(j);
      }

      // Each cleaned word is written back with its clue in the same word::clue format, with a
      // newline after each line; the statement after the loop removes the final newline.
      ta_AutoGridWordList.setText(ta_AutoGridWordList.getText() + sb_Temp.toString() + str_Temp + str_crlf);

    }

    // Strip off the last ending line
    ta_AutoGridWordList.setText(ta_AutoGridWordList.getText().substring(0,
                                                                        ta_AutoGridWordList.getText().length() - 1));

    // Filled below in longest-first order from strA_RawWordList.
    strA_ToBePlaced = new String[strA_RawWordList.length];

    ///////////////////////////////////////////////////////////////////////////////
    //
    //  Start if filling board with words
    //
    ///////////////////////////////////////////////////////////////////////////////

    // Rearrange Words in Raw List to Places of Words to be Placed:

    // Make Second Array, of Lengths of Words
    int []                      int_rawWordListLengths    = new int[strA_RawWordList.length];
    int []                      int_sortedRawWordPointers = new int[strA_RawWordList.length];
    for (int i = 0; i < strA_RawWordList.length; i++)
    {
      int_rawWordListLengths[i] = strA_RawWordList[i].length();
    }

    int                         int_nextWordPointer = 0;
    int                         int_LongestWordLength;

    // Selection by length: each pass takes the longest remaining word, then sets its length to 0
    // so later passes skip it. A candidate replaces the current pick only when it is strictly
    // longer. For example, lengths 2, 5, 5 give the order of indices 1, 2, 0.
    for (int i = 0; i < strA_RawWordList.length; i++)
    {
      // Set the starting pointer and starting word length
      int_nextWordPointer          = i;

      int_LongestWordLength = int_rawWordListLengths[int_nextWordPointer];

      // Find the longest Word and remember its pointer
      for (int j = 0; j < strA_RawWordList.length; j++)
      {
        if (int_rawWordListLengths[j] > int_LongestWordLength)
        {
          int_nextWordPointer = j;
          int_LongestWordLength = int_rawWordListLengths[int_nextWordPointer];
        }
      }

      // Put the next word to work on into the New List
      strA_ToBePlaced[i] = strA_RawWordList[int_nextWordPointer];

      // And de-list the longest word in the Old and Reformatted List
      int_rawWordListLengths[int_nextWordPointer] = 0;

    }

    strA_Placed = new String[strA_ToBePlaced.length];
    bA_Placed = new boolean[strA_ToBePlaced.length];
    // Both grids are allocated at the chosen size; strAA_GridData is refilled for every seed
    // position below.
    strAA_GridData = new String[gridMax][gridMax];
    strAA_BestGrid = new String[gridMax][gridMax];

    int                         int_seedIndex = 0;
    int                         int_bestTotalSoFar = 0;
    boolean                     b_AllWordsPlaced = false;
    // Reset only now, after the word-count check, so a run that gets this far can only apply a
    // grid it saved itself.
    b_gridGoodToAssign = false;

    // Wait cursor for the whole search; each exit path below sets it back to null.
    setCursor(new Cursor(Cursor.WAIT_CURSOR));

    // Try all words as seeds
    SeedWord:
    for (int seedWordNum = 0; seedWordNum < strA_ToBePlaced.length; seedWordNum++)
    {
      int_seedIndex = seedWordNum;

      // Stop requests are honoured here between seed words, and after each tried seed position
      // below.
      if (b_stopMakingGrid) break SeedWord;

      // Try all rows as roots
      RowAsRoot:
      for (rowNumRoot = 0; rowNumRoot < gridMax; rowNumRoot++)
      {
        // Try all columns as roots
        ColAsRoot:
        for (colNumRoot = 0; colNumRoot < gridMax; colNumRoot++)
        {
          // Decide to put first word across.
          // Blank out both the Grid and Track List of Really-Placed Words
          for (int rowNumTemp = 0; rowNumTemp < gridMax; rowNumTemp++)
          {
            for (int colNumTemp = 0; colNumTemp < gridMax; colNumTemp++)
            {
              // Every seed position starts from an empty grid with no placed words, so the outcome
              // depends only on the seed word and its start cell.
              strAA_GridData[rowNumTemp][colNumTemp] = str_PlaceholderInTempArray;
            }
          }

          for (int i = 0; i < strA_ToBePlaced.length; i++)
          {
            bA_Placed[i] = false;
          }

          // The seed index follows the longest-first order, so the longest word is tried as a seed
          // first.
          String                  str_SeedWord = strA_ToBePlaced[int_seedIndex];

          // Add seed to grid (across)
          if (colNumRoot + str_SeedWord.length() < gridMax)
          {
            // The seed is laid across, and only when it ends before the last column: colNumRoot
            // plus its length must be under gridMax. In a 10-wide grid, a 4-letter seed may start
            // at columns 0 to 5 and ends at column 8 at most; start cells that fail this are
            // skipped.
            for (int i = 0; i < str_SeedWord.length(); i++)
            {
              strAA_GridData[rowNumRoot][colNumRoot + i] = str_SeedWord.substring(i, i + 1);
            }
            bA_Placed[int_seedIndex] = true;

            // Greedily adds the other words around the seed; the result is true only when every
            // word is placed.
            b_AllWordsPlaced = restOfWordsPlaced();

            int                   int_wordsPlacedTemp = 0;
            StringBuffer
            sb_UnplacedWords    = new StringBuffer();
            // Counts the placed words and lists the unplaced ones for the status report.
            for (int i = 0; i < strA_ToBePlaced.length; i++)
            {
              if (bA_Placed[i])
              {
                int_wordsPlacedTemp++;
              }
              else
              {
                sb_UnplacedWords.append(strA_ToBePlaced[i] + dlgOwner.jxxSaxModel.crlf);
              }
            }

            // The test is strictly greater, so among equally good seed positions the first one
            // found is kept. For example, if the first position places 4 of 6 and a later one also
            // places 4, the first grid stays.
            if (int_wordsPlacedTemp > int_wordsPlaced)
            {
              // More words placed; must save it
              int_wordsPlaced = int_wordsPlacedTemp;

              // Save this better grid for later handling
              for (int rowNumTemp = 0; rowNumTemp < gridMax; rowNumTemp++)
              {
                for (int colNumTemp = 0; colNumTemp < gridMax; colNumTemp++)
                {
                  String
                  str_Temp = strAA_GridData[rowNumTemp][colNumTemp];
                  strAA_BestGrid[rowNumTemp][colNumTemp] = str_Temp;
                }
              }
              // From now on, Apply has a grid to write.
              b_gridGoodToAssign = true;
              ta_AutoGridStatus.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-jcross-words-placed-number")
                                        + int_wordsPlaced + " / " + strA_ToBePlaced.length
                                        + dlgOwner.jxxSaxModel.crlf
                                        + dlgOwner.ifSaxModelNew.getMessageString("msg-jcross-words-not-placed")
                                        + dlgOwner.jxxSaxModel.crlf
                                        + sb_UnplacedWords.toString());
            }

            // On full success the grid is applied at once and the search ends. assignAutoGrid
            // already closes the dialog, and the second close just hides it again.
            if (b_AllWordsPlaced)
            {
              ta_AutoGridStatus.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-jcross-words-placed-number")
                                        + int_wordsPlaced + " / " + strA_ToBePlaced.length);
              assignAutoGrid();
              closeAutoGrid();
              setCursor(null);
              return;
            }

            // When a stop is requested, the best grid so far stays saved for Apply.
            if (b_stopMakingGrid)
            {
              setCursor(null);
              return;
            }

          } // if (colNumRoot + str_SeedWord.length() < gridMax)

        } // ColAsRoot:
      } // RowAsRoot:
    } // SeedWord:
    // Every seed and start cell has been tried without placing all words; the best partial grid,
    // if any, waits for Apply.
    setCursor(null);
  } // end of makeGridFromList()

  ///////////////////////////////////////////////////////////////////////////////
  //

  boolean restOfWordsPlaced ()
  {
    // Runs one round per remaining word, length minus one rounds in all, because the seed is
    // already placed. Each round places at most one word, and the first round that places none
    // returns false, so true means every word is in the grid. There is no backtracking: a placed
    // word stays even if it blocks others.
    boolean                     b_out = false;

    // Try all remaining words
    UnplacedWord:
    for (int i = 1; i < strA_ToBePlaced.length; i++)
    {
      boolean                 b_anotherWordPlaced = false;
      AttemptWordPlacement:
      for (int j = 0; j < strA_ToBePlaced.length; j++)
      {
        // Candidates are tried in list order, which means longest first.
        int                     int_TryWordIndex = nextAvailableWord(j);
        // For each j, the first unplaced index at or after j is tried, so the same word may be
        // tried for several values of j. A failed tryOneWord leaves the grid unchanged, so a
        // repeat gives the same answer. A negative index means no unplaced word remains from j on.
        if (int_TryWordIndex < 0)
        {
          // No more words to be tried
          break AttemptWordPlacement;
        }
        if (tryOneWord(strA_ToBePlaced[int_TryWordIndex]))
        {
          // The word is now in strAA_GridData; marking it keeps it out of later rounds and adds it
          // to the placed count.
          bA_Placed[int_TryWordIndex] = true;
          b_anotherWordPlaced = true;
          break AttemptWordPlacement;
        }
      }

      // A round in which no remaining word fits anywhere ends this seed position, since later
      // rounds would see the same grid.
      if (!b_anotherWordPlaced)
      {
        return false;
      }
    }
    return true;
  }

  ///////////////////////////////////////////////////////////////////////////////
  //

  int nextAvailableWord (int startAt)
  {
    // Scans bA_Placed from startAt and returns the first unplaced index, or -1 when none is left
    // at or after startAt.
    for (int i = startAt; i < strA_ToBePlaced.length; i++)
    {
      if (bA_Placed[i] == false)
      {
        return (i);
      }
    }
    return -1;
  }

  ///////////////////////////////////////////////////////////////////////////////
  //

  boolean tryOneWord (String testWord)
  {
    // Try all rows as roots
    RowNum:
    for (int rowNumForWord = 0; rowNumForWord < gridMax; rowNumForWord++)
    {
      // Try all columns as roots
      ColNum:
      for (int colNumForWord = 0; colNumForWord < gridMax; colNumForWord++)
      {
        // Cells are scanned row by row, left to right, and at each cell down is tried before
        // across. The first fit is written and the search stops.
        if (wordFitsHere(testWord, rowNumForWord, colNumForWord, false))
        {
          // Add word to grid (down)
          for (int i = 0; i < testWord.length(); i++)
          {
            // Crossing cells already hold the same letter, so writing over them changes nothing
            // there.
            strAA_GridData[rowNumForWord + i][colNumForWord] = testWord.substring(i, i + 1);
          }
          return true;
        }
        if (wordFitsHere(testWord, rowNumForWord, colNumForWord, true))
        {
          // Add word to grid (across)
          for (int i = 0; i < testWord.length(); i++)
          {
            strAA_GridData[rowNumForWord][colNumForWord + i] = testWord.substring(i, i + 1);
          }
          return true;
        }

      }
    }
    // No cell allowed the word in either direction; the grid is left unchanged.
    return false;
  }

  ///////////////////////////////////////////////////////////////////////////////
  //

  // A word fits if (1) spaces at right and bottom are clear, no crossing words
  // AND (2) 1 or more letters if overlaying same letters from other words
  boolean wordFitsHere (String testWord,
                        int rowNumForWordFit,
                        int colNumForWordFit,
                        boolean isAcross)
  {
    // A fit needs all of these: the word ends before the last row or column; no letter meets a
    // different letter already in its cells; at least one letter crosses an equal letter already
    // placed; each non-crossing letter has blank cells on both sides across the word's direction;
    // and the cells just before the start and just after the end are blank.
    boolean                     b_foundGoodOverlap = false;
    boolean []                  b_goodOverlapLocations = new boolean[testWord.length()];

    if (isAcross)
    {
      // No break on right; word extends beyond grid
      if (colNumForWordFit + testWord.length() >= gridMax) return false;

      for (int i = 0; i < testWord.length(); i++)
      {
        b_goodOverlapLocations[i] = false;
      }

      // This loop is just to scan for overlays
      for (int letterInWordIndex = 0; letterInWordIndex < testWord.length();
           letterInWordIndex++)
      {
        // check one letter at a time for overlay status
        // one char of testWord for one grid spot
        int                     overlapStatus = getOverlapStatus(
            testWord.substring(letterInWordIndex, letterInWordIndex + 1),
            rowNumForWordFit,
            (colNumForWordFit + letterInWordIndex));
        // Any cell holding a different letter rules the position out at once; for example, DOG
        // across fails here if the cell where its O would go holds C.
        if (overlapStatus == -1)
        {
          // Non-blank square does not match; fails without even trying other tests
          return false;
        }
        else if (overlapStatus == 1)
        {
          b_foundGoodOverlap = true;
          b_goodOverlapLocations[letterInWordIndex] = true;
        }
      }

      // Without at least one shared letter the word would not connect to the grid, so it is
      // rejected.
      if (b_foundGoodOverlap)
      {
        // OK, there are some overlaps of same letters; now does the placement
        // cause conflict with neighbouring words?
        for (int i = 0; i < testWord.length(); i++)
        {
          // Crossing letters skip the above/below test because their neighbours belong to the down
          // word they cross. A new letter with a filled cell above or below would touch another
          // word side by side.
          if (!b_goodOverlapLocations[i])
          {
            if (rowNumForWordFit > 0)
            {
              if (!strAA_GridData[rowNumForWordFit - 1][colNumForWordFit + i].equals(str_PlaceholderInTempArray))
              {
                return false;
              }
            }
            if (rowNumForWordFit < (gridMax - 1))
            {
              if (!strAA_GridData[rowNumForWordFit + 1][colNumForWordFit + i].equals(str_PlaceholderInTempArray))
              {
                return false;
              }
            }
          }

          // The cells just left of the first letter and just right of the last must be blank so
          // the word is not joined end-on to another word; the same two cells are checked on every
          // pass of the loop.
          if (colNumForWordFit > 0)
          {
            if (!strAA_GridData[rowNumForWordFit][colNumForWordFit - 1].equals(str_PlaceholderInTempArray))
            {
              return false;
            }
          }
          if ((colNumForWordFit + testWord.length()) < gridMax)
          {
            if (!strAA_GridData[rowNumForWordFit][(colNumForWordFit + testWord.length())].equals(str_PlaceholderInTempArray))
            {
              return false;
            }
          }

        } // for (int i = 0; i < testWord.length(); i++

        // If reached this point in process, then it's a go
        return true;

      }
      else
      {
        return false;
      }

    }
    else // not across
    {
      // No break at bottom; word extends beyond grid
      if (rowNumForWordFit + testWord.length() >= gridMax) return false;

      for (int i = 0; i < testWord.length(); i++)
      {
        b_goodOverlapLocations[i] = false;
      }

      for (int letterInWordIndex = 0; letterInWordIndex < testWord.length();
           letterInWordIndex++)
      {
        int                     overlapStatus = getOverlapStatus(
            testWord.substring(letterInWordIndex, letterInWordIndex + 1),
            (rowNumForWordFit + letterInWordIndex),
            colNumForWordFit);
        if (overlapStatus == -1)
        {
          return false;
        }
        else if (overlapStatus == 1)
        {
          b_foundGoodOverlap = true;
          b_goodOverlapLocations[letterInWordIndex] = true;
        }
      }

      // Mirror of the across case. For example, with CAT across in row 2, columns 1 to 3 of a
      // 10-cell grid, TOP down at row 2, column 3 crosses at T. Its O and P have blank cells to
      // the left and right, and the cells at row 1 above and row 5 below are blank, so it fits.
      if (b_foundGoodOverlap)
      {
        // OK, there is 1 or more overlaps of same letter
        for (int i = 0; i < testWord.length(); i++)
        {
          // Non-crossing letters need blank cells to their left and right.
          if (!b_goodOverlapLocations[i])
          {
            if (colNumForWordFit < gridMax - 1)
            {
              if (!strAA_GridData[rowNumForWordFit + i][colNumForWordFit + 1].equals(str_PlaceholderInTempArray))
              {
                return false;
              }
            }
            if (colNumForWordFit > 0)
            {
              if (!strAA_GridData[rowNumForWordFit + i][colNumForWordFit - 1].equals(str_PlaceholderInTempArray))
              {
                return false;
              }
            }
          }

          // The cells directly above the first letter and below the last letter must be blank.
          if (rowNumForWordFit > 0)
          {
            if (!strAA_GridData[rowNumForWordFit - 1][colNumForWordFit].equals(str_PlaceholderInTempArray))
            {
              return false;
            }
          }
          if ((rowNumForWordFit + testWord.length()) < gridMax)
          {
            if (!strAA_GridData[rowNumForWordFit + testWord.length()][colNumForWordFit].equals(str_PlaceholderInTempArray))
            {
              return false;
            }
          }
        }

        // If reached this point in process, then it's a go
        return true;
      }
      else
      {
        return false;
      }
    }
  }

  ///////////////////////////////////////////////////////////////////////////////
  //

  int getOverlapStatus (String LetterIn,
                        int rowNumForChar,
                        int colNumForChar)
  {
    // Returns 0 for a blank cell, 1 when the cell already holds the same letter (a valid
    // crossing), and -1 for a different letter; wordFitsHere rejects on -1 and needs at least one
    // 1.
    if (strAA_GridData[rowNumForChar][colNumForChar].equals(str_PlaceholderInTempArray))
    {
      // Blank means no match
      return 0;
    }
    else if (strAA_GridData[rowNumForChar][colNumForChar].equals(LetterIn))
    {
      // Not blank, and matches char
      return 1;
    }
    else
    {
      // Not blank, does not match
      return -1;
    }
  }

  ///////////////////////////////////////////////////////////////////////////////

  void debugOutput (String str_Title)
  {
  }

  ///////////////////////////////////////////////////////////////////////////////
  //

  void assignAutoGrid ()
  {
    // Assign grid to input display
    if (b_gridGoodToAssign)
    {
      // The owner's grid grows to gridMax when it is smaller; a larger owner grid keeps its size
      // and is handled in the loop below.
      if (gridMax > dlgOwner.pnl_EditExSpecific.maxRowCol)
      {
        // Need to increase grid
        dlgOwner.pnl_EditExSpecific.increaseGrid(gridMax);
      }
      else if (gridMax < dlgOwner.pnl_EditExSpecific.maxRowCol)
      {
        // Don't set maximum too low
      }

      // The loop bounds use the owner's maxRowCol as read at this point, after any increase above.
      for (int rowNumTemp = 0; rowNumTemp < dlgOwner.pnl_EditExSpecific.maxRowCol; rowNumTemp++)
      {
        // The top-left gridMax x gridMax cells get the new grid. Where the owner grid is larger,
        // its other cells are emptied, so no old letters stay beside the new words.
        Vector                  v_RowToEdit = (Vector)dlgOwner.pnl_EditExSpecific.v_Rows.get(rowNumTemp);
        for (int colNumTemp = 0; colNumTemp < dlgOwner.pnl_EditExSpecific.maxRowCol; colNumTemp++)
        {
          String
          str_Temp = str_PlaceholderInTempArray;
          // Cells outside the search grid fall back to the placeholder, which the next line turns
          // into an empty string; for example, with an owner grid of 12 and a gridMax of 10, rows
          // and columns 10 and 11 are emptied.
          if (rowNumTemp < gridMax && colNumTemp < gridMax) str_Temp = strAA_BestGrid[rowNumTemp][colNumTemp];
          System.out.println("assignAutoGrid() " + rowNumTemp + "," + colNumTemp + " char= " + str_Temp + " : " + str_PlaceholderInTempArray);
          if (str_Temp.equals(str_PlaceholderInTempArray)) str_Temp = "";
          ( (HP6JCrossTextField)v_RowToEdit.get(colNumTemp)).setText(str_Temp);
        }
      }

      // Now to bring this new grid into the model, first must update it:
      dlgOwner.fromUItoExSaxSpecific(dlgOwner.jxxSaxModel);
      // Use the golden words to make a new Clue Vector out of grid.
      dlgOwner.jxxSaxModel.jCrossExerciseItem.v_Clues = dlgOwner.jxxSaxModel.updateClueVectorFromGrid(dlgOwner.jxxSaxModel.jCrossExerciseItem.v_Clues, true, strA_RawWordList, v_CluesFromList);
    }
    // Reached whether or not a grid was applied.
    closeAutoGrid();
  }

  ///////////////////////////////////////////////////////////////////////////////
  //

  void closeAutoGrid ()
  {
    // Only hides the dialog, so its fields, including the saved grid, remain for a later showing;
    // for a modal dialog this also returns control to the code that showed it.
    setVisible(false);
  }

} // end of class JCrossAutoGridUI extends JDialog
