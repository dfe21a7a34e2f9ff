/*
 * Checks each editor's Create Web Page from typed items to the written file. Every test uses an
 * anonymous editor subclass: getExerciseToCreate puts exFile into the model and returns true in
 * place of a file chooser, and displayExercise only records the file in shown. make() points
 * exFile at a name under dir, deletes any old copy, clears shown and runs the action on the event
 * thread; page() then requires that the shown file is that one, that no marker matched by
 * PLACEHOLDER is left, and that every expected text is present. Two tests differ: the crossword
 * print page answers its own chooser through run(), and the missing-template test expects an error
 * report and no file.
 */
package hotpot6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.FocusEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;

/**
 * Each editor's Create Web Page, from items typed into the editor to the page in the exercise
 * folder: the right template, no placeholder left, the items and the configured captions in it.
 * The file chooser that asks for the page is stood in for by the exercise file the test sets.
 * The pages are written to pages/ under user.home.
 */
public class ExercisePageTest extends EditorDialogs {
	/**
	 * Matches any marker left unreplaced: an opening or closing str/incl/bool/int marker followed
	 * by a capital letter, such as "[strCheckCaption]" or "[/inclKeypad]", or one of the fixed
	 * names; array text such as "[0]" does not match.
	 */
	static final Pattern PLACEHOLDER = Pattern.compile("\\[/?(str|incl|bool|int)[A-Z]\\w*\\]|\\[(userstring\\d|QsToShow|"
		+ "ShowHideClueList|FixedArray|DragArray|SegmentArray|AnswerArray|Letter|Clue|ClueNum|Start\\w+|End\\w+|shared-\\w+|textentry-\\w+)\\]");
	/**
	 * Folder for all written pages; shown is set by the displayExercise override, and errorReport
	 * by the override in the missing-template test.
	 */
	File dir;
	File shown;
	String errorReport;

	@Before
	public void setUp() {
		// JUnit runs the superclass @Before first, so user.home already points at the temporary
		// home folder here.
		dir = new File(System.getProperty("user.home"), "pages");
		dir.mkdirs();
	}

	@Test(timeout = 60000)
	public void matchingPagesDropDownDragDropAndFlashcards() throws Exception {
		JMatchUI ui = call(() -> new JMatchUI() {
			// Returning true with exFile already set lets the page be made with no file chooser.
			boolean getExerciseToCreate(JxxSaxModel m) { return chosen(m); }
			void displayExercise(File f) { shown = f; }
		});
		onEdt(() -> {
			title(ui, "Animals");
			String[][] pairs = {{"cat", "meow"}, {"dog", "woof"}, {"cow", "moo"}};
			for (int i = 0; i < pairs.length; i++) {
				ui.pnl_EditExSpecific.ta_Lefts[i].setText(pairs[i][0]);
				ui.pnl_EditExSpecific.ta_Rights[i].setText(pairs[i][1]);
			}
			// Ticks the box of the third pair before the focus handler is called, so the tick goes
			// into the model together with the items.
			ui.pnl_EditExSpecific.cb_Fixes[2].doClick();
			ui.pnl_EditExSpecific.ta_LeftRight_focusLost();
			captions(ui);
			ui.configSaxModel.putConfigSaxValue("specific", "next-caption", "Next card");
		});
		// The same three pairs make three pages in turn: drop-down, drag-and-drop and flashcards,
		// each in its own file.
		make(ui, "match.htm", () -> ui.btn_MakeExercise_actionPerformed(null));
		page("match.htm", "Animals", "cat", "meow", "Check it", "Well matched", "<select id=\"s0_0\"");
		make(ui, "dmatch.htm", () -> ui.btn_MakeExerciseDD_actionPerformed(null));
		page("dmatch.htm", "Animals", "F[0][0] = 'cat'", "D[1][0] = 'woof'", "Check it", "function SlideFixed");
		make(ui, "fmatch.htm", () -> ui.mnit_CreateV6PageFC_actionPerformed(null));
		page("fmatch.htm", "Animals", "<td id=\"L_1\">dog</td>", "Next card");
	}

