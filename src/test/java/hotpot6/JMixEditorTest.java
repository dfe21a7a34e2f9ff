/*
 * Tests of the jumbled-sentence editor. Before each test a JMixUI is built on the event thread.
 * The tests enter a main sentence whose lines are its segments, save it, reopen it and export it
 * as text, and check that the warn option carries over to the next editor and that scrolling the
 * alternates keeps what was typed. enterMain sets the area's text and then calls its focus-lost
 * handler so the model takes the text. exportText writes mix.txt through the export menu, with the
 * file answering the chooser.
 */
package hotpot6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

/** The jumbled-sentence editor's own jobs, driven through JMixUI as the chooser builds it. */
public class JMixEditorTest extends EditorDialogs {
	JMixUI ui;

	@Before public void build() throws Throwable {
		onEdt(() -> ui = new JMixUI());
	}

	/** Types the main sentence as the user does: the text, then the area loses the focus. */
	void enterMain(String text) {
		ui.pnl_EditExSpecific.ta_MainSentence.setText(text);
		ui.pnl_EditExSpecific.ta_Sentence_focusLost(null);
	}

	String exportText() throws Throwable {
		File out = new File(tmp.getRoot(), "mix.txt");
		// The old file is removed first, so the bytes read back come from this export.
		out.delete();
		run(() -> ui.mnit_CreateV6PageText.doClick(), out);
		return new String(Files.readAllBytes(out.toPath()));
	}

	@Test(timeout = 60000)
	public void sentenceIsSavedReopenedAndExportedAsText() throws Throwable {
		File f = new File(tmp.getRoot(), "cat.jmx");
		onEdt(() -> {
			enterMain("The\ncat\nsat down");
			ui.jxxSaxModel.dataFile = f;
			ui.mnit_SaveEx_actionPerformed(null);
			ui.mnit_NewEx_actionPerformed(null);
		});
		assertEquals("", ui.pnl_EditExSpecific.ta_MainSentence.getText());
		run(() -> ui.mnit_OpenEx_actionPerformed(null), f);
		assertEquals("The\ncat\nsat down", ui.pnl_EditExSpecific.ta_MainSentence.getText());
		String text = exportText();
		// Each line is one segment. The export lists them jumbled and then in the sentence's
		// order, separated by "  |  ".
		assertTrue(text, text.contains("  |  sat down  |  cat  |  The  |  "));
		assertTrue(text, text.contains("  |  The  |  cat  |  sat down  |  "));
	}

	@Test(timeout = 60000)
	public void blankLineInTheSentenceDoesNotDuplicateASegment() throws Throwable {
		onEdt(() -> enterMain("a\n\nbig"));
		String text = exportText();
		// The blank line becomes one empty segment, shown as blank space between two bars, rather
		// than a copy of another segment.
		assertTrue(text, text.contains("  |  big  |  a  |    |  "));
	}

	@Test(timeout = 60000)
	public void warnOptionIsKeptForTheNextEditor() throws Throwable {
		JMixUI[] next = new JMixUI[1];
		onEdt(() -> {
			// Each click toggles the box, and a JMixUI built afterwards must show the same state.
			// Toggling twice checks both values, and the extra editors are disposed.
			ui.pnl_EditExSpecific.cb_AltSentenceWarn.doClick();
			next[0] = new JMixUI();
		});
		assertEquals(ui.pnl_EditExSpecific.cb_AltSentenceWarn.isSelected(), next[0].pnl_EditExSpecific.cb_AltSentenceWarn.isSelected());
		onEdt(() -> {
			next[0].dispose();
			ui.pnl_EditExSpecific.cb_AltSentenceWarn.doClick();
			next[0] = new JMixUI();
		});
		assertEquals(ui.pnl_EditExSpecific.cb_AltSentenceWarn.isSelected(), next[0].pnl_EditExSpecific.cb_AltSentenceWarn.isSelected());
		onEdt(() -> next[0].dispose());
	}

	@Test(timeout = 60000)
	public void scrollingTheAlternatesKeepsWhatIsTyped() throws Throwable {
		onEdt(() -> {
			// Four scroll steps move the alternates down the list. The text typed into field 2 is
			// then stored under key alt-sentence-6, and one step back makes the first label read
			// 4.
			for (int i = 0; i < 4; i++) ui.pnl_EditExSpecific.moveItemUp();
			ui.pnl_EditExSpecific.ta_AltSentences[2].setText("cat the sat");
			ui.pnl_EditExSpecific.ta_Sentence_focusLost(null);
			ui.pnl_EditExSpecific.moveItemDn();
		});
		assertEquals("4", ui.pnl_EditExSpecific.lbl_DisplayNums[0].getText());
		assertEquals("cat the sat", ui.jxxSaxModel.getExSaxValue(0, "jmix", "alt-sentence-6", ""));
		// Scrolling and typing alternates adds no second item.
		assertEquals(1, ui.jxxSaxModel.al_ExItems.size());
	}

	@Test(timeout = 60000)
	public void disabledUpArrowDoesNothing() throws Throwable {
		// The text is set without the focus-lost handler. Clicking the disabled up arrow must
		// leave the label, the down arrow and the text unchanged.
		onEdt(() -> ui.pnl_EditExSpecific.ta_MainSentence.setText("The\ncat"));
		click(ui.pnl_EditExSpecific.btn_ItemUpArrow);
		onEdt(() -> {
			assertEquals("1", ui.pnl_EditExSpecific.lbl_DisplayNums[0].getText());
			assertFalse(ui.pnl_EditExSpecific.btn_ItemDnArrow.isEnabled());
			assertEquals("The\ncat", ui.pnl_EditExSpecific.ta_MainSentence.getText());
		});
	}
}
