/*
 * Builds and drives the editing panel for one quiz question: a top pane with the question text,
 * type combo and weight, and a bottom pane showing four answer rows at a time, each with feedback,
 * an accept-as-correct box and a percentage. Data moves between the widgets and
 * jQuizUI.jxxSaxModel only through jQuizUI: fromExSaxToUISpecific fills the widgets for a given
 * question and first answer index, and object_JQuiz_focusLost copies them back and marks the model
 * unsaved. The arrow handlers change the shown question number or answer window, reload, and then
 * relabel the rows with getRowLetters, whose letters getFirstDisplayIndex later reads back to
 * learn where the window starts. Construction must run initExPanel, which creates the row widgets
 * before initComponents and layoutComponents touch them.
 */
package hotpot6;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;

class HbsJqzExPanel extends JPanel {
  /**
   * Owner editor; every text lookup through ifSaxModelNew, the registration check and all reads
   * and writes of the quiz model go through it, so it must be set before initExPanel runs.
   */
  JQuizUI jQuizUI;
  
  /**
   * Larger 21-point face of the interface font, used for the question letter, the question number
   * and the row letters.
   */
  Font font_bigInterface = new Font(JxxUI.font_InterfaceStatic.getFontName(), Font.PLAIN, 21);
  
  /**
   * Exactly 26 characters once a constructor finishes; getRowLetters and getFirstDisplayIndex
   * treat a character's position in it as a base-26 digit.
   */
  String str_26AnswerIndexChars = "";
  /**
   * Scratch string reused by many methods for lookups and names; no method relies on its value
   * from an earlier call.
   */
  String str_Temp;
  /**
   * Highest question number from which an unregistered user may still move up; see moveItemUp.
   */
  int int_unregisteredMax = 3;
  
