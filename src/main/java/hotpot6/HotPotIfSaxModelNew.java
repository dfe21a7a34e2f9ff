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

/**
 * Loads an interface file (hotpot-interface-file/java with menus, windows and messages) and serves
 * lookups by container name, item name and index (0 value, 1 tooltip).
 */
public class HotPotIfSaxModelNew extends GenericSaxModel {
  XMLReader xmlReader;
  HotPotIfSaxNewHandler hotpotIfSaxNewHandler;

  Hashtable ht_InfcMenuContainers = new Hashtable();      // container name -> (item name -> String[2])
  Hashtable ht_InfcComponentContainers = new Hashtable(); // window/panel name -> (component name -> String[2])
  Hashtable ht_InfcMessages = new Hashtable();            // message key -> String
  /**
   * Stays 0 when no parse ran, so 0 alone does not prove that a file was loaded.
   */
  int int_temp;
  String str_Default, str_Temp;
  boolean b_ReadyToRead = false;

// CONSTRUCTOR
  public HotPotIfSaxModelNew(File interfaceFileIn){
    StringBuffer sb_Msg = new StringBuffer("HotPotIfSaxModelNew.constructor()"+crlf);
    File file_In = interfaceFileIn;
    str_Default = hotpotAppPath+"interface"+fs+"English6.xml";
    if (file_In == null) {
      file_In = new File(str_Default);
    }
    str_Temp = file_In.getPath();
    // Lookup order is the given file, then the default file. If neither exists, a bare file is
    // written at the default path and lookups return the callers' defaults.
    if(file_In.exists()) {
      b_ReadyToRead = true;
    } else {
      sb_Msg.append("I can't find the interface file: "+crlf+str_Temp+crlf);
      file_In = new File(str_Default);
      // When the given file was the default, it is already known to be missing, so the skeleton is
      // written instead.
      if(!str_Temp.equals(str_Default) && file_In.exists()) {
        b_ReadyToRead = true;
      } else {
        sb_Msg.append("I will use default values instead."+crlf);
        // The default path always has an interface folder as parent. mkdirs lets createIfFile
        // write on first run.
        new File(file_In.getParent()).mkdirs();
        // The new skeleton is not parsed now: b_ReadyToRead stays false, so the tables stay empty
        // and the error report is written.
        createIfFile(file_In);
      }
    }
    // A file that exists but cannot be read also ends in the error report, with no parse.
    if (b_ReadyToRead && file_In.canRead()) {
      // 0 means loaded, 1 means the file could not be read, 2 means the parse failed.
      int_temp = initIfSaxModel(file_In);
    } else {
      writeErrorReport(sb_Msg.toString());
    }
  }

  /**
   * Returns 0 when parsed, 1 on a read error, 2 on a parse or parser-setup error. Values are added
   * to the tables already held, so a second call keeps keys the new file lacks.
   */
  public int initIfSaxModel(File interfaceFile) {
    String str_FileText = "";
    String str_FileOneParse = "";
    try {
      str_FileText = GenericSaxModel.readFile(interfaceFile);
      // Turn &amp; back into & before parsing
      str_FileOneParse += replaceStuff(str_FileText, "&amp;", "&");
    } catch (IOException ioe) {
      writeErrorReport("HotPotIfSaxModelNew.initIfSaxModel().readFile()"+crlf+ioe.getMessage());
      return 1;
    }
    try {
      InputSource inputSource = new InputSource(new StringReader(str_FileOneParse));
      inputSource.setEncoding(charEncoding);
      // If the Xerces class cannot be loaded, createXMLReader throws SAXException and the result
      // is 2.
      xmlReader = XMLReaderFactory.createXMLReader("org.apache.xerces.parsers.SAXParser");
      // Do not resolve external entities or DTDs
      xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
      xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      // This feature is specific to Xerces; a parser that does not know it throws a SAXException
      // subclass, reported as 2.
      xmlReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      hotpotIfSaxNewHandler = new HotPotIfSaxNewHandler();
      xmlReader.setContentHandler(hotpotIfSaxNewHandler);
      xmlReader.parse(inputSource); // <---    PARSES HERE
      // putAll copies only the outer tables. The inner tables are the handler's own objects and
      // are unescaped in place below.
      ht_InfcMenuContainers.putAll(hotpotIfSaxNewHandler.ht_InfcMenuContainers);
      ht_InfcComponentContainers.putAll(hotpotIfSaxNewHandler.ht_InfcComponentContainers);
      ht_InfcMessages.putAll(hotpotIfSaxNewHandler.ht_InfcMessages);
      Enumeration e = ht_InfcMenuContainers.elements();
      while(e.hasMoreElements()) {
        undoXmlSafe((Hashtable)e.nextElement());
      }
      e = ht_InfcComponentContainers.elements();
      while(e.hasMoreElements()) {
        undoXmlSafe((Hashtable)e.nextElement());
      }
      // Messages form one flat table, so they are unescaped once rather than per container.
      undoXmlSafe(ht_InfcMessages, true);
      return 0;
    } catch (IOException ioe) {
      writeErrorReport("HotPotIfSaxModelNew.initIfSaxModel()"+crlf+ioe.toString());
      return 1;
    } catch (SAXException saxe) {
      writeErrorReport("HotPotIfSaxModelNew.initIfSaxModel()"+crlf+saxe.toString());
      return 2;
    }
  }

