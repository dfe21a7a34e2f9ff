/*
 * Text area with the shared font, no border, a side margin and word wrapping, which joins HP6Intl
 * only through its tooltip.
 */
package hotpot6;

import java.awt.Insets;

import javax.swing.JTextArea;

class HP6TextArea extends JTextArea implements HP6Intl {

    private boolean b_isHP6Intl=true;
    private boolean b_hasValue=false;
    private boolean b_hasToolTip=true;

    HP6TextArea() {
        super();
        // init runs before setFont. insets_Default is already assigned here, because field
        // initializers run before the rest of the constructor body.
        init(false);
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
     * No-op; the text is not set through this interface.
     */
    public void setHP6Value(String str_In) {
    }
    public void setHP6ToolTip(String str_In) {
        setToolTipText(str_In);
    }
    /**
     * Always null, so the area's text is never reported as a value.
     */
    public String getHP6Value() {
        String str_Out=null;
        return str_Out;
    }
    public String getHP6ToolTip() {
        String str_Out=null;
        if(b_hasToolTip) {
            str_Out=getToolTipText();
            if(!(str_Out instanceof String))
                {str_Out="";}
        }
        return str_Out;
    }


    /**
     * Insets of 0 at top and bottom and 5 pixels at left and right, used as the text margin.
     */
    Insets insets_Default=new Insets(0,5,0,5);

    //Sets no border, the default margin and word wrapping;
    //doSizes is not used.
    void init(boolean doSizes) {
        // Removes the look-and-feel border around the text.
        setBorder(null);
        setMargin(insets_Default);
        // Lines wrap at the area's width, and with the word wrap style they break between words
        // rather than mid-word.
        setLineWrap(true);
        setWrapStyleWord(true);

    }


}
