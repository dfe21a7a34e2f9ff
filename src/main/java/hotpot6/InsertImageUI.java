/*
 * Modal dialog that gathers an image path, alt text, title, width, height and alignment, and
 * writes a matching HTML img tag over the selection in the owner's focused field. The constructor
 * builds the layout with initInsertImageUI and, unless told otherwise, checks the focused field
 * before showing itself. The path text field's focus listener and the file-open button both update
 * str_AbsoluteImagePath, which the preview reads, while the text field keeps the path as it will
 * appear in the tag. OK builds the tag with getHTMLForImage, replaces the selection and disposes
 * the dialog.
 */
package hotpot6;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.io.File;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/*
 * Dialog box for inserting images.
 *
 */

class InsertImageUI extends HP6Dialog {

	/**
	 * Source of the focused field, the data file path, path helpers and localized strings; the
	 * finished tag is written into its com_FocusField.
	 */
	JxxUI dlgOwner;

	/**
	 * Preview loads from this value rather than from the text field, which may hold a path
	 * relative to the data file.
	 */
	String str_AbsoluteImagePath = "";  // absolute path to currently selected image;

	String str_Temp = "";

	BorderLayout lom_InsertImageContainer = new BorderLayout ();

	JPanel pnl_InsertImageAll = new JPanel ();
	BorderLayout lom_InsertImageAll = new BorderLayout ();

	JPanel pnl_InsertImageAllButDisplay = new JPanel ();
	/**
	 * Zero rows with one column lets any number of rows stack vertically: path, alt, title, then
	 * the dimensions row.
	 */
	GridLayout lom_InsertImageAllButDisplay = new GridLayout (0, 1);

	JPanel pnl_InsertImagePath;
	BorderLayout lom_InsertImagePath;
	HP6Label lbl_InsertImagePath;
	HP6TextField tf_InsertImagePath;
	HP6ButtonOpenMiscFile btn_InsertImagePath;  // custom button to open image file from directory system
	ImageIcon img_FileOpen;

	JPanel pnl_InsertImageAlt;
	BorderLayout lom_InsertImageAlt;
	HP6Label lbl_InsertImageAlt;
	HP6TextField tf_InsertImageAlt;

	JPanel pnl_InsertImageTitle;
	BorderLayout lom_InsertImageTitle;
	HP6Label lbl_InsertImageTitle;
	HP6TextField tf_InsertImageTitle;

	JPanel pnl_InsertImageDimensions;
	GridLayout lom_InsertImageDimensions;

	JPanel pnl_InsertImageWidth;
	BorderLayout lom_InsertImageWidth;
	HP6Label lbl_InsertImageWidth;
	HP6TextField tf_InsertImageWidth;

	JPanel pnl_InsertImageHeight;
	BorderLayout lom_InsertImageHeight;
	HP6Label lbl_InsertImageHeight;
	HP6TextField tf_InsertImageHeight;

	JPanel pnl_InsertImageAlignment;
	BorderLayout lom_InsertImageAlignment;
	HP6Label lbl_InsertImageAlignment;
	HP6ComboBox cmb_InsertImageAlignment;  // none, left, center, and right
	/**
	 * Index order matters: getHTMLForImage maps the selected index 1, 2 and 3 to left, centered
	 * and right styles, and index 0 to no style.
	 */
	String[] strA_Alignments = new String[4];
	HP6TextField tf_InsertImageAlignment;

	JPanel pnl_InsertImageButtons;
	FlowLayout lom_InsertImageButtons;
	HP6Button btn_InsertImagePreview;
	HP6Button btn_InsertImageOK;
	HP6Button btn_InsertImageCancel;

	JPanel pnl_InsertImagePreviewDisplay;
	BorderLayout lom_InsertImagePreviewDisplay;
	// button used as the display area for the image preview
	HP6Button btn_InsertImagePreviewDisplay;

	// Constructor
	// ==========
	public InsertImageUI (JxxUI dlgOwnerIn) {
		// Passes false so the focus-field check runs and the dialog is shown.
		this (dlgOwnerIn, false);
	}

