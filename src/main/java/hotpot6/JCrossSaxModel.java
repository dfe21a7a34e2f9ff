/*
 * Holds one crossword exercise (a square letter grid plus a Vector of clue items) and turns it
 * into XML for saving and into page text for output. Loading runs a SAX parse into a fresh
 * exercise item, which then replaces the single entry in the item lists. After the grid is edited,
 * updateClueVectorFromGrid rescans it to find every across and down word, numbers them and merges
 * them into the existing clues so that their definitions survive. The page builders first crop the
 * grid to the smallest square that holds every letter. They then fill template placeholders with
 * letter, clue-number and guess arrays, grid rows and clue lists, all indexed relative to that
 * crop.
 */
package hotpot6;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import org.xml.sax.SAXException;

public class JCrossSaxModel extends JxxSaxModel {

		/**
		 * Set by each load; its parsed exercise item becomes the model's item 0.
		 */
		JCrossSaxHandler jCrossSaxHandler;
		JCrossExerciseItem jCrossExerciseItem;															//object that represents the exercise; the items in the Vector representing Across and Down Clues are Objects of class JCrossClueItem
		int int_MaxRowColDefault;																			//number of rows and columns in the Grid
		/**
		 * Keeps the grid size from before the most recent load, recorded just before the loaded
		 * item replaces the current one.
		 */
		int int_MaxRowColOld=0;
	
		public JCrossSaxModel() {
			// With no file given, uses "unnamed.jcw" in the user's home directory.
			this(new File(System.getProperty("user.home")+System.getProperty("file.separator")+"unnamed.jcw"));
		}
	
		/**
		 * Builds the default file name from the extension that is passed in.
		 */
		public JCrossSaxModel(String potExtIn) {
			this(new File(System.getProperty("user.home")+System.getProperty("file.separator")+"unamed."+potExtIn));
		}
	
		public JCrossSaxModel(File dataFileIn) {
			initSaxModel(dataFileIn);																		//method to initialize object using Data from specified File object
			dataFileDefault = dataFileDefault;
		}

		public JCrossSaxModel(JxxUI modelOwnerIn) {
			this(modelOwnerIn, new File(System.getProperty("user.home")+System.getProperty("file.separator")+"unnamed.jcw"));
		}
	
		/**
		 * The owner and data file are assigned before initSaxModel runs, so the shared
		 * initialisation can already see them.
		 */
		public JCrossSaxModel(JxxUI modelOwnerIn, File dataFileIn) {
			modelOwner = modelOwnerIn;
			dataFile = dataFileIn;
			initSaxModel(dataFileIn);																		//method to initialize object using Data from specified File object
			dataFileDefault = dataFileDefault;
		}

	/**
	 * Every constructor ends up here, and the values are set in this order: extension, XML tag and
	 * a grid size of 8 first, then the shared setup, then one fresh 8x8 item in each list.
	 */
	void initSaxModel(File dataFileIn) {
		potExt = "jcw";
		potXmlTag = "jcross";
		int_MaxRowColDefault = 8;
		initSaxModelShared(dataFileIn);																	//method to initialize object using Data from specified File object
		// The working list and the default list get separate item objects, so edits to the working
		// item do not reach the default.
		al_ExItems.add(new JCrossExerciseItem(int_MaxRowColDefault));
		al_ExItemsDefault.add(new JCrossExerciseItem(int_MaxRowColDefault));
		// Alias for item 0 of al_ExItems, which all grid and clue code below reads; it has to be
		// re-pointed whenever that slot is replaced.
		jCrossExerciseItem = (JCrossExerciseItem) al_ExItems.get(0);
		dataFileDefault = new File(System.getProperty("user.home")+System.getProperty("file.separator")+"unnamed."+potExt);
	}


	String getPotExt() {
		return potExt;
	}

	String	getPotXmlTag() {
		return potXmlTag;
	}

	/**
	 * Appends the crossword body to the shared output buffer and always reports 0.
	 */
	public int fromExSaxToDataFileSpecific() {

		sb_DataToWrite.append(exSpecificToXml());

		return 0;

	}

	/**
	 * Writes each grid cell trimmed, so a blank cell becomes an empty cell element, row by row
	 * across the full grid size. It then writes every clue as a word and def pair in Vector order.
	 * All text goes through makeXmlSafe.
	 */
	public String exSpecificToXml() {
		StringBuffer sb_Out = new StringBuffer();
		sb_Out.append("<crossword>" + crlf);
		sb_Out.append("<grid>" + crlf);
		//put out all Grid entries, one row at a time
		for (int int_rowNum = 0; int_rowNum < jCrossExerciseItem.int_MaxRowCol; int_rowNum++) {
			sb_Out.append("<row>");
			for (int int_colNum = 0; int_colNum < jCrossExerciseItem.int_MaxRowCol; int_colNum++) {
				String str_Temp = makeXmlSafe(jCrossExerciseItem.getOneLetter(int_rowNum, int_colNum).trim());
				sb_Out.append("<cell>" + str_Temp + "</cell>");
			}
			sb_Out.append("</row>" + crlf);
		}
		sb_Out.append("</grid>" + crlf);
		sb_Out.append("<clues>" + crlf);
		for (int i = 0; i < jCrossExerciseItem.v_Clues.size(); i++) {
			sb_Out.append("<item><word>");
			temp_String = ((JCrossClueItem)jCrossExerciseItem.v_Clues.get(i)).getWord();
			sb_Out.append(makeXmlSafe(((JCrossClueItem)jCrossExerciseItem.v_Clues.get(i)).getWord()));
			sb_Out.append("</word><def>");
			sb_Out.append(makeXmlSafe(((JCrossClueItem)jCrossExerciseItem.v_Clues.get(i)).getDefn()));
			sb_Out.append("</def></item>" + crlf);
		}
		sb_Out.append("</clues>" + crlf);
		sb_Out.append("</crossword>" + crlf);
		return sb_Out.toString();
	}

