/*
 * Builds the JQuiz settings dialog and moves values between its Swing controls and a
 * ConfigSaxModel in both directions. The constructor first creates every control in
 * jQuizConfigUIInit and places it on the inherited prompts, buttons and advanced-option panels
 * using the shared GridBagConstraints. It then fills the controls from the owner's config model
 * through the inherited fromSaxToUIConfig. fromSaxToUIConfigSpecific reads each key from either
 * the "global" scope or the exercise tag, supplying a default when the key is unset, and
 * fromUIToSaxConfigSpecific writes the same keys back to the same scopes. Several controls are
 * found by their child index inside a panel, so the add order in the init method is a contract
 * that both transfer methods depend on.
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Settings dialog for JQuiz exercises. It adds its own controls to panels it inherits
 * (pnl_ConfigPromptsTab, pnl_ConfigButtonsTab, pnl_ConfigOtherAll) and reuses the inherited gbc
 * constraints object, so each block below sets every gbc field it relies on before adding.
 */
public class JQuizConfigUI extends JxxConfigUI implements FocusListener {

/**
 *     JQuizConfigUI
====================================================================*/
   public JQuizConfigUI(
         Frame dlgOwnerIn,
         String titleIn, boolean modalIn,
         String potExtIn){
      // The superclass constructor runs first and must leave dlgOwner and its models ready,
      // because every step below reads dlgOwner.configSaxModel or dlgOwner.ifSaxModelNew.
      super(dlgOwnerIn, titleIn, modalIn, potExtIn);

      // Any exception during building or loading is caught here, so a failure leaves a partly
      // built dialog rather than propagating to the caller.
      try{
         // The cast throws ClassCastException if the owner is not a JQuizUI, and that is handled
         // by the catch block below.
         dlgOwner = (JQuizUI)dlgOwner;
         // Building must come before loading, because the load step fetches fields out of the
         // panels created here by index and would fail on null panels otherwise.
         jQuizConfigUIInit(potExtIn);


         /** Initialize form fields from config data */
         fromSaxToUIConfig(dlgOwner.configSaxModel);


         // pack lays out the finished component tree, and setSize then replaces the packed size
         // with a fixed 800 by 600 window.
         pack();
         setSize(800, 600);


      }catch(Exception ex){
            // The report joins a fixed context label, the exception's toString and its message,
            // separated by the model's crlf, so the failing constructor can be identified in the
            // report.
            dlgOwner.configSaxModel.writeErrorReport("JQuizConfigUI()"
               + dlgOwner.configSaxModel.crlf
               + ex.toString() + dlgOwner.configSaxModel.crlf
               + ex.getMessage());
         // Also prints the stack trace to standard error, in addition to the report.
         ex.printStackTrace();
      }
   }// End JQuizConfigUI
//====================================================================


