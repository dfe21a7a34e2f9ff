/*
 * Swing button that exposes its text and tooltip through the HP6Intl value and tooltip accessors,
 * with flags that turn each off. Both constructors apply the shared static interface font; the
 * sized constructor also makes the button a fixed square and turns its value off.
 */
package hotpot6;

import java.awt.Dimension;

import javax.swing.JButton;

class HP6Button extends JButton implements HP6Intl{
	private boolean b_isHP6Intl = true;
	private boolean b_hasValue	= true;					// whether to check/set value, tooltip etc.
	private boolean b_hasToolTip = true;
	
	HP6Button(){
		this.setFont();
	}

	HP6Button(int int_BtnSize){
		this.init(int_BtnSize);
		this.setFont();
	}
	
	public void setFont(){
		this.setFont(JxxUI.font_InterfaceStatic);
		}

	public boolean isHP6Intl() {
		return b_isHP6Intl;
	}
	public void setIsHP6Intl(boolean b) {
		b_isHP6Intl = b;
	}
	public boolean hasValue() {
		return b_hasValue;
	}
	public void setHasValue(boolean b) {
		b_hasValue = b;
	}
	public boolean hasToolTip() {
		return b_hasToolTip;
	}
	public void setHasToolTip(boolean b) {
		b_hasToolTip = b;
	}
	/**
	 * Returns null when the value flag is off; otherwise returns the button text, with a null text
	 * turned into "".
	 */
	public String getHP6Value() {
		String str_Out = null;
		if ( this.b_hasValue ){
			str_Out = this.getText();
			if ( !( str_Out instanceof String) ) {
				str_Out = "";
			}
		}
		return str_Out;
	}

	/**
	 * Same rule as getHP6Value: null when the tooltip flag is off, otherwise the tooltip or "".
	 */
	public String getHP6ToolTip() {
		String str_Out = null;
		if ( this.b_hasToolTip ){
			str_Out = this.getToolTipText();
			if ( !( str_Out instanceof String) ) {
				str_Out ="";
			}
		}
		return str_Out;
	}	

	public void setHP6Value(String str_In) {
		this.setText(str_In);
	}
	public void setHP6ToolTip(String str_In) {
		this.setToolTipText(str_In);
	}
	
	/**
	 * Minimum, preferred and maximum sizes are all set, so layouts keep the button square at
	 * exactly int_BtnSize pixels.
	 */
	void init(int int_BtnSize) {
		// square button of the given size, without a text value
		this.setMaximumSize( new Dimension( int_BtnSize, int_BtnSize ) );
		this.setMinimumSize( new Dimension( int_BtnSize, int_BtnSize ) );
		this.setPreferredSize( new Dimension( int_BtnSize, int_BtnSize ) );
		this.setHasValue(false);
		}
	}
