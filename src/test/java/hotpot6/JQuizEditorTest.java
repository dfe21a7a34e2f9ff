/*
 * Drives the quiz editor end to end, through JQuizUI windows built as the program builds them, and
 * checks what reaches the JQuizSaxModel and what the panel shows. setUp gives each test a fresh
 * window in ui and its exercise panel in pnl. Edits run on the event thread through onEdt,
 * followed by the focus-lost handler that a user leaving a field would trigger. Actions that open
 * modal dialogs go through run with the answers to give. waitFor then polls until the effect
 * shows. enterQuestion, export and open build the state that most tests share.
 */
package hotpot6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.FocusEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JOptionPane;

import org.junit.Before;
import org.junit.Test;

/**
 * The quiz editor's jobs, driven through JQuizUI as the program builds it: text typed into the
 * panel (then the focus-lost step the fields run), the arrows clicked, menus and toolbar buttons
 * pressed, and the modal dialogs they open answered from the test thread.
 */
public class JQuizEditorTest extends EditorDialogs {
	/**
	 * The window under test, rebuilt before each test; pnl is its exercise-specific panel, where
	 * questions and answers are typed.
	 */
	JQuizUI ui;
	HbsJqzExPanel pnl;

	@Before
	public void setUp() throws Exception {
		ui = open();
		pnl = ui.pnl_EditExSpecific;
	}

	/**
	 * Enters questions of types 1, 2 and 3 at positions 1 to 3, then inserts a fourth at position
	 * 1 and saves. It reopens the file in a second window and checks the model field by field.
	 */
	@Test(timeout = 60000)
	public void everyQuestionTypeIsSavedAndReopened() throws Exception {
		// The title carries & and a tag, so the save and reopen must keep them as literal text;
		// the focus-lost call is what copies the title into the model.
		onEdt(() -> { ui.ta_ExerciseTitle.setText("Capitals & <b>towns</b>"); ui.tf_jxxExTitle_focusLost(null); });
		enterQuestion(1, "Capital of France?", "Paris", "Lyon");
		click(pnl.btn_QuestionArrowUp);
		enterQuestion(2, "Capital of Italy?\nOne word.", "Rome", "Milan");
		click(pnl.btn_QuestionArrowUp);
		enterQuestion(3, "Capital of Spain?", "Madrid", "Sevilla");
		// Clicks the include checkbox of the second answer of question 3, which is read back below
		// as getIncludeInMC(3, 1) once the insert has moved question 3 to index 3.
		onEdt(() -> pnl.cb_IncludeInMCs[1].doClick());
		// the fourth question comes in through Manage > Insert item at position 1
		run(() -> ui.mnit_InsertItem.doClick(), "1");
		// The insert shifts the three questions up by one, so Spain now sits at index 3. Waiting
		// for it confirms that the dialog's answer took effect before the new first question is
		// typed.
		waitFor(() -> ui.jxxSaxModel.getQuestionText(3).startsWith("Capital of Spain"));
		// Type 4 goes into the inserted first slot, so the saved types read 4 1 2 3 from index 0
		// to index 3.
		enterQuestion(4, "Which are cities?", "Berlin", "Blue");
		File f = new File(tmp.getRoot(), "capitals.jqz");
		// The file dialog is answered with f; the wait also needs the unsaved flag cleared, so the
		// save has finished and not just created the file.
		run(() -> ui.btn_SaveExercise.doClick(), f);
		waitFor(() -> f.exists() && !ui.jxxSaxModel.isDataUnsaved());

		// A second window starts from its own blank model, so every value checked below came from
		// the file.
		JQuizUI ui2 = open();
		run(() -> ui2.btn_OpenExercise.doClick(), f);
		// After loading, the panel shows index 0, the type-4 question, so its text appearing marks
		// the end of the open.
		waitFor(() -> "Which are cities?".equals(call(() -> ui2.pnl_EditExSpecific.ta_Question.getText())));
		JQuizSaxModel m = ui2.jxxSaxModel;
		assertEquals("Capitals & <b>towns</b>", ui2.ta_ExerciseTitle.getText());
		assertEquals(4, m.al_ExItems.size());
		assertEquals("4 1 2 3", m.getQuestionType(0) + " " + m.getQuestionType(1) + " " + m.getQuestionType(2) + " " + m.getQuestionType(3));
		assertEquals("Capital of Italy?\nOne word.", m.getQuestionText(2));
		// The answer accepted as correct gets 100 percent and the other gets 0; the values are
		// joined into one string so that a failure shows all of them at once.
		assertEquals("Madrid/Sevilla 1/0 100/0 1/0", m.getAnswerText(3, 0) + "/" + m.getAnswerText(3, 1) + " "
			+ m.getCorrect(3, 0) + "/" + m.getCorrect(3, 1) + " " + m.getPercentCorrect(3, 0) + "/" + m.getPercentCorrect(3, 1)
			+ " " + m.getIncludeInMC(3, 0) + "/" + m.getIncludeInMC(3, 1));
		assertEquals("Well done, Paris/Think again, Lyon", m.getFeedbackText(1, 0) + "/" + m.getFeedbackText(1, 1));
		assertEquals("Berlin", call(() -> ui2.pnl_EditExSpecific.ta_Answers[0].getText()));
		assertTrue(call(() -> ui2.pnl_EditExSpecific.cb_AcceptAsCorrects[0].isSelected()));
		assertFalse(m.isDataUnsaved());
	}

