package hotpot6;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

public class GenericSaxModel {

	// GLOBALS //
	String crlf = System.getProperty("line.separator");
	String fs = System.getProperty("file.separator");
	/**
	 * Output is written in US-ASCII, a subset of the ISO-8859-1 declared in xmlHeader, so that
	 * declaration holds for anything writeStringToFile produces.
	 */
	String charEncoding = "US-ASCII";
	String xmlHeader = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>";
	String hotpotVersionForErrorMsg ="Java Hot Potatoes 6.0.2.0";
	String hotpotAppPath = ""+System.getProperty("user.dir") + System.getProperty("file.separator");

	// File Readers / Writers
	public static String readFile(File file) throws IOException {
	   FileInputStream stream = new FileInputStream(file);
	   byte[] buffer = new byte[(int) file.length()];
	   stream.read(buffer);
	   stream.close();
	    // The bytes are decoded with the platform default charset.
	    return new String(buffer);
	}

	/**
	 * Overwrites outputFile. Any IOException is swallowed, and the false result is the only sign
	 * of it.
	 */
	boolean writeStringToFile(String stringToWrite, File outputFile) { // returns true if OK, false if failed
		try {
			FileOutputStream fos =  new FileOutputStream(outputFile);
			OutputStream bos = new BufferedOutputStream(fos);
			// Characters above 127 cannot be encoded in US-ASCII and are replaced by the writer,
			// so text must already be escaped (see escapeString) when it reaches here.
			OutputStreamWriter osw = new OutputStreamWriter(bos, charEncoding);
			osw.write(stringToWrite);
			osw.flush();
			osw.close();
			return true;
		}
		catch(IOException ioe) {
			return false;
		}
	}

	/**
	 * The dialog is modal, so the report file is written only after the user dismisses it. Each
	 * report overwrites HotPot6Bug.txt in the user's home folder.
	 */
	void writeErrorReport(String msg) {
		JOptionPane.showMessageDialog(null,
				 hotpotVersionForErrorMsg +" "+ msg );
		File errorFile = new File(System.getProperty("user.home") + fs + "HotPot6Bug.txt");
		writeStringToFile(hotpotVersionForErrorMsg +" "+ msg, errorFile);
	}

	StringBuffer fromSourceFileToStringBuffer ( File file_SourceFile ) {
		StringBuffer sb_StuffFromFile = new StringBuffer();

			Reader readerOfSourceFile = null;
			try {
				// FileReader decodes with the platform default charset.
				readerOfSourceFile = new FileReader(file_SourceFile);
				  char[] charArray = new char[1024];
			      int n;
			      while ((n = readerOfSourceFile.read(charArray)) > 0) {
			        sb_StuffFromFile.append(charArray, 0, n);
			      }						
				 }
				catch (IOException io_Exp) { } // whatever was read so far is returned
				finally {
					if (readerOfSourceFile != null) {
						try { readerOfSourceFile.close(); } catch (IOException closeExp) { }
					}
				}
			return sb_StuffFromFile;
		}  // end of fromSourceFileToStringBuffer

	/***** PARSING SECTION *****/
	
