/*
 * Tests of the matching editor. Before each test a JMatchUI is built on the event thread. Pairs
 * are typed into the visible rows, and the model's items are checked as "left=right" strings after
 * save and open, the item menu commands, shuffle, switching columns, appending another file and
 * text export. Row i of the panel takes pair i, and the focus-lost handler runs after each row so
 * the model takes it. Commands that ask for item numbers are answered through run with strings in
 * the order the questions come.
 */
package hotpot6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JOptionPane;

import org.junit.Before;
import org.junit.Test;

/** The matching editor's own jobs, driven through JMatchUI as the chooser builds it. */
public class JMatchEditorTest extends EditorDialogs {
	JMatchUI ui;

	@Before public void build() throws Throwable {
		onEdt(() -> ui = new JMatchUI());
	}

	/** Types the pairs into the visible rows, as the user does: each area then loses the focus. */
	void enter(String... leftRight) {
		// Values are read in pairs, so an odd last value is ignored.
		for (int i = 0; i < leftRight.length / 2; i++) {
			ui.pnl_EditExSpecific.ta_Lefts[i].setText(leftRight[2 * i]);
			ui.pnl_EditExSpecific.ta_Rights[i].setText(leftRight[2 * i + 1]);
			ui.pnl_EditExSpecific.ta_LeftRight_focusLost();
		}
	}

	/** "left=right" of every item in the model */
	List<String> pairs() {
		List<String> l = new ArrayList<>();
		for (Object o : ui.jxxSaxModel.al_ExItems) {
			l.add(((JMatchExItem) o).leftText + "=" + ((JMatchExItem) o).rightText);
		}
		return l;
	}

	/**
	 * dataFile is set first, so Save writes without a chooser. Tests call this on the event
	 * thread.
	 */
	File save(String name) {
		File f = new File(tmp.getRoot(), name);
		ui.jxxSaxModel.dataFile = f;
		ui.mnit_SaveEx_actionPerformed(null);
		return f;
	}

	@Test(timeout = 60000)
	public void pairsFixAndDefaultAreSavedAndReopened() throws Throwable {
		// A one-element array carries the saved file out of the lambda.
		File[] f = new File[1];
		onEdt(() -> {
			enter("dog", "woof", "cat", "miaow");
			// Only the second pair's fix box is ticked. After reopening, box 0 is clear and box 1
			// is set.
			ui.pnl_EditExSpecific.cb_Fixes[1].doClick();
			ui.pnl_EditExSpecific.ta_RightDefault.setText("choose");
			ui.pnl_EditExSpecific.ta_LeftRight_focusLost();
			f[0] = save("animals.jmt");
			ui.mnit_NewEx_actionPerformed(null);
		});
		assertEquals("", ui.pnl_EditExSpecific.ta_Lefts[0].getText());
		run(() -> ui.mnit_OpenEx_actionPerformed(null), f[0]);
		assertEquals("cat", ui.pnl_EditExSpecific.ta_Lefts[1].getText());
		assertEquals("miaow", ui.pnl_EditExSpecific.ta_Rights[1].getText());
		assertFalse(ui.pnl_EditExSpecific.cb_Fixes[0].isSelected());
		assertTrue(ui.pnl_EditExSpecific.cb_Fixes[1].isSelected());
		assertEquals("choose", ui.pnl_EditExSpecific.ta_RightDefault.getText());
	}

	@Test(timeout = 60000)
	public void untouchedDefaultRightTextIsSavedAsTheModels() throws Throwable {
		onEdt(() -> {
			enter("dog", "woof");
			save("default.jmt");
		});
		// The default right-hand text was never edited, so the model's "???" is what gets saved.
		assertEquals("???", ((JMatchSaxModel) ui.jxxSaxModel).getRightDefaultText());
	}

