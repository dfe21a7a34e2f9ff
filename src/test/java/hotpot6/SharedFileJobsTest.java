package hotpot6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The shared File jobs and their joins, driven through the editors as the program builds them.
 * Modal dialogs are answered from the test thread as a user would answer them.
 */
public class SharedFileJobsTest {
	static final String NON_ASCII = "caf\u00e9 \u00fc & <b>";
	File dir;

	@Before
	public void setUp() throws Exception {
		dir = Files.createTempDirectory("shared").toFile();
	}

	@After
	public void tearDown() throws Exception {
		run(() -> { for (Window w : Window.getWindows()) w.dispose(); });
	}

	@Test(timeout = 60000)
	public void jmatchSaveThenOpenGivesTheSameData() throws Exception {
		JMatchUI ui = call(() -> new JMatchUI());
		File f = new File(dir, "pairs.jmt");
		run(() -> {
			ui.ta_ExerciseTitle.setText("Title " + NON_ASCII);
			// typed but never left: Save must still copy it (B1)
			ui.pnl_EditExSpecific.ta_Lefts[0].setText("dog " + NON_ASCII);
			ui.pnl_EditExSpecific.ta_Rights[0].setText("chien");
			ui.pnl_EditExSpecific.cb_Fixes[0].setSelected(true);
			ui.fromUIToSaxTimer("1", "90");
			ui.jxxSaxModel.v_DCFields[2].set(0, "Me " + NON_ASCII);
			ui.jxxSaxModel.v_DCFields[2].add("You");
			ui.btn_AddReading.doClick();
			ui.readingTextUI.cb_ReadingInclude.setSelected(true);
			ui.readingTextUI.tf_ReadingTitle.setText("Story");
			ui.readingTextUI.ta_ReadingText.setText("Once " + NON_ASCII + "\nupon");
			ui.readingTextUI.btn_ReadingOK_actionPerformed();
		});
		SwingUtilities.invokeLater(() -> ui.btn_SaveExercise.doClick());
		approveFileChooser(f);
		waitFor(() -> f.exists() && !ui.jxxSaxModel.isDataUnsaved());
		String text = new String(Files.readAllBytes(f.toPath()), "US-ASCII");
		assertTrue(text.contains("<reading-title>Story</reading-title>"));
		assertTrue(text.contains("<dc:creator>You</dc:creator>"));

		JMatchUI ui2 = call(() -> new JMatchUI());
		SwingUtilities.invokeLater(() -> ui2.btn_OpenExercise.doClick());
		approveFileChooser(f);
		waitFor(() -> ui2.pnl_EditExSpecific.ta_Rights[0].getText().equals("chien"));
		run(() -> {
			assertEquals("Title " + NON_ASCII, ui2.ta_ExerciseTitle.getText());
			assertEquals("dog " + NON_ASCII, ui2.pnl_EditExSpecific.ta_Lefts[0].getText());
			assertTrue(ui2.pnl_EditExSpecific.cb_Fixes[0].isSelected());
			assertEquals("90", ui2.fromSaxToUITimer("seconds"));
			assertEquals("1", ui2.fromSaxToUITimer("include-timer"));
			assertEquals("Me " + NON_ASCII, ui2.jxxSaxModel.v_DCFields[2].get(0));
			assertEquals("You", ui2.jxxSaxModel.v_DCFields[2].get(1));
			assertEquals("", ui2.jxxSaxModel.v_DCFields[0].get(0));
			ui2.btn_AddReading.doClick();
			assertTrue(ui2.readingTextUI.cb_ReadingInclude.isSelected());
			assertEquals("Once " + NON_ASCII + "\nupon", ui2.readingTextUI.ta_ReadingText.getText());
		});
	}