	/**
	 * Declining to save at New must drop the typed question 2 and leave a blank unnamed file with
	 * nothing unsaved.
	 */
	@Test(timeout = 30000)
	public void newExerciseAfterDecliningToSaveIsBlank() throws Exception {
		click(pnl.btn_QuestionArrowUp);
		enterQuestion(2, "Two?", "a2", "b2");
		run(() -> ui.btn_NewExercise.doClick(), JOptionPane.NO_OPTION);
		waitFor(() -> "unnamed.jqz".equals(ui.jxxSaxModel.dataFile.getName()));
		// Question number 1 followed by an empty question and an empty answer gives "1" and two
		// spaces.
		assertEquals("1  ", call(() -> pnl.tf_QuestionNum.getText() + " " + pnl.ta_Question.getText() + " " + pnl.ta_Answers[0].getText()));
		assertEquals("", ui.jxxSaxModel.getQuestionText(1));
		assertFalse(ui.jxxSaxModel.isDataUnsaved());
	}

	/**
	 * Answer rows scroll. After one up click, the first visible row is labelled B, so visible row
	 * index 3 is row E, which is answer index 4 of question index 1.
	 */
	@Test(timeout = 30000)
	public void nextAndPreviousQuestionAndAnswerRowsShowTheirOwnData() throws Exception {
		enterQuestion(1, "One?", "a1", "b1");
		click(pnl.btn_QuestionArrowUp);
		enterQuestion(2, "Two?", "a2", "b2");
		// answer rows B to E: the row now labelled E is answer 5 of question 2
		click(pnl.btn_AnswerArrowUp);
		assertEquals("B", call(() -> pnl.lbl_AnswerIndexChars[0].getText()));
		assertEquals("b2", call(() -> pnl.ta_Answers[0].getText()));
		onEdt(() -> { pnl.ta_Answers[3].setText("e2"); pnl.object_JQuiz_focusLost(); });
		assertEquals("e2", ui.jxxSaxModel.getAnswerText(1, 4));
		// Moving back to question 1 also resets the answer rows to start at A.
		click(pnl.btn_QuestionArrowDown);
		assertEquals("1 One? a1 A", call(() -> pnl.tf_QuestionNum.getText() + " " + pnl.ta_Question.getText() + " "
			+ pnl.ta_Answers[0].getText() + " " + pnl.lbl_AnswerIndexChars[0].getText()));
	}

