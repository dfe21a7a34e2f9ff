package hotpot6;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.xml.sax.SAXException;

/**
 * Sax Model for the JMixUI class
 * - this is derived from JxxSaxModel and is the model for the SAX format of the exercise file
 *   - this is the one that the UI deals with and has no connection to the file format (XMl, TXT, etc.)
 * - this is for jumbled order or segment ordering exercises
 */

public class JMixSaxModel extends JxxSaxModel {
  JMixSaxHandler jMixSaxHandler;
  JMixExItem temp_JMixExItem; // hold a temporary JMixExItem
  JMixExItem test_JMixExItem; // hold the JMixExItem being edited
  boolean temp_bool; // temporary boolean
  String str_Temp; // temporary String
  Vector v_MainSegments = new Vector(); // Vector of segments in original order
  Vector v_MainSegmentsSorted; // Vector of sorted segments
  
  // ******************************************************
  // *** constructors
  // ******************************************************
  
  /**
   * constructor with no options
   * - default file is "unnamed.jmx" in the user's home directory
   * - default modelOwner is none
   */
  public JMixSaxModel() {
    this(
      new File(
        System.getProperty("user.home") +
        System.getProperty("file.separator") +
        "unnamed.jmx"
      ));
  }
  /**
   * constructor with only the initial datafile
   * - default modelOwner is none
   */
  public JMixSaxModel(File dataFileIn) {
    initSaxModel(dataFileIn);
    dataFileDefault = dataFileDefault;
  }
  /**
   * constructor with only the panel owner
   * - the file is the default, "unnamed.jmx" in the user's home directory
   */
  public JMixSaxModel(JxxUI modelOwnerIn) {
    this(
      modelOwnerIn,
      new File(
        System.getProperty("user.home") +
        System.getProperty("file.separator") +
        "unnamed.jmx"
      ));
  }
  /**
   * full constructor
   */
  public JMixSaxModel(JxxUI modelOwnerIn, File dataFileIn ) {
    modelOwner = modelOwnerIn;
    initSaxModel(dataFileIn);
    dataFileDefault = dataFileDefault;
  }
  /**
   * init the JMixSaxModel
   */
  void initSaxModel(File dataFileIn) {
    potExt = "jmx";
    potXmlTag = "jmix";
    initSaxModelShared(dataFileIn);
    al_ExItems.add(new JMixExItem()); // create a blank exercise item
    al_ExItemsDefault.add(new JMixExItem()); // create a blank exercise item
    dataFileDefault = new File(
        System.getProperty("user.home") +
        System.getProperty("file.separator") +
        "unnamed." + potExt
      );
  }
  
  // *** ***********************
  // *** file format specific
  // *** ***********************
  String getPotExt() {return potExt;}
  String getPotXmlTag() {return potXmlTag;}

