package hotpot6;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import org.xml.sax.SAXException;

/**
 * Model for a quiz: each item is a JQuizQuestionItem (type 1 multiple choice, 2 short answer,
 * 3 hybrid, 4 multi-select) holding its JQuizAnswerItems. The getters give the item defaults for a
 * question or answer that does not exist; the setters create what is missing.
 */
public class JQuizSaxModel extends JxxSaxModel {
	JQuizSaxHandler jQuizSaxHandler;

	JQuizQuestionItem temp_JQuizQuestionItem;
	JQuizAnswerItem temp_JQuizAnswerItem;

	public JQuizSaxModel(){
		// The default file is unnamed.jqz in the user's home folder, and it is not read here.
		this(new File(System.getProperty("user.home")+System.getProperty("file.separator")+"unnamed.jqz"));
	}
	public JQuizSaxModel(File dataFileIn){
		initSaxModel(dataFileIn);
	}
	public JQuizSaxModel(JxxUI modelOwnerIn){
		this(modelOwnerIn,new File(System.getProperty("user.home")+System.getProperty("file.separator")+"unnamed.jqz"));
	}
	public JQuizSaxModel(JxxUI modelOwnerIn, File dataFileIn){
		modelOwner = modelOwnerIn;
		initSaxModel(dataFileIn);
	}
	void initSaxModel(File dataFileIn){
		potExt = "jqz";
		potXmlTag = "jquiz";

		initSaxModelShared(dataFileIn);
		// Starts with five blank questions in both the working list and the default list.
		for (int i=0;i<5;i++){
			al_ExItems.add(new JQuizQuestionItem());
			al_ExItemsDefault.add(new JQuizQuestionItem());
		}
		dataFileDefault = new File(System.getProperty("user.home")+System.getProperty("file.separator")+"unnamed."+potExt);
	}
	String getPotExt(){ return potExt;}
	String getPotXmlTag(){ return potXmlTag;}

	// ******************************************************
	// *** data file
	// ******************************************************

	public int fromExSaxToDataFileSpecific(){
		sb_DataToWrite.append(exSpecificToXml());
		return 0;
	}

	/**
	 * Writes the questions that hold any text (compactExItems()), each with its answers up to the
	 * last one that holds text, so answer letters stay where they were.
	 */
	public String exSpecificToXml(){
		StringBuffer sb_Out = new StringBuffer();
		ArrayList al_Temp = compactExItems();

		sb_Out.append("<questions>"+crlf);
		for (int i=0;i<al_Temp.size();i++){
			temp_JQuizQuestionItem = (JQuizQuestionItem)al_Temp.get(i);
			sb_Out.append("<question-record>"+crlf);
			// Texts go through makeXmlSafe and numbers are written as they are. Reading passes the
			// same texts back through undoXmlSafe.
			sb_Out.append("<question>"+makeXmlSafe(temp_JQuizQuestionItem.questionText)+"</question>"+crlf);
			sb_Out.append("<clue>"+makeXmlSafe(temp_JQuizQuestionItem.clueText)+"</clue>"+crlf);
			sb_Out.append("<category>"+makeXmlSafe(temp_JQuizQuestionItem.category)+"</category>"+crlf);
			sb_Out.append("<weighting>"+temp_JQuizQuestionItem.weighting+"</weighting>"+crlf);
			sb_Out.append("<fixed>"+temp_JQuizQuestionItem.fixed+"</fixed>"+crlf);
			sb_Out.append("<question-type>"+temp_JQuizQuestionItem.questionType+"</question-type>"+crlf);
			sb_Out.append("<answers>"+crlf);
			// -1 writes an empty answers element. Example: for answers blank, "x", blank, only the
			// first two are written, so "x" stays at index 1.
			int int_LastAnswer = getLastGoodAnswer(temp_JQuizQuestionItem);
			for (int j=0;j<=int_LastAnswer;j++){
				temp_JQuizAnswerItem = (JQuizAnswerItem)temp_JQuizQuestionItem.questionAnswer.get(j);
				sb_Out.append("<answer>"+crlf);
				sb_Out.append("<text>"+makeXmlSafe(temp_JQuizAnswerItem.ansText)+"</text>"+crlf);
				sb_Out.append("<feedback>"+makeXmlSafe(temp_JQuizAnswerItem.ansFeedback)+"</feedback>"+crlf);
				sb_Out.append("<correct>"+temp_JQuizAnswerItem.ansCorrect+"</correct>"+crlf);
				sb_Out.append("<percent-correct>"+temp_JQuizAnswerItem.percentCorrect+"</percent-correct>"+crlf);
				sb_Out.append("<include-in-mc-options>"+temp_JQuizAnswerItem.includeMC+"</include-in-mc-options>"+crlf);
				sb_Out.append("</answer>"+crlf);
			}
			sb_Out.append("</answers>"+crlf);
			sb_Out.append("</question-record>"+crlf);
		}
		sb_Out.append("</questions>");
		return sb_Out.toString();
	}

