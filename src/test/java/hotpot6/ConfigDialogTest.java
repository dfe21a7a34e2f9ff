/*
 * Each test drives one editor's configuration dialog on the event thread and then checks the
 * result in two places: the stored configuration in configSaxModel, and the text that its
 * replacement and include passes make from a small marker template. A test builds a fresh editor
 * with call, types into dialog panels through field(), and ends with OK, Cancel, a .cfg save and
 * load, or an exercise save and reopen. The helpers page() and includes() run those passes on a
 * new StringBuffer, so no test shares template state with another.
 */
package hotpot6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JPanel;

import org.junit.Test;

/**
 * The configuration dialog of each editor, driven as the user does it: edit fields, then the
 * dialog's OK / Cancel buttons, or the step after its file chooser (load and save a .cfg).
 * The page text is what ConfigSaxModel.doConfigReplacements/doConfigIncludes make of a template.
 */
public class ConfigDialogTest extends EditorDialogs {

	@Test(timeout = 60000)
	public void dialogValuesReachTheModelAndTheNextPage() throws Exception {
		// The editor is built through call, so its Swing components are created on the event
		// thread; its configuration dialog is used without being shown.
		JMixUI ui = call(() -> new JMixUI());
		JxxConfigUI dlg = ui.dlg_Config;
		onEdt(() -> {
			// The cancel test below shows that this call puts the stored values back into the
			// fields, so the edits that follow start from the stored state.
			dlg.reInitUIDynamic();
			field(dlg.pnl_ThisMuchCorrect).setText("So far so good: ");
			field(dlg.pnl_CheckButtonCaption).setText("Try it");
			field(dlg.pnl_Instructions).setText("Put the words in order.");
			dlg.btn_ConfigOK.doClick();
		});
		assertEquals("So far so good: ", ui.configSaxModel.getConfigSaxValue("specific", "this-much-correct", ""));
		// The markers come back in template order with the '|' separators kept, so
		// "[strThisMuch]|[strCheckCaption]|[strInstructions]" becomes "So far so good: |Try it|Put
		// the words in order.".
		assertEquals("So far so good: |Try it|Put the words in order.",
			page(ui, "[strThisMuch]|[strCheckCaption]|[strInstructions]"));
	}

	@Test(timeout = 60000)
	public void cancelDropsTheEditsWhenTheDialogIsShownAgain() throws Exception {
		JMixUI ui = call(() -> new JMixUI());
		JxxConfigUI dlg = ui.dlg_Config;
		onEdt(() -> {
			dlg.reInitUIDynamic();
			field(dlg.pnl_ThisMuchCorrect).setText("Not kept");
			dlg.btn_ConfigCancel.doClick();
			// Showing the dialog again after Cancel must bring back the stored caption, proving
			// that "Not kept" was never written to the model, as the page check also confirms.
			dlg.reInitUIDynamic();
		});
		assertEquals("This much correct:", call(() -> field(dlg.pnl_ThisMuchCorrect).getText()));
		assertEquals("This much correct:", page(ui, "[strThisMuch]"));
	}