  /**
   * fromExSaxToDataFileSpecific
   * - write the specific data to the datafile
   */
  public int fromExSaxToDataFileSpecific() {
    sb_DataToWrite.append(exSpecificToXml()); // add the JMixItem to sb_DataToWrite
    return 0;
  }
  /**
   * exSpecificToXml()
   * - create the XML string for the JMix specific fields
   */
  public String exSpecificToXml() {
    StringBuffer sb_Out = new StringBuffer();
    String crlf = System.getProperty("line.separator");
    sb_Out.append("");
    // The written layout is one main-order block holding segment elements, then alternate
    // elements; empty alternates are not written.
    sb_Out.append("<jumbled-order-exercise>".concat(crlf));
    // *** main-order
    sb_Out.append("<main-order>");
    String str_Temp = ((JMixExItem)al_ExItems.get(0)).str_MainSentence;
    // parse the main sentence
    // - must handle escapes
    StringBuffer sb_Temp = new StringBuffer();
    int fromIndex = 0;
    int curIndex = 0;
    for (int i=0; i < str_Temp.length(); i++) {
      curIndex = str_Temp.indexOf(this.crlf, fromIndex);
      if (curIndex != -1) {
        sb_Temp.append("<segment>");
        // Each line of the main sentence becomes one trimmed, XML-escaped segment, in the order it
        // is written.
        sb_Temp.append(makeXmlSafe(str_Temp.substring(fromIndex,curIndex)).trim());
        sb_Temp.append("</segment>".concat(crlf));
        fromIndex = curIndex+crlf.length();
      } else {
        // there are no more line separators
        if (fromIndex < str_Temp.length()) {
          // there is text after the last line separator
          sb_Temp.append("<segment>");
          sb_Temp.append(makeXmlSafe(str_Temp.substring(fromIndex,str_Temp.length())).trim());
          sb_Temp.append("</segment>".concat(crlf));
        }
        break;
      }
    }
    sb_Out.append(sb_Temp.toString());
    sb_Out.append("</main-order>".concat(crlf));
    // *** alternate sentences
    for (int i=0; i <= ((JMixExItem)al_ExItems.get(0)).v_AltSentences.size(); i++) {
      try {
        str_Temp = (String)((JMixExItem)al_ExItems.get(0)).v_AltSentences.get(i);
        if (str_Temp.length() > 0) {
          sb_Out.append("<alternate>");
          sb_Out.append(makeXmlSafe(str_Temp));
          sb_Out.append("</alternate>".concat(crlf));
        }
      } catch (Exception e) { // if there is a problem, ignore it
      }
    }
    sb_Out.append("</jumbled-order-exercise>".concat(crlf));
    return (sb_Out.toString());
  }
  
  /**
  * fromDataFileToSaxSpecific
  * - handles converting the specific data file string into the specific arrays
  * - we only deal with one ExItem currently i.e., index = 0
  */
  int fromDataFileToSaxSpecific() {
    try {
      // *** do the dataFileToExSax
      jMixSaxHandler = new JMixSaxHandler();
      xmlReader.setContentHandler(jMixSaxHandler);
      xmlReader.parse(dataInputSource);
      
      temp_JMixExItem = new JMixExItem(); // create a blank ExItem to hold interim values
      // *** MainSentence fields
      // - we have segments with possible xml escapes
      // - loop through the segments (which has no separators) and put into a string buffer (with separators)
      //   - then undo the xml safe
      StringBuffer sb_Temp = new StringBuffer();
      for (int i=0; i < jMixSaxHandler.ht_MainSentenceSegments.size(); i++) {
        str_Temp = (String)jMixSaxHandler.ht_MainSentenceSegments.get(Integer.toString(i));
        sb_Temp.append(str_Temp + crlf);
      }
      // remove the end crlf
      if (sb_Temp.length() >= crlf.length()) {
        // This drops the separator added after the last segment, so "a", "b" becomes "a" + crlf +
        // "b", the same one-segment-per-line form the editor uses.
        sb_Temp.replace(sb_Temp.length()-crlf.length(), sb_Temp.length(), "");
      }
      // Segment keys are the strings "0", "1", ... and must run without gaps, because a missing
      // key ends up as null in the joined sentence.
      temp_JMixExItem.str_MainSentence = undoXmlSafe(sb_Temp.toString());
      // *** AltSentences field
      // - we undo the xml safe on these strings as well
      for (int i=0; i < jMixSaxHandler.ht_AltSentences.size(); i++) {
        str_Temp = undoXmlSafe(
            (String)jMixSaxHandler.ht_AltSentences.get(Integer.toString(i))
          );
        temp_JMixExItem.v_AltSentences.add(i,str_Temp);
      }
      // now set the arraylist entry with the item we created
      al_ExItems.set(0, temp_JMixExItem); // we only deal with one ExItem
      
      // The handler is new on every read, but clearing its tables after the copy means no values
      // stay behind from this parse.
      jMixSaxHandler.ht_MainSentenceSegments.clear(); // clear the handler tables for the next read
      jMixSaxHandler.ht_AltSentences.clear();
      
    }
    catch (IOException ioe) {
      writeErrorReport("JMixSaxModel.fromDataFileToSaxSpecific()" + crlf +
        ioe.toString() + crlf +
        ioe.getMessage()
      );
      // 0 means the file was read, 1 means an I/O failure and 2 means a parse failure; either
      // failure leaves item 0 as it was.
      return 1;
    } catch (SAXException saxe) {
      writeErrorReport("JMixSaxModel.fromDataFileToSaxSpecific()" + crlf +
        saxe.toString() + crlf +
        saxe.getMessage()
      );
      return 2;
    }
    return 0;
  }
  