  //main JQuiz panel = JQuizAll  
  JPanel   pnl_JQuizAll      = new JPanel();
  //   panel layout manager
  BorderLayout lom_EditExSpecific = new BorderLayout();
    //   panel utilities
    GridBagConstraints gbc = new GridBagConstraints();
      //   JQuizQuestion
      JPanel pnl_JQuizQuestion = new JPanel();
      GridBagLayout lom_JQuizQuestion = new GridBagLayout();
      //   JQuizBothSides
      JPanel pnl_JQuizBothSides = new JPanel();
      /**
       * Both grid panels go into the vertical split pane declared next, question above and answer
       * rows beneath, and layoutComponents puts that split pane in this panel's center.
       */
      GridBagLayout lom_JQuizBothSides = new GridBagLayout();
    //   split pane between question and answer items
    JSplitPane pn_QuestionSplitItems = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
      pnl_JQuizQuestion, pnl_JQuizBothSides);
    
  //section against JQuiz panel (pnl_JQuizQuestion) --- JQuiz Question
    HP6Label lbl_Question = new HP6Label();
    HP6TextField tf_QuestionNum = new HP6TextField();
    HP6Button btn_QuestionArrowUp = new HP6Button(24);
    HP6Button btn_QuestionArrowDown = new HP6Button(24);
      /**
       * Each icon resolves its path through classJxxUI, which the first initialiser loads with
       * classForName and the rest reuse, so the relative path resolves against JxxUI's hotpot6
       * package.
       */
      ImageIcon img_QuestionArrowUp = new ImageIcon(
        (classJxxUI==null?classJxxUI=classForName("hotpot6.JxxUI"):classJxxUI)
          .getResource("resources/images/imgItemUpArrow.gif"));
      ImageIcon img_QuestionArrowDown = new ImageIcon(
        (classJxxUI==null?classJxxUI=classForName("hotpot6.JxxUI"):classJxxUI)
          .getResource("resources/images/imgItemDnArrow.gif"));
    JScrollPane sp_Question = new JScrollPane();  
    HP6TextArea ta_Question = new HP6TextArea();
    HP6ComboBox cmbx_QuestionType = new HP6ComboBox();
    HP6Label lbl_QuestionWeight = new HP6Label();
    HP6TextField tf_QuestionWeight = new HP6TextField();
    HP6Button btn_QuestionWeightArrowUp = new HP6Button(16);
    HP6Button btn_QuestionWeightArrowDown = new HP6Button(16);
      ImageIcon img_QuestionWeightArrowUp = new ImageIcon(
        (classJxxUI==null?classJxxUI=classForName("hotpot6.JxxUI"):classJxxUI)
          .getResource("resources/images/imgItemUpArrow.gif"));
      ImageIcon img_QuestionWeightArrowDown = new ImageIcon(
        (classJxxUI==null?classJxxUI=classForName("hotpot6.JxxUI"):classJxxUI)
          .getResource("resources/images/imgItemDnArrow.gif"));

  //section against JQuiz panel (pnl_JQuizBothSides) ==--- JQuiz Answers
    HP6Button btn_AnswerArrowUp = new HP6Button(24);
    HP6Button btn_AnswerArrowDown = new HP6Button(24);
      ImageIcon img_AnswerArrowUp = new ImageIcon(
        (classJxxUI==null?classJxxUI=classForName("hotpot6.JxxUI"):classJxxUI)
          .getResource("resources/images/imgItemUpArrow.gif"));
      ImageIcon img_AnswerArrowDown = new ImageIcon(
        (classJxxUI==null?classJxxUI=classForName("hotpot6.JxxUI"):classJxxUI)
          .getResource("resources/images/imgItemDnArrow.gif"));
    HP6Label lbl_AnswersHeader = new HP6Label();
    HP6Label lbl_FeedbackHeader = new HP6Label();
    HP6Label lbl_SettingsHeader = new HP6Label();
  //  quiz  (pnl_JQuizBothSides) Answers and Feedback and also Settings
    HP6Label[] lbl_AnswerIndexChars = new HP6Label[4];
    JScrollPane[] sp_Answers = new JScrollPane[4];
    HP6TextArea[] ta_Answers = new HP6TextArea[4];
    JScrollPane[] sp_Feedbacks = new JScrollPane[4];
    HP6TextArea[] ta_Feedbacks = new HP6TextArea[4];
    HP6Label[] lbl_AcceptAsCorrects = new HP6Label[4];
    HP6CheckBox [] cb_AcceptAsCorrects = new HP6CheckBox[4];
    HP6Label[] lbl_Pcts = new HP6Label[4];
    HP6TextField[] tf_Pcts = new HP6TextField[4];
    HP6Button[] btn_PctArrowUps = new HP6Button[4];
    HP6Button[] btn_PctArrowDowns = new HP6Button[4];
    HP6CheckBox [] cb_IncludeInMCs = new HP6CheckBox[4];
    HP6Label[] lbl_IncludeInMCs = new HP6Label[4];
    /**
     * Cache for the JxxUI class used by the icon initialisers; null until the first of them runs.
     */
    static Class classJxxUI;
  
  HbsJqzExPanel(JQuizUI jQuizUIIn)
  {
    jQuizUI = jQuizUIIn;
    // Plain A-Z alphabet for the row letters.
    str_26AnswerIndexChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    initExPanel();
    validate();
  }
  HbsJqzExPanel(JQuizUI jQuizUIIn, String str_AlphabetIn)
  {
    jQuizUI = jQuizUIIn;
    // Normalises the alphabet to exactly 26 characters: a shorter string is replaced by A-Z and a
    // longer one is cut to its first 26, so a 30-character string keeps characters 0 to 25. A null
    // argument throws NullPointerException here.
    if (str_AlphabetIn.length() < 26 ) {
      str_AlphabetIn = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
      }
    else
    if (str_AlphabetIn.length() > 26 )
      str_AlphabetIn = str_AlphabetIn.substring(0,26);
    str_26AnswerIndexChars = str_AlphabetIn;
    initExPanel();
    validate();
  }
  void initExPanel()
  {
    // The name must be set first because every tooltip and label lookup in initComponents passes
    // it as the panel key.
    this.setName("pnl-jquiz-specific");
    this.setLayout(lom_EditExSpecific);
      pnl_JQuizBothSides.setLayout(lom_JQuizBothSides);
      pnl_JQuizQuestion.setLayout(lom_JQuizQuestion);
      // The row widgets are created here and must exist before initComponents and layoutComponents
      // dereference the array entries.
      for (int i=0; i<4; i++) {
        lbl_AnswerIndexChars[i] = new HP6Label();
        sp_Answers[i] = new JScrollPane();
        ta_Answers[i] = new HP6TextArea();
        sp_Feedbacks[i] = new JScrollPane();
        ta_Feedbacks[i] = new HP6TextArea();
        lbl_AcceptAsCorrects[i] = new HP6Label();
        cb_AcceptAsCorrects[i] = new HP6CheckBox();
        lbl_Pcts[i] = new HP6Label();
        tf_Pcts[i] = new HP6TextField();
        btn_PctArrowUps[i] = new HP6Button(16);
        btn_PctArrowDowns[i] = new HP6Button(16);
        cb_IncludeInMCs[i] = new HP6CheckBox();
        lbl_IncludeInMCs[i] = new HP6Label();
        }
        
    initComponents();
    layoutComponents();
  }

  void initComponents()
  {
    initQuestion();
    initItems();
  }

  void layoutComponents()
  {
    // Both layout methods share the single gbc; layoutItems resets most of its fields but not
    // insets, so it inherits the 1, 2, 1, 2 insets set by layoutQuestion, and swapping the order
    // would change the answer grid's spacing.
    layoutQuestion();
    layoutItems();
    this.add(pn_QuestionSplitItems, BorderLayout.CENTER);
  }

  void initQuestion()
  {
    //label question --------------------------------------------------------
    lbl_Question.setName("lbl-question");
    lbl_Question.setText("Q");
    lbl_Question.setFont(font_bigInterface);
    
    //field question num ----------------------------------------------------
    tf_QuestionNum.setName("tf-question-num");
    // Holds the 1-based question number, which the move handlers read back with Integer.parseInt,
    // so it must hold digits; it is read-only so the user can't type into it.
    tf_QuestionNum.setText("1");
    tf_QuestionNum.setFont(font_bigInterface);
    tf_QuestionNum.setMinimumSize(new Dimension(60,24));
    tf_QuestionNum.setPreferredSize(new Dimension(60,24));
    tf_QuestionNum.setHorizontalAlignment(SwingConstants.RIGHT);
    tf_QuestionNum.setEditable(false);
    //button question move up one selected ----------------------------------
    btn_QuestionArrowUp.setName("btn-question-arrow-up");
    btn_QuestionArrowUp.setToolTipText(
      jQuizUI.ifSaxModelNew.getComponentString(this.getName(),btn_QuestionArrowUp.getName(),1,
        "Click to move up one in list of questions."));
    btn_QuestionArrowUp.setIcon(img_QuestionArrowUp);
    btn_QuestionArrowUp.addMouseListener(new java.awt.event.MouseAdapter()
    {
      public void mouseClicked(MouseEvent e){ moveItemUp(); }
    });    
    //button question move down one selected --------------------------------
    btn_QuestionArrowDown.setName("btn-question-arrow-down");
    btn_QuestionArrowDown.setToolTipText(
      jQuizUI.ifSaxModelNew.getComponentString(this.getName(),btn_QuestionArrowDown.getName(),1,
        "Click to move down one in list of questions."));
    btn_QuestionArrowDown.setIcon(img_QuestionArrowDown);
    btn_QuestionArrowDown.setEnabled(false); //disabled because question num = 1
    btn_QuestionArrowDown.addMouseListener(new java.awt.event.MouseAdapter()
    {
      public void mouseClicked(MouseEvent e){ moveItemDn(); }
    });
    //text area question ----------------------------------------------------
    sp_Question.getViewport().add(ta_Question, null);
      ta_Question.setName("ta-jquiz-question");
      ta_Question.setToolTipText(
        jQuizUI.ifSaxModelNew.getComponentString(this.getName(), ta_Question.getName(),1,
          "Enter text for this question here."));
      ta_Question.addFocusListener(new HbsJqzExPanelQuestionFocusListener(this));
    //combo question type ---------------------------------------------------
    cmbx_QuestionType.setName("cmbx-question-type");
    cmbx_QuestionType.setToolTipText(
      jQuizUI.ifSaxModelNew.getComponentString(this.getName(), cmbx_QuestionType.getName(),1,
        "Choose type of question you want."));
    // Items are added in a fixed order that the action listener below relies on, treating index 2
    // as the one type that shows the include-in-MC boxes.
    str_Temp = jQuizUI.ifSaxModelNew.getMessageString("msg-jquiz-question-type-mc");
    cmbx_QuestionType.addItem(str_Temp);
    str_Temp = jQuizUI.ifSaxModelNew.getMessageString("msg-jquiz-question-type-text");
    cmbx_QuestionType.addItem(str_Temp);
    str_Temp = jQuizUI.ifSaxModelNew.getMessageString("msg-jquiz-question-type-hybrid");
    cmbx_QuestionType.addItem(str_Temp);
    str_Temp = jQuizUI.ifSaxModelNew.getMessageString("msg-jquiz-question-type-multi");
    cmbx_QuestionType.addItem(str_Temp);
    cmbx_QuestionType.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
        { 
        // Saves the current widgets to the model before switching, then passes the index and text
        // to setAlertText; only index 2, the third item added, makes b_incMC true, so every other
        // choice hides the include-in-MC boxes.
        object_JQuiz_focusLost();
        String comboType = (String)cmbx_QuestionType.getSelectedItem();
        int comboIndex = cmbx_QuestionType.getSelectedIndex();
        jQuizUI.setAlertText("cmbx_QuestionType_actionPerformed ---- index =" 
          + String.valueOf(comboIndex) + " type = " + comboType);
        boolean b_incMC = false;
        if (comboIndex == 2) b_incMC = true;
        cmbx_QuestionType_actionPerformed(b_incMC);
        } 
     });    
    //label question weight -------------------------------------------------
    lbl_QuestionWeight.setName("lbl-question-weight");
    lbl_QuestionWeight.setText("Weight");
    lbl_QuestionWeight.setText(
      jQuizUI.ifSaxModelNew.getComponentString(this.getName(), lbl_QuestionWeight.getName(),0,
        "Weight"));
    //field question weight -------------------------------------------------
    tf_QuestionWeight.setName("tf-question-weight");
    tf_QuestionWeight.setPreferredSize(new Dimension(36, 20));
    tf_QuestionWeight.setText("100");
    // The weight is read-only, so typing can't put a non-number where moveQuestionWeightUp and
    // moveQuestionWeightDown call Integer.parseInt.
    tf_QuestionWeight.setEditable(false);
    tf_QuestionWeight.setToolTipText(
      jQuizUI.ifSaxModelNew.getComponentString(this.getName(), tf_QuestionWeight.getName(),1,
        "Set relative weight of this question (0 to 100)."));
    //btn_QuestionWeight move up one selected -------------------------------
    btn_QuestionWeightArrowUp.setName("btn-question-weight-arrow-up");
    btn_QuestionWeightArrowUp.setToolTipText(
      jQuizUI.ifSaxModelNew.getComponentString(this.getName(), btn_QuestionWeightArrowUp.getName(),1,
        "Click to move relative weight up (0 to 100)."));
    btn_QuestionWeightArrowUp.setIcon(img_QuestionWeightArrowUp);
    btn_QuestionWeightArrowUp.addMouseListener(new HbsJqzExPanelQuestionWeightUpListener(this));
    //btn_QuestionWeight move down one selected -----------------------------
    btn_QuestionWeightArrowDown.setName("btn-question-weight-arrow-down");
    btn_QuestionWeightArrowDown.setToolTipText(
      jQuizUI.ifSaxModelNew.getComponentString(this.getName(), btn_QuestionWeightArrowDown.getName(),1,
        "Click to move relative weight down (100 to 0)."));
    btn_QuestionWeightArrowDown.setIcon(img_QuestionWeightArrowDown);
    btn_QuestionWeightArrowDown.addMouseListener(new HbsJqzExPanelQuestionWeightDownListener(this));
  }

  void initItems()
  {
    lbl_AnswersHeader.setName("lbl-answers-header");
    lbl_AnswersHeader.setText(
      jQuizUI.ifSaxModelNew.getComponentString(this.getName(), lbl_AnswersHeader.getName(),0,
        "Answers"));
    lbl_AnswersHeader.setHorizontalAlignment(SwingConstants.CENTER);
    //button answer move up one selected ----------------------------------
    btn_AnswerArrowUp.setName("btn-answer-arrow-up");
    btn_AnswerArrowUp.setToolTipText(
      jQuizUI.ifSaxModelNew.getComponentString(this.getName(),btn_AnswerArrowUp.getName(),1,
        "Click to move up one in list of answers to this question."));
    // The answer arrows reuse the icons loaded for the weight arrows.
    btn_AnswerArrowUp.setIcon(img_QuestionWeightArrowUp);
    btn_AnswerArrowUp.addMouseListener(new java.awt.event.MouseAdapter()
    {
      public void mouseClicked(MouseEvent e){ moveAnswerUp(); }
    });    
    //button answer move down one selected --------------------------------
    btn_AnswerArrowDown.setName("btn-answer-arrow-down");
    btn_AnswerArrowDown.setToolTipText(
      jQuizUI.ifSaxModelNew.getComponentString(this.getName(),btn_AnswerArrowDown.getName(),1,
        "Click to move down one in list of answers to this question."));
    btn_AnswerArrowDown.setIcon(img_QuestionWeightArrowDown);
    btn_AnswerArrowDown.addMouseListener(new java.awt.event.MouseAdapter()
    {
      public void mouseClicked(MouseEvent e){ moveAnswerDown(); }
    });    
    //label quiz feedback header
    lbl_FeedbackHeader.setName("lbl-feedback-header");
    lbl_FeedbackHeader.setText(
      jQuizUI.ifSaxModelNew.getComponentString(this.getName(), lbl_FeedbackHeader.getName(),0,
        "Feedback"));
    lbl_FeedbackHeader.setHorizontalAlignment(SwingConstants.CENTER);
    //label quiz settings header      
    lbl_SettingsHeader.setName("lbl-settings-header");
    lbl_SettingsHeader.setText(
      jQuizUI.ifSaxModelNew.getComponentString(this.getName(), lbl_SettingsHeader.getName(),0,
        "Settings"));
    lbl_SettingsHeader.setHorizontalAlignment(SwingConstants.CENTER);
    //quiz panel both sides - init all items
    for (int i=0; i<ta_Answers.length; i++) {
      //label display char number
      lbl_AnswerIndexChars[i].setName("lbl-display-num-" + String.valueOf(i));
      lbl_AnswerIndexChars[i].setHasValue(false);
      lbl_AnswerIndexChars[i].setFont(font_bigInterface);
      lbl_AnswerIndexChars[i].setText(String.valueOf(str_26AnswerIndexChars.charAt(i)));
      //JScrollPane for answer text
      sp_Answers[i].setName("sp-answer" + String.valueOf(i));
      sp_Answers[i].getViewport().add(ta_Answers[i], null);
      //text area answer
      ta_Answers[i].setName("ta-answer" + String.valueOf(i));
      str_Temp = ta_Answers[i].getName();
      // The lookup key drops the last character of the name, so ta-answer0 to ta-answer3 all share
      // the key ta-answer and get one tooltip; this strips the whole index only because i stays a
      // single digit.
      ta_Answers[i].setToolTipText(
        jQuizUI.ifSaxModelNew.getComponentString(this.getName(), str_Temp.substring(0,str_Temp.length()-1),1,
          "Enter text of answer here."));
      ta_Answers[i].addFocusListener(new HbsJqzExPanelAnswerFocusListener(this));
      //JScrollPane for feedback text
      sp_Feedbacks[i].setName("sp-feedback");
      sp_Feedbacks[i].getViewport().add(ta_Feedbacks[i], null);
      //text area feedback
      ta_Feedbacks[i].setName("ta-feedback" + String.valueOf(i));
      str_Temp = ta_Feedbacks[i].getName();
      ta_Feedbacks[i].setToolTipText(
        jQuizUI.ifSaxModelNew.getComponentString(this.getName(), str_Temp.substring(0,str_Temp.length()-1),1,
          "Enter text of feedback for this answer here."));
      ta_Feedbacks[i].addFocusListener(new HbsJqzExPanelFeedbackFocusListener(this));
      //label accept as correct
      lbl_AcceptAsCorrects[i].setName("lbl-accept-as-correct");
      lbl_AcceptAsCorrects[i].setText("[] Accept as Correct");
      //checkbox accept as correct
      cb_AcceptAsCorrects[i].setName("cb-accept-as-correct" + String.valueOf(i));
      cb_AcceptAsCorrects[i].setSelected(false);
      str_Temp = cb_AcceptAsCorrects[i].getName();
      cb_AcceptAsCorrects[i].setText(
        jQuizUI.ifSaxModelNew.getComponentString(this.getName(), str_Temp.substring(0,str_Temp.length()-1),0,
          "Accept as correct"));
      cb_AcceptAsCorrects[i].setToolTipText(
        jQuizUI.ifSaxModelNew.getComponentString(this.getName(), str_Temp.substring(0,str_Temp.length()-1),1,
          "Check if you will accept this answer as correct."));
      // All four checkboxes get the same kind of listener, which finds the row by comparing the
      // event source with each array entry and passes that row's index to the handler.
      cb_AcceptAsCorrects[i].addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
          { 
          // find which row's checkbox fired
          for (int j = 0; j < cb_AcceptAsCorrects.length; j++)
            if (e.getSource() == cb_AcceptAsCorrects[j])
              cb_AcceptAsCorrect_actionPerformed(j); 
          } 
      });    
      //label percent
      lbl_Pcts[i].setName("lbl-pct" + String.valueOf(i));
      lbl_Pcts[i].setText(" % ");
      lbl_Pcts[i].setHasValue(false);
      //particular answer percent
      tf_Pcts[i].setName("tf-pct" + String.valueOf(i));
      // Starts at 0 and is read-only, so the user changes it only through the arrows and the
      // accept checkbox, which sets 100 or 0.
      tf_Pcts[i].setText("0");
      str_Temp = tf_Pcts[i].getName();
      tf_Pcts[i].setToolTipText(
        jQuizUI.ifSaxModelNew.getComponentString(this.getName(), str_Temp.substring(0,str_Temp.length()-1),1,
          "Set percentage right for this answer (1-100)."));
      tf_Pcts[i].setPreferredSize(new Dimension(36, 20));
      tf_Pcts[i].setEditable(false);
      //btn_Pct move up one selected
      btn_PctArrowUps[i].setName("btn-pct-arrow-up" + String.valueOf(i));
      str_Temp = btn_PctArrowUps[i].getName();
      btn_PctArrowUps[i].setToolTipText(
        jQuizUI.ifSaxModelNew.getComponentString(this.getName(), str_Temp.substring(0,str_Temp.length()-1),1,
          "Click to increase percentage right (1-100)."));
      btn_PctArrowUps[i].setIcon(img_QuestionWeightArrowUp);
      btn_PctArrowUps[i].addMouseListener(new HbsJqzExPanelPercentUpListener(this));
      //btn_Pct move down one selected
      btn_PctArrowDowns[i].setName("btn-pct-arrow-down" + String.valueOf(i));
      str_Temp = btn_PctArrowDowns[i].getName();
      btn_PctArrowDowns[i].setToolTipText(
        jQuizUI.ifSaxModelNew.getComponentString(this.getName(), str_Temp.substring(0,str_Temp.length()-1),1,
          "Click to decrease percentage right (100-1)."));
      btn_PctArrowDowns[i].setIcon(img_QuestionWeightArrowDown);
      btn_PctArrowDowns[i].addMouseListener(new HbsJqzExPanelPercentDownListener(this));
      //checkbox include in mc
      cb_IncludeInMCs[i].setName("cb-include-in-mc" + String.valueOf(i));
      str_Temp = cb_IncludeInMCs[i].getName();
      cb_IncludeInMCs[i].setText(
        jQuizUI.ifSaxModelNew.getComponentString(this.getName(), str_Temp.substring(0,str_Temp.length()-1),0,
          "Include in MC"));
      cb_IncludeInMCs[i].setToolTipText(
        jQuizUI.ifSaxModelNew.getComponentString(this.getName(), str_Temp.substring(0,str_Temp.length()-1),1,
          "Click to include in multiple choice part of hybrid question."));
      // Hidden until the question type at combo index 2 is chosen, and selected from the start.
      cb_IncludeInMCs[i].setVisible(false);
      cb_IncludeInMCs[i].setSelected(true); //include in MC by default
      cb_IncludeInMCs[i].addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
          { 
          cb_IncludeInMC_actionPerformed((int)e.getID());
          } 
      });    
    }
  }

  void layoutQuestion()
  {
    // Grid of pnl_JQuizQuestion: column 0 holds the question arrows in rows 0 and 1, columns 1 and
    // 2 the Q label and number spanning rows 0 to 3, column 3 the question text spanning rows 0 to
    // 4, and columns 4 to 7 the type combo above the weight controls. fill 2 is HORIZONTAL and
    // fill 1 is BOTH.
    gbc.insets = new Insets(1, 2, 1, 2);
    gbc.fill = 2;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    //left hand column -------------------------------------------------------
    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.gridheight = 1;
    gbc.gridwidth = 1;
    gbc.weightx = 0.0d;
    gbc.weighty = 0.0d;
    pnl_JQuizQuestion.add(btn_QuestionArrowUp, gbc);
    gbc.gridy++;
    pnl_JQuizQuestion.add(btn_QuestionArrowDown, gbc);
    gbc.gridy--;
    gbc.gridx++;
    gbc.gridheight = 4;
    pnl_JQuizQuestion.add(lbl_Question, gbc);
    gbc.gridx++;
    pnl_JQuizQuestion.add(tf_QuestionNum, gbc);
    gbc.gridx++;
    gbc.gridheight = 5;
    gbc.weightx = 1.0d;
    // Only the question text gets weight 1 in both directions here, so it takes all spare width
    // and height, and fill 1 stretches it both ways.
    gbc.weighty = 1.0d;
    gbc.fill = 1;
    pnl_JQuizQuestion.add(sp_Question, gbc);
    gbc.gridx++;
  	gbc.gridheight = 1;
  	gbc.gridwidth = 4;
  	gbc.weightx = 0.0d;
  	gbc.weighty = 0.0d;
  	gbc.fill = 2;
  	// Row 0 of columns 4 to 7 holds the combo; below it the weight label sits at column 4 and the
  	// field at column 5, each two rows high, the up arrow at column 6 row 1 and a strut at column
  	// 7 across rows 1 and 2.
  	pnl_JQuizQuestion.add(cmbx_QuestionType, gbc);
  	gbc.gridy++;
  	gbc.gridwidth = 1;
  	gbc.gridheight = 2;
  	pnl_JQuizQuestion.add(lbl_QuestionWeight, gbc);
  	gbc.gridx++;
  	pnl_JQuizQuestion.add(tf_QuestionWeight, gbc);
  	gbc.gridx++;
    gbc.gridheight = 1;
  	pnl_JQuizQuestion.add(btn_QuestionWeightArrowUp, gbc);
  	gbc.gridx++;
  	gbc.gridheight = 2;
  	pnl_JQuizQuestion.add(javax.swing.Box.createHorizontalStrut(1), gbc);
    gbc.gridheight = 1;
  	gbc.gridx--;
  	gbc.gridy++;
  	// After stepping back to column 6 and down to row 2, the down arrow sits under the up arrow.
  	pnl_JQuizQuestion.add(btn_QuestionWeightArrowDown, gbc);
  	gbc.gridy++;
  	gbc.gridx -= 2;
  	gbc.weighty = 1.0d;
  	gbc.gridwidth = 4;
    // Row 3 across columns 4 to 7 gets a strut with weighty 1, which takes the spare height in
    // those columns so the controls above stay at the top.
    pnl_JQuizQuestion.add(javax.swing.Box.createVerticalStrut(1), gbc);
  }

  void layoutItems()
  {
    // Header rows: up arrow at column 0 row 0, down arrow at column 0 row 1, and the Answers,
    // Feedback and Settings headers in columns 1, 2 and 3 to 7, each two rows high.
    gbc.fill = 2;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    //layout heading label
    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.gridheight = 1;
    gbc.gridwidth = 1;
    gbc.weightx = 0.0d;
    gbc.weighty = 0.0d;
    pnl_JQuizBothSides.add(btn_AnswerArrowUp, gbc);
    gbc.gridx++;
    gbc.weightx = 1.0d;
    gbc.gridheight = 2;
    gbc.anchor = GridBagConstraints.NORTH;
    pnl_JQuizBothSides.add(lbl_AnswersHeader, gbc);
    gbc.gridx++;
    pnl_JQuizBothSides.add(lbl_FeedbackHeader, gbc);
    gbc.gridx++;
    gbc.gridwidth = 5;
    gbc.weightx = 0.0d;
    pnl_JQuizBothSides.add(lbl_SettingsHeader, gbc);
    gbc.gridy++;
    gbc.gridx = 0;
    gbc.gridheight = 1;
    gbc.gridwidth = 1;
    gbc.weightx = 0.0d;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    pnl_JQuizBothSides.add(btn_AnswerArrowDown, gbc);
    // Each answer row takes five grid rows starting at gridy 2: the letter, answer and feedback
    // span all five in columns 0 to 2, while columns 3 to 7 stack the accept box, the percentage
    // controls over two rows, the include-in-MC box and a stretching strut. Row 0 uses grid rows 2
    // to 6, row 1 rows 7 to 11, up to 17 to 21 for row 3.
    for (int i=0; i<lbl_AnswerIndexChars.length; i++) {
      gbc.gridy++;
      gbc.gridx = 0;
      gbc.weighty = 0.0d;
      gbc.weightx = 0.0d;
      gbc.gridheight = 5;
      gbc.gridwidth = 1;
      pnl_JQuizBothSides.add(lbl_AnswerIndexChars[i], gbc);
      gbc.gridx++;
      gbc.weightx = 1.0d;
      gbc.weighty = 1.0d;
      gbc.fill = 1;
      pnl_JQuizBothSides.add(sp_Answers[i], gbc);
      gbc.gridx++;
      gbc.gridwidth = 1;
      gbc.weightx = 1.0d;
      gbc.weighty = 1.0d;
      gbc.fill = 1;
      pnl_JQuizBothSides.add(sp_Feedbacks[i], gbc);
      gbc.gridx++;
  	  gbc.gridheight = 1;
  	  gbc.weightx = 1.0d;
  	  gbc.weighty = 0.0d;
  	  gbc.gridwidth = 5;
  	  gbc.fill = 2;
  	  // The fill 2 set here carries into the next row's letter label, because the loop resets
  	  // gridheight and the weights at its top but not fill.
  	  pnl_JQuizBothSides.add(cb_AcceptAsCorrects[i], gbc);
  	  gbc.gridy++;
  	  gbc.gridheight = 2;
  	  gbc.gridwidth = 1;
  	  gbc.weightx = 0.0d;
      pnl_JQuizBothSides.add(javax.swing.Box.createHorizontalStrut(20), gbc);
      gbc.gridx++;
      pnl_JQuizBothSides.add(lbl_Pcts[i], gbc);
      gbc.gridx++;
      pnl_JQuizBothSides.add(tf_Pcts[i], gbc);
      gbc.gridx++;
      gbc.gridheight = 1;
      pnl_JQuizBothSides.add(btn_PctArrowUps[i], gbc);
      gbc.gridx++;
      gbc.weightx = 1.0d;
      gbc.gridheight = 2;
      pnl_JQuizBothSides.add(javax.swing.Box.createHorizontalStrut(1), gbc);
      // Steps back to column 6 and down one row so the down arrow sits below the up arrow, while
      // the strut at column 7 spans both.
      gbc.gridx--;
      gbc.gridy++;
      gbc.weightx = 0.0d;
      gbc.gridheight = 1;
      pnl_JQuizBothSides.add(btn_PctArrowDowns[i], gbc);
      gbc.gridy++;
      // Back from column 6 to column 3 for the include-in-MC box across columns 3 to 7.
      gbc.gridx -= 3;
      gbc.gridwidth = 5;
      gbc.weightx = 1.0d;
      pnl_JQuizBothSides.add(cb_IncludeInMCs[i], gbc);
      gbc.gridy++;
      gbc.weighty = 1.0d;
      // weighty 1 on this strut lets each row share spare height, and gridy ends on the strut's
      // row so the next pass starts five rows below the previous start.
      pnl_JQuizBothSides.add(javax.swing.Box.createVerticalStrut(1), gbc);
    }
  }

  void moveItemUp() {
    // Reads the shown 1-based number; with & both sides are evaluated, and an unregistered user at
    // question 3 or higher gets the message and nothing moves, so without registration this method
    // reaches no further than question 3.
    int qNum = Integer.parseInt(tf_QuestionNum.getText());
    if (!jQuizUI.regSaxModel.getIsRegistered() & qNum >= int_unregisteredMax) {
      str_Temp = jQuizUI.ifSaxModelNew.getMessageString("msg-must-be-registered");
      JOptionPane.showMessageDialog(this, str_Temp);
      return;
    }
    // Temporarily zero-based: if the model's last index is below qNum plus 4, one empty
    // JQuizQuestionItem is appended. At question 1 with three items stored, qNum is 0, target
    // index 4 exceeds last index 2, and the list grows to four; at most one item is added per
    // click.
    qNum--;
    int tIndexToRetrieve = qNum + 3 + 1;
    int maxIndexInSax = jQuizUI.jxxSaxModel.al_ExItems.size() - 1;
    if (maxIndexInSax < tIndexToRetrieve) {
      jQuizUI.jxxSaxModel.al_ExItems.add(new JQuizQuestionItem());
    }
    // Restored qNum now equals the zero-based index of the next question: at question 1 it is 1,
    // so question 2 loads with answers from index 0, the rows are relabelled from the first
    // letter, and the field shows 2 with the down arrow enabled.
    qNum++;
    jQuizUI.fromExSaxToUISpecific(jQuizUI.jxxSaxModel, qNum, 0);
    updateRowNumbers(0);
    updateItemNumbers(qNum); 
  }

  void moveItemDn() {
    int qNum = Integer.parseInt(tf_QuestionNum.getText());
    // The first decrement tests whether the shown number is above 1 and the second makes it the
    // zero-based index of the previous question. From 3 it loads index 1 and shows 2; from 1
    // nothing loads, qNum is 0, and updateItemNumbers shows 1 and disables the arrow.
    if (--qNum > 0) {
      qNum--;
      jQuizUI.fromExSaxToUISpecific(jQuizUI.jxxSaxModel, qNum, 0);
      updateRowNumbers(0);
      }
    updateItemNumbers(qNum);
  }

  void object_JQuiz_focusLost()
  {
    // Returns early while jQuizUI reports it is reading from the model into the widgets, so
    // handlers fired by that loading neither mark the data unsaved nor copy half-filled widgets
    // back; otherwise it flags the model unsaved and copies the widgets through
    // fromUItoExSaxSpecific.
    if (jQuizUI.isReadingFromSaxToUI()) return;
    jQuizUI.jxxSaxModel.dataUnsaved = true;
    jQuizUI.fromUItoExSaxSpecific(jQuizUI.jxxSaxModel);
  }

  void cb_AcceptAsCorrect_actionPerformed(int whichCB)
  {
    // Saves once before the percentage changes and again after, so the model ends with the new
    // value; checking sets 100 and unchecking sets 0, replacing any value set with the arrows.
    object_JQuiz_focusLost();
    if (cb_AcceptAsCorrects[whichCB].isSelected())
      tf_Pcts[whichCB].setText("100");
    else
      tf_Pcts[whichCB].setText("0");
    object_JQuiz_focusLost();
  }

  void cb_IncludeInMC_actionPerformed(int whichCB)
  {
    object_JQuiz_focusLost();
  }

  void cmbx_QuestionType_actionPerformed(boolean b_incMC)
  {
    // Applies to all four visible rows at once.
    for (int i=0; i<4; i++) {
	  lbl_IncludeInMCs[i].setVisible(b_incMC);
	  cb_IncludeInMCs[i].setVisible(b_incMC);
      }
  }

  void moveAnswerUp() {
    // Works on the zero-based question index and finds the first shown answer index from the row-0
    // label. If the answer list's last index is below startIndex plus 4, an empty answer is
    // written at that index. With A to D shown and four answers stored, startIndex is 0, index 4
    // is written empty, then the window starts at 1 and rows show B to E.
    int qNum = Integer.parseInt(tf_QuestionNum.getText());
    qNum--;
    int startIndex = getFirstDisplayIndex();
    Vector v_temp = jQuizUI.jxxSaxModel.getAnswerVector(qNum);
    int maxIndexInSax = v_temp.size()-1;
    int tIndexToRetrieve = startIndex + 3 + 1;
    if (maxIndexInSax < tIndexToRetrieve) {
      jQuizUI.jxxSaxModel.setAnswerText(qNum, tIndexToRetrieve, "");
    }
    startIndex++;
    jQuizUI.fromExSaxToUISpecific(jQuizUI.jxxSaxModel, qNum, startIndex);
    updateRowNumbers(startIndex);
  }

  void moveAnswerDown() {
    int qNum = Integer.parseInt(tf_QuestionNum.getText());
    qNum--;
    int startIndex = getFirstDisplayIndex();
    // The window start never goes below 0: from B to E it goes back to A to D, and at A to D it
    // reloads the same window.
    if (startIndex > 0) {
        startIndex --;
	}
    else if (startIndex <= 0) {
        startIndex = 0;
	}
	jQuizUI.fromExSaxToUISpecific(jQuizUI.jxxSaxModel, qNum, startIndex);
    updateRowNumbers(startIndex);
  }

  void moveQuestionWeightUp() {
    // Wraps within 0 to 100 inclusive: 100 becomes -1 and then 0, and any other value rises by
    // one, so 42 becomes 43.
    int int_temp = Integer.parseInt(tf_QuestionWeight.getText());
    if (int_temp == 100) int_temp = -1;
    int_temp++;
    str_Temp = String.valueOf(int_temp);
    tf_QuestionWeight.setText(str_Temp);
  }

  void moveQuestionWeightDown() {
    int int_temp = Integer.parseInt(tf_QuestionWeight.getText());
    // Mirror of the up step: 0 becomes 101 and then 100, so the value cycles from 100 down to 0.
    if (int_temp == 0) int_temp = 101;
    int_temp--;
    tf_QuestionWeight.setText(String.valueOf(int_temp));
  }

  void movePctUp(int whichBtn) {
  	// Same 0 to 100 wrap as the weight, applied to the row the caller names; whichBtn must be 0 to
  	// 3.
  	int int_temp = Integer.parseInt(tf_Pcts[whichBtn].getText());
    if (int_temp == 100) int_temp = -1;
    int_temp++;
    tf_Pcts[whichBtn].setText(String.valueOf(int_temp));
  }

  void movePctDown(int whichBtn) {
    int int_temp = Integer.parseInt(tf_Pcts[whichBtn].getText());
    if (int_temp == 0) int_temp = 101;
    int_temp--;
    tf_Pcts[whichBtn].setText(String.valueOf(int_temp));
  }
  
  /**
   * Takes the zero-based question index: it shows index plus 1 and enables the down arrow only
   * above index 0.
   */
  void updateItemNumbers(int startIndex) {
  	if (startIndex > 0)
  	  btn_QuestionArrowDown.setEnabled(true);
  	else
  	  btn_QuestionArrowDown.setEnabled(false);
  	tf_QuestionNum.setText(Integer.toString(startIndex+1));
  }
  void updateRowNumbers(int startIndex) {
    // Relabels the four rows through getRowLetters in display mode, which returns an empty string.
    str_Temp = getRowLetters(startIndex, false);
  }
  //  call getRowLetters(int startIndex, boolean isForTextOutput)
  //  with isForTextOutput = true for text output of row letters
  //  or isForTextOutput = false to update the answer display letters
  String getRowLetters(int startIndex, boolean isForTextOutput) {
    // Splits startIndex into base-26 counts: whole 17576 blocks, then 676 blocks, then 26 blocks,
    // with the remainder 0 to 25 as the letter within a cycle. For 27 this gives 0, 0, 1 and 1.
    int int_cycleCubedCount = startIndex / (26 * 26 * 26);
    int int_cycleSquaredCount = (startIndex - (int_cycleCubedCount * 26 * 26 * 26)) / (26 * 26);
    int int_cycleCount = (startIndex - (int_cycleSquaredCount * 26 * 26)) / 26;
    int int_indexInCycle = startIndex % 26;
    String str_cycleCubedCount = "";
	String str_cycleSquaredCount = "";
	String str_cycleCount      = "";
	String str_indexInCycle;
	// A non-zero count maps to the letter at count minus 1, so a cycle count of 1 becomes the
	// first letter; a zero count adds nothing, giving one-letter labels for indexes 0 to 25.
	if (int_cycleCubedCount > 0) {
		str_cycleCubedCount = String.valueOf(str_26AnswerIndexChars.charAt(int_cycleCubedCount - 1));
		}
	if (int_cycleSquaredCount > 0) {
		str_cycleSquaredCount = String.valueOf(str_26AnswerIndexChars.charAt(int_cycleSquaredCount - 1));
		}
	if (int_cycleCount > 0) {
		str_cycleCount = String.valueOf(str_26AnswerIndexChars.charAt(int_cycleCount - 1));
		}
	// Text mode returns the cycle letter and the in-cycle letter for startIndex itself without
	// touching the labels: 27 gives AB with the default alphabet.
	if (isForTextOutput) {
		str_indexInCycle = String.valueOf(str_26AnswerIndexChars.charAt(int_indexInCycle));
		return str_cycleCount + str_indexInCycle;
		}
	// Display mode labels four consecutive indexes; when a row's letter would pass the 26th, the
	// prefix becomes the letter at the current count, one past the old prefix, and the in-cycle
	// index drops by 26. For 24 the rows read Y, Z, AA, AB; for 50 they read AY, AZ, BA, BB.
	for (int i = 0; i < 4; i++) {
		if (int_indexInCycle + i >= 26) {
			// A count of 26 is reset to 0 before use so charAt stays within the 26 characters.
			if (int_cycleSquaredCount == 26) {
				int_cycleSquaredCount = int_cycleSquaredCount - 26;
				}
			if (int_cycleCount == 26) {
				int_cycleCount = int_cycleCount - 26;
				}			
			str_cycleCount = String.valueOf(str_26AnswerIndexChars.charAt(int_cycleCount));
			int_indexInCycle = int_indexInCycle - 26 ;
			}
		str_indexInCycle = String.valueOf(str_26AnswerIndexChars.charAt(int_indexInCycle + i));
		lbl_AnswerIndexChars[i].setText(str_cycleCount + str_indexInCycle);
		}
	// The answer down arrow is enabled only when the window does not start at index 0.
	if (startIndex == 0)
	  btn_AnswerArrowDown.setEnabled(false);
	else
	  btn_AnswerArrowDown.setEnabled(true);
	return "";
  	}

  int getFirstDisplayIndex() {
	// Reverses getRowLetters from the row-0 label: AB gives 1 plus 26 times 1, which is 27, and Z
	// gives 25. The label must be non-empty, and a character missing from the alphabet counts as
	// -1 through indexOf.
	str_Temp = lbl_AnswerIndexChars[0].getText();
	int intOut = 0;
	int charIndex = 0;
	intOut = intOut + str_26AnswerIndexChars.indexOf(String.valueOf(str_Temp.charAt(str_Temp.length()-1)));
	// each earlier letter adds (its index + 1) times the next power of 26
	if (str_Temp.length() > 1) {
		charIndex = str_26AnswerIndexChars.indexOf(String.valueOf(str_Temp.charAt(str_Temp.length()-2)));
		intOut = intOut + (26 * (charIndex+1));
		}
	if (str_Temp.length() > 2) {
		charIndex = str_26AnswerIndexChars.indexOf(String.valueOf(str_Temp.charAt(str_Temp.length()-3)));
		intOut = intOut + (676 * (charIndex+1));
		}
	if (str_Temp.length() > 3) {
		charIndex = str_26AnswerIndexChars.indexOf(String.valueOf(str_Temp.charAt(str_Temp.length()-4)));
		intOut = intOut + (17576 * (charIndex+1));
		}
	return intOut;
	}
  static Class classForName(String className) {
    // Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so the icon
    // field initialisers can call it inline without a try block.
    try { return Class.forName(className); }
    catch (ClassNotFoundException e)
      { throw new NoClassDefFoundError (e.getMessage()); }
  }
}
