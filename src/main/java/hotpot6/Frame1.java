/*
 * Runs a Swing window that builds a small crossword-style grid from a hard-coded word list, once
 * at startup and again on each button press. The words are sorted longest first, and each one in
 * turn is laid across as a seed at every cell. makeGridFromWords then has restOfWordsPlaced add
 * the others greedily, through nextAvailableWord, tryOneWord, wordFitsHere and getOverlapStatus,
 * so that each new word crosses a letter already on the grid. These methods share the working
 * grid, the best grid and the placed flags as fields, so makeGridFromWords must allocate them
 * before the helpers run. The best layout is copied and printed to standard output, and the search
 * stops at the first layout that places every word.
 */
package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

public class Frame1 extends JFrame
{
  JScrollPane sp_Test;
  String str_Temp;
  Vector v_Rows;
  Vector v_Fields;

  HP6JCrossTextField com_FocusJCrossTextField;

  int maxRowCol = 20;

  /**
   * Hard-coded input words, refilled on each makeGridFromWords call.
   */
  String [] strA_RawWordList;
  /**
   * The same words reordered longest first; a word's index here is its identity for bA_Placed and
   * for the seed choice.
   */
  String [] strA_ToBePlaced;

  String [] strA_Placed;
  /**
   * Side length of the square grids; every bounds check in the placement methods compares against
   * it, so it must be set before the grids are allocated.
   */
  int gridMax;

  /**
   * Parallel to strA_ToBePlaced: true once that word is on the working grid; reset for every root
   * position.
   */
  boolean [] bA_Placed;
  /**
   * Highest count of placed words seen in the current run; while it is 0, the best grid is still
   * blanked on each clear.
   */
  int int_wordsPlaced = 0;

  /**
   * Working grid indexed [row][column]; each cell holds a one-letter string or the placeholder.
   */
  String [][] strAA_GridData;
  String [][] strAA_BestGrid;

  /**
   * Marks an empty cell; getOverlapStatus and the neighbour checks in wordFitsHere treat any other
   * value as a letter.
   */
  String str_PlaceholderInTempArray = ".";

  /**
   * Row and column of the seed word's first letter, kept in fields because makeGridFromWords uses
   * them as its loop counters.
   */
  int rowNumRoot;
  int colNumRoot;

  /**
   * An exception during setup is printed and skips validate and setVisible, so the window is then
   * not shown.
   */
  public Frame1 ()
  {
    try {
      this.setSize(300,200);
      this.jbInit ();
      this.validate ();
      this.setVisible (true);
    } catch (Exception e) {
      e.printStackTrace ();
    }
  }


  /**
   * The frame shows itself from its constructor, so main only has to create it.
   */
  public static void main (String[] args)
  {
    Frame1 frame1 = new Frame1 ();
  }


  private void jbInit () throws Exception {
     this.initComponents ();
     this.layoutComponents ();
  }