	/**
	 * Replaces the questions with those read from the file (one blank question if it holds none).
	 * Returns 0 on success, 1 on an IO error and 2 on a SAX error.
	 */
	int fromDataFileToSaxSpecific(){
		try{
			jQuizSaxHandler = new JQuizSaxHandler();
			xmlReader.setContentHandler(jQuizSaxHandler);
			xmlReader.parse(dataInputSource);

			// Every text written with makeXmlSafe is undone here, clue and category included.
			// Numbers need no undoing.
			for (int i=0;i<jQuizSaxHandler.al_Questions.size();i++){
				temp_JQuizQuestionItem = (JQuizQuestionItem)jQuizSaxHandler.al_Questions.get(i);
				temp_JQuizQuestionItem.questionText = undoXmlSafe(temp_JQuizQuestionItem.questionText);
				temp_JQuizQuestionItem.clueText = undoXmlSafe(temp_JQuizQuestionItem.clueText);
				temp_JQuizQuestionItem.category = undoXmlSafe(temp_JQuizQuestionItem.category);
				for (int j=0;j<temp_JQuizQuestionItem.questionAnswer.size();j++){
					temp_JQuizAnswerItem = (JQuizAnswerItem)temp_JQuizQuestionItem.questionAnswer.get(j);
					temp_JQuizAnswerItem.ansText = undoXmlSafe(temp_JQuizAnswerItem.ansText);
					temp_JQuizAnswerItem.ansFeedback = undoXmlSafe(temp_JQuizAnswerItem.ansFeedback);
				}
			}
			// The list is replaced only after a full parse. On an IO or SAX error al_ExItems keeps
			// its earlier questions.
			al_ExItems = jQuizSaxHandler.al_Questions;
			// There is always at least one question, so the editor has a row to show.
			if (al_ExItems.size()==0){
				al_ExItems.add(new JQuizQuestionItem());
			}
			return 0;
		}
		catch(IOException ioe){
			writeErrorReport("JQuizSaxModel.fromDataFileToSaxSpecific()"+crlf+ioe.toString()+crlf+ioe.getMessage());
			return 1;
		}
		catch(SAXException saxe){
			writeErrorReport("JQuizSaxModel.fromDataFileToSaxSpecific()"+crlf+saxe.toString()+crlf+saxe.getMessage());
			return 2;
		}
	}

	// ******************************************************
	// *** questions and answers
	// ******************************************************