	@Test(timeout = 60000)
	public void jmixSaveAsThenOpenGivesTheSameSentencesAndConfiguration() throws Exception {
		JMixUI ui = call(() -> new JMixUI());
		File f = new File(dir, "mix.jmx");
		run(() -> {
			ui.ta_ExerciseTitle.setText("Order");
			ui.pnl_EditExSpecific.ta_MainSentence.setText("The\ncat\nsat.");
			ui.pnl_EditExSpecific.ta_AltSentences[0].setText("Sat the cat.");
			ui.configSaxModel.putConfigSaxValue("global", "check-caption", "Verify");
		});
		SwingUtilities.invokeLater(() -> ui.btn_SaveAsExercise.doClick());
		approveFileChooser(f);
		waitFor(() -> f.exists() && !ui.jxxSaxModel.isDataUnsaved());

		JMixUI ui2 = call(() -> new JMixUI());
		run(() -> ui2.mnit_ReadConfig.setSelected(true));
		SwingUtilities.invokeLater(() -> ui2.btn_OpenExercise.doClick());
		approveFileChooser(f);
		waitFor(() -> ui2.ta_ExerciseTitle.getText().equals("Order"));
		run(() -> {
			assertEquals("The\ncat\nsat.", ui2.pnl_EditExSpecific.ta_MainSentence.getText());
			assertEquals("Sat the cat.", ui2.pnl_EditExSpecific.ta_AltSentences[0].getText());
			assertEquals("Verify", ui2.configSaxModel.getConfigSaxValue("global", "check-caption", ""));
		});
	}

	@Test(timeout = 60000)
	public void jcrossSaveThenOpenGivesTheSameGrid() throws Exception {
		JCrossUI ui = call(() -> new JCrossUI());
		File f = new File(dir, "grid.jcw");
		run(() -> {
			ui.jxxSaxModel.dataFile = f;
			ui.pnl_EditExSpecific.putStringInCell(0, 0, "C");
			ui.pnl_EditExSpecific.putStringInCell(0, 1, "A");
			ui.pnl_EditExSpecific.putStringInCell(0, 2, "T");
			ui.mnit_SaveEx_actionPerformed(null);
		});
		assertTrue(f.exists());
		JCrossUI ui2 = call(() -> new JCrossUI());
		run(() -> {
			ui2.jxxSaxModel.dataFile = f;
			assertTrue(ui2.doOpenDataRequest(ui2.jxxSaxModel, ui2.configSaxModel));
			assertEquals("C", ui2.pnl_EditExSpecific.getStringFromCell(0, 0));
			assertEquals("T", ui2.pnl_EditExSpecific.getStringFromCell(0, 2));
		});
	}

	@Test(timeout = 60000)
	public void brokenFileIsReportedAsNotParsedAndKeepsTheOldData() throws Exception {
		JMatchUI ui = call(() -> new JMatchUI());
		File f = new File(dir, "broken.jmt");
		Files.write(f.toPath(), "<hotpot-jmatch-file><data><title>x</data>".getBytes("US-ASCII"));
		run(() -> ui.pnl_EditExSpecific.ta_Lefts[0].setText("keep"));
		ui.jxxSaxModel.dataFile = f;
		FutureTask<Integer> parse = new FutureTask<Integer>(() -> ui.jxxSaxModel.fromDataFileToSax());
		new Thread(parse).start();
		answerOptionPane(null);
		assertEquals(2, (int) parse.get());
		ui.jxxSaxModel.dataFile = new File(dir, "missing.jmt");
		assertEquals(1, ui.jxxSaxModel.fromDataFileToSax());
		run(() -> assertEquals("keep", ui.pnl_EditExSpecific.ta_Lefts[0].getText()));
	}

	@Test(timeout = 60000)
	public void exitWithUnsavedDataAsksAndSavesOnYes() throws Exception {
		JMixUI ui = call(() -> new JMixUI());
		File f = new File(dir, "exit.jmx");
		run(() -> {
			ui.setVisible(true);
			ui.jxxSaxModel.dataFile = f;
			ui.pnl_EditExSpecific.ta_MainSentence.setText("a\nb");
			ui.fromUIToExSax(ui.jxxSaxModel);
		});
		SwingUtilities.invokeLater(() -> ui.dispatchEvent(new WindowEvent(ui, WindowEvent.WINDOW_CLOSING)));
		answerOptionPane(JOptionPane.YES_OPTION);
		waitFor(() -> !ui.isDisplayable());
		assertTrue(new String(Files.readAllBytes(f.toPath()), "US-ASCII").contains("<segment>b</segment>"));
	}