   public void focusLost(FocusEvent e) { }
   /**
    * Both focus handlers are empty, so the class meets the FocusListener interface but does
    * nothing on focus changes.
    */
   public void focusGained(FocusEvent e) { }
//==============================================================


/**
 *      jQuizConfigUIInit
====================================================================*/
   void jQuizConfigUIInit(String potExtIn) throws Exception {
      // The dialog name is set first because every getComponentString call below passes getName()
      // as its first key. Renaming it changes which localized strings are looked up.
      setName("wd-config-jquiz");

      // One localized prompt string is shared by all ten prompt panels below. The variable is
      // reassigned later for the caption panels.
      String
         str_Prompt = dlgOwner.ifSaxModelNew.getMessageString("msg-text");
//========== Add user-readable prompts to prompts tab
      pnl_CorrectIndicator =
         getHP6ConfigUIItemPanel(dlgOwner
               ,1,"correct-indicator", str_Prompt,"Character for correct indicator"
               ,"One character to indicate guess is correct.");
      // Each item panel is tied to a config-style key and carries an English label and tooltip.
      // The two transfer methods later pull this panel's text field out by HP6_TF_SLOT.
      pnl_IncorrectIndicator =
         getHP6ConfigUIItemPanel(dlgOwner
               ,1,"incorrect-indicator", str_Prompt,"Character for incorrect indicator"
               ,"One character to indicate guess is incorrect.");
      // Built the same way as the indicator panels. Layout placement happens only after all ten
      // panels exist.
      pnl_YourScoreIs =
         getHP6ConfigUIItemPanel(dlgOwner
               ,1,"your-score-is", str_Prompt,"Your score is prompt"
               ,"Message introducing score.");
      // Config key "guess-correct" is exercise-specific, whereas the two indicators above are
      // stored under "global".
      pnl_GuessCorrect =
         getHP6ConfigUIItemPanel(dlgOwner
               ,1,"guess-correct", str_Prompt,"Guess correct "
               ,"Message telling student guess is correct.");
      // Holds the prompt shown when the student's guess is wrong.
      pnl_GuessIncorrect =
         getHP6ConfigUIItemPanel(dlgOwner
               ,1,"guess-incorrect", str_Prompt,"Guess incorrect"
               ,"Message telling student guess is incorrect.");
      // Stored under the "global" scope by both transfer methods.
      pnl_CorrectFirstTime =
         getHP6ConfigUIItemPanel(dlgOwner
               ,1,"correct-first-time", str_Prompt,"Questions answered correctly first time: "
               ,"Message introducing number of items guessed correctly first time. ");
      // Holds the prompt shown when the Hint button reveals the next letter.
      pnl_NextCorrectLetter =
         getHP6ConfigUIItemPanel(dlgOwner
               ,1,"next-correct-letter", str_Prompt,"Next correct letter in the answer: "
               ,"Message introducing next correct letter in answer. ");
      // Holds the prompt shown when Check is pressed with no guess entered.
      pnl_EnterAGuess =  getHP6ConfigUIItemPanel(dlgOwner
               ,1,"enter-a-guess", str_Prompt,"Please enter a guess. "
               ,"Message to tell student to enter a guess before clicking check button.");
      // Exercise-specific prompt for a partly correct answer.
      pnl_PartlyIncorrect        =  getHP6ConfigUIItemPanel(dlgOwner
               ,1,"partly-incorrect", str_Prompt,"Your answer is partly wrong "
               ,"Message to tell student answer is only partly correct.");
      // The panel key here is "correct-answers", but the transfer methods store this field's text
      // under "correct-list".
      pnl_CorrectList  =  getHP6ConfigUIItemPanel(dlgOwner
               ,1,"correct-answers", str_Prompt,"Correct answers:"
               ,"Message to introduce list of other correct answers.");

      // Row 0 of the prompts tab holds the two one-cell indicator panels side by side, in columns
      // 0 and 1.
      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      gbc.gridx = 0;
      gbc.gridy = 0;
      pnl_ConfigPromptsTab.add(pnl_CorrectIndicator, gbc);
      gbc.gridx++;
      pnl_ConfigPromptsTab.add(pnl_IncorrectIndicator, gbc);

      // From row 1 on, gridwidth 2 makes each message panel span both indicator columns. The rows
      // run from 1 (your-score-is) down to 8 (correct-list).
      gbc.gridy++; gbc.gridx = 0; gbc.gridwidth = 2;
      pnl_ConfigPromptsTab.add(pnl_YourScoreIs, gbc);
      gbc.gridy++;
      pnl_ConfigPromptsTab.add(pnl_GuessCorrect, gbc);
      gbc.gridy++;
      pnl_ConfigPromptsTab.add(pnl_GuessIncorrect, gbc);
      gbc.gridy++;
      pnl_ConfigPromptsTab.add(pnl_CorrectFirstTime, gbc);
      gbc.gridy++;
      pnl_ConfigPromptsTab.add(pnl_NextCorrectLetter, gbc);
      gbc.gridy++;
      pnl_ConfigPromptsTab.add(pnl_EnterAGuess, gbc);
      gbc.gridy++;
      pnl_ConfigPromptsTab.add(pnl_PartlyIncorrect, gbc);
      gbc.gridy++;
      pnl_ConfigPromptsTab.add(pnl_CorrectList, gbc);

//==================================== captions tab
      gbc.gridwidth = 1;
      // Captions use a different localized prompt, fetched before the caption panels are created.
      str_Prompt = dlgOwner.ifSaxModelNew.getMessageString("msg-caption");
      // Caption panels follow the same pattern. The Hint and Show Answer panels are the only ones
      // later read with a check box at component 0 as well as a text field.
      pnl_CheckButtonCaption =
         getHP6ConfigUIItemPanel(dlgOwner
               ,1,"check-caption", str_Prompt,"Check button"
               ,"Check button causes student guess to be checked against answer key.");
      pnl_OkButtonCaption =
         getHP6ConfigUIItemPanel(dlgOwner
               ,1,"ok-caption", str_Prompt,"OK button"
               ,"OK button dismisses popup feedback window.");
      // Its check box state is stored as "include-hint" per exercise, while the caption text is
      // stored globally.
      pnl_HintButtonCaption =
         getHP6ConfigUIItemPanel(dlgOwner
               ,2,"hint-caption", str_Prompt,"Hint button"
               ,"Hint button shows next correct letter in answer.");
      // Its check box state is stored as "include-show-answer". Unlike the hint caption, this
      // caption text is exercise-specific.
      pnl_ShowAnswerCaption =
         getHP6ConfigUIItemPanel(dlgOwner
               ,2,"show-answer-caption", str_Prompt,"Show Answer button"
               ,"Show answer button shows correct answer.");

      // Caption for the button that shows all questions at once.
      pnl_ShowAllQuestionsCaption =
         getHP6ConfigUIItemPanel(dlgOwner
               ,1,"show-all-questions-caption", str_Prompt
               ,"Show All Questions button"
               ,"To display all questions at once, allowing scrolling between questions.");
      // Caption for the button that switches to showing one question at a time.
      pnl_ShowOneByOneCaption =
         getHP6ConfigUIItemPanel(dlgOwner
               ,1,"show-one-by-one-caption", str_Prompt
               ,"Show Questions One by One button","To display questions one at a time.");
      // Caption for moving forward when questions are shown one at a time.
      pnl_NextQCaption =
         getHP6ConfigUIItemPanel(dlgOwner
               ,1,"next-q-caption", str_Prompt,"Next Question button"
               ,"Next Question button displays next question if displaying one at a time.");
      // Caption for moving back when questions are shown one at a time.
      pnl_LastQCaption =
         getHP6ConfigUIItemPanel(dlgOwner
               ,1,"last-q-caption", str_Prompt,"Previous Question button"
               ,"Previous Quesion button displays previous question if displaying one at a time.");

      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      gbc.gridx = 0;
      // Button captions fill rows 3 to 6 of the buttons tab, two per row, with check and OK on row
      // 3, hint and show answer on row 4, the two display modes on row 5, and next and previous on
      // row 6.
      gbc.gridy = 3;
      pnl_ConfigButtonsTab.add(pnl_CheckButtonCaption, gbc);
      gbc.gridx = 1;
      pnl_ConfigButtonsTab.add(pnl_OkButtonCaption, gbc);
      gbc.gridy++;
      gbc.gridx = 0;
      pnl_ConfigButtonsTab.add(pnl_HintButtonCaption, gbc);
      gbc.gridx = 1;
      pnl_ConfigButtonsTab.add(pnl_ShowAnswerCaption, gbc);
      gbc.gridy++;
      gbc.gridx = 0;
      pnl_ConfigButtonsTab.add(pnl_ShowAllQuestionsCaption, gbc);
      gbc.gridx = 1;
      pnl_ConfigButtonsTab.add(pnl_ShowOneByOneCaption, gbc);
      gbc.gridy++;
      gbc.gridx = 0;
      pnl_ConfigButtonsTab.add(pnl_NextQCaption, gbc);
      gbc.gridx = 1;
      pnl_ConfigButtonsTab.add(pnl_LastQCaption, gbc);

//========== Add other options to Advanced tab
      cb_ShuffleQuestions = new HP6CheckBox();
      cb_ShuffleQuestions.setName("cb-shuffle-questions");
      cb_ShuffleQuestions.setText(
            dlgOwner.ifSaxModelNew.getComponentString(
                  getName()
                  ,cb_ShuffleQuestions.getName(),0,"Shuffle Questions"));
      cb_ShuffleQuestions.setToolTipText(
            dlgOwner.ifSaxModelNew.getComponentString(
                  getName()
                  ,cb_ShuffleQuestions.getName(),1,"Check to display questions in different order each time page is loaded."));
      // A sub-panel with its own layout and constraints keeps the check box and its number field
      // on a single row.
      pnl_ShowLimitedQuestions = new JPanel();
      lom_ShowLimitedQuestions = new GridBagLayout();
      GridBagConstraints gbc_temp = new GridBagConstraints();
      pnl_ShowLimitedQuestions.setLayout(lom_ShowLimitedQuestions);
      pnl_ShowLimitedQuestions.setName("pnl-show-limited-questions");
      // This check box controls whether the number field beside it is editable.
      cb_ShowLimitedQuestions = new HP6CheckBox();
      cb_ShowLimitedQuestions.setName("cb-show-limited-questions");
      cb_ShowLimitedQuestions.setText(
            dlgOwner.ifSaxModelNew.getComponentString(
                  getName()
                  ,cb_ShowLimitedQuestions.getName(),0,"Show Limited Number of Questions"));
      cb_ShowLimitedQuestions.setToolTipText(
            dlgOwner.ifSaxModelNew.getComponentString(
                  getName()
                  ,cb_ShowLimitedQuestions.getName(),1,"Check to limit number of questions to display each time page is loaded."));
      // Clicking the box enables or disables the number field. Child index 1 is the field only
      // because it is added second, right after the check box.
      cb_ShowLimitedQuestions.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            JCheckBox chkbx = (JCheckBox)e.getSource();
            JTextField tf = (JTextField)pnl_ShowLimitedQuestions.getComponent(1);
            tf.setEnabled(chkbx.isSelected());
         }
      });

      // The initial "5" is only a placeholder, because loading later overwrites it with the stored
      // "questions-to-show" value, or with "10" if that key is missing.
      HP6TextField tf_QuestionsToShow  = new HP6TextField();
      tf_QuestionsToShow.setName("tf-questions-to-show");
      tf_QuestionsToShow.setText("5");
      tf_QuestionsToShow.setToolTipText(
            dlgOwner.ifSaxModelNew.getComponentString(
                  getName()
                  ,tf_QuestionsToShow.getName(),1,"Enter number of questions to display each time page is loaded."));
      // A fixed preferred size of 36 by 24 keeps the number field narrow inside the row.
      tf_QuestionsToShow.setPreferredSize(new Dimension(36, 24));
      // Every key release, including keys that do not change the text, reports a change to the
      // owner along with the current text.
      tf_QuestionsToShow.addKeyListener(new KeyAdapter() {
         public void keyReleased(KeyEvent e) {
            JTextField tf = (JTextField)e.getSource();
            dlgOwner.setPageChanged("tf text= " + tf.getText());
         } //end keyReleased
      }); //end key listener
      // Columns: check box at 0, number field at 1, and a strut at 2. With weightx 1.0, the strut
      // takes all spare width, so the first two stay packed on the left under the NORTHWEST
      // anchor.
      gbc_temp.gridx = 0;
      gbc_temp.gridy = 0;
      gbc_temp.anchor = GridBagConstraints.NORTHWEST;
      pnl_ShowLimitedQuestions.add(cb_ShowLimitedQuestions, gbc_temp);
      gbc_temp.gridx ++;
      pnl_ShowLimitedQuestions.add(tf_QuestionsToShow, gbc_temp);
      gbc_temp.gridx ++;
      gbc_temp.weightx = 1.0;
      pnl_ShowLimitedQuestions.add(Box.createVerticalStrut(12), gbc_temp);


      // Stored per exercise as "shuffle-answers".
      cb_ShuffleAnswers = new HP6CheckBox();
      cb_ShuffleAnswers.setName("cb-shuffle-answers");
      cb_ShuffleAnswers.setText(
            dlgOwner.ifSaxModelNew.getComponentString(
                  getName()
                  ,cb_ShuffleAnswers.getName(),0,"Shuffle answers each time page is loaded"));
      cb_ShuffleAnswers.setToolTipText(
            dlgOwner.ifSaxModelNew.getComponentString(
                  getName()
                  ,cb_ShuffleAnswers.getName(),1,"Display answers for each question in different order each time page is loaded."));

      // Stored per exercise as "continuous-scoring". It is the only advanced check box here that
      // defaults to on when the key is missing.
      cb_ContinuousScoring = new HP6CheckBox();
      cb_ContinuousScoring.setName("cb-continuous-scoring");
      cb_ContinuousScoring.setText(
            dlgOwner.ifSaxModelNew.getComponentString(
                  getName()
                  ,cb_ContinuousScoring.getName(),0,"Show Score after each question"));
      cb_ContinuousScoring.setToolTipText(
            dlgOwner.ifSaxModelNew.getComponentString(
                  getName()
                  ,cb_ContinuousScoring.getName(),1,"Check to show score after each question, uncheck to show score only at end."));


      // Stored per exercise as "case-sensitive", defaulting to off.
      cb_CaseSensitive = new HP6CheckBox();
      cb_CaseSensitive.setName("cb-case-sensitive");
      cb_CaseSensitive.setText(
            dlgOwner.ifSaxModelNew.getComponentString(
                  getName()
                  ,cb_CaseSensitive.getName(),0,"Answer checking is case sensitive"));
      cb_CaseSensitive.setToolTipText(
            dlgOwner.ifSaxModelNew.getComponentString(
                  getName()
                  ,cb_CaseSensitive.getName(),1,"Check to make answer checking case sensitive."));

