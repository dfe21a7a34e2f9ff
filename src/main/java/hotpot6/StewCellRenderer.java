package hotpot6;

import javax.swing.table.DefaultTableCellRenderer;

/**
* The cell renderer for the clue column: shows the clue, with the whole clue as its tooltip.
*/

class StewCellRenderer extends DefaultTableCellRenderer {

    public StewCellRenderer() {
        super();
        }

    /**
     * Called for each cell value; text and tooltip are set together so they always match.
     */
    protected void setValue(Object value) {
        String str_Clue = (value == null) ? "" : value.toString();
        setText(str_Clue);
        // An empty clue sets the tooltip to null, which shows no tooltip rather than an empty one.
        setToolTipText(str_Clue.length() > 0 ? str_Clue : null);
        }

    } // end of StewCellRenderer
