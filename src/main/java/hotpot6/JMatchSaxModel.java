/*
 * Keeps the pairs of a matching exercise as JMatchExItem objects in the inherited al_ExItems list,
 * writes them as XML, reads them back through a JMatchSaxHandler, and fills placeholders in an
 * exercise page template. Loading copies the handler's tables, keyed by "0", "1" and so on, into
 * the list. Page output starts in doSpecificReplacements, which builds al_CompactedExItems; the
 * do... builders and createTextOutput read that list, so it must exist before they run. Most
 * methods share the scratch fields temp_JMatchExItem, temp_String and temp_bool, and each call
 * overwrites them.
 */
package hotpot6;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import org.xml.sax.SAXException;

public class JMatchSaxModel  extends JxxSaxModel {
	JMatchSaxHandler jMatchSaxHandler;
	
    /**
     * Text of the default right option: it is written as default-right-item, fills
     * [strDefaultResponse], and becomes the first "x" option of each menu.
     */
    String rightDefaultText = "???";
    
    /**
     * Scratch fields shared by most methods; a value left by one call does not survive the next.
     */
    JMatchExItem temp_JMatchExItem;
    boolean temp_bool;
    String temp_String;
    /**
     * This field hides the parent's field of the same name; initSaxModel rebuilds it from potExt,
     * and the constructors then copy it into super.dataFileDefault.
     */
    File dataFileDefault = new File(System.getProperty("user.home")+System.getProperty("file.separator")+"unnamed.jmt");

	
	public JMatchSaxModel(){
		this(new File(System.getProperty("user.home")+System.getProperty("file.separator")+"unnamed.jmt"));
	}
	
	public JMatchSaxModel(File dataFileIn){
		initSaxModel(dataFileIn);
		// Runs after initSaxModel so that the parent receives the path just built from potExt.
		super.dataFileDefault = dataFileDefault;
	}
	public JMatchSaxModel(JxxUI modelOwnerIn){
		this(modelOwnerIn,new File(System.getProperty("user.home")+System.getProperty("file.separator")+"unnamed.jmt"));
	}
	public JMatchSaxModel(JxxUI modelOwnerIn, File dataFileIn){
		// Only the owner constructors set modelOwner; the exType 4 branch of
		// doSpecificReplacements reads modelOwner.configSaxModel.
		modelOwner = modelOwnerIn;
		initSaxModel(dataFileIn);
		super.dataFileDefault = dataFileDefault;
	}
	void initSaxModel(File dataFileIn){

		// Set before initSaxModelShared runs and before dataFileDefault is built from potExt.
		potExt = "jmt";
        potXmlTag = "jmatch";
	
		initSaxModelShared(dataFileIn);
		// Starts with five blank pairs in the working list and five more in the default list.
		for (int i=0;i<5;i++){
			al_ExItems.add(new JMatchExItem());
		}
		for (int i=0;i<5;i++){
			al_ExItemsDefault.add(new JMatchExItem());
		}
		dataFileDefault = new File(System.getProperty("user.home")+System.getProperty("file.separator")+"unnamed."+potExt);
	}
    String getPotExt(){ return potExt;}
    String getPotXmlTag(){ return potXmlTag;}
    void putRightDefaultText(String textIn){ rightDefaultText = textIn;}
    String getRightDefaultText(){ return rightDefaultText;}

	/**
	 * Appends the pair XML to the inherited sb_DataToWrite buffer and always returns 0.
	 */
	public int fromExSaxToDataFileSpecific(){
		sb_DataToWrite.append(exSpecificToXml());
		return 0;
	}

