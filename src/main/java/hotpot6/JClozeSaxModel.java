package hotpot6;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.text.BadLocationException;

import org.xml.sax.SAXException;

public class JClozeSaxModel extends JxxSaxModel {
	JClozeSaxHandler		jClozeSaxHandler;
	int							questionNumber					= 0;
	JClozeExerciseItem	temp_JClozeExerciseItem;
  
  int int_temp = 0;	
	
	Vector v_GapStarts			= new Vector();
	String str_TextFromGUI		= new String();
	Vector v_PlainTexts			= new Vector();

	public JClozeSaxModel() {
		this(new File(System.getProperty("user.home")+System.getProperty("file.separator")+"unnamed.jcl"));
	}
	
  /**
   * @param potExtIn
   */

	public JClozeSaxModel(String potExtIn) {
		// initSaxModel still sets potExt to "jcl", so only the default file name uses potExtIn.
		this(new File(System.getProperty("user.home")+System.getProperty("file.separator")+"unnamed."+potExtIn));
	}

  /**
   * @param dataFileIn
   */

	public JClozeSaxModel(File dataFileIn) {
		initSaxModel(dataFileIn); 
		dataFileDefault=dataFileDefault;
	}

	/**
	 * @param modelOwnerIn
	 */

	public JClozeSaxModel(JxxUI modelOwnerIn) {
		this(modelOwnerIn,new File(System.getProperty("user.home")+System.getProperty("file.separator")+"unnamed.jcl"));
	}

  /**
   * @param modelOwnerIn
   * @param dataFileIn
   */

	public JClozeSaxModel(JxxUI modelOwnerIn, File dataFileIn) {
		modelOwner = modelOwnerIn;
		dataFile = dataFileIn;
		initSaxModel(dataFileIn);
		dataFileDefault=dataFileDefault;
	}


	void initSaxModel(File dataFileIn) {
		
		potExt = "jcl";
		potXmlTag = "jcloze";
		
		initSaxModelShared(dataFileIn);
		
		dataFileDefault = new File(		System.getProperty("user.home")
									+ System.getProperty("file.separator")
									+ "unnamed."
									+ potExt);
		
		// Both the working and the default item lists start with five empty items.
		for (int i = 0; i < 5; i++) { //Number of items for new exercises
			al_ExItems.add(new JClozeExerciseItem());
		}
		
		for (int i = 0; i < 5; i++) { //Number of items for default exercise
			al_ExItemsDefault.add(new JClozeExerciseItem());
		}

	} // end init

	String getPotExt() {
		return potExt;
	} // end getPotExt()

	String getPotXmlTag() {
		return potXmlTag;
	} // end getPotXmlTag()

	public int fromExSaxToDataFileSpecific() {

		sb_DataToWrite.append(exSpecificToXml());
		return 0;
	} // end method fromExSaxToDataFileSpecific()

    public String exSpecificToXml() {
    
    // Called by fromExSaxToDataFileSpecific()

    /*<gap-fill>Plain text <question-record>
          <question></question>
          <answer>
            <text>Gap text</text>
            <feedback></feedback>
            <correct>1</correct>
          </answer>
          <clue>A clue</clue>
        </question-record>
        More plain text</gap-fill>*/

	  StringBuffer sb_Out			= new StringBuffer();
	  String		 crlf				= System.getProperty("line.separator");
    int int_CurrIndex = 0;
	  Integer intgr_Temp = new Integer(0);
	  int int_LastGapEnd = -1;
	  String str_Temp;
    int int_Temp;
	  
	  sb_Out.append("");
	  sb_Out.append("<gap-fill>");
    
    for (int i = 0; i < v_GapStarts.size(); i++){
      intgr_Temp = (Integer) v_GapStarts.get(i);
      int_Temp = intgr_Temp.intValue(); 
      // A gap at offset 0 has no text before it.
      if (int_Temp > 0) {
        // Gap starts must rise and each must lie past the previous gap end, or substring throws
        // StringIndexOutOfBoundsException. Gap i pairs with exercise item i.
        str_Temp = str_TextFromGUI.substring(int_LastGapEnd+1,int_Temp);
        makeXmlSafe(str_Temp);
        sb_Out.append(makeXmlSafe(str_Temp));
      }
      // Marks the last character of gap i, using the length of its first answer. For example, a
      // gap starting at 4 whose first answer is "cat" ends at 6, so the next plain text starts at
      // 7. The -1 start makes the first slice begin at 0.
      int_LastGapEnd = int_Temp + getAnswerText(i,0).length() - 1;
      
      sb_Out.append("<question-record>");
      sb_Out.append("<question></question>");
      
      // Answers are written in order; empty ones are left out of the file, as from the page.
      for (int j = 0; j < getAnswerVector(i).size(); j++) {
        str_Temp= getAnswerText(i,j);
	      if (str_Temp.length()>0) {
          sb_Out.append("<answer>");
          sb_Out.append("<text>"+makeXmlSafe(getAnswerText(i,j))+"</text>");
          sb_Out.append("<feedback></feedback>");
          sb_Out.append("<correct>1</correct>");
          sb_Out.append("</answer>");
	      } // end if (str_Temp.length() > 0)
      } // end j loop
      str_Temp= getClue(i);
      sb_Out.append("<clue>"+makeXmlSafe(getClue(i))+"</clue>");
      sb_Out.append("</question-record>");
    } // end i loop
    
    int int_junk1 = int_LastGapEnd + 1;
    int int_junk2 = str_TextFromGUI.length();
    // This is the text after the last gap; with no gaps it is the whole text.
    str_Temp = str_TextFromGUI.substring(int_junk1, int_junk2);
    
    sb_Out.append(makeXmlSafe(str_Temp));
	  
    sb_Out.append("</gap-fill>" + crlf);

    return sb_Out.toString();
}
    	
