package hotpot6;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Base SAX model of every exercise: the item lists, the data file, the shared data (title, timer,
 * reading text, Dublin Core metadata) and the steps of the web page that all exercise types share.
 * The subclasses add their own items through the hooks fromDataFileToSaxSpecific(),
 * fromExSaxToDataFileSpecific(), doSpecificIncludes() and doSpecificReplacements().
 */
public class JxxSaxModel extends GenericSaxModel {

	// Owner window; null for models built without one (e.g. inside JClozeSaxHandler)
	JxxUI modelOwner;

	/**
	 * Set by the subclass before initSaxModelShared. potExt names the default data file, and
	 * potXmlTag names the root element "hotpot-<tag>-file".
	 */
	String potExt;
	String potXmlTag;

	// Files
	File dataFile;
	File dataFileDefault;
	File exerciseFile = null;
	File recentDataOpenFile;

	// 'unsaved data' flag
	boolean dataUnsaved = false;
	// output kind chosen by the UI before a page or export is made
	int exType = 0;
	boolean b_showMsgOnError = false;

	// Items
	ArrayList al_ExItems;
	ArrayList al_ExItemsDefault;
	ArrayList al_CompactedExItems;

	// Parsing and writing
	XMLReader xmlReader;
	InputSource dataInputSource;
	StringBuffer sb_DataToWrite;

	// Shared data
	Hashtable ht_ExTitle = new Hashtable();
	Hashtable ht_ExTimer = new Hashtable();
	Hashtable ht_ExReading = new Hashtable();
	/**
	 * Dublin Core values in the order of ExSharedSaxHandler.v_DCFields (0 contributor .. 14 type);
	 * each Vector holds at least one entry.
	 */
	Vector v_DCFields[] = new Vector[15];
	/**
	 * Index i here matches index i of v_DCFields. Each name becomes a dc: element when written and
	 * a "DC.<name>" meta tag on the page.
	 */
	String strA_DCNames[] = {"contributor", "coverage", "creator", "date", "description", "format",
			"identifier", "language", "publisher", "relation", "rights", "source", "subject", "title", "type"};

	// Templates of the exercise page, by role: "core-ht_" is the page itself
	Hashtable ht_SourceFiles = new Hashtable();

	/**
	 * This is a shared scratch value that getExSaxValue and the loops overwrite, so never hold it
	 * across those calls.
	 */
	String temp_String;

	/**
	 * Called by the subclasses' initSaxModel after potExt and potXmlTag are set and before their
	 * blank items are added. Title, timer, reading and metadata keep any value they already hold.
	 */
	void initSaxModelShared(File dataFileIn) {
		dataFile = dataFileIn;
		// The lists are replaced rather than cleared, so older references keep their old items.
		al_ExItems = new ArrayList();
		al_ExItemsDefault = new ArrayList();
		al_CompactedExItems = new ArrayList();
		if (!ht_ExTitle.containsKey("title")) { ht_ExTitle.put("title", ""); }
		if (!ht_ExTimer.containsKey("include-timer")) { ht_ExTimer.put("include-timer", "0"); }
		if (!ht_ExTimer.containsKey("seconds")) { ht_ExTimer.put("seconds", "60"); }
		if (!ht_ExReading.containsKey("include-reading")) { ht_ExReading.put("include-reading", "0"); }
		if (!ht_ExReading.containsKey("reading-title")) { ht_ExReading.put("reading-title", ""); }
		if (!ht_ExReading.containsKey("reading-text")) { ht_ExReading.put("reading-text", ""); }
		// Vectors that already exist keep their entries; only null slots get a single empty entry.
		for (int i = 0; i < v_DCFields.length; i++) {
			if (v_DCFields[i] == null) {
				v_DCFields[i] = new Vector();
				v_DCFields[i].add("");
			}
		}
		// potExt must be set first. With potExt "abc" this gives <user.home>/unnamed.abc; unset,
		// the name ends in ".null".
		dataFileDefault = new File(System.getProperty("user.home") + fs + "unnamed." + potExt);
		dataUnsaved = false;
	}

	String getPotExt() { return potExt; }
	String getPotXmlTag() { return potXmlTag; }

	boolean isDataUnsaved() { return dataUnsaved; }
	void setDataUnsaved(boolean b_In) { dataUnsaved = b_In; }

