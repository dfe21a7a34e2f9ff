/*
 * A modal dialog that builds an HTML anchor from a path or URL and some link text, then writes it
 * over the selection in the owner's focused field. The constructor lays out the path, text and
 * new-window rows and the OK and Cancel buttons. It then shows the dialog, or, when the owner has
 * no focused component, shows a message and disposes it. The browse button fills the path field,
 * and losing focus on that field refreshes the stored absolute path. OK writes the output of
 * getHTMLForLink and closes the dialog; Cancel only closes it.
 */
package hotpot6;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

class InsertLinkUI extends HP6Dialog {
	JxxUI dlgOwner;

	/**
	 * Absolute form of the link path, set by the browse button and the focus-lost handler;
	 * getHTMLForLink reads the text field, not this value.
	 */
	String str_AbsoluteLinkPath = "";
	String str_Temp = "";

	BorderLayout lom_InsertLinkContainer = new BorderLayout();
	JPanel pnl_InsertLinkAll = new JPanel();
	GridBagLayout lom_InsertLinkAll = new GridBagLayout();
	/**
	 * One constraints object is reused for every row; only gridy changes between adds, so the rows
	 * stack at 0, 1 and 2 at full width.
	 */
	GridBagConstraints gbc = new GridBagConstraints();

	JPanel pnl_InsertLinkPath;
	HP6Label lbl_InsertLinkPath;
	HP6TextField tf_InsertLinkPath;
	HP6ButtonOpenMiscFile btn_InsertLinkPath;
	ImageIcon img_FileOpen;
	JPanel pnl_InsertLinkText;
	HP6Label lbl_InsertLinkText;
	HP6TextField tf_InsertLinkText;
	JPanel pnl_InsertLinkNewWindow;
	BorderLayout lom_InsertLinkNewWindow;
	HP6CheckBox cb_InsertLinkNewWindow;
	JPanel pnl_InsertLinkButtons;
	FlowLayout lom_InsertLinkButtons;
	HP6Button btn_InsertLinkOK;
	HP6Button btn_InsertLinkCancel;

	public InsertLinkUI(JxxUI dlgOwnerIn) {
		this(dlgOwnerIn, false);
	}

	/**
	 * When b_calledByChangeInterface is true, the dialog is built but neither shown nor disposed,
	 * leaving that to the caller. Otherwise setVisible(true) on this modal dialog blocks until it
	 * is disposed.
	 */
	public InsertLinkUI(JxxUI dlgOwnerIn, boolean b_calledByChangeInterface) {
		dlgOwner = dlgOwnerIn;

		initInsertLinkUI();
		setModal(true);
		setSize(500, 300);
		if (!b_calledByChangeInterface) {
			// The instanceof test is also false when com_FocusField is null, so a missing focus
			// field gets the message instead of an empty dialog.
			if (!(dlgOwner.com_FocusField instanceof JComponent)) {
				JOptionPane.showMessageDialog(this,
						dlgOwner.ifSaxModelNew.getMessageString("msg-select-before-insert"));
				this.dispose();
			} else {
				this.setVisible(true);
			}
		}
	}