    int fromDataFileToSaxSpecific() {
    
      try {
        jClozeSaxHandler = new JClozeSaxHandler();
        xmlReader.setContentHandler(jClozeSaxHandler);
        // Returns 0 on success, and 1 for an I/O error or 2 for a parse error after writing an
        // error report.
        xmlReader.parse(dataInputSource);
		  
        jClozeSaxHandler.temp_JClozeSaxModel.v_PlainTexts.trimToSize();  
        
        Enumeration e = jClozeSaxHandler.temp_JClozeSaxModel.v_PlainTexts.elements();
        
        while (e.hasMoreElements()){   
          // Plain texts are appended, so any already held stay in front of those read from the
          // file.
          v_PlainTexts.add(e.nextElement());
          }
         
          v_PlainTexts.trimToSize(); 
		  
		  for (int i = 0; i < jClozeSaxHandler.temp_JClozeSaxModel.al_ExItems.size(); i++) {
			  temp_JClozeExerciseItem = new JClozeExerciseItem();
			  temp_JClozeExerciseItem.clueText			=	jClozeSaxHandler.temp_JClozeSaxModel.getClue(i);
			  // getAnswerVector returns a shallow clone, so the answer objects are shared with the
			  // parser's model.
			  temp_JClozeExerciseItem.questionAnswer	=	jClozeSaxHandler.temp_JClozeSaxModel.getAnswerVector(i);
			  for (int j = 0; j < temp_JClozeExerciseItem.questionAnswer.size(); j++) {
				  JClozeAnswerItem temp_JClozeAnswerItem = new JClozeAnswerItem();
				  temp_JClozeAnswerItem.ansText =	  jClozeSaxHandler.temp_JClozeSaxModel.getAnswerText(i,j);
			  }
			  // Parsed items overwrite items by position. Items past the parsed count are left in
			  // place, and extra parsed items are appended.
			  if (i < al_ExItems.size()) {
				  al_ExItems.set(i,temp_JClozeExerciseItem);
			  } else {
				  al_ExItems.add(temp_JClozeExerciseItem);
			  }
		  }

		  return 0;
 	  } catch (IOException ioe) {
 		  writeErrorReport(	"JClozeSaxModel.fromDataFileToSaxSpecific()"
                            +crlf+
						    ioe.toString()
							+crlf+
							ioe.getMessage()
						);
 		  return 1;
 	  } catch (SAXException saxe) {
 		  writeErrorReport(	"JClozeSaxModel.fromDataFileToSaxSpecific()"
                            +crlf+
						    saxe.toString()
							+crlf+
							saxe.getMessage()
						);

 		  return 2;
 	  } // end catch	

  } // end fromDataFileToSaxSpecific()
    	
    /**
     * Returns the text of a question
     * @param questionNum
     * @return String
     */
    public String getQuestionText(int questionNum)
    {
      String questionText;
      try
      {
        JClozeExerciseItem newQuestion = (JClozeExerciseItem) al_ExItems.get(questionNum);
        questionText = ((JClozeExerciseItem) newQuestion).questionText;
      }
      catch(IndexOutOfBoundsException ex)
      {
        // A missing item reads as an empty question text.
        questionText = "";
      }
      return questionText;
    } // end getQuestionText()

	  /**
	   * Returns the clue text of a question
	   * @param questionNum
	   * @return String
	   */
	  public String getClue(int questionNum)
	{
	  String getClue;
	  try
	  {
		JClozeExerciseItem newQuestion = (JClozeExerciseItem) al_ExItems.get(questionNum);
		getClue = ((JClozeExerciseItem) newQuestion).clueText;
	  }
	  catch(IndexOutOfBoundsException ex)
	  {
		getClue = "";
	  }
	  return getClue;
	} // end getClue()
  
    /**
     * Returns the answer text from al_ExItems
     * @param questionNum, answerNum
     * @return String
     */
    public String getAnswerText(int questionNum, int answerNum) {
		return getAnswerText(questionNum, answerNum, al_ExItems);
    } // end getAnswerText()