	String replaceStuff ( String searchIn, String searchForStart, String searchForEnd, String replaceWith ) {
	// REPLACE-ALL-INSTANCES METHOD: Go from right-to-left, return String
	// replaces everything from searchForStart up to and including the following searchForEnd
	StringBuffer sb_Out = new StringBuffer( searchIn );

	// Now do the replacing
	int     replaceStart = -1;
	int  	replaceEnd = searchIn.length();
	int   searchBackFrom = searchIn.length();

	// Searches the untouched searchIn from right to left while editing sb_Out. Each edit lies to
	// the right of the next match, so indexes found in searchIn still hold in sb_Out, and
	// replacement text is never searched again. E.g. "a<b>c<d>e" with "<", ">", "" removes "<d>"
	// first, then "<b>", giving "ace".
	do  {
		replaceStart = searchIn.lastIndexOf( searchForStart, searchBackFrom );			
		if ( replaceStart != -1 ){
			// When start and end are equal (three-argument form), this finds the same occurrence,
			// so only searchForStart itself is replaced.
			int int_Temp = searchIn.indexOf( searchForEnd, replaceStart );
			if ( int_Temp > -1 ) {
				replaceEnd = int_Temp + searchForEnd.length();
				sb_Out.replace( replaceStart, replaceEnd, replaceWith );
				// At replaceStart 0 this becomes -1, where lastIndexOf returns -1 and the loop
				// ends.
				searchBackFrom = replaceStart -1; // so can search for same one again and again
			}
			else { break; } // (searchForEnd ! found)
		}
		else { break; } // (searchForStart ! found)
		} while ( replaceStart != -1 );
	 return sb_Out.toString();	
	} // end of replaceStuff

	String replaceStuff ( String searchIn, String searchForStart, String replaceWith ) {
     // SAME REPLACE METHOD BUT used for replacing strings when no parameters (i.e. not using look-ahead or look-behind)
      return replaceStuff( searchIn, searchForStart, searchForStart, replaceWith );
	} // end of replaceStuff2

	String replaceStuff ( String searchIn, String searchForStart, String replaceWith, boolean isContainerPlaceholder ){
	 // SAME REPLACE METHOD BUT used for deleting whole containers (from open tag to matching close tag)
		StringBuffer sb = new StringBuffer(searchForStart);
	    // Turns the open tag into its close tag, e.g. "<hplt>" into "</hplt>", so searchForStart
	    // must begin with a single "<". Everything from the open tag through the next close tag,
	    // content included, is replaced.
	    sb.insert(1, "/");
	    return replaceStuff(searchIn, searchForStart, sb.toString(), replaceWith );
	} // end of replaceStuff3

	StringBuffer handleInclXxx ( StringBuffer sb_InOut , String inclTag, boolean isInclude ) {
		// Inclusions drop only the open and close tags and keep what lies between them. Otherwise
		// whole containers are removed, content and all. The buffer passed in is changed in place
		// and also returned.
		if ( isInclude ) { // doing inclusions
			sb_InOut.replace(0, sb_InOut.length(), replaceStuff( sb_InOut.toString(), inclTag , "" )); //  replace open tag
			StringBuffer sb = new StringBuffer(inclTag);
		    sb.insert(1, "/");
			sb_InOut.replace(0, sb_InOut.length(), replaceStuff(sb_InOut.toString(), sb.toString() , "" )); //  replace close tag
		}
		else {	// do template placeholders (replace all with '' e.g. <hplt> </hplt> )
			sb_InOut.replace(0, sb_InOut.length(), replaceStuff( sb_InOut.toString(), inclTag , "" , true)); //  replace open tag
		}
		return sb_InOut;
	} // end of handleInclXxx

	// MARK-UP HELP METHODS //

	String stripTags ( String stringIn ) {
		// strip all tags <*> from input string
		int int_StartTag = 0;
		int searchForOpenFrom = 0, closeOffset = 0;
		int searchInLength = stringIn.length();
		StringBuffer sb_Out = new StringBuffer( searchInLength );
		boolean mySearch1 = true;

		while ( mySearch1 ) {  // keep looking until no more "<" is found
			int_StartTag = stringIn.indexOf("<", searchForOpenFrom);
			if ( int_StartTag < 0 ) {
				sb_Out.append(stringIn.substring( searchForOpenFrom, searchInLength ));
				break; }
			else {
				sb_Out.append(stringIn.substring( searchForOpenFrom, int_StartTag )); // add string up to tag to output string
				// A "<" with no later ">" ends the loop, so the text from that "<" onward is
				// dropped: "a<b>c" gives "ac", and "a<b" gives "a".
				closeOffset = stringIn.indexOf(">" , int_StartTag);
				if(closeOffset < 0) {
					break;
				}
				searchForOpenFrom = closeOffset + 1;
			}
				int_StartTag=-1;
		} // end while , still looking for "<"

		return sb_Out.toString();
	}//  end of stripTags