	// ******************************************************
	// *** data file -> model
	// ******************************************************

	/**
	 * Reads dataFile: the shared part first, then the subclass's part. Returns 0 if OK, 1 if the
	 * file could not be read and 2 if it could not be parsed.
	 */
	int fromDataFileToSax() {
		String str_FileText;
		try {
			str_FileText = readFile(dataFile);
		} catch (IOException ioe) {
			return 1;
		}
		// As for the config file: one level of "&amp;" is taken off before parsing (see makeXmlSafe)
		str_FileText = replaceStuff(str_FileText, "&amp;", "&");
		try {
			// If this parser class cannot be found, a SAXException is thrown and the method
			// returns 2.
			xmlReader = XMLReaderFactory.createXMLReader("org.apache.xerces.parsers.SAXParser");
			// These switches stop the parser reading anything outside the given text through a
			// DOCTYPE. An unsupported feature throws a SAXException, which also returns 2.
			xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			xmlReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			ExSharedSaxHandler exSharedSaxHandler = new ExSharedSaxHandler();
			// The loop below reads the handler's Vector for all 15 indexes, so they must exist
			// before parsing.
			exSharedSaxHandler.initDC();
			dataInputSource = new InputSource(new StringReader(str_FileText));
			xmlReader.setContentHandler(exSharedSaxHandler);
			xmlReader.parse(dataInputSource);

			// This merges rather than replaces. Keys missing from the file keep their current
			// values, such as "60" seconds.
			ht_ExTitle.putAll(exSharedSaxHandler.ht_ExTitle);
			ht_ExTimer.putAll(exSharedSaxHandler.ht_ExTimer);
			ht_ExReading.putAll(exSharedSaxHandler.ht_ExReading);
			undoXmlSafe(ht_ExTitle, true);
			undoXmlSafe(ht_ExTimer, true);
			undoXmlSafe(ht_ExReading, true);
			// Unlike the tables, metadata is replaced outright. An empty field gets one "" to keep
			// the at-least-one-entry rule.
			for (int i = 0; i < v_DCFields.length; i++) {
				v_DCFields[i] = new Vector();
				for (int j = 0; j < exSharedSaxHandler.v_DCFields[i].size(); j++) {
					v_DCFields[i].add(undoXmlSafe((String) exSharedSaxHandler.v_DCFields[i].get(j)));
				}
				if (v_DCFields[i].size() == 0) {
					v_DCFields[i].add("");
				}
			}
			// the reader above is used up, so the specific parse gets a fresh one
			dataInputSource = new InputSource(new StringReader(str_FileText));
			// The subclass's code is returned unchanged. Its parse exceptions are caught below as
			// well.
			return fromDataFileToSaxSpecific();
		} catch (IOException ioe) {
			// A read failure during parsing gives 1, the same as failing to read the file.
			writeErrorReport("JxxSaxModel.fromDataFileToSax()" + crlf + ioe.toString() + crlf + ioe.getMessage());
			return 1;
		} catch (SAXException saxe) {
			writeErrorReport("JxxSaxModel.fromDataFileToSax()" + crlf + saxe.toString() + crlf + saxe.getMessage());
			return 2;
		}
	}

	/**
	 * Hook: the subclass parses dataInputSource with xmlReader into its items.
	 */
	int fromDataFileToSaxSpecific() {
		return 0;
	}

	// ******************************************************
	// *** model -> data file
	// ******************************************************

