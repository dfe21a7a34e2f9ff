package hotpot6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The gap-fill jobs, driven through JClozeUI as the program builds and shows it. Modal dialogs
 * are answered from the test thread the way a user would answer them.
 */
public class JClozeEditorTest {
	static final String TEXT = "The cat sat on the mat.";
	JClozeUI ui;
	File dir;

	@Before
	public void setUp() throws Exception {
		dir = Files.createTempDirectory("jcloze").toFile();
		ui = call(() -> new JClozeUI());
		ui = open(ui);
		type(ui, TEXT);
	}

	@After
	public void tearDown() throws Exception {
		run(() -> { for (Window w : Window.getWindows()) w.dispose(); });
	}

	@Test(timeout = 60000)
	public void makeGapWithDetailsThenSaveAndReopen() throws Exception {
		run(() -> { ui.ta_ExerciseTitle.setText("Pets"); ui.tf_jxxExTitle_focusLost(null); });
		makeGapWithDetails("cat", "animal", "dog");
		makeGapWithDetails("mat", "on the floor", "rug");
		File f = new File(dir, "pets.jcl");
		SwingUtilities.invokeLater(() -> ui.btn_SaveExercise.doClick());
		approveFileChooser(f);
		waitFor(() -> f.exists() && !ui.jxxSaxModel.isDataUnsaved());

		JClozeUI ui2 = open(call(() -> new JClozeUI()));
		SwingUtilities.invokeLater(() -> ui2.btn_OpenExercise.doClick());
		approveFileChooser(f);
		waitFor(() -> TEXT.equals(ui2.pnl_EditExSpecific.tp_JClozeExerciseText.getText()));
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
		makeGap("cat");
		makeGap("mat");
		run(() -> {
			ui.pnl_EditExSpecific.tp_JClozeExerciseText.setCaretPosition(TEXT.indexOf("cat") + 1);
			ui.pnl_EditExSpecific.btn_JClozeUnGap.doClick();
		});
		assertEquals(Arrays.asList("mat"), redWords(ui));
		assertEquals("mat", ui.jxxSaxModel.getAnswerText(0, 0));
		assertEquals(Arrays.asList(Integer.valueOf(TEXT.indexOf("mat"))), call(() -> ui.getGapStartsVector()));
	}

	@Test(timeout = 30000)
	public void ungapAllClearsEveryGapButKeepsTheTitle() throws Exception {
		run(() -> { ui.ta_ExerciseTitle.setText("Pets"); ui.tf_jxxExTitle_focusLost(null); });
		makeGap("cat");
		makeGap("mat");
		SwingUtilities.invokeLater(() -> ui.pnl_EditExSpecific.btn_JClozeUnGapAll.doClick());
		answerOptionPane(JOptionPane.YES_OPTION);
		waitFor(() -> redWords(ui).isEmpty());
		assertEquals(TEXT, call(() -> ui.pnl_EditExSpecific.tp_JClozeExerciseText.getText()));
		for (int i = 0; i < ui.jxxSaxModel.al_ExItems.size(); i++)
			assertEquals("", ui.jxxSaxModel.getAnswerText(i, 0));
		assertEquals("Pets", ui.jxxSaxModel.getExSaxValue("shared", "title", ""));
	}

	@Test(timeout = 30000)
	public void unregisteredUserCannotAutoGapNorMakeASixthGap() throws Exception {
		assertFalse(ui.regSaxModel.getIsRegistered());
		String str_Refused = ui.ifSaxModelNew.getMessageString("msg-must-be-registered");
		SwingUtilities.invokeLater(() -> ui.pnl_EditExSpecific.btn_JClozeGapAuto.doClick());
		assertEquals(str_Refused, answerOptionPane(JOptionPane.OK_OPTION));
		assertTrue(redWords(ui).isEmpty());

		type(ui, "one two three four five six seven");
		for (String w : new String[] {"one", "two", "three", "four", "five"})
			makeGap(w);
		SwingUtilities.invokeLater(() -> select(ui, "six"));
		SwingUtilities.invokeLater(() -> ui.pnl_EditExSpecific.btn_JClozeGap.doClick());
		assertEquals(str_Refused, answerOptionPane(JOptionPane.OK_OPTION));
		assertEquals(Arrays.asList("one", "two", "three", "four", "five"), redWords(ui));
		assertEquals(5, ui.jxxSaxModel.compactExItems(false).size());
	}

