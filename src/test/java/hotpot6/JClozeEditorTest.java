/*
 * Tests of the gap-fill editor. Before each test a JClozeUI is built and shown, and a fixed
 * sentence is typed into it. The tests then make gaps, fill in the details dialog, save, reopen
 * and export. They check the outcome through the red characters of the text pane and through the
 * model's items, where answer index 0 is the gap word and index 1 onward are its alternatives.
 * Swing state is read or changed inside onEdt or call blocks. Clicks that open a modal dialog are
 * posted with invokeLater, or handed to run with the answer to give, so the test thread stays free
 * to wait for the dialog. Every helper works on the ui field, so it must run after setUp has set
 * that field.
 */
package hotpot6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JOptionPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/**
 * The gap-fill jobs, driven through JClozeUI as the program builds and shows it. Modal dialogs
 * are answered from the test thread the way a user would answer them.
 */
public class JClozeEditorTest extends EditorDialogs {
	/**
	 * The tests place carets and selections from indexOf on this sentence. "cat" starts at 4 and
	 * "mat" at 19, and each appears only once.
	 */
	static final String TEXT = "The cat sat on the mat.";
	JClozeUI ui;

	/**
	 * The typed text reaches the model only through the focus-lost handler that type calls, so
	 * every test starts with TEXT already in the model.
	 */
	@Before
	public void setUp() throws Exception {
		ui = call(() -> new JClozeUI());
		ui = open(ui);
		type(ui, TEXT);
	}

	@Test(timeout = 60000)
	public void makeGapWithDetailsThenSaveAndReopen() throws Exception {
		// Setting the title area alone does not reach the model. The focus-lost handler is called
		// directly, with a null event, so the model stores "Pets" as a user leaving the field
		// would.
		onEdt(() -> { ui.ta_ExerciseTitle.setText("Pets"); ui.tf_jxxExTitle_focusLost(null); });
		makeGapWithDetails("cat", "animal", "dog");
		makeGapWithDetails("mat", "on the floor", "rug");
		JClozeUI ui2 = saveAndReopen();
		assertEquals(Arrays.asList("cat", "mat"), redWords(ui2));
		assertEquals("Pets", ui2.ta_ExerciseTitle.getText());
		assertEquals("animal", ui2.jxxSaxModel.getClue(0));
		assertEquals("dog", ui2.jxxSaxModel.getAnswerText(0, 1));
		assertEquals("on the floor", ui2.jxxSaxModel.getClue(1));
		assertEquals("rug", ui2.jxxSaxModel.getAnswerText(1, 1));
		assertFalse(ui2.jxxSaxModel.isDataUnsaved());
	}

	@Test(timeout = 30000)
	public void ungapRemovesTheGapUnderTheCaretAndItsItem() throws Exception {
		// Both words are gapped through handleMakeGap, so no details dialog opens.
		makeGap("cat");
		makeGap("mat");
		onEdt(() -> {
			// The caret goes to 5, inside "cat". Un-gap then acts on the first gap, and "mat"
			// becomes item 0 with a single gap start at 19.
			ui.pnl_EditExSpecific.tp_JClozeExerciseText.setCaretPosition(TEXT.indexOf("cat") + 1);
			ui.pnl_EditExSpecific.btn_JClozeUnGap.doClick();
		});
		assertEquals(Arrays.asList("mat"), redWords(ui));
		assertEquals("mat", ui.jxxSaxModel.getAnswerText(0, 0));
		assertEquals(Arrays.asList(Integer.valueOf(TEXT.indexOf("mat"))), call(() -> ui.getGapStartsVector()));
	}

	@Test(timeout = 30000)
	public void ungapAllClearsEveryGapButKeepsTheTitle() throws Exception {
		onEdt(() -> { ui.ta_ExerciseTitle.setText("Pets"); ui.tf_jxxExTitle_focusLost(null); });
		makeGap("cat");
		makeGap("mat");
		// Un-gap All asks a yes/no question, and YES_OPTION answers it. The red words are then
		// polled, because the change may land after run returns.
		run(() -> ui.pnl_EditExSpecific.btn_JClozeUnGapAll.doClick(), JOptionPane.YES_OPTION);
		waitFor(() -> redWords(ui).isEmpty());
		assertEquals(TEXT, call(() -> ui.pnl_EditExSpecific.tp_JClozeExerciseText.getText()));
		// Items can remain in al_ExItems after the un-gap, so the test requires each one to have
		// an empty gap word rather than requiring the list to be empty.
		for (int i = 0; i < ui.jxxSaxModel.al_ExItems.size(); i++)
			assertEquals("", ui.jxxSaxModel.getAnswerText(i, 0));
		assertEquals("Pets", ui.jxxSaxModel.getExSaxValue("shared", "title", ""));
	}

