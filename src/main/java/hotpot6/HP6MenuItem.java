/*
 * Menu item that exposes its text and tooltip through HP6Intl; it has no constructor, so it gets
 * the shared font only when setFont() is called.
 */
package hotpot6;

import javax.swing.JMenuItem;

class HP6MenuItem extends JMenuItem implements HP6Intl {

    /**
     * All three flags start true.
     */
    private boolean b_isHP6Intl=true;
    private boolean b_hasValue=true;
    private boolean b_hasToolTip=true;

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
    public void setHP6ToolTip(String str_In) {
        setToolTipText(str_In);
    }

    /**
     * Returns the text without checking b_hasValue and without turning null into "".
     */
    public String getHP6Value() {
        String str_Out=getText();
        return str_Out;
    }
    /**
     * Returns the tooltip as is, so an unset one comes back null.
     */
    public String getHP6ToolTip() {
        String str_Out=getToolTipText();
        return str_Out;
    }

}
