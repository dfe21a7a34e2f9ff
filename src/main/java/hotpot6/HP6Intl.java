package hotpot6;

//Common access to the font, localizable text and tooltip
//of the HotPot Swing components.

interface HP6Intl {

    void setFont();

    /**
     * These flags say whether the getters carry text. Some implementations return text regardless,
     * and getters may return null.
     */
    public boolean hasValue();
    public void setHasValue(boolean b);
    public boolean hasToolTip();
    public void setHasToolTip(boolean b);


    public boolean isHP6Intl();
    public void setIsHP6Intl(boolean b);
    public String getHP6Value();
    public String getHP6ToolTip();
    public void setHP6Value(String str_In);
    public void setHP6ToolTip(String str_In);


}
