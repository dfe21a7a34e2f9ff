/*
 * Builds a crossword exercise item from SAX events of an imported crossword file. Each row element
 * adds one StringBuffer to the item's row list, holding the text of its cells in order, and each
 * item element adds a clue made from the text of its word and def children. Text is gathered in
 * charsBeingMade only while a cell, word or def element is open. The counters int_gridRow and
 * int_gridCol track the position within the grid.
 */
package hotpot6;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/** This is an SAX Event Handler used when importing JCross files from JCW.
 * 
 * <P>Modelled on the JMatchSaxHandler class
 */


class JCrossSaxHandler implements ContentHandler {

	JCrossExerciseItem exItem_Temp = new JCrossExerciseItem(true);
	String charsBeingMade = "";
	StringBuffer sb_RowBeingMade = new StringBuffer();

	boolean curNodeContainsText = false;
	boolean afterStartElement = true;

	boolean withinExData = false;
	boolean withinCrossword = false;
	boolean withinGrid = false;
	boolean withinGridRow = false;
	/**
	 * Both start at -1 so that the first row, and the first cell of each row, get index 0.
	 */
	int int_gridRow = -1;
	int int_gridCol = -1;
	/**
	 * Index of the last cell in the most recently closed row, which is one less than its cell
	 * count.
	 */
	int int_MaxRowCol = 0;

	boolean withinClues = false;
	boolean withinCluesItem = false;
	boolean withinCluesWord = false;
	boolean withinCluesDef = false;
	int int_clueNum = -1;
	String str_ClueBeingMade;
	String str_DefBeingMade;
		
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
			withinExData = true;
		}
		if (localName.equals("crossword")) {
			withinCrossword = true;
		}
		if (localName.equals("grid")) {
			withinGrid = true;
		}
		if (localName.equals("row")) {
			withinGridRow = true;
			int_gridRow++;
			int_gridCol = -1;
		}
		if (localName.equals("cell")) {//allows blank cells
			curNodeContainsText = true;
			int_gridCol++;
			charsBeingMade = "";
		}

		if (localName.equals("word")) {
			curNodeContainsText = true;
		}
		if (localName.equals("def")) {
			curNodeContainsText = true;
		}

		afterStartElement = true;
	}
	public void characters(char[] ch, int start, int length) throws SAXException {
		// SAX may split one text node over several calls, so the pieces are appended rather than
		// replacing what is already collected.
		if (curNodeContainsText & afterStartElement) {
			String str_Temp=new String(ch, start, length);
			// A lone line feed is not text
			int int_FirstChar=str_Temp.charAt(0);
			// A chunk that is only a line feed adds nothing, so a bare line break inside a cell,
			// word or def is not kept as text.
			if (int_FirstChar==10 && str_Temp.length()==1) str_Temp="";//10=LF
			charsBeingMade += str_Temp;
			str_Temp="";
		}
	}
	public void endElement(String namespaceURI, String localName,
			               String qName) throws SAXException {

		// Every closing tag stops text collection until the next cell, word or def opens.
		curNodeContainsText = false;

		if (localName.equals("data")) {
			withinExData = false;
		}
		if (localName.equals("crossword")) {
			withinCrossword = false;
		}
		if (localName.equals("grid")) {
			withinGrid = false;
			// Trim the Vector to size
			exItem_Temp.v_Rows.trimToSize();
		}
		if (localName.equals("row")) {
			withinGridRow = false;
			// For example, a row of 15 cells leaves int_gridCol at 14. The value is written to the
			// item on every row, so the item ends up with the last row's value.
			int_MaxRowCol = int_gridCol;
			exItem_Temp.int_MaxRowCol = int_gridCol;
			if (int_gridRow == 0) {
				// Now trim StrBuf to size
				sb_RowBeingMade = new StringBuffer(sb_RowBeingMade.toString());
			}
			exItem_Temp.v_Rows.add(sb_RowBeingMade);
			// A new buffer is needed because the finished one is now held in v_Rows. Its starting
			// capacity is only a hint, and it grows as cells are appended.
			sb_RowBeingMade = new StringBuffer(int_MaxRowCol);
		}
		if (localName.equals("cell")) {//allows blank cells
			curNodeContainsText = false;
			//!! Must 'add' cell space
			if (charsBeingMade.equals("")) {charsBeingMade=" ";}
			sb_RowBeingMade.append(charsBeingMade);
			charsBeingMade = "";
		}

		if (localName.equals("word")) {
			curNodeContainsText = false;
			// The word and def texts are held until their item closes, so they may appear in
			// either order.
			str_ClueBeingMade = charsBeingMade;
			charsBeingMade = "";
		}
		if (localName.equals("def")) {
			curNodeContainsText = false;
			str_DefBeingMade = charsBeingMade;
			charsBeingMade = "";
		}

		if (localName.equals("item")) {
			// After the clue is added both values are cleared, so a later item that lacks one of
			// them gets an empty string instead of the previous value.
			exItem_Temp.v_Clues.add
				(new JCrossClueItem(str_ClueBeingMade,str_DefBeingMade,true,-1,-1,-1));//fixed word in clue
			str_ClueBeingMade = "";
			str_DefBeingMade = "";
		}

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
}//JCrossSaxHandler