	@Test(timeout = 30000)
	public void unregisteredUserCannotAutoGapNorMakeASixthGap() throws Exception {
		// A new editor is unregistered. run returns the text of the dialog it answered, so both
		// refusals are compared with the msg-must-be-registered string.
		assertFalse(ui.regSaxModel.getIsRegistered());
		String str_Refused = ui.ifSaxModelNew.getMessageString("msg-must-be-registered");
		assertEquals(str_Refused, run(() -> ui.pnl_EditExSpecific.btn_JClozeGapAuto.doClick(), JOptionPane.OK_OPTION));
		assertTrue(redWords(ui).isEmpty());

		// The new text replaces TEXT. The first five gaps are allowed and the sixth is refused.
		// compactExItems(false) then counts only five items, so no item was kept for "six".
		type(ui, "one two three four five six seven");
		for (String w : new String[] {"one", "two", "three", "four", "five"})
			makeGap(w);
		assertEquals(str_Refused, run(() -> { select(ui, "six"); ui.pnl_EditExSpecific.btn_JClozeGap.doClick(); }, JOptionPane.OK_OPTION));
		assertEquals(Arrays.asList("one", "two", "three", "four", "five"), redWords(ui));
		assertEquals(5, ui.jxxSaxModel.compactExItems(false).size());
	}

	@Test(timeout = 30000)
	public void arrowKeyMovesTheCaretPastAGap() throws Exception {
		makeGap("cat");
		JTextPane tp = ui.pnl_EditExSpecific.tp_JClozeExerciseText;
		onEdt(() -> { tp.setCaretPosition(TEXT.indexOf("cat") + 3); tp.requestFocusInWindow(); });
		while (!call(() -> tp.isFocusOwner())) Thread.sleep(20);
		onEdt(() -> tp.dispatchEvent(new KeyEvent(tp, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED)));
		// The caret starts at 7, just after the gap over "cat". One right-arrow press is expected
		// to leave it at 8.
		assertEquals(TEXT.indexOf("cat") + 4, (int) call(() -> tp.getCaretPosition()));
	}

	@Test(timeout = 30000)
	public void showWordsBeforeTheFirstGapOpensGapOneAndMovesBetweenGaps() throws Exception {
		makeGap("cat");
		makeGap("mat");
		ui.jxxSaxModel.setClue(1, "on the floor");
		// Caret 1 lies before the first gap at 4, and Show Words then opens gap 1. Its clue is
		// empty, hence the trailing space in "1 cat ".
		onEdt(() -> ui.pnl_EditExSpecific.tp_JClozeExerciseText.setCaretPosition(1));
		// The click is posted with invokeLater because showing the modal dialog blocks that event
		// until the dialog closes. The test thread must stay free to poll and answer it.
		SwingUtilities.invokeLater(() -> ui.pnl_EditExSpecific.btn_JClozeShowWords.doClick());
		// The same dialog object is fetched before it is shown and used after it becomes visible.
		JClozeMoreUI dlg = ui.dlg_JClozeMoreUI;
		waitFor(() -> dlg.isVisible());
		assertEquals("1 cat ", call(() -> dlg.tf_GapNum.getText() + " " + dlg.tf_GapWord.getText() + " " + dlg.tf_GapClue.getText()));
		// Moving to gap 2 shows the clue set on model index 1. Closing the dialog writes back no
		// change, so clue 0 stays empty.
		onEdt(() -> dlg.moveGapNumUp());
		assertEquals("2 mat on the floor", call(() -> dlg.tf_GapNum.getText() + " " + dlg.tf_GapWord.getText() + " " + dlg.tf_GapClue.getText()));
		onEdt(() -> dlg.doJClozeMoreClose());
		assertEquals("", ui.jxxSaxModel.getClue(0));
		assertEquals("on the floor", ui.jxxSaxModel.getClue(1));
	}

