/*
 * Holds a crossword's letter grid as a Vector of StringBuffer rows, plus a Vector of clue items.
 * The sized constructor builds a square grid of spaces. Cells are then read and written one at a
 * time by row and column, and the String-based accessors use upper case. Clues can be split into
 * an Across list and a Down list.
 */
package hotpot6;

import java.util.Vector;

class JCrossExerciseItem extends Object {
    Vector v_Rows;
    Vector v_Clues;
    int int_MaxRowCol;
    int int_temp = 0;

    //**********************************************************************
    // Assign defaults.
    //**********************************************************************
    JCrossExerciseItem() {
        this(8);
  }

    /**
     * Leaves both vectors empty and int_MaxRowCol at 0, so rows must be added before any cell is
     * read or written.
     */
    JCrossExerciseItem(boolean b_forParser) {
        v_Rows = new Vector();
        v_Clues = new Vector();
     }

    JCrossExerciseItem(int int_MaxRowColIn) {
        int_MaxRowCol = int_MaxRowColIn;
        v_Clues = new Vector();
        // For example, 8 gives eight separate StringBuffers of eight spaces each, so setting a
        // cell changes one row only.
        v_Rows = new Vector(int_MaxRowCol);
        StringBuffer sb_Temp = new StringBuffer(int_MaxRowColIn);
        for (int i = 0; i < int_MaxRowCol; i++)
            sb_Temp.append(" ");
        for (int i = 0; i < int_MaxRowCol; i++)
            v_Rows.add(new StringBuffer(sb_Temp.toString()));
    }

    String getOneLetter(int rowNum, int colNum) {
        // Takes the one-character substring at colNum, so a stored a comes back as A.
        return ((StringBuffer) v_Rows.get(rowNum)).substring(colNum, colNum + 1).toUpperCase();
    }

    //**********************************************************************
    // Insert characters into the data structure.
    // An empty string stores a blank.
    //**********************************************************************
    void setOneLetter(int rowNum, int colNum, String str_LetterIn) {
        try {
            // An empty string makes charAt(0) throw, and the catch stores a space instead. For
            // input ab, only A is stored.
            char char_temp = str_LetterIn.toUpperCase().charAt(0);
            ((StringBuffer) v_Rows.get(rowNum)).setCharAt(colNum, char_temp);
        } catch (StringIndexOutOfBoundsException sie) {
            String str_Temp = " ";
            char char_temp = str_Temp.charAt(0);
            ((StringBuffer) v_Rows.get(rowNum)).setCharAt(colNum, char_temp);
        }
    }

    /**
     * Stores the char exactly as given, with no upper-casing.
     */
    void setOneLetter(int rowNum, int colNum, char char_In) {
        ((StringBuffer) v_Rows.get(rowNum)).setCharAt(colNum, char_In);
    }

    //**********************************************************************
   // Creates a vector holding the clues of one direction.
   // @param <b>v_CluesIn</b>
   // @param <b>b_isAcross</b> -- call with true to get "Across" vector,
   //                             false to get "Down" vector.
   // @return "Across" or "Down" vector.
   //**********************************************************************
   Vector getCluesOneDirection(Vector v_CluesIn, boolean b_isAcross) {
       // Keeps clues whose b_isAcross matches, in their input order; empty input or no matches
       // gives an empty vector. It reads the argument, not v_Clues.
       Vector v_Out = new Vector();
       for (int i = 0; i < v_CluesIn.size(); i++) {
           JCrossClueItem jcci_Temp = (JCrossClueItem) v_CluesIn.get(i);
           if (jcci_Temp.b_isAcross == b_isAcross) {
               v_Out.add(jcci_Temp);
           }
       }
       v_Out.trimToSize();
       return (v_Out);
   }

}