	/**
	 * When b_calledByChangeInterface is true the dialog is built but neither checked nor shown,
	 * leaving visibility to the caller.
	 */
	public InsertImageUI (JxxUI dlgOwnerIn, boolean b_calledByChangeInterface) {

		dlgOwner = dlgOwnerIn;

		initInsertImageUI ();

		// Modality is set before setVisible(true), so that call blocks until the dialog is
		// disposed.
		setModal (true);
		setSize (600, 300);

		if (!b_calledByChangeInterface) {
			// Inserting needs a focused JComponent; without one the user gets a message and the
			// dialog is disposed without ever appearing.
			if (!(dlgOwner.com_FocusField instanceof javax.swing.JComponent)) {
				JOptionPane.showMessageDialog (this, dlgOwner.ifSaxModelNew.getMessageString ("msg-select-before-insert"));
				dispose ();
			}
			else setVisible (true);
		}

	}

	private void initInsertImageUI () {

		setName ("wd-insert-image");
		setTitle (dlgOwner.ifSaxModelNew.getComponentString (getName (), getName () + "-title", 0, "Insert Image"));

		getContentPane ().setLayout (lom_InsertImageContainer);

		pnl_InsertImageAllButDisplay.setLayout (lom_InsertImageAllButDisplay);

		// The row's children are read back by position (0 label, 2 text field, 3 button), so these
		// indices must match the order in which getHP6InsertThingsUIRow adds them.
		pnl_InsertImagePath = InsertThingsUI.getHP6InsertThingsUIRow (dlgOwner, this.getName (), 4, "insert-image-path", "Path or URL to image file");
		pnl_InsertImagePath.setBorder (InsertThingsUI.BRDR_5by20);
		lbl_InsertImagePath = (HP6Label) pnl_InsertImagePath.getComponent (0);
		tf_InsertImagePath = (HP6TextField) pnl_InsertImagePath.getComponent (2);
		// Keeps str_AbsoluteImagePath in step with text typed by hand, so the preview sees the
		// edited path.
		tf_InsertImagePath.addFocusListener (new java.awt.event.FocusAdapter () {
			public void focusLost (FocusEvent e) {
				tf_InsertImagePath_focusLost ();
			}
		});
		btn_InsertImagePath = (HP6ButtonOpenMiscFile) pnl_InsertImagePath.getComponent (3);
		// The icon is resolved as a resource relative to the JxxUI class, not this one.
		img_FileOpen = new ImageIcon (JxxUI.class.getResource ("resources/images/imgFileOpen.gif"));
		btn_InsertImagePath.setIcon (img_FileOpen);
		btn_InsertImagePath.addActionListener (new java.awt.event.ActionListener () {
			public void actionPerformed (ActionEvent e) {
				btn_InsertImagePath_actionPerformed ();
			}
		});

		pnl_InsertImageAlt = InsertThingsUI.getHP6InsertThingsUIRow (dlgOwner, this.getName(), 1, "insert-image-alt", "Alt text to display if image can\'t be shown.");
		pnl_InsertImageAlt.setBorder (InsertThingsUI.BRDR_5by20);
		lbl_InsertImageAlt = (HP6Label) pnl_InsertImageAlt.getComponent (0);
		tf_InsertImageAlt = (HP6TextField) pnl_InsertImageAlt.getComponent (2);

		pnl_InsertImageTitle = InsertThingsUI.getHP6InsertThingsUIRow (dlgOwner, this.getName(), 1, "insert-image-title", "Title for image");
		pnl_InsertImageTitle.setBorder (InsertThingsUI.BRDR_5by20);
		lbl_InsertImageTitle = (HP6Label) pnl_InsertImageTitle.getComponent (0);
		tf_InsertImageTitle = (HP6TextField) pnl_InsertImageTitle.getComponent (2);

		pnl_InsertImageWidth = InsertThingsUI.getHP6InsertThingsUIRow (dlgOwner, this.getName(), 1, "insert-image-width", "Width of image");
		pnl_InsertImageWidth.setBorder (InsertThingsUI.BRDR_5by20);
		lbl_InsertImageWidth = (HP6Label) pnl_InsertImageWidth.getComponent (0);
		// Replaces the label text supplied by the row factory with the shared width message.
		lbl_InsertImageWidth.setText (dlgOwner.ifSaxModelNew.getMessageString ("msg-width"));
		tf_InsertImageWidth = (HP6TextField) pnl_InsertImageWidth.getComponent (2);
		tf_InsertImageWidth.setPreferredSize (new java.awt.Dimension (72, 24));

		pnl_InsertImageHeight = InsertThingsUI.getHP6InsertThingsUIRow (dlgOwner, this.getName(), 1, "insert-image-height", "Height of image");
		pnl_InsertImageHeight.setBorder (InsertThingsUI.BRDR_5by20);
		lbl_InsertImageHeight = (HP6Label) pnl_InsertImageHeight.getComponent (0);
		lbl_InsertImageHeight.setText (dlgOwner.ifSaxModelNew.getMessageString ("msg-height"));
		tf_InsertImageHeight = (HP6TextField) pnl_InsertImageHeight.getComponent (2);
		tf_InsertImageHeight.setPreferredSize (new java.awt.Dimension (72, 24));

		strA_Alignments[0] = dlgOwner.ifSaxModelNew.getMessageString ("msg-none");
		strA_Alignments[1] = dlgOwner.ifSaxModelNew.getMessageString ("msg-left-side");
		strA_Alignments[2] = dlgOwner.ifSaxModelNew.getMessageString ("msg-center");
		strA_Alignments[3] = dlgOwner.ifSaxModelNew.getMessageString ("msg-right-side");
		// Builds a label-plus-combo row; getHTMLForImage later reads the combo box back at child
		// index 2.
		pnl_InsertImageAlignment = InsertThingsUI.getHP6InsertThingsUIRowComboBox (dlgOwner, this.getName (), 1,
																				   "insert-image-alignment", 0, strA_Alignments, "Image Alignment");
		pnl_InsertImageAlignment.setBorder (InsertThingsUI.BRDR_5by20);
		lbl_InsertImageAlignment = (HP6Label) pnl_InsertImageAlignment.getComponent (0);

		pnl_InsertImageDimensions = new JPanel ();
		// A default GridLayout is one row, so width, height and alignment sit side by side.
		lom_InsertImageDimensions = new GridLayout ();
		pnl_InsertImageDimensions.setLayout (lom_InsertImageDimensions);
		pnl_InsertImageDimensions.add (pnl_InsertImageWidth);
		pnl_InsertImageDimensions.add (pnl_InsertImageHeight);
		pnl_InsertImageDimensions.add (pnl_InsertImageAlignment);

		pnl_InsertImageButtons = new JPanel ();
		lom_InsertImageButtons = new FlowLayout ();
		pnl_InsertImageButtons.setLayout (lom_InsertImageButtons);

		btn_InsertImagePreview = new HP6Button ();
		btn_InsertImageOK = new HP6Button ();
		btn_InsertImageOK.setName ("btn-insert-image-ok");
		btn_InsertImageOK.setText (dlgOwner.ifSaxModelNew.getMessageString ("msg-ok"));
		btn_InsertImageOK.setToolTipText (dlgOwner.ifSaxModelNew.getMessageString ("msg-ok-tooltip"));
		btn_InsertImageOK.setHasValue (false);
		btn_InsertImageOK.addActionListener (new java.awt.event.ActionListener () {
			public void actionPerformed (ActionEvent e) {
				btn_InsertImageOK_actionPerformed ();
			}
		});
		btn_InsertImageCancel = new HP6Button ();
		btn_InsertImageCancel.setName ("btn-insert-image-cancel");
		btn_InsertImageCancel.setText (dlgOwner.ifSaxModelNew.getMessageString ("msg-cancel"));
		btn_InsertImageCancel.setToolTipText (dlgOwner.ifSaxModelNew.getMessageString ("msg-cancel-tooltip"));
		btn_InsertImageCancel.setHasValue (false);
		btn_InsertImageCancel.addActionListener (new java.awt.event.ActionListener () {
			public void actionPerformed (ActionEvent e) {
				btn_InsertImageCancel_actionPerformed ();
			}
		});
		btn_InsertImagePreview.setName ("btn-insert-image-preview");
		btn_InsertImagePreview.setText (dlgOwner.ifSaxModelNew.getMessageString ("msg-show") + " " +
										dlgOwner.ifSaxModelNew.getMessageString ("msg-preview"));
		btn_InsertImagePreview.addActionListener (new java.awt.event.ActionListener () {
			public void actionPerformed (ActionEvent e) {
				btn_InsertImagePreview_actionPerformed ();
			}
		});


		pnl_InsertImageButtons.add (Box.createHorizontalGlue ());
		pnl_InsertImageButtons.add (btn_InsertImagePreview);
		pnl_InsertImageButtons.add (Box.createHorizontalGlue ());
		pnl_InsertImageButtons.add (btn_InsertImageOK);
		pnl_InsertImageButtons.add (Box.createHorizontalGlue ());
		pnl_InsertImageButtons.add (btn_InsertImageCancel);
		pnl_InsertImageButtons.add (Box.createHorizontalGlue ());

		pnl_InsertImagePreviewDisplay = new JPanel ();
		lom_InsertImagePreviewDisplay = new BorderLayout ();
		btn_InsertImagePreviewDisplay = new HP6Button ();
		btn_InsertImagePreviewDisplay.setIsHP6Intl (false);
		btn_InsertImagePreviewDisplay.setHasValue (false);
		btn_InsertImagePreviewDisplay.setHasToolTip (false);
		btn_InsertImagePreviewDisplay.setName ("btn-image-preview-display");
		pnl_InsertImagePreviewDisplay.setLayout (lom_InsertImagePreviewDisplay);
		// The preview area starts hidden; btn_InsertImagePreview_actionPerformed toggles it.
		btn_InsertImagePreviewDisplay.setVisible (false);
		btn_InsertImagePreviewDisplay.setSize (0, 0);
		pnl_InsertImagePreviewDisplay.add (btn_InsertImagePreviewDisplay, BorderLayout.CENTER);

		pnl_InsertImageAllButDisplay.add (pnl_InsertImagePath);
		pnl_InsertImageAllButDisplay.add (pnl_InsertImageAlt);
		pnl_InsertImageAllButDisplay.add (pnl_InsertImageTitle);
		pnl_InsertImageAllButDisplay.add (pnl_InsertImageDimensions);

		pnl_InsertImageAll.add (pnl_InsertImageAllButDisplay, BorderLayout.CENTER);
		// Placed EAST so the preview appears to the right of the input rows.
		pnl_InsertImageAll.add (pnl_InsertImagePreviewDisplay, BorderLayout.EAST);

		getContentPane ().add (pnl_InsertImageAll, BorderLayout.CENTER);
		getContentPane ().add (pnl_InsertImageButtons, BorderLayout.SOUTH);

	}

