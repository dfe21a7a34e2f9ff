package hotpot6;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/** This is an SAX Event Handler used when reading JQuiz files.
 * 
 * <P>Modelled on the JMatchSaxHandler and JCrossSaxHandler classes: it builds one
 * JQuizQuestionItem per question-record, with its answers in the order of the answer elements.
 */
class JQuizSaxHandler implements ContentHandler {

	/**
	 * The questions read, in file order. Texts are kept as they are in the file; the model undoes
	 * the XML escaping when it copies them.
	 */
	ArrayList al_Questions = new ArrayList();
	JQuizQuestionItem exItem_Temp;
	JQuizAnswerItem ansItem_Temp;
	/**
	 * Question and answer counters start at -1 and are incremented at each start tag, so the first
	 * question and the first answer of each question get index 0.
	 */
	int int_WhichQuestion = -1;
	int int_WhichAnswer = -1;
	String charsBeingMade = "";

	boolean curNodeContainsText = false;
	boolean afterStartElement = true;
	boolean withinExData = false;
	boolean withinQuestionRecord = false;
	boolean withinAnswer = false;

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
		// Question records count only inside a data element. Any found outside it are ignored.
		if (localName.equals("data")) {
			withinExData = true;
		}
		if (withinExData && localName.equals("question-record")) {
			int_WhichQuestion++;
			// Answer numbering restarts for each question, so the first answer of every question
			// is index 0.
			int_WhichAnswer = -1;
			withinQuestionRecord = true;
			exItem_Temp = new JQuizQuestionItem();
			al_Questions.add(exItem_Temp);
		}
		if (withinQuestionRecord && localName.equals("answer")) {
			int_WhichAnswer++;
			withinAnswer = true;
			// The item starts with five blank answers; further ones are added as they come.
			while (exItem_Temp.questionAnswer.size() <= int_WhichAnswer) {
				exItem_Temp.addAnswer();
			}
			// Answer N of the file always lands at index N, filling the preset blanks before new
			// ones are added.
			ansItem_Temp = (JQuizAnswerItem)exItem_Temp.questionAnswer.get(int_WhichAnswer);
		}
		// Only leaf elements hold text, so the line feeds between elements are never collected
		// and a line feed inside a text is kept.
		curNodeContainsText = withinQuestionRecord
			&& !localName.equals("question-record") && !localName.equals("answers") && !localName.equals("answer");
		charsBeingMade = "";
		afterStartElement = true;
	}
	public void characters(char[] ch, int start, int length) throws SAXException {
		// The parser may split one text into several calls, so the pieces are joined.
		// afterStartElement is false after any end tag, so text after a child element is dropped.
		if (curNodeContainsText & afterStartElement) {
			charsBeingMade = charsBeingMade.concat(new String(ch, start, length));
		}
	}
	public void endElement(String namespaceURI, String localName,
			               String qName) throws SAXException {

		// Leaving data stops later question-record tags from starting new questions.
		if (localName.equals("data")) {
			withinExData = false;
		}
		// Answer elements sit inside a question record as well. Testing withinAnswer first keeps
		// an answer's fields away from the question branch.
		if (withinAnswer) {
			if (localName.equals("text")) {
				ansItem_Temp.ansText = charsBeingMade;
			} else if (localName.equals("feedback")) {
				ansItem_Temp.ansFeedback = charsBeingMade;
			} else if (localName.equals("correct")) {
				// An empty element gives "", which fails toInt and ends the whole parse.
				// Surrounding spaces, as in " 1 ", are trimmed and accepted.
				ansItem_Temp.ansCorrect = toInt(charsBeingMade);
			} else if (localName.equals("percent-correct")) {
				ansItem_Temp.percentCorrect = toInt(charsBeingMade);
			} else if (localName.equals("include-in-mc-options")) {
				ansItem_Temp.includeMC = toInt(charsBeingMade);
			} else if (localName.equals("answer")) {
				withinAnswer = false;
			}
		} else if (withinQuestionRecord) {
			if (localName.equals("question")) {
				exItem_Temp.questionText = charsBeingMade;
			} else if (localName.equals("clue")) {
				exItem_Temp.clueText = charsBeingMade;
			} else if (localName.equals("category")) {
				exItem_Temp.category = charsBeingMade;
			} else if (localName.equals("weighting")) {
				exItem_Temp.weighting = toInt(charsBeingMade);
			} else if (localName.equals("fixed")) {
				exItem_Temp.fixed = toInt(charsBeingMade);
			} else if (localName.equals("question-type")) {
				exItem_Temp.questionType = toInt(charsBeingMade);
			} else if (localName.equals("question-record")) {
				withinQuestionRecord = false;
			}
		}

		// Collected text is cleared after every end tag, so each value must be stored at its own
		// element's end.
		charsBeingMade = "";
		curNodeContainsText = false;
		afterStartElement = false;
	}
	/**
	 * A number that does not parse ends the parse as a SAX error.
	 */
	int toInt(String str_In) throws SAXException {
		try {
			// Only spaces at the ends are trimmed. For example, "1 0" still fails.
			return Integer.parseInt(str_In.trim());
		}
		catch (NumberFormatException nfe) {
			throw new SAXException("JQuizSaxHandler: not a number: " + str_In);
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
}//JQuizSaxHandler