	String makeCrToBrSafe ( String stringIn ) {
		// check for CR (new lines) so they're OK for browser
		String str_Out = stringIn;

		// Only the platform line separator is matched, so where it is "\r\n" a bare "\n" stays as
		// it is. The pairs below remove a break lying directly beside table, list or object
		// markup, either touching it or with one space between.
		str_Out = replaceStuff ( str_Out.toString(), crlf, "<br />" );

		// Move BRs within tables to above / below else borders show around <br /> that isn't text!
		str_Out = replaceStuff ( str_Out.toString(), "<br /><tr", "<tr" );
		str_Out = replaceStuff ( str_Out.toString(), "<br /><td", "<td" );
		str_Out = replaceStuff ( str_Out.toString(), "<br /></td>", "</td>" );
		str_Out = replaceStuff ( str_Out.toString(), "<br /></tr>", "</tr>" );
		str_Out = replaceStuff ( str_Out.toString(), "<tr><br />", "<tr>" );
		str_Out = replaceStuff ( str_Out.toString(), "<td><br />", "<td>" );
		str_Out = replaceStuff ( str_Out.toString(), "</td><br />", "</td>" );
		str_Out = replaceStuff ( str_Out.toString(), "</tr><br />", "</tr>" );
		str_Out = replaceStuff ( str_Out.toString(), "<br /> </table>", "</table>" );

		str_Out = replaceStuff ( str_Out.toString(), "<br /> <tr", "<tr" );
		str_Out = replaceStuff ( str_Out.toString(), "<br /> <td", "<td" );
		str_Out = replaceStuff ( str_Out.toString(), "<br /> </td>", "</td>" );
		str_Out = replaceStuff ( str_Out.toString(), "<br /> </tr>", "</tr>" );
		str_Out = replaceStuff ( str_Out.toString(), "<tr> <br />", "<tr>" );
		str_Out = replaceStuff ( str_Out.toString(), "<td> <br />", "<td>" );
		str_Out = replaceStuff ( str_Out.toString(), "</td> <br />", "</td>" );
		str_Out = replaceStuff ( str_Out.toString(), "</tr> <br />", "</tr>" );
		str_Out = replaceStuff ( str_Out.toString(), "<br /> </table>", "</table>" );

		// Move BRs within Lists above / below else unwanted spaces between list elements!
		str_Out = replaceStuff ( str_Out.toString(), "<br /><ul", "<ul" );
		str_Out = replaceStuff ( str_Out.toString(), "<br /><li", "<li" );
		str_Out = replaceStuff ( str_Out.toString(), "<br /></li", "</li" );
		str_Out = replaceStuff ( str_Out.toString(), "</li><br />", "</li>" );
		str_Out = replaceStuff ( str_Out.toString(), "<br /></ul", "</ul" );
		str_Out = replaceStuff ( str_Out.toString(), "</ul><br />", "</ul>" );

		// Move BRs above / below Object

		str_Out = replaceStuff ( str_Out.toString(), "<br /><object", "<object" );
		str_Out = replaceStuff ( str_Out.toString(), "<br /><param", "<param" );
		str_Out = replaceStuff ( str_Out.toString(), "<br /></object>", "</object>" );

		str_Out = replaceStuff ( str_Out.toString(), "<br /> <object", "<object" );
		str_Out = replaceStuff ( str_Out.toString(), "<br /> <param", "<param" );
		str_Out = replaceStuff ( str_Out.toString(), "<br /> </object>", "</object>" );

		return str_Out;
	}// end of function check CR safe


	String makeXmlSafe (String stringIn) {
		// Replace XML special characters and non-ASCII chars with numeric character entities
		// (so they can pass through XML/SAX/JavaScript/DHTML where they would otherwise come up as gobbledegook!)
		return makeXmlSafe( stringIn , true, true); // do escaping and legals
	}// end of makeXmlSafe

