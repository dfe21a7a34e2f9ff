package hotpot6;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * Builds a JClozeSaxModel from SAX events. Text between question records becomes plain-text
 * entries, and each question record becomes a numbered gap with a clue and answers.
 */
class JClozeSaxHandler implements ContentHandler
{
	JClozeSaxModel				temp_JClozeSaxModel = new JClozeSaxModel();

//	character stream being created
	String						charsBeingMade 			= "";
	boolean						curNodeContainsText 	= false;
	boolean						afterStartElement 		= true;

//	memory traversal flags
	boolean						withinExData 			= false;
	boolean						withinGapFill			= false;
	boolean						withinQuestionRecord	= false;
	boolean						withinQuestionClue		= false;
	boolean						withinAnswer			= false;
	boolean						withinAnswerText		= false;

//	index model
	int							int_GapNum				= 0;
	int							int_AnsNum				= 0;

	String						str_AnsText;

	public void setDocumentLocator(Locator locator)
	{

	}

	public void startDocument() throws SAXException
	{
	}

	public void endDocument() throws SAXException
	{
	}

	public void startPrefixMapping(String prefix, String uri) throws SAXException
	{
	}

	public void endPrefixMapping(String prefix) throws SAXException
	{
	}
		
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException
	{	
//	begin handling element
		if (localName.equals("data"))
			withinExData = true;
			
//	handle gap-fill element
		if (localName.equals("gap-fill"))
		{				//  a plain text delimited out in handler endElement
			withinGapFill = true;
			curNodeContainsText = true;
		}
		
//	handle each repeat of question record element
		if (localName.equals("question-record"))
		{

//	since the presence of this element marks the end of any plain text about to be
//	 record in the model, store plain text string here too
		curNodeContainsText = false;
		
		// The text gathered before each question record is stored here, so plain texts and gaps
		// alternate. For example, 3 records plus the final add at the gap-fill end give 4
		// plain-text entries.
		temp_JClozeSaxModel.v_PlainTexts.add(charsBeingMade);
		charsBeingMade = "";
		
		withinQuestionRecord = true;
		
		int_AnsNum = 0;		//	reset answer index in a new question record repeat
		}
		
//	handle each repeat of answer element
		if (localName.equals("answer"))
		{
		withinAnswer = true;
		}
		
		if (localName.equals("text"))	//	of an answer
			curNodeContainsText = true;	//	not to be confused with the </text> delimiter of a plain text
		
		// Text inside a correct element is not accrued into any string.
		if (localName.equals("correct"))
			curNodeContainsText = false;
			
		if (localName.equals("clue"))	  	//  of a question-record
		{			
			withinQuestionClue = true;
			
			curNodeContainsText = true; 
		}

		afterStartElement = true;
	}

	public void characters(char[] ch, int start, int length) 
	throws SAXException
	{	
//	if we're within any parsed element
		if (curNodeContainsText & afterStartElement)
		{	
			String str_Temp = new String (ch, start, length);
			
//	discard a chunk that is only a newline
			int int_FirstChar = str_Temp.charAt(0);
			// Only a chunk that is exactly one newline (char code 10) is dropped. Longer chunks
			// keep their newlines.
			if ((int_FirstChar == 10)&(str_Temp.length()==1))
			{
				str_Temp = "";
			}

			charsBeingMade = charsBeingMade + str_Temp;
			
			str_Temp = "";
		}
	}

	public void endElement(String namespaceURI, String localName,	
	String qName) throws SAXException {
								
//	switch off all character accrual at the leading edge of the end tag
//	begin handling element
		if (localName.equals("data")) 
		{
			curNodeContainsText = false;
			withinExData = false;
		}
		
		if (localName.equals("gap-fill")) 
		{
			curNodeContainsText = false;
			withinGapFill = false;
			temp_JClozeSaxModel.v_PlainTexts.add(charsBeingMade);
		}
		
		if (localName.equals("question-record"))
		{
			withinQuestionRecord = false;
			// Counts finished records, so the first record's clue and answers go to gap 0.
			int_GapNum = int_GapNum + 1;		//	we're at the end of the 0..(n-1)DATA records
			// Accrual restarts so the plain text that follows this gap is collected.
			curNodeContainsText = true;
		}

		if (localName.equals("answer"))
		{
			int_AnsNum = int_AnsNum + 1;	//	we're at the end of the 0..(n-1) ANSWER records
			withinAnswer = false;
			// Answer text is gathered only while its own text element is open.
			curNodeContainsText = false;		//	the accrual for the answer-text sub-element must be called independently, not depended on this sequential being of calls
		}

//	so at each end of a sub-element of a question record, we send the curr data to the model
	if (withinQuestionRecord)
	{		
		// Checked before the answer branch, so a clue is stored at the first end tag reached while
		// it is open.
		if (withinQuestionClue)
		{
			temp_JClozeSaxModel.setClue(int_GapNum, charsBeingMade.trim());
			
			withinQuestionClue = false;
			charsBeingMade = "";			//	only to trim the charsBeingCreated str on setting in model
		}
		
		else if (withinAnswer)
		{
			if ((localName.equals("text")))
			{
				str_AnsText = charsBeingMade.trim();
				// The answer index was reset to 0 at the start of this record, so answers are
				// numbered per gap.
				temp_JClozeSaxModel.setAnswerText(int_GapNum, int_AnsNum, str_AnsText);
				charsBeingMade = "";			//	only to trim the charsBeingCreated str on setting in model
				
				curNodeContainsText = false;		//	this closes the characters() method path
			}
		}
	}			
	}
					
	public void ignorableWhitespace(char[] ch, int start, int length)
	throws SAXException
	{

	}

	public void processingInstruction(String target, String data)
			throws SAXException
	{

	}

	public void skippedEntity(String name) throws SAXException
	{
	}
}
