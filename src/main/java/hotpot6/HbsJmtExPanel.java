/*
 * Builds a five-row editor where each row has a number label, a left and a right text area in
 * scroll panes, and a "fix" checkbox. Below the rows sit up and down arrow buttons and a default
 * right-column text area, all placed with GridBagLayout. Captions and tooltips come from
 * jMatchUI.ifSaxModelNew.getComponentString, with English fallback text. The panel keeps no item
 * data of its own: losing focus in any text area, or clicking a fix checkbox, marks
 * jMatchUI.jxxSaxModel unsaved and copies the UI into it. The arrow buttons shift the first
 * display index through jMatchUI and then redraw the rows from the model.
 */
package hotpot6;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

class HbsJmtExPanel extends JPanel {
	JMatchUI jMatchUI;
	/**
	 * With five visible rows, int_unregisteredMax - 5 is 0, so the limit test in moveItemUp is met
	 * at every start index of 0 or above.
	 */
	int int_unregisteredMax = 5;
	/**
	 * Holds the registration message text that moveItemUp shows in its dialog.
	 */
	String str_Temp;

	GridBagLayout lom_EditExSpecific = new GridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();
	HP6Label lbl_NumCol = new HP6Label();
	HP6Label lbl_RightCol = new HP6Label();
	HP6Label lbl_LeftCol = new HP6Label();
	HP6Label lbl_FixCol = new HP6Label();

	/**
	 * These parallel arrays share one index, the visible row position 0 to 4; the constructor
	 * fills them and then the layout loop reads them.
	 */
	HP6Label[] lbl_DisplayNums = new HP6Label[5];
	JScrollPane[] sp_Lefts = new JScrollPane[5];
	JScrollPane[] sp_Rights = new JScrollPane[5];
	HP6TextArea[] ta_Lefts = new HP6TextArea[5];
	HP6TextArea[] ta_Rights = new HP6TextArea[5];
	HP6CheckBox[] cb_Fixes = new HP6CheckBox[5];

	HP6Label lbl_RightDefault = new HP6Label();
	HP6TextArea ta_RightDefault = new HP6TextArea();
	HP6ScrollPane sp_RightDefault = new HP6ScrollPane();

	JButton btn_ItemUpArrow = new JButton();

	/**
	 * Field initializers run in declaration order before the constructor body, so this one
	 * resolves the static jxxUIClass on first use and the next icon reuses it; the relative path
	 * resolves against JxxUI's package.
	 */
	ImageIcon img_ItemUpArrow = new ImageIcon(
			(jxxUIClass == null ? (jxxUIClass = classForName("hotpot6.JxxUI")) : jxxUIClass)
					.getResource("resources/images/imgItemUpArrow.gif"));
	JButton btn_ItemDnArrow = new JButton();

	ImageIcon img_ItemDnArrow = new ImageIcon(
			(jxxUIClass == null ? (jxxUIClass = classForName("hotpot6.JxxUI")) : jxxUIClass)
					.getResource("resources/images/imgItemDnArrow.gif"));

	/**
	 * Lazily set by the icon initializers through classForName and shared by all instances.
	 */
	static Class jxxUIClass;