	/**
	 * Writes the whole data file: metadata, shared data, the subclass's data, then the
	 * configuration (so that it can be read back in with the data). Returns 0 if OK, 1 if not.
	 */
	int fromSaxToDataFile(ConfigSaxModel configSaxModelIn, File fileToWrite) {
		// This is rebuilt on each call; the subclass hook appends to this same buffer.
		sb_DataToWrite = new StringBuffer();
		sb_DataToWrite.append(xmlHeader + crlf);
		sb_DataToWrite.append("<hotpot-" + potXmlTag + "-file>" + crlf);

		sb_DataToWrite.append("<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\">" + crlf);
		sb_DataToWrite.append("<rdf:Description rdf:about=\"\">" + crlf);
		for (int i = 0; i < v_DCFields.length; i++) {
			for (int j = 0; j < v_DCFields[i].size(); j++) {
				temp_String = (String) v_DCFields[i].get(j);
				// Null and empty entries write nothing, so a field holding only "" has no element
				// and reads back as [""].
				if (temp_String != null && temp_String.length() > 0) {
					sb_DataToWrite.append("<dc:" + strA_DCNames[i] + ">" + makeXmlSafe(temp_String) + "</dc:" + strA_DCNames[i] + ">" + crlf);
				}
			}
		}
		sb_DataToWrite.append("</rdf:Description>" + crlf);
		sb_DataToWrite.append("</rdf:RDF>" + crlf);

		// one element a line and no indentation: the handlers keep any whitespace in a value
		sb_DataToWrite.append("<data>" + crlf);
		// Empty values are written as their default. An empty seconds value is saved as "60".
		sb_DataToWrite.append("<title>" + makeXmlSafe(getExSaxValue("shared", "title", "")) + "</title>" + crlf);
		sb_DataToWrite.append("<timer>" + crlf);
		sb_DataToWrite.append("<include-timer>" + makeXmlSafe(getExSaxValue("shared/timer", "include-timer", "0")) + "</include-timer>" + crlf);
		sb_DataToWrite.append("<seconds>" + makeXmlSafe(getExSaxValue("shared/timer", "seconds", "60")) + "</seconds>" + crlf);
		sb_DataToWrite.append("</timer>" + crlf);
		sb_DataToWrite.append("<reading>" + crlf);
		sb_DataToWrite.append("<include-reading>" + makeXmlSafe(getExSaxValue("shared/reading", "include-reading", "0")) + "</include-reading>" + crlf);
		sb_DataToWrite.append("<reading-title>" + makeXmlSafe(getExSaxValue("shared/reading", "reading-title", "")) + "</reading-title>" + crlf);
		sb_DataToWrite.append("<reading-text>" + makeXmlSafe(getExSaxValue("shared/reading", "reading-text", "")) + "</reading-text>" + crlf);
		sb_DataToWrite.append("</reading>" + crlf);
		// On hook failure nothing is written and dataFile is left unchanged.
		if (fromExSaxToDataFileSpecific() != 0) {
			return 1;
		}
		sb_DataToWrite.append(crlf + "</data>" + crlf);
		// the configuration goes last: its handler keeps reading to the end of the file
		if (configSaxModelIn != null) {
			sb_DataToWrite.append(configSaxModelIn.toXml(false));
		}
		sb_DataToWrite.append("</hotpot-" + potXmlTag + "-file>" + crlf);

		// dataFile switches to the new file only after a successful write. dataUnsaved is not
		// changed here.
		if (writeStringToFile(sb_DataToWrite.toString(), fileToWrite)) {
			dataFile = fileToWrite;
			return 0;
		}
		return 1;
	}

	/**
	 * Hook: the subclass appends its own XML to sb_DataToWrite; 0 if OK.
	 */
	public int fromExSaxToDataFileSpecific() {
		return 0;
	}

	public String exSpecificToXml() {
		return "";
	}

	// ******************************************************
	// *** shared values
	// ******************************************************

	Hashtable getSharedTable(String keyPath) {
		// This is a substring test, and "reading" is tested first, so any path containing it goes
		// to the reading table. Anything else, "shared" included, goes to the title table.
		if (keyPath.indexOf("reading") >= 0) { return ht_ExReading; }
		if (keyPath.indexOf("timer") >= 0) { return ht_ExTimer; }
		return ht_ExTitle;
	}

	/**
	 * keyPath "shared" is the title, "shared/reading" the reading text, "shared/timer" the timer.
	 * A missing or empty value gives defaultValue.
	 */
	String getExSaxValue(String keyPath, String keyName, String defaultValue) {
		temp_String = (String) getSharedTable(keyPath).get(keyName);
		// An empty value counts as missing, so "" cannot be read back while the default is
		// non-empty.
		if (temp_String == null || temp_String.equals("")) {
			temp_String = defaultValue;
		}
		return temp_String;
	}

	boolean getExSaxBoolean(String keyPath, String keyName, String defaultValue) {
		return strToBool(getExSaxValue(keyPath, keyName, defaultValue));
	}