    /**
     * Returns the answer text from al_CompactedExItems
     * @param questionNum, answerNum
     * @return String
     */
    public String getCompactedAnswerText(int questionNum, int answerNum) {
		return getAnswerText(questionNum, answerNum, al_CompactedExItems);
    } // end getCompactedAnswerText()
  
    /**
     * Returns the answer text of the specified answer
     * @param questionNum
     * @param answerNum
     * @return String
     */
    public String getAnswerText(int questionNum, int answerNum, ArrayList temp_AL)
    {
      // Returns "" and prints a stack trace when either index is out of range.
      String getAnswer = "";
      try
      {
        JClozeExerciseItem newQuestion = (JClozeExerciseItem) temp_AL.get(questionNum);
        try
        {
          JClozeAnswerItem newAnswer = (JClozeAnswerItem) newQuestion.questionAnswer.elementAt(answerNum);
          getAnswer = ((JClozeAnswerItem) newAnswer).ansText;
        }
        catch(IndexOutOfBoundsException ex)
        {
          ex.printStackTrace();
        }
      }
      catch(IndexOutOfBoundsException ex)
      {
        ex.printStackTrace();
      }
      return getAnswer;
    } // end getAnswerText()

  /**
   * Returns a Vector of JClozeAnswerItem objects
   * @param questionNum
   * @return Vector containing references to the answers
   */
  public Vector getCompactedAnswerVector(int questionNum)
  {
	return getAnswerVector(questionNum, al_CompactedExItems);
  } // end getCompactedAnswerVector()

  /**
   * Returns a Vector of JClozeAnswerItem objects
   * @param questionNum
   * @return Vector containing references to the answers
   */
  public Vector getAnswerVector(int questionNum)
  {
	return getAnswerVector(questionNum, al_ExItems);
  } // end getAnswerVector()
    
  /**
   * Returns a Vector of JClozeAnswerItem objects
   * @param questionNum
   * @return Vector containing references to the answers
   */
  public Vector getAnswerVector(int questionNum, ArrayList temp_AL)
  {
    // A missing item yields an empty Vector and a printed stack trace. The result is a shallow
    // copy: adding or removing entries leaves the item unchanged, but changing an answer object
    // does not.
    Vector ansVec = new Vector();
    try
    {
      JClozeExerciseItem newQuestion = (JClozeExerciseItem) temp_AL.get(questionNum);
		ansVec	= (Vector) newQuestion.questionAnswer.clone();
    }
    catch(IndexOutOfBoundsException ex)
    {
      ex.printStackTrace();
    }
    return ansVec;
  } // end getAnswerVector()
    
    /**
     * Puts the question text in general bucket
     * @param questionNum
     * @param newQuestionText
     */
    public void setQuestion(int questionNum, String newQuestionText)
    {
      try
      {
        JClozeExerciseItem newQuestion = (JClozeExerciseItem) al_ExItems.get(questionNum);
        ((JClozeExerciseItem) newQuestion).questionText = newQuestionText;
      }
      catch(IndexOutOfBoundsException ex)
      {
        // An out-of-range index appends at the end, not at questionNum, so the new item's index is
        // the old list size.
        JClozeExerciseItem newQuestion = new JClozeExerciseItem();
        ((JClozeExerciseItem) newQuestion).questionText = newQuestionText;
        al_ExItems.add(newQuestion);
      }
      catch(NullPointerException np)
      {
        // A null slot is replaced by a new item at the same index.
        JClozeExerciseItem newQuestion = new JClozeExerciseItem();
        ((JClozeExerciseItem) newQuestion).questionText = newQuestionText;
		al_ExItems.set(questionNum,newQuestion);
      }
    } // end setQuestion()
    
  /**
   * Sets the text for the clue
   * @param questionNum
   * @param newClue - text of a clue for the question
   */
  public void setClue(int questionNum, String newClue)
  {
    try
    {
      JClozeExerciseItem newQuestion = (JClozeExerciseItem) al_ExItems.get(questionNum);
      ((JClozeExerciseItem) newQuestion).clueText = newClue;
    }
    catch(IndexOutOfBoundsException ex)
    {
      JClozeExerciseItem newQuestion = new JClozeExerciseItem();
      ((JClozeExerciseItem) newQuestion).clueText = newClue;
      al_ExItems.add(newQuestion);
    }
  } // end setClue()
  