	/**
	 * Builds one matching-exercise element holding the default right text and one pair element for
	 * each item in al_ExItems, blank items included. Left items always get fixed 1, and right
	 * items get fixed from boolToStr(isFixed). Texts pass through makeXmlSafe, which
	 * fromDataFileToSaxSpecific reverses with undoXmlSafe.
	 */
	public String exSpecificToXml(){
		StringBuffer sb_Out = new StringBuffer();
		String str_Temp;
		String crlf = System.getProperty("line.separator");
		JMatchExItem exItemTemp;

		sb_Out.append("");
		sb_Out.append("<matching-exercise>"+crlf);
		
		sb_Out.append("<default-right-item>"+makeXmlSafe(getRightDefaultText())+"</default-right-item>"+crlf);
		for (int i=0;i<al_ExItems.size();i++){
			exItemTemp =(JMatchExItem) al_ExItems.get(i);
			sb_Out.append("<pair>"+crlf);
			
				str_Temp = exItemTemp.leftText;
				sb_Out.append("<left-item>"+crlf);
					sb_Out.append("<text>"+makeXmlSafe(str_Temp)+"</text>"+crlf);
					sb_Out.append("<fixed>1</fixed>"+crlf);
				sb_Out.append("</left-item>"+crlf);
				
				
				str_Temp = exItemTemp.rightText;
				sb_Out.append("<right-item>"+crlf);
					sb_Out.append("<text>"+makeXmlSafe(str_Temp)+"</text>"+crlf);
					sb_Out.append("<fixed>"+boolToStr(exItemTemp.isFixed)+"</fixed>"+crlf);
				sb_Out.append("</right-item>"+crlf);
				
			sb_Out.append("</pair>"+crlf);
		}
	   
		sb_Out.append("</matching-exercise>");
		return sb_Out.toString();
	}
	/**
	 * Returns 0 on success, 1 on IOException and 2 on SAXException, and reports either failure
	 * through writeErrorReport. The pair count comes from the size of ht_Fixeds. Existing items
	 * past that count are kept: with five blank defaults and a file of three pairs, items 0 to 2
	 * are replaced and items 3 and 4 remain.
	 */
	int fromDataFileToSaxSpecific(){
		try{
			jMatchSaxHandler = new JMatchSaxHandler();

			xmlReader.setContentHandler(jMatchSaxHandler);
			xmlReader.parse(dataInputSource);

			rightDefaultText = jMatchSaxHandler.str_DefaultRightText;
			for (int i=0;i<(jMatchSaxHandler.ht_Fixeds).size();i++){
				String str_i = Integer.toString(i);
				temp_JMatchExItem = new JMatchExItem();
				temp_JMatchExItem.leftText = undoXmlSafe((String)jMatchSaxHandler.ht_LeftTexts.get(str_i));
				temp_JMatchExItem.rightText = undoXmlSafe((String)jMatchSaxHandler.ht_RightTexts.get(str_i));
				temp_JMatchExItem.isFixed = strToBool((String)jMatchSaxHandler.ht_Fixeds.get(str_i));
				// Overwrites an existing slot in place and appends only once the parsed pairs
				// outnumber the current list.
				if (i<al_ExItems.size()){
					al_ExItems.set(i,temp_JMatchExItem);
				}
				else{
					al_ExItems.add(temp_JMatchExItem);
				}
			}
			// Empties the handler's tables once their entries are copied into the list.
			jMatchSaxHandler.ht_LeftTexts.clear();
			jMatchSaxHandler.ht_RightTexts.clear();
			jMatchSaxHandler.ht_Fixeds.clear();

			return 0;
		}
		catch(IOException ioe){
			writeErrorReport("JMatchSaxModel.fromDataFileToSaxSpecific()"+crlf+ioe.toString()+crlf+ioe.getMessage());
			return 1;
		}
		catch(SAXException saxe){
			writeErrorReport("JMatchSaxModel.fromDataFileToSaxSpecific()"+crlf+saxe.toString()+crlf+saxe.getMessage());
			return 2;
		}
	}
	/**
	 * If get throws, a blank item is inserted at exItemNum. That insert succeeds only when
	 * exItemNum equals the list size; a larger index makes add throw as well. Recognised keys are
	 * left-item, right-item and default-right-item, and any other key returns defaultValue.
	 */
	public String getExSaxValue(int exItemNum, String keyPath, String keyName, String defaultValue){
		try{
			temp_JMatchExItem = (JMatchExItem)al_ExItems.get(exItemNum);
		}
		catch(Exception e){
			temp_JMatchExItem = new JMatchExItem();
			al_ExItems.add(exItemNum,temp_JMatchExItem);
		}
		if (keyName=="left-item"){temp_String = temp_JMatchExItem.leftText;}
		else if (keyName=="right-item"){temp_String = temp_JMatchExItem.rightText;}
		else if (keyName=="default-right-item"){temp_String = rightDefaultText;}
		else{temp_String = defaultValue;}
		return temp_String;
	}
	/**
	 * Returns the item's isFixed only for the key "fixed"; any other key returns defaultboolean.
	 */
	public boolean getExSaxBoolean(int exItemNum, String keyPath, String keyName, boolean defaultboolean){
		temp_JMatchExItem = (JMatchExItem)al_ExItems.get(exItemNum);
		temp_bool = defaultboolean;			
		if (keyName=="fixed"){temp_bool = temp_JMatchExItem.isFixed;}
		return temp_bool;
	}
	/**
	 * Changes only left-item or right-item, ignores every other key, and always returns true.
	 */
	public boolean putExSaxValue(int exItemNum, String keyPath, String keyName, String valueText){
		temp_JMatchExItem = (JMatchExItem)al_ExItems.get(exItemNum);
		if (keyName=="left-item"){temp_JMatchExItem.leftText = valueText;}
		else if (keyName=="right-item"){temp_JMatchExItem.rightText = valueText;}
		return true;
	}
	/**
	 * Changes isFixed only for the key "fixed" and always returns true.
	 */
	public boolean putExSaxBoolean(int exItemNum, String keyPath, String keyName, boolean valueBoolean){
		temp_JMatchExItem = (JMatchExItem)al_ExItems.get(exItemNum);
		if (keyName=="fixed"){temp_JMatchExItem.isFixed = valueBoolean;}
		return true;
	}

