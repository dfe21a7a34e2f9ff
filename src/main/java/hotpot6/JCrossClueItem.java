/*
 * Holds one crossword clue: the answer word, its definition, its direction, its clue number and
 * the grid row and column where it starts, with plain getters and setters.
 */
package hotpot6;

class JCrossClueItem {
  String str_Word;
  String str_Defn;
  boolean b_isAcross;
  int int_clueNum;
  int int_gridRow, int_gridCol;
  /**
   * Starts false, and no method here changes it.
   */
  boolean b_hasBeenMatched = false;

  public JCrossClueItem() {
       // The default clue is an Across entry with empty word and definition, and -1 for clue
       // number, row and column.
       this("", "", true, -1, -1, -1);
  }

  public JCrossClueItem(String str_WordIn, String str_DefnIn, boolean b_isAcrossIn, int int_clueNumIn, int int_gridRowIn, int int_gridColIn) {
      str_Word = str_WordIn;
      str_Defn = str_DefnIn;
      b_isAcross = b_isAcrossIn;
      int_clueNum = int_clueNumIn;
      int_gridRow = int_gridRowIn;
      int_gridCol = int_gridColIn;
  }

  void setWord(String str_WordIn) { str_Word = str_WordIn; }
  String getWord() { return str_Word; }
  void setDefn(String str_WordIn) { str_Defn = str_WordIn; }
  String getDefn() { return str_Defn; }
  void setIsAcross(boolean b_isAcrossIn) { b_isAcross = b_isAcrossIn; }
  boolean getIsAcross() { return b_isAcross; }
  void setClueNum(int int_clueNumIn) { int_clueNum = int_clueNumIn; }
  int getClueNum() { return int_clueNum; }
  /**
   * For example, clue number 12 gives the string 12, and the default -1 gives the string -1.
   */
  String getClueNumAsString() { return Integer.toString(int_clueNum); }
  void setGridRow(int int_gridRowIn) { int_gridRow = int_gridRowIn; }
  int getGridRow() { return int_gridRow; }
  void setGridCol(int int_gridColIn) { int_gridCol = int_gridColIn; }
  int getGridCol() { return int_gridCol; }
}
