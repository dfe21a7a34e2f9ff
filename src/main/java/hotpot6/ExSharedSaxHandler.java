/*
 * Gathers shared exercise metadata from a SAX parse: text under a data element and Dublin Core
 * values under an rdf:RDF block. Inside data, the title's text is stored under the key title in
 * ht_ExTitle, and the children of timer and reading are stored by local name in ht_ExTimer and
 * ht_ExReading. Inside rdf:RDF, each dc element within rdf:Description is appended to the list for
 * its term, so repeated terms keep every value in order. startElement turns capture on and empties
 * the buffer, characters appends chunks, and endElement files the buffer and clears it. initDC
 * must run before an RDF block is parsed, because the fifteen lists stay null until then.
 */
package hotpot6;

import java.util.Hashtable;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

class ExSharedSaxHandler implements ContentHandler {
   Hashtable ht_ExTimer = new Hashtable( );
   Hashtable ht_ExReading = new Hashtable( );
   Hashtable ht_ExTitle = new Hashtable( );

   /**
    * Holds the same fifteen lists as the named fields, indexed alphabetically by term from 0
    * contributor to 14 type; every slot is null until initDC fills it.
    */
   Vector    v_DCFields[] = new Vector[15];
   Vector    v_DCContributor, v_DCCoverage, v_DCCreator, v_DCDate, v_DCDescription,
             v_DCFormat, v_DCIdentifier, v_DCLanguage, v_DCPublisher, v_DCRelation,
             v_DCRights, v_DCSource, v_DCSubject, v_DCTitle, v_DCType;

   boolean   curNodeContainsText = false;
   boolean   afterStartElement = true;
   boolean   nextNodeContainsFirstText = false;
   boolean   isPrevNodeChars = false;
   boolean   withinExData = false;
   boolean   withinTimer = false;
   boolean   withinReading = false;
   boolean   withinTitle = false;
   boolean   withinDC = false;
   boolean   withinDCDescription = false;
   
   String    allPotXmlTags = "jcloze jcross jmatch jmix jquiz";
   String    potXmlTag;
   String    charsBeingMade = "";

   // Plain method, not a constructor: callers must invoke it to set up the Dublin Core lists
   public void exSharedSaxHandler( ) {
      initDC( );
   }
   
   /**
    * Calling it again replaces all fifteen lists with empty ones, discarding values collected so
    * far, and rebuilds the array to match.
    */
   public void initDC( ) {
      v_DCContributor = new Vector( );
      v_DCCoverage = new Vector( );
      v_DCCreator = new Vector( );
      v_DCDate = new Vector( );
      v_DCDescription = new Vector( );
      v_DCFormat = new Vector( );
      v_DCIdentifier = new Vector( );
      v_DCLanguage = new Vector( );
      v_DCPublisher = new Vector( );
      v_DCRelation = new Vector( );
      v_DCRights = new Vector( );
      v_DCSource = new Vector( );
      v_DCSubject = new Vector( );
      v_DCTitle = new Vector( );
      v_DCType = new Vector( );

      v_DCFields[ 0] = v_DCContributor;
      v_DCFields[ 1] = v_DCCoverage;
      v_DCFields[ 2] = v_DCCreator;
      v_DCFields[ 3] = v_DCDate;
      v_DCFields[ 4] = v_DCDescription;
      v_DCFields[ 5] = v_DCFormat;
      v_DCFields[ 6] = v_DCIdentifier;
      v_DCFields[ 7] = v_DCLanguage;
      v_DCFields[ 8] = v_DCPublisher;
      v_DCFields[ 9] = v_DCRelation;
      v_DCFields[10] = v_DCRights;
      v_DCFields[11] = v_DCSource;
      v_DCFields[12] = v_DCSubject;
      v_DCFields[13] = v_DCTitle;
      v_DCFields[14] = v_DCType;

      
   }
   
   // ContentHandler method stubs
   public void setDocumentLocator(Locator locator)                 {}
   public void startDocument() throws SAXException                 {}
   public void endDocument() throws SAXException                   {}
   public void startPrefixMapping(String prefix, String uri) throws SAXException {}
   public void endPrefixMapping(String prefix) throws SAXException {}
   
   public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
      // Text collected before a start tag does not belong to the new element.
      charsBeingMade = "";
      // exdata and Dublin Core checks
      if( localName.equals( "data" ) ) {
         withinExData = true;
      } else if( qName.equals( "rdf:RDF" ) ) {
         withinDC = true;
      }
      