	/**
	 * Unregistered, the up arrow stops at question 3. The fourth click shows the
	 * must-be-registered message, which run returns once it is answered OK, and the number stays
	 * 3.
	 */
	@Test(timeout = 30000)
	public void unregisteredUserCannotGoPastTheThirdQuestion() throws Exception {
		assertFalse(ui.regSaxModel.getIsRegistered());
		click(pnl.btn_QuestionArrowUp);
		click(pnl.btn_QuestionArrowUp);
		assertEquals("3", call(() -> pnl.tf_QuestionNum.getText()));
		assertEquals(ui.ifSaxModelNew.getMessageString("msg-must-be-registered"), run(() -> click(pnl.btn_QuestionArrowUp), JOptionPane.OK_OPTION));
		assertEquals("3", call(() -> pnl.tf_QuestionNum.getText()));
	}

	/**
	 * Advanced mode shows the weight and percent arrows. The expected values mean the weight
	 * starts at 100 and drops to 99 on one click, and answer B's percent goes from 0 to 2 over two
	 * clicks.
	 */
	@Test(timeout = 30000)
	public void weightAndPercentArrowsChangeTheModel() throws Exception {
		onEdt(() -> ui.mnit_AdvancedUI.doClick());
		click(pnl.btn_QuestionWeightArrowDown);
		click(pnl.btn_PctArrowUps[1]);
		click(pnl.btn_PctArrowUps[1]);
		assertEquals(99, ui.jxxSaxModel.getWeighting(0));
		assertEquals(2, ui.jxxSaxModel.getPercentCorrect(0, 1));
	}

	/**
	 * The beginner or advanced choice made in one window decides how the next window opens:
	 * advanced after choosing advanced, and no advanced fields after choosing beginner.
	 */
	@Test(timeout = 30000)
	public void simpleOrAdvancedChoiceIsKeptForTheNextQuizWindow() throws Exception {
		onEdt(() -> ui.mnit_AdvancedUI.doClick());
		assertTrue(call(() -> pnl.tf_QuestionWeight.isVisible()));
		JQuizUI ui2 = open();
		assertTrue(call(() -> ui2.mnit_AdvancedUI.isSelected() && ui2.pnl_EditExSpecific.tf_Pcts[0].isVisible()));
		onEdt(() -> ui2.mnit_BeginnerUI.doClick());
		JQuizUI ui3 = open();
		assertFalse(call(() -> ui3.mnit_AdvancedUI.isSelected() || ui3.pnl_EditExSpecific.tf_QuestionWeight.isVisible()));
	}

	/**
	 * Combo indexes start at 0 and question types at 1, so index 2 is type 3; the status bar
	 * reports the raw index.
	 */
	@Test(timeout = 30000)
	public void hybridTypeShowsIncludeInMCAndSaysSoInTheStatusBar() throws Exception {
		onEdt(() -> pnl.cmbx_QuestionType.setSelectedIndex(2));
		assertEquals(3, ui.jxxSaxModel.getQuestionType(0));
		assertTrue(call(() -> pnl.cb_IncludeInMCs[0].isVisible()));
		assertTrue(call(() -> ui.lbl_StatusBar.getText()).contains("index =2"));
	}

	/**
	 * Shuffling must reset the view to question 1, answer row A, and must move each question
	 * together with its own answers.
	 */
	@Test(timeout = 30000)
	public void afterShuffleTheNextEditGoesToTheQuestionShown() throws Exception {
		enterQuestion(1, "One?", "a1", "b1");
		click(pnl.btn_QuestionArrowUp);
		enterQuestion(2, "Two?", "a2", "b2");
		click(pnl.btn_QuestionArrowUp);
		enterQuestion(3, "Three?", "a3", "b3");
		click(pnl.btn_AnswerArrowUp);
		onEdt(() -> ui.mnit_ShuffleItems.doClick());
		assertEquals("1 A", call(() -> pnl.tf_QuestionNum.getText() + " " + pnl.lbl_AnswerIndexChars[0].getText()));
		String str_Shown = call(() -> pnl.ta_Question.getText());
		// Compacting must hand back the same item object at index 0, so the edit made next lands
		// in the item whose text is on screen.
		assertSame(ui.jxxSaxModel.al_ExItems.get(0), ui.jxxSaxModel.compactExItems().get(0));
		onEdt(() -> { pnl.ta_Answers[0].setText("first"); pnl.object_JQuiz_focusLost(); });
		assertEquals(str_Shown + " first", ui.jxxSaxModel.getQuestionText(0) + " " + ui.jxxSaxModel.getAnswerText(0, 0));
		String str_All = "";
		for (int i = 0; i < 3; i++)
			str_All += ui.jxxSaxModel.getQuestionText(i) + ui.jxxSaxModel.getAnswerText(i, 1);
		for (String s : new String[] {"One?b1", "Two?b2", "Three?b3"})
			assertTrue(str_All, str_All.contains(s));
	}

