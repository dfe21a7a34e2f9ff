package hotpot6;

import java.awt.Dimension;

import javax.swing.JTextField;

/**
 * Text field taking part in the HP6 interface; it carries no value of its own, so value get and
 * set do nothing.
 */
class HP6TextField extends JTextField implements HP6Intl {

  /* Properties of this component to help manage it as a part of the HP6 interface: */
  private boolean b_isHP6Intl = true;
  private boolean b_hasValue = false;
  private boolean b_hasToolTip = true;
  
  /* Constructors: */
  /*  Instantiate:  Basic; NOT sized */
  HP6TextField() {
    this.init(false);
  }

  /*  Instantiate:  Sized only when passed "sizes" */
  HP6TextField(String doSizes) {
    // Any argument other than exactly "sizes" leaves the field unsized; a null argument throws
    // here.
    if (doSizes.equals("sizes")) {
      this.init(true); // Size for default;
    }
    else {
      this.init(false); // DON'T size for default;
    }
  }

  /* Set Font: */
  public void setFont() {
    this.setFont(JxxUI.font_InputStatic);
  }

  /* INTERFACE METHODS: */
  /* Interface: Accessors & Modifiers; Is HP6 Interface: */
  public boolean isHP6Intl() {
    return b_isHP6Intl;
  }

  public void setIsHP6Intl(boolean b) {
    b_isHP6Intl = b;
  }

  /* Interface: Accessors & Modifiers; Has Value: */
  public boolean hasValue() {
    return b_hasValue;
  }

  public void setHasValue(boolean b) {
    b_hasValue = b;
  }

  /* Interface: Accessors & Modifiers; Has ToolTip: */

  public boolean hasToolTip() {
    return b_hasToolTip;
  }

  public void setHasToolTip(boolean b) {
    b_hasToolTip = b;
  }

  /* Interface: Accessors & Modifiers; Input Value (non-value field; does nothing): */
  public void setHP6Value(String str_In) {
  }

  /* Interface: Accessors & Modifiers; ToolTip: */
  public void setHP6ToolTip(String str_In) {
    this.setToolTipText(str_In);
  }

  /* Interface: Accessors & Modifiers; Field Value: */
  public String getHP6Value() {
    String str_Out = null;
    return str_Out;
  }

  /* Interface: Accessors & Modifiers; Field Tool Tip: */
  public String getHP6ToolTip() {
    String str_Out = null;
    if (b_hasToolTip) {
      str_Out = this.getToolTipText();
      // A field with no tooltip set yields an empty string rather than null; null is returned only
      // when the tooltip flag is off.
      if (!(str_Out instanceof String)) {
        str_Out = "";
      }
    }
    return str_Out;
  }

  /* Initialize Field Properties: */
  void init(boolean doSizes) {
    this.setFont();
    if (doSizes) {
      // Height is fixed at 24 for minimum, preferred and maximum, so only the width can stretch,
      // from 50 to 1000.
      this.setMaximumSize(new Dimension(1000, 24));
      this.setMinimumSize(new Dimension(50, 24));
      this.setPreferredSize(new Dimension(300, 24));
    }
  }  
}
