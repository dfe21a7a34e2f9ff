/*
 * Adapts a Vector of MasherListItem rows and a Vector of column names to a Swing table. The row
 * count is the item count, and the column count and headers come from the names Vector. Columns 0
 * to 3 map to source file name, output file name, next file name and output type. The two-argument
 * constructor keeps both Vectors as passed and does not copy them.
 */
package hotpot6;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

class MasherTableModel extends AbstractTableModel {
  private Vector v_ColNamesInModel = new Vector();
  private Vector v_FileListInModel = new Vector();
  
  /**
   * Scratch reference shared by getValueAt and setValueAt; it only holds the item most recently
   * accessed.
   */
  MasherListItem listItem_Temp;  // listitem to hold value at row

  MasherTableModel() {}

  MasherTableModel(Vector v_FileListIn, Vector v_ColNamesIn) {
    super();
    v_ColNamesInModel = v_ColNamesIn;
    v_FileListInModel = v_FileListIn;
  }

  public int getRowCount() {
    return v_FileListInModel.size();
  }
  
  public int getColumnCount() {
    return v_ColNamesInModel.size();
  }

  public String getColumnName(int column) {
    return (String)v_ColNamesInModel.get(column);
  }
  
  public Object getValueAt(int row, int column) {
    // Any column outside 0 to 3 returns this empty string.
    String str_Out = "";
    listItem_Temp = (MasherListItem)v_FileListInModel.get(row);
    if (column == 0) {
      str_Out = listItem_Temp.getSourceFileName();
    } else if (column == 1) {
        str_Out = listItem_Temp.getOutputFileName();
    } else if (column == 2) {
       str_Out = listItem_Temp.getNextFileName();
    } else if (column == 3) {
       str_Out = listItem_Temp.getOutputType();
    };
    return str_Out;
  }

  public void setValueAt(Object value, int row, int column) {
    listItem_Temp = (MasherListItem)v_FileListInModel.get(row);
    if (column == 0) {
      listItem_Temp.setSourceFileName((String)value);
    } else if (column == 1) {
        listItem_Temp.setOutputFileName((String)value);
    } else if (column == 2) {
        listItem_Temp.setNextFileName((String)value);
    } else if (column == 3) {
        listItem_Temp.setOutputType((String)value);
    };    
    // Listeners are notified even when the column matched no setter.
    fireTableCellUpdated(row, column);
    return ;
  }

  public boolean isCellEditable(int row, int col) {
    // Every cell is read-only, so JTable editing never calls setValueAt; changes arrive only
    // through direct calls.
    return false;
  }
}
