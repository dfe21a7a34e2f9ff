/*
 * List with the shared font that joins HP6Intl only for its tooltip; its items are not set or read
 * as a value.
 */
package hotpot6;

import javax.swing.JList;

class HP6List extends JList implements HP6Intl {

    private boolean b_isHP6Intl=true;
    /**
     * Value off and tooltip on by default.
     */
    private boolean b_hasValue=false;
    private boolean b_hasToolTip=true;

    HP6List() {
        super();
        setFont();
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
    /**
     * No-op: list contents are not changed through this interface.
     */
    public void setHP6Value(String str_In) {
    }
    public void setHP6ToolTip(String str_In) {
        setToolTipText(str_In);
    }
    /**
     * Always null, regardless of the value flag.
     */
    public String getHP6Value() {
        String str_Out=null;
        return str_Out;
    }
    /**
     * Null when the tooltip flag is off, else the tooltip text, or "" when none is set.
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