	/**
	 * The question at questionNum, or a new blank one (not stored) past the end.
	 */
	JQuizQuestionItem getQuestionItem(int questionNum){
		if (questionNum>=0 && questionNum<al_ExItems.size()){
			return (JQuizQuestionItem)al_ExItems.get(questionNum);
		}
		// The blank item returned here is not stored, so changes made to it are lost. Setters use
		// makeQuestionItem instead.
		return new JQuizQuestionItem();
	}
	JQuizAnswerItem getAnswerItem(int questionNum, int answerNum){
		Vector v_Temp = getQuestionItem(questionNum).questionAnswer;
		if (answerNum>=0 && answerNum<v_Temp.size()){
			return (JQuizAnswerItem)v_Temp.get(answerNum);
		}
		// The blank answer returned past the end is likewise not stored.
		return new JQuizAnswerItem();
	}
	/**
	 * The question at questionNum, adding blank questions up to it if needed.
	 */
	JQuizQuestionItem makeQuestionItem(int questionNum){
		// A negative number adds nothing, and the get below then throws IndexOutOfBoundsException.
		while (al_ExItems.size()<=questionNum){
			al_ExItems.add(new JQuizQuestionItem());
		}
		return (JQuizQuestionItem)al_ExItems.get(questionNum);
	}
	JQuizAnswerItem makeAnswerItem(int questionNum, int answerNum){
		temp_JQuizQuestionItem = makeQuestionItem(questionNum);
		// addAnswer must grow questionAnswer, or this loop never ends.
		while (temp_JQuizQuestionItem.questionAnswer.size()<=answerNum){
			temp_JQuizQuestionItem.addAnswer();
		}
		return (JQuizAnswerItem)temp_JQuizQuestionItem.questionAnswer.get(answerNum);
	}

	public String getQuestionText(int questionNum){ return getQuestionItem(questionNum).questionText;}
	public int getWeighting(int questionNum){ return getQuestionItem(questionNum).weighting;}
	public int getQuestionType(int questionNum){ return getQuestionItem(questionNum).questionType;}
	/**
	 * This returns the question's own Vector, so changes through it alter the model, except past
	 * the end where the item is a fresh blank.
	 */
	public Vector getAnswerVector(int questionNum){ return getQuestionItem(questionNum).questionAnswer;}
	public String getAnswerText(int questionNum, int answerNum){ return getAnswerItem(questionNum,answerNum).ansText;}
	public String getFeedbackText(int questionNum, int answerNum){ return getAnswerItem(questionNum,answerNum).ansFeedback;}
	public int getCorrect(int questionNum, int answerNum){ return getAnswerItem(questionNum,answerNum).ansCorrect;}
	public int getPercentCorrect(int questionNum, int answerNum){ return getAnswerItem(questionNum,answerNum).percentCorrect;}
	public int getIncludeInMC(int questionNum, int answerNum){ return getAnswerItem(questionNum,answerNum).includeMC;}

	public void setQuestion(int questionNum, String textIn){ makeQuestionItem(questionNum).questionText = textIn;}
	public void setWeighting(int questionNum, int weightIn){ makeQuestionItem(questionNum).weighting = weightIn;}
	public void setQuestionType(int questionNum, int typeIn){ makeQuestionItem(questionNum).questionType = typeIn;}
	public void setAnswerText(int questionNum, int answerNum, String textIn){ makeAnswerItem(questionNum,answerNum).ansText = textIn;}
	public void setAnswerFeedback(int questionNum, int answerNum, String textIn){ makeAnswerItem(questionNum,answerNum).ansFeedback = textIn;}
	public void setAnswerCorrect(int questionNum, int answerNum, int correctIn){ makeAnswerItem(questionNum,answerNum).ansCorrect = correctIn;}
	public void setAnswerPercentCorrect(int questionNum, int answerNum, int percentIn){ makeAnswerItem(questionNum,answerNum).percentCorrect = percentIn;}
	public void setAnswerIncludeMC(int questionNum, int answerNum, int includeIn){ makeAnswerItem(questionNum,answerNum).includeMC = includeIn;}

	// ******************************************************
	// *** compaction
	// ******************************************************

	ArrayList compactExItems(){
		return compactExItems(true);
	}