  /**
   * getExSaxValue()
   * - returns the main sentence or an alternate sentence ("alt-sentence-N")
   * - any other key returns the default value
   */
  public String getExSaxValue(int exItemNum, String keyPath,
      String keyName, String defaultValue)
  {
    // we only deal with one ExItem (index = 0)
    try {
      temp_JMixExItem = (JMixExItem)al_ExItems.get(exItemNum);
    } catch (Exception e) {
      temp_JMixExItem = new JMixExItem();
      // An unknown item number creates a blank item at that index, so later reads of that index
      // find an item.
      al_ExItems.add(exItemNum, temp_JMixExItem);
    }
    
    // which field?
    if(keyName == "main-sentence") {
      temp_String = temp_JMixExItem.str_MainSentence;
    
    } else if(keyName.indexOf("alt-sentence-") > -1) { // alt sentence
      int int_temp = keyName.lastIndexOf("-");
      str_Temp = keyName.substring(int_temp + 1);
      try {
        // N in "alt-sentence-N" is the zero-based Vector index taken from the text after the last
        // '-'; a bad or out-of-range N returns the default.
        temp_String = (String)temp_JMixExItem.v_AltSentences.get(Integer.parseInt(str_Temp)); // MUST ADD THE ITEMS IN ORDER since we are using a Vector
      } catch (Exception exc) {
        temp_String = defaultValue;
      }
    
    } else {
      temp_String = defaultValue;
    }
    return temp_String;
  }

  /**
   * getExSaxBoolean()
   * - there are no boolean fields, so the default is always returned
   */
  public boolean getExSaxBoolean(int exItemNum, String keyPath,
      String keyName, boolean defaultboolean)
  {
    // we only deal with one ExItem (index = 0)
    temp_JMixExItem = (JMixExItem)al_ExItems.get(exItemNum);
    temp_bool = defaultboolean;
    return temp_bool;
  }
    
  /**
   * putExSaxValue()
   * - sets the main sentence or an alternate sentence ("alt-sentence-N")
   */
  public boolean putExSaxValue(int exItemNum, String keyPath, String keyName, String valueText) {
    temp_JMixExItem = (JMixExItem)al_ExItems.get(exItemNum);
    // which field?
    if(keyName == "main-sentence") {
      temp_JMixExItem.str_MainSentence = valueText;
    
    } else if(keyName.indexOf("alt-sentence-") > -1) { // alt sentence
      int int_temp = keyName.lastIndexOf("-");
      str_Temp = keyName.substring(int_temp + 1);
      try {
        // set only works on an existing index, so a new alternate is added instead; add succeeds
        // only when N equals the current size, so alternates must be put in order 0, 1, 2, ...
        temp_JMixExItem.v_AltSentences.set(Integer.parseInt(str_Temp), valueText); // MUST ADD THE ITEMS IN ORDER since we are using a Vector
      } catch (Exception exc) {
        temp_JMixExItem.v_AltSentences.add(Integer.parseInt(str_Temp), valueText); // MUST ADD THE ITEMS IN ORDER since we are using a Vector
      }
    }
    return true;
  }
  /**
   * putExSaxBoolean()
   * - there are no boolean fields, so nothing is stored
   */
  public boolean putExSaxBoolean(int exItemNum, String keyPath, String keyName, boolean valueBoolean) {
    temp_JMixExItem = (JMixExItem)al_ExItems.get(exItemNum);
    return true;
  }
  
  // *******************************************************************************
  //
  // *** Run the browser *** 
  //
  // *******************************************************************************
  
