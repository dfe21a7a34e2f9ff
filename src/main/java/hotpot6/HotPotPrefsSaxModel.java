package hotpot6;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Preferences: one table for global values and one per potato, read from and written to the
 * preferences file in the user's preferences folder (the folder of the registry file). The
 * global value prefs-path-file may send the model on to another preferences file.
 */
public class HotPotPrefsSaxModel extends GenericSaxModel {
  XMLReader xmlReader;
  HotPotPrefsSaxHandler hotpotPrefsSaxHandler;

  Hashtable ht_PrefsGlobal = new Hashtable();
  Hashtable ht_PrefsJCloze = new Hashtable();
  Hashtable ht_PrefsJCross = new Hashtable();
  Hashtable ht_PrefsJMatch = new Hashtable();
  Hashtable ht_PrefsJMix = new Hashtable();
  Hashtable ht_PrefsJQuiz = new Hashtable();

  String potXmlTag;
  /**
   * Matched with indexOf, so a tag must appear in this space-separated list to get its own table.
   */
  String allPotXmlTags = "jcloze jcross jmatch jmix jquiz";
  /**
   * Ends with a separator. A followed pointer replaces it with a parent path that has no trailing
   * separator.
   */
  String hotpot6PrefsPath = System.getProperty("user.home") + fs + "Library" + fs + "Preferences" + fs + "example.vendorapp" + fs;
  File hotpotPrefsFileDefault = new File(hotpot6PrefsPath + "HotPot6Prefs.xml");
  /**
   * This is where writeMeToFile writes; it changes to the pointed file once that file parses.
   */
  File hotpotPrefsFile = hotpotPrefsFileDefault;

  File sourceFolderDefault = new File(hotpotAppPath + "source" + fs);
  File configFileDefault = new File(hotpotAppPath + "config" + fs + "English6.cfg");
  File interfaceFolderDefault = new File(hotpotAppPath + "interface" + fs);
  File interfaceFileDefault = new File(hotpotAppPath + "interface" + fs + "English6.xml");
  File sourceFolder = sourceFolderDefault;
  File configFile = configFileDefault;
  File interfaceFile = interfaceFileDefault;
  File interfaceFileNew = interfaceFileDefault;
  /**
   * Null when no recent folder is stored.
   */
  File recentDataFolder, recentExerciseFolder;
  Vector v_RecentDataFiles = new Vector();

  String str_Temp;

// CONSTRUCTORS
  public HotPotPrefsSaxModel(String potXmlTagIn) {
    // The default file is read first, so the pointer itself comes from there.
    this(potXmlTagIn, false);
    // follow the pointer to a preferences file kept elsewhere
    str_Temp = getPrefsSaxValue("global", "prefs-path-file", "");
    File f_Pointed = new File(str_Temp);
    // Compared as text, so another spelling of the default path is still followed and read again.
    if (str_Temp.length() > 0 && !str_Temp.equals(hotpotPrefsFileDefault.getPath()) && f_Pointed.exists()) {
      // The pointed file's values are laid over the default file's; keys it lacks keep the default
      // file's values.
      initPrefsModel(f_Pointed, potXmlTag);
      // getParent is null for a bare file name; writeMeToFile then skips mkdirs.
      hotpot6PrefsPath = f_Pointed.getParent();
    }
    // Run again so the paths reflect the pointed file, not only the default one.
    fromPrefFileToPaths();
  }

  /**
   * Reads the default preferences file only (the pointer is not followed), creating it with
   * default values on first run.
   */
  public HotPotPrefsSaxModel(String potXmlTagIn, boolean b_DefaultFileOnly) {
    potXmlTag = potXmlTagIn;
    // Defaults go in first, so every known key exists even when the file lacks it and toXml writes
    // it.
    initDefaultValues();
    if (hotpotPrefsFileDefault.exists()) {
      initPrefsModel(hotpotPrefsFileDefault, potXmlTag);
    } else {
      // On first run the defaults are written to the default file; the write result is ignored.
      writeMeToFile();
    }
    fromPrefFileToPaths();
  }

  void initDefaultValues() {
    // Empty values count as unset: getPrefsSaxValue returns the caller's default for them.
    ht_PrefsGlobal.put("prefs-path-file", "");
    ht_PrefsGlobal.put("interface-font-face", "SansSerif");
    ht_PrefsGlobal.put("interface-font-size", "12");
    ht_PrefsGlobal.put("input-font-face", "Serif");
    ht_PrefsGlobal.put("input-font-size", "14");
    ht_PrefsGlobal.put("read-config-with-data", "1");
    ht_PrefsGlobal.put("linux-browser", "xdg-open");
    Hashtable[] htA_Tools = { ht_PrefsJCloze, ht_PrefsJCross, ht_PrefsJMatch, ht_PrefsJMix, ht_PrefsJQuiz };
    for (int i = 0; i < htA_Tools.length; i++) {
      htA_Tools[i].put("source-folder", "");
      htA_Tools[i].put("config-file", "");
      htA_Tools[i].put("interface-file", "");
      htA_Tools[i].put("recent-data-folder", "");
      htA_Tools[i].put("recent-exercise-folder", "");
      // Five recent-file slots, numbered 1 to 5, the same range fromPrefFileToPaths reads.
      for (int j = 1; j <= 5; j++) {
        htA_Tools[i].put("recent-data-file-" + j, "");
      }
    }
    ht_PrefsJMix.put("alt-sentence-warn", "0");
    ht_PrefsJQuiz.put("user-interface-beginner", "1");
  }

