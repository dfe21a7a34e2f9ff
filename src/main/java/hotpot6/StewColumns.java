package hotpot6;

/**
 * Title, width and alignment of one table column.
 */
 
class StewColumns {

    public String mdlTitle;
    public int mdlWidth;
    /**
     * Holds a SwingConstants alignment value, for example SwingConstants.CENTER.
     */
    public int mdlAlignment;

    public StewColumns(String title, int width, int alignment) {
        mdlTitle = title;
        mdlWidth = width;
        mdlAlignment = alignment;
        }
    
    } // end of StewColumns