	/**
	 * Fills placeholders by rebuilding the whole buffer after each replaceStuff call. Reading
	 * default-right-item goes through item 0, so an empty list gains a blank item here. The
	 * compacted list is built before the branch because each builder reads it. exType 0 fills the
	 * select-menu table, 2 fills the F and D script arrays plus [inclSlide], and 4 fills the
	 * captions and flashcard rows.
	 */
	StringBuffer doSpecificReplacements(StringBuffer sb_Exercise){
		temp_String = makeHtmlSafe(getExSaxValue(0,"specific","default-right-item","???"));
		sb_Exercise.replace(0,sb_Exercise.length(),replaceStuff(sb_Exercise.toString(),"[strDefaultResponse]",temp_String));
		al_CompactedExItems = compactExItems();

		if (exType==0){
			temp_String = doExDataForStandardPage();
			sb_Exercise.replace(0,sb_Exercise.length(),replaceStuff(sb_Exercise.toString(),"[strMatchDivItems]",temp_String));
		}
		else if (exType==2){
			temp_String = doFixedArrayForDDPage();
			sb_Exercise.replace(0,sb_Exercise.length(),replaceStuff(sb_Exercise.toString(),"[FixedArray]",temp_String));
			temp_String = doDragArrayForDDPage();
			sb_Exercise.replace(0,sb_Exercise.length(),replaceStuff(sb_Exercise.toString(),"[DragArray]",temp_String));
			// handle inclSlide
			temp_bool = false;
			// [inclSlide] is switched on when at least one compacted pair is fixed.
			for (int i=0;i<al_CompactedExItems.size();i++){
				temp_JMatchExItem = (JMatchExItem)al_CompactedExItems.get(i);
				if (temp_JMatchExItem.isFixed){
					temp_bool = true;
					break;
				}
			}
			sb_Exercise=handleInclXxx(sb_Exercise,"[inclSlide]",temp_bool);
		}
		else if (exType==4){
			// Caption text comes from the owner's configuration, with "Delete Item" and "Next
			// Item" used when no value is set.
			temp_String = makeHtmlSafe(modelOwner.configSaxModel.getConfigSaxValue("specific","delete-caption","Delete Item"));
			sb_Exercise.replace(0,sb_Exercise.length(),replaceStuff(sb_Exercise.toString(),"[strDeleteCaption]",temp_String));
			temp_String = makeHtmlSafe(modelOwner.configSaxModel.getConfigSaxValue("specific","next-caption","Next Item"));
			sb_Exercise.replace(0,sb_Exercise.length(),replaceStuff(sb_Exercise.toString(),"[strNextCaption]",temp_String));

			temp_String = doArrayForFCPage();
			sb_Exercise.replace(0,sb_Exercise.length(),replaceStuff(sb_Exercise.toString(),"[strTRows]",temp_String));
		}
		return sb_Exercise;
	}
	/**
	 * ArrayList.clone is shallow, so the copy shares item objects with al_ExItems, and
	 * rightTextFirstIndex values set later also appear there. Removal runs backwards so that
	 * removing an entry does not shift the indexes still to be visited. Example: right texts "a",
	 * "", "b" give two items, and a pair with empty left text but non-empty right text is kept.
	 */
	ArrayList compactExItems(){

		ArrayList al_TempExItems = (ArrayList)al_ExItems.clone();
		al_TempExItems.trimToSize();
		for (int i=al_TempExItems.size()-1; i >=0; i=i-1){
			JMatchExItem temp_JMatchExItem = (JMatchExItem)al_TempExItems.get(i);
			if (temp_JMatchExItem.rightText.length()==0){
				al_TempExItems.remove(i);
			}
		}
		return al_TempExItems;
	}