	@Test(timeout = 30000)
	public void newExerciseAfterDecliningToSaveGivesAnEmptyUnnamedExercise() throws Exception {
		makeGap("cat");
		// NO_OPTION declines saving the gapped text. The new exercise holds a single space as its
		// text and uses the file name unnamed.jcl.
		run(() -> ui.btn_NewExercise.doClick(), JOptionPane.NO_OPTION);
		waitFor(() -> " ".equals(ui.pnl_EditExSpecific.tp_JClozeExerciseText.getText()));
		assertEquals("unnamed.jcl", ui.jxxSaxModel.dataFile.getName());
		assertEquals("", ui.jxxSaxModel.getAnswerText(0, 0));
		assertTrue(redWords(ui).isEmpty());
	}

	@Test(timeout = 30000)
	public void textExportShowsNumberedGapsAndTheKey() throws Exception {
		// The export helper gaps cat (with alternative dog) and mat. Gaps are numbered from 1 in
		// text order, and the output is trimmed so that it ends with the key sentence.
		String str_Out = export(ui.mnit_CreateV6PageText, "pets.txt");
		assertTrue(str_Out, str_Out.contains("The (1)_______ sat on the (2)_______."));
		assertTrue(str_Out, str_Out.contains("----------Key----------"));
		assertTrue(str_Out, str_Out.endsWith(TEXT));
	}

	@Test(timeout = 30000)
	public void webCTExportListsEveryAnswerWithItsGap() throws Exception {
		// ANSWERS gives the count of gaps. The answers are numbered across all gaps, so cat and
		// dog both carry gap number 1, and mat, as answer 3, carries gap 2.
		String str_Out = export(ui.mnit_CreateV6WebCT, "pets-webct.txt");
		assertTrue(str_Out, str_Out.startsWith(":TYPE:S"));
		assertTrue(str_Out, str_Out.contains(":TITLE:Pets"));
		assertTrue(str_Out, str_Out.contains("The (1)_______ sat on the (2)_______."));
		assertTrue(str_Out, str_Out.contains(":ANSWERS:2"));
		assertTrue(str_Out, str_Out.contains(":ANSWER1:cat:50:1:0"));
		assertTrue(str_Out, str_Out.contains(":ANSWER2:dog:50:1:0"));
		assertTrue(str_Out, str_Out.contains(":ANSWER3:mat:50:2:0"));
	}

	@Test(timeout = 30000)
	public void gapDetailsTakeMoreAlternativesAfterAnExport() throws Exception {
		export(ui.mnit_CreateV6PageText, "pets.txt"); //drops the empty answers of each gap
		onEdt(() -> ui.pnl_EditExSpecific.tp_JClozeExerciseText.setCaretPosition(TEXT.indexOf("cat") + 1));
		SwingUtilities.invokeLater(() -> ui.pnl_EditExSpecific.btn_JClozeShowWords.doClick());
		JClozeMoreUI dlg = ui.dlg_JClozeMoreUI;
		waitFor(() -> dlg.isVisible());
		onEdt(() -> {
			// After one step up, field 2 shows alternative 4. The text typed there lands at answer
			// index 4, while dog stays at index 1.
			dlg.moveGapAltNumUp();
			dlg.tf_GapAltTexts[2].setText("kitten");
			dlg.doJClozeMoreClose();
		});
		assertEquals("dog", ui.jxxSaxModel.getAnswerText(0, 1));
		assertEquals("kitten", ui.jxxSaxModel.getAnswerText(0, 4));
	}