  /**
   * doSpecificReplacements()
   * - apply the specific replacements for the jumbled order exercise
   */
  StringBuffer doSpecificReplacements(StringBuffer sb_Exercise) {
  
    // *** based on the current settings: create vectors, temp arrays, etc.
    // we need to do different things for jmix exercise and jmix alternate exercise
    if(exType == 0) {
      // standard exercise
      createSegmentVectors(); // create segments in original and sorted order
      // *** segment array
      temp_String = doSegmentArrayForStandardPage();
      sb_Exercise.replace(
        0, sb_Exercise.length(),
        replaceStuff( sb_Exercise.toString(),
          "[SegmentArray]",
            temp_String
        )
      );
      // *** answer array
      temp_String = doAnswerArrayForStandardPage();
      sb_Exercise.replace( 0, sb_Exercise.length(),
          replaceStuff( sb_Exercise.toString(), "[AnswerArray]",
                        temp_String
          )
      );
      // *** punctuation, strPunctuation
      temp_String = doPunctuationForPage();
      sb_Exercise.replace( 0, sb_Exercise.length(),
          replaceStuff( sb_Exercise.toString(),
                        "[strPunctuation]",
                        // gets from the main segments
                        makeUnicodeEscapeAll(
                            temp_String
                        )
          )
      );
      // *** open punctuation, strOpenPunctuation
      temp_String = doOpenPunctuationForPage(temp_String);
      // now get the open punctuation from what we made in the previous step.
      sb_Exercise.replace( 0, sb_Exercise.length(),
          replaceStuff( sb_Exercise.toString(),
                        "[strOpenPunctuation]",
                        temp_String
          )
      );

    } else if(exType == 2) {
      // jumbled order alternate exercise
      createSegmentVectors(); // create segments in original and sorted order
      
      // *** segment array
      temp_String = doSegmentArrayForStandardPage();
      sb_Exercise.replace(
        0, sb_Exercise.length(),
        replaceStuff( sb_Exercise.toString(),
          "[SegmentArray]",
            temp_String
        )
      );
      // *** answer array
      temp_String = doAnswerArrayForStandardPage();
      sb_Exercise.replace( 0, sb_Exercise.length(),
          replaceStuff( sb_Exercise.toString(), "[AnswerArray]",
                        temp_String
          )
      );
      // *** punctuation, strPunctuation
      temp_String = doPunctuationForPage();
      sb_Exercise.replace( 0, sb_Exercise.length(),
          replaceStuff( sb_Exercise.toString(),
                        "[strPunctuation]",
                        // gets from the main segments
                        makeUnicodeEscapeAll(
                            temp_String
                        )
          )
      );
      // *** open punctuation, strOpenPunctuation
      temp_String = doOpenPunctuationForPage(temp_String);
      // now get the open punctuation from what we made in the previous step.
      sb_Exercise.replace( 0, sb_Exercise.length(),
          replaceStuff( sb_Exercise.toString(),
                        "[strOpenPunctuation]",
                        temp_String
          )
      );
      
    }
    
    return sb_Exercise;
  }
  
  /**
   * compactExItems()
   * - returns a trimmed copy of the exercise item list
   */
  ArrayList compactExItems() {
    // The clone is shallow, so the items are shared and only the list itself is trimmed.
    ArrayList al_TempExItems = (ArrayList)al_ExItems.clone(); // clone to work on it
    al_TempExItems.trimToSize();
    return al_TempExItems;
  }
  
  
  // *******************************************************************************
  //
  // *** Browser *** 
  //
  // *******************************************************************************
  