	/**
	 * Each right text is tied to the index of its first occurrence. For right texts cat, dog, cat
	 * the first indexes are 0, 1, 0, the menu has options 0 and 1 in random order after "x", and
	 * the selects get ids s0_0, s1_1 and s0_2. Rows with empty left text are skipped, but their
	 * right text still enters the menu.
	 */
	String doExDataForStandardPage(){
		String test_String = "";
		temp_String = "";
		JMatchExItem test_JMatchExItem;
		int int_FirstInstance = 0;
		int i;
		int j;
		int index;
		int shufflePointer;
		StringBuffer sb_Out = new StringBuffer();
		StringBuffer sb_JMatchItem = new StringBuffer();
		StringBuffer sb_RightMenu = new StringBuffer();
		
		sb_RightMenu.append("<option value=\"x\">"+makeHtmlSafe(makeCrToBrSafe(rightDefaultText))+"</option>"+crlf);
		boolean b_RightTextFirstInstance;
		
		int int_RightTextUniques = 0; 
		Vector v_RightTexts=new Vector();
		Vector v_FirstInstances = new Vector();
		Vector v_Indexes = new Vector();
		Vector v_ShuffledIndexes = new Vector();
		
		
		for (i=0;i<al_CompactedExItems.size();i++){
			temp_JMatchExItem = (JMatchExItem)al_CompactedExItems.get(i);
			b_RightTextFirstInstance=true;
			temp_String = temp_JMatchExItem.rightText;
			int_FirstInstance=i;
			for (j=0;j<i;j++){
				test_JMatchExItem = (JMatchExItem)al_CompactedExItems.get(j);
				test_String = test_JMatchExItem.rightText;
				if (test_String.equals(temp_String)){
					b_RightTextFirstInstance=false;
					int_FirstInstance=j;
					break;
				}
			}
			temp_JMatchExItem.rightTextFirstIndex=int_FirstInstance;
			v_RightTexts.add(makeHtmlSafe(makeCrToBrSafe(temp_String)));
			v_FirstInstances.add(new Integer(int_FirstInstance));
			v_Indexes.add(new Integer(i));
			v_ShuffledIndexes.add(new Integer(i));
		}
		// Shuffles a list of positions instead of the texts, so the parallel vectors stay aligned.
		Collections.shuffle(v_ShuffledIndexes);
		// only the first occurrence of each right text becomes a menu option
		for (i=0;i < v_RightTexts.size();i++){
			shufflePointer=((Integer)v_ShuffledIndexes.get(i)).intValue();
			index = ((Integer)v_Indexes.get(shufflePointer)).intValue();
			int_FirstInstance=((Integer)v_FirstInstances.get(shufflePointer)).intValue();
			if (index==int_FirstInstance){
				temp_String = (String)v_RightTexts.get(shufflePointer);
				sb_RightMenu.append("<option value=\"" + index +"\">");
				sb_RightMenu.append(temp_String);
				sb_RightMenu.append("</option>"+crlf);
			}
		}
		String str_RightMenuOptions = sb_RightMenu.toString();
		
		for (i=0;i<al_CompactedExItems.size();i++){
			temp_JMatchExItem = (JMatchExItem)al_CompactedExItems.get(i);
			
				if (temp_JMatchExItem.leftText.length()>0){
					sb_JMatchItem.setLength(0);
					sb_JMatchItem.append("<tr>"+crlf);
					sb_JMatchItem.append("<td class=\"LeftItem\">");
					sb_JMatchItem.append(makeHtmlSafe(makeCrToBrSafe(temp_JMatchExItem.leftText)));
					sb_JMatchItem.append("</td>" + crlf);
					sb_JMatchItem.append("<td class=\"RightItem\">"+crlf);
					// A fixed pair shows its right text as plain text instead of a menu.
					if (temp_JMatchExItem.isFixed==true){
						sb_JMatchItem.append(makeHtmlSafe(makeCrToBrSafe(temp_JMatchExItem.rightText)));
					}
					else{
					sb_JMatchItem.append("<select id=\"s"+temp_JMatchExItem.rightTextFirstIndex+"_"+i+"\">" + crlf);
					sb_JMatchItem.append(str_RightMenuOptions);
					sb_JMatchItem.append("</select>"+crlf);
					}
					sb_JMatchItem.append("</td>"+crlf
									  	+ "<td>"+crlf
									  	+ "</td>"+crlf
									 	+ "</tr>"+crlf);
					sb_Out.append(sb_JMatchItem.toString());
				}
		}
		return sb_Out.toString();
	}
	/**
	 * Builds F[i] only for pairs with non-empty left text, so skipped rows leave gaps in i.
	 * F[i][1] is the first-occurrence index plus one: for cat, dog, cat it gives 1, 2, 1. It also
	 * stores rightTextFirstIndex, which doDragArrayForDDPage reads afterwards.
	 */
	String doFixedArrayForDDPage(){
		String test_String = "";
		temp_String = "";
		int int_FirstInstance = 0;
		int i;
		int j;
		StringBuffer sb_Out = new StringBuffer();
		StringBuffer sb_JMatchItem = new StringBuffer();
		
		for (i=0;i<al_CompactedExItems.size();i++){
			temp_JMatchExItem = (JMatchExItem)al_CompactedExItems.get(i);
			temp_String = temp_JMatchExItem.rightText;
			if (temp_JMatchExItem.leftText.length()>0){
				int_FirstInstance=i;
				for (j=0;j<i;j++){
					JMatchExItem test_JMatchExItem = (JMatchExItem)al_CompactedExItems.get(j);
					test_String = test_JMatchExItem.rightText;
					if (temp_String.equals(test_String)){
						int_FirstInstance=j;
						break;
					}                                        
				}
				temp_JMatchExItem.rightTextFirstIndex=int_FirstInstance;     
				sb_JMatchItem.setLength(0);
					sb_JMatchItem.append("F[" + i +"] = new Array();"+crlf
								   	 + "F[" + i + "][0] = '" + makeJavaScriptSafe(temp_JMatchExItem.leftText) + "';"
								   	+"F[" + i +"][1] = " + (temp_JMatchExItem.rightTextFirstIndex+1) +";"
								   	 );
					sb_Out.append(sb_JMatchItem.toString());
			}                     
		}
		return sb_Out.toString();
	}
	/**
	 * Builds D[i] for every compacted pair, with its right text, its one-based first-occurrence
	 * index and its fixed flag. Items with empty left text keep whatever rightTextFirstIndex they
	 * had, because doFixedArrayForDDPage does not update them.
	 */
	String doDragArrayForDDPage(){
		StringBuffer sb_Out = new StringBuffer();
		StringBuffer sb_JMatchItem = new StringBuffer();
		
		for (int i=0;i<al_CompactedExItems.size();i++){
			temp_JMatchExItem = (JMatchExItem)al_CompactedExItems.get(i);
				sb_JMatchItem.setLength(0);
					sb_JMatchItem.append("D[" + i +"] = new Array();"+crlf
								   	 + "D[" + i + "][0] = '" + makeJavaScriptSafe(temp_JMatchExItem.rightText) + "';"
								   	 + "D[" + i + "][1] = " + (temp_JMatchExItem.rightTextFirstIndex+1) +";"
								   	 + "D[" + i + "][2] = " + boolToStr(temp_JMatchExItem.isFixed)+";"
								   	 );
					sb_Out.append(sb_JMatchItem.toString());
		}
		return sb_Out.toString();
	}
	/**
	 * Builds one flashcard row per compacted pair with ids I_i, L_i and R_i. Texts get
	 * makeHtmlSafe but no makeCrToBrSafe.
	 */
	String doArrayForFCPage(){
		StringBuffer sb_Out = new StringBuffer();
		StringBuffer sb_JMatchItem = new StringBuffer();
		
		for (int i=0;i<al_CompactedExItems.size();i++){
			temp_JMatchExItem = (JMatchExItem)al_CompactedExItems.get(i);
				sb_JMatchItem.setLength(0);
					sb_JMatchItem.append("<tr class=\"FlashcardRow\" id=\"I_" + i +"\">"+crlf
								   	 + "<td id=\"L_" + i + "\">"  + makeHtmlSafe(temp_JMatchExItem.leftText) +"</td>"+crlf
								   	 + "<td id=\"R_" + i + "\">"  + makeHtmlSafe(temp_JMatchExItem.rightText) +"</td>"+crlf
								   	+"</tr>"
								   	 );
					sb_Out.append(sb_JMatchItem.toString());
		}
		return sb_Out.toString();
	}
	
