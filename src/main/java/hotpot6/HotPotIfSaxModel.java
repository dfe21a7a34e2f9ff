/*
 * Loads interface texts from an XML file into five tables: menus, the edit-exercise window, the
 * edit-config window, other windows and messages. It then serves lookups and edits on them. The
 * constructor picks a file, falling back to a default path and writing a skeleton file when
 * neither exists. initIfSaxModel replaces &amp; with &, parses with HotPotIfSaxHandler and copies
 * the handler's tables in. getIfSaxValue and putIfSaxValue reach a table by name through
 * getIfHashtable, and each entry is a value-then-tooltip String[2].
 */
package hotpot6;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class HotPotIfSaxModel extends GenericSaxModel {
  XMLReader xmlReader;
  HotPotIfSaxHandler hotpotIfSaxHandler;
  
  Hashtable ht_IfTextsMenus = new Hashtable();
  Hashtable ht_IfTextsEditExercise = new Hashtable();
  Hashtable ht_IfTextsEditConfig = new Hashtable();
  Hashtable ht_IfTextsOtherWindows = new Hashtable();
  Hashtable ht_IfTextsMessages = new Hashtable();
  /**
   * Holds the constructor's initIfSaxModel result code.
   */
  int int_temp;
  String str_Default, str_Temp;
  /**
   * Set only when an existing file has been chosen. A freshly written skeleton is not parsed in
   * the same run, so the tables stay empty and lookups return their callers' defaults.
   */
  boolean b_ReadyToRead = false;

// CONSTRUCTOR
  public HotPotIfSaxModel(File interfaceFileIn){
    // Records the fallback steps taken; it is written out as an error report whenever no file gets
    // parsed.
    StringBuffer sb_Msg = new StringBuffer("HotPotIfSaxModel.constructor()"+crlf);
    File file_In = interfaceFileIn;
    str_Default = hotpotAppPath+"interface"+System.getProperty("file.separator")+"JHP6English.xml";
    str_Temp = file_In.getPath();
    if(file_In.exists()) {
      b_ReadyToRead = true;
    } else {
      sb_Msg.append("I can't find the interface file: "+crlf+str_Temp+crlf);
      // When the missing file is already the default path, no fallback is left, so the skeleton is
      // written there.
      if (str_Temp.equals(str_Default)) {
        sb_Msg.append("I will use default values instead."+crlf);
        // Write a bare interface file
        createIfFile(file_In);
      } else {
        // If the default is missing too, the skeleton is written at the default path, not the
        // requested one.
        file_In = new File(str_Default);
        if(file_In.exists()) {
          sb_Msg.append("I will use this instead: "+crlf+str_Default+crlf);
          b_ReadyToRead = true;
        } else {
          sb_Msg.append("I can't find the interface file: "+crlf+str_Default+crlf);
          sb_Msg.append("I will use default values instead."+crlf);
          // Write a bare interface file
          createIfFile(file_In);
        }
      }
    }
    // An existing but unreadable file is reported, and the tables stay empty.
    if (b_ReadyToRead) {
      if (file_In.canRead()) {
        int_temp = initIfSaxModel(file_In);
      } else {
        writeErrorReport(sb_Msg.toString());
      }
    } else {
      writeErrorReport(sb_Msg.toString());
  	} 
  }

  /**
   * Returns 0 after a full parse, 1 on an I/O error while reading or parsing, and 2 on malformed
   * XML. The tables are filled only after parse returns, so a failed parse leaves them unchanged.
   * Calling it again merges into the existing tables, with new pairs replacing old ones under the
   * same key.
   */
  public int initIfSaxModel(File interfaceFile) {
    String str_tempKey = "";
    String str_tempValue = "";
    String str_FileText = "";
    String str_Temp = "";
    String str_FileOneParse = "";
    StringReader sr_ParsedOnce = null;
    try {
      // The file is read whole as text so the ampersand replacement can run before parsing. For
      // example, "&amp;lt;" becomes "&lt;", which the parser then turns into "<".
      str_FileText = GenericSaxModel.readFile(interfaceFile);
      // Turn &amp; back into & before parsing
      str_FileOneParse += replaceStuff(str_FileText, "&amp;", "&");
    } catch (IOException ioe) {
      writeErrorReport("HotPotPrefsSaxModel.initIfModel().readFile()"+crlf+ioe.getMessage());
      return 1;
    }
    try {
      sr_ParsedOnce = new StringReader(str_FileOneParse);
      InputSource inputSource = new InputSource(sr_ParsedOnce);
      inputSource.setEncoding(charEncoding);
      // PUT CONTENT HANDLER WITH APACHE
      xmlReader = XMLReaderFactory.createXMLReader("org.apache.xerces.parsers.SAXParser");
      // Do not resolve external entities or DTDs
      xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
      xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      xmlReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      // A new handler per call starts with every nesting flag false and empty tables.
      hotpotIfSaxHandler = new HotPotIfSaxHandler();
      xmlReader.setContentHandler(hotpotIfSaxHandler);
      xmlReader.parse(inputSource); // <---    PARSES HERE
      // putAll copies entries into the model's own tables, so clearing the handler's tables
      // afterwards leaves the model's copies intact. The String[] pairs themselves are shared.
      ht_IfTextsMenus.putAll(hotpotIfSaxHandler.ht_IfTextsMenus);
      hotpotIfSaxHandler.ht_IfTextsMenus.clear();
      ht_IfTextsEditExercise.putAll(hotpotIfSaxHandler.ht_IfTextsEditExercise);
      hotpotIfSaxHandler.ht_IfTextsEditExercise.clear();
      ht_IfTextsMessages.putAll(hotpotIfSaxHandler.ht_IfTextsMessages);
      hotpotIfSaxHandler.ht_IfTextsMessages.clear();
      ht_IfTextsEditConfig.putAll(hotpotIfSaxHandler.ht_IfTextsEditConfig);
      hotpotIfSaxHandler.ht_IfTextsEditConfig.clear();
      ht_IfTextsOtherWindows.putAll(hotpotIfSaxHandler.ht_IfTextsOtherWindows);
      hotpotIfSaxHandler.ht_IfTextsOtherWindows.clear();
      StringBuffer arraySB = new StringBuffer();
      String str_ForValue = "";
      String str_ForToolTip = "";
      undoXmlSafe(ht_IfTextsMenus);
      undoXmlSafe(ht_IfTextsEditExercise);
      undoXmlSafe(ht_IfTextsMessages);
      undoXmlSafe(ht_IfTextsEditConfig);
      undoXmlSafe(ht_IfTextsOtherWindows);
      return 0;
    } catch (IOException ioe) {
      writeErrorReport("HotPotIfSaxModel.initPrefsModel()"+crlf+ioe.toString());
      return 1;
    } catch (SAXException saxe) {
      writeErrorReport("HotPotIfSaxModel.initPrefsModel()"+crlf+saxe.toString());
      return 2;
    }
  }

  /**
   * The skeleton holds one menu with an empty menu-file item. Parsed, it would yield menus entry
   * menu-file -> {"", ""}, since menu-id is skipped. The constructor ignores the returned write
   * result.
   */
  boolean createIfFile(File fileToWrite) {
    StringBuffer sb_Temp = new StringBuffer();
    sb_Temp.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"+crlf);
    sb_Temp.append("<hotpot-interface-file>"+crlf);
    sb_Temp.append("<java>"+crlf);
    sb_Temp.append("<menus>"+crlf);
    sb_Temp.append(createIfMenusShell());
    sb_Temp.append("</menus>"+crlf);
    sb_Temp.append("<windows>"+crlf);
    sb_Temp.append("</windows>"+crlf);
    sb_Temp.append("<messages>"+crlf);
    sb_Temp.append("</messages>"+crlf);
    sb_Temp.append("</java>"+crlf);
    sb_Temp.append("</hotpot-interface-file>"+crlf);
    return writeStringToFile(sb_Temp.toString(), fileToWrite);
  }
  
  String createIfMenusShell() {
    StringBuffer sb_Menus = new StringBuffer();
    sb_Menus.append("<menu>"+crlf);
    sb_Menus.append("<menu-id>XXX</menu-id>"+crlf);
    sb_Menus.append("<menu-file>"+crlf);
    sb_Menus.append("<value></value>"+crlf);
    sb_Menus.append("<tooltip></tooltip>"+crlf);
    sb_Menus.append("</menu-file>"+crlf);
    sb_Menus.append("</menu>"+crlf);  
    return sb_Menus.toString();
  }

  /**
   * Writes only the menus table, each key as an element with value and tooltip children. Lines end
   * with the platform separator, held in a local that hides the inherited crlf. Hashtable
   * enumeration order is unspecified, so item order can differ between calls.
   */
  public String toXml(){
    StringBuffer sb_Out = new StringBuffer();
    String crlf = System.getProperty("line.separator");
    sb_Out.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"+crlf);
    sb_Out.append("<hotpot-interface-file>"+crlf);
    sb_Out.append("<java>"+crlf);
    sb_Out.append("<menus>"+crlf);
    String str_Key;
    String[] strA_tempValues = new String[2];
    Enumeration e = ht_IfTextsMenus.keys();
    while(e.hasMoreElements()) {
      str_Key = (String)e.nextElement();
      strA_tempValues = (String[])ht_IfTextsMenus.get(str_Key);
      sb_Out.append("<"+str_Key+">");
      sb_Out.append("    <value>");
      sb_Out.append(makeXmlSafe(strA_tempValues[0]));
      sb_Out.append("    </value>"+crlf);
      sb_Out.append("    <tooltip>");
      sb_Out.append(makeXmlSafe(strA_tempValues[1]));
      sb_Out.append("    </tooltip>");
      sb_Out.append("</"+str_Key+">"+crlf);
    }
    sb_Out.append("</menus>"+crlf);
    sb_Out.append("</java>"+crlf);
    sb_Out.append("</hotpot-interface-file>"+crlf);
    String str_Out = sb_Out.toString();
    return str_Out;
  }
  
  /**
   * whichHT is menus, editExercise, messages, editConfigure or otherWindows, and must not be null;
   * any other name gives an empty table and so the default. Index 0 reads the value and 1 the
   * tooltip. These all return defaultValue: a missing key, an index outside 0 to 1 or a null key
   * (both caught), or a stored empty string. For example, stored {"Open", ""} with index 1 and
   * default "Tip" gives "Tip".
   */
  public String getIfSaxValue(String whichHT, String whichKey, int arrayIndex, String defaultValue){
    String str_Out = "";
    String[] strA_temp = new String[] { "", "" };
    Hashtable ht_temp = getIfHashtable(whichHT);
    try {
      if (ht_temp.containsKey(whichKey)) {
        strA_temp = (String[])ht_temp.get(whichKey);
        str_Out = strA_temp[arrayIndex];
      }
    } catch (Exception e) {
      str_Out = defaultValue;
    }
    if (str_Out.equals("")) {
      str_Out = defaultValue;
    }
    return str_Out;
  }
  
  /**
   * Builds a new pair rather than editing the stored array, reading the other slot back with
   * default "". Example: with menu-file -> {"File", "Open a file"}, putIfSaxValue("menus",
   * "menu-file", 1, "Choose") stores {"File", "Choose"}. Any index other than 1 writes the value
   * slot. An index outside 0 to 1 also blanks the tooltip, because reading slot 1 - arrayIndex
   * fails and yields "".
   */
  public boolean putIfSaxValue(String whichHT, String keyName, int arrayIndex, String valueText) { // int index 0 = value text, 1 = tooltip text
    Hashtable ht_temp = getIfHashtable(whichHT);
    String str_OtherString = getIfSaxValue(whichHT, keyName, 1 - arrayIndex, "");
    String[] strA_StringsToAdd = new String[2];
    if (arrayIndex == 1) { // 1 - arrayIndex keeps this at 0 (for value)
      strA_StringsToAdd[0] = str_OtherString;
      strA_StringsToAdd[1] = valueText;
    } else { // 1 - arrayIndex keeps this at 1 (for tooltip)
      strA_StringsToAdd[0] = valueText;
      strA_StringsToAdd[1] = str_OtherString;
    }
    // A pair is stored in any of the five section tables, even an empty one. An unknown table name
    // yields a fresh table on each lookup, so nothing can be kept and false is returned.
    boolean b_KnownTable = (ht_temp == getIfHashtable(whichHT));
    if (b_KnownTable) {
      ht_temp.put(keyName, strA_StringsToAdd);
    }
    return b_KnownTable;
  }
  
  /**
   * A known name returns the model's live table, so caller changes affect later lookups and toXml.
   * Any other name gets a fresh empty table on each call.
   */
  public Hashtable getIfHashtable(String hashtableName) {
    Hashtable ht_Temp = new Hashtable();
    if (hashtableName.equals("menus")) {
      ht_Temp = ht_IfTextsMenus;
    } else if (hashtableName.equals("editExercise")) {
      ht_Temp = ht_IfTextsEditExercise;
    } else if (hashtableName.equals("messages")) {
      ht_Temp = ht_IfTextsMessages;
    } else if (hashtableName.equals("editConfigure")) {
      ht_Temp = ht_IfTextsEditConfig;
    } else if (hashtableName.equals("otherWindows")) {
      ht_Temp = ht_IfTextsOtherWindows;
    }
    return ht_Temp;
  }

}