	boolean putExSaxValue(String keyPath, String keyName, String valueText) {
		// Null becomes "" because Hashtable.put throws on a null value.
		getSharedTable(keyPath).put(keyName, valueText == null ? "" : valueText);
		return true;
	}

	boolean putExSaxBoolean(String keyPath, String keyName, boolean valueBoolean) {
		return putExSaxValue(keyPath, keyName, boolToStr(valueBoolean));
	}

	// Item values: the subclasses that keep items by key override these
	public String getExSaxValue(int exItemNum, String keyPath, String keyName, String defaultValue) {
		return defaultValue;
	}

	public boolean getExSaxBoolean(int exItemNum, String keyPath, String keyName, boolean defaultboolean) {
		return defaultboolean;
	}

	public boolean putExSaxValue(int exItemNum, String keyPath, String keyName, String valueText) {
		return true;
	}

	public boolean putExSaxBoolean(int exItemNum, String keyPath, String keyName, boolean valueBoolean) {
		return true;
	}

	String getRightDefaultText() {
		return "";
	}

	String createTextOutput() {
		return "";
	}

	String createWebCTOutput() {
		return "";
	}

	// ******************************************************
	// *** exercise page
	// ******************************************************

	/**
	 * Finds the templates of the page that potXmlTag and exType ask for in sourceFolder (the
	 * default source folder if none is given) and puts them into ht_SourceFiles: "core-ht_" the
	 * page, "shared-js_", "shared-cs_" and "shared-ht_" the script, styles and page top every page
	 * includes, "textentry-js_" the typing script (see doFileIncludes). Returns "" or the missing
	 * files, one a line.
	 */
	String ensureSourceFilesThere(String potXmlTagIn, File sourceFolder) {
		// An empty path is treated like null.
		if (sourceFolder == null || sourceFolder.getPath().length() == 0) {
			sourceFolder = new File(hotpotAppPath + "source" + fs);
		}
		String str_Core;
		if (potXmlTagIn.equals("jmatch")) {
			// For example, "jmatch" with exType 4 gives "fjmatch6.ht_". Any other tag "abc" falls
			// through to "abc6.ht_".
			str_Core = (exType == 2) ? "djmatch6.ht_" : (exType == 4) ? "fjmatch6.ht_" : "jmatch6.ht_";
		} else if (potXmlTagIn.equals("jmix")) {
			str_Core = (exType == 2) ? "djmix6.ht_" : "jmix6.ht_";
		} else if (potXmlTagIn.equals("jcross")) {
			str_Core = (exType == 1) ? "jcross6print.ht_" : "jcross6.ht_";
		} else {
			str_Core = potXmlTagIn + "6.ht_";
		}
		// Cleared so that files from an earlier call or folder don't linger.
		ht_SourceFiles.clear();
		ht_SourceFiles.put("core-ht_", new File(sourceFolder, str_Core));
		ht_SourceFiles.put("shared-js_", new File(sourceFolder, "shared6.js_"));
		ht_SourceFiles.put("shared-cs_", new File(sourceFolder, "shared6.cs_"));
		ht_SourceFiles.put("shared-ht_", new File(sourceFolder, "shared6.ht_"));
		ht_SourceFiles.put("textentry-js_", new File(sourceFolder, "textentry6.js_"));

		StringBuffer sb_Missing = new StringBuffer();
		// Hashtable order is not fixed, so the order of the list can vary. The typing script is
		// checked even for pages that never include it.
		Enumeration e = ht_SourceFiles.elements();
		while (e.hasMoreElements()) {
			File f_Temp = (File) e.nextElement();
			if (!(f_Temp.isFile() && f_Temp.canRead())) {
				if (sb_Missing.length() > 0) { sb_Missing.append(crlf); }
				sb_Missing.append(f_Temp.getPath());
			}
		}
		return sb_Missing.toString();
	}

	StringBuffer doFileIncludes(StringBuffer sb_Exercise) {
		return doFileIncludes(sb_Exercise, false);
	}

