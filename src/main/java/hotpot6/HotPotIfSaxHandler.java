/*
 * Turns an interface XML document into five tables of text pairs as a SAX parser pushes element
 * and text events into it. The within flags record how deep the parser is: hotpot-interface-file,
 * then menus, windows or messages, then a menu or specific window, then an item element.
 * startElement and endElement route each event by those flags. Entering a section or window points
 * ht_Current at one of the five tables, and each finished item is stored there under its element
 * name as a value and tooltip pair. HotPotIfSaxModel copies the tables out after parsing.
 */
package hotpot6;

import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

class HotPotIfSaxHandler implements ContentHandler {
  
  /**
   * The table the next finished item goes into. It is repointed, not copied, so puts land directly
   * in one of the five tables. The starting table is never reached, because an item opens only
   * after a section or window has chosen a table.
   */
  Hashtable ht_Current = new Hashtable();
  /**
   * Each table maps an item element name to a String[2] of value text, then tooltip text.
   */
  Hashtable ht_IfTextsMenus = new Hashtable();
  Hashtable ht_IfTextsEditExercise = new Hashtable();
  Hashtable ht_IfTextsEditConfig = new Hashtable();
  Hashtable ht_IfTextsOtherWindows = new Hashtable();
  Hashtable ht_IfTextsMessages = new Hashtable();

  boolean withinHotpotInterface = false;
  boolean withinJava = false;
  boolean withinMenus = false;
  boolean withinMenu = false;
  boolean withinWindows = false;
  boolean withinSpecificWindow = false; // edit-exercise, edit-configure, etc
  boolean withinMessages = false;

  /**
   * While true, nested start and end tags go to the item-container helpers instead of the section
   * logic.
   */
  boolean withinItemContainer = false; // inside an item element that holds "value" and "tooltip"

  /**
   * The pending item. The key is the item's tag, and value and tooltip are filled as their child
   * elements close. All three are reset when a new item opens, so an item with no tooltip stores
   * an empty string.
   */
  String str_ForKey = "";
  String str_ForValue = "";
  String str_ForToolTip = "";
  
  /**
   * True only between the start and end of a value or tooltip, so text between other elements is
   * not collected.
   */
  boolean curNodeContainsText = false;
  boolean afterStartElement = true; // Tells whether we are just at the start of an element  
  boolean nextNodeContainsFirstText = false; // tells whether the next node will contain the first text in a block
  
  /**
   * SAX may split one text node over several characters calls, so the pieces are joined here and
   * cleared only when an element inside an item ends.
   */
  String charsBeingMade = "";
  
/*
 * HotPotIfSaxHandler -- inits the sax handler
 */
 
public HotPotIfSaxHandler(){
  super();
}

/*
 * setDocumentLocator -- enables SAX application to map information to document
 */
 
public void setDocumentLocator(Locator locator) {} 

/*
 * startDocument -- begin the scope of a document
 */
 
public void startDocument() throws SAXException {}

/*
 * endDocument -- end the scope of a document
 */

public void endDocument() throws SAXException {}

/*
 * startPrefixMapping -- begin the scope of a prefix-URI namespace mapping
 */

public void startPrefixMapping(String prefix, String uri) throws SAXException {}

/*
 * endPrefixMapping -- end the scope of a prefix-URI mapping
 */

public void endPrefixMapping(String prefix) throws SAXException {}

/*
 * startElement
 */
public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
  // Outside hotpot-interface-file, only its own start tag is acted on. Once a section is open, its
  // helper takes every start tag until that section closes.
  if (withinHotpotInterface) {
    if (withinMenus) {
      doStartElementWithinMenus(localName);
    } else if (withinWindows) {
      doStartElementWithinWindows(localName);
    } else if (withinMessages) {
      doStartElementWithinMessages(localName);
    } else if (localName.equals("menus")) {
      withinMenus = true;
      ht_Current = ht_IfTextsMenus;
    } else if (localName.equals("windows")) {
      withinWindows = true;
    } else if (localName.equals("messages")) {
      withinMessages = true;
      ht_Current = ht_IfTextsMessages;
    } else if (localName.equals("java")) {
      withinJava = true;
    } 
  } else if (localName.equals("hotpot-interface-file")) {
    withinHotpotInterface = true;
  }
} // startElement method

/**
 * Inside a menu, every child except menu-id opens an item, so the menu-id text is never stored.
 * Start tags directly under menus other than menu are ignored.
 */
void doStartElementWithinMenus(String localName) {
  if(withinItemContainer) {
    doStartElementWithinItemContainer(localName);
  } else if (withinMenu) {
    if (!localName.equals("menu-id")) {
      withinItemContainer = true;
      str_ForKey = localName;
      str_ForValue = "";
      str_ForToolTip = "";
    } 
  } else if (localName.equals("menu")) {
    withinMenu = true;
  }
}

