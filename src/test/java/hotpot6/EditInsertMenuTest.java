/*
 * Tests the Edit menu (cut, copy, paste, delete, select all) and the Insert dialogs (image, link,
 * table, media object) of the editors, each acting on the field that last gained focus. focus()
 * sets a field's text and selection, then fires focusGained to its listeners by hand, so the
 * editor takes that field as its target without real keyboard focus. Plain menu actions run inside
 * onEdt; the Insert items open modal dialogs, so they go through run(), which answers each dialog
 * in order with a Consumer made by fill(), a File or an option. Afterwards the test checks the
 * field text, the clipboard, or the page written to disk.
 */
package hotpot6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.nio.file.Files;
import java.util.function.Consumer;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/** The Edit and Insert menus of the five editors, acting on the last text field that had the focus. */
public class EditInsertMenuTest extends EditorDialogs {
	/**
	 * Lambdas cannot assign local variables, so the editor is kept in this field, and one-element
	 * arrays hold the concrete editor type for the same reason.
	 */
	JxxUI ui;

	/** The field gains the focus (its listeners hear it), with the given text and selection. */
	static void focus(JTextComponent field, String text, int selStart, int selEnd) {
		// setText comes first because it moves the caret; the selection set after it is what the
		// menu actions work on.
		field.setText(text);
		field.select(selStart, selEnd);
		// Each focus listener is called with a synthetic FOCUS_GAINED event, so the editor records
		// this field even though the window never has focus.
		for (FocusListener l : field.getFocusListeners()) l.focusGained(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
	}

	static String clipboard() throws Exception {
		// getData throws if the system clipboard holds no string flavour, so the tests always put
		// text there first.
		return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
	}

	/** A dialog answer that fills in the program's dialog on the event thread. */
	static Consumer<Dialog> fill(Consumer<Dialog> c) {
		// Returns its argument unchanged; it only fixes the lambda's type as Consumer<Dialog>,
		// which run's answer step tests for with instanceof.
		return c;
	}

	@Test(timeout = 60000)
	public void cutInTheQuizQuestion() throws Throwable {
		JQuizUI[] q = new JQuizUI[1];
		onEdt(() -> ui = q[0] = new JQuizUI());
		onEdt(() -> {
			// Selecting 0 to 6 covers "hello ", so after the cut the field keeps "world" and the
			// clipboard holds "hello ".
			focus(q[0].pnl_EditExSpecific.ta_Question, "hello world", 0, 6);
			ui.mnit_Cut.doClick();
		});
		assertEquals("world", q[0].pnl_EditExSpecific.ta_Question.getText());
		assertEquals("hello ", clipboard());
	}

	@Test(timeout = 60000)
	public void copyInTheClozeText() throws Throwable {
		JClozeUI[] c = new JClozeUI[1];
		onEdt(() -> ui = c[0] = new JClozeUI());
		onEdt(() -> {
			// Selecting 4 to 7 of "the gap text" covers "gap"; a copy must leave the field
			// unchanged.
			focus(c[0].pnl_EditExSpecific.tp_JClozeExerciseText, "the gap text", 4, 7);
			ui.btn_EditCopy.doClick();
		});
		assertEquals("gap", clipboard());
		assertEquals("the gap text", c[0].pnl_EditExSpecific.tp_JClozeExerciseText.getText());
	}

	@Test(timeout = 60000)
	public void pasteInTheCrosswordTitle() throws Throwable {
		onEdt(() -> ui = new JCrossUI());
		onEdt(() -> {
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("Pets"), null);
			// The caret sits at 7, the end of "Title: ", so the pasted "Pets" is appended.
			focus(ui.ta_ExerciseTitle, "Title: ", 7, 7);
			ui.mnit_Paste.doClick();
		});
		assertEquals("Title: Pets", ui.ta_ExerciseTitle.getText());
	}

	@Test(timeout = 60000)
	public void deleteInAMatchingItem() throws Throwable {
		JMatchUI[] m = new JMatchUI[1];
		onEdt(() -> ui = m[0] = new JMatchUI());
		onEdt(() -> {
			// Selecting 0 to 5 covers "left ", so after the delete "item" remains.
			focus(m[0].pnl_EditExSpecific.ta_Lefts[0], "left item", 0, 5);
			ui.btn_EditDelete.doClick();
		});
		assertEquals("item", m[0].pnl_EditExSpecific.ta_Lefts[0].getText());
	}