	/**
	 * Plain editing case: definitions are taken only from the existing clues.
	 */
	Vector updateClueVectorFromGrid(Vector v_CluesInSaxModel) {
		return updateClueVectorFromGrid(v_CluesInSaxModel, false, null, null);
	}

	/**
	 * Returns the same Vector it was given, modified in place: grid words that match an existing
	 * clue keep that clue object and its definition, new words are appended, and clues whose word
	 * no longer appears are removed. When called from the auto grid, definitions come from the
	 * parallel word and definition lists first.
	 */
	Vector updateClueVectorFromGrid(Vector v_CluesInSaxModel, boolean b_isCalledFromAutoGrid, String[] strA_WordsFromList, Vector v_CluesFromList) {

		Vector v_CluesBothTemp = new Vector();
		StringBuffer sb_Temp = new StringBuffer();
		// Works on a trimmed copy of the grid, so an empty string marks a blank cell everywhere
		// below.
		String[][] strAA_Temp = new String[jCrossExerciseItem.int_MaxRowCol][jCrossExerciseItem.int_MaxRowCol];
		
		for (int int_rowNum = 0; int_rowNum < jCrossExerciseItem.int_MaxRowCol; int_rowNum++) {
			for (int int_colNum = 0; int_colNum < jCrossExerciseItem.int_MaxRowCol; int_colNum++) {
				strAA_Temp[int_rowNum][int_colNum] = jCrossExerciseItem.getOneLetter(int_rowNum, int_colNum).trim();
			}
		}

		int int_horizWordNumber = 0;
		int int_vertWordNumber = 0;
		int int_wordGridRow = 0;
		int int_wordGridCol = 0;

		boolean b_addClueItemForThisWord = true;
		// Clears the match flags because getDefnForWord uses them during the scan to hand each
		// stored definition to only one grid word.
		for (int i = 0; i < v_CluesInSaxModel.size(); i++) {
			((JCrossClueItem)v_CluesInSaxModel.get(i)).b_hasBeenMatched = false;
		}
		boolean b_isHorizStart = false;
		for (int rowNum = 0; rowNum < jCrossExerciseItem.int_MaxRowCol; rowNum++) {
			for (int colNum = 0; colNum < jCrossExerciseItem.int_MaxRowCol; colNum++) {
				if (strAA_Temp[rowNum][colNum].length() > 0) {
					//see if horizontal word starts here
					b_isHorizStart = false;
					// A word starts at a filled cell whose left neighbour is blank or off the grid
					// and whose right neighbour is filled, so a single isolated letter is never a
					// word. Requiring colNum to be below the last column keeps colNum + 1 inside
					// the array.
					if ((colNum == 0 || strAA_Temp[rowNum][colNum - 1].length() == 0) && colNum < jCrossExerciseItem.int_MaxRowCol - 1 && strAA_Temp[rowNum][colNum + 1].length() > 0) {
						//word starts here
						b_isHorizStart = true;
						// Numbers rise in row-major scan order. Example: if the last number handed
						// out was 3 (across) and 4 (down), the next new start gets 5.
						int_horizWordNumber = 1 + Math.max(int_horizWordNumber, int_vertWordNumber); 
						int_wordGridRow = rowNum;
						int_wordGridCol = colNum;
						sb_Temp = new StringBuffer();
						// Collects letters rightwards until a blank cell or the grid edge.
						for (int inc = 0; (inc < jCrossExerciseItem.int_MaxRowCol - colNum) && strAA_Temp[rowNum][colNum + inc].length() > 0; inc++) {
							sb_Temp.append(strAA_Temp[rowNum][colNum + inc]);
						}
						String str_Temp;
						if (b_isCalledFromAutoGrid) {
							str_Temp = getDefnForWordInList(strA_WordsFromList, sb_Temp.toString(), v_CluesFromList, v_CluesInSaxModel);
						}
						else {
							str_Temp = getDefnForWord(v_CluesInSaxModel, sb_Temp.toString());
						}
						v_CluesBothTemp.add(new JCrossClueItem(sb_Temp.toString(), str_Temp, true, int_horizWordNumber, int_wordGridRow, int_wordGridCol));
					}

					//see if vertical word starts here
					if ((rowNum == 0 || strAA_Temp[rowNum - 1][colNum].length() == 0) && rowNum < jCrossExerciseItem.int_MaxRowCol - 1 && strAA_Temp[rowNum + 1][colNum].length() > 0) {
						//word starts here
						if (b_isHorizStart) {
							// A cell that starts both an across and a down word gets one shared
							// number. Example: "CAT" across and "COW" down both starting at (0,0)
							// are both numbered 1.
							int_vertWordNumber = int_horizWordNumber;
						}
						else {
							int_vertWordNumber = 1 + Math.max(int_horizWordNumber, int_vertWordNumber); 
						}
						int_wordGridRow = rowNum;
						int_wordGridCol = colNum;
						sb_Temp = new StringBuffer();
						// The bound keeps rowNum + inc inside the grid; the loop stops at the
						// first blank cell.
						for (int inc = 0; inc < jCrossExerciseItem.int_MaxRowCol - rowNum; inc++) {
							try {
								if (strAA_Temp[rowNum + inc][colNum].length() > 0) {
									sb_Temp.append(strAA_Temp[rowNum + inc][colNum]);
								}
								else {
									break;
								}
							}
							catch (ArrayIndexOutOfBoundsException aioobe) {
								aioobe.printStackTrace();
							}
						}
					String str_Temp;
					if (b_isCalledFromAutoGrid) {
						str_Temp = getDefnForWordInList(strA_WordsFromList, sb_Temp.toString(), v_CluesFromList, v_CluesInSaxModel);
					}
					else {
						str_Temp = getDefnForWord(v_CluesInSaxModel, sb_Temp.toString());
					}
						v_CluesBothTemp.add(new JCrossClueItem(sb_Temp.toString(), str_Temp, false, int_vertWordNumber, int_wordGridRow, int_wordGridCol));
					}
				}
			}
		}
		// Second pass: flags are cleared again so they can now record which existing clues get
		// claimed by a grid word.
		v_CluesBothTemp.trimToSize();
		for (int j = 0; j < v_CluesInSaxModel.size(); j++) {
			((JCrossClueItem)v_CluesInSaxModel.get(j)).b_hasBeenMatched = false;
		}
		for (int i = 0; i < v_CluesBothTemp.size(); i++) {
			JCrossClueItem jcci_TempFromGrid = (JCrossClueItem) v_CluesBothTemp.get(i);
			String str_WordFromGrid = jcci_TempFromGrid.getWord();
			b_addClueItemForThisWord = true;
			for (int j = 0; j < v_CluesInSaxModel.size(); j++) {
				JCrossClueItem jcci_TempFromVector = (JCrossClueItem) v_CluesInSaxModel.get(j);
				// Takes the first unclaimed clue with the same word, so two identical grid words
				// claim two different stored clues rather than the same one twice.
				if (str_WordFromGrid.equals(jcci_TempFromVector.getWord()) && !jcci_TempFromVector.b_hasBeenMatched) {
					jcci_TempFromVector.b_hasBeenMatched = true;
					b_addClueItemForThisWord = false;
					// Only position, number and direction come from the grid item; the stored clue
					// keeps its own definition.
					jcci_TempFromVector.setClueNum(jcci_TempFromGrid.getClueNum());
					jcci_TempFromVector.setIsAcross(jcci_TempFromGrid.getIsAcross());
					jcci_TempFromVector.setGridCol(jcci_TempFromGrid.getGridCol());
					jcci_TempFromVector.setGridRow(jcci_TempFromGrid.getGridRow());
					break;
				}
			}
			if (b_addClueItemForThisWord) {
				// New words are flagged so that the removal pass below keeps them.
				jcci_TempFromGrid.b_hasBeenMatched = true;
				v_CluesInSaxModel.add(jcci_TempFromGrid);
			}
		}
		// Walks backwards so that removing an entry does not shift the entries still to be
		// visited. Kept clues have their flag cleared for the next call.
		for (int j = v_CluesInSaxModel.size() - 1; j >= 0; j--) {
			if (!((JCrossClueItem)v_CluesInSaxModel.get(j)).b_hasBeenMatched) {
				v_CluesInSaxModel.remove(j);
			}
			else {
				((JCrossClueItem)v_CluesInSaxModel.get(j)).b_hasBeenMatched = false;
			}
		}
		return v_CluesInSaxModel;
	}