	String makeXmlSafe (String stringIn , boolean doLegals, boolean doEscapes) {

		// A null input is treated as an empty string.
		if (stringIn == null) {
			stringIn = "";
		}
		String str_Out = stringIn;

		if (doLegals) {
			// "&" must go first, because the later steps add "&" characters that an "&" pass would
			// escape again. "<" ends up as "&amp;#x003C;", which one XML parse turns into the
			// character reference "&#x003C;".
			str_Out = replaceStuff(str_Out, "&","&amp;#x0026;"); // do first!
			str_Out = replaceStuff(str_Out, "'","&apos;");
			str_Out = replaceStuff(str_Out, "\"","&quot;");
			str_Out = replaceStuff(str_Out, "<","&amp;#x003C;");
			str_Out = replaceStuff(str_Out, ">","&amp;#x003E;");
			}

		if (doEscapes) {
			// Mode 0 uses the same "&amp;#x" form, e.g. "é" becomes "&amp;#x00e9;".
			str_Out = escapeString (str_Out,0);	
		}

		return str_Out;
	} // end of function makeXmlSafe(String)

	String makeHtmlSafe (String stringIn) {
		// Replace non-ASCII chars with numeric character entities
		// (so they can pass through XML/SAX/JavaScript/DHTML where they would otherwise come up as gobbledegook!)
		// this is *1* call to escapeString method (in *get needed syntax* mode).
		stringIn.trim();
		// Mode 1 escapes only characters above 127, so "<", "&" and quotes pass through unchanged.
		return escapeString(stringIn,1);

	}// end of makeHtmlSafe

	String makeXHtmlSafe (String stringIn) {
		// Replace special and non-ASCII chars with character entities
		// (so they can pass through XML/SAX/JavaScript/DHTML where they would otherwise come up as gobbledegook!)
		stringIn.trim();
		return makeMetaTagSafe(stringIn, true, true);
	}// end of makeXHtmlSafe

	String makeUnicodeEscapeAll (String stringIn) {
		// Replace every char with its Unicode escape sequence
		stringIn.trim();
		return escapeString (stringIn , 5);
	}// end of makeUnicodeEscapeAll

	String makeJavaScriptSafe (String stringIn) {
		// escape single quotes, turn line breaks into <br /> and escape non-ASCII chars
		String str_Out = "";
		new Integer(0);
		stringIn.trim();
		str_Out = replaceStuff ( stringIn, "'", "\\'" );
		str_Out = replaceStuff ( str_Out , crlf , "<br />" );
		str_Out =  escapeString (str_Out , 3);
		return str_Out;
	}//  end of makeJavaScriptSafe
	
	String makeMetaTagSafe (String stringIn ) {
		// Escape &, ', ", < and > as entities, then non-ASCII chars
		return  makeMetaTagSafe ( stringIn , true , true );
	} // end of makeMetaTagSafe

	String makeMetaTagSafe (String stringIn , boolean doLegals, boolean doEscapes) {
		String str_Out = stringIn;

		if (doLegals) {
			// "&" goes first so the ampersands in the entities added by the next four steps are
			// not escaped again.
			str_Out = replaceStuff(str_Out, "&","&amp;");
			str_Out = replaceStuff(str_Out, "'","&apos;");
			str_Out = replaceStuff(str_Out, "\"","&quot;");
			str_Out = replaceStuff(str_Out, "<","&lt;");
			str_Out = replaceStuff(str_Out, ">","&gt;");
		}
		// escape non-ASCII
		if (doEscapes) {
			str_Out = escapeString (str_Out,2);
		}
		return str_Out;
	} // end of makeMetaTagSafe

	String makeSendableSafe (String stringIn){
		// escape quotes and non-ASCII chars
		return  makeSendableSafe (stringIn , true , true );
	} // end of makeSendableSafe