	@Test(timeout = 60000)
	public void jumbledSentencePagesStandardAndDragDrop() throws Exception {
		JMixUI ui = call(() -> new JMixUI() {
			boolean getExerciseToCreate(JxxSaxModel m) { return chosen(m); }
			void displayExercise(File f) { shown = f; }
		});
		onEdt(() -> {
			title(ui, "Word order");
			String n = ui.jxxSaxModel.crlf;
			// Segments are separated by the model's crlf, giving four: "Tom", "saw", "Ann and
			// Bob", "."; the alternate "Ann and Bob saw Tom." uses them in the order 3,2,1,4, as
			// the Answers[1] check expects.
			ui.pnl_EditExSpecific.ta_MainSentence.setText("Tom" + n + "saw" + n + "Ann and Bob" + n + ".");
			ui.pnl_EditExSpecific.ta_AltSentences[0].setText("Ann and Bob saw Tom.");
			// an alternate of spaces only is left out
			ui.pnl_EditExSpecific.ta_AltSentences[1].setText("   ");
			ui.pnl_EditExSpecific.ta_Sentence_focusLost(null);
			captions(ui);
			// Undo is switched on in the specific section, but its caption is read from the global
			// section.
			ui.configSaxModel.putConfigSaxValue("specific", "include-undo", "1");
			ui.configSaxModel.putConfigSaxValue("global", "undo-caption", "Take back");
		});
		make(ui, "mix.htm", () -> ui.mnit_CreateV6Page_actionPerformed(null));
		page("mix.htm", "Word order", "Answers[0]= new Array(1,2,3,4);", "Answers[1]= new Array(3,2,1,4);", "Check it", "Take back");
		make(ui, "dmix.htm", () -> ui.mnit_CreateV6PageDD_actionPerformed(null));
		page("dmix.htm", "Word order", "Answers[1]= new Array(3,2,1,4);", "function DropOnSentence", "Check it");
	}

	@Test(timeout = 60000)
	public void crosswordPageAndPrintPage() throws Exception {
		JCrossUI ui = call(() -> new JCrossUI() {
			boolean getExerciseToCreate(JxxSaxModel m) { return chosen(m); }
			void displayExercise(File f) { shown = f; }
		});
		onEdt(() -> {
			title(ui, "Pets");
			// Row 0 spells "cat" across and column 0 spells "car" down, so each direction has one
			// clue for the two definitions below.
			String[][] typed = {{"0", "0", "c"}, {"0", "1", "a"}, {"0", "2", "t"}, {"1", "0", "a"}, {"2", "0", "r"}};
			for (String[] t : typed) {
				// v_Rows holds one Vector of cells per row, indexed by row and then by column.
				HP6JCrossTextField cell = (HP6JCrossTextField) ((Vector) ui.pnl_EditExSpecific.v_Rows.get(Integer.parseInt(t[0]))).get(Integer.parseInt(t[1]));
				cell.setText(t[2]);
				// Each cell gets a synthetic focus-lost event, the same path the grid uses when
				// typing leaves a cell.
				ui.pnl_EditExSpecific.focusLost(new FocusEvent(cell, FocusEvent.FOCUS_LOST));
			}
			JCrossMoreUI more = new JCrossMoreUI(ui, true);
			// Column 2 of each clue table takes the definition; the dialog is never shown, and
			// doJCrossMoreClose runs its close step.
			more.tm_DefnAcross.setValueAt("A small pet", 0, 2);
			more.tm_DefnDown.setValueAt("You drive it", 0, 2);
			more.doJCrossMoreClose();
			captions(ui);
			ui.configSaxModel.putConfigSaxValue("specific", "clues-across", "Sideways");
		});
		make(ui, "cross.htm", () -> ui.mnit_CreateV6Page_actionPerformed(null));
		String s = page("cross.htm", "Pets", "A small pet", "You drive it", "L[0] = new Array('C','A','T')", "Check it", "Sideways");
		// The grid lies between the table opening and the clue-entry div; it must open and close
		// exactly 3 rows, one for each row of letters.
		String grid = s.substring(s.indexOf("<table class=\"GridTable\""), s.indexOf("<div id=\"ClueEntry\""));
		assertEquals("every grid row is closed", 3, count(grid, "<tr id=\"Row_"));
		assertEquals("every grid row is closed", 3, count(grid, "</tr>"));

		// the print page asks for its file itself
		File f = new File(dir, "crossprint.htm");
		f.delete();
		shown = null;
		// The print action opens its own chooser, which run() answers with f, so exFile is not
		// used here.
		run(() -> ui.mnit_CreateV6PageText_actionPerformed(null), f);
		while (shown == null) Thread.sleep(30);
		s = page("crossprint.htm", "Pets", "A small pet", "Sideways", "<span class=\"PrintNum\">1</span>");
		assertFalse(s.contains("<script"));
	}