	@Test(timeout = 60000)
	public void recentOpenInJMatchDropsThePairsOfTheOldExercise() throws Exception {
		JMatchUI ui = call(() -> new JMatchUI());
		File f = new File(dir, "two.jmt");
		JMatchSaxModel small = new JMatchSaxModel();
		small.putExSaxValue(0, "jmatch", "left-item", "one");
		assertEquals(0, small.fromSaxToDataFile(null, f));
		run(() -> {
			for (int i = 0; i < 8; i++) {
				JMatchExItem item = new JMatchExItem();
				item.leftText = "old" + i;
				ui.jxxSaxModel.al_ExItems.add(item);
			}
			ui.jxxSaxModel.setDataUnsaved(false);
			ui.prefsSaxModel.v_RecentDataFiles.set(0, f);
			ui.mnit_RecentData_actionPerformed(1);
		});
		assertEquals("one", ui.jxxSaxModel.getExSaxValue(0, "jmatch", "left-item", ""));
		for (Object item : ui.jxxSaxModel.al_ExItems) {
			assertFalse(((JMatchExItem) item).leftText.startsWith("old"));
		}
	}

	@Test(timeout = 60000)
	public void appendAddsOnlyAChosenAndOpenedFile() throws Exception {
		File f = new File(dir, "more.jmt");
		JMatchSaxModel more = new JMatchSaxModel();
		more.putExSaxValue(0, "jmatch", "left-item", "extra");
		more.putExSaxValue(0, "jmatch", "right-item", "plus");
		assertEquals(0, more.fromSaxToDataFile(null, f));
		File[] chosen = {null};
		JMatchUI ui = call(() -> new JMatchUI() {
			boolean getDataToOpen(JxxSaxModel m, String ext, boolean isOpen) {
				if (chosen[0] == null) return false; // the user cancels
				m.dataFile = chosen[0];
				return true;
			}
		});
		run(() -> {
			ui.pnl_EditExSpecific.ta_Lefts[0].setText("a");
			ui.pnl_EditExSpecific.ta_Rights[0].setText("b");
			ui.fromUIToExSax(ui.jxxSaxModel);
			ui.jxxSaxModel.setDataUnsaved(false);
			ui.mnit_AppendExercise_actionPerformed(null);
		});
		assertEquals(5, ui.jxxSaxModel.al_ExItems.size());
		assertFalse(ui.jxxSaxModel.isDataUnsaved());
		chosen[0] = f;
		run(() -> ui.mnit_AppendExercise_actionPerformed(null));
		assertEquals("extra", ui.jxxSaxModel.getExSaxValue(1, "jmatch", "left-item", ""));
		assertTrue(ui.jxxSaxModel.isDataUnsaved());
	}

	@Test(timeout = 60000)
	public void moveItemPastTheEndPadsWithTheEditorsOwnItems() throws Exception {
		JQuizUI ui = call(() -> new JQuizUI());
		SwingUtilities.invokeLater(() -> ui.mnit_MoveItem_actionPerformed());
		answerOptionPane("1");
		answerOptionPane("9");
		waitFor(() -> ui.jxxSaxModel.al_ExItems.size() >= 9);
		run(() -> {
			for (Object item : ui.jxxSaxModel.al_ExItems) {
				assertTrue(item instanceof JQuizQuestionItem);
			}
		});
	}

	@Test(timeout = 60000)
	public void newAfterDecliningToSaveGivesAnEmptyUnnamedExercise() throws Exception {
		JMatchUI ui = call(() -> new JMatchUI());
		run(() -> {
			ui.ta_ExerciseTitle.setText("Old");
			ui.pnl_EditExSpecific.ta_Lefts[0].setText("old");
			ui.fromUIToExSax(ui.jxxSaxModel);
		});
		SwingUtilities.invokeLater(() -> ui.btn_NewExercise.doClick());
		answerOptionPane(JOptionPane.NO_OPTION);
		waitFor(() -> ui.pnl_EditExSpecific.ta_Lefts[0].getText().equals(""));
		run(() -> {
			assertEquals("", ui.ta_ExerciseTitle.getText());
			assertEquals("unnamed.jmt", ui.jxxSaxModel.dataFile.getName());
			assertFalse(ui.jxxSaxModel.isDataUnsaved());
		});
	}

