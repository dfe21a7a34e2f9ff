/*
 * Reads the pairs of a matching exercise from SAX events into three hashtables keyed by pair index
 * as a string, such as "0" for the first pair. Left-item text goes to ht_LeftTexts, right-item
 * text to ht_RightTexts and the right item's fixed text to ht_Fixeds, while default-right-item
 * replaces the "???" default. charsBeingMade is cleared at every start and end tag, so each stored
 * value is the text directly inside the element just closed.
 */
package hotpot6;

import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

class JMatchSaxHandler implements ContentHandler {

	String str_DefaultRightText="???";
	Hashtable ht_LeftTexts = new Hashtable();
	Hashtable ht_RightTexts = new Hashtable();
	Hashtable ht_Fixeds = new Hashtable();
	/**
	 * Starts at -1 so that the first pair gets index 0.
	 */
	int int_WhichPair = -1;
	String charsBeingMade="";

	boolean curNodeContainsText = false;
	boolean afterStartElement = true;
	boolean nextNodeContainsFirstText = false;
	boolean withinExData = false;
	boolean withinPair = false;
	boolean withinLeftItem = false;
	boolean withinRightItem = false;

	public void setDocumentLocator(Locator locator) {
	}
	public void startDocument() throws SAXException {
	}
	public void endDocument() throws SAXException {
	}
	public void startPrefixMapping(String prefix, String uri) throws SAXException {
	}
	public void endPrefixMapping(String prefix) throws SAXException {
	}
	public void startElement(String namespaceURI, String localName,
                             String qName, Attributes atts) throws SAXException {
		if (localName.equals("data")) {
			withinExData=true;
		}
		if (localName.equals("matching-exercise")) {
		}
		if (localName.equals("default-right-item")) {
			curNodeContainsText=true;
		}
		if (localName.equals("pair")) {
			int_WhichPair=int_WhichPair+1;
			withinPair=true;
		}
		if (localName.equals("left-item")) {
			nextNodeContainsFirstText=true;
			withinLeftItem=true;
		}
		if (localName.equals("right-item")) {
			nextNodeContainsFirstText=true;
			withinRightItem=true;
		}
		// The flag is used up in this same call, so text collection starts at the item tag itself
		// and stays on for its children.
		if (nextNodeContainsFirstText) {
			curNodeContainsText=true;
			nextNodeContainsFirstText=false;
		}

		afterStartElement=true;
		// Clearing here drops any text that came before a child element opens.
		charsBeingMade="";
	}
	public void characters(char[] ch, int start, int length) throws SAXException {
		if (curNodeContainsText & afterStartElement) {
			String str_Temp=new String(ch, start, length);
			// A lone line feed is not text
			int	int_FirstChar=str_Temp.charAt(0);
			if (int_FirstChar==10 && str_Temp.length()==1) str_Temp="";
			charsBeingMade=charsBeingMade.concat(str_Temp);
			str_Temp="";
		}
	}
	public void endElement(String namespaceURI, String localName,
			               String qName) throws SAXException {

		if (localName.equals("data")) {
			curNodeContainsText=false;
			withinExData=false;
		}
   		if (localName.equals("default-right-item")) {
			str_DefaultRightText=charsBeingMade;
			curNodeContainsText=false;
		}

		// The pair flag is cleared before the check below, so the pair's own closing tag stores
		// nothing.
		if (localName.equals("pair")) {
			withinPair=false;
		}
		if (withinPair) {
			// A fixed element clears the item flag, so a text element after it in the same item is
			// not stored. Only the right item's fixed text is recorded.
			if (localName.equals("fixed")) {
				if (withinLeftItem) {
					withinLeftItem=false;
				}
				if (withinRightItem) {
					ht_Fixeds.put(Integer.toString(int_WhichPair),charsBeingMade);
					withinRightItem=false;
				}
			} else if (localName.equals("text")) {
				if (withinLeftItem) {
					ht_LeftTexts.put(Integer.toString(int_WhichPair),charsBeingMade);
				} else if (withinRightItem) {
					ht_RightTexts.put(Integer.toString(int_WhichPair),charsBeingMade);
				}
			} else if (localName.equals("left-item")) {
				curNodeContainsText=false;
				withinLeftItem=false;
			} else if (localName.equals("right-item")) {
				curNodeContainsText=false;
				withinRightItem=false;
			}
		}

		charsBeingMade="";	// Reset collected text after each element
		// Text after a closing tag, up to the next opening tag, is ignored.
		afterStartElement=false;
	}
	public void ignorableWhitespace(char[] ch,
                                    int start,
                                    int length) throws SAXException {
		}
	public void processingInstruction(String target,
                                      String data) throws SAXException {
	}
	public void skippedEntity(String name) throws SAXException {
	}
}//JMatchSaxHandler