	/**
	 * Deleting item 1 leaves Two? at index 0, shown as question 1.
	 */
	@Test(timeout = 30000)
	public void deleteItemRemovesTheQuestionEntered() throws Exception {
		enterQuestion(1, "One?", "a1", "b1");
		click(pnl.btn_QuestionArrowUp);
		enterQuestion(2, "Two?", "a2", "b2");
		run(() -> ui.mnit_DeleteItem.doClick(), "1");
		waitFor(() -> "Two?".equals(call(() -> pnl.ta_Question.getText())));
		assertEquals("Two?", ui.jxxSaxModel.getQuestionText(0));
		assertEquals("1", call(() -> pnl.tf_QuestionNum.getText()));
	}

	/**
	 * The focus-gained event makes this feedback field the target of the Edit menu. Delete removes
	 * the selected range 10 to 19, which is " not this", and leaves "keep this,".
	 */
	@Test(timeout = 30000)
	public void editMenuActsOnTheQuizFieldLastFocused() throws Exception {
		onEdt(() -> {
			pnl.ta_Feedbacks[1].setText("keep this, not this");
			pnl.ta_Feedbacks[1].select(10, 19);
			pnl.ta_Feedbacks[1].dispatchEvent(new FocusEvent(pnl.ta_Feedbacks[1], FocusEvent.FOCUS_GAINED));
			ui.mnit_Delete.doClick();
		});
		assertEquals("keep this,", call(() -> pnl.ta_Feedbacks[1].getText()));
		// Only the focus-lost event copies the edited text into feedback 1 of question index 0.
		onEdt(() -> pnl.ta_Feedbacks[1].dispatchEvent(new FocusEvent(pnl.ta_Feedbacks[1], FocusEvent.FOCUS_LOST)));
		assertEquals("keep this,", ui.jxxSaxModel.getFeedbackText(0, 1));
	}

	/**
	 * The text page lists each question with lettered choices. Question 2, of type 2, gets a blank
	 * line instead of choices. A key follows, giving each correct answer with its percent.
	 */
	@Test(timeout = 30000)
	public void textExportListsChoicesAndTheKey() throws Exception {
		String str_Out = export(ui.mnit_CreateV6PageText, "capitals.txt");
		assertTrue(str_Out, str_Out.startsWith("From data file: "));
		assertTrue(str_Out, str_Out.contains("1. Capital of France?\nA. Paris\nB. Lyon\n"));
		assertTrue(str_Out, str_Out.contains("2. Capital of Italy?\n__________\n"));
		assertTrue(str_Out, str_Out.contains("----------Key----------"));
		assertTrue(str_Out, str_Out.contains("1. Capital of France?\nA. Paris (100%)\n\n2. Capital of Italy?\nA. Rome (100%)\n"));
	}

