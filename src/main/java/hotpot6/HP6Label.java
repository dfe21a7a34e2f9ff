/*
 * Label with the shared font and a small padding border whose text is its HP6Intl value; tooltips
 * are not set through the interface and by default are not reported.
 */
package hotpot6;

import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

class HP6Label extends JLabel implements HP6Intl {

    //isHP6Intl describes localized interface text.
    private boolean b_isHP6Intl=true;
    /**
     * Value on and tooltip off by default.
     */
    private boolean b_hasValue=true;
    private boolean b_hasToolTip=false;

    HP6Label() {
        super();
        setFont();
        // The EmptyBorder adds blank space of 3 pixels at the top, 0 at the left, 1 at the bottom
        // and 2 at the right.
        setBorder(new EmptyBorder(3,0,1,2));
    }

    public void setFont() {
    	setFont(JxxUI.font_InterfaceStatic);
    }
    public boolean isHP6Intl() {
        return b_isHP6Intl;
    }
    public void setIsHP6Intl(boolean b) {
        b_isHP6Intl=b;
    }
    public boolean hasValue() {
        return b_hasValue;
    }
    public void setHasValue(boolean b) {
        b_hasValue=b;
    }
    public boolean hasToolTip() {
        return b_hasToolTip;
    }
    public void setHasToolTip(boolean b) {
        b_hasToolTip=b;
    }
    public void setHP6Value(String str_In) {
        setText(str_In);
    }
    /**
     * Ignores its argument, so a tooltip can only be set through setToolTipText.
     */
    public void setHP6ToolTip(String str_In) {
    }
    /**
     * Null when the value flag is off, else the text, or "" if it is null.
     */
    public String getHP6Value() {
        String str_Out=null;
        if(b_hasValue) {
            str_Out=getText();
            if(!(str_Out instanceof String))
            {str_Out="";}
        }
        return str_Out;
    }
    /**
     * Returns null unless the tooltip flag is turned on, then the tooltip text, or "".
     */
    public String getHP6ToolTip() {
        String str_Out=null;
        if(b_hasToolTip) {
            str_Out=getToolTipText();
            if(!(str_Out instanceof String))
            {str_Out="";}
        }
        return str_Out;
    }
}