	private void initInsertLinkUI() {
		//// WINDOW INSERT LINK UI ////

		//// set titles ////
		this.setName("wd-insert-link");
		this.setTitle(dlgOwner.ifSaxModelNew.getComponentString(
				this.getName(), this.getName() + "-title", 0, "Insert Link"));

		//// PANEL INSERT LINK CONTAINER ////
		this.getContentPane().setLayout(lom_InsertLinkContainer);
		pnl_InsertLinkAll.setLayout(lom_InsertLinkAll);

		//// PANEL INSERT LINK PATH ////
		pnl_InsertLinkPath =
				InsertThingsUI.getHP6InsertThingsUIRow(dlgOwner,
				this.getName(), 4, "insert-link-path", "Path or URL of file");
		pnl_InsertLinkPath.setBorder(InsertThingsUI.BRDR_5by20);
		// The casts rely on the row's child order: label at index 0, text field at 2 and, for the
		// path row, the open-file button at 3.
		lbl_InsertLinkPath = (HP6Label) pnl_InsertLinkPath.getComponent(0);
		tf_InsertLinkPath = (HP6TextField) pnl_InsertLinkPath.getComponent(2);
		btn_InsertLinkPath = (HP6ButtonOpenMiscFile) pnl_InsertLinkPath.getComponent(3);
		// The class is resolved once through classForName and cached in the static field.
		// getResource then looks up the image path relative to that class's package.
		img_FileOpen = new ImageIcon(
				(!(jxxUIClass == null) ? jxxUIClass : (jxxUIClass = classForName("hotpot6.JxxUI")))
				.getResource("resources/images/imgFileOpen.gif"));
		btn_InsertLinkPath.setIcon(img_FileOpen);
		btn_InsertLinkPath.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				btn_InsertLinkPath_actionPerformed();
			}
		} );
		tf_InsertLinkPath.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				tf_InsertLinkPath_focusLost();
			}
		} );

		//// PANEL INSERT LINK TEXT ////
		pnl_InsertLinkText =
				InsertThingsUI.getHP6InsertThingsUIRow(dlgOwner,
				this.getName(), 1, "insert-link-text", "Text to highlight as link");
		pnl_InsertLinkText.setBorder(InsertThingsUI.BRDR_5by20);
		lbl_InsertLinkText = (HP6Label) pnl_InsertLinkText.getComponent(0);
		tf_InsertLinkText = (HP6TextField) pnl_InsertLinkText.getComponent(2);
		// Prefills the link text with whatever is currently selected in the target field.
		if (dlgOwner.com_FocusField instanceof JComponent) {
			tf_InsertLinkText.setText(
					dlgOwner.com_FocusField.getSelectedText());
		}

		//// PANEL INSERT LINK NEW WINDOW ////
		pnl_InsertLinkNewWindow = new JPanel();
		lom_InsertLinkNewWindow = new BorderLayout();
		pnl_InsertLinkNewWindow.setLayout(lom_InsertLinkNewWindow);
		pnl_InsertLinkNewWindow.setBorder(InsertThingsUI.BRDR_5by20);
		cb_InsertLinkNewWindow = new HP6CheckBox();
		cb_InsertLinkNewWindow.setName("cb-insert-link-new-window");
		cb_InsertLinkNewWindow.setText(
				dlgOwner.ifSaxModelNew.getComponentString(
						this.getName(), cb_InsertLinkNewWindow.getName(),
						0, "Open link in new window"));
		// Checked by default, so getHTMLForLink builds the window.open form unless the user clears
		// it.
		cb_InsertLinkNewWindow.setSelected(true);
		pnl_InsertLinkNewWindow.add(cb_InsertLinkNewWindow, BorderLayout.CENTER);

		//// PANEL INSERT LINK BUTTONS ////
		pnl_InsertLinkButtons = new JPanel();
		lom_InsertLinkButtons = new FlowLayout();
		pnl_InsertLinkButtons.setLayout(lom_InsertLinkButtons);
		btn_InsertLinkOK = new HP6Button();
		btn_InsertLinkOK.setName("btn-insert-link-ok");
		btn_InsertLinkOK.setText(
				dlgOwner.ifSaxModelNew.getMessageString("msg-ok"));
		btn_InsertLinkOK.setToolTipText(
				dlgOwner.ifSaxModelNew.getMessageString("msg-ok-tooltip"));
		btn_InsertLinkOK.setHasValue(false);
		btn_InsertLinkOK.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				btn_InsertLinkOK_actionPerformed();
			}
		} );
		btn_InsertLinkCancel = new HP6Button();
		btn_InsertLinkCancel.setName("btn-insert-link-cancel");
		btn_InsertLinkCancel.setText(
				dlgOwner.ifSaxModelNew.getMessageString("msg-cancel"));
		btn_InsertLinkCancel.setToolTipText(
				dlgOwner.ifSaxModelNew.getMessageString("msg-cancel-tooltip"));

		btn_InsertLinkCancel.setHasValue(false);
		btn_InsertLinkCancel.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				btn_InsertLinkCancel_actionPerformed();
			}
		} );
		pnl_InsertLinkButtons.add(Box.createHorizontalGlue());
		pnl_InsertLinkButtons.add(btn_InsertLinkOK);
		pnl_InsertLinkButtons.add(Box.createHorizontalGlue());
		pnl_InsertLinkButtons.add(btn_InsertLinkCancel);
		pnl_InsertLinkButtons.add(Box.createHorizontalGlue());

		//// add stuff ////
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		pnl_InsertLinkAll.add(pnl_InsertLinkPath, gbc);
		gbc.gridy = 1;
		pnl_InsertLinkAll.add(pnl_InsertLinkText, gbc);
		gbc.gridy = 2;
		pnl_InsertLinkAll.add(pnl_InsertLinkNewWindow, gbc);
		this.getContentPane().add(pnl_InsertLinkAll, BorderLayout.CENTER);
		this.getContentPane().add(pnl_InsertLinkButtons, BorderLayout.SOUTH);
	}

	void tf_InsertLinkPath_focusLost() {
		// Recomputes only when the typed text differs from the stored absolute path. After a
		// browse, the field holds a relative path while the stored value is absolute, so the next
		// focus loss resolves the relative text against the owner's data file path.
		if (!tf_InsertLinkPath.getText().equals(str_AbsoluteLinkPath)) {
			if (dlgOwner.pathIsRelative(tf_InsertLinkPath.getText())) {
				String str_BasePath = dlgOwner.getDataFile().getPath();
				str_AbsoluteLinkPath =
						dlgOwner.getAbsolutePathFromRelative(
						str_BasePath, tf_InsertLinkPath.getText());
			} else {
				str_AbsoluteLinkPath = tf_InsertLinkPath.getText();
			}
		}
	}

	void btn_InsertLinkPath_actionPerformed() {
		// The data file path is the base that absolute picks are made relative to.
		String str_BasePath = dlgOwner.getDataFile().getPath();
		String str_Temp = "";

		String[] temp_StringArray = null;
		str_AbsoluteLinkPath = btn_InsertLinkPath.btn_OpenMiscFile_actionPerformed(
				temp_StringArray, "", false);

		// An empty result from the open-file button leaves the text field and its previous
		// contents unchanged.
		if (!str_AbsoluteLinkPath.equals("")) {
			// A path is made relative only when its first character is the platform file
			// separator; substring(0, 1) is reached only for non-empty results. For example, with
			// "/" as separator, "/docs/a.html" is shown relative to the data file, while a result
			// not starting with the separator is shown as returned.
			if (str_AbsoluteLinkPath.substring(0, 1).equals(System.getProperty("file.separator"))) {
				str_Temp = btn_InsertLinkPath.getRelativePath(
						str_BasePath, str_AbsoluteLinkPath);
			} else {
				str_Temp = str_AbsoluteLinkPath;
			}
			tf_InsertLinkPath.setText(str_Temp);
		}
	}

	void btn_InsertLinkCancel_actionPerformed() {
		this.dispose();
	}

	void btn_InsertLinkOK_actionPerformed() {
		// Any exception thrown while writing is reported in a message. The dialog is disposed on
		// every path through this method.
		if (dlgOwner.com_FocusField instanceof JComponent) {
			try {
				dlgOwner.com_FocusField.replaceSelection(getHTMLForLink());
			} catch (Exception e) {
				JOptionPane.showMessageDialog(this, "[] I failed to write to specified location.");
			}
		} else {
			JOptionPane.showMessageDialog(this, "[] Please click where you want the text to appear, then open this dialog again.");
		}
		this.dispose();
	}

	/**
	 * Uses the raw text of both fields. With path "a.html" and text "Go", the unchecked case
	 * yields <a href="a.html">Go</a>. The checked case yields an anchor with no href, whose
	 * onclick calls window.open('a.html') and returns false; its inline style supplies the pointer
	 * cursor and underline.
	 */
	String getHTMLForLink() {
		StringBuffer sb_Out = new StringBuffer();
		if (cb_InsertLinkNewWindow.isSelected()) {
			sb_Out.append("<a style=\"cursor: pointer; text-decoration: underline; \" ");
			sb_Out.append("onclick=\"window.open('");
			sb_Out.append(tf_InsertLinkPath.getText());
			sb_Out.append("'); return false;\">");
			sb_Out.append(tf_InsertLinkText.getText());
			sb_Out.append("</a>");
		} else {
			sb_Out.append("<a href=\"" + tf_InsertLinkPath.getText() + "\">");
			sb_Out.append(tf_InsertLinkText.getText());
			sb_Out.append("</a>");
		}
		return sb_Out.toString();
	}

	static Class jxxUIClass; // cached class used to load image resources
    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so the caching
     * expression in initInsertLinkUI needs no try block.
     */
    static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}


}
