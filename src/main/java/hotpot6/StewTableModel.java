package hotpot6;

import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

/**
 * Table model for the number, word and clue table.
 */
 
class StewTableModel extends AbstractTableModel {

    /**
     * The array index is the column index: 0 number, 1 word, 2 clue.
     */
    public final StewColumns[] stwCols = {
        new StewColumns("Number ",50,SwingConstants.CENTER),  // 0
        new StewColumns("Word",100,SwingConstants.LEFT),  // 1
        new StewColumns("Clue",200,SwingConstants.LEFT)   // 2
        };
 
    /**
     * Fixed sample rows; the row count cannot change through this model.
     */
    String[][] rowData = {
        { "1", "Word1", "Clue1" },
        { "2", "Word2", "Clue2" },
        { "3", "Word3", "Clue3" },
        };

    public static final int COL_CLU = 2;
    
    public StewTableModel() {}
    
    public int getColumnCount() { return stwCols.length; }
    
    public String getColumnName(int column) { return stwCols[column].mdlTitle; }
    
    public int getRowCount() { return rowData.length; }
    
    /** Returns the value in a particular cell of the table. */
    public Object getValueAt(int aRow, int aCol) {
        // A row out of range gives "" instead of an exception. The column index is not checked.
        if(aRow >= 0 && aRow < getRowCount()) { return rowData[aRow][aCol]; }
        return "";
        }
    
    /** Lets you know which cells you may type in. */
    public boolean isCellEditable(int aRow, int aCol) {
        // Only the clue column can be edited; the number and word columns are read-only.
        if(aCol == COL_CLU) { return true; }
        else { return false; }
        }
    
    /** Stores the user's edit obj in the cell. */
    public void setValueAt(Object obj, int aRow, int aCol) {
        if(aRow >= 0 && aRow < getRowCount()) {
            // Always stored as a String, and listeners are notified only for a row in range.
            rowData[aRow][aCol] = obj.toString();
            fireTableCellUpdated(aRow,aCol);
            }
        }

    } // end of StewTableModel