	@Test(timeout = 30000)
	public void showWordsBeforeTheFirstGapOpensGapOneAndMovesBetweenGaps() throws Exception {
		makeGap("cat");
		makeGap("mat");
		ui.jxxSaxModel.setClue(1, "on the floor");
		run(() -> ui.pnl_EditExSpecific.tp_JClozeExerciseText.setCaretPosition(1));
		SwingUtilities.invokeLater(() -> ui.pnl_EditExSpecific.btn_JClozeShowWords.doClick());
		JClozeMoreUI dlg = ui.dlg_JClozeMoreUI;
		waitFor(() -> dlg.isVisible());
		assertEquals("1 cat ", call(() -> dlg.tf_GapNum.getText() + " " + dlg.tf_GapWord.getText() + " " + dlg.tf_GapClue.getText()));
		run(() -> dlg.moveGapNumUp());
		assertEquals("2 mat on the floor", call(() -> dlg.tf_GapNum.getText() + " " + dlg.tf_GapWord.getText() + " " + dlg.tf_GapClue.getText()));
		run(() -> dlg.doJClozeMoreClose());
		assertEquals("", ui.jxxSaxModel.getClue(0));
		assertEquals("on the floor", ui.jxxSaxModel.getClue(1));
	}

	@Test(timeout = 30000)
	public void newExerciseAfterDecliningToSaveGivesAnEmptyUnnamedExercise() throws Exception {
		makeGap("cat");
		SwingUtilities.invokeLater(() -> ui.btn_NewExercise.doClick());
		answerOptionPane(JOptionPane.NO_OPTION);
		waitFor(() -> " ".equals(ui.pnl_EditExSpecific.tp_JClozeExerciseText.getText()));
		assertEquals("unnamed.jcl", ui.jxxSaxModel.dataFile.getName());
		assertEquals("", ui.jxxSaxModel.getAnswerText(0, 0));
		assertTrue(redWords(ui).isEmpty());
	}

	@Test(timeout = 30000)
	public void textExportShowsNumberedGapsAndTheKey() throws Exception {
		String str_Out = export(ui.mnit_CreateV6PageText, "pets.txt");
		assertTrue(str_Out, str_Out.contains("The (1)_______ sat on the (2)_______."));
		assertTrue(str_Out, str_Out.contains("----------Key----------"));
		assertTrue(str_Out, str_Out.endsWith(TEXT));
	}

	@Test(timeout = 30000)
	public void webCTExportListsEveryAnswerWithItsGap() throws Exception {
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
		run(() -> ui.pnl_EditExSpecific.tp_JClozeExerciseText.setCaretPosition(TEXT.indexOf("cat") + 1));
		SwingUtilities.invokeLater(() -> ui.pnl_EditExSpecific.btn_JClozeShowWords.doClick());
		JClozeMoreUI dlg = ui.dlg_JClozeMoreUI;
		waitFor(() -> dlg.isVisible());
		run(() -> {
			dlg.moveGapAltNumUp();
			dlg.tf_GapAltTexts[2].setText("kitten");
			dlg.doJClozeMoreClose();
		});
		assertEquals("dog", ui.jxxSaxModel.getAnswerText(0, 1));
		assertEquals("kitten", ui.jxxSaxModel.getAnswerText(0, 4));
	}

