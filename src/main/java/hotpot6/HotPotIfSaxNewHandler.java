/*
 * Reads an XML interface file through SAX and builds lookup tables from it, tracking nesting with
 * boolean flags instead of a stack. Elements count only inside hotpot-interface-file and then
 * java, where three sections are recognised: menus, messages and windows. startElement and
 * endElement pass events to the doStart and doEnd helpers of whichever section is open. characters
 * gathers text only while a value or tooltip element is open, and endElement clears that buffer
 * after every closing tag. All three sections share ht_BeingMade as a scratch table, replacing it
 * whenever a container or the messages section begins.
 */
package hotpot6;

import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

class HotPotIfSaxNewHandler implements ContentHandler
{

	/**
	 * Scratch table filled by the section being parsed and then handed to the result tables; it is
	 * replaced at each container start and at the messages start.
	 */
	Hashtable ht_BeingMade = new Hashtable();

	String str_ForContainer = "";
	String str_ForKey = "";
	String str_ForValue = "";
	String str_ForToolTip = "";

	/**
	 * Text gathered for the current value or tooltip element; endElement empties it after every
	 * closing tag.
	 */
	String charsBeingMade = "";

	/**
	 * Set only by a value or tooltip start tag and cleared at every end tag, so text outside those
	 * elements is dropped.
	 */
	boolean curNodeContainsText = false;

	boolean b_withinHotpotInterface = false;
	boolean b_withinJava = false;


	Hashtable ht_InfcMenuContainers = new Hashtable();
	Hashtable ht_InfcMenuItems = new Hashtable();

	boolean b_withinMenus = false;
	boolean b_withinMenuContainer = false;
	boolean b_withinMenuItem = false;
	boolean b_withinMenuItemField = false;


	Hashtable ht_InfcMessages = new Hashtable();

	boolean b_withinMessages = false;
	boolean b_withinMessage = false;
	boolean b_withinMessageField = false;


	Hashtable ht_InfcComponentContainers = new Hashtable();
	Hashtable ht_InfcComponents = new Hashtable();

	boolean b_withinWindows = false;
	boolean b_withinComponentContainer = false;
	boolean b_withinComponentItem = false;
	boolean b_withinComponentItemField = false;




	// CONSTRUCTOR
	public HotPotIfSaxNewHandler()
	{

	} // END HotPotIfSaxNewHandler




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