// == number of short answer tries on hybrid
      pnl_ShortAnswerTriesOnHybridQ = new JPanel();
      GridBagLayout gbl_temp = new GridBagLayout();
      // Fresh constraints are needed here, because the previous gbc_temp still holds weightx 1.0
      // and gridx 2 from the limited-questions row.
      gbc_temp = new GridBagConstraints();
      pnl_ShortAnswerTriesOnHybridQ.setLayout(lom_ShowLimitedQuestions);
      pnl_ShortAnswerTriesOnHybridQ.setName("pnl-short-answer-tries-on-hybrid-q");

      // Label text comes from the same localized lookup as the check boxes, using index 0.
      HP6Label lbl_ShortAnswerTriesOnHybridQ = new HP6Label();
      lbl_ShortAnswerTriesOnHybridQ.setName("lbl-short-answer-tries-on-hybrid-q");
      lbl_ShortAnswerTriesOnHybridQ.setText(
            dlgOwner.ifSaxModelNew.getComponentString(
                  getName()
                  ,lbl_ShortAnswerTriesOnHybridQ.getName(),0,"In hybrid question, number of short answer attempts allowed"));

      // The initial "2" matches the default used when loading, so an unset key leaves the display
      // unchanged.
      HP6TextField tf_ShortAnswerTriesOnHybridQ = new HP6TextField();
      tf_ShortAnswerTriesOnHybridQ.setName("tf-short-answer-tries-on-hybrid-q");
      tf_ShortAnswerTriesOnHybridQ.setText("2");
      tf_ShortAnswerTriesOnHybridQ.setToolTipText(
            dlgOwner.ifSaxModelNew.getComponentString(
                  getName()
                  ,tf_ShortAnswerTriesOnHybridQ.getName(),1,"Number of text-entry tries before hybrid question becomes multiple-choice."));
      tf_ShortAnswerTriesOnHybridQ.setPreferredSize(new Dimension(36, 24));
      // Reports page changes in the same way as the questions-to-show field.
      tf_ShortAnswerTriesOnHybridQ.addKeyListener(new KeyAdapter() {
         public void keyReleased(KeyEvent e) {
            JTextField tf = (JTextField)e.getSource();
            dlgOwner.setPageChanged("tf text= " + tf.getText());
         } //end keyReleased
      }); //end key listener
      gbc_temp.gridx = 0;
      gbc_temp.gridy = 0;
      gbc_temp.anchor = GridBagConstraints.NORTHWEST;
      // A 24-pixel horizontal strut in column 0 indents the row. This shifts the label to index 1
      // and the text field to index 2, which is the index both transfer methods read.
      pnl_ShortAnswerTriesOnHybridQ.add(Box.createHorizontalStrut(24), gbc_temp);
      gbc_temp.gridx ++;
      pnl_ShortAnswerTriesOnHybridQ.add(lbl_ShortAnswerTriesOnHybridQ, gbc_temp);
      gbc_temp.gridx ++;
      pnl_ShortAnswerTriesOnHybridQ.add(tf_ShortAnswerTriesOnHybridQ, gbc_temp);
      gbc_temp.gridx ++;
      gbc_temp.weightx = 1.0;
      pnl_ShortAnswerTriesOnHybridQ.add(Box.createVerticalStrut(12), gbc_temp);
