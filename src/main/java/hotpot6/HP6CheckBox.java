/*
 * Check box that applies the shared interface font when created and exposes its label and tooltip
 * through HP6Intl, each gated by a per-instance flag.
 */
package hotpot6;

import javax.swing.JCheckBox;

class HP6CheckBox extends JCheckBox implements HP6Intl {

    /**
     * All three flags start true, so the label and the tooltip are both reported by default.
     */
    private boolean b_isHP6Intl=true;
    private boolean b_hasValue=true;
    private boolean b_hasToolTip=true;

    HP6CheckBox() {
        setFont();
    }

    public void setFont()   {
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

    public void setHP6Value(String str_In)
        {setText(str_In);}
    public void setHP6ToolTip(String str_In)
        {setToolTipText(str_In);}

    /**
     * Returns null when the value flag is off; otherwise the label text, with a null text turned
     * into "" because instanceof is false for null.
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
     * Follows the same pattern as getHP6Value, gated by the tooltip flag, so an unset tooltip
     * comes back as "".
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