	/**
	 * Each question becomes a block that starts with :TYPE: and is titled with the exercise title
	 * and its number; each answer line carries the text and then the percent.
	 */
	@Test(timeout = 30000)
	public void webCTExportHasABlockForEachQuestion() throws Exception {
		String str_Out = export(ui.mnit_CreateV6WebCT, "capitals-webct.txt");
		assertTrue(str_Out, str_Out.startsWith(":TYPE:S\n:TITLE:Capitals 1\n:CAT:Capitals\n:QUESTION:H\nCapital of France? (1)__________\n:ANSWERS:1\n:CASE:0\n"));
		assertTrue(str_Out, str_Out.contains(":ANSWER1:Paris:100:1:0\n:ANSWER2:Lyon:0:1:0\n"));
		assertTrue(str_Out, str_Out.contains(":TITLE:Capitals 2\n"));
		assertTrue(str_Out, str_Out.contains(":ANSWER1:Rome:100:1:0\n\n"));
		// blank answers and the blank questions after the second are left out
		assertFalse(str_Out, str_Out.contains(":TITLE:Capitals 3"));
	}

	/**
	 * Appending a saved one-question file to a window that already holds Zero? at index 0 puts the
	 * file's question and answers after it, at index 1.
	 */
	@Test(timeout = 60000)
	public void appendExerciseAddsTheQuestionsOfAnotherFile() throws Exception {
		enterQuestion(1, "One?", "a1", "b1");
		File f = new File(tmp.getRoot(), "one.jqz");
		run(() -> ui.btn_SaveExercise.doClick(), f);
		waitFor(() -> f.exists());

		JQuizUI ui2 = open();
		onEdt(() -> { ui2.pnl_EditExSpecific.ta_Question.setText("Zero?"); ui2.pnl_EditExSpecific.object_JQuiz_focusLost(); });
		run(() -> ui2.mnit_AppendExercise.doClick(), f);
		waitFor(() -> "One?".equals(ui2.jxxSaxModel.getQuestionText(1)));
		assertEquals("Zero?", ui2.jxxSaxModel.getQuestionText(0));
		assertEquals("a1", ui2.jxxSaxModel.getAnswerText(1, 0));
	}

	// title "Capitals", question 1 multiple choice, question 2 short answer; exported through the
	// Export menu item
	String export(javax.swing.JMenuItem mnit, String name) throws Exception {
		// Fails unless the item is really on the Export menu, so the test uses the menu the user
		// sees.
		assertTrue(java.util.Arrays.asList(ui.mn_Export.getMenuComponents()).contains(mnit));
		onEdt(() -> { ui.ta_ExerciseTitle.setText("Capitals"); ui.tf_jxxExTitle_focusLost(null); });
		enterQuestion(1, "Capital of France?", "Paris", "Lyon");
		click(pnl.btn_QuestionArrowUp);
		// The empty wrong answer gives the exports a blank answer to leave out, as the WebCT test
		// checks.
		enterQuestion(2, "Capital of Italy?", "Rome", "");
		File f = new File(tmp.getRoot(), name);
		run(() -> mnit.doClick(), f);
		waitFor(() -> f.length() > 0);
		// Line ends are turned into \n so the checks hold whatever separator the exporter writes.
		return new String(Files.readAllBytes(f.toPath()), "US-ASCII").replace("\r\n", "\n");
	}

	/**
	 * The user picks the type, types the question and two answers with feedback, and accepts the
	 * first answer as correct (types 1 to 4).
	 */
	void enterQuestion(int type, String question, String right, String wrong) throws Exception {
		// Everything runs in one event-thread task, and focus-lost copies the texts before the
		// accept checkbox is clicked; types 1 to 4 map to combo indexes 0 to 3.
		onEdt(() -> {
			pnl.cmbx_QuestionType.setSelectedIndex(type - 1);
			pnl.ta_Question.setText(question);
			pnl.ta_Answers[0].setText(right);
			pnl.ta_Feedbacks[0].setText("Well done, " + right);
			pnl.ta_Answers[1].setText(wrong);
			pnl.ta_Feedbacks[1].setText("Think again, " + wrong);
			pnl.object_JQuiz_focusLost();
			pnl.cb_AcceptAsCorrects[0].doClick();
		});
	}

	/**
	 * Builds the window on the event thread with call and then shows it; each call gives a window
	 * of its own.
	 */
	static JQuizUI open() throws Exception {
		JQuizUI ui = call(() -> new JQuizUI());
		onEdt(() -> ui.setVisible(true));
		return ui;
	}
}