	/**
	 * Puts each included template in place of its marker: [shared-js_], [shared-cs_], [shared-ht_]
	 * (top of the page body), and [textentry-js_] when isTextEntry (pages where the learner types
	 * answers), else that marker is removed.
	 */
	StringBuffer doFileIncludes(StringBuffer sb_Exercise, boolean isTextEntry) {
		String[] strA_Keys = {"shared-js_", "shared-cs_", "shared-ht_", "textentry-js_"};
		for (int i = 0; i < strA_Keys.length; i++) {
			temp_String = "";
			// i < 3 covers the three shared keys. Index 3 is read only when isTextEntry; keep the
			// key order in step with this. A missing entry replaces its marker with "".
			if (ht_SourceFiles.get(strA_Keys[i]) instanceof File && (isTextEntry || i < 3)) {
				temp_String = fromSourceFileToStringBuffer((File) ht_SourceFiles.get(strA_Keys[i])).toString();
			}
			// The content is replaced in place, so the caller's buffer holds the result.
			sb_Exercise.replace(0, sb_Exercise.length(), replaceStuff(sb_Exercise.toString(), "[" + strA_Keys[i] + "]", temp_String));
		}
		return sb_Exercise;
	}

	/**
	 * Keeps or removes the timer and reading containers [inclTimer]..[/inclTimer] and
	 * [inclReading]..[/inclReading].
	 */
	StringBuffer doSharedIncludes(StringBuffer sb_Exercise) {
		// The default "0" means both containers are removed unless switched on.
		handleInclXxx(sb_Exercise, "[inclTimer]", getExSaxBoolean("shared/timer", "include-timer", "0"));
		handleInclXxx(sb_Exercise, "[inclReading]", getExSaxBoolean("shared/reading", "include-reading", "0"));
		return sb_Exercise;
	}

	/**
	 * Fills [strExerciseTitle], [strPlainTitle] (for the title bar), [intSeconds],
	 * [strReadingTitle], [strReading] and [strDublinCore] (meta tags of the metadata).
	 */
	StringBuffer doSharedReplacements(StringBuffer sb_Exercise) {
		String str_Title = getExSaxValue("shared", "title", "");
		StringBuffer sb_DC = new StringBuffer();
		for (int i = 0; i < v_DCFields.length; i++) {
			for (int j = 0; j < v_DCFields[i].size(); j++) {
				temp_String = (String) v_DCFields[i].get(j);
				if (temp_String != null && temp_String.length() > 0) {
					sb_DC.append("<meta name=\"DC." + strA_DCNames[i] + "\" content=\"" + makeMetaTagSafe(temp_String) + "\" />" + crlf);
				}
			}
		}
		String[][] strA_Replace = {
			{"[strExerciseTitle]", makeHtmlSafe(str_Title)},
			{"[strPlainTitle]", makeMetaTagSafe(stripTags(str_Title))},
			{"[intSeconds]", getExSaxValue("shared/timer", "seconds", "60").trim()},
			{"[strReadingTitle]", makeHtmlSafe(getExSaxValue("shared/reading", "reading-title", ""))},
			{"[strReading]", makeCrToBrSafe(makeHtmlSafe(getExSaxValue("shared/reading", "reading-text", "")))},
			{"[strDublinCore]", sb_DC.toString()}
		};
		for (int i = 0; i < strA_Replace.length; i++) {
			sb_Exercise.replace(0, sb_Exercise.length(), replaceStuff(sb_Exercise.toString(), strA_Replace[i][0], strA_Replace[i][1]));
		}
		return sb_Exercise;
	}

	/**
	 * Writes what stands between the page's script tags to jsFile and returns the page with a
	 * script element that links jsFile instead.
	 */
	String separateJsFile(String str_Page, File jsFile) {
		// For "<script type="t">code</script>", "code" goes to jsFile and the page gets "<script
		// type="t" src="name"></script>". Only the first script element is handled.
		int int_Start = str_Page.indexOf(">", str_Page.indexOf("<script")) + 1;
		int int_End = str_Page.indexOf("</script>");
		writeStringToFile(str_Page.substring(int_Start, int_End), jsFile);
		// Only the file name is used, so jsFile must sit in the page's folder.
		return str_Page.substring(0, int_Start - 1) + " src=\"" + jsFile.getName() + "\">" + str_Page.substring(int_End);
	}

	StringBuffer doSpecificIncludes(StringBuffer sb_Exercise) {
		return sb_Exercise;
	}

	StringBuffer doSpecificReplacements(StringBuffer sb_Exercise) {
		return sb_Exercise;
	}
}