	@Test(timeout = 60000)
	public void selectAllInTheMainSentence() throws Throwable {
		JMixUI[] x = new JMixUI[1];
		onEdt(() -> ui = x[0] = new JMixUI());
		onEdt(() -> {
			// The caret is inside the text with nothing selected; Select All must still cover both
			// lines, including the newline.
			focus(x[0].pnl_EditExSpecific.ta_MainSentence, "The\ncat", 1, 1);
			ui.mnit_SelectAll.doClick();
		});
		assertEquals("The\ncat", x[0].pnl_EditExSpecific.ta_MainSentence.getSelectedText());
	}

	@Test(timeout = 60000)
	public void imageWithRelativePathIsInsertedAndReachesThePage() throws Throwable {
		JMatchUI[] m = new JMatchUI[1];
		File folder = tmp.newFolder("ex");
		// The image lies in img/ under the exercise folder, so its path relative to the exercise
		// is "img/dog.png".
		File image = new File(tmp.newFolder("ex", "img"), "dog.png");
		image.createNewFile();
		File page = new File(folder, "animals.htm");
		onEdt(() -> {
			ui = m[0] = new JMatchUI();
			focus(m[0].pnl_EditExSpecific.ta_Lefts[0], "abcd", 2, 2);
		});
		// an unsaved (default) data file gives no base for a relative path: the user is asked to save first
		run(() -> ui.mnit_InsertImage.doClick(), JOptionPane.OK_OPTION);
		onEdt(() -> {
			m[0].jxxSaxModel.dataFile = new File(folder, "animals.jmt");
			// Saving under ex/ gives the data file a folder, which later inserts use as the base
			// for relative paths.
			ui.mnit_SaveEx_actionPerformed(null);
		});
		run(() -> ui.mnit_InsertImage.doClick(), fill(d -> {
			InsertImageUI dlg = (InsertImageUI) d;
			dlg.tf_InsertImageAlt.setText("a dog");
			dlg.tf_InsertImageWidth.setText("40");
			dlg.tf_InsertImageHeight.setText("30");
			((HP6ComboBox) dlg.pnl_InsertImageAlignment.getComponent(2)).setSelectedIndex(1);
			// The path button opens a modal file chooser, so both clicks are queued to run after
			// this Consumer returns; run() then answers the chooser with the image file, and OK is
			// clicked once the chooser closes.
			SwingUtilities.invokeLater(() -> {
				dlg.btn_InsertImagePath.doClick();
				dlg.btn_InsertImageOK.doClick();
			});
		}), image);
		// The tag is placed at caret 2, between "ab" and "cd".
		assertEquals("ab<img src=\"img/dog.png\" alt=\"a dog\" title=\"\" width=\"40\" height=\"30\" style=\"float:left;\" >cd",
			m[0].pnl_EditExSpecific.ta_Lefts[0].getText());
		onEdt(() -> {
			m[0].pnl_EditExSpecific.ta_Rights[0].setText("woof");
			// A right item is paired with the left one and the focus handler is called by hand, so
			// the item is part of the exercise when the page is made.
			m[0].pnl_EditExSpecific.ta_LeftRight_focusLost();
		});
		// The page file answers the save chooser, and "Cancel" answers the option pane that
		// follows it.
		run(() -> ui.mnit_CreateV6Page.doClick(), page, "Cancel");
		String html = new String(Files.readAllBytes(page.toPath()), "ISO-8859-1");
		assertTrue(html, html.contains("<img src=\"img/dog.png\" alt=\"a dog\""));
	}

	@Test(timeout = 60000)
	public void alignedImageGetsOneStyle() throws Throwable {
		onEdt(() -> {
			ui = new JMatchUI();
			InsertImageUI dlg = new InsertImageUI(ui, true);
			((HP6ComboBox) dlg.pnl_InsertImageAlignment.getComponent(2)).setSelectedIndex(2);
			String centre = dlg.getHTMLForImage();
			// The first and last index of "style=" match only if the attribute occurs once; with
			// the centre option (index 2), the float:center property must not appear.
			assertEquals(centre, centre.indexOf("style="), centre.lastIndexOf("style="));
			assertFalse(centre, centre.contains("float:center"));
			dlg.dispose();
		});
	}

