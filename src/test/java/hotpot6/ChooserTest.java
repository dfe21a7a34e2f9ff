/*
 * Builds HotPotatoes6 choosers and works them as a user would: picture clicks that open editors,
 * window closings, Quit All, the paths dialog and registration. Helpers dispatch events on the
 * event thread; message boxes are answered through run, whose returned text the tests compare.
 * What one step writes is checked by building fresh models or editors afterwards.
 */
package hotpot6;

import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.junit.Test;

/**
 * The chooser's jobs, each with user.home in a temporary folder.
 */
public class ChooserTest extends EditorDialogs {
	HotPotatoes6 chooser;

	/** A click on a potato picture, as the chooser receives it. */
	static void release(JButton btn) throws Exception {
		// A MOUSE_RELEASED event at (5, 5) with click count 1 is sent rather than doClick, as the
		// chooser reacts to the release.
		onEdt(() -> btn.dispatchEvent(new MouseEvent(btn, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 5, 5, 1, false)));
	}

	static void closeWindow(Window w) throws Exception {
		// WINDOW_CLOSING goes through the window's close handling as the title bar close box
		// would, so its window listeners run.
		onEdt(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
	}

	@Test(timeout = 60000)
	public void chooserBuildsWithMenusAndTheInterfaceFontSize() {
		// Prefs are written before the chooser is built, since its constructor is where the sizes
		// 17 and 15 are read.
		HotPotPrefsSaxModel prefs = new HotPotPrefsSaxModel("chooser");
		prefs.putPrefsSaxValue("global", "interface-font-size", "17");
		prefs.putPrefsSaxValue("global", "input-font-size", "15");
		prefs.writeMeToFile();

		chooser = new HotPotatoes6();
		// Exactly three menus, in the order File, Options, Help.
		assertEquals(3, chooser.mnbr_JxxMenuBar.getMenuCount());
		assertSame(chooser.mn_File, chooser.mnbr_JxxMenuBar.getMenu(0));
		assertSame(chooser.mn_Options, chooser.mnbr_JxxMenuBar.getMenu(1));
		assertSame(chooser.mn_Help, chooser.mnbr_JxxMenuBar.getMenu(2));
		assertEquals("Quit All Potatoes", chooser.mnit_Exit_All.getText());
		assertTrue(chooser.mn_Options.isMenuComponent(chooser.mnit_ChoosePaths));
		assertTrue(chooser.mn_Help.isMenuComponent(chooser.mnit_About));
		assertTrue(chooser.mn_Help.isMenuComponent(chooser.mnit_Register));
		// the picture and the six buttons
		assertSame(chooser.getLayeredPane(), chooser.btn_Chooser.getParent());
		assertSame(chooser.getLayeredPane(), chooser.btn_Masher.getParent());
		// interface font from interface-font-size, input font from input-font-size
		assertEquals(17, JxxUI.font_InterfaceStatic.getSize());
		assertEquals(15, JxxUI.font_InputStatic.getSize());
	}

	@Test(timeout = 120000)
	public void editorsOpenedFromTheChooserLeaveItsListWhenClosed() throws Exception {
		chooser = new HotPotatoes6();
		// Parallel arrays: releasing btnA[i] must open an editor of class clsA[i].
		JButton[] btnA = {chooser.btn_JCloze, chooser.btn_JCross, chooser.btn_JMatch, chooser.btn_JMix, chooser.btn_JQuiz};
		Class[] clsA = {JClozeUI.class, JCrossUI.class, JMatchUI.class, JMixUI.class, JQuizUI.class};
		for (int i = 0; i < btnA.length; i++) {
			release(btnA[i]);
			// Each release appends one editor, so after the i-th button the list holds i + 1 and
			// the new one sits at index i.
			assertEquals(i + 1, chooser.v_OpenPotatoes.size());
			JxxUI editor = (JxxUI) chooser.v_OpenPotatoes.get(i);
			assertSame(clsA[i], editor.getClass());
			assertSame(chooser, editor.hotpotChooser);
			assertTrue(editor.isShowing());
		}
		// Closing in reverse order; each close disposes the editor and removes it from
		// v_OpenPotatoes, leaving i entries.
		for (int i = btnA.length - 1; i >= 0; i--) {
			JxxUI editor = (JxxUI) chooser.v_OpenPotatoes.get(i);
			closeWindow(editor);
			assertFalse(editor.isDisplayable());
			assertEquals(i, chooser.v_OpenPotatoes.size());
			assertFalse(chooser.v_OpenPotatoes.contains(editor));
		}
	}

	@Test(timeout = 120000)
	public void quitAllAsksAboutTheOpenEditorWithUnsavedData() throws Exception {
		chooser = new HotPotatoes6();
		release(chooser.btn_JQuiz);
		release(chooser.btn_JMix);
		JQuizUI quiz = (JQuizUI) chooser.v_OpenPotatoes.get(0);
		JMixUI mix = (JMixUI) chooser.v_OpenPotatoes.get(1);
		// Only the quiz is marked unsaved, and its title is made distinct so the warning can be
		// matched to it.
		quiz.jxxSaxModel.setDataUnsaved(true);
		quiz.setTitle("JQuiz:unsaved-quiz");
		// Closing the mix first leaves the quiz as the single open editor.
		closeWindow(mix);
		assertEquals(1, chooser.v_OpenPotatoes.size());

		String str_Msg = run(() -> chooser.mnit_Exit_All_actionPerformed(), JOptionPane.NO_OPTION);
		// "No" keeps the program and the editor running
		assertNotNull(str_Msg);
		assertTrue(str_Msg, str_Msg.contains("JQuiz:unsaved-quiz"));
		assertTrue(quiz.isDisplayable());
		assertEquals(1, chooser.v_OpenPotatoes.size());
	}

	@Test(timeout = 120000)
	public void setPathsSaveStoresTheChosenPathsForTheNextEditor() throws Exception {
		chooser = new HotPotatoes6();
		File f_Source = tmp.newFolder("my-source");
		File f_Config = new File(tmp.getRoot(), "my.cfg");
		// A real config is copied from config/English6.cfg under the working directory so the
		// chosen path names a readable file.
		Files.copy(new File(System.getProperty("user.dir"), "config/English6.cfg").toPath(), f_Config.toPath());
		ChoosePathsUI dlg = new ChoosePathsUI(chooser);
		dlg.tf_PathsSourceFolderDesired.setText(f_Source.getPath());
		dlg.tf_PathsConfigFileDesired.setText(f_Config.getPath());

		// Save answers with the open-potato-to-see-change message, which is clicked away with OK.
		assertEquals(chooser.ifSaxModelNew.getMessageString("msg-open-potato-to-see-change"), run(() -> dlg.btn_ChoosePathsSave.doClick(), JOptionPane.OK_OPTION));

		// A new editor built after Save reads the saved source folder and config path.
		JQuizUI quiz = new JQuizUI();
		assertEquals(f_Source.getPath(), quiz.prefsSaxModel.sourceFolder.getPath());
		assertEquals(f_Config.getPath(), quiz.prefsSaxModel.configFile.getPath());
		// saved to the default file itself, so its pointer is "" (use the default)
		HotPotPrefsSaxModel pointer = new HotPotPrefsSaxModel("chooser", true);
		assertEquals("", pointer.getPrefsSaxValue("global", "prefs-path-file", ""));
	}

	@Test(timeout = 60000)
	public void setPathsOpenedAgainKeepsTheSavedSourceFolder() throws Exception {
		chooser = new HotPotatoes6();
		File f_Source = tmp.newFolder("my-source");
		ChoosePathsUI dlg = new ChoosePathsUI(chooser);
		dlg.tf_PathsSourceFolderDesired.setText(f_Source.getPath());
		run(() -> dlg.btn_ChoosePathsSave.doClick(), JOptionPane.OK_OPTION);

		// A second dialog shows the saved folder as current, and saving it again untouched must
		// not lose it.
		ChoosePathsUI dlg2 = new ChoosePathsUI(chooser);
		assertEquals(f_Source.getPath(), dlg2.tf_PathsSourceFolderCurrent.getText());
		run(() -> dlg2.btn_ChoosePathsSave.doClick(), JOptionPane.OK_OPTION);
		assertEquals(f_Source.getPath(), new JQuizUI().prefsSaxModel.sourceFolder.getPath());
	}

	@Test(timeout = 60000)
	public void registrationRefusesAWrongKey() throws Exception {
		chooser = new HotPotatoes6();
		chooser.regSaxModel.getRegKeyAndNameFromUser();
		chooser.regSaxModel.tf_UserNameToRegister.setText("Test User");
		chooser.regSaxModel.tf_RegKeyToRegister.setText("Key: 12345");

		// A wrong key brings the registration-failed message and leaves the model unregistered.
		assertEquals(chooser.ifSaxModelNew.getMessageString("msg-registration-failed"), run(() -> chooser.regSaxModel.btn_RegisterUserRegister.doClick(), JOptionPane.OK_OPTION));
		assertFalse(chooser.regSaxModel.getIsRegistered());
		// The registration file, read as ISO-8859-1, must not contain the typed name after the
		// refusal.
		assertFalse(new String(Files.readAllBytes(chooser.regSaxModel.hbsRegFile.toPath()), "ISO-8859-1").contains("Test User"));
	}
}