  /**
   * createSegmentVectors()
   * - create segments in vector in original order
   * - create segments in vector sorted by length (longest first)
   * - do this on the fly since the edits may have changed the main sentence string
   */
  void createSegmentVectors() {
    // create segments
    // - parse str_MainSentence (one segment per line) into jMixSegments
    // - currently there is no checks to the entries
    // - parses for original order jMixSegment.int_IndexInMain
    str_Temp = ((JMixExItem)al_ExItems.get(0)).str_MainSentence;
    v_MainSegments.clear(); // clear the vectors
    
    int fromIndex = 0;
    int curIndex = 0;
    // start with 1 (see jdoc on JMixMainSegment definition)
    int segmentInc = 1;
    for (int i=0; i < str_Temp.length(); i++) {
      curIndex = str_Temp.indexOf(crlf, fromIndex);
      if (curIndex != -1) {
        v_MainSegments.add( new JMixMainSegment(
          str_Temp.substring(fromIndex,curIndex).trim(), segmentInc) // make trimmed segment
        );
        fromIndex = curIndex+crlf.length();
        segmentInc++;
      } else {
        // there are no more line separators
        if (fromIndex < str_Temp.length()) {
          // there is text after the last line separator
          v_MainSegments.add( new JMixMainSegment(
            str_Temp.substring(fromIndex,str_Temp.length()).trim(), segmentInc) // make trimmed segment
          );
        }
        break;
      }
    }

    // create sorted
    Vector v_MainSegmentsTemp = new Vector(v_MainSegments.size()); // temporary array for deleting items
    for (int i=0; i < v_MainSegments.size(); i++) {
      v_MainSegmentsTemp.add( new JMixMainSegment(
        ((JMixMainSegment)v_MainSegments.get(i)).str_Segment, i) // save the Main index
      );
    }
    // This is a selection sort by length, longest first. A tie keeps the earlier segment because
    // the test is strictly greater. For example, "I", "like", "apples" sorts to apples(3),
    // like(2), I(1).
    v_MainSegmentsSorted = new Vector(v_MainSegments.size());
    int int_CurLongestLength = 0;
    int int_CurLongestIndex = -1;
    for (int i=0; i < v_MainSegments.size(); i++) {
      // start by initing
      int_CurLongestIndex = i; // this segment so if it is the last one, we are ok
      int_CurLongestLength = ((JMixMainSegment)v_MainSegmentsTemp.get(i)).b_availableForSort
        ? ((JMixMainSegment)v_MainSegmentsTemp.get(i)).str_Segment.length() : -1; // a taken one loses to any other
      // get the longest in the available ones and save the index
      for (int j=0; j < v_MainSegments.size(); j++) {
        int int_temp = ((JMixMainSegment)v_MainSegmentsTemp.get(j)).str_Segment.length();
        // use > instead of >= so that we take the first longest one
        if ((int_temp > int_CurLongestLength) && 
          ((JMixMainSegment)v_MainSegmentsTemp.get(j)).b_availableForSort) {
          int_CurLongestIndex = j;
          int_CurLongestLength = int_temp;
        }
      }
      // add an entry to the sorted vector
      v_MainSegmentsSorted.add( new JMixMainSegment(
        ((JMixMainSegment)v_MainSegments.get(int_CurLongestIndex)).str_Segment, 
        ((JMixMainSegment)v_MainSegments.get(int_CurLongestIndex)).int_IndexInMain
        ) // add the main one at the longest index
      );
      // take the longest item out of the sort
      ((JMixMainSegment)v_MainSegmentsTemp.get(int_CurLongestIndex)).b_availableForSort = false;
    }
  }
  
  /**
   * doSegmentArrayForStandardPage()
   */
  String doSegmentArrayForStandardPage() {
    temp_String = "";
    StringBuffer sb_Out = new StringBuffer(); // we must construct the String here
    for (int i=0; i < v_MainSegmentsSorted.size(); i++) {
      // Segments[0] = new Array();
      // Segments[0][0] = 'string';
      // Segments[0][1] = 1;
      // Segments[0][2] = 0;
      sb_Out.append("Segments[" + i + "] = new Array();" + crlf);
      sb_Out.append("Segments[" + i + "][0] = '" +
        makeUnicodeEscapeAll(((JMixMainSegment)v_MainSegmentsSorted.get(i)).str_Segment) +
        "';" + crlf);
      sb_Out.append("Segments[" + i + "][1] = " +
        ((JMixMainSegment)v_MainSegmentsSorted.get(i)).int_IndexInMain +
        ";" + crlf);
      sb_Out.append("Segments[" + i + "][2] = " +
        0 +
        ";" + crlf);
    }
    return sb_Out.toString();
  }
  
