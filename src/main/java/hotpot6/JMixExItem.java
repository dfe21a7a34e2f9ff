package hotpot6;

import java.io.Serializable;
import java.util.Vector;

/**
 * JMixExItem holds one jumbled-sentence exercise item:
 * the main sentence and its alternate sentences.
 */


class JMixExItem implements Serializable
	{
	/** 
	 * the constructor
	 */
	JMixExItem(String str_MainSentenceIn, Vector v_AltSentencesIn)
		{
		// The given vector is stored as passed, so later changes by the caller show up in this
		// item.
		str_MainSentence = str_MainSentenceIn;
		v_AltSentences = v_AltSentencesIn;
		}
	
 /** 
  * Default Constructor
  */
	JMixExItem()
		{
		// Starts with an empty main sentence plus three empty alternates, giving the editor three
		// fields to fill.
		str_MainSentence = "";
		v_AltSentences = new Vector();
		// for convenience, we start off a new item with three blanks
		// for alt sentences default construction
		v_AltSentences.add("");
		v_AltSentences.add("");
		v_AltSentences.add("");
		}
	 
	 
	/**
	 * The main sentence.
	 */

	String str_MainSentence;
	
	/**
	 * contains alts to the main sentence
	 */
	Vector v_AltSentences;
	
	}