	/**
	 * Recomputes the absolute path only when the field text differs from it; for example
	 * "img/a.gif" is resolved against the data file's path, while a non-relative entry is stored
	 * unchanged.
	 */
	void tf_InsertImagePath_focusLost () {
		// user has edited URL, make sure absolute path gets set correctly
		if (!tf_InsertImagePath.getText ().equals (str_AbsoluteImagePath)) {
			if (dlgOwner.pathIsRelative (tf_InsertImagePath.getText ())) {
				// use basepath from data file for href base
				str_AbsoluteImagePath = dlgOwner.getAbsolutePathFromRelative (dlgOwner.getDataFile ().getPath (),
																			  tf_InsertImagePath.getText ());
			}
			else {
				str_AbsoluteImagePath = tf_InsertImagePath.getText ();
			}
		}
	}

	/**
	 * Opens a chooser limited to jpg, gif and png, stores its result as the absolute path and
	 * shows a possibly shortened form in the text field.
	 */
	void btn_InsertImagePath_actionPerformed () {

		String str_BasePath = dlgOwner.getDataFile ().getPath ();
		String str_Temp = "";
		String[] temp_StringArray = {"jpg", "gif", "png"};

		str_AbsoluteImagePath = (btn_InsertImagePath.btn_OpenMiscFile_actionPerformed (temp_StringArray, "", false));

		// An empty result leaves the text field untouched, though str_AbsoluteImagePath has
		// already been set to that empty string.
		if (!str_AbsoluteImagePath.equals ("")) {
			// A path starting with the file separator is turned into one relative to the data
			// file; anything else, such as a Windows path starting with a drive letter, is shown
			// as returned.
			if (str_AbsoluteImagePath.substring (0, 1).equals (System.getProperty ("file.separator"))) {
				str_Temp = btn_InsertImagePath.getRelativePath (str_BasePath, str_AbsoluteImagePath);
			}
			else {
				str_Temp = str_AbsoluteImagePath;
			}

			tf_InsertImagePath.setText (str_Temp);
		}
	}