  void initComponents ()
  {
    HP6JCrossTextField temp_tf = new HP6JCrossTextField ();
    // "South" and "North" are BorderLayout constraints, the default layout of a JFrame content
    // pane.
    this.getContentPane ().add (temp_tf,  "South");


    JButton btn_MakeGrid = new JButton ();
    // Each press reruns the whole search, which resets the best count and both grids first.
    btn_MakeGrid.addActionListener (new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          makeGridFromWords ();
        }
       } );
    this.getContentPane ().add (btn_MakeGrid,  "North");


    // test resource bundle
    try {
      // A missing bundle, or a missing "first" or "second" key, throws MissingResourceException
      // and ends in the catch below.
      ResourceBundle rb_texts = ResourceBundle.getBundle ("hotpot6.resources.testStrings", Locale.getDefault ());
      JOptionPane.showMessageDialog (this, rb_texts.getString ("first") + " : " + rb_texts.getString ("second") );
      temp_tf.setText (rb_texts.getString ("first") + " : " + rb_texts.getString ("second"));
    } catch (MissingResourceException mre) {
      JOptionPane.showMessageDialog (this, "didn't find resource bundle");
      System.out.println (mre.toString ());
    }

    // Runs one search before the frame becomes visible, so the constructor returns only after the
    // search ends.
    makeGridFromWords ();
 }




 void layoutComponents ()
 {
 }

  void btn_Test2_actionPerformed ()
  {
  }

  void btn_Test1_actionPerformed ()
  {
  }


  // grid work
  void makeGridFromWords () {

       // Must be set before the grid arrays below are sized from it.
       gridMax = 10;

    strA_RawWordList = new String [6];
    strA_RawWordList[0] = "abc";
    strA_RawWordList[1] = "bbcd";
    strA_RawWordList[2] = "cccde";
    strA_RawWordList[3] = "ddef";
    strA_RawWordList[4] = "eeeeefg";
    strA_RawWordList[5] = "xxx";

    strA_ToBePlaced  = new String [strA_RawWordList.length];

    int [] int_rawWordListLengths = new int [strA_RawWordList.length];
    int [] int_sortedRawWordPointers = new int [strA_RawWordList.length];

    // rearrange into largest-word-first
    for (int i = 0; i < strA_RawWordList.length; i++) {
      int_rawWordListLengths [i] = strA_RawWordList[i].length ();
    }

    // Selection by length: each pass picks the longest word whose length is still non-zero and
    // then zeroes that length. For lengths 3,4,5,4,7,3 this gives eeeeefg, cccde, bbcd, ddef, abc,
    // xxx.
    for (int i = 0; i < strA_RawWordList.length; i++) {
      int int_nextWordPointer = i;
      int int_LongestWordLength = int_rawWordListLengths [int_nextWordPointer];
      for (int j = 0; j < strA_RawWordList.length; j++) {
        if ( int_rawWordListLengths [j] > int_LongestWordLength ) {
          int_nextWordPointer = j;
          int_LongestWordLength = int_rawWordListLengths [int_nextWordPointer];
        }
      }
      strA_ToBePlaced [i] = strA_RawWordList[int_nextWordPointer];
      int_rawWordListLengths [int_nextWordPointer] = 0;
    }

    strA_Placed = new String [strA_ToBePlaced.length];
    bA_Placed = new boolean [strA_ToBePlaced.length];
    strAA_GridData = new String [gridMax][gridMax];
    strAA_BestGrid = new String [gridMax][gridMax];


    // start with longest word
    int int_seedIndex = 0;
    int int_bestTotalSoFar = 0;
    // Reset so that the best grid is blanked again and any result of this run counts as an
    // improvement.
    int_wordsPlaced = 0;


    // Tries every word as the seed at every root cell, each time on an emptied grid; a try that
    // places all words ends the search through the return below.
    seedWordChange:
    for (int seedWordNum = 0; seedWordNum < strA_ToBePlaced.length; seedWordNum ++) {

      int_seedIndex = seedWordNum ;

      // try all starting places
      startRowNumber:
      for (rowNumRoot = 0; rowNumRoot < gridMax; rowNumRoot++) {
        startColNumber:
        for ( colNumRoot = 0; colNumRoot < gridMax; colNumRoot++) {

          // clear the grid
          for (int rowNumTemp = 0; rowNumTemp < gridMax; rowNumTemp++) {
            for (int colNumTemp = 0; colNumTemp < gridMax; colNumTemp++) {
              strAA_GridData [rowNumTemp][colNumTemp] = str_PlaceholderInTempArray;
              // Blanking the best grid stops once a result is stored, so later clears do not wipe
              // it.
              if (int_wordsPlaced == 0) {
                strAA_BestGrid [rowNumTemp][colNumTemp] = str_PlaceholderInTempArray;
              }
            }
          }

          // mark all words unplaced, then put the seed word across at the root position
          for (int i = 0; i < strA_ToBePlaced.length; i++) {
            bA_Placed [i] = false;
          }

          String str_SeedWord = strA_ToBePlaced [int_seedIndex];

          // The strict < keeps the seed off the last column, as wordFitsHere does for across
          // words; e.g. the 7-letter seed can start only at columns 0 to 2 of a 10-wide grid.
          // Roots where it does not fit are skipped.
          if ( colNumRoot + str_SeedWord.length () < gridMax )
          {
            for (int i=0; i < str_SeedWord.length (); i++)
            {
              // Each cell gets a one-character substring, which getOverlapStatus compares with
              // equals.
              strAA_GridData [rowNumRoot][ colNumRoot + i ] = str_SeedWord.substring (i,i+1);
            }
            bA_Placed [int_seedIndex] = true;

            // Writes into strAA_GridData and sets bA_Placed; the count below is read back from
            // those flags, so partial layouts are scored too.
            boolean b_AllWordsPlaced = restOfWordsPlaced ();

            // see how many placed, note which ones, keep best result
            int int_wordsPlacedTemp = 0;

            StringBuffer sb_UnplacedWords = new StringBuffer ();

            for (int i = 0; i < strA_ToBePlaced.length; i++) {
              if (bA_Placed [i]) {
                int_wordsPlacedTemp ++;
              }
              else {
                sb_UnplacedWords.append ( String.valueOf (strA_ToBePlaced [i]) + " ");
              }
            }

            // int_wordsPlaced is reset at the start of each run, so the grid is copied only if it
            // beats the best count so far in this run.
            if (int_wordsPlacedTemp > int_wordsPlaced) {
              int_wordsPlaced = int_wordsPlacedTemp;

              for (int rowNumTemp = 0; rowNumTemp < gridMax; rowNumTemp++) {
                for (int colNumTemp = 0; colNumTemp < gridMax; colNumTemp++) {
                  strAA_BestGrid [rowNumTemp][colNumTemp] = strAA_GridData [rowNumTemp][colNumTemp];
                }
              }

              // debugOutput prints strAA_GridData, which equals the copy just made.
              debugOutput ( "best grid so far " + int_wordsPlaced + "/" + strA_ToBePlaced.length +
                System.getProperty ("line.separator") + "unplaced words: " + sb_UnplacedWords.toString ()
              );
            }

            // Otherwise strAA_BestGrid keeps the best partial layout across all tries.
            if (b_AllWordsPlaced) {
              debugOutput ("Done " + int_wordsPlaced + " ");
              return;
            }
          }
        }
      }


    }
  }

    /**
     * Adds the non-seed words in length-1 rounds. Each round places the first unplaced word, by
     * lowest index and so longest first, that fits anywhere. It returns false when a round places
     * nothing, leaving earlier words on the grid, and true when every round placed one. With a
     * single word, no rounds run and the result is true.
     */
    boolean restOfWordsPlaced () {

      boolean b_out = false;
      boolean b_anotherWordPlaced = false;
      int int_TryWordIndex = 0;



      for (int i = 1; i < strA_ToBePlaced.length; i++) {

        b_anotherWordPlaced = false;


        for (int j = 0; j < strA_ToBePlaced.length; j ++) {

          // Successive j can return the same index, so one word may be tried more than once in a
          // round; a failed tryOneWord writes nothing, so a retry sees the same grid.
          int_TryWordIndex = nextAvailableWord (j);
          // -1 means no unplaced word at or after j, so nothing further can be tried this round.
          if (int_TryWordIndex < 0) {
            break;
          }

          if ( tryOneWord (strA_ToBePlaced [int_TryWordIndex]) ) {
            bA_Placed [int_TryWordIndex] = true;
            b_anotherWordPlaced = true;
            break;
          }

        }
        // A later round would face the same grid and the same candidates, so stopping here loses
        // nothing.
        if ( !b_anotherWordPlaced ) {
          return false;
        }
      }
      return true;
    }


    /**
     * Returns the lowest index at or above startAt whose word is unplaced, or -1; the ternary is 1
     * exactly when bA_Placed[i] is false.
     */
    int nextAvailableWord (int startAt) {
      for (int i = startAt; i < strA_ToBePlaced.length; i ++) {
        if (  ( !bA_Placed [i] ? 1 : 0 ) == 1    ) {
          return i;
        }
      }
      return -1;
    }


    /**
     * Scans cells row by row, left to right, trying down before across at each cell, and writes
     * the word at the first fit. Only the grid changes; the caller sets bA_Placed.
     */
    boolean tryOneWord (String testWord) {

      for ( int rowNumForWord = 0; rowNumForWord < gridMax; rowNumForWord ++ ) {
        for ( int colNumForWord = 0; colNumForWord < gridMax; colNumForWord ++ ) {

          if (  wordFitsHere (testWord, rowNumForWord, colNumForWord, false) ) {
            for (int i = 0; i < testWord.length (); i ++) {
              strAA_GridData [rowNumForWord + i][colNumForWord] = testWord.substring (i,i+1);
            }
            return true;
          }

          if (  wordFitsHere (testWord, rowNumForWord, colNumForWord, true) ) {
            for (int i = 0; i < testWord.length (); i ++) {
              strAA_GridData [rowNumForWord][colNumForWord + i] = testWord.substring (i,i+1);
            }
            return true;
          }

        }
      }
      return false;
    }

    /**
     * The word must stay off the last row or column and conflict with no letter, and at least one
     * letter must match one already placed. New letters need empty side cells, and the cells
     * before and after the word must be empty. Example: "abc" across from (2,3), with only b at
     * (2,4), needs (1,3), (3,3), (1,5), (3,5), (2,2) and (2,6) empty.
     */
    boolean wordFitsHere (String testWord, int rowNumForWord, int colNumForWord, boolean isAcross) {


      boolean b_foundGoodOverlap = false;
      boolean [] b_goodOverlapLocations = new boolean [testWord.length ()];

      if (isAcross) {
        // With >=, a 4-letter across word starts at column 5 at most in a 10-wide grid, so the
        // cell after its last letter is always inside the grid.
        if ( colNumForWord + testWord.length () >= gridMax ) {
          return false;
        }

        for (int i = 0; i < testWord.length (); i++) {
          b_goodOverlapLocations [i] = false;
        }


        for (int letterInWordIndex = 0; letterInWordIndex < testWord.length (); letterInWordIndex ++) {

          // testing for overlap
          int overlapStatus = getOverlapStatus (
            testWord.substring (letterInWordIndex, letterInWordIndex + 1),
            rowNumForWord,
            colNumForWord + letterInWordIndex
          );

          if ( overlapStatus == -1 ) {
            return false;
          }
          if ( overlapStatus == 1 ) {
            b_foundGoodOverlap = true;
            b_goodOverlapLocations [letterInWordIndex] = true;
          }
        }


        if (b_foundGoodOverlap) {
          for (int i = 0; i < testWord.length (); i++) {

            // Overlapping letters skip the side check because they belong to the word being
            // crossed, whose own letters sit beside them.
            if (b_goodOverlapLocations [i]) {
            }
            else {
              if (rowNumForWord > 0) {
                if ( ! (strAA_GridData [rowNumForWord - 1][colNumForWord + i]).equals (str_PlaceholderInTempArray) ) {
                    return false;
                }
              }

              if (rowNumForWord + 1 < gridMax) {
                if ( ! (strAA_GridData [rowNumForWord + 1][colNumForWord + i]).equals (str_PlaceholderInTempArray)  ) {
                    return false;
                }
              }
            }
            // The end-cell checks sit inside the letter loop, so they repeat for each letter with
            // the same outcome.
            if (colNumForWord > 0) {
              if ( ! strAA_GridData [rowNumForWord][colNumForWord - 1].equals (str_PlaceholderInTempArray) ) {
                  return false;
              }
            }
            if (colNumForWord + testWord.length () < gridMax) {
              if ( ! strAA_GridData [rowNumForWord][colNumForWord + testWord.length ()].equals (str_PlaceholderInTempArray)  ) {
                  return false;
              }
            }
          }
        }
        else {
          // Without an overlap the word would not touch the grid, so the position is rejected.
          return false;
        }


      }
      else // isAcross is false
      {
        // Mirrors the across branch with rows and columns swapped: the side cells are left and
        // right, the end cells above and below.
        if ( rowNumForWord + testWord.length () >= gridMax ) {
          return false;
        }


        for (int i = 0; i < testWord.length (); i++) {
          b_goodOverlapLocations [i] = false;
        }

        for (int letterInWordIndex = 0; letterInWordIndex < testWord.length (); letterInWordIndex ++) {

          // testing for overlap
          int overlapStatus = getOverlapStatus (
            testWord.substring (letterInWordIndex, letterInWordIndex + 1),
            rowNumForWord + letterInWordIndex,
            colNumForWord
          );

          if ( overlapStatus == -1 ) {
            return false;
          }
          if ( overlapStatus == 1 ) {
            b_foundGoodOverlap = true;
            b_goodOverlapLocations [letterInWordIndex] = true;
          }
        }


        if (b_foundGoodOverlap) {

          for (int i = 0; i < testWord.length (); i++) {

            if (b_goodOverlapLocations [i]) {
            }
            else {
              if ( colNumForWord + 1 < gridMax) {
                if ( ! (strAA_GridData [rowNumForWord + i][colNumForWord + 1]).equals (str_PlaceholderInTempArray) ) {
                    return false;
                }
              }

              if (colNumForWord > 0) {
                if ( ! (strAA_GridData [rowNumForWord + i][colNumForWord - 1]).equals (str_PlaceholderInTempArray)  ) {
                    return false;
                }
              }
            }
            if (rowNumForWord > 0) {
              if ( ! strAA_GridData [rowNumForWord - 1][colNumForWord].equals (str_PlaceholderInTempArray) ) {
                  return false;
              }
            }
            if (rowNumForWord + testWord.length () < gridMax) {
              if ( ! strAA_GridData [rowNumForWord + testWord.length ()][colNumForWord].equals (str_PlaceholderInTempArray)  ) {
                  return false;
              }
            }
          }
        }
        else {
          return false;
        }

      }


      return true;
    }

    // 0 = empty cell, 1 = same letter already there, -1 = conflicting letter
    int getOverlapStatus (String LetterIn, int rowNumForChar, int colNumForChar) {
      // The empty test comes first, so a placeholder cell counts as empty whatever LetterIn is.
      if ( strAA_GridData [rowNumForChar][colNumForChar].equals (str_PlaceholderInTempArray) ) {
        return 0;
      }
      if ( strAA_GridData [rowNumForChar][colNumForChar].equals (LetterIn) ) {
        return 1;
      }
      return -1;
    }


    /**
     * Prints the title and then the working grid to standard output, one row per line, cells
     * separated by spaces, between dashed lines.
     */
    void debugOutput (String str_Title) {

      System.out.println ("--------------------");
      System.out.println (str_Title);
      System.out.println ("");

      for (int rowNum = 0; rowNum < gridMax; rowNum++) {
        for (int colNum = 0; colNum < gridMax; colNum++) {
          System.out.print (String.valueOf (strAA_GridData [rowNum][colNum]) + " ");
        }
        System.out.println ("");
      }

      System.out.println ("");
      System.out.println ("--------------------");
    }
}