// == end short answer tries on hybrid Q

      cb_ShowAlsoCorrect = new HP6CheckBox();
      cb_ShowAlsoCorrect.setName("cb-show-also-correct");
      cb_ShowAlsoCorrect.setText(
            dlgOwner.ifSaxModelNew.getComponentString(
                  getName()
                  ,cb_ShowAlsoCorrect.getName(),0,"Show other correct answers"));
      cb_ShowAlsoCorrect.setToolTipText(
            dlgOwner.ifSaxModelNew.getComponentString(
                  getName()
                  ,cb_ShowAlsoCorrect.getName(),1,"Check to display other correct answers."));

      // Stored per exercise, defaulting to off.
      cb_ShowCorrectFirstTime = new HP6CheckBox();
      cb_ShowCorrectFirstTime.setName("cb-show-correct-first-time");
      cb_ShowCorrectFirstTime.setText(
            dlgOwner.ifSaxModelNew.getComponentString(
                  getName()
                  ,cb_ShowCorrectFirstTime.getName(),0,"Show number of questions answered correctly on first guess"));
      cb_ShowCorrectFirstTime.setToolTipText(
            dlgOwner.ifSaxModelNew.getComponentString(
                  getName()
                  ,cb_ShowCorrectFirstTime.getName(),1,"Check to display number of items answered correctly on first guess.."));

      // The keypad panel comes from an inherited builder. The transfer methods rely on its child 0
      // being a check box, child 2 following the keypad setting, and child 4 being the characters
      // text field.
      pnl_IncludeKeypad = makeIncludeKeypadPanel();


      // The advanced rows start at gridy 2 and run through row 10. They use the gridwidth of 1
      // left over from the buttons tab.
      gbc.gridy = 2;
      gbc.gridx = 0;
      pnl_ConfigOtherAll.add(pnl_ShowLimitedQuestions, gbc);
      gbc.gridy++;
      pnl_ConfigOtherAll.add(cb_ShuffleQuestions, gbc);
      gbc.gridy++;
      pnl_ConfigOtherAll.add(cb_ShuffleAnswers, gbc);
      gbc.gridy++;
      pnl_ConfigOtherAll.add(cb_ContinuousScoring, gbc);
      gbc.gridy++;
      pnl_ConfigOtherAll.add(cb_CaseSensitive, gbc);
      gbc.gridy++;
      pnl_ConfigOtherAll.add(pnl_ShortAnswerTriesOnHybridQ, gbc);
      gbc.gridy++;
      pnl_ConfigOtherAll.add(cb_ShowAlsoCorrect, gbc);
      gbc.gridy++;
      pnl_ConfigOtherAll.add(cb_ShowCorrectFirstTime, gbc);
      gbc.gridy++;
      pnl_ConfigOtherAll.add(pnl_IncludeKeypad, gbc);
      // Packs again so the dialog's size reflects all three tabs before the constructor continues.
      pack();
   }// end jQuizConfigUIInit
