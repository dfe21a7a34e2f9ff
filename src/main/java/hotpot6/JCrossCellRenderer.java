package hotpot6;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer for the crossword's clue column: shows the clue, with the whole clue as its tooltip,
 * since a long clue does not fit in the cell.
 */
class JCrossCellRenderer extends DefaultTableCellRenderer {

    public JCrossCellRenderer() {
        super();
    }

    protected void setValue(Object value) {
        // A null value shows as an empty cell, not the text "null".
        String str_Clue = (value == null) ? "" : value.toString();
        setText(str_Clue);
        // A null tooltip means an empty clue pops up no empty tooltip box.
        setToolTipText(str_Clue.length() > 0 ? str_Clue : null);
    }
}