	/**
	 * Returns the definition of the first stored clue with this word that has not yet been used,
	 * and marks it used. Returns "" if there is none, so repeated words receive successive
	 * definitions.
	 */
	String getDefnForWord(Vector v_CluesIn, String str_WordIn) {
		String str_Out = "";
		for (int i = 0; i < v_CluesIn.size(); i++) {
			JCrossClueItem item_Temp = (JCrossClueItem) v_CluesIn.get(i);
			if (item_Temp.getWord().equals(str_WordIn) && !item_Temp.b_hasBeenMatched) {
				str_Out = (item_Temp).getDefn();
				item_Temp.b_hasBeenMatched = true;
				break;
			}
		}
		return str_Out;
	}

	/**
	 * The word list and the definition Vector are parallel: index i of one belongs with index i of
	 * the other. A non-empty list definition wins; the stored one is used only when the list entry
	 * is empty. Either way, the stored clue is looked up and marked used. Returns "" when the word
	 * is not in the list.
	 */
	String getDefnForWordInList(String[] strA_WordList, String str_WordIn, Vector v_DefnsFromListIn, Vector v_CluesInSaxModelIn) {
		String str_Out = "";
		for (int i = 0; i < strA_WordList.length; i++) {
			if (strA_WordList[i].equals(str_WordIn)) {
				str_Out = (String) v_DefnsFromListIn.get(i);
				String str_DefnFromCluesInSaxModel = getDefnForWord(v_CluesInSaxModelIn, str_WordIn);
				if (str_Out.length() == 0) {
					str_Out = str_DefnFromCluesInSaxModel;
				}
				break;
			}
		}
		return str_Out;
	}

