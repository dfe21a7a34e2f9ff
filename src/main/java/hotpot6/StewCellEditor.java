/*
 * Edits JTable cells in a borderless text field that takes the table's colors and font and returns
 * its text as the value. Mouse edits start only after a double click. The table's requests to stop
 * editing are refused, and editing ends only when the field loses focus, when update calls the
 * inherited stopCellEditing, which notifies the listeners.
 */
package hotpot6;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
* The cell editor.
*/
 
class StewCellEditor extends AbstractCellEditor implements TableCellEditor {
 
    private JTextField txtToEdt;
    private int CLICK_COUNT_TO_EDIT = 2;
    
    public StewCellEditor() {
        txtToEdt = new JTextField();
        txtToEdt.setBorder(null);
        txtToEdt.addFocusListener(new FocusListener() {
            public void focusLost(FocusEvent fe) {
                update();
                }
            public void focusGained(FocusEvent e) {}    
            });
        }
    
    public Component getTableCellEditorComponent(JTable table, Object value,
        boolean isSelected, int nRow, int nCol) {
        txtToEdt.setBackground(table.getBackground());
        txtToEdt.setForeground(table.getForeground());
        txtToEdt.setFont(table.getFont());
        txtToEdt.setText(value == null ? "" : value.toString());
        return txtToEdt;
        }
    
    public Object getCellEditorValue() {
        return txtToEdt.getText();
        }
    
    /**
     * Any non-mouse event, such as a key press, starts editing at once; a single mouse click only
     * selects the cell.
     */
    public boolean isCellEditable(EventObject anEvent) {
        if (anEvent instanceof MouseEvent) {
            int click = ((MouseEvent) anEvent).getClickCount();
            return click >= CLICK_COUNT_TO_EDIT;
            }
        return true;
        }
        
    // Editing is only stopped when the text field loses focus.
    public boolean stopCellEditing() { return false; }
    
    /** Stops editing at the cell editor level. */
    final void update() { super.stopCellEditing(); }

}
