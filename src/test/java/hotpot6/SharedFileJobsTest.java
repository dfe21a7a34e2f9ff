/*
 * Runs the file jobs that the editors share through the JMatch, JMix, JCross and JQuiz windows.
 * These are save, save as, open, new, append, recent files, move, exit, export, reading text,
 * metadata, and broken or indented input. Windows are built with call and changed on the event
 * thread with onEdt. Actions that open modal dialogs go through run, whose later arguments answer
 * them in turn: a file, an option, a typed value or a Consumer that closes the dialog. waitFor
 * polls until the outcome shows. Files live in the temporary folder tmp and are read back as
 * US-ASCII.
 */
package hotpot6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.function.Consumer;

import javax.swing.JOptionPane;

import org.junit.Test;

/**
 * The shared File jobs and their joins, driven through the editors as the program builds them.
 * Modal dialogs are answered from the test thread as a user would answer them.
 */
public class SharedFileJobsTest extends EditorDialogs {
	/**
	 * Accented letters, & and a tag: text that must come back unchanged after a save and reopen.
	 */
	static final String NON_ASCII = "caf\u00e9 \u00fc & <b>";

	@Test(timeout = 60000)
	public void jmatchSaveThenOpenGivesTheSameData() throws Exception {
		// Fills the pairs, timer, metadata and reading text, saves, then reopens the file in a
		// fresh window and checks every part.
		JMatchUI ui = call(() -> new JMatchUI());
		File f = new File(tmp.getRoot(), "pairs.jmt");
		onEdt(() -> {
			ui.ta_ExerciseTitle.setText("Title " + NON_ASCII);
			// typed but never left: Save must still copy it
			ui.pnl_EditExSpecific.ta_Lefts[0].setText("dog " + NON_ASCII);
			ui.pnl_EditExSpecific.ta_Rights[0].setText("chien");
			ui.pnl_EditExSpecific.cb_Fixes[0].setSelected(true);
			// Timer included, at 90 seconds; read back below through fromSaxToUITimer.
			ui.fromUIToSaxTimer("1", "90");
			// Metadata field 2 gets two instances: the first one changed, the second one added.
			ui.jxxSaxModel.v_DCFields[2].set(0, "Me " + NON_ASCII);
			ui.jxxSaxModel.v_DCFields[2].add("You");
			ui.btn_AddReading.doClick();
			ui.readingTextUI.cb_ReadingInclude.setSelected(true);
			ui.readingTextUI.tf_ReadingTitle.setText("Story");
			ui.readingTextUI.ta_ReadingText.setText("Once " + NON_ASCII + "\nupon");
			// OK copies the reading dialog into the model; the cancel test below shows that text
			// left in the dialog without OK is not saved.
			ui.readingTextUI.btn_ReadingOK_actionPerformed();
		});
		run(() -> ui.btn_SaveExercise.doClick(), f);
		waitFor(() -> f.exists() && !ui.jxxSaxModel.isDataUnsaved());
		String text = new String(Files.readAllBytes(f.toPath()), "US-ASCII");
		assertTrue(text.contains("<reading-title>Story</reading-title>"));
		assertTrue(text.contains("<dc:creator>You</dc:creator>"));

		JMatchUI ui2 = call(() -> new JMatchUI());
		run(() -> ui2.btn_OpenExercise.doClick(), f);
		waitFor(() -> ui2.pnl_EditExSpecific.ta_Rights[0].getText().equals("chien"));
		onEdt(() -> {
			assertEquals("Title " + NON_ASCII, ui2.ta_ExerciseTitle.getText());
			assertEquals("dog " + NON_ASCII, ui2.pnl_EditExSpecific.ta_Lefts[0].getText());
			assertTrue(ui2.pnl_EditExSpecific.cb_Fixes[0].isSelected());
			assertEquals("90", ui2.fromSaxToUITimer("seconds"));
			assertEquals("1", ui2.fromSaxToUITimer("include-timer"));
			assertEquals("Me " + NON_ASCII, ui2.jxxSaxModel.v_DCFields[2].get(0));
			assertEquals("You", ui2.jxxSaxModel.v_DCFields[2].get(1));
			// Metadata field 0 was never touched and comes back as one empty instance.
			assertEquals("", ui2.jxxSaxModel.v_DCFields[0].get(0));
			// The reading dialog is opened again to show the reading that was loaded.
			ui2.btn_AddReading.doClick();
			assertTrue(ui2.readingTextUI.cb_ReadingInclude.isSelected());
			assertEquals("Once " + NON_ASCII + "\nupon", ui2.readingTextUI.ta_ReadingText.getText());
		});
	}

