package hotpot6;

import java.io.Serializable;

/** The item in JMatch's v_Matches - pairs of strings that must be matched in a JMatchEx
 */

class JMatchExItem implements Serializable {

	String leftText;
	String rightText;
	boolean isFixed;//pair is fixed in place

	/**
	 * Neither constructor sets this, so it stays 0 until assigned.
	 */
	int rightTextFirstIndex;

    JMatchExItem(String str_leftTextIn, String str_RightTextIn, boolean setFixed) {
		leftText=str_leftTextIn;
        rightText=str_RightTextIn;
	    isFixed=setFixed;
    }//JMatchExItem(String,String,boolean)

    /**
     * Empty pair that is not fixed.
     */
    JMatchExItem() {
		leftText="";
		rightText="";
		isFixed=false;
    }
}//JMatchExItem