    /**
     * Puts answer texts in for their answer number
     * @param questionNum
     * @param answerNum
     * @param newAnswerText
     */
    public void setAnswerText(int questionNum, int answerNum, String newAnswerText)
    {
      JClozeExerciseItem newQuestion;
      try
      {
        newQuestion = (JClozeExerciseItem) al_ExItems.get(questionNum);
      }
      catch(IndexOutOfBoundsException ex)
      {
        JClozeExerciseItem newQuestion1 = new JClozeExerciseItem();
		newQuestion = newQuestion1;
		al_ExItems.add(newQuestion);
      } 
      try
      {
        JClozeAnswerItem newAnswer = (JClozeAnswerItem) newQuestion.questionAnswer.elementAt(answerNum);
        ((JClozeAnswerItem) newAnswer).ansText = newAnswerText;
      }
      catch(IndexOutOfBoundsException ex)
      {
        // A missing answer is appended at the end, whatever answerNum was.
        JClozeAnswerItem newAnswer = new JClozeAnswerItem();
          ((JClozeAnswerItem) newAnswer).ansText = newAnswerText;
          newQuestion.questionAnswer.add(newAnswer);
        }
      } // end setAnswerText()

		ArrayList compactExItems() {
			// Calls 1-parameter version with argument true
			return compactExItems(true);
		} // end method compactExItems
		
		ArrayList compactExItems(boolean forData) {
			// Copies the items of al_ExItems into a new list from position zero;
			// for exercise output, empty answers and items without answers are dropped
			
			int i=-1;
			int max=-1;
			int j=-1;
			int k=-1;
			ArrayList al_TempExItems;
				
			JClozeExerciseItem
				temp_ExItem;

			if (forData) {
				// Every item is kept for data output because isExItemGoodForData always returns
				// true. An empty list gives max -1 and an empty result.
				max = getLastGoodItemForData();
				al_TempExItems = new ArrayList(max+1);
				for (i = 0; i <= max; i++) {
					if (isExItemGoodForData(i)) {
						k++;
						al_TempExItems.add(k,al_ExItems.get(i));
					} // end k conditional
				} // end i loop
			} else {
				// Items after the last item with a non-empty answer are dropped, and earlier items
				// left with no answers are skipped too; k keeps the kept items contiguous from 0.
				max = getLastGoodItemForExercise();
				al_TempExItems = new ArrayList(max+1);
				for (i = 0; i <= max; i++) {
					temp_ExItem = ((JClozeExerciseItem)al_ExItems.get(i));
					// Walks answers from the end so that removing one does not shift those still
					// to be checked. The removal acts on the item held in al_ExItems itself, so
					// empty answers also vanish from the editing list.
					for (j = temp_ExItem.questionAnswer.size()-1; j >= 0; j--) {
					 	temp_String = getAnswerText(i,j);
						if(temp_String.length()==0) {
							temp_ExItem.questionAnswer.remove(j);
						} // end answer conditional
					} // end j loop
					if (temp_ExItem.questionAnswer.size() > 0) {
						k++;
						al_TempExItems.add(k,temp_ExItem);
					} // end question conditional
				} // end i loop
			} // end forData conditional

			return al_TempExItems;
		} // end method compactExItems(boolean)

int getLastGoodItemForData() {
	return al_ExItems.size() - 1;
} // end method getLastGoodItemForData()

boolean isExItemGoodForData(int exItemNum/* not used here */) {
	
	boolean	b_QuesGood = true;
	
	return 
		b_QuesGood;
} // end method isExItemGoodForData

int getLastGoodItemForExercise() {
	int int_Out = -1;
	
	// Scans from the end and returns the index of the last item with a non-empty answer, or -1 if
	// there is none.
	for (int i = al_ExItems.size()-1; i > -1; i--) {
		if (isExItemGoodForExercise(i)) {
			int_Out = i;
			break; 
		} // end if
	} // end i loop

	return
		int_Out;
} // end method getLastGoodItemForExercise()

boolean isExItemGoodForExercise(int exItemNum) {
	boolean	b_QuesGood = true,
			b_AnsGood = false;
			
	for (int j = 0; j < getAnswerVector(exItemNum).size(); j++) {
		if (getAnswerText(exItemNum,j).length() > 0) {
			b_AnsGood = true;
			break;
		} // end if
	} // end j loop		 

	return
		(b_QuesGood && b_AnsGood);
} // end method isExItemGoodForExercise()

	// doSpecificIncludes(StringBuffer)
	// Compacts the exercise items for the exercise output
	StringBuffer doSpecificIncludes(StringBuffer sb_Exercise) {
		
		// The word list, the JavaScript array and the text and WebCT outputs read
		// al_CompactedExItems, which is set here.
		al_CompactedExItems = compactExItems(false);

		return  
		sb_Exercise;
	} // end method doSpecificIncludes(StringBuffer)

