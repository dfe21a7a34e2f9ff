/*
 * Collects configuration text from a SAX parse into hashtables keyed by element local name.
 * Nothing is recorded until a hotpot-config-file element opens. Inside it, the children of a
 * global section go to ht_ConfigGlobal, and the children of a jcloze, jcross, jmatch, jmix or
 * jquiz section go to the table for that tool. startElement turns capture on and empties the
 * buffer, characters appends chunks to charsBeingMade, and endElement files the buffer under the
 * closing element's name and then clears it. Events must arrive in document order, because flags
 * set by one call decide where later calls store text.
 */
package hotpot6;

import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

class ConfigSaxHandler implements ContentHandler {
   /**
    * Each table maps a child's local name to its text; a name repeated within one section keeps
    * only the last value.
    */
   Hashtable ht_ConfigGlobal = new Hashtable( );
   Hashtable ht_ConfigSpecific = new Hashtable( );
   Hashtable ht_ConfigJMatch = new Hashtable( );
   Hashtable ht_ConfigJQuiz = new Hashtable( );
   Hashtable ht_ConfigJCloze = new Hashtable( );
   Hashtable ht_ConfigJCross = new Hashtable( );
   Hashtable ht_ConfigJMix = new Hashtable( );

   boolean   curNodeContainsText = false;
   boolean   afterStartElement = true;
   boolean   nextNodeContainsFirstText = false;
   boolean   withinConfigFile = false;
   boolean   withinConfigGlobal = false;
   
   /**
    * Selects the target table in endElement: 1 jcloze, 2 jcross, 3 jmatch, 4 jmix, 5 jquiz, and -1
    * when no tool section is open.
    */
   int       int_WhichConfigSpecific = -1;
   
   String    allPotXmlTags = "jcloze jcross jmatch jmix jquiz";
   String    potXmlTag;
   String    charsBeingMade = "";

   // Constructor
   public ConfigSaxHandler( String potTagIn ) { potXmlTag = potTagIn; }
   
   // ContentHandler method stubs
   public void setDocumentLocator(Locator locator)                 {}
   public void startDocument() throws SAXException                 {}
   public void endDocument() throws SAXException                   {}
   public void startPrefixMapping(String prefix, String uri) throws SAXException {}
   public void endPrefixMapping(String prefix) throws SAXException {}
   
   public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
      if( nextNodeContainsFirstText ) {
         curNodeContainsText = true;
         nextNodeContainsFirstText = false;
      }
   
      if( localName.equals( "hotpot-config-file" ) ) {
         withinConfigFile = true;
      } else if( withinConfigFile ) {
         
         if( localName.equals( "global" ) ) {
            withinConfigGlobal = true;
            nextNodeContainsFirstText = true;
         } else if( localName.equals( "jcloze" ) ) {
            nextNodeContainsFirstText = true;
            int_WhichConfigSpecific = 1;
         } else if( localName.equals( "jcross" ) ) {
            nextNodeContainsFirstText = true;
            int_WhichConfigSpecific = 2;
         } else if( localName.equals( "jmatch" ) ) {
            nextNodeContainsFirstText = true;
            int_WhichConfigSpecific = 3;
         } else if( localName.equals( "jmix" ) ) {
            nextNodeContainsFirstText = true;
            int_WhichConfigSpecific = 4;
         } else if( localName.equals( "jquiz" ) ) {
            nextNodeContainsFirstText = true;
            int_WhichConfigSpecific = 5;
         }
 
         // Every element inside the config file, section or leaf, turns capture back on and starts
         // an empty buffer, so only text after the innermost open tag is kept.
         curNodeContainsText = true;
         afterStartElement = true;
         charsBeingMade = "";
         
      }

   }
   
   public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
      // Section flags are cleared before the storing step below, so closing a section never stores
      // an entry for the section element itself.
      if( localName.equals( "global" ) ) {
         curNodeContainsText = false;
         withinConfigGlobal = false;
      } else if( localName.equals( "jcloze" ) ||
                 localName.equals( "jcross" ) ||
                 localName.equals( "jmatch" ) ||
                 localName.equals( "jmix" ) ||
                 localName.equals( "jquiz" ) ) {
         curNodeContainsText = false;
         int_WhichConfigSpecific = -1;
      }
      
      if( withinConfigGlobal ) {
         ht_ConfigGlobal.put( localName, charsBeingMade );
         curNodeContainsText = false;
      } else if( int_WhichConfigSpecific > -1 ) {
         a: switch( int_WhichConfigSpecific ) {
            case 1:
               ht_ConfigJCloze.put( localName, charsBeingMade );
               break a;
            case 2:
               ht_ConfigJCross .put( localName, charsBeingMade );
               break a;
               case 3:
               ht_ConfigJMatch.put( localName, charsBeingMade );
               break a;
            case 4:
               ht_ConfigJMix.put( localName, charsBeingMade );
               break a;
            case 5:
               ht_ConfigJQuiz .put( localName, charsBeingMade );
               break a;
         }
      }
      // Clear the collected text at the END of this method
      charsBeingMade = "";
      // Stops capture of text that follows a closing tag, such as indentation between siblings,
      // until the next start tag turns it back on. A wrapper whose children have already closed
      // finds the buffer empty, so <a><b>x</b></a> stores b as x and a as an empty string.
      afterStartElement = false;
   }
   
   public void characters(char[] ch, int start, int length) throws SAXException {
      if( curNodeContainsText & afterStartElement ) {
         String str_Temp = new String( ch, start, length );
 
         // A chunk that is exactly one newline (code 10) is dropped; a newline followed by other
         // characters is kept whole.
         int int_FirstChar = str_Temp.charAt( 0 );
         if ( int_FirstChar == 10 && str_Temp.length() == 1 ) str_Temp = "";
      
         // SAX may split one text node over several calls, so chunks are joined until endElement
         // uses the result.
         charsBeingMade += str_Temp;
         str_Temp = "";
      }
   }
   
   public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {}
   public void processingInstruction(String target, String data) throws SAXException {}
   public void skippedEntity(String name) throws SAXException          {}

}