//====================================================================


/**
 *      fromSaxToUI
====================================================================*/

   boolean fromSaxToUIConfigSpecific(ConfigSaxModel configSaxModel
   ){

   // ........... Prompts tab


      temp_HP6TextField =
         (HP6TextField) pnl_CorrectIndicator.getComponent(HP6_TF_SLOT);
      // Each prompt is read with a fallback. If "correct-indicator" is unset under "global", the
      // field shows ":-)".
      temp_HP6TextField.setText(
         configSaxModel.getConfigSaxValue(
            "global", "correct-indicator", ":-)"));

      temp_HP6TextField =
         (HP6TextField) pnl_IncorrectIndicator.getComponent(HP6_TF_SLOT);
      // Defaults to "X" when unset.
      temp_HP6TextField.setText(
         configSaxModel.getConfigSaxValue(
            "global", "incorrect-indicator", "X"));
      temp_HP6TextField =
         (HP6TextField) pnl_YourScoreIs.getComponent(HP6_TF_SLOT);
      // Read from the "global" scope.
      temp_HP6TextField.setText(
         configSaxModel.getConfigSaxValue(
            "global", "your-score-is", "Your score is:"));
      temp_HP6TextField =
         (HP6TextField) pnl_GuessCorrect.getComponent(HP6_TF_SLOT);
      // Here potXmlTag refers to the field, since this method has no parameter of that name. The
      // write method takes it as a parameter instead, so the two must name the same tag for values
      // to round-trip.
      temp_HP6TextField.setText(
         configSaxModel.getConfigSaxValue(
            potXmlTag, "guess-correct", "Correct!"));
      temp_HP6TextField =
         (HP6TextField) pnl_GuessIncorrect.getComponent(HP6_TF_SLOT);
      // Exercise-specific message with a long default.
      temp_HP6TextField.setText(
         configSaxModel.getConfigSaxValue(
            potXmlTag, "guess-incorrect", "Not perfect yet. Incorrect matches have been removed.")
      );
      temp_HP6TextField =
         (HP6TextField) pnl_CorrectFirstTime.getComponent(HP6_TF_SLOT);
      // Read from the "global" scope, matching where the write method stores it.
      temp_HP6TextField.setText(
         configSaxModel.getConfigSaxValue(
            "global", "correct-first-time", "Include score of questions answered correctly first time.")
      );
      temp_HP6TextField =
         (HP6TextField) pnl_NextCorrectLetter.getComponent(HP6_TF_SLOT);
      // Exercise-specific. The default ends in a space so the letter that follows is separated
      // from the text.
      temp_HP6TextField.setText(
         configSaxModel.getConfigSaxValue(
            potXmlTag, "next-correct-letter", "Next correct letter is: "));
      temp_HP6TextField =
         (HP6TextField) pnl_EnterAGuess.getComponent(HP6_TF_SLOT);
      // Exercise-specific.
      temp_HP6TextField.setText(
         configSaxModel.getConfigSaxValue(
            potXmlTag, "enter-a-guess", "Please enter a guess, then check."));
      temp_HP6TextField =
         (HP6TextField) pnl_PartlyIncorrect.getComponent(HP6_TF_SLOT);
      // Exercise-specific.
      temp_HP6TextField.setText(
         configSaxModel.getConfigSaxValue(
            potXmlTag, "partly-incorrect", "Your answer is partly incorrect."));
      temp_HP6TextField =
         (HP6TextField) pnl_CorrectList.getComponent(HP6_TF_SLOT);
      // Read under the key "correct-list", which differs from the panel's own name
      // "correct-answers".
      temp_HP6TextField.setText(
         configSaxModel.getConfigSaxValue(
            potXmlTag, "correct-list", "Correct answers:"));

// ........... Buttons tab
      temp_HP6TextField =
         (HP6TextField) pnl_CheckButtonCaption.getComponent(HP6_TF_SLOT);
      // Button captions mostly live under "global", so every exercise type sharing the model sees
      // the same text.
      temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(
         "global", "check-caption", "Check"));
      temp_HP6TextField =
         (HP6TextField) pnl_OkButtonCaption.getComponent(HP6_TF_SLOT);
      // Read from the "global" scope.
      temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(
         "global", "ok-caption", "OK"));

