package hotpot6;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/** The table model used to view and edit the definitions of a crossword = the
 * Clues in a JCrossExerciseItem, for one direction (Across or Down).
*/

class JCrossTableModel  extends AbstractTableModel {

    Vector v_ColNames;
    /**
     * The clue Vector is kept, not copied. setValueAt changes the clue items inside it.
     */
    Vector v_CluesOneDirection;

    JCrossClueItem clueItem_Temp;

	// constants
	public static final int COL_CLUE=2;

    /**
     * Leaves both Vectors null; they must be set before any row or column count is asked for.
     */
    JCrossTableModel() {
    }

    JCrossTableModel(Vector v_ColNamesIn, Vector v_CluesIn, boolean b_isAcross) {
        v_ColNames=v_ColNamesIn;
        v_CluesOneDirection=v_CluesIn;
    }//JCrossTableModel(v_ColNames,v_Clues)

    public int getRowCount() {
        return v_CluesOneDirection.size();
    }

    public int getColumnCount() {
        return v_ColNames.size();
    }

    public String getColumnName(int column) {
        return ((JCrossColumn)v_ColNames.get(column)).str_ColCaption;
    }

    public Object getValueAt(int row, int column) {
        clueItem_Temp = (JCrossClueItem)v_CluesOneDirection.get(row);

        if (column==0) {
			return clueItem_Temp.getClueNumAsString();						// 0 = clue number
        } else if (column==1) {
			return clueItem_Temp.getWord();									// 1 = clue word
        } else if (column==2) {
			return clueItem_Temp.getDefn();									// 2 = clue definition
        } else return "";
    }//getValueAt

	JCrossClueItem getClueItemAt(int row) {
		return (JCrossClueItem)v_CluesOneDirection.get(row);
	}//getClueItemAt

    public void setValueAt(Object value, int row, int column) {
        clueItem_Temp = (JCrossClueItem)v_CluesOneDirection.get(row);

        if (column==0) {
			// The value must parse as an int. Column 0 is never editable through the table, so
			// this is reached only by a direct call.
			clueItem_Temp.setClueNum(Integer.parseInt((String)value));		// 0 = clue number
        } else if (column==1) {
			clueItem_Temp.setWord((String)value);							// 1 = clue word
        } else if (column==2) {
			clueItem_Temp.setDefn((String)value);							// 2 = clue definition
        }
        fireTableCellUpdated(row,column);
    }//setValueAt

    /**
     * Only column 2, the clue definition (COL_CLUE), can be edited.
     */
    public boolean isCellEditable(int row, int col) {
	    if (col==2) {
			return true;
        } else {
			return false;
        }//if
    }//isCellEditable

}//JCrossTableModel