  /**
   * Skeleton file with empty menus, windows and messages.
   */
  boolean createIfFile(File fileToWrite) {
    StringBuffer sb_Temp = new StringBuffer();
    sb_Temp.append(xmlHeader+crlf);
    sb_Temp.append("<hotpot-interface-file>"+crlf);
    sb_Temp.append("<java>"+crlf);
    sb_Temp.append("<menus>"+crlf+"</menus>"+crlf);
    sb_Temp.append("<windows>"+crlf+"</windows>"+crlf);
    sb_Temp.append("<messages>"+crlf+"</messages>"+crlf);
    sb_Temp.append("</java>"+crlf);
    sb_Temp.append("</hotpot-interface-file>"+crlf);
    // Returns the write result; the constructor ignores it.
    return writeStringToFile(sb_Temp.toString(), fileToWrite);
  }

  /**
   * Items missing from the named menubar are looked up in "menubar-shared-main" next.
   */
  public String getMenuString(String menubarName, String itemName, int arrayIndex, String defaultValue) {
    return getIfSaxValue(ht_InfcMenuContainers, menubarName, "menubar-shared-main", itemName, arrayIndex, defaultValue);
  }

  /**
   * Falls back to "wd-config-shared", then to any container that holds the item.
   */
  public String getComponentString(String containerName, String componentName, int arrayIndex, String defaultValue) {
    return getIfSaxValue(ht_InfcComponentContainers, containerName, "wd-config-shared", componentName, arrayIndex, defaultValue);
  }

  /**
   * A missing or empty message gives the key itself, so callers never get null.
   */
  public String getMessageString(String messageKey) {
    // messageKey must not be null, since Hashtable.get throws on a null key.
    str_Temp = (String)ht_InfcMessages.get(messageKey);
    if (str_Temp == null || str_Temp.equals("")) {
      str_Temp = messageKey;
    }
    return str_Temp;
  }

  /**
   * Looks in the named container, then the shared one, then any container holding the item (the
   * Change Interface window saves shared items once and panels under their own names). A missing
   * item, an empty text or an index outside 0..1 gives defaultValue.
   */
  String getIfSaxValue(Hashtable ht_Containers, String containerName, String sharedName, String itemName, int arrayIndex, String defaultValue) {
    // containerName and sharedName must not be null, since Hashtable.get throws on a null key.
    String[] strA_temp = findItem((Hashtable)ht_Containers.get(containerName), itemName);
    if (strA_temp == null) {
      strA_temp = findItem((Hashtable)ht_Containers.get(sharedName), itemName);
    }
    // Hashtable enumeration order is unspecified, so when several containers hold the item, any
    // one may win.
    Enumeration e = ht_Containers.elements();
    while (strA_temp == null && e.hasMoreElements()) {
      strA_temp = findItem((Hashtable)e.nextElement(), itemName);
    }
    // The index is checked before use, so an index of 2 or -1 returns defaultValue rather than
    // throwing.
    if (strA_temp == null || arrayIndex < 0 || arrayIndex > 1 || strA_temp[arrayIndex].equals("")) {
      return defaultValue;
    }
    return strA_temp[arrayIndex];
  }

  /**
   * A null table (unknown container) or a null name gives null, which lets callers try the next
   * fallback.
   */
  String[] findItem(Hashtable ht_Items, String itemName) {
    if (ht_Items == null || itemName == null) {
      return null;
    }
    return (String[])ht_Items.get(itemName);
  }

}