	@Test(timeout = 60000)
	public void configSavedToACfgFileLoadsIntoAnotherEditor() throws Exception {
		JQuizUI ui = call(() -> new JQuizUI());
		JxxConfigUI dlg = ui.dlg_Config;
		File f = new File(tmp.getRoot(), "mine.cfg");
		onEdt(() -> {
			// typing in the questions-to-show field marks the configuration changed
			Component tf = dlg.pnl_ShowLimitedQuestions.getComponent(1);
			for (KeyListener l : tf.getKeyListeners())
				l.keyReleased(new KeyEvent(tf, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_3, '3'));
			field(dlg.pnl_GuessCorrect).setText("Well done!");
			field(dlg.pnl_YourScoreIs).setText("Points: ");
		});
		// Typing alone, before any OK, is expected to mark the configuration as unsaved.
		assertTrue(ui.configSaxModel.getConfigUnsaved());
		assertTrue(call(() -> dlg.saveConfigFile(f)));
		assertFalse(ui.configSaxModel.getConfigUnsaved());
		assertEquals(f.getPath(), ui.lbl_StatusBar.getText());
		// The saved file is read as ASCII and only needs to contain the guess-correct element with
		// the typed text.
		String str_Cfg = new String(Files.readAllBytes(f.toPath()), "US-ASCII");
		assertTrue(str_Cfg.contains("<guess-correct>Well done!</guess-correct>"));

		JQuizUI ui2 = call(() -> new JQuizUI());
		// The second editor starts from the default caption, so the later "Well done!" can only
		// come from the loaded file.
		assertEquals("Correct!", page(ui2, "[strGuessCorrect]"));
		assertTrue(call(() -> ui2.dlg_Config.loadConfigFile(f)));
		assertEquals("Well done!", call(() -> field(ui2.dlg_Config.pnl_GuessCorrect).getText()));
		assertEquals("Well done!|Points: ", page(ui2, "[strGuessCorrect]|[strYourScoreIs]"));
		assertEquals(f.getPath(), ui2.lbl_StatusBar.getText());
	}

	@Test(timeout = 60000)
	public void readConfigurationInWithDataBringsTheConfigBack() throws Exception {
		JQuizUI ui = call(() -> new JQuizUI());
		File f = new File(tmp.getRoot(), "quiz.jqz");
		onEdt(() -> {
			field(ui.dlg_Config.pnl_GuessCorrect).setText("Bravo!");
			ui.dlg_Config.btn_ConfigOK.doClick();
			// Setting dataFile directly makes handleSaveData write to the temporary folder without
			// a file chooser.
			ui.jxxSaxModel.dataFile = f;
			ui.handleSaveData(ui.jxxSaxModel);
		});
		assertTrue(f.exists());

		JQuizUI ui2 = call(() -> new JQuizUI());
		onEdt(() -> {
			// With the Read Config item ticked, opening the exercise file must also restore its
			// stored configuration; the third editor runs the same open with it unticked and keeps
			// the default "Correct!".
			ui2.mnit_ReadConfig.setSelected(true);
			ui2.jxxSaxModel.dataFile = f;
			ui2.doOpenDataRequest(ui2.jxxSaxModel, ui2.configSaxModel);
		});
		assertEquals("Bravo!", call(() -> field(ui2.dlg_Config.pnl_GuessCorrect).getText()));
		assertEquals("Bravo!", page(ui2, "[strGuessCorrect]"));
		assertEquals(f.getPath(), ui2.lbl_StatusBar.getText());

		JQuizUI ui3 = call(() -> new JQuizUI());
		onEdt(() -> {
			ui3.mnit_ReadConfig.setSelected(false);
			ui3.jxxSaxModel.dataFile = f;
			ui3.doOpenDataRequest(ui3.jxxSaxModel, ui3.configSaxModel);
		});
		assertEquals("Correct!", page(ui3, "[strGuessCorrect]"));
	}

	@Test(timeout = 60000)
	public void gapFillDialogKeysReachThePage() throws Exception {
		JClozeUI ui = call(() -> new JClozeUI());
		JClozeConfigUI dlg = (JClozeConfigUI) ui.dlg_Config;
		onEdt(() -> {
			field(dlg.pnl_GuessCorrect).setText("All gaps right!");
			field(dlg.pnl_NextCorrectLetter).setText("One more letter: ");
			((HP6CheckBox) dlg.pnl_IncludeKeypad.getComponent(0)).setSelected(true);
			dlg.btn_ConfigOK.doClick();
		});
		assertEquals("All gaps right!|One more letter: ", page(ui, "[strCorrect]|[strGiveHint]"));
		// The include pass drops the [inclKeypad] tags but keeps the "K" between them, because the
		// keypad was ticked.
		assertEquals("K", includes(ui, "[inclKeypad]K[/inclKeypad]"));
	}