	/**
	 * A new list, al_ExItems itself is left as it is. forData true keeps the questions that hold
	 * any text (the same item objects). forData false, for exercise output, keeps the questions
	 * with at least one answer text, as copies holding only the answers with text.
	 */
	ArrayList compactExItems(boolean forData){
		ArrayList al_TempExItems = new ArrayList();
		for (int i=0;i<al_ExItems.size();i++){
			temp_JQuizQuestionItem = (JQuizQuestionItem)al_ExItems.get(i);
			if (forData){
				// Kept items are the same objects as in al_ExItems. A question with only answer
				// feedback still counts as holding text.
				if (temp_JQuizQuestionItem.questionText.length()>0 || getLastGoodAnswer(temp_JQuizQuestionItem)>=0){
					al_TempExItems.add(temp_JQuizQuestionItem);
				}
			}
			else{
				// The copy shares the answer objects and drops answers without text, even those
				// with feedback. Example: answers "a", blank, "c" become "a", "c", so "c" moves
				// from index 2 to 1.
				JQuizQuestionItem temp_Copy = new JQuizQuestionItem(temp_JQuizQuestionItem.questionType,
					temp_JQuizQuestionItem.questionText, temp_JQuizQuestionItem.weighting,
					temp_JQuizQuestionItem.category, temp_JQuizQuestionItem.clueText, temp_JQuizQuestionItem.fixed, true);
				temp_Copy.questionAnswer.clear();
				for (int j=0;j<temp_JQuizQuestionItem.questionAnswer.size();j++){
					temp_JQuizAnswerItem = (JQuizAnswerItem)temp_JQuizQuestionItem.questionAnswer.get(j);
					if (temp_JQuizAnswerItem.ansText.length()>0){
						temp_Copy.questionAnswer.add(temp_JQuizAnswerItem);
					}
				}
				// This is the index of the last kept answer. It is -1 only for a copy that is not
				// added.
				temp_Copy.answerNumber = temp_Copy.questionAnswer.size()-1;
				if (temp_Copy.questionAnswer.size()>0){
					al_TempExItems.add(temp_Copy);
				}
			}
		}
		return al_TempExItems;
	}

	/**
	 * Index of the last answer with text or feedback, -1 if none.
	 */
	int getLastGoodAnswer(JQuizQuestionItem itemIn){
		for (int j=itemIn.questionAnswer.size()-1;j>=0;j--){
			temp_JQuizAnswerItem = (JQuizAnswerItem)itemIn.questionAnswer.get(j);
			if (temp_JQuizAnswerItem.ansText.length()>0 || temp_JQuizAnswerItem.ansFeedback.length()>0){
				return j;
			}
		}
		return -1;
	}

	// ******************************************************
	// *** exercise page
	// ******************************************************

	StringBuffer doSpecificIncludes(StringBuffer sb_Exercise){
		// The item array, the question body and the text and WebCT outputs read al_CompactedExItems.
		al_CompactedExItems = compactExItems(false);
		return sb_Exercise;
	}

	/**
	 * Fills [strItemArray] (the data for the page's script) and [strQuestions] (the body, one
	 * list item per question) from al_CompactedExItems.
	 */
	StringBuffer doSpecificReplacements(StringBuffer sb_Exercise){
		// Only exType 0 gets these replacements. For other types the placeholders stay in the
		// page.
		if (exType==0){
			temp_String = doArrayForStandardPage();
			// The whole buffer is rebuilt from the replaced string, and the same StringBuffer is
			// returned.
			sb_Exercise.replace(0,sb_Exercise.length(),replaceStuff(sb_Exercise.toString(),"[strItemArray]",temp_String));
			temp_String = doQuestionsForStandardPage();
			sb_Exercise.replace(0,sb_Exercise.length(),replaceStuff(sb_Exercise.toString(),"[strQuestions]",temp_String));
		}
		return sb_Exercise;
	}