	@Test(timeout = 60000)
	public void gapFillPage() throws Exception {
		JClozeUI ui = call(() -> new JClozeUI() {
			boolean getExerciseToCreate(JxxSaxModel m) { return chosen(m); }
			void displayExercise(File f) { shown = f; }
		});
		String text = "The cat sat on the mat.";
		onEdt(() -> {
			title(ui, "Cat text");
			ui.pnl_EditExSpecific.tp_JClozeExerciseText.setText(text);
			ui.object_JCloze_focusLost();
			for (String w : new String[] {"cat", "mat"}) {
				// Selects each word ("cat" at 4 to 7, "mat" at 19 to 22) and turns the selection
				// into a gap, giving gap 0 and gap 1.
				ui.pnl_EditExSpecific.tp_JClozeExerciseText.select(text.indexOf(w), text.indexOf(w) + w.length());
				ui.pnl_EditExSpecific.handleMakeGap(true);
			}
			ui.jxxSaxModel.setClue(0, "An animal");
			captions(ui);
			ui.configSaxModel.putConfigSaxValue("specific", "include-clue", "1");
			ui.configSaxModel.putConfigSaxValue("specific", "include-word-list", "1");
			ui.configSaxModel.putConfigSaxValue("specific", "include-hint", "1");
			ui.configSaxModel.putConfigSaxValue("specific", "include-keypad", "1");
			ui.configSaxModel.putConfigSaxValue("global", "keypad-characters", "\u00e9");
			ui.jxxSaxModel.putExSaxValue("shared/reading", "include-reading", "1");
			ui.jxxSaxModel.putExSaxValue("shared/reading", "reading-text", "Cats like mats.");
			ui.jxxSaxModel.putExSaxValue("shared/timer", "include-timer", "1");
			ui.jxxSaxModel.putExSaxValue("shared/timer", "seconds", "90");
		});
		make(ui, "cloze.htm", () -> ui.mnit_CreateV6Page_actionPerformed(null));
		String s = page("cloze.htm", "Cat text", "I[0][1][0][0] = '", "'An animal'", "id=\"Gap1\"", "sat on the ", "Check it",
			"TypeChars('\\u00e9')", "id=\"HintButton\"", "Cats like mats.", "var Seconds = 90;");
		assertFalse(s.contains("style: width"));
	}

	@Test(timeout = 60000)
	public void quizPage() throws Exception {
		JQuizUI ui = call(() -> new JQuizUI() {
			boolean getExerciseToCreate(JxxSaxModel m) { return chosen(m); }
			void displayExercise(File f) { shown = f; }
		});
		HbsJqzExPanel pnl = ui.pnl_EditExSpecific;
		// Each row is question type, question, right answer and wrong answer; the type number
		// minus one is the combo index.
		String[][] qs = {{"1", "Capital of France?", "Paris", "Lyon"}, {"3", "Capital of Italy?", "Rome", "Milan"}, {"4", "Cities in Spain?", "Madrid", "Lisbon"}};
		onEdt(() -> title(ui, "Capitals"));
		for (int i = 0; i < qs.length; i++) {
			String[] q = qs[i];
			// The arrow listens for mouse clicks, so click() dispatches one to move to the next
			// question slot before filling it.
			if (i > 0) click(pnl.btn_QuestionArrowUp);
			onEdt(() -> {
				pnl.cmbx_QuestionType.setSelectedIndex(Integer.parseInt(q[0]) - 1);
				pnl.ta_Question.setText(q[1]);
				pnl.ta_Answers[0].setText(q[2]);
				pnl.ta_Feedbacks[0].setText("Yes, " + q[2]);
				pnl.ta_Answers[1].setText(q[3]);
				pnl.object_JQuiz_focusLost();
				// Ticks the first answer as correct after the focus handler has stored the typed
				// texts.
				pnl.cb_AcceptAsCorrects[0].doClick();
			});
		}
		onEdt(() -> captions(ui));
		make(ui, "quiz.htm", () -> ui.btn_MakeExercise_actionPerformed(null));
		page("quiz.htm", "Capitals", "Capital of France?", "'Yes, Paris'", "'Milan'", "Q_1_Guess", "Q_2_0_Chk", "Check it", "function TypeChars");
	}