/* hint --------------------------------------------------*/
      temp_bool = dlgOwner.configSaxModel.getConfigSaxBoolean(
         potXmlTag, "include-hint", "0");

      temp_HP6TextField =
         (HP6TextField) pnl_HintButtonCaption.getComponent(HP6_TF_SLOT);
      // The caption text is global even though whether it is included is exercise-specific.
      temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(
         "global", "hint-caption", "Hint"));
      // Child 0 of this caption panel is read as a check box that controls the caption text box.
      temp_HP6CheckBoxControlsTextBox =
         (HP6CheckBoxControlsTextBox) pnl_HintButtonCaption.getComponent(0);
      // The check box state is set first, then updateConfigFromCB is called so it acts on the
      // newly loaded state.
      temp_HP6CheckBoxControlsTextBox.setSelected(temp_bool);
      temp_HP6CheckBoxControlsTextBox.updateConfigFromCB();

/* show answer --------------------------------------------------*/
      temp_HP6TextField =
         (HP6TextField) pnl_ShowAnswerCaption.getComponent(HP6_TF_SLOT);
      // Unlike the other captions, this one is read from the exercise tag.
      temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(
         potXmlTag, "show-answer-caption", "Show Answer"));
      // Defaults to on ("1"), so the Show Answer button is included when the key is missing.
      temp_bool = dlgOwner.configSaxModel.getConfigSaxBoolean(
         potXmlTag, "include-show-answer", "1");

      temp_HP6CheckBoxControlsTextBox =
         (HP6CheckBoxControlsTextBox) pnl_ShowAnswerCaption.getComponent(0);
      // Same sequence as for the hint: set the state, then let the check box update from it.
      temp_HP6CheckBoxControlsTextBox.setSelected(temp_bool);
      temp_HP6CheckBoxControlsTextBox.updateConfigFromCB();

/* show all questions ----------------------------------------------*/
      temp_HP6TextField =
         (HP6TextField) pnl_ShowAllQuestionsCaption.getComponent(HP6_TF_SLOT);
      // Read from the "global" scope.
      temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(
         "global", "show-all-questions-caption", "Show all questions"));

/* show questions one by one --------------------------------------*/
      temp_HP6TextField =
         (HP6TextField) pnl_ShowOneByOneCaption.getComponent(HP6_TF_SLOT);
      // Read from the "global" scope.
      temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(
         "global", "show-one-by-one-caption", "Show questions one by one"));

/* next question --------------------------------------*/
      temp_HP6TextField =
         (HP6TextField) pnl_NextQCaption.getComponent(HP6_TF_SLOT);
      // Defaults to "Next Q".
      temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(
         "global", "next-q-caption", "Next Q"));

/* last question --------------------------------------*/
      temp_HP6TextField =
          (HP6TextField) pnl_LastQCaption.getComponent(HP6_TF_SLOT);
      // Defaults to "Last Q".
      temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(
          "global", "last-q-caption", "Last Q"));

//_____________ Other options

      temp_HP6CheckBox = cb_SeparateJsFile;
      // cb_SeparateJsFile is not created in this class, so it must be built before this load runs.
      temp_HP6CheckBox.setSelected(configSaxModel.getConfigSaxBoolean(potXmlTag,
            "separate-javascript-file", "0"));

/* Shuffle questions --------------------------------------*/
      temp_HP6CheckBox = cb_ShuffleQuestions;
      // Defaults to off.
      temp_HP6CheckBox.setSelected(configSaxModel.getConfigSaxBoolean(potXmlTag,
            "shuffle-questions", "0"));

/* Show limited questions & number of questions to show-------------------------------------*/
      temp_HP6CheckBox = cb_ShowLimitedQuestions;
      // Defaults to off.
      temp_HP6CheckBox.setSelected(configSaxModel.getConfigSaxBoolean(potXmlTag,
            "show-limited-questions", "0"));
      // Child 1 is the number field, because of the add order in the init method.
      temp_HP6TextField = (HP6TextField)pnl_ShowLimitedQuestions.getComponent(1);
      // Falls back to "10" when unset, which replaces the "5" placed there during building.
      temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(potXmlTag,
               "questions-to-show", "10"));
      // setSelected above does not fire action events, so the click listener never runs here. The
      // field's enabled state is therefore set directly from the same key.
      temp_HP6TextField.setEnabled(configSaxModel.getConfigSaxBoolean(potXmlTag,
            "show-limited-questions", "0"));

/* Shuffle answers --------------------------------------*/
      temp_HP6CheckBox = cb_ShuffleAnswers;
      // Defaults to off.
      temp_HP6CheckBox.setSelected(configSaxModel.getConfigSaxBoolean(potXmlTag,
            "shuffle-answers", "0"));

/* continuous scoring --------------------------------------*/
      temp_HP6CheckBox = cb_ContinuousScoring;
      // Defaults to on.
      temp_HP6CheckBox.setSelected(configSaxModel.getConfigSaxBoolean(potXmlTag,
            "continuous-scoring", "1"));

/* case sensitive --------------------------------------*/

      temp_HP6CheckBox = cb_CaseSensitive;
      // Defaults to off.
      temp_HP6CheckBox.setSelected(configSaxModel.getConfigSaxBoolean(potXmlTag,
         "case-sensitive", "0"));

/* number of short answer tries on hybrid ----*/

      temp_HP6TextField = (HP6TextField)pnl_ShortAnswerTriesOnHybridQ.getComponent(2);
      // Child 2 is the text field, after the strut and label. The default is "2".
      temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(potXmlTag,
                 "short-answer-tries-on-hybrid-q", "2"));

/* show also correct ----*/

      temp_HP6CheckBox = cb_ShowAlsoCorrect;
      // Read from the "global" scope, defaulting to on.
      temp_HP6CheckBox.setSelected(configSaxModel.getConfigSaxBoolean("global",
         "show-also-correct", "1"));