	/**
	 * I[q][0] weighting, I[q][1][a] = new Array(answer, feedback, correct 0/1, percent correct,
	 * include in mc 0/1), I[q][2] question type - 1 (0 mc, 1 short answer, 2 hybrid,
	 * 3 multi-select).
	 */
	String doArrayForStandardPage(){
		StringBuffer sb_Out = new StringBuffer("I=new Array();"+crlf);
		for (int i=0;i<al_CompactedExItems.size();i++){
			temp_JQuizQuestionItem = (JQuizQuestionItem)al_CompactedExItems.get(i);
			sb_Out.append("I["+i+"]=new Array();"+crlf);
			sb_Out.append("I["+i+"][0]="+temp_JQuizQuestionItem.weighting+";"+crlf);
			sb_Out.append("I["+i+"][1]=new Array();"+crlf);
			for (int j=0;j<temp_JQuizQuestionItem.questionAnswer.size();j++){
				temp_JQuizAnswerItem = (JQuizAnswerItem)temp_JQuizQuestionItem.questionAnswer.get(j);
				// The answer and feedback sit inside single-quoted script strings, hence
				// makeJavaScriptSafe.
				sb_Out.append("I["+i+"][1]["+j+"]=new Array('"+makeJavaScriptSafe(temp_JQuizAnswerItem.ansText)+"','"
					+makeJavaScriptSafe(temp_JQuizAnswerItem.ansFeedback)+"',"+temp_JQuizAnswerItem.ansCorrect+","
					+temp_JQuizAnswerItem.percentCorrect+","+temp_JQuizAnswerItem.includeMC+");"+crlf);
			}
			// The model's types 1 to 4 become 0 to 3 for the page script. For example,
			// multi-select 4 is written as 3.
			sb_Out.append("I["+i+"][2]="+(temp_JQuizQuestionItem.questionType-1)+";"+crlf);
		}
		return sb_Out.toString();
	}

