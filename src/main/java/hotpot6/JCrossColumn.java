/*
 * Holds a table column's caption, width and alignment in public fields set once by the
 * constructor.
 */
package hotpot6;

class JCrossColumn {
    public String str_ColCaption;
    public int int_colWidth;
    public int int_colAlignment;

    public JCrossColumn(String title, int width, int alignment) {
        str_ColCaption = title;
        int_colWidth = width;
        int_colAlignment = alignment;
    }

}