	// doSpecificReplacements(StringBuffer )
	// Pass the StringBuffer sb_Exercise to
	// the subroutine and return the result.
	StringBuffer doSpecificReplacements(StringBuffer sb_Exercise) {

		// Only exercise type 0 gets its placeholders filled; other types come back unchanged.
		if (exType == 0) {
			temp_String = doArrayForStandardPage();
			sb_Exercise.replace(	0,
									sb_Exercise.length(),
									replaceStuff(	sb_Exercise.toString(),
													"[strItemArray]",
													temp_String));

			temp_String = doExDataForStandardPage();
			sb_Exercise.replace(	0,
									sb_Exercise.length(),
									replaceStuff(	sb_Exercise.toString(),
													"[strClozeBody]",
													temp_String));

			temp_String = doWordList();
			sb_Exercise.replace(	0,
									sb_Exercise.length(),
									replaceStuff(	sb_Exercise.toString(),
													"[strWordList]",
													temp_String));
		} // end exType conditional

		return sb_Exercise;
	} // end method doSpecificReplacements(StringBuffer)

	String	doWordList() {
		StringBuffer	sb_Out = new StringBuffer();
		
		String		str_Temp,
					strA_TempList[] = new String[al_CompactedExItems.size()];
		
		for(int i=0;i<al_CompactedExItems.size();i++) {
			str_Temp = getCompactedAnswerText(i, 0);
			if (str_Temp.length()==0) {
				strA_TempList[i] = "";
			} else {
				strA_TempList[i] = str_Temp;
			} // end if word array position is empty
		} // end i loop

		// Sorted ignoring case, so the word list does not follow gap order.
		Arrays.sort(strA_TempList, new CaseInsensitiveComparator());
		
		for(int i=0;i<strA_TempList.length;i++) {
			// Each word is padded with non-breaking spaces on both sides.
			sb_Out.append("&#0160;&#0160; "+makeHtmlSafe(strA_TempList[i])+"&#0160;&#0160; ");
		} // end i loop

		return 
			sb_Out.toString();
	} // end method doWordList()

	String doArrayForStandardPage() {

		StringBuffer	sb_Out = new StringBuffer();

		int qNum = -1;
		int ansNum = -1;
		boolean b_temp = false;
		
		sb_Out.append("I=new Array();" + crlf);
		// Builds a JavaScript array of the form:
		//
		// I[q] = new Array();
		// I[q][1] = new Array();
		// I[q][1][a] = new Array();
		// I[q][1][a][0] = 'text of answer a of item q';
		// I[q][2] = 'text of clue of item q';
		
		for (int i = 0; i < al_CompactedExItems.size(); i++)	{

			qNum = i;
			sb_Out.append("I[" + qNum +"] = new Array();" + crlf);
			sb_Out.append("I[" + qNum +"][1] = new Array();" + crlf); //to store question answers
			
			ansNum = 0;
			for(int j = 0; j < getCompactedAnswerVector(qNum).size(); j++) {
				String str_Temp = getCompactedAnswerText(qNum, ansNum);
				// After compactExItems(false) no answer is empty, so ansNum advances with j and
				// the JavaScript indices stay dense.
				if (str_Temp.length()!=0) {
					sb_Out.append("I[" + qNum +"][1][" + ansNum + "] = new Array();" + crlf);
					sb_Out.append("I[" + qNum +"][1][" + ansNum + "][" + 0 + "] = '"
							+ makeUnicodeEscapeAll(str_Temp) + "';" + crlf);
					ansNum++;
				}
			} // end j loop

			String str_Temp = makeJavaScriptSafe(getClue(i));
			sb_Out.append("I[" + qNum + "][2] = '" + str_Temp + "';" + crlf);
		} // end i loop

		sb_Out.append("");	
		return sb_Out.toString();
	} // end method doArrayForStandardPage()

