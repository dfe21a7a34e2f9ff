package hotpot6;

import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

 /**
 *
 * A Java SAX 2 handler for the registry file.
 *
 * Right now it is pretty simple-minded. The main requirement on the file--beyond being an
 * xml file--is that the lines inside the root element must be without additional newlines
 * or tab characters. Something like this:
 *
 * &lt;hbs-registry&gt;
 *     &lt;hotpot-executable&gt;[...]&lt;/hotpot-executable&gt;
 *     &lt;reg-item&gt;[...]&lt;/reg-item&gt;
 *     &lt;reg-item&gt;[...]&lt;/reg-item&gt;
 * &lt;/hbs-registry&gt;
 *
 * Each element inside the root is stored under its local name with its text.
 */

class RegSaxHandler implements ContentHandler {

    // Element local name -> text, filled during parsing.
    Hashtable ht_RegValues = new Hashtable();

    // Variables used during parsing.
    boolean curNodeContainsText = false;
    /**
     * Set by startElement and cleared by endElement, so text is only collected between an
     * element's start tag and its own end tag.
     */
    boolean afterStartElement = true;
    boolean nextNodeContainsFirstText = false;
    boolean withinRegFile = false;
    boolean withinHotpot = false;
    boolean withinV6 = false;
    String charsBeingMade = "";


    public RegSaxHandler() {
        super();
       }
    
    public void setDocumentLocator(Locator locator) {
    }

    public void startDocument() throws SAXException {
    }


    public void endDocument() throws SAXException {
    }


    public void startPrefixMapping(String prefix, String uri)
        throws SAXException {
    }


    public void endPrefixMapping(String prefix) throws SAXException {
    }

    public void startElement(String namespaceURI, String localName, String qName,
               Attributes atts) throws SAXException {
            if (nextNodeContainsFirstText) {
                // The element right after the root may hold the first text.
                curNodeContainsText = true; 
                nextNodeContainsFirstText = false;
                }

        // Capture starts only after the root element. Anything outside it is ignored.
        if(localName.equals("hbs-registry")) {
            withinRegFile = true;
            nextNodeContainsFirstText = true;
                }
        else if(withinRegFile) {
            // Every element inside the root is treated as holding a value; nested elements are not
            // handled separately.
            curNodeContainsText = true;
            afterStartElement = true;
        }
    } // startElement

    public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
        if(localName.equals("hbs-registry")) {
            curNodeContainsText = false;
            withinRegFile = false;
            }
        if(withinRegFile) {
            // Stored under the local name, so a repeated name such as reg-item keeps only the last
            // value.
            ht_RegValues.put(localName, charsBeingMade);
            curNodeContainsText = false;
            }
        // Reset after every end tag so text from one element never carries over into the next.
        charsBeingMade = "";
        afterStartElement = false;
        } // endElement()


    public void characters(char[] ch, int start, int length)
        throws SAXException {
            // SAX may deliver one element's text over several calls, so the pieces are joined in
            // charsBeingMade.
            if (curNodeContainsText & afterStartElement) {
                String str_Temp = new String(ch, start, length);
                // 10 is the code of '\n'. Only a chunk that is exactly one newline is dropped;
                // newlines inside longer text are kept.
                int int_Junk = str_Temp.charAt(0);
                // A lone newline is not part of the value.
                if((int_Junk == 10) & (str_Temp.length() == 1)) {
                    str_Temp = "";
                    }
                charsBeingMade += str_Temp;
                str_Temp = "";
                }
        } // end of characters()


    public void ignorableWhitespace(char[] ch, int start, int length)
        throws SAXException {
    }


    public void processingInstruction(String target, String data)
        throws SAXException {
    }


    public void skippedEntity(String name) throws SAXException {
    }
} // class RegSaxHandler
