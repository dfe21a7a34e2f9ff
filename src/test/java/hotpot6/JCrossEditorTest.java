/*
 * Tests of the crossword editor. Before each test a JCrossUI is built on the event thread. The
 * tests drive its grid cells, the clue dialog, the menu handlers and the arrow buttons, and check
 * both the panel's cells and the exercise item in the model. A letter is typed by setting a cell's
 * text and then sending the panel a focus-lost event, which is how the model receives it.
 * catAndCar lays a word across and a word down from the top-left cell, and enterClues gives each
 * of them a definition. File tests save into the test folder and then reopen or export, with file
 * and question dialogs answered through run.
 */
package hotpot6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/** The crossword editor's own jobs, driven through JCrossUI as the chooser builds it. */
public class JCrossEditorTest extends EditorDialogs {
	/**
	 * The field is assigned inside the onEdt lambda, because a lambda cannot assign a local
	 * variable.
	 */
	JCrossUI ui;

	@Before public void build() throws Throwable {
		onEdt(() -> ui = new JCrossUI());
	}

	/**
	 * v_Rows holds one raw Vector of cell fields per row, so the cell at (row, col) is reached by
	 * two get calls and a cast.
	 */
	HP6JCrossTextField cell(int row, int col) {
		return (HP6JCrossTextField) ((Vector) ui.pnl_EditExSpecific.v_Rows.get(row)).get(col);
	}

	/** Types into a cell as the user does: the text, then focus leaves the cell. */
	void type(int row, int col, String typed) {
		cell(row, col).setText(typed);
		// Without this focus-lost event the model never sees the typed text.
		ui.pnl_EditExSpecific.focusLost(new FocusEvent(cell(row, col), FocusEvent.FOCUS_LOST));
	}

	String letter(int row, int col) {
		return ui.pnl_EditExSpecific.getStringFromCell(row, col);
	}

	/** word -> definition of every clue in the model */
	TreeMap<String, String> clues() {
		TreeMap<String, String> m = new TreeMap<>();
		for (Object o : ui.jxxSaxModel.jCrossExerciseItem.v_Clues) {
			m.put(((JCrossClueItem) o).getWord(), ((JCrossClueItem) o).getDefn());
		}
		return m;
	}

	/**
	 * The result is CAT across row 0 and C, A, R down column 0. Cell (2,0) is given "xr" and is
	 * later read back as "R".
	 */
	void catAndCar() {
		type(0, 0, "c");
		type(0, 1, "a");
		type(0, 2, "t");
		type(1, 0, "a");
		type(2, 0, "xr");
	}

	void enterClues() {
		JCrossMoreUI more = new JCrossMoreUI(ui, true);
		// Column 2 of each table holds the definition. Row 0 is the only word in each direction,
		// and closing the dialog carries both definitions to the model.
		more.tm_DefnAcross.setValueAt("A small pet", 0, 2);
		more.tm_DefnDown.setValueAt("You drive it", 0, 2);
		more.doJCrossMoreClose();
	}

	@Test(timeout = 60000)
	public void gridWithCluesIsSavedAndReopened() throws Throwable {
		File f = new File(tmp.getRoot(), "pets.jcw");
		onEdt(() -> {
			catAndCar();
			enterClues();
			// dataFile is set directly, so Save writes to that file without a chooser. New then
			// empties the grid before the file is reopened.
			ui.jxxSaxModel.dataFile = f;
			ui.mnit_SaveEx_actionPerformed(null);
			ui.mnit_NewEx_actionPerformed(null);
		});
		assertEquals("", letter(0, 0).trim());
		run(() -> ui.mnit_OpenEx_actionPerformed(null), f);
		assertEquals("CAT", letter(0, 0) + letter(0, 1) + letter(0, 2));
		assertEquals("R", letter(2, 0));
		// The TreeMap orders the clues by word, so the expected string does not depend on the
		// order of the model's clue vector.
		assertEquals("{CAR=You drive it, CAT=A small pet}", clues().toString());
	}