	String makeSendableSafe (String stringIn , boolean doLegals, boolean doEscapes){
		// single quotes get a backslash, double quotes become &quot;
		String str_Out = stringIn;
		if (doLegals) {
		 str_Out = replaceStuff(str_Out, "'","\\'");
		 str_Out = replaceStuff(str_Out, "\"","&quot;");
		}

		if (doEscapes) {
			// Mode 4 writes non-ASCII characters as "&#x....;" references.
			str_Out = escapeString (str_Out, 4);
		}

		return str_Out;
	} // end of makeSendableSafe


	String escapeString (String str_In , int int_escapeSyntax ){
		// escape string based on Latin1/ASCII - with XML/HTML/JavaScript syntax possibilities
		// 0 xml
		// 1 html
		// 2 xhtml
		// 3 js
		// 4 rdf [5 is alt unicode, escapes every char]

		String str_Prepend = "";
		String str_Postpend = "";

		// Any other mode number leaves prefix and suffix empty, so escaped characters come out as
		// bare hex digits.
		switch ( int_escapeSyntax ){
			case 0: str_Prepend = "&amp;#x"; str_Postpend =  ";"; break;
			case 1: str_Prepend = "&#x"; str_Postpend = ";"; break;
			case 2: str_Prepend = "&#x"; str_Postpend =  ";"; break;
			case 3: str_Prepend = "\\u"; break; 
			case 4:	str_Prepend = "&#x"; str_Postpend =  ";"; break;
			case 5:	str_Prepend = "\\u"; break; 		
		}
		
		int tempCharInt = new Integer(0);
		char tempChar;
		String tempCharIntegerString;
		StringBuffer sb_Out = new StringBuffer( str_In.length() );
		for ( int i=0; i<str_In.length(); i++ ) {
			tempChar = str_In.charAt(i);
			tempCharInt = tempChar;

			if ( tempCharInt > 127 || int_escapeSyntax  == 5 ){
				tempCharIntegerString = Integer.toHexString( tempCharInt );
				while ( tempCharIntegerString.length() < 4 ) {
					tempCharIntegerString = "0" + tempCharIntegerString; // get 4-digit Unicode representation
					}
				sb_Out.append ( str_Prepend + tempCharIntegerString +  str_Postpend );
			}
			else{
				sb_Out.append ( tempChar );  // just add normal (readable) ASCII
			}
		}
		return sb_Out.toString();
	}// end of method escapeString

	String undoXmlSafe (String stringIn, boolean doLegals, boolean doEscapes) {
		
		String str_Out = stringIn;

		if (doLegals) {
			str_Out = replaceStuff(str_Out, "&apos;","'");
			str_Out = replaceStuff(str_Out, "&quot;","\"");
			str_Out = replaceStuff(str_Out, "&amp;#x003C;","<");
			str_Out = replaceStuff(str_Out, "&amp;#x003E;",">");

			// Decoding "&" last keeps a decoded "&" from forming a new entity: "&amp;#x0026;quot;"
			// gives "&quot;", not a double quote.
			str_Out = replaceStuff(str_Out, "&amp;#x0026;","&"); // do last
			}

		return str_Out;
	} // end of function undoXmlSafe(String)

	String undoXmlSafe (String stringIn) {	return undoXmlSafe(stringIn, true, true); }

	void undoXmlSafe (Hashtable ht_temp){
		// pass hashtable to method and have it returned all UndoXmlSafed
		// values are String[2] arrays (value, tooltip); both are decoded, keys are left as they are
		String str_TempKey, str_ForValue , str_ForToolTip;
		// Values are replaced only under keys already present, so the key set being enumerated
		// does not change. Every value must be a String[] with at least two non-null entries, or
		// this throws.
		Enumeration e = ht_temp.keys();
		String[] strA_FromHT;
 		// store decoded versions
		while( e.hasMoreElements() ) { 
			str_TempKey = (String)e.nextElement();
			strA_FromHT = (String[])ht_temp.get(str_TempKey);
			str_ForValue = undoXmlSafe(strA_FromHT[0]); // value
			str_ForToolTip = undoXmlSafe(strA_FromHT[1]);
			ht_temp.put( str_TempKey , new String [] { str_ForValue , str_ForToolTip });
		}
		return;
	}// end of undoXmlSafe(Hashtable)