	@Test(timeout = 60000)
	public void jmixSaveAsThenOpenGivesTheSameSentencesAndConfiguration() throws Exception {
		JMixUI ui = call(() -> new JMixUI());
		File f = new File(tmp.getRoot(), "mix.jmx");
		onEdt(() -> {
			ui.ta_ExerciseTitle.setText("Order");
			ui.pnl_EditExSpecific.ta_MainSentence.setText("The\ncat\nsat.");
			ui.pnl_EditExSpecific.ta_AltSentences[0].setText("Sat the cat.");
			ui.configSaxModel.putConfigSaxValue("global", "check-caption", "Verify");
		});
		run(() -> ui.btn_SaveAsExercise.doClick(), f);
		waitFor(() -> f.exists() && !ui.jxxSaxModel.isDataUnsaved());

		JMixUI ui2 = call(() -> new JMixUI());
		onEdt(() -> ui2.mnit_ReadConfig.setSelected(true));
		run(() -> ui2.btn_OpenExercise.doClick(), f);
		waitFor(() -> ui2.ta_ExerciseTitle.getText().equals("Order"));
		onEdt(() -> {
			assertEquals("The\ncat\nsat.", ui2.pnl_EditExSpecific.ta_MainSentence.getText());
			assertEquals("Sat the cat.", ui2.pnl_EditExSpecific.ta_AltSentences[0].getText());
			assertEquals("Verify", ui2.configSaxModel.getConfigSaxValue("global", "check-caption", ""));
		});
	}

	@Test(timeout = 60000)
	public void jcrossSaveThenOpenGivesTheSameGrid() throws Exception {
		JCrossUI ui = call(() -> new JCrossUI());
		File f = new File(tmp.getRoot(), "grid.jcw");
		onEdt(() -> {
			ui.jxxSaxModel.dataFile = f;
			ui.pnl_EditExSpecific.putStringInCell(0, 0, "C");
			ui.pnl_EditExSpecific.putStringInCell(0, 1, "A");
			ui.pnl_EditExSpecific.putStringInCell(0, 2, "T");
			ui.mnit_SaveEx_actionPerformed(null);
		});
		assertTrue(f.exists());
		JCrossUI ui2 = call(() -> new JCrossUI());
		onEdt(() -> {
			ui2.jxxSaxModel.dataFile = f;
			assertTrue(ui2.doOpenDataRequest(ui2.jxxSaxModel, ui2.configSaxModel));
			assertEquals("C", ui2.pnl_EditExSpecific.getStringFromCell(0, 0));
			assertEquals("T", ui2.pnl_EditExSpecific.getStringFromCell(0, 2));
		});
	}

	@Test(timeout = 60000)
	public void brokenFileIsReportedAsNotParsedAndKeepsTheOldData() throws Exception {
		JMatchUI ui = call(() -> new JMatchUI());
		File f = new File(tmp.getRoot(), "broken.jmt");
		Files.write(f.toPath(), "<hotpot-jmatch-file><data><title>x</data>".getBytes("US-ASCII"));
		onEdt(() -> ui.pnl_EditExSpecific.ta_Lefts[0].setText("keep"));
		ui.jxxSaxModel.dataFile = f;
		int[] parsed = new int[1];
		run(() -> parsed[0] = ui.jxxSaxModel.fromDataFileToSax(), JOptionPane.OK_OPTION);
		assertEquals(2, parsed[0]);
		ui.jxxSaxModel.dataFile = new File(tmp.getRoot(), "missing.jmt");
		assertEquals(1, ui.jxxSaxModel.fromDataFileToSax());
		onEdt(() -> assertEquals("keep", ui.pnl_EditExSpecific.ta_Lefts[0].getText()));
	}

	@Test(timeout = 60000)
	public void exitWithUnsavedDataAsksAndSavesOnYes() throws Exception {
		JMixUI ui = call(() -> new JMixUI());
		File f = new File(tmp.getRoot(), "exit.jmx");
		onEdt(() -> {
			ui.setVisible(true);
			ui.jxxSaxModel.dataFile = f;
			ui.pnl_EditExSpecific.ta_MainSentence.setText("a\nb");
			ui.fromUIToExSax(ui.jxxSaxModel);
		});
		run(() -> ui.dispatchEvent(new WindowEvent(ui, WindowEvent.WINDOW_CLOSING)), JOptionPane.YES_OPTION);
		waitFor(() -> !ui.isDisplayable());
		assertTrue(new String(Files.readAllBytes(f.toPath()), "US-ASCII").contains("<segment>b</segment>"));
	}