	/**
	 * Reads al_CompactedExItems, so compactExItems must already have run. The output gives the
	 * file path, the left column, the right column, and a key with each left text, three tabs,
	 * then its right text.
	 */
	String createTextOutput(){

		StringBuffer sb_Out = new StringBuffer();
		StringBuffer sb_Key = new StringBuffer();
		StringBuffer sb_Lefts = new StringBuffer();
		StringBuffer sb_Rights = new StringBuffer();

		for (int i=0;i<al_CompactedExItems.size();i++){
			temp_JMatchExItem = (JMatchExItem)al_CompactedExItems.get(i);
			sb_Key.append(temp_JMatchExItem.leftText+"\t\t\t");
			sb_Key.append(temp_JMatchExItem.rightText+crlf);
			sb_Lefts.append(temp_JMatchExItem.leftText+crlf);
			sb_Rights.append(temp_JMatchExItem.rightText+crlf);
		}
		sb_Out.append(dataFile.getPath()+crlf+crlf);
		sb_Out.append("Values in Left Column:"+crlf);
		sb_Out.append(sb_Lefts.toString()+crlf+crlf);
		sb_Out.append("Values in Right Column:"+crlf);
		sb_Out.append(sb_Rights.toString()+crlf+crlf);
		sb_Out.append("Key:"+crlf);
		sb_Out.append(sb_Key.toString());
		return sb_Out.toString();
	}
}