	void undoXmlSafe (Hashtable ht_temp, boolean isValueIsOneString){
		// pass hashtable to method and have it returned all UndoXmlSafed
		// values are either single Strings or String[2] arrays (value, tooltip); keys are left as they are
		String str_TempKey, str_ForValue;
		String[] strA_FromHT;
		Enumeration e;
 		// store decoded versions
		if (isValueIsOneString) {
			// Every value must be a non-null String here. The else branch expects String[] values,
			// as in undoXmlSafe(Hashtable).
			e = ht_temp.keys();
			while( e.hasMoreElements() ) { 
				str_TempKey = (String)e.nextElement();
				str_ForValue = undoXmlSafe((String)ht_temp.get(str_TempKey) ); // value
				ht_temp.put( str_TempKey , str_ForValue );
			}
		}
		else {
			e = ht_temp.keys();
			while( e.hasMoreElements() ) { 
				str_TempKey = (String)e.nextElement();
				strA_FromHT = (String[])ht_temp.get(str_TempKey);
				str_ForValue = undoXmlSafe(strA_FromHT[0]);
				String str_ForToolTip = undoXmlSafe(strA_FromHT[1]);
				ht_temp.put( str_TempKey , new String [] { str_ForValue , str_ForToolTip });
			}
		}
		return;
	}// end of undoXmlSafe(Hashtable, boolean)

	// COLOUR METHODS //

	String getBestContrast (String inColour) {
		// '***** Called To Get best colour to write on top of background colour (to keep contrast)
		String strOutColour = "#000000";
		int r = 0, g = 0, b = 0;

		if(inColour.length() < 1) {
			return strOutColour; }
		else {
			// Leading "#" characters are stripped, and at least six characters must remain or
			// substring throws. A pair that is not hex falls back to the default given to
			// StringToIntDef.
			while(inColour.substring(0,1).equals("#")) {
				inColour = inColour.substring(1); }
			}

		r = StringToIntDef( inColour.substring(0,2) , "CC");
		g = StringToIntDef( inColour.substring(2,4) , "CC");
		b = StringToIntDef( inColour.substring(4,6) , "CC");

		// A sum below 257 counts as dark and gets white text. E.g. "#404040" sums to 192 and gives
		// white, while "#808080" sums to 384 and gives black.
		if((r+g+b) < 257) {
			strOutColour = "#ffffff"; }

		return strOutColour;
	} // end of getBestContrast

	String getHighlightColour(String inColour) {
		// '***** Called To Get a pale "highlighted" colour (halfway towards white)
		String strOutColour = "#FFFFFF";
		int r = 0, g = 0, b = 0, intTemp = 0;

		// check need for hash, then remove and separate into RGB components
		if(inColour.length() < 1) {
			return strOutColour; }
		else {
			while(inColour.substring(0,1).equals("#")) {
				inColour = inColour.substring(1); }
			}

		// Unreadable pairs count as CC (204) before lightening.
		r = StringToIntDef( inColour.substring(0,2) , "CC");
		g = StringToIntDef( inColour.substring(2,4) , "CC");
		b = StringToIntDef( inColour.substring(4,6) , "CC");

		// Each component moves halfway to 255, rounding down: 0x40 (64) gains 95 and becomes 159,
		// "9f".
		intTemp = (255-r)/2;
		r = r + intTemp;
		intTemp = (255-g)/2;
		g = g + intTemp;
		intTemp = (255-b)/2;
		b = b + intTemp;

		strOutColour = "#" + twoCharColourDef(r,"0") + twoCharColourDef(g,"0") + twoCharColourDef(b,"0") ;

		return strOutColour;
	} // end of getHighlightColour