	@Test(timeout = 60000)
	public void recentOpenInJMatchDropsThePairsOfTheOldExercise() throws Exception {
		JMatchUI ui = call(() -> new JMatchUI());
		File f = new File(tmp.getRoot(), "two.jmt");
		JMatchSaxModel small = new JMatchSaxModel();
		small.putExSaxValue(0, "jmatch", "left-item", "one");
		// 0 is the code this write is expected to return.
		assertEquals(0, small.fromSaxToDataFile(null, f));
		onEdt(() -> {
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
		File f = new File(tmp.getRoot(), "more.jmt");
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
		onEdt(() -> {
			ui.pnl_EditExSpecific.ta_Lefts[0].setText("a");
			ui.pnl_EditExSpecific.ta_Rights[0].setText("b");
			ui.fromUIToExSax(ui.jxxSaxModel);
			ui.jxxSaxModel.setDataUnsaved(false);
			ui.mnit_AppendExercise_actionPerformed(null);
		});
		assertEquals(5, ui.jxxSaxModel.al_ExItems.size());
		assertFalse(ui.jxxSaxModel.isDataUnsaved());
		chosen[0] = f;
		onEdt(() -> ui.mnit_AppendExercise_actionPerformed(null));
		assertEquals("extra", ui.jxxSaxModel.getExSaxValue(1, "jmatch", "left-item", ""));
		assertTrue(ui.jxxSaxModel.isDataUnsaved());
	}

	@Test(timeout = 60000)
	public void moveItemPastTheEndPadsWithTheEditorsOwnItems() throws Exception {
		JQuizUI ui = call(() -> new JQuizUI());
		run(() -> ui.mnit_MoveItem_actionPerformed(), "1", "9");
		waitFor(() -> ui.jxxSaxModel.al_ExItems.size() >= 9);
		onEdt(() -> {
			for (Object item : ui.jxxSaxModel.al_ExItems) {
				assertTrue(item instanceof JQuizQuestionItem);
			}
		});
	}

	@Test(timeout = 60000)
	public void newAfterDecliningToSaveGivesAnEmptyUnnamedExercise() throws Exception {
		JMatchUI ui = call(() -> new JMatchUI());
		onEdt(() -> {
			ui.ta_ExerciseTitle.setText("Old");
			ui.pnl_EditExSpecific.ta_Lefts[0].setText("old");
			ui.fromUIToExSax(ui.jxxSaxModel);
		});
		run(() -> ui.btn_NewExercise.doClick(), JOptionPane.NO_OPTION);
		waitFor(() -> ui.pnl_EditExSpecific.ta_Lefts[0].getText().equals(""));
		onEdt(() -> {
			assertEquals("", ui.ta_ExerciseTitle.getText());
			assertEquals("unnamed.jmt", ui.jxxSaxModel.dataFile.getName());
			assertFalse(ui.jxxSaxModel.isDataUnsaved());
		});
	}

	@Test(timeout = 60000)
	public void closingTheSaveOrOverwriteQuestionIsNotAYes() throws Exception {
		File page = new File(tmp.getRoot(), "pairs.htm");
		Files.write(page.toPath(), "kept".getBytes("US-ASCII"));
		JMatchUI ui = call(() -> new JMatchUI() {
			boolean getExerciseToCreate(JxxSaxModel m) { m.exerciseFile = page; return true; }
			void displayExercise(File f) { }
		});
		onEdt(() -> {
			ui.pnl_EditExSpecific.ta_Lefts[0].setText("old");
			ui.pnl_EditExSpecific.ta_Rights[0].setText("pair");
			ui.fromUIToExSax(ui.jxxSaxModel);
		});
		Consumer<Dialog> close = d -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
		run(() -> ui.btn_NewExercise.doClick(), close);
		onEdt(() -> assertEquals("old", ui.pnl_EditExSpecific.ta_Lefts[0].getText()));
		run(() -> ui.btn_MakeExercise_actionPerformed(null), close);
		assertEquals("kept", new String(Files.readAllBytes(page.toPath()), "US-ASCII"));
	}

	@Test(timeout = 60000)
	public void indentedFilesAreReadWithoutTheIndentation() throws Exception {
		HotPotPrefsSaxModel prefs = new HotPotPrefsSaxModel("jmatch");
		prefs.writeStringToFile("<hotpot-prefs-file>\n  <v6>\n    <global>\n      <input-font-face>Monospaced</input-font-face>\n"
			+ "    </global>\n  </v6>\n</hotpot-prefs-file>\n", prefs.hotpotPrefsFile);
		JMatchUI ui = call(() -> new JMatchUI());
		assertEquals("Monospaced", ui.prefsSaxModel.getPrefsSaxValue("global", "input-font-face", ""));
		File cfg = new File(tmp.getRoot(), "indented.cfg");
		Files.write(cfg.toPath(), ("<hotpot-config-file>\n  <global>\n    <check-caption>Verify</check-caption>\n  </global>\n"
			+ "  <jmatch>\n    <next-caption>Next card</next-caption>\n  </jmatch>\n</hotpot-config-file>\n").getBytes("US-ASCII"));
		ConfigSaxModel config = call(() -> new ConfigSaxModel(cfg, "jmatch", ui));
		assertEquals("Verify", config.getConfigSaxValue("global", "check-caption", ""));
		assertEquals("Next card", config.getConfigSaxValue("specific", "next-caption", ""));

		File f = new File(tmp.getRoot(), "indented.jmt");
		onEdt(() -> {
			ui.pnl_EditExSpecific.ta_Lefts[0].setText("dog");
			ui.pnl_EditExSpecific.ta_Rights[0].setText("chien");
			ui.fromUIToSaxTimer("1", "90");
			ui.jxxSaxModel.v_DCFields[2].set(0, "Me");
		});
		run(() -> ui.btn_SaveExercise.doClick(), f);
		waitFor(() -> f.exists() && !ui.jxxSaxModel.isDataUnsaved());
		String text = new String(Files.readAllBytes(f.toPath()), "US-ASCII");
		// Each run of whitespace between two tags becomes a newline and four spaces; tags with no
		// gap between them stay joined, since \s+ needs at least one character.
		Files.write(f.toPath(), text.replaceAll(">\\s+<", ">\n    <").getBytes("US-ASCII"));
		JMatchUI ui2 = call(() -> new JMatchUI());
		run(() -> ui2.btn_OpenExercise.doClick(), f);
		waitFor(() -> ui2.pnl_EditExSpecific.ta_Rights[0].getText().trim().equals("chien"));
		onEdt(() -> {
			assertEquals("dog", ui2.pnl_EditExSpecific.ta_Lefts[0].getText());
			assertEquals("1", ui2.fromSaxToUITimer("include-timer"));
			assertEquals("Me", ui2.jxxSaxModel.v_DCFields[2].get(0));
		});
	}

	@Test(timeout = 60000)
	public void readingImportTakesTheTitleAndTheBodyOfAWebPage() throws Exception {
		JMixUI ui = call(() -> new JMixUI());
		File page = new File(tmp.getRoot(), "story.htm");
		Files.write(page.toPath(), "<html><head><TITLE>Fox</TITLE></head><body bgcolor=\"white\"><p>Quick.</p></body></html>".getBytes("US-ASCII"));
		onEdt(() -> { ui.btn_AddReading.doClick(); ui.readingTextUI.cb_ReadingInclude.doClick(); });
		run(() -> ui.readingTextUI.btn_ReadingImport.doClick(), page);
		waitFor(() -> ui.readingTextUI.tf_ReadingTitle.getText().equals("Fox"));
		onEdt(() -> {
			assertEquals("<p>Quick.</p>", ui.readingTextUI.ta_ReadingText.getText());
			ui.readingTextUI.btn_ReadingOK_actionPerformed();
			assertEquals("<p>Quick.</p>", ui.jxxSaxModel.getExSaxValue("shared/reading", "reading-text", ""));
		});
	}

	@Test(timeout = 60000)
	public void cancelledReadingTextIsNotSavedOnExit() throws Exception {
		JMatchUI ui = call(() -> new JMatchUI());
		File f = new File(tmp.getRoot(), "cancel.jmt");
		onEdt(() -> {
			ui.setVisible(true);
			ui.jxxSaxModel.dataFile = f;
			ui.jxxSaxModel.setDataUnsaved(true);
			ui.btn_AddReading.doClick();
			ui.readingTextUI.ta_ReadingText.setText("dropped");
			ui.readingTextUI.btn_ReadingCancel.doClick();
		});
		run(() -> ui.dispatchEvent(new WindowEvent(ui, WindowEvent.WINDOW_CLOSING)), JOptionPane.YES_OPTION);
		waitFor(() -> !ui.isDisplayable());
		assertFalse(new String(Files.readAllBytes(f.toPath()), "US-ASCII").contains("dropped"));
	}

	@Test(timeout = 60000)
	public void readingImportOfAnUnreadableFileShowsTheMessage() throws Exception {
		JMatchUI ui = call(() -> new JMatchUI());
		File missing = new File(tmp.getRoot(), "gone.htm");
		onEdt(() -> {
			ui.btn_AddReading.doClick();
			assertTrue(ui.readingTextUI.isShowing());
		});
		String msg = run(() -> ui.readingTextUI.btn_ReadingImport_actionPerformed(), missing, JOptionPane.OK_OPTION);
		assertTrue(msg, msg.endsWith(missing.getPath()));
	}

	@Test(timeout = 60000)
	public void metadataDeleteOfAnInnerInstanceShowsTheNumberOfTheShownText() throws Exception {
		JMatchUI ui = call(() -> new JMatchUI());
		onEdt(() -> {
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
}