	void btn_InsertImageCancel_actionPerformed () {
		dispose ();
	}

	void btn_InsertImageOK_actionPerformed () {

		// The focused field is checked again here, because the constructor that takes
		// b_calledByChangeInterface as true skips the check.
		if (dlgOwner.com_FocusField instanceof javax.swing.JComponent) {

			try {
				// The selected range is replaced by the image tag; the rest of the field, and the
				// gap-fill text's styles, stay as they are.
				dlgOwner.com_FocusField.replaceSelection (getHTMLForImage ());
			}
			catch (Exception e) {
				// Any exception from the replacement is reported, and the dialog is still disposed
				// below.
				JOptionPane.showMessageDialog (this, "I failed to write to specified location.");
			}
		}
		else {
			JOptionPane.showMessageDialog (this, dlgOwner.ifSaxModelNew.getMessageString ("msg-select-before-insert"));
		}

		// Runs on every branch, so OK always closes the dialog whether or not the insert
		// succeeded.
		dispose ();
	}

	/**
	 * Concatenates the field texts into one tag exactly as typed, writing every attribute even
	 * when empty; for path "img/a.gif", alt "Logo", other fields blank and index 0 the result is
	 * <img src="img/a.gif" alt="Logo" title="" width="" height="" >.
	 */
	String getHTMLForImage () {

		StringBuffer sb_Out = new StringBuffer ();
		String str_EOL = System.getProperty ("line.separator");

		sb_Out.append ("<img src=\"" + tf_InsertImagePath.getText () + "\" ");
		sb_Out.append ("alt=\"" + tf_InsertImageAlt.getText () + "\" ");
		sb_Out.append ("title=\"" + tf_InsertImageTitle.getText () + "\" ");
		sb_Out.append ("width=\"" + tf_InsertImageWidth.getText () + "\" ");
		sb_Out.append ("height=\"" + tf_InsertImageHeight.getText () + "\" ");

		// alignment is written as an inline style

		HP6ComboBox temp_HP6ComboBox = (HP6ComboBox) pnl_InsertImageAlignment.getComponent (2);
		// getSelectedIndex gives -1 when nothing is selected, which falls to the default case like
		// index 0.
		int int_temp = temp_HP6ComboBox.getSelectedIndex ();

		switch (int_temp) {
			case 1: sb_Out.append ("style=\"float:left;\" "); break;
			// Centering uses a block display with automatic side margins rather than a float.
			case 2: sb_Out.append ("style=\"display:block; margin-left:auto; margin-right:auto; text-align:center;\" "); break;
			case 3: sb_Out.append ("style=\"float:right;\" "); break;
			default: break;
		}

		sb_Out.append (">");

		return sb_Out.toString ();
	}