	String getShadeColour(String inColour) {
		// '***** Called To Get a dark "shaded" colour (half of each component)
		String strOutColour = "#000000";
		int r = 0, g = 0, b = 0, intTemp = 0;

		// check need for hash, then remove and separate into RGB components
		if(inColour.length() < 1) {
			return strOutColour; }
		else {
			while(inColour.substring(0,1).equals("#")) {
				inColour = inColour.substring(1); }
			}

		// Unreadable pairs count as 66 (102), which halves to 51.
		r = StringToIntDef( inColour.substring(0,2), "66");
		g = StringToIntDef( inColour.substring(2,4), "66");
		b = StringToIntDef( inColour.substring(4,6), "66");
		// Integer halving rounds down, so 0xff becomes 127, "7f".
		r = r/2;
		g= g/2;
		b = b/2;

		strOutColour = "#" + twoCharColourDef(r,"0") + twoCharColourDef(g,"0") + twoCharColourDef(b,"0");

		return strOutColour;
	} // end of getShadeColour

	String twoCharColourDef(int intHexColour, String defaultColourChar) {
		String strOutColour = "";
		new Integer(1);

		// Inputs from 0 to 255 give exactly two lowercase hex digits. Larger values give more
		// digits.
		strOutColour = Integer.toHexString(intHexColour);
		while(strOutColour.length() < 2) {
			strOutColour = defaultColourChar + strOutColour;
		}

		return strOutColour;

	} // end of twoCharColourDef function

	int StringToIntDef (String strColourIn, String strColourDefault) {
		// safe catch string to hex conversion (so option to pass in error default)
		int intColourOut;
		new Integer("1");

		try {
			intColourOut = Integer.parseInt(strColourIn, 16);
		}
		catch (NumberFormatException nfe){
			// The default must itself be valid hex, or the NumberFormatException escapes.
			intColourOut = Integer.parseInt(strColourDefault, 16);
		}
		return intColourOut;
	} // end of StringToIntDef function

	/* General Helper Functions */

	String boolToStr
		(boolean valueBoolean) {
		String str_Temp = "";
		if (valueBoolean == false) {
			str_Temp = "0";
		}
		else {
			str_Temp = "1";
		}
		return str_Temp;
	}// end of method boolToStr

	// anything but "0" counts as true
	boolean strToBool ( String valueString) {
		boolean str_bool = true;
		// A null valueString throws here.
		if(valueString.equals("0")){
			str_bool = false;
		} 
		return str_bool;
	}// end of method strToBool


	// FILE/PATH METHODS
	/************************************************************* */

