/*
 * Drives the Change Interface dialog of a JQuizUI editor on the event thread by setting its fields
 * and clicking its Apply and Save buttons, then checks fresh preference or interface models read
 * from the written files. The before method keeps the static interface and input fonts and the
 * look and feel, and the after method puts them back, since the tests change that shared state for
 * later tests.
 */
package hotpot6;

import static org.junit.Assert.assertEquals;

import java.awt.Font;
import java.io.File;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The Change Interface window of a quiz editor: fonts, paths, texts and look and feel applied as
 * its buttons do, then read back from the preferences and interface files written.
 */
public class ChangeInterfaceTest extends EditorDialogs {
	Font font_OldInterface, font_OldInput;
	LookAndFeel lf_Old;
	JQuizUI quiz;
	ChangeInterfaceUI cif;

	@Before
	public void openEditor() throws Exception {
		font_OldInterface = JxxUI.font_InterfaceStatic;
		font_OldInput = JxxUI.font_InputStatic;
		lf_Old = UIManager.getLookAndFeel();
		onEdt(() -> { quiz = new JQuizUI(); cif = quiz.dlg_Interface; });
	}

	@After
	public void restoreLookAndFonts() throws Exception {
		onEdt(() -> UIManager.setLookAndFeel(lf_Old));
		JxxUI.font_InterfaceStatic = font_OldInterface;
		JxxUI.font_InputStatic = font_OldInput;
	}

	@Test(timeout = 60000)
	public void appliedFontIsInPrefsAndOnTheWindow() throws Exception {
		onEdt(() -> {
			cif.newInterfaceFont = new Font("Monospaced", Font.PLAIN, 17);
			cif.btn_InterfaceApplyFonts.doClick();
		});
		// A JCross prefs model, not the quiz's own, reads the global section, so the face and size
		// are seen to reach prefs another editor loads.
		HotPotPrefsSaxModel prefs = new HotPotPrefsSaxModel("jcross");
		assertEquals("Monospaced", prefs.getPrefsSaxValue("global", "interface-font-face", ""));
		assertEquals("17", prefs.getPrefsSaxValue("global", "interface-font-size", ""));
		assertEquals(new Font("Monospaced", Font.PLAIN, 17), quiz.mn_File.getFont());
		assertEquals(new Font("Monospaced", Font.PLAIN, 17), quiz.lbl_ExerciseTitle.getFont());
		// the big question label takes the face in its own size
		assertEquals("Monospaced", quiz.pnl_EditExSpecific.lbl_Question.getFont().getName());
		// 17 was applied, yet this label ends up at 21 while taking the same face.
		assertEquals(21, quiz.pnl_EditExSpecific.lbl_Question.getFont().getSize());
	}

	@Test(timeout = 60000)
	public void appliedPathsAreInEveryPotatosPrefs() throws Exception {
		final File f_Source = tmp.newFolder("src");
		final File f_Config = tmp.newFile("mine.cfg");
		final File f_If = tmp.newFile("mine.xml");
		onEdt(() -> {
			cif.tf_PathsSourceFolderDesired.setText(f_Source.getPath());
			cif.tf_PathsConfigFileDesired.setText(f_Config.getPath());
			cif.tf_PathsInterfaceFileDesired.setText(f_If.getPath());
			cif.btn_InterfaceApplyPaths.doClick();
		});
		assertEquals(f_Source, quiz.prefsSaxModel.sourceFolder);
		assertEquals(f_Source.getPath(), cif.tf_PathsSourceFolderCurrent.getText());
		// A new JCloze model reads all three paths back, so Apply wrote them where other editors
		// find them.
		HotPotPrefsSaxModel prefsCloze = new HotPotPrefsSaxModel("jcloze");
		assertEquals(f_Source, prefsCloze.sourceFolder);
		assertEquals(f_Config, prefsCloze.configFile);
		assertEquals(f_If, prefsCloze.interfaceFileNew);

		onEdt(() -> {
			// Only the source folder and interface file go back to default; the config path is
			// left alone, which the last assert checks.
			cif.btn_PathsSourceFolderUseDefault.doClick();
			cif.btn_PathsInterfaceFileUseDefault.doClick();
			cif.btn_InterfaceApplyPaths.doClick();
		});
		HotPotPrefsSaxModel prefsMix = new HotPotPrefsSaxModel("jmix");
		assertEquals(prefsMix.sourceFolderDefault, prefsMix.sourceFolder);
		assertEquals("", prefsMix.getInterfaceFilePath());
		assertEquals(f_Config, prefsMix.configFile);
	}