	HbsJmtExPanel(JMatchUI jMatchUIin) {
		setName("pnl-jmatch-specific");
		jMatchUI = jMatchUIin;
		setLayout(lom_EditExSpecific);
		lbl_NumCol.setName("lbl-num-col-head");
		lbl_NumCol.setText(jMatchUI.ifSaxModelNew.getComponentString(getName(), lbl_NumCol.getName(), 0, "Item"));
		lbl_LeftCol.setName("lbl-left-col-head");
		lbl_LeftCol.setText(jMatchUI.ifSaxModelNew.getComponentString(getName(), lbl_LeftCol.getName(), 0,
				"Left (fixed) item"));
		lbl_LeftCol.setHorizontalAlignment(0);
		lbl_RightCol.setName("lbl-right-col-head");
		lbl_RightCol.setText(jMatchUI.ifSaxModelNew.getComponentString(getName(), lbl_RightCol.getName(), 0,
				"Right (chooseable) item"));
		lbl_RightCol.setHorizontalAlignment(0);
		lbl_FixCol.setName("lbl-fix-col-head");
		lbl_FixCol.setText(jMatchUI.ifSaxModelNew.getComponentString(getName(), lbl_FixCol.getName(), 0, "Fix"));

		// One 300x60 preferred size is shared by all ten row scroll panes and the default-value
		// pane.
		Dimension dim_jmtTextArea = new Dimension(300, 60);
		forJmtRowItemNum(0);
		HP6TextArea ta_Left0 = forJmtRowTA(0, "left");
		JScrollPane sp_Left0 = new JScrollPane(ta_Left0);
		sp_Left0.setName("sp-left");
		sp_Left0.setPreferredSize(dim_jmtTextArea);
		HP6TextArea ta_Right0 = forJmtRowTA(0, "right");
		JScrollPane sp_Right0 = new JScrollPane(ta_Right0);
		sp_Right0.setName("sp-right");
		sp_Right0.setPreferredSize(dim_jmtTextArea);

		forJmtRowItemNum(1);
		HP6TextArea ta_Left1 = forJmtRowTA(1, "left");
		JScrollPane sp_Left1 = new JScrollPane(ta_Left1);
		sp_Left1.setName("sp-left");
		sp_Left1.setPreferredSize(dim_jmtTextArea);
		HP6TextArea ta_Right1 = forJmtRowTA(1, "right");
		JScrollPane sp_Right1 = new JScrollPane(ta_Right1);
		sp_Right1.setName("sp-right");
		sp_Right1.setPreferredSize(dim_jmtTextArea);

		forJmtRowItemNum(2);
		HP6TextArea ta_Left2 = forJmtRowTA(2, "left");
		JScrollPane sp_Left2 = new JScrollPane(ta_Left2);
		sp_Left2.setName("sp-left");
		sp_Left2.setPreferredSize(dim_jmtTextArea);
		HP6TextArea ta_Right2 = forJmtRowTA(2, "right");
		JScrollPane sp_Right2 = new JScrollPane(ta_Right2);
		sp_Right2.setName("sp-right");
		sp_Right2.setPreferredSize(dim_jmtTextArea);

		forJmtRowItemNum(3);
		HP6TextArea ta_Left3 = forJmtRowTA(3, "left");
		JScrollPane sp_Left3 = new JScrollPane(ta_Left3);
		sp_Left3.setName("sp-left");
		sp_Left3.setPreferredSize(dim_jmtTextArea);
		HP6TextArea ta_Right3 = forJmtRowTA(3, "right");
		JScrollPane sp_Right3 = new JScrollPane(ta_Right3);
		sp_Right3.setName("sp-right");
		sp_Right3.setPreferredSize(dim_jmtTextArea);

		forJmtRowItemNum(4);
		HP6TextArea ta_Left4 = forJmtRowTA(4, "left");
		JScrollPane sp_Left4 = new JScrollPane(ta_Left4);
		sp_Left4.setName("sp-left");
		sp_Left4.setPreferredSize(dim_jmtTextArea);
		HP6TextArea ta_Right4 = forJmtRowTA(4, "right");
		JScrollPane sp_Right4 = new JScrollPane(ta_Right4);
		sp_Right4.setName("sp-right");
		sp_Right4.setPreferredSize(dim_jmtTextArea);
		sp_Right4.getViewport().add(ta_Right4, null);

		// Creates the number label and fix checkbox for each row; the label text is the row index
		// plus one.
		for (int i = 0; i < 5; i++) {
			lbl_DisplayNums[i] = forJmtRowItemNum(i);
			cb_Fixes[i] = forJmtRowFix(i);
		}
		;

		// The layout loop below adds components from these arrays, so they must be filled before
		// it runs.
		sp_Lefts[0] = sp_Left0;
		sp_Lefts[1] = sp_Left1;
		sp_Lefts[2] = sp_Left2;
		sp_Lefts[3] = sp_Left3;
		sp_Lefts[4] = sp_Left4;
		ta_Lefts[0] = ta_Left0;
		ta_Lefts[1] = ta_Left1;
		ta_Lefts[2] = ta_Left2;
		ta_Lefts[3] = ta_Left3;
		ta_Lefts[4] = ta_Left4;
		sp_Rights[0] = sp_Right0;
		sp_Rights[1] = sp_Right1;
		sp_Rights[2] = sp_Right2;
		sp_Rights[3] = sp_Right3;
		sp_Rights[4] = sp_Right4;
		ta_Rights[0] = ta_Right0;
		ta_Rights[1] = ta_Right1;
		ta_Rights[2] = ta_Right2;
		ta_Rights[3] = ta_Right3;
		ta_Rights[4] = ta_Right4;

		btn_ItemUpArrow.setIcon(img_ItemUpArrow);
		btn_ItemUpArrow.setName("btn-item-up-arrow");
		btn_ItemUpArrow.setToolTipText(jMatchUI.ifSaxModelNew.getComponentString(getName(), btn_ItemUpArrow.getName(), 1,
				"Click to move the item list up one item."));
		// mouseClicked fires only on a real mouse click, so activating the button from the
		// keyboard does not scroll the rows.
		btn_ItemUpArrow.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				moveItemUp();
			}
		});

		btn_ItemDnArrow.setIcon(img_ItemDnArrow);
		btn_ItemDnArrow.setName("btn-item-down-arrow");
		btn_ItemDnArrow.setToolTipText(jMatchUI.ifSaxModelNew.getComponentString(getName(), btn_ItemDnArrow.getName(),
				1, "Click to move the item list down one item."));
		btn_ItemDnArrow.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				moveItemDn();
			}
		});

		lbl_RightDefault.setName("lbl-right-default");
		lbl_RightDefault.setText(jMatchUI.ifSaxModelNew.getComponentString(getName(), lbl_RightDefault.getName(), 0,
				"Default value in right column"));
		lbl_RightDefault.setHorizontalAlignment(4);
		ta_RightDefault.setName("ta-right-default");
		ta_RightDefault
				.setToolTipText(jMatchUI.ifSaxModelNew.getComponentString(getName(), ta_RightDefault.getName(), 1,
						"Enter default value for items in this column here."));
		// The default-value area gets the same save-on-blur and focus-gained handlers as the row
		// text areas.
		ta_RightDefault.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				ta_LeftRight_focusLost();
			}
		});
		ta_RightDefault.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				ta_LeftRight_focusGained(e);
			}
		});
		sp_RightDefault.getViewport().add(ta_RightDefault, null);
		sp_RightDefault.setName("sp-right-default");
		sp_RightDefault.setPreferredSize(dim_jmtTextArea);

		// 18 is GridBagConstraints.NORTHWEST and 1 is BOTH, so each cell stretches to fill its
		// grid slot.
		gbc.anchor = 18;
		gbc.insets = new Insets(1, 2, 1, 2);
		gbc.fill = 1;

		gbc.weighty = 0.0;

		gbc.weightx = 1.0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.gridx = 0;
		gbc.gridy = 0;
		// weightx is reset to 0 so the number column stays narrow; the left and right text columns
		// take all extra width.
		gbc.weightx = 0.0;
		add(lbl_NumCol, gbc);
		gbc.gridx = 1;
		gbc.weightx = 1.0;
		add(lbl_LeftCol, gbc);
		gbc.gridx = 2;
		add(lbl_RightCol, gbc);
		gbc.gridx = 3;
		gbc.weightx = 0.0;
		add(lbl_FixCol, gbc);

		gbc.gridwidth = 1;
		// Each item row gets weighty 1.0 so the five rows share extra vertical space equally.
		gbc.weighty = 1.0;
		for (int i = 0; i < 5; i++) {
			gbc.gridy = i + 1;
			gbc.gridx = 0;
			gbc.weightx = 0.0;
			add(lbl_DisplayNums[i], gbc);
			gbc.gridx = 1;
			gbc.weightx = 1.0;
			add(sp_Lefts[i], gbc);
			gbc.gridx = 2;
			add(sp_Rights[i], gbc);
			gbc.gridx = 3;
			gbc.weightx = 0.0;
			add(cb_Fixes[i], gbc);
		}
		;

		gbc.weighty = 0.5;
		// After the loop gridy is 5, so the up arrow lands in grid row 6 and the down arrow in row
		// 7.
		gbc.gridy++;
		gbc.gridx = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		add(btn_ItemUpArrow, gbc);

		gbc.weighty = 0.5;
		gbc.gridy = 7;
		gbc.gridx = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		add(btn_ItemDnArrow, gbc);

		// The default label and its pane span rows 6 and 7 (gridheight 2) in columns 1 and 2,
		// beside the two arrow buttons.
		gbc.gridy = 6;
		gbc.gridx = 1;
		gbc.gridheight = 2;
		gbc.weighty = 0.0;
		add(lbl_RightDefault, gbc);
		gbc.gridx = 2;
		add(sp_RightDefault, gbc);
	}

	/**
	 * Returns a fixed 24x24 label, top-left aligned, in an 18-point plain version of the interface
	 * font; row 0 shows "1" and row 4 shows "5".
	 */
	HP6Label forJmtRowItemNum(int whichRow) {
		HP6Label lbl_DisplayNum = new HP6Label();
		lbl_DisplayNum.setName("lbl-row-number");
		lbl_DisplayNum.setHasValue(false);
		lbl_DisplayNum.setMaximumSize(new Dimension(24, 24));
		lbl_DisplayNum.setMinimumSize(new Dimension(24, 24));
		lbl_DisplayNum.setPreferredSize(new Dimension(24, 24));
		lbl_DisplayNum.setVerticalAlignment(1);
		lbl_DisplayNum.setVerticalTextPosition(1);
		lbl_DisplayNum.setHorizontalAlignment(2);
		lbl_DisplayNum.setText(String.valueOf(whichRow + 1));
		lbl_DisplayNum.setHasValue(false);
		Font font_temp = new Font(JMatchUI.font_InterfaceStatic.getName(), 0, 18);
		lbl_DisplayNum.setFont(font_temp);
		return lbl_DisplayNum;
	}

	/**
	 * The name is only "ta-left" or "ta-right", with no row number, so every row shares one
	 * localized tooltip per side; any side other than "left" gets the right-hand tooltip.
	 */
	HP6TextArea forJmtRowTA(int whichRow, String whichSide) {
		HP6TextArea ta_temp = new HP6TextArea();
		ta_temp.setName("ta-" + whichSide);
		// Each area gets two separate adapters: one saves the UI into the model on blur, the other
		// forwards focus-gained to jMatchUI.
		ta_temp.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				ta_LeftRight_focusLost();
			}
		});
		ta_temp.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				ta_LeftRight_focusGained(e);
			}
		});
		if (whichSide.equals("left")) {
			ta_temp.setToolTipText(jMatchUI.ifSaxModelNew.getComponentString(getName(), ta_temp.getName(), 1,
					"Enter value for left-hand item in this pair here."));
		} else {
			ta_temp.setToolTipText(jMatchUI.ifSaxModelNew.getComponentString(getName(), ta_temp.getName(), 1,
					"Enter value for right-hand item in this pair here."));
		}

		return ta_temp;
	}

	/**
	 * All five checkboxes share the name "cb-fix" and so share one tooltip; each click marks the
	 * model unsaved and syncs it.
	 */
	HP6CheckBox forJmtRowFix(int whichRow) {
		HP6CheckBox cb_Fix = new HP6CheckBox();
		cb_Fix.setName("cb-fix");
		cb_Fix.setHasValue(false);
		cb_Fix.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cb_Fix_actionPerformed();
			}
		});
		cb_Fix.setToolTipText(jMatchUI.ifSaxModelNew.getComponentString(getName(), cb_Fix.getName(), 1,
				"Check to put this pair into correct place in the answer on the page."));
		return cb_Fix;
	}

	/**
	 * Moves the visible window one item toward the start of the list, for example from first index
	 * 3 to 2; it does nothing when already at 0.
	 */
	void moveItemDn() {
		int startIndex = jMatchUI.getFirstDisplayIndex();
		if (startIndex > 0) {
			startIndex--;
			jMatchUI.updateRowNumbers(startIndex);
			jMatchUI.fromExSaxToUISpecific(jMatchUI.jxxSaxModel);
		}
		;
	}

	/**
	 * Moves the visible window one item toward the end of the list, first refusing with a message
	 * when the user is unregistered and at the limit.
	 */
	void moveItemUp() {

		int startIndex = jMatchUI.getFirstDisplayIndex();

		// If not registered and at the unregistered display limit, show 'must-be-registered' message
		boolean atLimit = (startIndex >= (int_unregisteredMax - 5));
		if (!(jMatchUI.regSaxModel.getIsRegistered()) & atLimit) {
			str_Temp = jMatchUI.ifSaxModelNew.getMessageString("msg-must-be-registered");
			JOptionPane.showMessageDialog(this, str_Temp);
			return;
		}
		;

		// If there aren't enough items to fill out the last row, add one
		int tIndexToRetrieve = startIndex + 4 + 1;
		int maxIndexInSax = jMatchUI.jxxSaxModel.al_ExItems.size() - 1;

		// If al_ExItems has 7 entries (max index 6) and 7 is needed, one empty JMatchExItem is
		// appended; at most one is added per click, which covers a shift of one row.
		if (maxIndexInSax < tIndexToRetrieve) {
			jMatchUI.jxxSaxModel.al_ExItems.add(new JMatchExItem());
		}
		;

		// The model is complete before the index changes, so fromExSaxToUISpecific can fill every
		// visible row.
		startIndex = startIndex + 1;
		jMatchUI.updateRowNumbers(startIndex);
		jMatchUI.fromExSaxToUISpecific(jMatchUI.jxxSaxModel);

	}

	void ta_LeftRight_focusLost(int row) {
		jMatchUI.jxxSaxModel.dataUnsaved = true;
		jMatchUI.fromUItoExSaxSpecific(jMatchUI.jxxSaxModel);
	}

	/**
	 * Runs on any row or default area losing focus; it sets the dirty flag before handing the
	 * whole model to jMatchUI to be filled from the panel.
	 */
	void ta_LeftRight_focusLost() {
		jMatchUI.jxxSaxModel.dataUnsaved = true;
		jMatchUI.fromUItoExSaxSpecific(jMatchUI.jxxSaxModel);
	}

	/**
	 * Passes the event to jMatchUI, which does the focus handling.
	 */
	void ta_LeftRight_focusGained(FocusEvent e) {
		jMatchUI.focusGained(e);
	}

	/**
	 * Same unsaved-and-sync step as for text areas, so a fix toggle reaches the model at once.
	 */
	void cb_Fix_actionPerformed() {
		jMatchUI.jxxSaxModel.dataUnsaved = true;
		jMatchUI.fromUItoExSaxSpecific(jMatchUI.jxxSaxModel);
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
	 * field initializers can call it without a throws clause.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
