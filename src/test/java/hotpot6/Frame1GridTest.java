package hotpot6;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JOptionPane;

import org.junit.Test;

/**
 * Frame1 fills a grid with its six words when it starts and prints the best grids it finds.
 */
public class Frame1GridTest extends EditorDialogs {

	@Test(timeout = 60000)
	public void gridFillPlacesEveryWordThatCanCross() throws Exception {
		// System.out is swapped for a buffer so the grid report can be read back; the finally
		// block puts the console back even when run throws or the timeout cuts in.
		PrintStream out_Before = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		String str_Msg;
		try {
			System.setOut(new PrintStream(bytes, true, "UTF-8"));
			str_Msg = run(() -> new Frame1(), JOptionPane.OK_OPTION);
		} finally {
			System.setOut(out_Before);
		}
		// the bundle's two strings
		assertEquals("First test string : Second test string", str_Msg);

		// Decoded with the same charset the capturing PrintStream was given, so non-ASCII output
		// survives.
		String str_Out = bytes.toString("UTF-8");
		// "xxx" shares no letter with the others, so 5 of the 6 is the best
		assertTrue(str_Out, str_Out.contains("best grid so far 5/6"));
		assertFalse(str_Out, str_Out.contains("best grid so far 6/6"));
		// Only the last report matters: it comes from the best grid, and the grid rows follow it.
		String str_Last = str_Out.substring(str_Out.lastIndexOf("unplaced words:"));
		assertTrue(str_Last, str_Last.startsWith("unplaced words: xxx"));

		// the last grid printed: ten rows of ten cells
		String[] strA_Lines = str_Last.split("\\R");
		char[][] grid = new char[10][];
		int int_Row = 0;
		// Starts at 1 to skip the "unplaced words" line; a row is any later line that is exactly
		// 10 characters once its spaces are removed.
		for (int i = 1; i < strA_Lines.length && int_Row < 10; i++) {
			String str_Row = strA_Lines[i].replace(" ", "");
			if (str_Row.length() == 10) {
				grid[int_Row++] = str_Row.toCharArray();
			}
		}
		assertEquals(10, int_Row);
		String[] strA_Placed = {"eeeeefg", "cccde", "bbcd", "ddef", "abc"};
		for (int i = 0; i < strA_Placed.length; i++) {
			assertTrue(strA_Placed[i] + " in" + System.lineSeparator() + str_Last, isInGrid(grid, strA_Placed[i]));
		}
		assertFalse(isInGrid(grid, "x"));
	}

	/** The word across or down, with empty cells (or the edge) at both ends. */
	static boolean isInGrid(char[][] grid, String word) {
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 10; c++) {
				// fits takes (dr, dc), so (0, 1) reads across and (1, 0) reads down.
				if (fits(grid, word, r, c, 0, 1) || fits(grid, word, r, c, 1, 0)) {
					return true;
				}
			}
		}
		return false;
	}

	static boolean fits(char[][] grid, String word, int r, int c, int dr, int dc) {
		for (int i = 0; i < word.length(); i++) {
			int rr = r + i * dr, cc = c + i * dc;
			// Only the far end needs a bounds check: r and c never go below 0 here.
			if (rr > 9 || cc > 9 || grid[rr][cc] != word.charAt(i)) {
				return false;
			}
		}
		// A single letter has no ends to check, so "x" is found in any cell that holds it.
		if (word.length() == 1) {
			return true;
		}
		int rb = r - dr, cb = c - dc, ra = r + word.length() * dr, ca = c + word.length() * dc;
		// A blank or the edge must sit on both sides, so "abc" inside a longer run such as "abcd"
		// does not count as placed.
		boolean b_Before = rb < 0 || cb < 0 || grid[rb][cb] == '.';
		boolean b_After = ra > 9 || ca > 9 || grid[ra][ca] == '.';
		return b_Before && b_After;
	}
}