	/**
	 * Lists, in Vector order, the words whose definition is empty, for example "CAT, DOG"; the two
	 * deletes remove the trailing comma and space.
	 */
	String getCluesWithNoDefn(Vector v_CluesIn) {
		StringBuffer sb_Out = new StringBuffer();
		JCrossClueItem jcci;
		for (int i = 0; i < v_CluesIn.size(); i++) {
			jcci = (JCrossClueItem)v_CluesIn.get(i);
			if (jcci.getDefn().length() < 1) {
				sb_Out.append(jcci.getWord() + ", ");
			}
		}
		if (sb_Out.length() > 0) {
			sb_Out.deleteCharAt(sb_Out.length()-1);
			sb_Out.deleteCharAt(sb_Out.length()-1);
		}
		return sb_Out.toString().trim();
	}

	/**
	 * Returns 0 on success, 1 on an I/O error and 2 on a parse error, writing an error report in
	 * both failure cases.
	 */
	int fromDataFileToSaxSpecific() {
		try {
			jCrossSaxHandler = new JCrossSaxHandler();
			xmlReader.setContentHandler(jCrossSaxHandler);
			xmlReader.parse(dataInputSource);
			// Must be read before item 0 is replaced, or the previous size is lost.
			int_MaxRowColOld = jCrossExerciseItem.int_MaxRowCol;
			al_ExItems.set(0, jCrossSaxHandler.exItem_Temp);
			// Both lists now hold the same parsed object, so later edits show in the default list
			// too.
			al_ExItemsDefault.set(0, jCrossSaxHandler.exItem_Temp);
			// Re-points the alias to the newly loaded item.
			jCrossExerciseItem = (JCrossExerciseItem)al_ExItems.get(0);
			// The grid size becomes one more than the value the handler left after parsing.
			jCrossExerciseItem.int_MaxRowCol = jCrossSaxHandler.int_MaxRowCol + 1;
			return 0;
		}
		catch (IOException ioe) {
			writeErrorReport("JCrossSaxModel.fromDataFileToSaxSpecific()" + crlf + ioe.toString() + crlf + ioe.getMessage());
			return 1;
		}
		catch (SAXException saxe) {
			writeErrorReport("JCrossSaxModel.fromDataFileToSaxSpecific()" + crlf + saxe.toString() + crlf + saxe.getMessage());
			return 2;
		}
	}
	
	public String getAnswerText(int questionNum, int answerNum) {
		return getAnswerText(questionNum, answerNum, al_ExItems);
	}
	
	public String getCompactedAnswerText(int questionNum, int answerNum) {
		return getAnswerText(questionNum, answerNum, al_CompactedExItems);
	}
	
	/**
	 * Returns an empty string for any question and answer index.
	 */
	public String getAnswerText(int questionNum, int answerNum, ArrayList temp_AL) {
		String	getAnswer = "";
		return getAnswer;
	}

	public Vector getCompactedAnswerVector(int questionNum) {
		return getAnswerVector(questionNum, al_CompactedExItems);
	}
	
	public Vector getAnswerVector(int questionNum) {
		return getAnswerVector(questionNum, al_ExItems);
	}
	
	/**
	 * Returns an empty Vector for any question index.
	 */
	public Vector getAnswerVector(int questionNum, ArrayList temp_AL) {
		Vector ansVec = new Vector();
		return ansVec;
	}
	
	public void setQuestion(int questionNum, String newQuestionText) {}
	public void setClue(int questionNum, String newClue) {}
	public void setAnswerText(int questionNum, int answerNum, String newAnswerText) {}

	ArrayList compactExItems() {
		return compactExItems(true);
	}

	/**
	 * In the data case, isExItemGoodForData accepts every index, so the result is a copy of all
	 * items in order. In the exercise case, the returned list receives no items.
	 */
	ArrayList compactExItems(boolean forData) { //create compacted ArrayList of exercise items

		ArrayList al_TempExItems;
		int compactIndex = -1;
		int max;

		if (forData) {
			//create ArrayList just big enough to hold up to last non-blank exItem
			max = getLastGoodItemForData();
			al_TempExItems = new ArrayList(max+1);
			for (int i = 0; i <= max; i++) {
				if (isExItemGoodForData(i)) {
					al_TempExItems.add(++compactIndex, al_ExItems.get(i));
				}
			}
		}
		else {
			//create ArrayList just big enough to hold up to last non-blank exItem
			max = getLastGoodItemForExercise();
			al_TempExItems = new ArrayList(max+1);
			for (int i = 0; i <= max; i++) {
				JCrossExerciseItem temp_ExItem = (JCrossExerciseItem) al_ExItems.get(i);
			}
		}
		return al_TempExItems;
	}

	int getLastGoodItemForData() {
		return (al_ExItems.size()-1);
	}

	boolean isExItemGoodForData(int exItemNum) {
		return true;
	}

	/**
	 * Returns the highest index that passes the check, or -1 when the list is empty.
	 */
	int getLastGoodItemForExercise() {
		int int_Out = -1;
		for (int i = al_ExItems.size()-1; i > -1; i--) {
			if (isExItemGoodForExercise(i)) {
				int_Out = i;
				break;
			}
		}
		return int_Out;
	}

	boolean isExItemGoodForExercise(int exItemNum) {
		return true;
	}

	StringBuffer doSpecificIncludes(StringBuffer sb_Exercise) {
		return sb_Exercise;
	}	
	