	@Test(timeout = 60000)
	public void matchingDialogKeysReachThePage() throws Exception {
		JMatchUI ui = call(() -> new JMatchUI());
		JMatchConfigUI dlg = (JMatchConfigUI) ui.dlg_Config;
		onEdt(() -> {
			field(dlg.pnl_GuessCorrect).setText("All matched!");
			// The limit only reaches [QsToShow] with its tickbox set and the count "3" typed into
			// slot 1 of the panel.
			dlg.cb_ShowLimitedQuestions.setSelected(true);
			((HP6TextField) dlg.pnl_ShowLimitedQuestions.getComponent(1)).setText("3");
			dlg.btn_ConfigOK.doClick();
		});
		assertEquals("All matched!|3", page(ui, "[strGuessCorrect]|[QsToShow]"));
	}

	// the checkbox is saved to and read from the same section
	@Test(timeout = 60000)
	public void showCorrectFirstTimeIsKeptAndReachesThePage() throws Exception {
		JQuizUI ui = call(() -> new JQuizUI());
		JxxConfigUI dlg = ui.dlg_Config;
		onEdt(() -> {
			dlg.reInitUIDynamic();
			dlg.cb_ShowCorrectFirstTime.setSelected(true);
			dlg.btn_ConfigOK.doClick();
			dlg.reInitUIDynamic();
		});
		assertTrue(call(() -> dlg.cb_ShowCorrectFirstTime.isSelected()));
		// A boolean marker is replaced by the text "true", not by a number.
		assertEquals("true", page(ui, "[boolShowCorrectFirstTime]"));
	}

	// the dialog keeps it in the global section, which the page marker reads
	@Test(timeout = 60000)
	public void showAlsoCorrectReachesThePage() throws Exception {
		JMixUI ui = call(() -> new JMixUI());
		JxxConfigUI dlg = ui.dlg_Config;
		onEdt(() -> {
			dlg.reInitUIDynamic();
			((HP6CheckBox) dlg.pnl_ShowAlsoCorrect.getComponent(JxxConfigUI.HP6_CB_SLOT)).setSelected(false);
			dlg.btn_ConfigOK.doClick();
		});
		// With the box unticked, the whole block goes, including its content "A", leaving an empty
		// string.
		assertEquals("", includes(ui, "[inclAlsoCorrect]A[/inclAlsoCorrect]"));
	}

	// the text is saved to and read from the same section
	@Test(timeout = 60000)
	public void nextCorrectLetterIsKeptAndReachesThePage() throws Exception {
		JCrossUI ui = call(() -> new JCrossUI());
		JxxConfigUI dlg = ui.dlg_Config;
		onEdt(() -> {
			dlg.reInitUIDynamic();
			field(dlg.pnl_NextCorrectLetter).setText("Here is a letter.");
			dlg.btn_ConfigOK.doClick();
			dlg.reInitUIDynamic();
		});
		assertEquals("Here is a letter.", call(() -> field(dlg.pnl_NextCorrectLetter).getText()));
		assertEquals("Here is a letter.", page(ui, "[strGiveHint]"));
	}

	/**
	 * The cast throws ClassCastException if the slot holds anything other than an HP6TextField.
	 */
	static HP6TextField field(JPanel pnl) {
		return (HP6TextField) pnl.getComponent(JxxConfigUI.HP6_TF_SLOT);
	}

	static String page(JxxUI ui, String str_Template) throws Exception {
		// A new StringBuffer is made per call, so each template is replaced once and the result is
		// returned as a String from the event thread.
		return call(() -> ui.configSaxModel.doConfigReplacements(new StringBuffer(str_Template), 1).toString());
	}

	static String includes(JxxUI ui, String str_Template) throws Exception {
		return call(() -> ui.configSaxModel.doConfigIncludes(new StringBuffer(str_Template)).toString());
	}
}