	void btn_InsertImagePreview_actionPerformed () {

		// The display's visibility doubles as the toggle state; the button label is switched to
		// match.
		if (btn_InsertImagePreviewDisplay.isVisible ()) {
			// currently shown, hide it
			btn_InsertImagePreviewDisplay.setVisible (false);
			btn_InsertImagePreview.setText (dlgOwner.ifSaxModelNew.getMessageString ("msg-show") + " " + dlgOwner.ifSaxModelNew.getMessageString ("msg-preview"));

		}
		else {
			// currently hidden, show it
			if (new File (str_AbsoluteImagePath).exists ()) {
				ImageIcon imgicon_Preview = new ImageIcon (str_AbsoluteImagePath);

				// make sure image loading has finished before showing it
				int temp = 0;
				// Spins until the load status is no longer LOADING, so the width and height read
				// next are final.
				do {
					temp = imgicon_Preview.getImageLoadStatus ();
				}
				while (temp == MediaTracker.LOADING);
				int x = imgicon_Preview.getIconWidth ();
				int y = imgicon_Preview.getIconHeight ();

				// Overwrites any typed size with the image's own pixel size, e.g. "120" and "80"
				// for a 120 by 80 image.
				tf_InsertImageWidth.setText ("" + x);
				tf_InsertImageHeight.setText ("" + y);

				btn_InsertImagePreviewDisplay.setIcon (imgicon_Preview);
				btn_InsertImagePreviewDisplay.setVisible (true);

				btn_InsertImagePreview.setText (dlgOwner.ifSaxModelNew.getMessageString ("msg-hide") + " " + dlgOwner.ifSaxModelNew.getMessageString ("msg-preview"));
			}

			// Resizes the dialog to fit the newly shown preview; the hide branch does not pack, so
			// hiding keeps the current size.
			this.pack ();
		}
	}

}