	@Test(timeout = 60000)
	public void alternativesStayInTheirSlotsThroughTheDetailsWindowAndSaveAndOpen() throws Exception {
		// The gap starts with "kitten" as alternative 1.
		makeGapWithDetails("cat", "", "kitten");
		JClozeMoreUI dlg = showWords("cat");
		// The button is clicked through the click helper rather than by calling moveGapAltNumUp.
		click(dlg.btn_GapAltNumUp);
		onEdt(() -> { dlg.tf_GapAltTexts[2].setText("puss"); dlg.doJClozeMoreClose(); }); //alternative 4, after two empty ones
		// Reopening the dialog shows alternatives 1 to 3 again, so the shifted view does not carry
		// over to the next opening.
		showWords("cat");
		assertEquals("1 2 3 kitten", call(() -> dlg.lbl_GapAltNum1.getText() + " " + dlg.lbl_GapAltNum2.getText() + " "
			+ dlg.lbl_GapAltNum3.getText() + " " + dlg.tf_GapAltTexts[0].getText()));
		onEdt(() -> dlg.doJClozeMoreClose());
		makeGapWithDetails("mat", "", "rug");
		JClozeSaxModel m = ui.jxxSaxModel;
		// In the model, "puss" stays in slot 4, and slots 2 and 3 are empty strings.
		assertEquals("kitten|||puss", String.join("|", m.getAnswerText(0, 1), m.getAnswerText(0, 2), m.getAnswerText(0, 3), m.getAnswerText(0, 4)));
		assertEquals("rug", m.getAnswerText(1, 1));

		// After saving and reopening, "puss" is read from slot 2, so the empty alternatives are
		// gone from the reopened item.
		JClozeUI ui2 = saveAndReopen();
		assertEquals("kitten puss mat rug", ui2.jxxSaxModel.getAnswerText(0, 1) + " " + ui2.jxxSaxModel.getAnswerText(0, 2)
			+ " " + ui2.jxxSaxModel.getAnswerText(1, 0) + " " + ui2.jxxSaxModel.getAnswerText(1, 1));
	}

	@Test(timeout = 30000)
	public void tableInsertedInTheTextKeepsTheGaps() throws Exception {
		makeGap("cat");
		makeGap("mat");
		onEdt(() -> {
			ui.pnl_EditExSpecific.tp_JClozeExerciseText.setCaretPosition(TEXT.indexOf(" on"));
			// The caret goes to 11, just after "sat". focusGained is called directly so that the
			// editor knows the text pane was the last focused component before Insert Table runs.
			ui.focusGained(new FocusEvent(ui.pnl_EditExSpecific.tp_JClozeExerciseText, FocusEvent.FOCUS_GAINED));
		});
		// The dialog answer is a Consumer that presses OK on the Insert Table dialog.
		run(() -> ui.mnit_InsertTable.doClick(), (Consumer<Dialog>) d -> ((InsertTableUI) d).btn_InsertTableOK.doClick());
		assertTrue(call(() -> ui.pnl_EditExSpecific.tp_JClozeExerciseText.getText()).startsWith("The cat sat<table"));
		assertEquals(Arrays.asList("cat", "mat"), redWords(ui));
		assertEquals(2, call(() -> ui.getGapStartsVector()).size());
	}

	/** Save as pets.jcl, then Open it in a new editor. */
	JClozeUI saveAndReopen() throws Exception {
		// The file is written to the test's folder under a fixed name, so one call per test is
		// expected.
		File f = new File(tmp.getRoot(), "pets.jcl");
		// The File given to run answers the save chooser. The existence of the file and the
		// cleared unsaved flag are both polled, so reopening reads a finished save.
		run(() -> ui.btn_SaveExercise.doClick(), f);
		waitFor(() -> f.exists() && !ui.jxxSaxModel.isDataUnsaved());
		// A second editor opens the file. The test waits until its text pane holds TEXT, which
		// shows that loading has finished.
		JClozeUI ui2 = open(call(() -> new JClozeUI()));
		run(() -> ui2.btn_OpenExercise.doClick(), f);
		waitFor(() -> TEXT.equals(ui2.pnl_EditExSpecific.tp_JClozeExerciseText.getText()));
		return ui2;
	}

	/**
	 * The caret is placed one past the word's start, inside its gap, and the reused details dialog
	 * is returned once it is visible.
	 */
	JClozeMoreUI showWords(String word) throws Exception {
		onEdt(() -> ui.pnl_EditExSpecific.tp_JClozeExerciseText.setCaretPosition(TEXT.indexOf(word) + 1));
		SwingUtilities.invokeLater(() -> ui.pnl_EditExSpecific.btn_JClozeShowWords.doClick());
		waitFor(() -> ui.dlg_JClozeMoreUI.isVisible());
		return ui.dlg_JClozeMoreUI;
	}