	@Test(timeout = 60000)
	public void unregisteredUserCannotScrollPastFivePairs() throws Throwable {
		onEdt(() -> enter("a", "1", "b", "2", "c", "3", "d", "4", "e", "5"));
		// With five pairs entered, the next scroll is refused for an unregistered user, and OK
		// closes that notice. The view stays at item 0 and no sixth item is added.
		run(() -> ui.pnl_EditExSpecific.moveItemUp(), JOptionPane.OK_OPTION);
		assertEquals(0, ui.getFirstDisplayIndex());
		assertEquals(5, ui.jxxSaxModel.al_ExItems.size());
	}

	@Test(timeout = 60000)
	public void deleteInsertAndMoveItems() throws Throwable {
		onEdt(() -> enter("a", "1", "b", "2", "c", "3", "d", "4", "e", "5"));
		// Deleting item "2" (counted from 1) removes b=2, and an empty "=" item is appended.
		// Inserting at "1" adds an empty item at the front. Moving item 2 (a=1) to 4 then gives
		// [=, c=3, d=4, a=1, e=5, =].
		run(() -> ui.mnit_DeleteItem.doClick(), "2");
		assertEquals("[a=1, c=3, d=4, e=5, =]", pairs().toString());
		run(() -> ui.mnit_InsertItem.doClick(), "1");
		assertEquals("[=, a=1, c=3, d=4, e=5, =]", pairs().toString());
		run(() -> ui.mnit_MoveItem.doClick(), "2", "4");
		assertEquals("[=, c=3, d=4, a=1, e=5, =]", pairs().toString());
		// The first visible row shows "c", so the rows follow the reordered model.
		assertEquals("c", ui.pnl_EditExSpecific.ta_Lefts[1].getText());
		// a number past the end is refused
		run(() -> ui.mnit_DeleteItem.doClick(), "9", JOptionPane.OK_OPTION);
		assertEquals(6, ui.jxxSaxModel.al_ExItems.size());
	}

	@Test(timeout = 60000)
	public void shuffleAndSwitchColumnsKeepThePairs() throws Throwable {
		onEdt(() -> {
			enter("a", "1", "b", "2", "c", "3", "d", "4", "e", "5");
			ui.mnit_ShuffleItems.doClick();
		});
		// Shuffling changes the order, so the pairs are compared as a sorted set.
		assertEquals("[a=1, b=2, c=3, d=4, e=5]", new TreeSet<>(pairs()).toString());
		onEdt(() -> ui.mnit_SwitchColumns.doClick());
		assertEquals("[1=a, 2=b, 3=c, 4=d, 5=e]", new TreeSet<>(pairs()).toString());
		// Every left text here is one character long, so substring(2) gives the first item's right
		// text, which the first visible right area must show.
		assertEquals(ui.pnl_EditExSpecific.ta_Rights[0].getText(), pairs().get(0).substring(2));
	}

	@Test(timeout = 60000)
	public void appendAddsTheItemsOfAnotherFile() throws Throwable {
		File[] f = new File[1];
		onEdt(() -> {
			enter("x", "9");
			f[0] = save("other.jmt");
			ui.mnit_NewEx_actionPerformed(null);
			enter("a", "1");
		});
		run(() -> ui.mnit_AppendExercise.doClick(), f[0]);
		// The appended file's item x=9 follows a=1, and empty items come after it.
		assertEquals("[a=1, x=9, =, =, =, =]", pairs().toString());
		assertEquals("x", ui.pnl_EditExSpecific.ta_Lefts[1].getText());
	}

	@Test(timeout = 60000)
	public void textFileIsExported() throws Throwable {
		File out = new File(tmp.getRoot(), "animals.txt");
		onEdt(() -> enter("dog", "woof", "cat", "miaow"));
		run(() -> ui.mnit_CreateV6PageText.doClick(), out);
		String text = new String(Files.readAllBytes(out.toPath()));
		// The left text and the right text of a pair are separated by three tabs.
		assertTrue(text, text.contains("Values in Left Column:") && text.contains("dog\t\t\twoof"));
	}
}