	// title "Pets", gaps cat (alternative dog) and mat; exported through the Export menu item
	String export(javax.swing.JMenuItem mnit, String name) throws Exception {
		assertTrue(Arrays.asList(ui.mn_Export.getMenuComponents()).contains(mnit));
		run(() -> { ui.ta_ExerciseTitle.setText("Pets"); ui.tf_jxxExTitle_focusLost(null); });
		makeGapWithDetails("cat", "", "dog");
		makeGap("mat");
		File f = new File(dir, name);
		SwingUtilities.invokeLater(() -> mnit.doClick());
		approveFileChooser(f);
		waitFor(() -> f.length() > 0);
		return new String(Files.readAllBytes(f.toPath()), "US-ASCII").trim();
	}

	static JClozeUI open(JClozeUI ui) throws Exception {
		run(() -> ui.setVisible(true));
		return ui;
	}

	// the user types the text and leaves the text pane
	static void type(JClozeUI ui, String text) throws Exception {
		run(() -> {
			ui.pnl_EditExSpecific.tp_JClozeExerciseText.setText(text);
			ui.object_JCloze_focusLost();
		});
	}

	static void select(JClozeUI ui, String word) {
		String str_Text = ui.pnl_EditExSpecific.tp_JClozeExerciseText.getText();
		ui.pnl_EditExSpecific.tp_JClozeExerciseText.select(str_Text.indexOf(word), str_Text.indexOf(word) + word.length());
	}

	// gap made without the details dialog (the path auto-gap takes for each word)
	void makeGap(String word) throws Exception {
		run(() -> { select(ui, word); ui.pnl_EditExSpecific.handleMakeGap(true); });
	}

	// Make Gap button, then the details dialog it opens: clue, first alternative, Close
	void makeGapWithDetails(String word, String clue, String alt) throws Exception {
		run(() -> select(ui, word));
		SwingUtilities.invokeLater(() -> ui.pnl_EditExSpecific.btn_JClozeGap.doClick());
		JClozeMoreUI dlg = ui.dlg_JClozeMoreUI;
		waitFor(() -> dlg.isVisible());
		assertEquals(word, call(() -> dlg.tf_GapWord.getText()));
		run(() -> {
			dlg.tf_GapClue.setText(clue);
			dlg.tf_GapAltTexts[0].setText(alt);
			dlg.doJClozeMoreClose();
		});
		waitFor(() -> !dlg.isVisible());
	}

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
			if (sb != null) l.add(sb.toString());
			return l;
		});
	}

	static String answerOptionPane(Object value) throws Exception {
		JOptionPane pane = (JOptionPane) waitForShowing(JOptionPane.class);
		String str_Msg = String.valueOf(pane.getMessage());
		run(() -> pane.setValue(value));
		return str_Msg;
	}

	static void approveFileChooser(File f) throws Exception {
		JFileChooser fc = (JFileChooser) waitForShowing(JFileChooser.class);
		run(() -> { fc.setSelectedFile(f); fc.approveSelection(); });
	}

	static Component waitForShowing(Class<?> type) throws Exception {
		for (int i = 0; i < 200; i++) {
			Component c = call(() -> {
				for (Window w : Window.getWindows()) {
					Component f = w.isShowing() ? find(w, type) : null;
					if (f != null) return f;
				}
				return null;
			});
			if (c != null) return c;
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	static Component find(Container c, Class<?> type) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k)) return k;
			if (k instanceof Container) {
				Component f = find((Container) k, type);
				if (f != null) return f;
			}
		}
		return null;
	}

	interface Check { boolean ok() throws Exception; }

	static void waitFor(Check check) throws Exception {
		while ( !call(() -> check.ok())) Thread.sleep(50);
	}

	static <T> T call(Callable<T> c) throws Exception {
		if (SwingUtilities.isEventDispatchThread()) return c.call();
		FutureTask<T> f = new FutureTask<T>(c);
		SwingUtilities.invokeAndWait(f);
		return f.get();
	}

	interface Step { void run() throws Exception; }

	static void run(Step s) throws Exception {
		call(() -> { s.run(); return null; });
	}
}
