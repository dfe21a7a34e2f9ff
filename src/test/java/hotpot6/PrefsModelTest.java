/*
 * Checks HotPotPrefsSaxModel, the preferences object built for a named editor such as "jquiz",
 * "jmix" or "chooser", and the registration check in HbsRegSaxModel. Values are set with
 * putPrefsSaxValue by section and key and written with writeMeToFile. A model built afterwards
 * reads them back, so each round trip uses two instances. One test follows a pointer file from the
 * default location to a preferences file kept elsewhere.
 */
package hotpot6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/**
 * Preferences file: first run, round trip, the pointer to another file, and the lookup rules the
 * windows rest on; the registration check at start-up.
 */
public class PrefsModelTest extends EditorDialogs {

	@Test
	public void firstRunCreatesFileAndValuesRoundTrip() {
		// On first run the file is written at once, with five recent-file slots and the default
		// source folder and config file.
		HotPotPrefsSaxModel prefs = new HotPotPrefsSaxModel("jquiz");
		assertTrue(prefs.hotpotPrefsFile.exists());
		assertEquals(5, prefs.v_RecentDataFiles.size());
		assertEquals(prefs.sourceFolderDefault, prefs.sourceFolder);
		assertEquals(prefs.configFileDefault, prefs.configFile);
		assertEquals("", prefs.getInterfaceFilePath());

		// The path mixes spaces, &, angle brackets, a quote and accented letters, so writing and
		// reading must keep them as plain text.
		String str_Recent = "/tmp/a b & <c> \u00e9t\u00e9 'x'.jqz";
		// "specific" in a jquiz model is the jquiz section, as the read with "jquiz" below shows.
		prefs.putPrefsSaxValue("specific", "recent-data-file-1", str_Recent);
		prefs.putPrefsSaxValue("global", "interface-font-face", "Monospaced");
		prefs.putPrefsSaxBoolean("jquiz", "user-interface-beginner", false);
		prefs.putPrefsSaxValue("specific", "source-folder", "/tmp/my source");
		assertTrue(prefs.writeMeToFile());

		HotPotPrefsSaxModel prefsAgain = new HotPotPrefsSaxModel("jquiz");
		assertEquals(str_Recent, prefsAgain.getPrefsSaxValue("jquiz", "recent-data-file-1", ""));
		assertEquals(new File(str_Recent), prefsAgain.v_RecentDataFiles.get(0));
		assertEquals("Monospaced", prefsAgain.getPrefsSaxValue("global", "interface-font-face", "Serif"));
		// The font size was never set, yet the first-run file supplies 12, so the default of 99 is
		// not used.
		assertEquals("12", prefsAgain.getPrefsSaxValue("global", "interface-font-size", "99"));
		// The default "1" would read as true, so false proves that the stored value was read.
		assertFalse(prefsAgain.getPrefsSaxBoolean("jquiz", "user-interface-beginner", "1"));
		assertEquals(new File("/tmp/my source"), prefsAgain.sourceFolder);
		// another potato keeps its own section
		assertEquals(new HotPotPrefsSaxModel("jmix").sourceFolderDefault, new HotPotPrefsSaxModel("jmix").sourceFolder);
	}

	@Test
	public void lookupRules() {
		HotPotPrefsSaxModel prefs = new HotPotPrefsSaxModel("chooser");
		// the chooser's Masher button asks with a null default
		assertEquals("", prefs.getPrefsSaxValue("masher", "file-location", null));
		assertEquals("def", prefs.getPrefsSaxValue("global", "no-such-key", "def"));
		// a stored empty value gives the default
		assertEquals("def", prefs.getPrefsSaxValue("specific", "recent-exercise-folder", "def"));
		// the chooser's "specific" is one of the potato sections, all of which ChoosePathsUI writes
		prefs.ht_PrefsJCloze.put("config-file", "/tmp/x.cfg");
		assertEquals("/tmp/x.cfg", prefs.getPrefsSaxValue("specific", "config-file", ""));
		// Sections stay apart by editor: a jmix "specific" write reads back as jmix but not as
		// jquiz.
		HotPotPrefsSaxModel prefsMix = new HotPotPrefsSaxModel("jmix");
		prefsMix.putPrefsSaxValue("specific", "recent-data-folder", "/tmp/d/");
		assertEquals("/tmp/d/", prefsMix.getPrefsSaxValue("jmix", "recent-data-folder", ""));
		assertEquals("", prefsMix.getPrefsSaxValue("jquiz", "recent-data-folder", ""));
	}