	@Test(timeout = 60000)
	public void linkOpeningANewWindowReplacesTheSelection() throws Throwable {
		JQuizUI[] q = new JQuizUI[1];
		onEdt(() -> {
			ui = q[0] = new JQuizUI();
			q[0].jxxSaxModel.dataFile = new File(tmp.getRoot(), "quiz.jqz");
			ui.mnit_SaveEx_actionPerformed(null);
			// Selecting 4 to 8 covers "here", which the dialog is expected to offer as the link
			// text.
			focus(q[0].pnl_EditExSpecific.ta_Answers[0], "see here now", 4, 8);
		});
		String[] linkText = new String[1];
		run(() -> ui.mnit_InsertLink.doClick(), fill(d -> {
			InsertLinkUI dlg = (InsertLinkUI) d;
			linkText[0] = dlg.tf_InsertLinkText.getText();
			dlg.tf_InsertLinkPath.setText("notes.htm");
			dlg.cb_InsertLinkNewWindow.setSelected(true);
			dlg.btn_InsertLinkOK.doClick();
		}));
		assertEquals("here", linkText[0]);
		// With New Window ticked, the link gets an onclick that calls window.open and no href, and
		// it replaces the selected word in place.
		assertEquals("see <a style=\"cursor: pointer; text-decoration: underline; \" onclick=\"window.open('notes.htm'); return false;\">here</a> now",
			q[0].pnl_EditExSpecific.ta_Answers[0].getText());
	}

	@Test(timeout = 60000)
	public void tableIsInsertedAtTheCaret() throws Throwable {
		onEdt(() -> {
			ui = new JCrossUI();
			// The caret at 1 splits "ab", so the table lands between "a" and the "\nb" after it.
			focus(ui.ta_ExerciseTitle, "ab", 1, 1);
		});
		run(() -> ui.mnit_InsertTable.doClick(), fill(d -> {
			InsertTableUI dlg = (InsertTableUI) d;
			dlg.tf_InsertTableRows.setText("2");
			dlg.tf_InsertTableCols.setText("3");
			dlg.tf_InsertTableBorder.setText("1");
			dlg.btn_InsertTableOK.doClick();
		}));
		String text = ui.ta_ExerciseTitle.getText();
		assertTrue(text, text.startsWith("a<table border=\"1\" cellpadding=\"2\" cellspacing=\"2\" width=\"100%\" ><tbody>"));
		assertTrue(text, text.endsWith("</tbody></table>\nb"));
		// A limit of -1 makes split keep trailing empty pieces, so the number of pieces minus one
		// is the count: 2 rows and 2 × 3 = 6 empty cells.
		assertEquals(text, 2, text.split("<tr>", -1).length - 1);
		assertEquals(text, 6, text.split("<td></td>", -1).length - 1);
	}

	@Test(timeout = 60000)
	public void mediaObjectWithPlainLinkIsInserted() throws Throwable {
		JMixUI[] x = new JMixUI[1];
		onEdt(() -> {
			ui = x[0] = new JMixUI();
			// An empty field with the caret at 0 leaves the object as the whole text.
			focus(x[0].pnl_EditExSpecific.ta_MainSentence, "", 0, 0);
		});
		run(() -> ui.mnit_InsertObject.doClick(), fill(d -> {
			InsertObjectUI dlg = (InsertObjectUI) d;
			dlg.tf_InsertObjectPath.setText("clip.mp3");
			dlg.tf_InsertObjectWidth.setText("200");
			dlg.tf_InsertObjectHeight.setText("20");
			((HP6ComboBox) dlg.pnl_InsertObjectPlayer1.getComponent(2)).setSelectedIndex(2);
			((HP6ComboBox) dlg.pnl_InsertObjectPlayer2.getComponent(2)).setSelectedIndex(0);
			((HP6ComboBox) dlg.pnl_InsertObjectPlayer3.getComponent(2)).setSelectedIndex(0);
			((HP6ComboBox) dlg.pnl_InsertObjectPlayer4.getComponent(2)).setSelectedIndex(0);
			// With a plain link ticked, the expected text ends with a link to the same file,
			// reading "listen", inside the object element.
			dlg.cb_InsertObjectPlainLink.setSelected(true);
			dlg.tf_InsertObjectPlainLink.setText("listen");
			dlg.btn_InsertObjectOK.doClick();
		}));
		String text = x[0].pnl_EditExSpecific.ta_MainSentence.getText();
		assertTrue(text, text.startsWith("<object classid=\"clsid:02bf25d5-8c17-4b23-bc80-d3488abddc6b\" width=\"200\" height=\"20\"> "
			+ "<param name=\"src\" value=\"clip.mp3\" />"));
		assertTrue(text, text.endsWith("<a href=\"clip.mp3\" alt=\"clip.mp3\">listen</a></object>"));
	}
}