	/**
	 * The crop is computed once and shared by every array and grid builder, so their row and
	 * column indexes agree. exType 0 fills the interactive page's arrays, grid and clue lists.
	 * exType 1 fills the print-only page from cell and clue templates cut out of the page itself.
	 */
	StringBuffer doSpecificReplacements(StringBuffer sb_Exercise) {

		int minRowColToShow = 0;
		int maxRowColToShow = jCrossExerciseItem.int_MaxRowCol;

		int[] int_rowsColsToShow = getRowsColsToShow();
		minRowColToShow = int_rowsColsToShow[0];
		maxRowColToShow = int_rowsColsToShow[1];
		
		if (exType == 0) {
			temp_String = doLetterArrayForStandardPage(minRowColToShow, maxRowColToShow);
			sb_Exercise.replace(0, sb_Exercise.length(), replaceStuff(sb_Exercise.toString(), "[strLetterArray]", temp_String));

			temp_String = doClueNumArrayForStandardPage(minRowColToShow, maxRowColToShow);
			sb_Exercise.replace(0, sb_Exercise.length(), replaceStuff(sb_Exercise.toString(), "[strClueNumArray]", temp_String));

			temp_String = doGuessArrayForStandardPage(minRowColToShow, maxRowColToShow);
			sb_Exercise.replace(0, sb_Exercise.length(), replaceStuff(sb_Exercise.toString(), "[strGuessArray]", temp_String));

			temp_String = doGridBodyRowsForStandardPage(minRowColToShow, maxRowColToShow);
			sb_Exercise.replace(0, sb_Exercise.length(), replaceStuff(sb_Exercise.toString(), "[strGridBody]", temp_String));

			temp_String = doAcrossRowsForStandardPage();
			sb_Exercise.replace(0, sb_Exercise.length(), replaceStuff(sb_Exercise.toString(), "[strCluesAcross]", temp_String));
	
			temp_String = doDownRowsForStandardPage();
			sb_Exercise.replace(0, sb_Exercise.length(), replaceStuff(sb_Exercise.toString(), "[strCluesDown]", temp_String));
		}
		
		else if (exType == 1) {

			// The print explanation text comes from configuration, with a built-in default, and is
			// made JavaScript-safe.
			temp_String = makeJavaScriptSafe(modelOwner.configSaxModel.getConfigSaxValue("specific", "jcross-print-explanation", "Use the Print item in the File menu to print this page."));
			sb_Exercise.replace(0, sb_Exercise.length(), replaceStuff(sb_Exercise.toString(), "[strPrintExplanation]", temp_String));
	
			// All three cell templates must be read before any container is replaced, because the
			// replacements remove the template text from the buffer.
			String str_BlankCellTmpl = getStringWithinPlaceholderContainer(sb_Exercise, "[StartBlankCell]", "[EndBlankCell]");
			String str_LetterOnlyCellTmpl = getStringWithinPlaceholderContainer(sb_Exercise, "[StartLetterOnlyCell]", "[EndLetterOnlyCell]");
			String str_NumLetterCellTmpl = getStringWithinPlaceholderContainer(sb_Exercise, "[StartNumLetterCell]", "[EndNumLetterCell]");
	
			temp_String = doGridBodyRowsForPrintOnlyPage(minRowColToShow, maxRowColToShow, str_BlankCellTmpl, str_LetterOnlyCellTmpl, str_NumLetterCellTmpl);
			// The blank and letter-only containers are emptied, and the whole grid body is placed
			// where the numbered-cell container was.
			sb_Exercise.replace(0, sb_Exercise.length(), replaceStuff(sb_Exercise.toString(), "[StartBlankCell]", "[EndBlankCell]", ""));
			sb_Exercise.replace(0, sb_Exercise.length(), replaceStuff(sb_Exercise.toString(), "[StartLetterOnlyCell]", "[EndLetterOnlyCell]", ""));
			sb_Exercise.replace(0, sb_Exercise.length(), replaceStuff(sb_Exercise.toString(), "[StartNumLetterCell]", "[EndNumLetterCell]", temp_String));
	
			String str_ClueTmpl = getStringWithinPlaceholderContainer(sb_Exercise, "[StartCluesAcrossLoop]", "[EndCluesAcrossLoop]");
			temp_String = doAcrossRowsForPrintOnlyPage(str_ClueTmpl);
			sb_Exercise.replace(0, sb_Exercise.length(), replaceStuff(sb_Exercise.toString(), "[StartCluesAcrossLoop]", "[EndCluesAcrossLoop]", temp_String));
	
			// The down template is read from the buffer after the across loop was replaced.
			str_ClueTmpl = getStringWithinPlaceholderContainer(sb_Exercise, "[StartCluesDownLoop]", "[EndCluesDownLoop]");
			temp_String = doDownRowsForPrintOnlyPage(str_ClueTmpl);
			sb_Exercise.replace(0, sb_Exercise.length(), replaceStuff(sb_Exercise.toString(), "[StartCluesDownLoop]", "[EndCluesDownLoop]", temp_String));
		}

		return sb_Exercise;
	}

	String getStringWithinPlaceholderContainer(StringBuffer sb_searchIn, String searchForStart, String searchForEnd) {
		return getStringWithinPlaceholderContainer(sb_searchIn.toString(), searchForStart, searchForEnd);
	}