	@Test(timeout = 60000)
	public void clueWithAmpersandAndTagIsSavedAndReopened() throws Throwable {
		File f = new File(tmp.getRoot(), "marks.jcw");
		onEdt(() -> {
			catAndCar();
			JCrossMoreUI more = new JCrossMoreUI(ui, true);
			more.tm_DefnAcross.setValueAt("Tom & <i>Jerry</i>", 0, 2);
			more.doJCrossMoreClose();
			ui.jxxSaxModel.dataFile = f;
			ui.mnit_SaveEx_actionPerformed(null);
		});
		// unescaped, the file no longer parses and reopening shows an error
		assertFalse(new String(Files.readAllBytes(f.toPath()), "US-ASCII").contains("Tom & "));
		onEdt(() -> {
			ui.jxxSaxModel = new JCrossSaxModel(ui, f);
			assertTrue(ui.doOpenDataRequest(ui.jxxSaxModel, ui.configSaxModel));
		});
		assertEquals("Tom & <i>Jerry</i>", clues().get("CAT"));
	}

	@Test(timeout = 60000)
	public void cluesStillBeingTypedAreKeptOnClose() throws Throwable {
		onEdt(() -> {
			catAndCar();
			JCrossMoreUI more = new JCrossMoreUI(ui, true);
			// editCellAt starts a cell editor, and text is typed into it without being committed.
			// The close method must keep it anyway.
			more.tbl_DefnAcross.editCellAt(0, 2);
			((JTextField) more.tbl_DefnAcross.getEditorComponent()).setText("A small pet");
			more.tbl_DefnDown.editCellAt(0, 2);
			((JTextField) more.tbl_DefnDown.getEditorComponent()).setText("You drive it");
			more.doJCrossMoreClose();
		});
		assertEquals("{CAR=You drive it, CAT=A small pet}", clues().toString());
	}

	@Test(timeout = 60000)
	public void clueEditMarksDataUnsaved() throws Throwable {
		onEdt(() -> {
			catAndCar();
			ui.jxxSaxModel.dataFile = new File(tmp.getRoot(), "pets.jcw");
			ui.mnit_SaveEx_actionPerformed(null);
			assertFalse(ui.jxxSaxModel.isDataUnsaved());
			// Saving clears the unsaved flag, and the clue entry sets it again.
			enterClues();
			assertTrue(ui.jxxSaxModel.isDataUnsaved());
		});
	}

	@Test(timeout = 60000)
	public void arrowKeysMoveFocusAndWrap() throws Throwable {
		onEdt(() -> ui.setVisible(true));
		onEdt(() -> cell(0, 0).requestFocusInWindow());
		awaitFocus(cell(0, 0));
		// Left from column 0 wraps to column 7 of the same row in the default grid. Down then
		// moves to row 1 of that column.
		onEdt(() -> cell(0, 0).dispatchEvent(new KeyEvent(cell(0, 0), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED)));
		awaitFocus(cell(0, 7));
		onEdt(() -> cell(0, 7).dispatchEvent(new KeyEvent(cell(0, 7), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED)));
		awaitFocus(cell(1, 7));
	}

	/**
	 * The wait is bounded only by the test's timeout.
	 */
	void awaitFocus(HP6JCrossTextField c) throws InterruptedException {
		while (!c.isFocusOwner()) Thread.sleep(20);
	}