/* show correct first time ----*/

      temp_HP6CheckBox = cb_ShowCorrectFirstTime;
      // Defaults to off.
      temp_HP6CheckBox.setSelected(configSaxModel.getConfigSaxBoolean(potXmlTag,
         "show-correct-first-time", "0"));

/* include application keypad ----*/

      temp_HP6CheckBox = (HP6CheckBox)pnl_IncludeKeypad.getComponent(0);
      // Child 0 of the keypad panel is its check box.
      temp_HP6CheckBox.setSelected(configSaxModel.getConfigSaxBoolean(
               potXmlTag, "include-keypad", "0"));

      // Child 2 is enabled or disabled directly from "include-keypad", for the same reason as the
      // questions-to-show field.
      pnl_IncludeKeypad.getComponent(2).setEnabled( configSaxModel.getConfigSaxBoolean(
               potXmlTag, "include-keypad", "0"));

      temp_HP6TextField = (HP6TextField)pnl_IncludeKeypad.getComponent(4);
      // The keypad characters are global, while whether the keypad is included is stored per
      // exercise.
      temp_HP6TextField.setText(configSaxModel.getConfigSaxValue(
               "global", "keypad-characters", ""));
      // The characters field is likewise editable only when the keypad is included.
      temp_HP6TextField.setEnabled(configSaxModel.getConfigSaxBoolean(potXmlTag,
            "include-keypad", "0"));

      // Returns true whenever it finishes. A failed cast or lookup throws an exception instead of
      // returning false.
      return true;
   }// end fromSaxToUIConfigSpecific
//====================================================================