	/**
	 * Returns the text between the last occurrence of the start marker and the first end marker
	 * after it. Returns "" if either marker is missing.
	 */
	String getStringWithinPlaceholderContainer(String searchIn, String searchForStart, String searchForEnd) {
		String str_Out="";
		int targetStart=-1;
		searchIn.length();
		int searchBackFrom = searchIn.length();
		//take the text between the last start placeholder and the next end placeholder
		targetStart = searchIn.lastIndexOf(searchForStart, searchBackFrom);
		if (targetStart > -1) {
			targetStart += searchForStart.length();
			int int_Temp = searchIn.indexOf(searchForEnd, targetStart);
			if (int_Temp > -1) {
				str_Out = searchIn.substring(targetStart, int_Temp);
			}
		}
		return str_Out;
	}

	/**
	 * Returns {min, max}, one range used for both rows and columns, so the crop stays square.
	 * Example: letters only in rows 2–4 and columns 1–5 of an 8x8 grid give {1, 5}. An empty cell
	 * here is exactly " "; if every cell is " ", the full range {0, size-1} is kept.
	 */
	int[] getRowsColsToShow() {
		
		int minRowNum = 0;
		int maxRowNum = jCrossExerciseItem.int_MaxRowCol - 1;
		int minColNum = 0;
		int maxColNum = jCrossExerciseItem.int_MaxRowCol - 1;
		int IntMin;
		int IntMax;
		int[] int_out;
			
		lp_Rows: for (int rowNum = 0; rowNum < jCrossExerciseItem.int_MaxRowCol; rowNum++) {
			for (int colNum = 0; colNum < jCrossExerciseItem.int_MaxRowCol; colNum++) {
				if (!jCrossExerciseItem.getOneLetter(rowNum, colNum).equals(" "))  {
					minRowNum = rowNum;
					break lp_Rows;
				}
			}
		}
		// Scans from the bottom row upwards for the last row that has a non-blank cell.
		lp_Rows: for (int rowNum = jCrossExerciseItem.int_MaxRowCol - 1; rowNum >= 0; rowNum--) {
			for (int colNum = jCrossExerciseItem.int_MaxRowCol - 1; colNum >= 0; colNum--) {
				if (!jCrossExerciseItem.getOneLetter(rowNum, colNum).equals(" "))  {
					maxRowNum = rowNum;
					break lp_Rows;
				}
			}
		}
		lp_Cols: for (int colNum = 0; colNum < jCrossExerciseItem.int_MaxRowCol; colNum++) {
			for (int rowNum = 0; rowNum < jCrossExerciseItem.int_MaxRowCol; rowNum++) {
				if (!jCrossExerciseItem.getOneLetter(rowNum, colNum).equals(" "))  {
					minColNum = colNum;
					break lp_Cols;
				}
			}
		}
		lp_Cols: for (int colNum = jCrossExerciseItem.int_MaxRowCol - 1; colNum >= 0; colNum--) {
			for (int rowNum = jCrossExerciseItem.int_MaxRowCol - 1; rowNum >= 0; rowNum--) {
				if (!jCrossExerciseItem.getOneLetter(rowNum, colNum).equals(" "))  {
					maxColNum = colNum;
					break lp_Cols;
				}
			}
		}
		IntMin = Math.min(minRowNum, minColNum);
		IntMax = Math.max(maxRowNum, maxColNum);
		int_out = new int[] {IntMin, IntMax};
		return int_out;
	}

	/**
	 * Emits one JavaScript array L[n] per shown row, holding uppercase letters with blanks as ''.
	 * Rows are renumbered from 0 within the crop.
	 */
	String doLetterArrayForStandardPage(int minRowColToShow, int maxRowColToShow) {
		StringBuffer sb_Out = new StringBuffer();
		int arrayNum = 0;
		for (int rowNum = minRowColToShow; rowNum <= maxRowColToShow; rowNum++) {
			sb_Out.append("L[" + arrayNum + "] = new Array(");
			for (int colNum = minRowColToShow; colNum <= maxRowColToShow; colNum++) {
				sb_Out.append("'" + makeJavaScriptSafe(jCrossExerciseItem.getOneLetter(rowNum, colNum).trim().toUpperCase()) + "',");
			}
			// Removes the trailing comma; the crop always has at least one column.
			sb_Out.deleteCharAt(sb_Out.length()-1);
			sb_Out.append(");" + crlf);
			arrayNum++;
		}
		return sb_Out.toString();
	}

	/**
	 * Builds CL[n], which holds 0 in each cell except where a clue starts, where it holds that
	 * clue's number. Clue positions are shifted by the crop minimum, so every clue start must lie
	 * inside the crop.
	 */
	String doClueNumArrayForStandardPage(int minRowColToShow, int maxRowColToShow) {
		StringBuffer sb_Out = new StringBuffer();
		int rowNum;
		int colNum;
		int clueNum;
		int wordNum;
		int wordRowIndex;
		int wordColIndex;
		int[] inta_oneRow;
		int[][] inta_rows = new int[maxRowColToShow - minRowColToShow + 1][];
		JCrossClueItem jcci_Temp;
		
		//create two-dimensional array with numbers only in slots at start of Across and Down words
		//prefill all entries with 0, set to actual clue number value where word starts
		for (rowNum = 0; rowNum <= maxRowColToShow - minRowColToShow; rowNum ++) {
			inta_oneRow = new int[maxRowColToShow - minRowColToShow + 1];
			for (colNum = 0; colNum <= maxRowColToShow - minRowColToShow; colNum ++) {
				inta_oneRow[colNum] = 0;
			}
			inta_rows[rowNum] = inta_oneRow;
		}

		wordRowIndex = 0;
		wordColIndex = 0;
		wordNum = 0;
		for (clueNum = 0; clueNum < jCrossExerciseItem.v_Clues.size(); clueNum++) {
			jcci_Temp = (JCrossClueItem)jCrossExerciseItem.v_Clues.get(clueNum);
			wordNum = jcci_Temp.getClueNum();
			wordRowIndex = jcci_Temp.getGridRow() - minRowColToShow;
			wordColIndex = jcci_Temp.getGridCol() - minRowColToShow;
			inta_rows[wordRowIndex][wordColIndex] = wordNum;
		}
		for (rowNum = 0; rowNum < inta_rows.length; rowNum++) {
			sb_Out.append("CL[" + rowNum + "] = new Array(");
			// The grid is square, so the row count also serves as the column count.
			for (colNum = 0; colNum < inta_rows.length; colNum++) {
				sb_Out.append("'" + inta_rows[rowNum][colNum] + "',");
			}
			sb_Out.deleteCharAt(sb_Out.length()-1);
			sb_Out.append(");" + crlf);

		}
		return sb_Out.toString();
	}

