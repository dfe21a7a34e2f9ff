/*
 * Combo box with the shared font that takes part in HP6Intl only through its tooltip; its items
 * are never read or written as a value.
 */
package hotpot6;

import java.util.Vector;

import javax.swing.JComboBox;

class HP6ComboBox extends JComboBox implements HP6Intl {

    private boolean b_isHP6Intl=true;
    private boolean b_hasValue=false;
    private boolean b_hasToolTip=true;

    /**
     * The vector becomes the item list, and the font is set after super so it applies to the built
     * box.
     */
    HP6ComboBox(Vector v_In) {
        super(v_In);
        setFont();
    }
    HP6ComboBox() {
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
     * Ignores its argument, so the items are left unchanged.
     */
    public void setHP6Value(String str_In) {
    }
    public void setHP6ToolTip(String str_In) {
        setToolTipText(str_In);
    }
    public String getHP6Value() {
        String str_Out=null;
        return str_Out;
    }
    /**
     * Null when the tooltip flag is off, otherwise the tooltip text, or "" if none is set.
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