	/**
	 * One li.QuizQuestion#Q_q a question, with div.QuestionText, then by type: multiple choice
	 * ol.MCAnswers of li#Q_q_a with a button calling CheckMCAnswer(q,a,this); multi-select
	 * ol.MSelAnswers of checkboxes #Q_q_a_Chk and a button calling CheckMultiSelAnswer(q); short
	 * answer and hybrid a text box #Q_q_Guess with buttons calling CheckShortAnswer(q),
	 * ShowHint(q) and ShowAnswers(q) (the last two if the configuration includes them); hybrid
	 * also a hidden ol.MCAnswers#Q_q_Hybrid of the answers included in the choices. Each question
	 * ends with an empty div.QuestionFeedback#Q_q_FB.
	 */
	String doQuestionsForStandardPage(){
		StringBuffer sb_Out = new StringBuffer();
		String str_Check = makeHtmlSafe(modelOwner.configSaxModel.getConfigSaxValue("global","check-caption","Check"));
		String str_Hint = makeHtmlSafe(modelOwner.configSaxModel.getConfigSaxValue("global","hint-caption","Hint"));
		String str_ShowAnswer = makeHtmlSafe(modelOwner.configSaxModel.getConfigSaxValue(potXmlTag,"show-answer-caption","Show Answer"));
		boolean b_Hint = modelOwner.configSaxModel.getConfigSaxBoolean(potXmlTag,"include-hint","0");
		boolean b_ShowAnswer = modelOwner.configSaxModel.getConfigSaxBoolean(potXmlTag,"include-show-answer","0");
		for (int i=0;i<al_CompactedExItems.size();i++){
			temp_JQuizQuestionItem = (JQuizQuestionItem)al_CompactedExItems.get(i);
			int int_Type = temp_JQuizQuestionItem.questionType;
			sb_Out.append("<li class=\"QuizQuestion\" id=\"Q_"+i+"\">"+crlf);
			sb_Out.append("<div class=\"QuestionText\">"+makeHtmlSafe(makeCrToBrSafe(temp_JQuizQuestionItem.questionText))+"</div>"+crlf);
			if (int_Type==2 || int_Type==3){
				// The box is at least 6 wide, or as wide as the longest answer. For example, "cat"
				// and "elephants" give size 9. All answers count, including those left out of the
				// choices.
				int int_Size = 6;
				for (int j=0;j<temp_JQuizQuestionItem.questionAnswer.size();j++){
					int_Size = Math.max(int_Size,getAnswerText(temp_JQuizQuestionItem,j).length());
				}
				sb_Out.append("<div class=\"ShortAnswer\" id=\"Q_"+i+"_SA\"><input type=\"text\" id=\"Q_"+i+"_Guess\" class=\"ShortAnswerBox\" size=\""+int_Size+"\" onfocus=\"TrackFocus('Q_"+i+"_Guess')\" />"+crlf);
				sb_Out.append("<button class=\"FuncButton\" onclick=\"CheckShortAnswer("+i+")\">"+str_Check+"</button>"+crlf);
				if (b_Hint){
					sb_Out.append("<button class=\"FuncButton\" onclick=\"ShowHint("+i+")\">"+str_Hint+"</button>"+crlf);
				}
				if (b_ShowAnswer){
					sb_Out.append("<button class=\"FuncButton\" onclick=\"ShowAnswers("+i+")\">"+str_ShowAnswer+"</button>"+crlf);
				}
				sb_Out.append("</div>"+crlf);
			}
			if (int_Type==4){
				sb_Out.append("<ol class=\"MSelAnswers\">"+crlf);
			}
			else if (int_Type==3){
				sb_Out.append("<ol class=\"MCAnswers\" id=\"Q_"+i+"_Hybrid\" style=\"display: none;\">"+crlf);
			}
			else if (int_Type!=2){
				sb_Out.append("<ol class=\"MCAnswers\">"+crlf);
			}
			for (int j=0;int_Type!=2 && j<temp_JQuizQuestionItem.questionAnswer.size();j++){
				temp_JQuizAnswerItem = (JQuizAnswerItem)temp_JQuizQuestionItem.questionAnswer.get(j);
				// Skipping keeps j as the answer's index, so ids Q_i_j still match I[i][1][j] in
				// the item array.
				if (int_Type==3 && temp_JQuizAnswerItem.includeMC!=1){
					continue;
				}
				temp_String = makeHtmlSafe(makeCrToBrSafe(temp_JQuizAnswerItem.ansText));
				if (int_Type==4){
					sb_Out.append("<li id=\"Q_"+i+"_"+j+"\"><input type=\"checkbox\" id=\"Q_"+i+"_"+j+"_Chk\" class=\"MSelCheckbox\" />&nbsp;&nbsp;"+temp_String+"</li>"+crlf);
				}
				else{
					// Letters follow the compacted index. With a blank answer dropped, the
					// editor's row C shows as B.
					sb_Out.append("<li id=\"Q_"+i+"_"+j+"\"><button class=\"FuncButton\" id=\"Q_"+i+"_"+j+"_Btn\" onclick=\"CheckMCAnswer("+i+","+j+",this)\">&nbsp;"
						+getLetter(j)+"&nbsp;</button>&nbsp;&nbsp;"+temp_String+"</li>"+crlf);
				}
			}
			if (int_Type!=2){
				sb_Out.append("</ol>"+crlf);
			}
			if (int_Type==4){
				sb_Out.append("<button class=\"FuncButton\" onclick=\"CheckMultiSelAnswer("+i+")\">"+str_Check+"</button>"+crlf);
			}
			sb_Out.append("<div class=\"QuestionFeedback\" id=\"Q_"+i+"_FB\"></div>"+crlf);
			sb_Out.append("</li>"+crlf);
		}
		return sb_Out.toString();
	}

	String getAnswerText(JQuizQuestionItem itemIn, int answerNum){
		return ((JQuizAnswerItem)itemIn.questionAnswer.get(answerNum)).ansText;
	}

	/**
	 * The row letter(s) of an answer, as the editor labels its rows.
	 */
	String getLetter(int answerNum){
		// This requires modelOwner to be a JQuizUI, or the cast throws.
		return ((JQuizUI)modelOwner).pnl_EditExSpecific.getRowLetters(answerNum,true);
	}

	// ******************************************************
	// *** text and WebCT output
	// ******************************************************

