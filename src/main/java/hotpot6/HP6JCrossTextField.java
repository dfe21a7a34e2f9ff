/*
 * Fixed-size square text field with centred text whose value and tooltip are never reported
 * through HP6Intl.
 */
package hotpot6;

import java.awt.Dimension;

import javax.swing.JTextField;

class HP6JCrossTextField extends HP6TextField implements HP6Intl {

    private boolean b_isHP6Intl=true;
    private boolean b_hasValue=false;
    private boolean b_hasToolTip=false;

    /**
     * Always null, whatever the value flag holds.
     */
    public String getHP6Value() {
        String str_Out=null;
        return str_Out;
    }
    public String getHP6ToolTip() {
        String str_Out=null;
        return str_Out;
    }

    /**
     * Row and column start at 0; nothing in this class changes them.
     */
    int rowIndex=0;
    int colIndex=0;

    HP6JCrossTextField() {
        super();
        // Setting the maximum, minimum and preferred size to 24 by 24 pins the field to that
        // square under layouts that honour these sizes.
        this.setMaximumSize(new Dimension(24,24));
        this.setMinimumSize(new Dimension(24,24));
        this.setPreferredSize(new Dimension(24,24));
        this.setHorizontalAlignment(JTextField.CENTER);
        setHasToolTip(false);
        setHasValue(false);
    }
}