	String doExDataForStandardPage() {

		StringBuffer
			sb_Out = new StringBuffer();
		
		
		Integer
			intgr_Temp = new Integer(0);
		
		int i,
		int_LastGapEnd = -1,
		int_MinGapSize = Integer.parseInt(modelOwner.configSaxModel.getConfigSaxValue("specific","minimum-gap-size","6")),
		int_temp = int_MinGapSize;
		String str_Temp;

		String	str_ClueCaption = makeHtmlSafe(modelOwner.configSaxModel.getConfigSaxValue("global","clue-caption"," [?] ")),
				str_DropDownOptions = "";
		boolean b_InclClue = modelOwner.configSaxModel.getConfigSaxBoolean("specific","include-clue","0"),
				b_UseDropDown =  modelOwner.configSaxModel.getConfigSaxBoolean("specific","use-drop-down-list","0");
		Vector v_DropDownOptionsTemp = new Vector();
		String [] sa_DropDownOptions;
		boolean	isCaseSen = ((JClozeUI)modelOwner).configSaxModel.getConfigSaxBoolean("specific","case-sensitive","0"),
				b_addWord = true;

		for(i = 0; i < al_CompactedExItems.size(); i++) {
			JClozeExerciseItem temp_JclozeExerciseItem = (JClozeExerciseItem) al_CompactedExItems.get(i);
	        // Items in the compacted list always keep at least one non-empty answer, so get(0)
	        // does not throw.
	        JClozeAnswerItem temp_JclozeAnswerItem = (JClozeAnswerItem) temp_JclozeExerciseItem.questionAnswer.get(0);
		    str_Temp = temp_JclozeAnswerItem.ansText;
			String	str_Test;
			b_addWord = true; // Initialize after equality test (word already in array) exits j loop
			// the embedded loop should handle first word (vector not containing the word) by appending
			for(int j = 0; j < v_DropDownOptionsTemp.size(); j++) {
				str_Test = ((String)v_DropDownOptionsTemp.get(j));
				if (isCaseSen) {
					if(str_Temp.equals(str_Test)) {
						b_addWord = false;
						break;
					} // end equality conditional
				} else {
					if(str_Temp.toLowerCase().equals(str_Test.toLowerCase())) {
						b_addWord = false;
						break;
					} // end equality conditional
				} // end isCaseSen conditional
			} // end j loop
			if (b_addWord) {
				v_DropDownOptionsTemp.add(makeHtmlSafe(str_Temp));
			} // end add word conditional
			
			// The box width becomes the larger of the configured minimum and the longest first
			// answer. With minimum 6 and answers "cat" and "elephants" it becomes 9, and every gap
			// gets that same size.
			int_temp = str_Temp.length();
			if (int_temp > int_MinGapSize) {
				int_MinGapSize = int_temp;
			}
		} // end i loop

		v_DropDownOptionsTemp.trimToSize();

		sa_DropDownOptions = new String[v_DropDownOptionsTemp.size()];

		for(i = 0; i < v_DropDownOptionsTemp.size(); i++) {
			sa_DropDownOptions[i] = (String) v_DropDownOptionsTemp.get(i);
		} // end i loop

		if (b_UseDropDown) {
			// This sort is case-sensitive, unlike the word list.
			Arrays.sort(sa_DropDownOptions);
			StringBuffer sb_DropDownOptions = new StringBuffer();
			
			// Every gap's select gets the same option list. The empty first option keeps any real
			// answer from being preselected.
			sb_DropDownOptions.append("<option value=\"\"></option>"); // Creates a start option that's invisible
			for(i = 0; i < v_DropDownOptionsTemp.size(); i++) {
				sb_DropDownOptions.append("<option value=\""+sa_DropDownOptions[i]+"\">"+sa_DropDownOptions[i]+"</option>");
			} // end i loop
			str_DropDownOptions = sb_DropDownOptions.toString();
		} // end b_UseDropDown

		// Refresh the gap starts and the exercise text from the editor
		JClozeUI tempJClozeUI = ((JClozeUI) modelOwner);
		Vector v_gapStarts = tempJClozeUI.getGapStartsVector();
		tempJClozeUI.setGapStartsVector(v_gapStarts);
		
		// On BadLocationException the text from the previous run is kept.
		try{
			tempJClozeUI.jxxSaxModel.str_TextFromGUI = tempJClozeUI.pnl_EditExSpecific.sd_JClozeExerciseText.getText(
														0, tempJClozeUI.pnl_EditExSpecific.sd_JClozeExerciseText.getLength());
				} catch(BadLocationException e){
				}
		
		for(i = 0; i < v_GapStarts.size(); i++)	{
			intgr_Temp = (Integer) v_GapStarts.get(i);
			int_temp = intgr_Temp.intValue();
			if (int_temp > 0) {
				str_Temp = str_TextFromGUI.substring(int_LastGapEnd + 1, int_temp);
				str_Temp = makeHtmlSafe(str_Temp);
				str_Temp = makeCrToBrSafe(str_Temp); // Use html break here
				sb_Out.append(str_Temp);
			} // end if

			// This uses the same gap-end rule as exSpecificToXml. The length comes from
			// al_ExItems, while the answers shown come from the compacted list.
			int_LastGapEnd = int_temp + getAnswerText(i,0).length()-1;
			
			sb_Out.append("<span class=\"GapSpan\" id=\"GapSpan"+i+"\">");
			if (b_UseDropDown) {
				sb_Out.append("<select id=\"Gap"+i+"\"> ");
				sb_Out.append(str_DropDownOptions);
				sb_Out.append("</select>");
			} else {
				sb_Out.append("<input type=\"text\" class=\"GapBox\" id=\"Gap"+i+"\" ");
				sb_Out.append("onfocus=\"TrackFocus("+i+")"+"\" ");
				sb_Out.append("onblur=\"LeaveGap()\" ");
				sb_Out.append("size=\""+int_MinGapSize+"\" ");
				if (int_MinGapSize < 7) {
					sb_Out.append("style=\"width: "+int_MinGapSize+"em;\" ");
				} // end set field width
				sb_Out.append("></input>");
			} // end b_UseDropDown

			if (b_InclClue) {
				str_Temp = getClue(i);
				if (str_Temp.length()>0) {
					sb_Out.append("<button style=\"line-height: 1.0\" class=\"FuncButton\" ");
					sb_Out.append("onfocus=\"FuncBtnOver(this)\" onblur=\"FuncBtnOut(this)\" ");
					sb_Out.append("onmouseover=\"FuncBtnOver(this)\" onmouseout=\"FuncBtnOut(this)\" ");
					sb_Out.append("onmousedown=\"FuncBtnDown(this)\" onmouseup=\"FuncBtnOut(this)\" ");
					sb_Out.append("onclick=\"ShowClue("+i+")\">"+str_ClueCaption+"</button>");
				} // end show clue conditional
			} // end clue-enabling conditional

			sb_Out.append("</span>");
		} // end i loop

		str_Temp = str_TextFromGUI.substring(int_LastGapEnd + 1, str_TextFromGUI.length());
		str_Temp = makeHtmlSafe(str_Temp);
		str_Temp = makeCrToBrSafe(str_Temp); // Line-break to html-break
		sb_Out.append(str_Temp);

		sb_Out.append(crlf);

		return sb_Out.toString();
	} // end method doExDataForStandardPage()