  /**
   * Parses a preferences file into the tables (values in the file replace those held) and makes it
   * the current preferences file. Returns 0 if OK, 1 if the file could not be read, 2 if the parse
   * failed.
   */
  public int initPrefsModel(File prefsFile, String potXmlTagIn) {
    String str_FileOneParse = "";
    try {
      // Turn &amp; back into & before parsing
      str_FileOneParse += replaceStuff(GenericSaxModel.readFile(prefsFile), "&amp;", "&");
    } catch (IOException ioe) {
      writeErrorReport("HotPotPrefsSaxModel.initPrefsModel().readFile()"+crlf+ioe.getMessage());
      return 1;
    }
    try {
      InputSource inputSource = new InputSource(new StringReader(str_FileOneParse));
      inputSource.setEncoding(charEncoding);
      xmlReader = XMLReaderFactory.createXMLReader("org.apache.xerces.parsers.SAXParser");
      // Do not resolve external entities or DTDs
      xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
      xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      xmlReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      hotpotPrefsSaxHandler = new HotPotPrefsSaxHandler();
      xmlReader.setContentHandler(hotpotPrefsSaxHandler);
      xmlReader.parse(inputSource); // <---    PARSES HERE
      ht_PrefsGlobal.putAll(hotpotPrefsSaxHandler.ht_PrefsGlobal);
      ht_PrefsJCloze.putAll(hotpotPrefsSaxHandler.ht_PrefsJCloze);
      ht_PrefsJCross.putAll(hotpotPrefsSaxHandler.ht_PrefsJCross);
      ht_PrefsJMatch.putAll(hotpotPrefsSaxHandler.ht_PrefsJMatch);
      ht_PrefsJMix.putAll(hotpotPrefsSaxHandler.ht_PrefsJMix);
      ht_PrefsJQuiz.putAll(hotpotPrefsSaxHandler.ht_PrefsJQuiz);
      undoXmlSafe(ht_PrefsGlobal, true);
      undoXmlSafe(ht_PrefsJCloze, true);
      undoXmlSafe(ht_PrefsJCross, true);
      undoXmlSafe(ht_PrefsJMatch, true);
      undoXmlSafe(ht_PrefsJMix, true);
      undoXmlSafe(ht_PrefsJQuiz, true);
      // Only a successful parse switches the file written to; on failure the previous file stays
      // current.
      hotpotPrefsFile = prefsFile;
      return 0;
    } catch (IOException ioe) {
      writeErrorReport("HotPotPrefsSaxModel.initPrefsModel()"+crlf+ioe.toString());
      return 1;
    } catch (SAXException saxe) {
      writeErrorReport("HotPotPrefsSaxModel.initPrefsModel()"+crlf+saxe.toString());
      return 2;
    }
  }

  /**
   * Sets the path fields from the tables; an empty value means the default.
   */
  public void fromPrefFileToPaths() {
    // Reads the "specific" table, which is this model's own potato table or jcloze.
    sourceFolder = getPrefsFile("source-folder", sourceFolderDefault);
    configFile = getPrefsFile("config-file", configFileDefault);
    interfaceFile = getPrefsFile("interface-file", interfaceFileDefault);
    // interfaceFileNew is reset to the stored file on every call.
    interfaceFileNew = interfaceFile;
    recentDataFolder = getPrefsFile("recent-data-folder", null);
    recentExerciseFolder = getPrefsFile("recent-exercise-folder", null);
    v_RecentDataFiles = new Vector();
    for (int i = 1; i <= 5; i++) {
      // A missing slot becomes new File(""), so the vector always has five entries, with slot 1 at
      // index 0.
      v_RecentDataFiles.add(getPrefsFile("recent-data-file-" + i, new File("")));
    }
  }

  /**
   * defaultFile may be null; the recent folders pass null.
   */
  File getPrefsFile(String keyName, File defaultFile) {
    str_Temp = getPrefsSaxValue("specific", keyName, "");
    if (str_Temp.length() == 0) {
      return defaultFile;
    }
    return new File(str_Temp);
  }

  /**
   * The stored interface file, or "" when the default one is in use.
   */
  public String getInterfaceFilePath() {
    str_Temp = getPrefsSaxValue("specific", "interface-file", "");
    // Compared as text, so another spelling of the default path is returned unchanged.
    if (str_Temp.equals(interfaceFileDefault.getPath())) {
      str_Temp = "";
    }
    return str_Temp;
  }