      // The data branch is tested first, so an element that lies inside both data and rdf:RDF is
      // handled as exercise data.
      if( withinExData ) {
         if( localName.equals( "title" ) ) {
            withinTitle = true;
            curNodeContainsText = true;
         } else if( localName.equals( "timer" ) ) {
            // The timer and reading flags are consumed a few lines below in this same call, so
            // capture starts at the section tag and stays on for its children.
            nextNodeContainsFirstText = true;
            withinTimer = true;
         } else if( localName.equals( "reading" ) ) {
            nextNodeContainsFirstText = true;
            withinReading = true;
         }

         if( nextNodeContainsFirstText ) {
            curNodeContainsText = true;
            nextNodeContainsFirstText = false;
         }

         afterStartElement = true;
         isPrevNodeChars = false;
         
      } else if( withinDC ) {
         // Within the RDF block, only rdf:Description turns capture on.
         if( qName.equals( "rdf:Description" ) ) { 
            withinDCDescription = true;
            nextNodeContainsFirstText = true;
         }
         
         if( withinDCDescription ) {
            if( nextNodeContainsFirstText ) {
               curNodeContainsText = true;
               nextNodeContainsFirstText = false;
            }
            afterStartElement = true;
            isPrevNodeChars = false;
         }
      }
   }
   
   public void endElement(String namespaceURI, String localName, String qName) throws SAXException {

      if( localName.equals( "data" ) ) {
         curNodeContainsText = false;
         withinExData = false;
      } else if( qName.equals( "rdf:RDF" ) ) {
         curNodeContainsText = false;
         withinDC = false;
      }

      if( withinExData ) {

         // based on whether or not the current node is within the <exdata>, do the following...
         if( localName.equals( "timer" ) ) {
            curNodeContainsText = false;
            withinTimer = false;
         }

         if( localName.equals( "reading" ) ) {
            curNodeContainsText = false;
            withinReading = false;
         }
         
         // The title overwrites any earlier one. Capture is then switched off, so later elements
         // inside data other than timer or reading collect no text.
         if( localName.equals( "title" ) ) {
            ht_ExTitle.put( localName, charsBeingMade );
            curNodeContainsText = false;
            withinTitle = false;
         }

         // For example, a child <x>60</x> inside timer stores x mapped to 60 in ht_ExTimer.
         if( withinTimer ) {
            ht_ExTimer.put( localName, charsBeingMade );
         } else if( withinReading ) {
            ht_ExReading.put( localName, charsBeingMade );
         }

      } else if( withinDC ) {
         if( qName.equals( "rdf:Description" ) ) {
            curNodeContainsText = false;
            withinDCDescription = false;
         }
         // Terms are matched by qualified name, so only the dc prefix counts. Each closing dc
         // element adds one entry, so two dc:creator elements give a two-entry list. An unlisted
         // name adds nothing.
         if( withinDCDescription ) {
            if( qName.equals( "dc:contributor" ) ) { v_DCContributor.add( charsBeingMade ); } else
            if( qName.equals( "dc:coverage"    ) ) { v_DCCoverage   .add( charsBeingMade ); } else
            if( qName.equals( "dc:creator"     ) ) { v_DCCreator    .add( charsBeingMade ); } else
            if( qName.equals( "dc:date"        ) ) { v_DCDate       .add( charsBeingMade ); } else
            if( qName.equals( "dc:description" ) ) { v_DCDescription.add( charsBeingMade ); }  else
            if( qName.equals( "dc:format"      ) ) { v_DCFormat     .add( charsBeingMade ); } else
            if( qName.equals( "dc:identifier"  ) ) { v_DCIdentifier .add( charsBeingMade ); } else
            if( qName.equals( "dc:language"    ) ) { v_DCLanguage   .add( charsBeingMade ); } else
            if( qName.equals( "dc:publisher"   ) ) { v_DCPublisher  .add( charsBeingMade ); } else
            if( qName.equals( "dc:relation"    ) ) { v_DCRelation   .add( charsBeingMade ); } else
            if( qName.equals( "dc:rights"      ) ) { v_DCRights     .add( charsBeingMade ); } else
            if( qName.equals( "dc:source"      ) ) { v_DCSource     .add( charsBeingMade ); } else
            if( qName.equals( "dc:subject"     ) ) { v_DCSubject    .add( charsBeingMade ); } else
            if( qName.equals( "dc:title"       ) ) { v_DCTitle      .add( charsBeingMade ); } else
            if( qName.equals( "dc:type"        ) ) { v_DCType       .add( charsBeingMade ); }
         }
      }

      // Clear the collected text at the END of this method
      charsBeingMade = "";
      // Clearing afterStartElement keeps text after a closing tag, such as whitespace between
      // siblings, out of the buffer until the next start tag.
      afterStartElement = false;
      isPrevNodeChars = false;
   }
   
   public void characters(char[] ch, int start, int length) throws SAXException {
      if( isPrevNodeChars ) {
      }

      if( curNodeContainsText & afterStartElement ) {
         String str_Temp = new String( ch, start, length );
 
         // A chunk that is exactly one newline (code 10) is discarded; any longer chunk, even one
         // starting with a newline, is appended whole.
         int int_FirstChar = str_Temp.charAt( 0 );
         if ( int_FirstChar == 10 && str_Temp.length() == 1 ) str_Temp = "";
      
         charsBeingMade += str_Temp;
         str_Temp = "";
      }

      // Set for every chunk, whether captured or not, and reset by both startElement and
      // endElement.
      isPrevNodeChars = true;
   }
   
   public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {}
   public void processingInstruction(String target, String data) throws SAXException {}
   public void skippedEntity(String name) throws SAXException          {}

}