	// Any element outside hotpot-interface-file, or outside java within it, changes no state.
	if (localName.equals("hotpot-interface-file"))
		{
		b_withinHotpotInterface = true;
		}
	else
		if (b_withinHotpotInterface)
			{
			if (localName.equals("java"))
				{
				b_withinJava = true;
				}
			else
				if (b_withinJava)
					{
					// While a section is open, its helper receives every child start tag, so a
					// nested element named menus or windows does not open another section.
					if (b_withinMenus)
						{
						doStartElementWithinMenus(localName);
						}
					else
						if (b_withinMessages)
							{
							doStartElementWithinMessages(localName);
							}
						else
							if (b_withinWindows)
								{
								doStartElementWithinWindows(localName);
								}
							else
								{
								if (localName.equals("menus"))
									{
									b_withinMenus = true;
									}
								else
									if (localName.equals("messages"))
										{
										b_withinMessages = true;
										// Messages have no container level, so the section gets
										// its table here rather than in a helper.
										ht_BeingMade = new Hashtable();
										}
									else
										if (localName.equals("windows"))
											{
											b_withinWindows = true;
											}
							    	}

					}
			}


	} // END startElement





	// handle receipt of end element event
	public void endElement(String namespaceURI, String localName, String qName)
		throws SAXException
	{


	if (localName.equals("hotpot-interface-file"))
		{
		b_withinHotpotInterface = false;
		}
	else
		if (b_withinHotpotInterface)
			{
			if (localName.equals("java"))
				{
				b_withinJava = false;
				}
			else
				if (b_withinJava)
					{
					// The section end is tested before delegating to the helper, so the closing
					// menus tag is never treated as an item end.
					if (localName.equals("menus"))
						{
						b_withinMenus = false;
						// At this point ht_BeingMade is the table of the most recently started
						// menu container, which ht_InfcMenuContainers also holds.
						ht_InfcMenuItems = ht_BeingMade;
						}
					else
						if (b_withinMenus)
							{
							doEndElementWithinMenus(localName);
							}
						else
							{

							if (localName.equals("messages"))
								{
								b_withinMessages = false;
						  		ht_InfcMessages = ht_BeingMade;
								}
							else
								if (b_withinMessages)
									{
									doEndElementWithinMessages(localName);
									}
								else
									{

									if (localName.equals("windows"))
										{
										b_withinWindows = false;
										}
									else
										if (b_withinWindows)
											{
											doEndElementWithinWindows(localName);
										    	}
							    		}
					    	}
					}
			}




	// This runs after the helpers have copied the buffer, so a value's text is stored first and
	// then cannot leak into the next element.
	curNodeContainsText = false;
	charsBeingMade = "";


	} // END endElement




	/**
	 * Menus nest three levels: the first start tag names a container, the next names an item key,
	 * and value or tooltip below it turn on text collection. For example, file > open > value
	 * "Open", tooltip "Open a file" yields container file mapping open to {"Open", "Open a file"}.
	 */
	void doStartElementWithinMenus(String localName)
		{


		if (b_withinMenuContainer)
			{
			if (b_withinMenuItem)
				{
				if (localName.equals("value"))
					{
					curNodeContainsText = true;
					}
				else
					if (localName.equals("tooltip"))
						{
						curNodeContainsText = true;
						}
				}
			else
				{
				b_withinMenuItem = true;
				// The item element's own name becomes the key, and value and tooltip are reset so
				// a missing child is stored as "".
				str_ForKey = localName;
				str_ForValue = "";
				str_ForToolTip = "";
				}
			}
		else
			{
			b_withinMenuContainer = true;

			str_ForContainer = localName;

			ht_BeingMade = new Hashtable();
			}



		}
	/**
	 * Messages nest two levels: a key element and then its value child.
	 */
	void doStartElementWithinMessages(String localName)
		{


		if (b_withinMessage)
			{
			if (localName.equals("value"))
				{
				curNodeContainsText = true;
				}
			}
		else
			{
			b_withinMessage = true;
			str_ForKey = localName;
			str_ForValue = "";
			}



		}
	/**
	 * Works like the menus helper, but its containers end up in ht_InfcComponentContainers.
	 */
	void doStartElementWithinWindows(String localName)
		{
		if (b_withinComponentContainer)
			{
			if (b_withinComponentItem)
				{
				if (localName.equals("value"))
					{
					curNodeContainsText = true;
					}
				else
					if (localName.equals("tooltip"))
						{
						curNodeContainsText = true;
						}
				}
			else
				{
				b_withinComponentItem = true;
				str_ForKey = localName;
				str_ForValue = "";
				str_ForToolTip = "";
				}
			}
		else
			{
			b_withinComponentContainer = true;

			str_ForContainer = localName;

			ht_BeingMade = new Hashtable();
			}

		}




 	void doEndElementWithinMenus(String localName)
 		{


		if (b_withinMenuContainer)
			{
			if (b_withinMenuItem)
				{
				if (localName.equals("value"))
					{
					str_ForValue = charsBeingMade;
					}
				else
					if (localName.equals("tooltip"))
						{
						str_ForToolTip = charsBeingMade;
						}
					else
						if (localName.equals(str_ForKey))
							{
							b_withinMenuItem = false;
							// Hashtable.put replaces an earlier entry, so a repeated key keeps
							// only its last value and tooltip.
							ht_BeingMade.put(str_ForKey,new String[] {str_ForValue,str_ForToolTip});
							str_ForKey = "";
							}
				}
			else
				{
				// A container closes only when its own name ends, and the finished table is filed
				// under that name.
				if (str_ForContainer.equals(localName))
					{
					b_withinMenuContainer = false;

					str_ForContainer = "";

					ht_InfcMenuContainers.put(localName,ht_BeingMade);
					}
				}
			}


		}
 	void doEndElementWithinMessages(String localName)
 		{


		if (b_withinMessage)
			{
			if (localName.equals("value"))
				{
				str_ForValue = charsBeingMade;
				}
			else
				if (localName.equals(str_ForKey))
					{
					b_withinMessage = false;
					// Message entries map the key straight to a String, not to a value and tooltip
					// pair.
					ht_BeingMade.put(str_ForKey,str_ForValue);
					str_ForKey = "";
					}
			}


		}
 	void doEndElementWithinWindows(String localName)
 		{
		if (b_withinComponentContainer)
			{
			if (b_withinComponentItem)
				{
				if (localName.equals("value"))
					{
					str_ForValue = charsBeingMade;
					}
				else
					if (localName.equals("tooltip"))
						{
						str_ForToolTip = charsBeingMade;
						}
					else
						if (localName.equals(str_ForKey))
							{
							b_withinComponentItem = false;
							ht_BeingMade.put(str_ForKey,new String[] {str_ForValue,str_ForToolTip});
							str_ForKey = "";
							}
				}
			else
				{
				if (str_ForContainer.equals(localName))
					{
					b_withinComponentContainer = false;

					str_ForContainer = "";

					// A second container with the same name replaces the first one's table.
					ht_InfcComponentContainers.put(localName,ht_BeingMade);
					}
				}
			}


		}









	// handle receipt of character-data event
	public void characters(char ch[], int start, int length)
		throws SAXException
	{

	if (curNodeContainsText)
		{
		// The parser may deliver one element's text in several chunks, so each chunk is appended
		// to the buffer.
		String str_Temp = new String(ch, start, length);
		str_Temp.trim();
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





} // END CLASS HotPotIfSaxNewHandler