/**
 *      fromUIToSaxConfigSpecific
====================================================================*/

   boolean fromUIToSaxConfigSpecific(ConfigSaxModel configSaxModel, String potXmlTag){

   // ......... Prompts tab
      temp_HP6TextField =
         (HP6TextField) pnl_CorrectIndicator.getComponent(HP6_TF_SLOT);
         // Mirrors the load method key for key and scope for scope. Changing a key or its
         // "global"/exercise scope in one method without the other breaks the round trip.
         configSaxModel.putConfigSaxValue("global","correct-indicator", temp_HP6TextField.getText());
      temp_HP6TextField =
         (HP6TextField) pnl_IncorrectIndicator.getComponent(HP6_TF_SLOT);
         configSaxModel.putConfigSaxValue("global","incorrect-indicator", temp_HP6TextField.getText());
      temp_HP6TextField =
         (HP6TextField) pnl_YourScoreIs.getComponent(HP6_TF_SLOT);
         configSaxModel.putConfigSaxValue("global","your-score-is", temp_HP6TextField.getText());
      temp_HP6TextField =
         (HP6TextField) pnl_GuessCorrect.getComponent(HP6_TF_SLOT);
         // potXmlTag is the parameter here, unlike in the load method.
         configSaxModel.putConfigSaxValue(potXmlTag,"guess-correct", temp_HP6TextField.getText());
      temp_HP6TextField =
         (HP6TextField) pnl_GuessIncorrect.getComponent(HP6_TF_SLOT);
         configSaxModel.putConfigSaxValue(potXmlTag,"guess-incorrect", temp_HP6TextField.getText());
      temp_HP6TextField =
         (HP6TextField) pnl_CorrectFirstTime.getComponent(HP6_TF_SLOT);
         configSaxModel.putConfigSaxValue("global","correct-first-time", temp_HP6TextField.getText());
      temp_HP6TextField =
         (HP6TextField) pnl_NextCorrectLetter.getComponent(HP6_TF_SLOT);
         configSaxModel.putConfigSaxValue(potXmlTag,"next-correct-letter", temp_HP6TextField.getText());
      temp_HP6TextField =
         (HP6TextField) pnl_EnterAGuess.getComponent(HP6_TF_SLOT);
         configSaxModel.putConfigSaxValue(potXmlTag,"enter-a-guess", temp_HP6TextField.getText());
      temp_HP6TextField =
         (HP6TextField) pnl_PartlyIncorrect.getComponent(HP6_TF_SLOT);
         configSaxModel.putConfigSaxValue(potXmlTag,"partly-incorrect",temp_HP6TextField.getText());
      temp_HP6TextField =
         (HP6TextField) pnl_CorrectList.getComponent(HP6_TF_SLOT);
         // Written under "correct-list", the same key the load method reads.
         configSaxModel.putConfigSaxValue(potXmlTag,"correct-list", temp_HP6TextField.getText());

// ......... Buttons tab
      temp_HP6TextField =
         (HP6TextField) pnl_CheckButtonCaption.getComponent(HP6_TF_SLOT);
         // Written to the "global" scope.
         configSaxModel.putConfigSaxValue("global","check-caption", temp_HP6TextField.getText());
      temp_HP6TextField =
         (HP6TextField) pnl_OkButtonCaption.getComponent(HP6_TF_SLOT);
         // Written to the "global" scope.
         configSaxModel.putConfigSaxValue("global","ok-caption", temp_HP6TextField.getText());


/////////////// Hint button
      temp_HP6CheckBox =
         (HP6CheckBox) pnl_HintButtonCaption.getComponent(HP6_CB_SLOT);
        // The check box is fetched by HP6_CB_SLOT here, while the load method uses index 0. Both
        // must refer to the same child for the value to round-trip.
        configSaxModel.putConfigSaxBoolean(potXmlTag,
         "include-hint", temp_HP6CheckBox.isSelected());

      temp_HP6TextField =
         (HP6TextField) pnl_HintButtonCaption.getComponent(HP6_TF_SLOT);
         // The caption text is written globally, while its include flag was written per exercise
         // just above.
         configSaxModel.putConfigSaxValue("global","hint-caption", temp_HP6TextField.getText());


/////////////// Show answer button
      temp_HP6CheckBox =
         (HP6CheckBox) pnl_ShowAnswerCaption.getComponent(HP6_CB_SLOT);
        // Stored per exercise, like the hint flag.
        configSaxModel.putConfigSaxBoolean(potXmlTag,
         "include-show-answer", temp_HP6CheckBox.isSelected());

      temp_HP6TextField =
         (HP6TextField) pnl_ShowAnswerCaption.getComponent(HP6_TF_SLOT);
      // Written per exercise, matching the load method.
      configSaxModel.putConfigSaxValue(potXmlTag,"show-answer-caption", temp_HP6TextField.getText());

/////////////// Show all questions button
      temp_HP6TextField =
         (HP6TextField) pnl_ShowAllQuestionsCaption.getComponent(HP6_TF_SLOT);
      // Written to the "global" scope.
      configSaxModel.putConfigSaxValue("global","show-all-questions-caption", temp_HP6TextField.getText());

/////////////// Show questions one by one button
      temp_HP6TextField =
         (HP6TextField) pnl_ShowOneByOneCaption.getComponent(HP6_TF_SLOT);
      // Written to the "global" scope.
      configSaxModel.putConfigSaxValue("global","show-one-by-one-caption", temp_HP6TextField.getText());


/////////////// Next button
      temp_HP6TextField =
         (HP6TextField) pnl_NextQCaption.getComponent(HP6_TF_SLOT);
        // Written to the "global" scope.
        configSaxModel.putConfigSaxValue("global","next-q-caption", temp_HP6TextField.getText());


/////////////// Last Q button
      temp_HP6TextField =
         (HP6TextField) pnl_LastQCaption.getComponent(HP6_TF_SLOT);
      // Written to the "global" scope.
      configSaxModel.putConfigSaxValue("global","last-q-caption", temp_HP6TextField.getText());


/////////////// Separate Javascript File
      temp_HP6CheckBox = cb_SeparateJsFile;
      // Uses the inherited check box, as the load method does.
      configSaxModel.putConfigSaxBoolean(potXmlTag,
         "separate-javascript-file", temp_HP6CheckBox.isSelected());

/////////////// Shuffle questions
      temp_HP6CheckBox = cb_ShuffleQuestions;
      // Stored per exercise.
      configSaxModel.putConfigSaxBoolean(potXmlTag,
         "shuffle-questions", temp_HP6CheckBox.isSelected());

/////////////// Shuffle answers
      temp_HP6CheckBox = cb_ShuffleAnswers;
      // Stored per exercise.
      configSaxModel.putConfigSaxBoolean(potXmlTag,
         "shuffle-answers", temp_HP6CheckBox.isSelected());

/////////////// Continuous Scoring
      temp_HP6CheckBox = cb_ContinuousScoring;
      // Stored per exercise.
      configSaxModel.putConfigSaxBoolean(potXmlTag,
         "continuous-scoring", temp_HP6CheckBox.isSelected());

/////////////// Case Sensitive
      temp_HP6CheckBox = cb_CaseSensitive;
      // Stored per exercise.
      configSaxModel.putConfigSaxBoolean(potXmlTag,
         "case-sensitive", temp_HP6CheckBox.isSelected());

/////////////// Show also corrects
      temp_HP6CheckBox = cb_ShowAlsoCorrect;
      // Written to the "global" scope, matching the load method.
      configSaxModel.putConfigSaxBoolean("global",
         "show-also-correct", temp_HP6CheckBox.isSelected());

/////////////// Show correct first time
      temp_HP6CheckBox = cb_ShowCorrectFirstTime;
      // Stored per exercise.
      configSaxModel.putConfigSaxBoolean(potXmlTag,
         "show-correct-first-time", temp_HP6CheckBox.isSelected());

/////////////// Show limited questions, number to show
      temp_HP6CheckBox = cb_ShowLimitedQuestions;
      // The flag and the count are saved independently, so a count typed while the box was enabled
      // is kept after the box is unchecked.
      configSaxModel.putConfigSaxBoolean(potXmlTag,
         "show-limited-questions", temp_HP6CheckBox.isSelected());
      temp_HP6TextField = (HP6TextField) pnl_ShowLimitedQuestions.getComponent(1);
      // The raw text is stored without a numeric check, so a non-number typed in the field is
      // saved as is.
      configSaxModel.putConfigSaxValue(potXmlTag,
            "questions-to-show", temp_HP6TextField.getText());


/////////////// Number of short-answer tries on hybrid
      temp_HP6TextField = (HP6TextField)pnl_ShortAnswerTriesOnHybridQ.getComponent(2);
      // Reads child 2, the same index the load method uses.
      configSaxModel.putConfigSaxValue(potXmlTag,
                 "short-answer-tries-on-hybrid-q", temp_HP6TextField.getText());
/////////////// Keypad Characters
      temp_HP6CheckBox = (HP6CheckBox)pnl_IncludeKeypad.getComponent(0);
      // Stored per exercise.
      configSaxModel.putConfigSaxBoolean(potXmlTag, "include-keypad", temp_HP6CheckBox.isSelected());

      temp_HP6TextField = (HP6TextField)pnl_IncludeKeypad.getComponent(4);
      // Written to the "global" scope.
      configSaxModel.putConfigSaxValue("global", "keypad-characters", temp_HP6TextField.getText());

/////////////// Send e-mail
         temp_HP6CheckBox = cb_IncludeCgi;
         // cb_IncludeCgi is an inherited control, and its state is saved per exercise as
         // "send-email".
         configSaxModel.putConfigSaxBoolean(potXmlTag,
            "send-email", temp_HP6CheckBox.isSelected());

      // Returns true whenever it finishes. Any failed cast throws an exception instead.
      return true;
   }//End fromUIToSaxConfigSpecific
//====================================================================
}// End class JQuizConfigUI