	@Test(timeout = 60000)
	public void readingImportTakesTheTitleAndTheBodyOfAWebPage() throws Exception {
		JMixUI ui = call(() -> new JMixUI());
		File page = new File(dir, "story.htm");
		Files.write(page.toPath(), "<html><head><TITLE>Fox</TITLE></head><body bgcolor=\"white\"><p>Quick.</p></body></html>".getBytes("US-ASCII"));
		run(() -> { ui.btn_AddReading.doClick(); ui.readingTextUI.cb_ReadingInclude.doClick(); });
		SwingUtilities.invokeLater(() -> ui.readingTextUI.btn_ReadingImport.doClick());
		approveFileChooser(page);
		waitFor(() -> ui.readingTextUI.tf_ReadingTitle.getText().equals("Fox"));
		run(() -> {
			assertEquals("<p>Quick.</p>", ui.readingTextUI.ta_ReadingText.getText());
			ui.readingTextUI.btn_ReadingOK_actionPerformed();
			assertEquals("<p>Quick.</p>", ui.jxxSaxModel.getExSaxValue("shared/reading", "reading-text", ""));
		});
	}

	@Test(timeout = 60000)
	public void readingImportOfAnUnreadableFileShowsTheMessage() throws Exception {
		JMatchUI ui = call(() -> new JMatchUI());
		File missing = new File(dir, "gone.htm");
		run(() -> {
			ui.btn_AddReading.doClick();
			assertTrue(ui.readingTextUI.isShowing());
		});
		SwingUtilities.invokeLater(() -> ui.readingTextUI.btn_ReadingImport_actionPerformed());
		approveFileChooser(missing);
		String msg = answerOptionPane(null);
		assertTrue(msg, msg.endsWith(missing.getPath()));
	}

	@Test(timeout = 60000)
	public void metadataDeleteOfAnInnerInstanceShowsTheNumberOfTheShownText() throws Exception {
		JMatchUI ui = call(() -> new JMatchUI());
		run(() -> {
			ui.jxxSaxModel.v_DCFields[0].set(0, "a");
			ui.jxxSaxModel.v_DCFields[0].add("b");
			ui.jxxSaxModel.v_DCFields[0].add("c");
			MetadataUI md = new MetadataUI(ui, ui.jxxSaxModel);
			md.cmb_MetadataListOfElements.setSelectedIndex(0);
			md.tf_MetadataInstance.setText("2");
			md.fromSaxToUIMetadata(1);
			md.btn_MetadataDelete_actionPerformed();
			md.fromUItoSaxMetadata();
			assertEquals("[a, c]", ui.jxxSaxModel.v_DCFields[0].toString());
			assertEquals("1", md.tf_MetadataInstance.getText());
		});
	}

	// ---- helpers ----

	/** Answers the next option pane with value (its input when it asks for one); returns its message. */
	static String answerOptionPane(Object value) throws Exception {
		JOptionPane pane = (JOptionPane) waitForShowing(JOptionPane.class);
		String msg = String.valueOf(pane.getMessage());
		run(() -> {
			if (pane.getWantsInput()) {
				pane.setInputValue(value);
				pane.setValue(JOptionPane.OK_OPTION);
			} else {
				pane.setValue(value == null ? JOptionPane.OK_OPTION : value);
			}
		});
		waitFor(() -> !pane.isShowing());
		return msg;
	}

	static void approveFileChooser(File f) throws Exception {
		JFileChooser fc = (JFileChooser) waitForShowing(JFileChooser.class);
		run(() -> { fc.setSelectedFile(f); fc.approveSelection(); });
	}

	static Component waitForShowing(Class<?> type) throws Exception {
		while (true) {
			Component c = call(() -> {
				for (Window w : Window.getWindows()) {
					Component found = w.isShowing() ? find(w, type) : null;
					if (found != null) return found;
				}
				return null;
			});
			if (c != null) return c;
			Thread.sleep(50);
		}
	}

	static Component find(Container c, Class<?> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && child.isShowing()) return child;
			if (child instanceof Container) {
				Component found = find((Container) child, type);
				if (found != null) return found;
			}
		}
		return null;
	}

	interface Check { boolean ok() throws Exception; }

	static void waitFor(Check check) throws Exception {
		while (!call(() -> check.ok())) Thread.sleep(50);
	}

	static <T> T call(Callable<T> c) throws Exception {
		FutureTask<T> f = new FutureTask<T>(c);
		SwingUtilities.invokeAndWait(f);
		return f.get();
	}

	interface Step { void run() throws Exception; }

	static void run(Step s) throws Exception {
		call(() -> { s.run(); return null; });
	}
}