	String createTextOutput() {
		// Builds the plain text exercise and adds the answer key
		// at the bottom
		
		int int_displayi;
		Integer intgr_Temp = new Integer(0);
		int int_LastGapEnd = -1;
		int_displayi = 0; 
		JClozeExerciseItem temp_JclozeExerciseItem;
		JClozeAnswerItem temp_JclozeAnswerItem;
		StringBuffer sb_Out = new StringBuffer("From data file: "+dataFile.getPath()+crlf+crlf);
		StringBuffer sb_Key = new StringBuffer("----------Key----------"+crlf+crlf);
		int int_MinGapSize = Integer.parseInt(modelOwner.configSaxModel.getConfigSaxValue("specific","minimum-gap-size","6"));
		int int_temp = int_MinGapSize;
		String str_Temp;
		
		for (int i = 0; i < al_CompactedExItems.size(); i++) {
			
			temp_JclozeExerciseItem = (JClozeExerciseItem) al_CompactedExItems.get(i);
			temp_JclozeAnswerItem = (JClozeAnswerItem) temp_JclozeExerciseItem.questionAnswer.get(0);
			str_Temp = temp_JclozeAnswerItem.ansText;

			int_temp = str_Temp.length();
			if (int_temp > int_MinGapSize) {
				int_MinGapSize = int_temp;
			} // end if
		} // end i loop

		StringBuffer sb_Temp = new StringBuffer(int_MinGapSize);
		// The loop runs to int_MinGapSize inclusive, so the placeholder is one underscore longer
		// than the widest gap: 7 for a minimum of 6.
		for( int i = 0 ; i <= int_MinGapSize ; i++ ) {
			sb_Temp.append("_");
		}
		String str_GapPlaceholder = sb_Temp.toString();

		str_Temp = getExSaxValue("shared","title","JCloze Exercise"); 
		sb_Out.append(str_Temp+crlf+crlf);
		sb_Key.append(str_Temp+crlf+crlf);
		
		JClozeUI tempJClozeUI = ((JClozeUI) modelOwner);
		Vector v_gapStarts = tempJClozeUI.getGapStartsVector();
		tempJClozeUI.setGapStartsVector(v_gapStarts);
		
		try{
			tempJClozeUI.jxxSaxModel.str_TextFromGUI = tempJClozeUI.pnl_EditExSpecific.sd_JClozeExerciseText.getText(
						  0,tempJClozeUI.pnl_EditExSpecific.sd_JClozeExerciseText.getLength());
				} catch(BadLocationException e){
				}
		
		for(int i = 0; i < v_GapStarts.size(); i++) {
			int_displayi= i + 1;
		    intgr_Temp = (Integer) v_GapStarts.get(i);
		    int_temp = intgr_Temp.intValue();
			    if (int_temp > 0) {
				  str_Temp = str_TextFromGUI.substring(int_LastGapEnd+1,int_temp);
				  sb_Out.append(str_Temp);
				  sb_Key.append(str_Temp);
		    }
		    
				int_LastGapEnd = int_temp + getAnswerText(i,0).length() - 1;
				
                sb_Out.append("("+int_displayi+")"+str_GapPlaceholder);

		    	// Gap i reads compacted item i, so there must be at least as many compacted items
		    	// as gap starts.
		    	temp_JclozeExerciseItem = (JClozeExerciseItem) al_CompactedExItems.get(i);
				
				temp_JclozeAnswerItem = (JClozeAnswerItem) temp_JclozeExerciseItem.questionAnswer.get(0);
				str_Temp = temp_JclozeAnswerItem.ansText;
				
				 // No line breaks into key
			    sb_Key.append(str_Temp);	   
			} // end i loop  
		    str_Temp = str_TextFromGUI.substring(int_LastGapEnd+1,str_TextFromGUI.length());
		    sb_Out.append(str_Temp);
		    sb_Key.append(str_Temp);
		    
		    return 
			sb_Out.toString()+crlf+crlf+sb_Key.toString();
		} // end method createTextOutput()
		
