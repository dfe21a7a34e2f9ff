/*
 * Provides a JTable cell editor backed by one reused, borderless JTextField. Each time editing
 * starts, the field takes the table's colours and font and the cell's text, and the typed text is
 * returned as the cell value. Losing focus commits the edit through update, and any event is
 * accepted as a start to editing.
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

class JCrossCellEditor extends AbstractCellEditor implements TableCellEditor {
    private JTextField tf_CellEditor;
    private int CLICK_COUNT_TO_EDIT = 2;

    public JCrossCellEditor() {
        super();
        tf_CellEditor = new JTextField();
        tf_CellEditor.setBorder(null);
        tf_CellEditor.setRequestFocusEnabled(true);
        // Committing on focus loss means clicking elsewhere keeps what was typed instead of
        // leaving the cell in edit mode.
        tf_CellEditor.addFocusListener(new FocusListener() {
            //if focus lost, call stopCellEditing to accept any input
            public void focusLost(FocusEvent fe) {
                update();
            }
            public void focusGained(FocusEvent e) {
            }
        });
    }

    // Returns the text field, styled like the table, holding the cell's current value.
    public Component getTableCellEditorComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 int nRow, int nCol) {

        tf_CellEditor.setBackground(table.getBackground());
        tf_CellEditor.setForeground(table.getForeground());
        tf_CellEditor.setFont(table.getFont());
        // A null cell value shows as an empty field rather than the text null.
        tf_CellEditor.setText(value == null? "": value.toString());
        return tf_CellEditor;
    }

    public Object getCellEditorValue() {
        return tf_CellEditor.getText();
    }

    /**
     * Both branches return true, so any event, mouse or otherwise, including a single click,
     * starts editing.
     */
    public boolean isCellEditable(EventObject anEvent) {
        if (anEvent instanceof MouseEvent) {
            return true;
        }
        return true;
    }

    public boolean stopCellEditing() {
        return super.stopCellEditing();
    }

    public void cancelCellEditing() {
        super.cancelCellEditing();
    }

    // If the return value is true, the editing cell will be selected
    public boolean shouldSelectCell(EventObject anEvent) {
        return super.shouldSelectCell(anEvent);
    }

    //call stopCellEditing to accept whatever keyed in
    final void update() {
        super.stopCellEditing();
    }

}
