/*
 * Checks that clicking the StewTables Print button writes each table row to standard output,
 * including a cell edited just before. The test captures that output in memory and compares it
 * with the expected text.
 */
package hotpot6;

import static org.junit.Assert.*;

import java.awt.BorderLayout;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.Test;

/**
 * StewTables' Print button lists every row of the table, edits included.
 */
public class StewTablesPrintTest {

	@Test(timeout = 30000)
	public void printListsTheRowsWithTheEditedClue() throws Exception {
		StewTables stew = new StewTables();
		JTable table = stew.getTblStew();
		table.setValueAt("A new clue", 1, 2);
		// Finds the button as whatever component StewTables places in the SOUTH region of its
		// BorderLayout, so both casts fail if that layout changes.
		JButton btn_Print = (JButton) ((BorderLayout) stew.getLayout()).getLayoutComponent(BorderLayout.SOUTH);

		PrintStream out_Before = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			System.setOut(new PrintStream(bytes, true, "UTF-8"));
			btn_Print.doClick();
		} finally {
			// Restoring System.out in finally keeps later tests printing normally even if the
			// click throws.
			System.setOut(out_Before);
		}
		String nl = System.lineSeparator();
		// Row 1, column 2 holds the edited clue, and every line ends with " | " and the platform
		// line separator.
		assertEquals("Row 0 ==>  | 1 | Word1 | Clue1 | " + nl
				+ "Row 1 ==>  | 2 | Word2 | A new clue | " + nl
				+ "Row 2 ==>  | 3 | Word3 | Clue3 | " + nl, bytes.toString("UTF-8"));
	}
}