  String doPunctuationForPage() {
    StringBuffer sb_Out = new StringBuffer();
    // get from main sentence all punctuation marks
    // - get type of character and test for the punctuation types
    // - str_Temp has the main sentence
    str_Temp = ((JMixExItem)al_ExItems.get(0)).str_MainSentence;
    char char_test;
    for (int j=0; j < str_Temp.length(); j++) {
      char_test = str_Temp.charAt(j);
      // Each punctuation mark is kept once, in the order it first appears in the main sentence.
      if (isPunctuation(char_test) && (sb_Out.toString().indexOf(String.valueOf(char_test)) < 0) ) {
        // add only if it does not exist - i.e. if indexof() < 0
        sb_Out.append(char_test);
      }
    }
    // we do the unicode and html issues on the replacement
    return sb_Out.toString();
  }

  boolean isPunctuation(char ch_in) {
    boolean b_out = false;
    int x = Character.getType(ch_in);
    // Punctuation here is the Unicode punctuation categories plus enclosing marks. Math, currency
    // and modifier symbols are not included.
    if (x==Character.DASH_PUNCTUATION ||
        x==Character.START_PUNCTUATION ||
        x==Character.END_PUNCTUATION ||
        x==Character.CONNECTOR_PUNCTUATION ||
        x==Character.OTHER_PUNCTUATION ||
        x==Character.ENCLOSING_MARK ) {
      b_out = true;
    }
    return b_out;
  }

  String doOpenPunctuationForPage(String str_In) {
    // str_In is the Punctuation made by doPunctuationForPage();
    StringBuffer sb_Out = new StringBuffer();
    // get from str_In all open punctuation marks (for immediate follow by input)
    // - get type of character and test for the opening punctuation types including some we may add
    //   - e.g. some apostrophes are start.
    char char_test;
    for (int j=0; j < str_In.length(); j++) {
      char_test = str_In.charAt(j);
      if (isOpenPunctuation(char_test) && (sb_Out.toString().indexOf(String.valueOf(char_test)) < 0) ) {
        // add only if it does not exist - i.e. if indexof() < 0
        sb_Out.append(char_test);

      }
    }
    // Only this result is escaped here; the full punctuation string is escaped by the caller when
    // it is inserted.
    return makeUnicodeEscapeAll(sb_Out.toString());
  }

  boolean isOpenPunctuation(char ch_in) {
    boolean b_out = false;
    // These are opening marks that Unicode does not type as START_PUNCTUATION: the inverted marks
    // and both quote characters.
    String str_OpenPunc = "¡¿'\""; // need to do Hebrew?
    int x = Character.getType(ch_in);
    // str_OpenPunc has opening marks that are not START_PUNCTUATION
    if (x == Character.START_PUNCTUATION) {
      b_out = true;
    } else {
      temp_String = String.valueOf(ch_in);
      if (str_OpenPunc.indexOf(temp_String) > -1) {
        b_out = true;
      }
    }
    return b_out;
  }