	/**
	 * G[n] has the same shape as L but is all empty strings, ready for the player's guesses.
	 */
	String doGuessArrayForStandardPage(int minRowColToShow, int maxRowColToShow) {
		StringBuffer sb_Out = new StringBuffer();
		int arrayNum = 0;
		for (int rowNum = minRowColToShow; rowNum <= maxRowColToShow; rowNum++) {
			sb_Out.append("G[" + arrayNum + "] = new Array(");
			for (int colNum = minRowColToShow; colNum <= maxRowColToShow; colNum++) {
				sb_Out.append("'',");
			}
			sb_Out.deleteCharAt(sb_Out.length()-1);
			sb_Out.append(");" + crlf);
			arrayNum++;
		}
		return sb_Out.toString();
	}

	String doAcrossRowsForStandardPage() {
		return doOneDirectionClueRows(true);
	}

	String doDownRowsForStandardPage() {
		return doOneDirectionClueRows(false);
	}

	/**
	 * Rows follow the order of v_Clues rather than being sorted by number. Cell ids are Clue_A_n
	 * or Clue_D_n, with n the clue number.
	 */
	String doOneDirectionClueRows(boolean b_isAcrossIn) {
		StringBuffer sb_Out = new StringBuffer();
		JCrossClueItem jcci;
		for (int i = 0; i < jCrossExerciseItem.v_Clues.size(); i++) {
			jcci = (JCrossClueItem)jCrossExerciseItem.v_Clues.get(i);
			if (b_isAcrossIn && (jcci.b_isAcross)) {
				sb_Out.append("<tr><td class=\"ClueNum\">");
				sb_Out.append(jcci.getClueNum() + ". " + "</td>");
				sb_Out.append("<td id=\"Clue_A_" + jcci.getClueNum() + "\" class=\"clue\">");
				sb_Out.append(makeHtmlSafe(jcci.getDefn()));
				sb_Out.append("</td></tr>");
			}
			else if (!b_isAcrossIn && !(jcci.b_isAcross)) {
				sb_Out.append("<tr><td class=\"ClueNum\">");
				sb_Out.append(jcci.getClueNum() + ". " + "</td>");
				sb_Out.append("<td id=\"Clue_D_" + jcci.getClueNum() + "\" class=\"clue\">");
				sb_Out.append(makeHtmlSafe(jcci.getDefn()));
				sb_Out.append("</td></tr>");
			}
		}
		return sb_Out.toString();
	}

	String doAcrossRowsForPrintOnlyPage(String str_ClueTmpl) {
		return doOneDirectionClueRowsPrintOnly(true, str_ClueTmpl);
	}

	String doDownRowsForPrintOnlyPage(String str_ClueTmpl) {
		return doOneDirectionClueRowsPrintOnly(false, str_ClueTmpl);
	}

	/**
	 * Fills the template once per clue in the chosen direction, substituting the number and the
	 * HTML-safe definition.
	 */
	String doOneDirectionClueRowsPrintOnly(boolean b_isAcrossIn, String str_ClueTmpl) {
		StringBuffer sb_Out = new StringBuffer();
		JCrossClueItem jcci;
		for (int i = 0; i < jCrossExerciseItem.v_Clues.size(); i++) {
			jcci = (JCrossClueItem)jCrossExerciseItem.v_Clues.get(i);
			if (b_isAcrossIn && (jcci.b_isAcross)) {
				temp_String = replaceStuff(str_ClueTmpl, "[ClueNum]", Integer.toString(jcci.getClueNum()));
				temp_String = replaceStuff(temp_String, "[Clue]", makeHtmlSafe(jcci.getDefn()));
				sb_Out.append(temp_String);
			}
			else if (!b_isAcrossIn && !(jcci.b_isAcross)) {
				temp_String = replaceStuff(str_ClueTmpl, "[ClueNum]", Integer.toString(jcci.getClueNum()));
				temp_String = replaceStuff(temp_String, "[Clue]", makeHtmlSafe(jcci.getDefn()));
				sb_Out.append(temp_String);
			}
		}
		return sb_Out.toString();
	}