	/**
	 * The chooser writes its settings to another file and leaves at the default location a pointer
	 * holding only prefs-path-file; a model built later for jcross follows the pointer.
	 */
	@Test
	public void pointerLeadsToOtherPrefsFile() throws Exception {
		// what ChoosePathsUI.doSavePaths does
		HotPotPrefsSaxModel prefs = new HotPotPrefsSaxModel("chooser");
		File f_Other = new File(tmp.newFolder("elsewhere"), "other.xml");
		prefs.putPrefsSaxValue("global", "prefs-path-file", f_Other.getPath());
		prefs.putPrefsSaxValue("jcross", "interface-file", "/tmp/mine.xml");
		// Moving both the file and its folder makes writeMeToFile write the other file instead of
		// the default one.
		prefs.hotpotPrefsFile = f_Other;
		prefs.hotpot6PrefsPath = f_Other.getParent();
		assertTrue(prefs.writeMeToFile());
		HotPotPrefsSaxModel prefsPointer = new HotPotPrefsSaxModel("chooser", true);
		prefsPointer.putPrefsSaxValue("global", "prefs-path-file", f_Other.getPath());
		// Writes the pointer model, header and line break first, to the default path, so the
		// default file holds only the pointer.
		assertTrue(prefsPointer.writeStringToFile(prefsPointer.xmlHeader + prefsPointer.crlf + prefsPointer.toXml(), prefs.hotpotPrefsFileDefault));

		HotPotPrefsSaxModel prefsCross = new HotPotPrefsSaxModel("jcross");
		assertEquals(f_Other, prefsCross.hotpotPrefsFile);
		// the interface file chosen reaches the windows
		assertEquals(new File("/tmp/mine.xml"), prefsCross.interfaceFileNew);
		assertEquals("/tmp/mine.xml", prefsCross.getInterfaceFilePath());
	}

	/**
	 * A registry file holds a name and a key that does not fit it. The name is read back, yet the
	 * user stays unregistered, and another made-up key is refused as well.
	 */
	@Test
	public void registrationRefusesWrongNameAndKey() throws Exception {
		File f_Reg = new File(System.getProperty("user.home") + "/Library/Preferences/example.vendorapp/HBSRegistry.xml");
		f_Reg.getParentFile().mkdirs();
		new GenericSaxModel().writeStringToFile("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n<hbs-registry>\n"
				+ "<hotpot-v6-user-name>Jane Doe</hotpot-v6-user-name>\n<hotpot-v6-reg-key>ABCD-EFGH-IJKL</hotpot-v6-reg-key>\n"
				+ "<masher-v6-user-name></masher-v6-user-name>\n<masher-v6-reg-key></masher-v6-reg-key>\n</hbs-registry>\n", f_Reg);
		HotPotIfSaxModelNew ifModel = new HotPotIfSaxModelNew(new HotPotPrefsSaxModel("chooser").interfaceFileNew);
		HbsRegSaxModel reg = new HbsRegSaxModel(ifModel);
		assertEquals("Jane Doe", reg.getUserName());
		assertFalse(reg.getIsRegistered());
		assertFalse(reg.isValidHP6Key("Jane Doe", "ZZZZ-ZZZZ-ZZZZ"));
	}
}