	@Test(timeout = 60000)
	public void tickedSeparateJsFileMovesTheScriptToAJsFileThePageLinks() throws Exception {
		JMatchUI ui = call(() -> new JMatchUI() {
			boolean getExerciseToCreate(JxxSaxModel m) { return chosen(m); }
			void displayExercise(File f) { shown = f; }
		});
		onEdt(() -> {
			title(ui, "Animals");
			ui.pnl_EditExSpecific.ta_Lefts[0].setText("cat");
			ui.pnl_EditExSpecific.ta_Rights[0].setText("meow");
			ui.pnl_EditExSpecific.ta_LeftRight_focusLost();
		});
		make(ui, "inline.htm", () -> ui.btn_MakeExercise_actionPerformed(null));
		String s_Inline = page("inline.htm");
		onEdt(() -> {
			ui.dlg_Config.reInitUIDynamic();
			ui.dlg_Config.cb_SeparateJsFile.setSelected(true);
			ui.dlg_Config.btn_ConfigOK.doClick();
		});
		make(ui, "linked.htm", () -> ui.btn_MakeExercise_actionPerformed(null));
		String s = page("linked.htm", "<script type=\"text/javascript\" src=\"linked.js\"></script>");
		String js = new String(Files.readAllBytes(new File(dir, "linked.js").toPath()), "US-ASCII");
		assertTrue(js, js.contains("function CheckAnswers"));
		// Putting the JavaScript back in place of the src attribute must give the inline page
		// exactly, so only the script's location differs.
		assertEquals(s_Inline, s.replace(" src=\"linked.js\">", ">" + js));
	}

	@Test(timeout = 60000)
	public void missingTemplateIsReportedAndNoPageWritten() throws Exception {
		JMatchUI ui = call(() -> new JMatchUI() {
			boolean getExerciseToCreate(JxxSaxModel m) { return chosen(m); }
			void displayExercise(File f) { shown = f; }
		});
		File source = Files.createTempDirectory("source").toFile();
		// Copies every template except the drag-and-drop one into a new source folder, so only
		// that template is missing.
		for (File f : ui.prefsSaxModel.sourceFolder.listFiles()) {
			if (!f.getName().equals("djmatch6.ht_")) Files.copy(f.toPath(), new File(source, f.getName()).toPath());
		}
		onEdt(() -> {
			ui.prefsSaxModel.sourceFolder = source;
			// The interface model is replaced by one whose writeErrorReport keeps the message in
			// errorReport.
			ui.ifSaxModelNew = new HotPotIfSaxModelNew(ui.prefsSaxModel.interfaceFileNew) {
				void writeErrorReport(String msg) { errorReport = msg; }
			};
		});
		make(ui, "nodmatch.htm", () -> ui.btn_MakeExerciseDD_actionPerformed(null));
		// The report must name the full path of the missing template, and no page may be written
		// or shown.
		assertTrue(errorReport, errorReport.contains(new File(source, "djmatch6.ht_").getPath()));
		assertFalse(new File(dir, "nodmatch.htm").exists());
		assertNull(shown);
	}

	// the file the user would pick in the chooser
	File exFile;

	boolean chosen(JxxSaxModel m) {
		// Stands in for the user's choice in the file chooser by giving the model the file set by
		// make().
		m.exerciseFile = exFile;
		return true;
	}

	void make(JxxUI ui, String name, Step action) throws Exception {
		exFile = new File(dir, name);
		// The old page is deleted and shown is cleared, so page() can only pass on output from
		// this action.
		exFile.delete();
		shown = null;
		onEdt(action);
	}

	static void title(JxxUI ui, String title) {
		ui.ta_ExerciseTitle.setText(title);
		// The focus handler is called by hand after setText, because no real focus change happens.
		ui.tf_jxxExTitle_focusLost(null);
	}

	static void captions(JxxUI ui) {
		ui.configSaxModel.putConfigSaxValue("global", "check-caption", "Check it");
		// The check caption goes in the global section, while guess-correct goes in the editor's
		// own section named by potXmlTag.
		ui.configSaxModel.putConfigSaxValue(ui.potXmlTag, "guess-correct", "Well matched");
	}

	// the page written and shown: no placeholder left, every text expected in it
	String page(String name, String... expected) throws Exception {
		File f = new File(dir, name);
		assertEquals(f, shown);
		String s = new String(Files.readAllBytes(f.toPath()), "US-ASCII");
		Matcher m = PLACEHOLDER.matcher(s);
		// The first marker left in the page fails the test with the page name and the marker text.
		if (m.find()) throw new AssertionError(name + " keeps " + m.group());
		for (String e : expected) assertTrue(name + " lacks " + e, s.contains(e));
		return s;
	}

	static int count(String s, String part) {
		int n = 0;
		// The search restarts at i + 1, so overlapping matches count: "aa" in "aaa" gives 2.
		for (int i = s.indexOf(part); i >= 0; i = s.indexOf(part, i + 1)) n++;
		return n;
	}
}