  String doAnswerArrayForStandardPage() {
    StringBuffer sb_Out = new StringBuffer(); // we must construct the String here
    // The primary answer always starts with 1, so with n segments it reads 1,2,...,n.
    sb_Out.append("Answers[0]= new Array(1");
    // create the primary correct answer
    // - 1,2,3 by number of segments
    for (int i=2; i <= v_MainSegments.size(); i++) {
      sb_Out.append("," + i);
    }
    sb_Out.append(");");
    // create alternate answers, warn if an alternate does not match the main segments
    // - this has to be like above in that it has to rely on offsets to get order
    int int_altIndex = 1;
    for (int i=0; i < ((JMixExItem)al_ExItems.get(0)).v_AltSentences.size(); i++) {
      // warn if the number is not correct
      boolean b_WordCountMustMatch = ((JMixUI)modelOwner).pnl_EditExSpecific.cb_AltSentenceWarn.isSelected();
      String str_ApprovedAlt = checkAltSentence(i, b_WordCountMustMatch);
      if (!str_ApprovedAlt.equals("error -1")) {
        if (str_ApprovedAlt.equals("error 1")) {
          if (b_showMsgOnError) {
            String strMsg1 = ((JMixUI)modelOwner).ifSaxModelNew.getMessageString("msg-jmix-alternate-answer-missing-word-in-main")
              + crlf
              + "'" + (String)((JMixExItem)al_ExItems.get(0)).v_AltSentences.get(i) + "'";
            JOptionPane.showMessageDialog(null, strMsg1);
          }
        } else if (str_ApprovedAlt.equals("error 2")) {
          if (b_showMsgOnError) {
            String strMsg1 = ((JMixUI)modelOwner).ifSaxModelNew.getMessageString("msg-jmix-alternate-answer-has-word-not-in-main")
              + crlf
              + "'" + (String)((JMixExItem)al_ExItems.get(0)).v_AltSentences.get(i) + "'";
            JOptionPane.showMessageDialog(null, strMsg1);
          }
        } else {
          // verified correct
          sb_Out.append(crlf+ "Answers[" + int_altIndex + "]= new Array(");
          sb_Out.append(str_ApprovedAlt);
          sb_Out.append(");");
          int_altIndex++; // only increment if it was successfully added
        }
      } // else it was -1 so just skip it
    }

    // add a newline to end for readability
    sb_Out.append(crlf);
    return sb_Out.toString();
  }