	/**
	 * Emits one row per shown grid row. Ids Row_r and L_r_c and the ShowClue(number, row, col)
	 * arguments use indexes relative to the crop, so they match the L, CL and G arrays.
	 */
	String doGridBodyRowsForStandardPage(int minRowColToShow, int maxRowColToShow) {
		StringBuffer sb_Out = new StringBuffer();
		int rowCounter;
		int colCounter;
		int int_showRow = -1;
		int int_showCol = -1;

		for (rowCounter = minRowColToShow; rowCounter <= maxRowColToShow; rowCounter++) {
			int_showRow++;
			sb_Out.append("<tr id=\"Row_" + int_showRow + "\">");
			int_showCol = -1;
			for (colCounter = minRowColToShow; colCounter <= maxRowColToShow; colCounter++) {
				int_showCol++;
				int[] inta_cellStatus = getCellPlaceInWord(rowCounter, colCounter);
				// The cases follow getCellPlaceInWord: 0 is a blank cell, 1 is a letter that
				// starts a clue and shows its number, 2 is any other letter.
				switch (inta_cellStatus[0]) {
					case 0: {
						sb_Out.append("<td class=\"BlankCell\">&nbsp;</td>");
						break;
					}
					case 1: {
						sb_Out.append("<td class=\"NumLetterCell\">");
						sb_Out.append("<a");
						sb_Out.append(" href=\"javascript:void(0);\"");
						sb_Out.append(" class=\"GridNum\"");
						sb_Out.append(" onclick=\"ShowClue(");
						sb_Out.append(inta_cellStatus[1] + "," + int_showRow + "," + int_showCol);
						sb_Out.append(")\">" + inta_cellStatus[1]);
						sb_Out.append("</a>");
						sb_Out.append("<span");
						sb_Out.append(" class=\"NumLetterCellText\"");
						sb_Out.append(" id=\"L_" + int_showRow + "_" + int_showCol + "\"");
						sb_Out.append(" onclick=\"ShowClue(");
						sb_Out.append(inta_cellStatus[1] + "," + int_showRow + "," + int_showCol);
						sb_Out.append(")\">");
						sb_Out.append("&nbsp;&nbsp;&nbsp;");
						sb_Out.append("</span></td>");
						break;
					}
					case 2: {
						sb_Out.append("<td class=\"LetterOnlyCell\">");
						sb_Out.append("<span");
						sb_Out.append("");
						sb_Out.append("");
						sb_Out.append("");
						sb_Out.append("");
						sb_Out.append("");
						sb_Out.append(" id=\"L_" + int_showRow + "_" + int_showCol + "\"");
						sb_Out.append(">");
						sb_Out.append("&nbsp;");
						sb_Out.append("</span></td>");
						break;
					}
				}
			}
			sb_Out.append("</tr>" + crlf);
		}
		return sb_Out.toString();
	}

	/**
	 * Same cell classification as the standard grid, but each cell is built from a template, with
	 * the answer letter shown in uppercase.
	 */
	String doGridBodyRowsForPrintOnlyPage(int minRowColToShow, int maxRowColToShow, String str_BlankCellTmpl, String str_LetterOnlyCellTmpl, String str_NumLetterCellTmpl) {
		StringBuffer sb_Out = new StringBuffer();
		int rowCounter;
		int colCounter;
		int int_showRow = -1;
		int int_showCol = -1;
		
		for (rowCounter = minRowColToShow; rowCounter <= maxRowColToShow; rowCounter++) {
			int_showRow++;
			sb_Out.append("<tr>");
			int_showCol = -1;
			for (colCounter = minRowColToShow; colCounter <= maxRowColToShow; colCounter++) {
				int_showCol++;
				int[] inta_cellStatus = getCellPlaceInWord(rowCounter, colCounter);
				switch (inta_cellStatus[0]) {
					case 0: {
						sb_Out.append(str_BlankCellTmpl);
						break;
					}
					case 1: {
						temp_String = replaceStuff(str_NumLetterCellTmpl, "[ClueNum]", Integer.toString(inta_cellStatus[1]));
						temp_String = replaceStuff(temp_String, "[Letter]", jCrossExerciseItem.getOneLetter(rowCounter, colCounter).trim().toUpperCase());
						sb_Out.append(temp_String);
						break;
					}
					case 2: {
						temp_String = replaceStuff(str_LetterOnlyCellTmpl, "[Letter]", jCrossExerciseItem.getOneLetter(rowCounter, colCounter).trim().toUpperCase());
						sb_Out.append(temp_String);
						break;
					}
				}
			}
			sb_Out.append("</tr>" + crlf);
		}
		return sb_Out.toString();
	}

	/**
	 * Returns {status, number}: {0, -1} for a blank cell, {2, -1} for a letter that starts no
	 * clue, and {1, n} for a clue start. The first matching clue decides the number, which is safe
	 * because an across and a down word starting in the same cell share a number.
	 */
	int[] getCellPlaceInWord(int rowCounterIn, int colCounterIn) {
		int[] inta_out = new int[2];
		if (jCrossExerciseItem.getOneLetter(rowCounterIn, colCounterIn).trim().length() != 0) {
			inta_out[0] = 2;
			inta_out[1] = -1;
			for (int i = 0; i < jCrossExerciseItem.v_Clues.size(); i++) {
				JCrossClueItem jcci = (JCrossClueItem)jCrossExerciseItem.v_Clues.get(i);
				if (jcci.getGridRow() == rowCounterIn && jcci.getGridCol() == colCounterIn) {
					inta_out[0] = 1;
					inta_out[1] = jcci.getClueNum();
					break;
				}
			}
		}
		else {
			inta_out[0] = 0;
			inta_out[1] = -1;
		}
		return inta_out;
	}
	
	String createTextOutput() {return "";}
	String createWebCTOutput() {return "";}
}
