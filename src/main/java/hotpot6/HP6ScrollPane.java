/*
 * Scroll pane that implements HP6Intl with every flag off and every accessor empty, so it carries
 * no font, value or tooltip through the interface.
 */
package hotpot6;

import java.awt.Dimension;

import javax.swing.JScrollPane;

class HP6ScrollPane extends JScrollPane implements HP6Intl {

    private boolean b_isHP6Intl=false;
    private boolean b_hasValue=false;
    private boolean b_hasToolTip=false;

    HP6ScrollPane() {
        super();
        // Keeps the pane at least 30 by 30 pixels under layouts that respect minimum sizes.
        setMinimumSize(new Dimension(30,30));
    }

    /**
     * Empty, so the shared interface font is never applied to the pane.
     */
    public void setFont() {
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

    }
    public void setHP6ToolTip(String str_In) {
    }
    /**
     * Always null, as is getHP6ToolTip below.
     */
    public String getHP6Value() {
        String str_Out=null;
        return str_Out;
    }
    public String getHP6ToolTip() {
        String str_Out=null;
        return str_Out;
    }
}
