/*
 * Check-box menu item that exposes its text and tooltip through HP6Intl; it has no constructor of
 * its own, so the shared font is applied only when setFont() is called.
 */
package hotpot6;

import javax.swing.JCheckBoxMenuItem;

class HP6CheckBoxMenuItem extends
                        JCheckBoxMenuItem implements HP6Intl {

    /**
     * Defaults: not localized, no value, tooltip on.
     */
    private boolean b_isHP6Intl=false;
    private boolean b_hasValue=false;
    private boolean b_hasToolTip=true;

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

    public void setHP6Value(String str_In) {
        setText(str_In);
    }
    public void setHP6ToolTip(String str_In) {
        setToolTipText(str_In);
    }

    /**
     * Returns the text whatever b_hasValue says, and may return null.
     */
    public String getHP6Value() {
        String str_Out=getText();
        return str_Out;
    }
    /**
     * Like getHP6Value, ignores its flag and passes a null tooltip through.
     */
    public String getHP6ToolTip() {
        String str_Out=getToolTipText();
        return str_Out;
    }
}
