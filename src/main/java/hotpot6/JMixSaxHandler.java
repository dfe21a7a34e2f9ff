/*
 * Collects the text of every segment element and every alternate element in the parsed document
 * into two hashtables. Each start tag advances its own counter, which begins at -1, so the first
 * segment is stored under key "0", the second under "1", and so on. Text is buffered in
 * charsBeingMade across characters() calls, then stored and cleared at the matching end tag.
 */
package hotpot6;

import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * SAX handler that collects the main sentence segments and the
 * alternate sentences of a JMix exercise.
 */
class JMixSaxHandler implements ContentHandler
	{
	/**
	 * Keys are the decimal strings of int_WhichMainSegment, so lookups must use "0", "1" and so
	 * on, not Integer objects.
	 */
	Hashtable ht_MainSentenceSegments = new Hashtable();
	int	int_WhichMainSegment = -1;
	
	Hashtable ht_AltSentences = new Hashtable();
	int	int_WhichAltSentence = -1;
	
    String charsBeingMade = "";
    boolean curNodeContainsText = false;
    boolean afterStartElement = true;
    boolean nextNodeContainsFirstText = false;
    boolean withinExData = false;
    boolean withinPair = false;
    boolean withinLeftItem = false;
    boolean withinRightItem = false;
    
    
    public void setDocumentLocator(Locator locator) {}
    
    public void startDocument() throws SAXException {}
    
    public void endDocument() throws SAXException {}
    
    public void startPrefixMapping(String prefix, String uri) throws SAXException {}

    public void endPrefixMapping(String prefix) throws SAXException {}
    
    public void startElement (String namespaceURI, String localName, String qName, Attributes atts) throws SAXException
        {
        if (localName.equals("data") == true) withinExData = true;
        if (localName.equals("jumbled-order-exercise")) {}
        if (localName.equals("segment") == true)
        	{
        	curNodeContainsText = true;
        	int_WhichMainSegment++;
        	}
        if (localName.equals("alternate") == true)
	    	{
	    	curNodeContainsText = true;
	    	int_WhichAltSentence++;
	    	}
        afterStartElement = true;
        }
    
    public void characters(char[] ch, int start, int length) throws SAXException
        {
        // Text is kept only inside segment or alternate elements and only after a start tag. Once
        // any end tag sets afterStartElement to false, text up to the next start tag is dropped.
        if (curNodeContainsText & afterStartElement)
        	{
        	String str_Temp = new String(ch, start, length);
        	int int_FirstChar = str_Temp.charAt(0);
        	// a lone line feed is not part of the text
        	if (int_FirstChar == 10 && str_Temp.length() == 1)	str_Temp = "";
        	// Appending is needed because a parser may split one element's text over several
        	// calls. A chunk such as "\nab" is kept whole; only a lone one-character line feed is
        	// dropped.
        	charsBeingMade += str_Temp;
        	str_Temp = "";
        	}
        }
    

    public void endElement(String namespaceURI, String localName, String qName) throws SAXException
        {
    	if (localName.equals("data") == true)
    		{
    		curNodeContainsText = false;
    		withinExData = false;
    		}
        if (localName.equals("segment") == true)
        	{
        	curNodeContainsText = false;
        	ht_MainSentenceSegments.put(Integer.toString(int_WhichMainSegment), charsBeingMade);
        	}
        if (localName.equals("alternate") == true)
	    	{
	    	curNodeContainsText = false;
	    	ht_AltSentences.put(Integer.toString(int_WhichAltSentence), charsBeingMade);
	    	}
        // The buffer is cleared at every end tag, whatever its name, so text never carries over
        // from one element to the next.
        charsBeingMade = "";
        afterStartElement = false;
        }
    
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {}
    
    public void processingInstruction(String target, String data) throws SAXException {}
    
	public void skippedEntity(String name) throws SAXException {}

	}
