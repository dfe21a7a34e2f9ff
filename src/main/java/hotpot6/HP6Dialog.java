/*
 * Dialog window that reports its title as its HP6Intl value but takes no value or tooltip through
 * the interface. Neither constructor applies the shared font.
 */
package hotpot6;

import java.awt.Frame;

import javax.swing.JDialog;

class HP6Dialog extends JDialog implements HP6Intl {

    private boolean b_isHP6Intl=true;
    /**
     * The value flag starts false, although getHP6Value returns the title regardless of it.
     */
    private boolean b_hasValue=false;
    private boolean b_hasToolTip=false;

    HP6Dialog() {
        super();
    }
    /**
     * Passes the owner frame, title and modality straight to JDialog.
     */
    public HP6Dialog(Frame frame,String title,
                            boolean modal) {
        super(frame,title,modal);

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
     * No-op; the title can only be changed through setTitle.
     */
    public void setHP6Value(String str_In) {
    }
    public void setHP6ToolTip(String str_In) {
    }
    public String getHP6Value() {
        String str_Out=getTitle();
        return str_Out;
    }
    /**
     * Always null, so the dialog reports no tooltip.
     */
    public String getHP6ToolTip() {
        String str_Out=null;
        return str_Out;
    }
}