  String checkAltSentence(int int_whichAlt, boolean b_WordCountMustMatch) {
    // The result is a comma list of main indices in the order the segments appear in the
    // alternate, or "error -1" for a blank alternate, "error 1" for a missing segment (only when
    // counts must match), or "error 2" for extra text.
    int int_statusAlt = -1;
    // str_TestAlt is the one we destroy so we can remove all things that is no longer there to 
    // match the unused, non-index'able, segments.
    String str_TestAlt = (String)((JMixExItem)al_ExItems.get(0)).v_AltSentences.get(int_whichAlt);
    // catch the error of blank
    if (str_TestAlt.length() == 0) {
      return "error -1";
    }
    
    StringBuffer sb_Out = new StringBuffer();
    // use a single string buffer to remove offsets
    StringBuffer sb_TestAlt = new StringBuffer(str_TestAlt);
    int_statusAlt = 0;
    // 1) test to make sure all segments are in alternate
    //   - vector holds offsets if in or -1 if not
    Vector v_SegmentOffsetsInString = new Vector(v_MainSegmentsSorted.size());
    int int_segmentOffsetsInStringIndex = 0; // the index in the v_SegmentOffsetsInString

    // Segments are searched longest first, so a short segment cannot claim text that belongs
    // inside a longer one.
    for (int i=0; i < v_MainSegmentsSorted.size(); i++) {
      str_Temp = ((JMixMainSegment)v_MainSegmentsSorted.get(i)).str_Segment;
      int int_indexInAlt = str_TestAlt.indexOf(str_Temp);
      if (int_indexInAlt >= 0) {
        // the segment is in the alternate so add its offset
        v_SegmentOffsetsInString.add(new Integer(int_indexInAlt));

        // remove the parts of the segments from the string
        StringBuffer sb_Spaces = new StringBuffer(str_Temp.length());
        for (int j=0; j < str_Temp.length(); j++) {
          // use spaces to preserve offsets
          sb_Spaces.append(" ");
        }
        // be careful of the StringBuffer replace method. the second argument is an end arg.
        sb_TestAlt.replace(int_indexInAlt, int_indexInAlt+str_Temp.length(), sb_Spaces.toString());
        // put all the changed things back in str_TestAlt
        str_TestAlt = sb_TestAlt.toString();
      } else {
        // it was not in the string, so it does not match
        v_SegmentOffsetsInString.add(new Integer(-1));
        // only if we require that the segments must always match can we hit this
        if (b_WordCountMustMatch) {
          int_statusAlt = 1;
          break;
        }
      }
    }
    
    // 2) test to make sure all remaining characters in sb_TestAlt are whitespace
    if (int_statusAlt == 0) {
      for (int i=0; i < sb_TestAlt.length(); i++) {
        // look for chars that are not in the whitespace type set
        str_Temp = sb_TestAlt.toString();
        if (!Character.isWhitespace(str_Temp.charAt(i))) {
          String.valueOf(sb_TestAlt.charAt(i));
          int_statusAlt = 2;
          break;
        }
      }
    }
      
    // if both match, then get the order
    // - repeatedly take the segment with the lowest offset in the alternate
    if (int_statusAlt == 0) {
      // This repeatedly takes the lowest remaining offset. For sorted segments "A big"(main 1) and
      // "dog"(main 2), the alternate "dog A big" gives offsets 4 and 0, so the result is "2,1".
      for (int i=0; i < v_SegmentOffsetsInString.size(); i++) {
        // find the lowest in the offset array
        int int_index = i; // initialize the index to i
        int int_test = ((Integer)v_SegmentOffsetsInString.get(int_index)).intValue();
        
        if (int_test != -1) {
          // work through all offsets and find the lowest offset
          for (int j=0; j < v_SegmentOffsetsInString.size(); j++) {
            int int_temp = ((Integer)v_SegmentOffsetsInString.get(j)).intValue();
            if (int_temp != -1 && int_temp < int_test) {
              // if the segment array has a lower one then replace the offset var so we grab that one.
              int_index = j;
              int_test = ((Integer)v_SegmentOffsetsInString.get(int_index)).intValue();
            }
          }
          // we now have the currently lowest index of v_MainSegmentsSorted to send to sb_Out
          int int_temp = int_index;
          // we want the index of v_MainSegments for that segment.
          int_temp = ((JMixMainSegment)v_MainSegmentsSorted.get(int_index)).int_IndexInMain;
          sb_Out.append(int_temp);
          sb_Out.append(",");
          // mark the segment as done
          v_SegmentOffsetsInString.set(int_index, new Integer(Integer.MAX_VALUE));
        }
      }
      
      // remove the trailing separator
      if (sb_Out.length() > 0) {
        sb_Out.deleteCharAt(sb_Out.length()-1);
      } else {
        sb_Out = new StringBuffer("error -1"); // nothing but whitespace, treat as blank
      }
      
    } else if (int_statusAlt == 1) {
      sb_Out = new StringBuffer("error 1"); // missing segments
    } else if (int_statusAlt == 2) {
      sb_Out = new StringBuffer("error 2"); // text not in the main segments
    }
    
    return sb_Out.toString();
  }
  
  
  // *******************************************************************************
  //
  // *** Entry Editor *** 
  //
  // *******************************************************************************
  // plain text summary of the segments and answers
  String createTextOutput() {
    StringBuffer sb_Out = new StringBuffer();
    // create segments in original and sorted order
    createSegmentVectors();
    
    sb_Out.append("Segments to sort (separated by '|')" + crlf + crlf);
    for (int i=0; i < v_MainSegmentsSorted.size(); i++) {
      sb_Out.append("  |  " + (((JMixMainSegment)v_MainSegmentsSorted.get(i)).str_Segment));
    }
    sb_Out.append("  |  " + crlf + crlf);
    sb_Out.append("------------------------------" + crlf + crlf);
    sb_Out.append("Primary correct answer (segments separated by '|')" + crlf + crlf);
    for (int i=0; i < v_MainSegmentsSorted.size(); i++) {
      // Both vectors hold the same segments, so the sorted size also bounds the original-order
      // loop.
      sb_Out.append("  |  " + (((JMixMainSegment)v_MainSegments.get(i)).str_Segment));
    }
    sb_Out.append("  |  " + crlf + crlf);
    sb_Out.append("Alternate answers (not checked for compatibility with primary answer and segments not separated)" + crlf + crlf);
    for (int i=0; i < ((JMixExItem)al_ExItems.get(0)).v_AltSentences.size(); i++) {
      sb_Out.append((String)((JMixExItem)al_ExItems.get(0)).v_AltSentences.get(i) + crlf + crlf);
    }
    return sb_Out.toString();
  }
}
