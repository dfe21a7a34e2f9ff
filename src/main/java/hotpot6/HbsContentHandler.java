/*
 * Collects configuration text from a SAX parse into parallel key/value vectors. Element names and
 * text found inside a "global" element go to the global pair, and those inside the potTag element
 * go to the specific pair. startElement sets the section flags, characters gathers text only while
 * those flags allow it, and endElement stores the element name with its gathered text at
 * configIndex and then clears the buffer. fromUItoModel later writes UI values into the specific
 * pair.
 */
package hotpot6;

import java.util.Vector;


import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public class HbsContentHandler implements ContentHandler {

/* Vectors for managing Config data */
/* Keys hold the element names and Values hold the text read for them from the data file. */
Vector v_Config = new Vector(4);

/**
 * Keys and values stay parallel: the name and text stored by one endElement share one index.
 */
Vector v_GlobalConfigKeys = new Vector(30,2);
Vector v_GlobalConfigValues = new Vector(30,2);

Vector v_SpecificConfigKeys = new Vector(20,2);
Vector v_SpecificConfigValues = new Vector(20,2);

boolean curNodeContainsText = false;
boolean afterStartElement = true;
boolean nextNodeContainsFirstText = false;
boolean isPrevNodeChars = false;
boolean withinConfigGlobal = false;
boolean withinConfigSpecific = false;

/**
 * Reset to 0 at each section start, so a second section of the same kind inserts its pairs at the
 * front, since add(index, ...) shifts the older entries rather than overwriting them.
 */
int configIndex = 0;

String potTag = "jmatch"; // Element that encloses the specific config;

String charsBeingMade = "";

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

	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {

		// Text gathering begins only at the first child of a section, so whitespace between the
		// section's own start tag and that child is skipped.
		if (nextNodeContainsFirstText == true) {
			curNodeContainsText = true;
			nextNodeContainsFirstText = false;
		}

		if ((curNodeContainsText == true) && (withinConfigGlobal == true)) {
		}

		if (localName.equals("global")) {
			configIndex = 0;
			nextNodeContainsFirstText = true;
			withinConfigGlobal = true;
		}

		if (localName.equals(potTag)) {
			configIndex = 0;
			nextNodeContainsFirstText = true;
			withinConfigSpecific = true;
		}

		afterStartElement = true;
		isPrevNodeChars = false;
	}

	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {

		// The section flag is cleared before the storage step, so the closing section element
		// itself is never stored as a key.
		if (localName.equals("global")) {
			curNodeContainsText = false;
			withinConfigGlobal = false;
		}
		else if (localName.equals(potTag)) {
			curNodeContainsText = false;
			withinConfigSpecific = false;
		}
		
		// Store the element name and its collected text in the matching key/value pair:
		if (withinConfigGlobal) {
			v_GlobalConfigKeys.add(configIndex, localName);
			v_GlobalConfigValues.add(configIndex, charsBeingMade);
			configIndex++;
		}
		else if (withinConfigSpecific) {
			v_SpecificConfigKeys.add(configIndex, localName);
			v_SpecificConfigValues.add(configIndex, charsBeingMade);
			configIndex++;
		}


		// Example: for <a>x<b>y</b></a> inside a section, the value for b is "xy" and the value
		// for a is "", because text after an end tag is not gathered.
		charsBeingMade = "";
		
		afterStartElement = false;
		isPrevNodeChars = false;
	}

	public void characters(char[] ch, int start, int length) throws SAXException {

		String str_Temp;

		if (isPrevNodeChars == true) {
		}

		// Appends rather than assigns, since a parser may deliver one text node in several calls.
		if ((curNodeContainsText & afterStartElement) == true) {

			str_Temp = new String(ch, start, length);
			charsBeingMade = charsBeingMade + str_Temp;
			str_Temp = "";
		}

		isPrevNodeChars = true;
	}
	
	public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {

	}
	
	public void processingInstruction(String target, String data) throws SAXException {

	}
	
	public void skippedEntity(String name) throws SAXException {

	}

	public void fromUItoModel(String whichVector, String nodePathName, String textToWrite) {
		// Passes the text as the default too, so a new key gets the same text.
		fromUItoModel(whichVector, nodePathName, textToWrite, textToWrite);
	}
	
	public void fromUItoModel(String whichVector, String nodePathName, String textToWrite, String defaultToWrite) {
		int int_Temp;

		// GLOBAL CONFIG UI TO MEMORY:
		if (whichVector.equals("GlobalConfig") ) {

		}

		// SPECIFIC CONFIG UI TO MEMORY:
		else if (whichVector.equals("SpecificConfig")) {
			// If the name is not a stored key, indexOf gives -1 and the pair is added with the default.
			int_Temp = v_SpecificConfigKeys.indexOf(nodePathName);
			// A key that is not yet stored is appended at the end with defaultToWrite; an existing
			// key keeps its index and only has its value replaced with textToWrite.
			if (int_Temp == -1) {
				v_SpecificConfigKeys.add(nodePathName);
				v_SpecificConfigValues.add(defaultToWrite);
			}
			else {
				v_SpecificConfigValues.set(int_Temp, textToWrite);
			}
		}
	}



}
