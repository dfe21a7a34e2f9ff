package hotpot6;

import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * SAX handler that reads v6 preferences into one hashtable per section, global and each tool,
 * keyed by data tag name with its text as value.
 */
class HotPotPrefsSaxHandler implements ContentHandler
{



	// CLASS VARIABLES

	Hashtable ht_PrefsGlobal = new Hashtable();
	Hashtable ht_PrefsJCloze = new Hashtable();
	Hashtable ht_PrefsJCross = new Hashtable();
	Hashtable ht_PrefsJMatch = new Hashtable();
	Hashtable ht_PrefsJMix = new Hashtable();
	Hashtable ht_PrefsJQuiz = new Hashtable();

	boolean curNodeContainsText = false;
	boolean afterStartElement = true;
	boolean nextNodeContainsFirstText = false;


	boolean withinVersion = false;
	boolean withinPrefsGlobal = false;
	/**
	 * -1 means no tool section; 1 to 5 select jcloze, jcross, jmatch, jmix and jquiz, matching the
	 * switch in endElement.
	 */
	int int_WhichPrefsSpecific = -1;

	String allPotXmlTags = "jcloze jcross jmatch jmix jquiz";
	String potXmlTag;


	String charsBeingMade = "";



	// CONSTRUCTOR
	public HotPotPrefsSaxHandler()
	{


	} // END HotPotPrefsSaxHandler







	// METHODS


	// IMPLEMENT ContentHandler INTERFACE


	// specify object to receive document locator information
	public void setDocumentLocator (Locator locator)
	{

	}


	// handle start of document
	public void startDocument () throws SAXException
	{

	} // END startDocument




	// handle end of document
	public void endDocument() throws SAXException
	{

	} // END endDocument








	// handle begin-prefix namespace mapping
	public void startPrefixMapping (String prefix, String uri)
		throws SAXException
	{
	}


	// handle end-prefix namespace mapping
	public void endPrefixMapping (String prefix)
		throws SAXException
	{
	}









	// handle receipt of start element event
	public void startElement(String namespaceURI,
							String localName,
							String qName,
							Attributes atts)
		throws SAXException
	{



	if (nextNodeContainsFirstText)
		{
		curNodeContainsText = true;
		nextNodeContainsFirstText = false;
		}


	// withinVersion is never cleared, so once v6 opens every later tag is handled.
	if (localName.equals("v6"))
		{
		withinVersion = true;
		}

	if (withinVersion)
		{
		if (localName.equals("global"))
			{
			withinPrefsGlobal = true;
			nextNodeContainsFirstText = true;
			}
		else
			if (localName.equals("jcloze"))
				{
				nextNodeContainsFirstText = true;
				int_WhichPrefsSpecific = 1;
				}
			else
				if (localName.equals("jcross"))
					{
					nextNodeContainsFirstText = true;
					int_WhichPrefsSpecific = 2;
					}
				else
					if (localName.equals("jmatch"))
						{
						nextNodeContainsFirstText = true;
						int_WhichPrefsSpecific = 3;
						}
					else
						if (localName.equals("jmix"))
							{
							nextNodeContainsFirstText = true;
							int_WhichPrefsSpecific = 4;
							}
						else
							if (localName.equals("jquiz"))
								{
								nextNodeContainsFirstText = true;
								int_WhichPrefsSpecific = 5;
								}
							else
								{
								// current tag is a data tag, not a tag for hashtable name
										curNodeContainsText = true;
								}

 		afterStartElement = true;
		charsBeingMade = "";
		}



	} // END startElement




	// handle receipt of end element event
	public void endElement(String namespaceURI, String localName, String qName)
		throws SAXException
	{


	if (localName.equals("global"))
		{
		// withinPrefsGlobal means currently within a prefs named - "global"
		// (other possibilities: "jcloze", "jcross", "jmatch", "jmix", "jquiz")

		curNodeContainsText = false;
		withinPrefsGlobal = false;
		}
	else
		{
		// indexOf is a substring test: an end tag such as mix or j also ends the tool section.
		if (allPotXmlTags.indexOf(localName) > -1)
			{
			curNodeContainsText = false;
			int_WhichPrefsSpecific = -1;
			}

		}



		// Sections are closed above before storing, so a section's own end tag never becomes a
		// key. Global wins if both are set.
		if (withinPrefsGlobal)
			{
			ht_PrefsGlobal.put(localName,charsBeingMade);
			curNodeContainsText = false;
			}
		else
			if (int_WhichPrefsSpecific > -1)
				{
				switch(int_WhichPrefsSpecific)
					{
					case 1:
						{
						ht_PrefsJCloze.put(localName,charsBeingMade);
						break;
				    		}
				    	case 2:
						{
						ht_PrefsJCross.put(localName,charsBeingMade);
						break;
				    		}
				    	case 3:
						{
						ht_PrefsJMatch.put(localName,charsBeingMade);
						break;
				    		}
				    	case 4:
						{
						ht_PrefsJMix.put(localName,charsBeingMade);
						break;
				    		}
				    	case 5:
						{
						ht_PrefsJQuiz.put(localName,charsBeingMade);
						break;
				    		}




				    	} // END switch
			    	}


	// Each stored value is the text collected since its own start tag.
	charsBeingMade = "";
	afterStartElement = false;




	} // END endElement












	// handle receipt of character-data event
	public void characters(char ch[], int start, int length)
		throws SAXException
	{
	// afterStartElement is set at start tags inside v6 and cleared at every end tag, so text
	// between an end tag and the next start tag, such as indentation, is skipped.
	if (curNodeContainsText & afterStartElement)
		{
		String str_Temp = new String(ch, start, length);
		int int_FirstChar = str_Temp.charAt(0);
		// A chunk that is a lone newline (char 10) adds nothing; "\n" is dropped, "\n  " is kept.
		if ((int_FirstChar == 10) && (str_Temp.length() == 1))
			{
			str_Temp = "";
			}

		charsBeingMade += str_Temp;
    		str_Temp = "";
		}

	} // END characters




	// handle receipt of schema-element-content-whitespace event
	public void ignorableWhitespace(char ch[], int start, int length)
		throws SAXException
	{

	} // END ignorableWhitespace






	// handle receipt of processing instruction event
	public void processingInstruction(String target, String data)
		throws SAXException
	{


	} // END processingInstruction










	// handle notification of a skipped entity
	public void skippedEntity (String name) throws SAXException
	{
	}





} // END CLASS HotPotPrefsSaxHandler