		String createWebCTOutput() {
		// Builds the exercise in the WebCT question format
		
		int int_displayi=0;
		Integer intgr_Temp = new Integer(0);
		int int_LastGapEnd = -1;
        
		JClozeExerciseItem temp_JclozeExerciseItem;
		JClozeAnswerItem temp_JclozeAnswerItem;

        StringBuffer sb_Out = new StringBuffer(":TYPE:S"+crlf);
		StringBuffer sb_Key = new StringBuffer();
		int ansNumInc = 0;
		int int_MinGapSize = Integer.parseInt(modelOwner.configSaxModel.getConfigSaxValue("specific","minimum-gap-size","6"));
		int int_temp = int_MinGapSize;
		String str_Temp;
		

		for (int i = 0; i < al_CompactedExItems.size(); i++) {
			
			temp_JclozeExerciseItem = (JClozeExerciseItem) al_CompactedExItems.get(i);
			temp_JclozeAnswerItem = (JClozeAnswerItem) temp_JclozeExerciseItem.questionAnswer.get(0);
			str_Temp = temp_JclozeAnswerItem.ansText;

			int_temp = str_Temp.length();
			if (int_temp > int_MinGapSize) {
				int_MinGapSize = int_temp;
			} // end if

		}

		StringBuffer sb_Temp = new StringBuffer(int_MinGapSize);
		for( int i = 0 ; i <= int_MinGapSize ; i++ )
		{
		      sb_Temp.append("_");
		}
		String str_GapPlaceholder = sb_Temp.toString();
		
		str_Temp = makeHtmlSafe(getExSaxValue("shared","title","JCloze Exercise"));
		sb_Out.append(":TITLE:"+str_Temp+crlf);
		sb_Out.append(":CAT:"+str_Temp+crlf);
		
		sb_Out.append(":QUESTION:H"+crlf);
		
		JClozeUI tempJClozeUI = ((JClozeUI) modelOwner);
		Vector v_gapStarts = tempJClozeUI.getGapStartsVector();
		tempJClozeUI.setGapStartsVector(v_gapStarts);
		
		try{
			tempJClozeUI.jxxSaxModel.str_TextFromGUI = tempJClozeUI.pnl_EditExSpecific.sd_JClozeExerciseText.getText(
						  0,tempJClozeUI.pnl_EditExSpecific.sd_JClozeExerciseText.getLength());
				} catch(BadLocationException e){
				}
		
		// The answer count in this header is the number of gaps.
		sb_Key.append(":ANSWERS:" + v_GapStarts.size() + crlf);
		
        sb_Key.append(":CASE:0"+crlf); //0(case is not important),1(case is important)
		
		int_displayi = 0;
		int int_numOfGaps = v_GapStarts.size();
		    
		    for(int i = 0; i < int_numOfGaps; i++) {
		    int_displayi= i + 1;
		    intgr_Temp = (Integer) v_GapStarts.get(i);
		    int_temp = intgr_Temp.intValue();
		    
		    if (int_temp > 0) {
		    		  str_Temp = str_TextFromGUI.substring(int_LastGapEnd+1,int_temp);
			    sb_Out.append(makeHtmlSafe(str_Temp));
			}  
			
			int_LastGapEnd = int_temp + getAnswerText(i,0).length() - 1;
			
            sb_Out.append("("+int_displayi+")"+str_GapPlaceholder);
		    
		         temp_JclozeExerciseItem = (JClozeExerciseItem) al_CompactedExItems.get(i);

				for(int j = 0; j < getCompactedAnswerVector(i).size(); j++) {
					str_Temp = makeHtmlSafe(getCompactedAnswerText(i, j));
					if (str_Temp.length()!=0) {
						// Answers are numbered across all gaps, not per gap. Each line carries the
						// answer, the gap's weight, the 1-based gap number and 0.
						ansNumInc++;
						sb_Key.append(":ANSWER"+ansNumInc+":"+str_Temp+":"+getWebCTQWeight(int_numOfGaps,int_displayi)+":"+int_displayi+":"+0+crlf); 
					}
			    } // end j loop
			}  // end i loop
					    
					    str_Temp = str_TextFromGUI.substring(int_LastGapEnd+1,str_TextFromGUI.length());
					    sb_Out.append(makeHtmlSafe(str_Temp));
		
	    return 
	   		sb_Out.toString()+crlf+sb_Key.toString();
		} // end method createWebCTOutput()
		
		int getWebCTQWeight(int totQs, int qNum) {
			// Share 100 percent between the questions
			int int_result = 100 / totQs; // Round down the quotient    
			    
			int totalInts = totQs * int_result; // Get total ints
			int remainder = 100 - totalInts;
			
			// Decide whether or not to add 1 to current question
			if (remainder > 0 && qNum <= remainder) {
				int_result++;
			} // end conditional
			
			return int_result;
		}

}// end class JClozeSaxModel