	@Test(timeout = 180000)
	public void changedTextsAreSavedAndReadBack() throws Exception {
		final File f_If = new File(tmp.getRoot(), "texts.xml");
		// A two-slot array lets the event-thread block hand back the item names it reads, as a
		// lambda captures only effectively final locals.
		final String[] strA_MenuItem = new String[2];
		onEdt(() -> {
			cif.createNewIFStructureFromWin();
			// a message
			cif.lst_InterfaceTextsSection.setSelectedIndex(4);
			int int_Add = cif.v_NewMessages.indexOf("msg-add");
			cif.lst_InterfaceTextsItems.setSelectedIndex(int_Add);
			cif.tf_InterfaceTextDesired.setText("Add it");
			// Moving the selection on is what stores "Add it" for msg-add; the first assert checks
			// the typed text was kept.
			cif.lst_InterfaceTextsItems.setSelectedIndex(int_Add + 1);
			// a menu item, text and tooltip; leaving the messages refills the lists
			cif.lst_InterfaceTextsSection.setSelectedIndex(3);
			// The item selected after the refill is recorded rather than named in the test, and
			// the asserts look it up.
			strA_MenuItem[0] = (String) cif.lst_InterfaceTextsItems.getSelectedValue();
			cif.tf_InterfaceTextDesired.setText("Fichier");
			cif.tf_InterfaceTooltipDesired.setText("Tout le fichier");
			// Selecting index 1 stores the text and tooltip typed for the item recorded above.
			cif.lst_InterfaceTextsItems.setSelectedIndex(1);
			// the item still selected when Save is pressed
			strA_MenuItem[1] = (String) cif.lst_InterfaceTextsItems.getSelectedValue();
			cif.tf_InterfaceTextDesired.setText("Ouvrir");
			// Save writes to this file, which the asserts then read.
			cif.file_InterfaceForEditing = f_If;
			cif.btn_SaveInterfaceFile.doClick();
		});
		HotPotIfSaxModelNew ifModel = new HotPotIfSaxModelNew(f_If);
		assertEquals("Add it", ifModel.getMessageString("msg-add"));
		// the message shown when the lists were refilled keeps its text
		assertEquals("Apply", ifModel.getMessageString("msg-apply"));
		// Index 0 picks the item's text and 1 its tooltip, as the two asserts on one item show.
		assertEquals("Fichier", ifModel.getMenuString("menubar-shared-main", strA_MenuItem[0], 0, ""));
		assertEquals("Tout le fichier", ifModel.getMenuString("menubar-shared-main", strA_MenuItem[0], 1, ""));
		// Ouvrir was typed without moving the selection, so Save itself must store the selected
		// item's pending edit.
		assertEquals("Ouvrir", ifModel.getMenuString("menubar-shared-main", strA_MenuItem[1], 0, ""));
	}

	@Test(timeout = 60000)
	public void lookAndFeelApplyUsesTheChosenClass() throws Exception {
		onEdt(() -> {
			// Starting from Nimbus each time lets the assert show that Apply replaced the look and
			// feel.
			UIManager.setLookAndFeel(new NimbusLookAndFeel());
			cif.btn_JavaLF.setSelected(true);
			cif.btn_InterfaceApplyLookAndFeel.doClick();
		});
		// The Java button maps to the cross-platform class name, the Mac button below to the
		// system one.
		assertEquals(UIManager.getCrossPlatformLookAndFeelClassName(), UIManager.getLookAndFeel().getClass().getName());
		onEdt(() -> {
			UIManager.setLookAndFeel(new NimbusLookAndFeel());
			cif.btn_MacLF.setSelected(true);
			cif.btn_InterfaceApplyLookAndFeel.doClick();
		});
		assertEquals(UIManager.getSystemLookAndFeelClassName(), UIManager.getLookAndFeel().getClass().getName());
	}
}