  /**
   * "global", a potato tag, or "specific" (this model's own potato; the chooser and windows
   * without a potato use the jcloze table, as every path is written to all five). Anything else
   * has no table.
   */
  Hashtable getPrefsHashtable(String keyPath) {
    if ("specific".equals(keyPath)) {
      // A null or empty tag, or one not found in allPotXmlTags, falls back to jcloze.
      keyPath = (potXmlTag != null && potXmlTag.length() > 0 && allPotXmlTags.indexOf(potXmlTag) > -1) ? potXmlTag : "jcloze";
    }
    if ("global".equals(keyPath)) {
      return ht_PrefsGlobal;
    } else if ("jcross".equals(keyPath)) {
      return ht_PrefsJCross;
    } else if ("jmatch".equals(keyPath)) {
      return ht_PrefsJMatch;
    } else if ("jmix".equals(keyPath)) {
      return ht_PrefsJMix;
    } else if ("jquiz".equals(keyPath)) {
      return ht_PrefsJQuiz;
    } else if ("jcloze".equals(keyPath)) {
      return ht_PrefsJCloze;
    }
    // Callers must handle null: getPrefsSaxValue then returns the default, and putPrefsSaxValue
    // returns false.
    return null;
  }

  /**
   * A missing or empty value gives defaultValue, and a null default gives "".
   */
  public String getPrefsSaxValue(String keyPath, String keyName, String defaultValue) {
    String str_Out = "";
    Hashtable ht_Temp = getPrefsHashtable(keyPath);
    // A Hashtable never holds null values, so a key that is present always gives a String.
    if (ht_Temp != null && ht_Temp.containsKey(keyName)) {
      str_Out = (String)ht_Temp.get(keyName);
    }
    // A stored "" is treated the same as a missing key.
    if (str_Out.equals("")) {
      str_Out = (defaultValue == null) ? "" : defaultValue;
    }
    return str_Out;
  }

  public boolean getPrefsSaxBoolean(String keyPath, String keyName, String defaultValue) {
    // The default is given as text and goes through the same conversion as a stored value.
    return strToBool(getPrefsSaxValue(keyPath, keyName, defaultValue));
  }

  public boolean putPrefsSaxValue(String keyPath, String keyName, String valueText) {
    Hashtable ht_Temp = getPrefsHashtable(keyPath);
    // An unknown section stores nothing.
    if (ht_Temp == null) {
      return false;
    }
    // A Hashtable rejects null values, so null is stored as "", which reads back as the caller's
    // default.
    ht_Temp.put(keyName, (valueText == null) ? "" : valueText);
    return true;
  }

  public boolean putPrefsSaxBoolean(String keyPath, String keyName, boolean valueBoolean) {
    return putPrefsSaxValue(keyPath, keyName, boolToStr(valueBoolean));
  }

  /**
   * Stores the value and writes the preferences file at once.
   */
  public boolean changePrefValue(String keyPath, String keyName, String valueText) {
    // The put result is ignored: an unknown section still rewrites the file, and the return value
    // reflects only the write.
    putPrefsSaxValue(keyPath, keyName, valueText);
    return writeMeToFile();
  }

  public boolean writeMeToFile() {
    if (hotpot6PrefsPath != null) {
      // The folder is created first so the write does not fail on first run.
      new File(hotpot6PrefsPath).mkdirs();
    }
    // Writes to hotpotPrefsFile, which is the pointed file once one has parsed.
    return writeStringToFile(xmlHeader + crlf + toXml(), hotpotPrefsFile);
  }

  /**
   * Written without indentation and one value a line, as the handler keeps all text it meets.
   */
  public String toXml() {
    StringBuffer sb_Out = new StringBuffer();
    sb_Out.append("<hotpot-prefs-file>" + crlf);
    sb_Out.append("<v6>" + crlf);
    appendSection(sb_Out, "global", ht_PrefsGlobal);
    appendSection(sb_Out, "jcloze", ht_PrefsJCloze);
    appendSection(sb_Out, "jcross", ht_PrefsJCross);
    appendSection(sb_Out, "jmatch", ht_PrefsJMatch);
    appendSection(sb_Out, "jmix", ht_PrefsJMix);
    appendSection(sb_Out, "jquiz", ht_PrefsJQuiz);
    sb_Out.append("</v6>" + crlf);
    sb_Out.append("</hotpot-prefs-file>" + crlf);
    return sb_Out.toString();
  }

  void appendSection(StringBuffer sb_Out, String sectionName, Hashtable ht_Section) {
    sb_Out.append("<" + sectionName + ">" + crlf);
    // Sorted keys keep the file's order stable between saves. Keys become element names without
    // escaping, so each must be a valid XML name.
    Iterator it = new TreeSet(ht_Section.keySet()).iterator();
    while (it.hasNext()) {
      str_Temp = (String)it.next();
      sb_Out.append("<" + str_Temp + ">");
      // Only values are escaped; initPrefsModel reverses this when the file is read back.
      sb_Out.append(makeXmlSafe((String)ht_Section.get(str_Temp)));
      sb_Out.append("</" + str_Temp + ">" + crlf);
    }
    sb_Out.append("</" + sectionName + ">" + crlf);
  }

}