	/**Use this method to work out the relative path from a base file to a target file.
	*  The paths are path/filenames as returned by File.getAbsolutePath()
	*  The file separator used in the paths and the receiving string is the local platform one.
	* @param str_BasePathFileName	The base path filename (from which to get the relative path)
	* @param str_TestPathFileName	The test path filename (to which to get the relative path)
	* @return	The relative path and filename
	*/
	// TODO: protect agst. null/empty string params
	String getRelativePath( String str_BasePathFileName, String str_TestPathFileName ) {
		StringBuffer sb_RelativePath = new StringBuffer();
		String str_Delimiter = System.getProperty("file.separator");
		String str_BaseBit = "";
		String str_TestBit = "";
		String str_MismatchBitStart = "";
		int int_temp; // scratch
		int int_i = 0;

		//get paths
		int_temp = str_BasePathFileName.lastIndexOf( str_Delimiter );
		// Both arguments must contain the platform separator. Without it lastIndexOf returns -1
		// and substring throws.
		String str_BasePath = str_BasePathFileName.substring( 0, int_temp );
		int_temp = str_TestPathFileName.lastIndexOf( str_Delimiter );
		String str_TestPath = str_TestPathFileName.substring( 0, int_temp );
		String str_TestFileName = str_TestPathFileName.substring( int_temp+1 );

	 //special easy case: paths equal!
		if ( str_BasePath.equals( str_TestPath )) {
			// Equal directories give just the filename.
			return str_TestFileName;
		}

		//utilities
		StringTokenizer stk_BasePath = new StringTokenizer( str_BasePath , str_Delimiter );
		// StringTokenizer skips empty segments, so a leading separator adds no token. Segments are
		// compared case-sensitively.
		StringTokenizer stk_TestPath = new StringTokenizer( str_TestPath , str_Delimiter );
		int basePathCount = stk_BasePath.countTokens();
		int testPathCount = stk_TestPath.countTokens();
		int min = Math.min( basePathCount, testPathCount );
		String[] strAr_BaseBits = new String[basePathCount];	//arrays to store the tokens in
		String[] strAr_TestBits = new String[testPathCount];	 

		// read all tokens into array
		for (int_i = 0; int_i < basePathCount; int_i++) {
			strAr_BaseBits[int_i] = stk_BasePath.nextToken();
		}
		for (int_i = 0; int_i < testPathCount; int_i++) {
			strAr_TestBits[int_i] = stk_TestPath.nextToken();
		}

		int int_currentPathBit = 0; // number of leading bits both paths share
		boolean foundMisMatch = false;

		// GET THE BITS //
		// look at each bit of path e.g. c:, books, chapter1 (to count how many ../ to add to baseName)
		for (int_i = 0 ; int_i < min; int_i++ ) {
			str_BaseBit = strAr_BaseBits[int_i];
			str_TestBit = strAr_TestBits[int_i];

			if (!str_TestBit.equals(str_BaseBit)) {
				str_MismatchBitStart = str_TestBit + str_Delimiter;
				foundMisMatch = true;
				break;
			}
		}//next
		// After a break int_i is the first differing index. Without a break it equals min.
		int_currentPathBit = int_i;

		// E.g. base "/a/b/c/base.htm" and test "/a/x/t.htm" split at index 1. That gives two
		// "../", then "x/", then the filename: "../../x/t.htm".
		for (int_i = int_currentPathBit; int_i < basePathCount; int_i++) {   // one ../ for each base bit not shared
				// Upward steps always use "/", while downward segments use the platform separator.
				sb_RelativePath.append( "../" );
		}

		if ( foundMisMatch == true ) {
			sb_RelativePath.append( str_MismatchBitStart ); // start going down the differing path
		}
		// With no mismatch, a longer test path has its first extra segment written here. The loop
		// below starts one index further on, so neither this segment nor a mismatched one is
		// written twice.
		if ( int_currentPathBit < testPathCount && foundMisMatch == false ) {// i.e. it was not a leaf
				sb_RelativePath.append( strAr_TestBits[int_currentPathBit]+str_Delimiter );  // then step forward with rest of path!
		}

		// Now step forward with rest of path!
		for (int_i = int_currentPathBit+1; int_i < testPathCount; int_i++) {
				sb_RelativePath.append( strAr_TestBits[int_i] );
				sb_RelativePath.append( str_Delimiter );
		}
		 // finally on leaf add filename

		sb_RelativePath.append( str_TestFileName );  // gets here even if no path

		return sb_RelativePath.toString();	//return the relative path
	} // end of getRelativePath()
	// THE NEXT FUNCTION CHECKS FILES FOR EXISTENCE AND ABILITY TO READ AND WRITE TO THEM

	int isFileOKForUse(File tempFile){
		// checks for existence, readability, writability, then returns value holding *what* is wrong with file
		// 0 ok, 1 does not exist, 2 cannot read, 3 can read but cannot write

		if (tempFile.exists() == false){return 1;}
		// The checks run in order and report the first that fails, so a missing file gives 1 even
		// though it also cannot be read.
		if (tempFile.canRead() == false){return 2;}
		if (tempFile.canWrite() == false){return 3;}

		return 0; // otherwise all ok
	}// end of isFileOKForUse

}  // end of GenericSaxModel class