/**
 * Only children of the four named windows become items. The change-interface and others windows
 * share one table, so a key used in both keeps whichever pair closes last.
 */
void doStartElementWithinWindows(String localName) {
  if (withinSpecificWindow) {
    if (withinItemContainer) {
      doStartElementWithinItemContainer(localName);
    } else {
      withinItemContainer = true;
      str_ForKey = localName;
      str_ForValue = "";
      str_ForToolTip = "";
    }
  } else if (localName.equals("window-edit-exercise")) {
    withinSpecificWindow = true;
    ht_Current = ht_IfTextsEditExercise;
  } else if (localName.equals("window-edit-config")) {
    withinSpecificWindow = true;
    ht_Current = ht_IfTextsEditConfig;
  } else if (localName.equals("window-change-interface")) {
    withinSpecificWindow = true;
    ht_Current = ht_IfTextsOtherWindows;
  } else if (localName.equals("window-others")) {
    withinSpecificWindow = true;
    ht_Current = ht_IfTextsOtherWindows;
  } else if (localName.equals("window")) {};
}

/**
 * Every direct child of messages opens an item keyed by its tag.
 */
void doStartElementWithinMessages(String localName) {
  if (withinItemContainer) {
    doStartElementWithinItemContainer(localName);
  } else {
    withinItemContainer = true;
    str_ForKey = localName;
    str_ForValue = "";
    str_ForToolTip = "";
  }
}

/**
 * Only value and tooltip turn on text capture; text in other nested tags is dropped.
 */
void doStartElementWithinItemContainer(String localName) {
  if (localName.equals("value")) {
    curNodeContainsText = true;
  } else if (localName.equals("tooltip")) {
    curNodeContainsText = true;
  }
}

/*
 * endElement
 */
public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
  // A section flag is cleared only when its close tag arrives outside an item. An item tag named
  // like a section therefore closes the item, not the section.
  if (withinHotpotInterface) {
    if (withinMenus) {
      if (withinItemContainer) {
        doEndElementWithinItemContainer(localName);
      } else if (localName.equals("menu")) {
        withinMenu = false;
      } else if (localName.equals("menus")) {
        withinMenus = false;
      }
    } else if (withinWindows) {
      if (withinItemContainer) {
        doEndElementWithinItemContainer(localName);
      } else if (localName.equals("window-edit-exercise")) {
        withinSpecificWindow = false;
      } else if (localName.equals("window-edit-config")) {
        withinSpecificWindow = false;
      } else if (localName.equals("window-change-interface")) {
        withinSpecificWindow = false;
      } else if (localName.equals("window-others")) {
        withinSpecificWindow = false;
      } else if (localName.equals("window")) {
      } else if (localName.equals("windows")) {
        withinWindows = false;
      }
    } else if (withinMessages) {
      if (withinItemContainer) {
        doEndElementWithinItemContainer(localName);
      } else if (localName.equals("messages")) {
        withinMessages = false;
      }
    } else if (localName.equals("messages")) {
      withinMessages = false;
    } else if (localName.equals("java")) {
      withinJava = false;
    }
  } else if (localName.equals("hotpot-interface-file")) {
    withinHotpotInterface = false;
  }
}

/**
 * Trace for <menu-file><value>Open</value><tooltip>Open a file</tooltip></menu-file>: closing
 * value saves Open, closing tooltip saves Open a file, and closing menu-file puts menu-file ->
 * {Open, Open a file}. A repeated key replaces the earlier pair.
 */
void doEndElementWithinItemContainer(String localName) {
  if (localName.equals("value")) {
    str_ForValue = charsBeingMade;
    curNodeContainsText = false;
  } else if (localName.equals("tooltip")) {
    str_ForToolTip = charsBeingMade;
    curNodeContainsText = false;
  } else if (localName.equals(str_ForKey)) {
    withinItemContainer = false;
    ht_Current.put(str_ForKey, new String[] { str_ForValue, str_ForToolTip });
  }
  // Cleared after every end tag inside an item, so one value's text never carries into the
  // tooltip.
  charsBeingMade = ""; 
}

/*
 * characters -- add characters inside of a text node to a buffer
 */

public void characters(char[] ch, int start, int length) throws SAXException {
  if (curNodeContainsText) {
    String str_Temp = new String(ch, start, length);
    str_Temp.trim();
    charsBeingMade = charsBeingMade + str_Temp;
    str_Temp = "";
  }
}

/*
 * ignorableWhitespace -- add ignorable whitespace denoted in doc characters to buffer
 */

public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {}

/*
 * processingInstruction -- handle processing instructions
 */

public void processingInstruction(String target, String data) throws SAXException {}

/*
 * skippedEntity -- add a skipped entity denoted in doc characters to buffer
 */

public void skippedEntity(String name) throws SAXException {}

}
