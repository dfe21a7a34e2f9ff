/*
 * Tests for the interface-text models. Each test writes or names an XML interface file in the
 * temporary folder, loads it through HotPotIfSaxModelNew or HotPotIfSaxModel, and checks the
 * strings that come back. A lookup that misses gives the caller's default, or the key itself for
 * messages. The last test scans the main sources and checks that the default interface file, named
 * by the preferences model, holds every message key found there.
 */
package hotpot6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Interface texts: lookups with their fallbacks, values put into a section, the default file when
 * the chosen one is missing, and a text in the default file for every message the code asks for.
 */
public class InterfaceModelTest extends EditorDialogs {

	@Test
	public void lookupsFindTextOrGiveDefault() throws Exception {
		File f_If = tmp.newFile("if.xml");
		// The button value holds an ampersand, so it goes through makeXmlSafe, and the lookup
		// further down must give back the raw text.
		new GenericSaxModel().writeStringToFile("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n"
				+ "<hotpot-interface-file>\n  <java>\n    <version>6</version>\n    <menus>\n"
				+ "      <menubar-shared-main>\n        <menu-file>\n          <value>Fichier</value>\n"
				+ "          <tooltip>Tout le fichier</tooltip>\n        </menu-file>\n      </menubar-shared-main>\n"
				+ "    </menus>\n    <windows>\n      <pnl-jcloze-more>\n        <btn-x>\n          <value>" + new GenericSaxModel().makeXmlSafe("Plus & d\u00e9j\u00e0") + "</value>\n"
				+ "          <tooltip></tooltip>\n        </btn-x>\n      </pnl-jcloze-more>\n    </windows>\n"
				+ "    <messages>\n      <msg-save>\n        <value>Enregistrer</value>\n      </msg-save>\n"
				+ "    </messages>\n  </java>\n</hotpot-interface-file>\n", f_If);
		HotPotIfSaxModelNew ifModel = new HotPotIfSaxModelNew(f_If);
		assertEquals("Enregistrer", ifModel.getMessageString("msg-save"));
		// An unknown message key comes back as the key itself.
		assertEquals("msg-not-there", ifModel.getMessageString("msg-not-there"));
		// Index 1 picks the tooltip; index 0 picks the value.
		assertEquals("Tout le fichier", ifModel.getMenuString("menubar-shared-main", "menu-file", 1, "Def"));
		// items saved once under the shared menu bar serve the other menu bars
		assertEquals("Fichier", ifModel.getMenuString("menubar-jquiz-main", "menu-file", 0, "Def"));
		// panels saved under their own names serve the window looking them up
		assertEquals("Plus & d\u00e9j\u00e0", ifModel.getComponentString("wd-jcloze-more", "btn-x", 0, "Def"));
		// The tooltip is empty and index 2 matches nothing in the file, so both give the default.
		assertEquals("Def", ifModel.getComponentString("wd-jcloze-more", "btn-x", 1, "Def"));
		assertEquals("Def", ifModel.getComponentString("wd-jcloze-more", "btn-x", 2, "Def"));
		assertEquals("Def", ifModel.getMenuString("menubar-shared-main", "menu-none", 0, "Def"));
	}

	@Test
	public void valuePutIntoAnEmptySectionIsKept() throws Exception {
		File f_If = tmp.newFile("bare.xml");
		new GenericSaxModel().writeStringToFile("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n"
				+ "<hotpot-interface-file><java><messages><msg-save><value>Save</value></msg-save></messages>"
				+ "</java></hotpot-interface-file>\n", f_If);
		HotPotIfSaxModel ifModel = new HotPotIfSaxModel(f_If);
		// editConfigure has no entries in this file, yet the put succeeds. An unknown section name
		// makes it return false.
		assertTrue(ifModel.putIfSaxValue("editConfigure", "lbl-title", 0, "Titre"));
		assertEquals("Titre", ifModel.getIfSaxValue("editConfigure", "lbl-title", 0, "Def"));
		assertFalse(ifModel.putIfSaxValue("no-such-section", "lbl-title", 0, "Titre"));
	}

	@Test
	public void missingFileFallsBackToDefault() {
		// This file is never created, so the model reads the default interface file, whose
		// msg-save text is Save.
		HotPotIfSaxModelNew ifModel = new HotPotIfSaxModelNew(new File(tmp.getRoot(), "gone.xml"));
		assertEquals("Save", ifModel.getMessageString("msg-save"));
	}

	@Test
	public void defaultFileHasEveryMessageTheCodeAsks() throws Exception {
		HotPotIfSaxModelNew ifModel = new HotPotIfSaxModelNew(new HotPotPrefsSaxModel("jquiz").interfaceFileNew);
		// Captures only a literal first argument; a call passing a variable is not matched.
		Pattern p = Pattern.compile("getMessageString\\(\\s*\"([^\"]+)\"");
		// The path is relative, so the test expects to run from the project root.
		File[] fA_Sources = new File("src/main/java/hotpot6").listFiles();
		int int_Keys = 0;
		for (int i = 0; i < fA_Sources.length; i++) {
			Matcher m = p.matcher(GenericSaxModel.readFile(fA_Sources[i]));
			while (m.find()) {
				assertTrue(m.group(1) + " in " + fA_Sources[i].getName(), ifModel.ht_InfcMessages.containsKey(m.group(1)));
				int_Keys++;
			}
		}
		// Every matched call is counted, repeats included. A low total means the scan found too
		// few calls.
		assertTrue(int_Keys > 100);
	}
}