	@Test(timeout = 60000)
	public void arrowButtonsMoveAllLetters() throws Throwable {
		onEdt(() -> {
			type(1, 1, "q");
			// Right and then down move every letter one cell, so Q goes from (1,1) to (2,2). Left
			// and up bring it back. The model shows an empty cell as a space, while the panel
			// shows an empty string.
			ui.pnl_EditExSpecific.btn_JCrossCharsRight.doClick();
			ui.pnl_EditExSpecific.btn_JCrossCharsDown.doClick();
			assertEquals("Q", letter(2, 2));
			ui.pnl_EditExSpecific.btn_JCrossCharsLeft.doClick();
			ui.pnl_EditExSpecific.btn_JCrossCharsUp.doClick();
			assertEquals("Q", letter(1, 1));
			assertEquals("Q", ui.jxxSaxModel.jCrossExerciseItem.getOneLetter(1, 1));
			assertEquals(" ", ui.jxxSaxModel.jCrossExerciseItem.getOneLetter(2, 1));
			type(1, 0, "z");
		});
		// a letter on the edge would be lost: declining keeps the grid as it is
		run(() -> ui.pnl_EditExSpecific.btn_JCrossCharsLeft.doClick(), JOptionPane.NO_OPTION);
		assertEquals("Z", letter(1, 0));
		assertEquals("Q", letter(1, 1));
	}

	@Test(timeout = 60000)
	public void resizeGridKeepsLetters() throws Throwable {
		onEdt(this::catAndCar);
		// The string "10" answers the size prompt. The new far corner (9,9) starts empty and takes
		// a letter.
		run(() -> ui.mnit_ResizeGrid_actionPerformed(), "10");
		assertEquals(10, ui.jxxSaxModel.jCrossExerciseItem.int_MaxRowCol);
		assertEquals("", letter(9, 9));
		onEdt(() -> type(9, 9, "e"));
		assertEquals("E", ui.jxxSaxModel.jCrossExerciseItem.getOneLetter(9, 9));
		// shrinking past a letter asks first
		run(() -> ui.mnit_ResizeGrid_actionPerformed(), "3", JOptionPane.YES_OPTION);
		assertEquals(3, ui.pnl_EditExSpecific.maxRowCol);
		assertEquals(3, ui.jxxSaxModel.jCrossExerciseItem.v_Rows.size());
		assertEquals("CAT", letter(0, 0) + letter(0, 1) + letter(0, 2));
		assertEquals("R", ui.jxxSaxModel.jCrossExerciseItem.getOneLetter(2, 0));
	}

	@Test(timeout = 30000)
	public void shrinkingAfterNewDoesNotWarnForEmptyCells() throws Throwable {
		onEdt(() -> {
			ui.mnit_NewEx_actionPerformed(null);
			catAndCar();
		});
		// a warning here would be a dialog with no answer, and the test would time out
		run(() -> ui.mnit_ResizeGrid_actionPerformed(), "4");
		assertEquals(4, ui.pnl_EditExSpecific.maxRowCol);
	}

	@Test(timeout = 60000)
	public void autoGridIsRefusedWhenUnregistered() throws Throwable {
		// The OK answer closes the refusal, and the auto-grid dialog must not be showing
		// afterwards.
		run(() -> ui.mnit_AutoGrid_actionPerformed(), JOptionPane.OK_OPTION);
		assertFalse(ui.dlg_JCrossAutoGridUI.isShowing());
	}

	@Test(timeout = 60000)
	public void printPageIsExported() throws Throwable {
		File page = new File(tmp.getRoot(), "pets.htm");
		onEdt(() -> {
			catAndCar();
			enterClues();
		});
		// The File answers the save chooser, and "Cancel" answers the dialog that follows it. The
		// page is read as ISO-8859-1, and the loop marker must have been replaced by the clues.
		run(() -> ui.mnit_CreateV6PageText_actionPerformed(null), page, "Cancel");
		String html = new String(Files.readAllBytes(page.toPath()), "ISO-8859-1");
		assertTrue(html, html.contains("A small pet") && html.contains("You drive it"));
		assertFalse(html, html.contains("[StartCluesAcrossLoop]"));
	}

	@Test(timeout = 60000)
	public void emptyGridGivesAPage() throws Throwable {
		File page = new File(tmp.getRoot(), "empty.htm");
		run(() -> ui.mnit_CreateV6PageText_actionPerformed(null), page, "Cancel");
		assertTrue(page.exists());
	}
}