	/**
	 * Reads al_CompactedExItems, which the caller sets. The exercise lists the answers of
	 * multiple-choice and multi-select questions and a blank line for the others; the key lists
	 * every answer accepted as correct, with its percentage.
	 */
	String createTextOutput(){
		StringBuffer sb_Out = new StringBuffer("From data file: "+dataFile.getPath()+crlf+crlf);
		StringBuffer sb_Key = new StringBuffer("----------Key----------"+crlf+crlf);
		temp_String = getExSaxValue("shared","title","JQuiz Exercise");
		sb_Out.append(temp_String+crlf+crlf);
		sb_Key.append(temp_String+crlf+crlf);

		for (int i=0;i<al_CompactedExItems.size();i++){
			temp_JQuizQuestionItem = (JQuizQuestionItem)al_CompactedExItems.get(i);
			int int_Type = temp_JQuizQuestionItem.questionType;
			sb_Out.append((i+1)+". "+temp_JQuizQuestionItem.questionText+crlf);
			sb_Key.append((i+1)+". "+temp_JQuizQuestionItem.questionText+crlf);
			// Short-answer and hybrid questions get a blank line, and their answers appear only in
			// the key.
			if (int_Type==2 || int_Type==3){
				sb_Out.append("__________"+crlf);
			}
			for (int j=0;j<temp_JQuizQuestionItem.questionAnswer.size();j++){
				temp_JQuizAnswerItem = (JQuizAnswerItem)temp_JQuizQuestionItem.questionAnswer.get(j);
				if (int_Type==1 || int_Type==4){
					sb_Out.append(getLetter(j)+". "+temp_JQuizAnswerItem.ansText+crlf);
				}
				// Only answers marked correct reach the key, whatever the question type.
				if (temp_JQuizAnswerItem.ansCorrect==1){
					sb_Key.append(getLetter(j)+". "+temp_JQuizAnswerItem.ansText+" ("+temp_JQuizAnswerItem.percentCorrect+"%)"+crlf);
				}
			}
			sb_Out.append(crlf);
			sb_Key.append(crlf);
		}
		return sb_Out.toString()+crlf+sb_Key.toString();
	}

	/**
	 * Reads al_CompactedExItems, which the caller sets. One block a question in the form of
	 * JClozeSaxModel.createWebCTOutput, the question being a single gap: every answer is listed,
	 * weighted with its percentage if accepted as correct, else 0.
	 */
	String createWebCTOutput(){
		StringBuffer sb_Out = new StringBuffer();
		String str_Title = makeHtmlSafe(getExSaxValue("shared","title","JQuiz Exercise"));
		// Case sensitivity comes from the config and defaults to off.
		String str_Case = boolToStr(modelOwner.configSaxModel.getConfigSaxBoolean(potXmlTag,"case-sensitive","0"));

		for (int i=0;i<al_CompactedExItems.size();i++){
			temp_JQuizQuestionItem = (JQuizQuestionItem)al_CompactedExItems.get(i);
			sb_Out.append(":TYPE:S"+crlf);
			sb_Out.append(":TITLE:"+str_Title+" "+(i+1)+crlf);
			sb_Out.append(":CAT:"+str_Title+crlf);
			sb_Out.append(":QUESTION:H"+crlf);
			sb_Out.append(makeHtmlSafe(makeCrToBrSafe(temp_JQuizQuestionItem.questionText))+" (1)__________"+crlf);
			// as in JCloze the count is that of the gaps, here the one of the question
			sb_Out.append(":ANSWERS:1"+crlf);
			sb_Out.append(":CASE:"+str_Case+crlf);
			for (int j=0;j<temp_JQuizQuestionItem.questionAnswer.size();j++){
				temp_JQuizAnswerItem = (JQuizAnswerItem)temp_JQuizQuestionItem.questionAnswer.get(j);
				// Example: a correct answer with 100 percent weighs 100. An answer not marked
				// correct weighs 0 whatever its percentage.
				int int_Weight = (temp_JQuizAnswerItem.ansCorrect==1) ? temp_JQuizAnswerItem.percentCorrect : 0;
				sb_Out.append(":ANSWER"+(j+1)+":"+makeHtmlSafe(temp_JQuizAnswerItem.ansText)+":"+int_Weight+":1:0"+crlf);
			}
			sb_Out.append(crlf);
		}
		return sb_Out.toString();
	}
}