	// title "Pets", gaps cat (alternative dog) and mat; exported through the Export menu item
	String export(javax.swing.JMenuItem mnit, String name) throws Exception {
		// The menu item must be one of the Export menu's components, so each test covers a path
		// that a user can reach.
		assertTrue(Arrays.asList(ui.mn_Export.getMenuComponents()).contains(mnit));
		onEdt(() -> { ui.ta_ExerciseTitle.setText("Pets"); ui.tf_jxxExTitle_focusLost(null); });
		makeGapWithDetails("cat", "", "dog");
		makeGap("mat");
		File f = new File(tmp.getRoot(), name);
		run(() -> mnit.doClick(), f);
		waitFor(() -> f.length() > 0);
		// The text is decoded as US-ASCII and then trimmed, so endsWith checks do not depend on a
		// trailing line break.
		return new String(Files.readAllBytes(f.toPath()), "US-ASCII").trim();
	}

	/**
	 * The same editor is returned, so construction and showing can be chained.
	 */
	static JClozeUI open(JClozeUI ui) throws Exception {
		onEdt(() -> ui.setVisible(true));
		return ui;
	}

	// the user types the text and leaves the text pane
	static void type(JClozeUI ui, String text) throws Exception {
		onEdt(() -> {
			ui.pnl_EditExSpecific.tp_JClozeExerciseText.setText(text);
			ui.object_JCloze_focusLost();
		});
	}

	/**
	 * This runs without onEdt, so callers wrap it. It selects the first occurrence of the word.
	 */
	static void select(JClozeUI ui, String word) {
		String str_Text = ui.pnl_EditExSpecific.tp_JClozeExerciseText.getText();
		ui.pnl_EditExSpecific.tp_JClozeExerciseText.select(str_Text.indexOf(word), str_Text.indexOf(word) + word.length());
	}

	// gap made without the details dialog (the path auto-gap takes for each word)
	void makeGap(String word) throws Exception {
		onEdt(() -> { select(ui, word); ui.pnl_EditExSpecific.handleMakeGap(true); });
	}

	// Make Gap button, then the details dialog it opens: clue, first alternative, Close
	void makeGapWithDetails(String word, String clue, String alt) throws Exception {
		onEdt(() -> select(ui, word));
		// The click is posted with invokeLater because the Make Gap button opens the modal details
		// dialog. The test waits for the dialog to be hidden again, so the next step starts with
		// it closed.
		SwingUtilities.invokeLater(() -> ui.pnl_EditExSpecific.btn_JClozeGap.doClick());
		JClozeMoreUI dlg = ui.dlg_JClozeMoreUI;
		waitFor(() -> dlg.isVisible());
		// The dialog must show the selected word, which confirms that the gap was made over that
		// selection.
		assertEquals(word, call(() -> dlg.tf_GapWord.getText()));
		onEdt(() -> {
			dlg.tf_GapClue.setText(clue);
			dlg.tf_GapAltTexts[0].setText(alt);
			dlg.doJClozeMoreClose();
		});
		waitFor(() -> !dlg.isVisible());
	}

	/**
	 * The document is scanned one character at a time, and each run of all-red characters is
	 * gathered as one word. On TEXT with cat and mat gapped, the result is [cat, mat]. Two red
	 * runs with no unred character between them would come back as one word.
	 */
	static List<String> redWords(JClozeUI ui) throws Exception {
		return call(() -> {
			HbsJclExPanel p = ui.pnl_EditExSpecific;
			String str_Text = p.sd_JClozeExerciseText.getText(0, p.sd_JClozeExerciseText.getLength());
			List<String> l = new ArrayList<String>();
			StringBuffer sb = null;
			for (int i = 0; i < str_Text.length(); i++) {
				if (p.isSelectionAllRed(i, i + 1)) {
					if (sb == null) sb = new StringBuffer();
					sb.append(str_Text.charAt(i));
				} else if (sb != null) {
					l.add(sb.toString());
					sb = null;
				}
			}
			// A red run that reaches the end of the text is added here, because the loop adds a
			// word only when it meets an unred character.
			if (sb != null) l.add(sb.toString());
			return l;
		});
	}
}
