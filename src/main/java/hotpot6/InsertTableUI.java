/*
 * Modal dialog that collects rows, columns, padding, spacing, border and width for an HTML table
 * and inserts the generated markup into the owner's focused field. The constructor builds the form
 * through initInsertTableUI. It then shows the dialog only when the owner's com_FocusField is a
 * JComponent; otherwise it reports a catalogue message and disposes. Numeric fields reset to their
 * defaults on focus loss through ensureIsNumber. OK passes getHTMLForTable's result to
 * com_FocusField.replaceSelection and disposes, while Cancel only disposes.
 */
package hotpot6;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

class InsertTableUI
	extends HP6Dialog
	{
	/**
	 * Owner window: its com_FocusField is the insert target, and its ifSaxModelNew supplies the
	 * title, label, tooltip and button texts.
	 */
	JxxUI dlgOwner;
	String str_AbsoluteImagePath = "";
	/**
	 * Scratch holder that getHTMLForTable reuses for each attribute value it reads; after a call
	 * it still holds the width text.
	 */
	String str_Temp = "";
	BorderLayout lom_InsertTableContainer = new BorderLayout();

	JPanel pnl_InsertTableAll = new JPanel();
	BorderLayout lom_InsertTableAll = new BorderLayout();

	JPanel pnl_InsertTableAllButButtons = new JPanel();
	/**
	 * Zero rows and two columns means the grid adds rows as needed, so the six field panels sit in
	 * three rows of two: rows and columns, padding and spacing, border and width.
	 */
	GridLayout lom_InsertTableAllButButtons = new GridLayout(0,2);

	JPanel pnl_InsertTableRows;
	BorderLayout lom_InsertTableRows ;
	HP6Label lbl_InsertTableRows;
	HP6TextField tf_InsertTableRows;

	JPanel pnl_InsertTablePadding;
	BorderLayout lom_InsertTablePadding ;
	HP6Label lbl_InsertTablePadding;
	HP6TextField tf_InsertTablePadding;

	JPanel pnl_InsertTableCols ;
	BorderLayout lom_InsertTableCols  ;
	HP6Label lbl_InsertTableCols;
	HP6TextField tf_InsertTableCols;

	JPanel pnl_InsertTableSpacing ;
	BorderLayout lom_InsertTableSpacing  ;
	HP6Label lbl_InsertTableSpacing;
	HP6TextField tf_InsertTableSpacing;

	JPanel pnl_InsertTableBorder ;
	BorderLayout lom_InsertTableBorder  ;
	HP6Label lbl_InsertTableBorder;
	HP6TextField tf_InsertTableBorder;

	JPanel pnl_InsertTableWidth ;
	BorderLayout lom_InsertTableWidth  ;
	HP6Label lbl_InsertTableWidth;
	HP6TextField tf_InsertTableWidth;

	JPanel pnl_InsertTableButtons;
	FlowLayout lom_InsertTableButtons ;
	HP6Button btn_InsertTableOK;
	HP6Button btn_InsertTableCancel;

	public InsertTableUI(JxxUI dlgOwnerIn)
		{
		this(dlgOwnerIn, false);
		}
	/**
	 * With b_calledByChangeInterface true, the dialog is built and packed but neither shown nor
	 * disposed, so displaying it is left to the caller.
	 */
	public InsertTableUI(JxxUI dlgOwnerIn, boolean b_calledByChangeInterface)
		{
		dlgOwner = dlgOwnerIn;
		initInsertTableUI();
		// Modality is set before setVisible(true), so that call blocks until OK or Cancel disposes
		// the dialog.
		this.setModal(true);
		// pack() sizes the window from the preferred sizes set in initInsertTableUI, including the
		// 72 by 24 text fields.
		this.pack();
		if (!b_calledByChangeInterface)
			{
			// Without a focused JComponent there is nowhere to insert, so the dialog is never
			// shown and is disposed right after the message.
			if (dlgOwner.com_FocusField instanceof JComponent)
				{
				this.setVisible(true);
				}
			else
				{
				JOptionPane.showMessageDialog(this,
					dlgOwner.ifSaxModelNew.getMessageString("msg-select-before-insert"));
				this.dispose();
				}
			}
		}
	private void initInsertTableUI()
		{
		// This name is the container key for the title lookup and for every getComponentString
		// lookup made by the row builder below.
		this.setName("wd-insert-table");
		this.setTitle(
			dlgOwner.ifSaxModelNew.getComponentString(
				this.getName(), this.getName() + "-title", 0, "Insert Table"));
		this.getContentPane().setLayout (lom_InsertTableContainer);
		pnl_InsertTableAllButButtons.setLayout(lom_InsertTableAllButButtons);

		// Type 1 rows add the label, a 20-pixel strut and the text field in that order, so indices
		// 0 and 2 below are the label and the field; changing that row layout changes what these
		// casts receive.
		pnl_InsertTableRows =
			InsertThingsUI.getHP6InsertThingsUIRow(dlgOwner, this.getName(), 1,"insert-table-rows", "Rows in table");
		pnl_InsertTableRows.setBorder(InsertThingsUI.BRDR_5by20);
		lbl_InsertTableRows = (HP6Label)pnl_InsertTableRows.getComponent(0);
		tf_InsertTableRows = (HP6TextField)pnl_InsertTableRows.getComponent(2);
		// Each default set here matches the fallback passed to ensureIsNumber for that field, so a
		// reset restores the initial value; the 3 rows and 2 columns are also the fallbacks in
		// getHTMLForTable.
		tf_InsertTableRows.setText("3");
		tf_InsertTableRows.setPreferredSize(new Dimension(72,24));
		// e.getComponent() is this same field, so text such as "abc" becomes "3" when focus
		// leaves, while "-1" parses and stays.
		tf_InsertTableRows.addFocusListener(new java.awt.event.FocusAdapter()
			{
			public void focusLost(FocusEvent e)
				{
				ensureIsNumber((HP6TextField)e.getComponent(), 3);
				}
			});

		pnl_InsertTableCols =
			InsertThingsUI.getHP6InsertThingsUIRow(dlgOwner, this.getName(), 1,"insert-table-columns", "Columns in table");
		pnl_InsertTableCols.setBorder(InsertThingsUI.BRDR_5by20);
		lbl_InsertTableCols = (HP6Label)pnl_InsertTableCols.getComponent(0);
		tf_InsertTableCols = (HP6TextField)pnl_InsertTableCols.getComponent(2);
		tf_InsertTableCols.setText("2");
		tf_InsertTableCols.setPreferredSize(new Dimension(72,24));
		tf_InsertTableCols.addFocusListener(new java.awt.event.FocusAdapter()
			{
			public void focusLost(FocusEvent e)
				{
				ensureIsNumber((HP6TextField)e.getComponent(), 2);
				}
			});

		pnl_InsertTablePadding =
			InsertThingsUI.getHP6InsertThingsUIRow(dlgOwner, this.getName(), 1,"insert-table-padding", "Padding within cells");
		pnl_InsertTablePadding.setBorder(InsertThingsUI.BRDR_5by20);
		lbl_InsertTablePadding = (HP6Label)pnl_InsertTablePadding.getComponent(0);
		tf_InsertTablePadding = (HP6TextField)pnl_InsertTablePadding.getComponent(2);
		tf_InsertTablePadding.setText("2");
		tf_InsertTablePadding.setPreferredSize(new Dimension(72,24));
		tf_InsertTablePadding.addFocusListener(new java.awt.event.FocusAdapter()
			{
			public void focusLost(FocusEvent e)
				{
				ensureIsNumber((HP6TextField)e.getComponent(), 2);
				}
			});

		pnl_InsertTableSpacing =
			InsertThingsUI.getHP6InsertThingsUIRow(dlgOwner, this.getName(), 1,"insert-table-spacing", "Spacing between cells");
		pnl_InsertTableSpacing.setBorder(InsertThingsUI.BRDR_5by20);
		lbl_InsertTableSpacing = (HP6Label)pnl_InsertTableSpacing.getComponent(0);
		tf_InsertTableSpacing = (HP6TextField)pnl_InsertTableSpacing.getComponent(2);
		tf_InsertTableSpacing.setText("2");
		tf_InsertTableSpacing.setPreferredSize(new Dimension(72,24));
		tf_InsertTableSpacing.addFocusListener(new java.awt.event.FocusAdapter()
			{
			public void focusLost(FocusEvent e)
				{
				ensureIsNumber((HP6TextField)e.getComponent(), 2);
				}
			});

		pnl_InsertTableBorder =
			InsertThingsUI.getHP6InsertThingsUIRow(dlgOwner, this.getName(), 1,"insert-table-border", "Thickness of table border");
		pnl_InsertTableBorder.setBorder(InsertThingsUI.BRDR_5by20);
		lbl_InsertTableBorder = (HP6Label)pnl_InsertTableBorder.getComponent(0);
		tf_InsertTableBorder = (HP6TextField)pnl_InsertTableBorder.getComponent(2);
		// A border of 0 gives a table with no drawn border unless the user changes it.
		tf_InsertTableBorder.setText("0");
		tf_InsertTableBorder.setPreferredSize(new Dimension(72,24));
		tf_InsertTableBorder.addFocusListener(new java.awt.event.FocusAdapter()
			{
			public void focusLost(FocusEvent e)
				{
				ensureIsNumber((HP6TextField)e.getComponent(), 0);
				}
			});

		pnl_InsertTableWidth =
			InsertThingsUI.getHP6InsertThingsUIRow(dlgOwner, this.getName(), 1,"insert-table-width", "Width of table");
		pnl_InsertTableWidth.setBorder(InsertThingsUI.BRDR_5by20);
		lbl_InsertTableWidth = (HP6Label)pnl_InsertTableWidth.getComponent(0);
		// The row builder's label text for insert-table-width is overwritten here with the
		// msg-width message.
		lbl_InsertTableWidth.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-width"));
		tf_InsertTableWidth = (HP6TextField)pnl_InsertTableWidth.getComponent(2);
		// Width gets no focus check because it may be a percentage such as 100% or a plain number;
		// the text goes into the width attribute as typed.
		tf_InsertTableWidth.setText("100%");
		tf_InsertTableWidth.setPreferredSize(new Dimension(72,24));

		pnl_InsertTableButtons = new JPanel();
		lom_InsertTableButtons = new FlowLayout();
		pnl_InsertTableButtons.setLayout(lom_InsertTableButtons);

		btn_InsertTableOK = new HP6Button();
		btn_InsertTableOK.setName("btn-insert-table-ok");
		btn_InsertTableOK.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-ok"));
		btn_InsertTableOK.setToolTipText(
			dlgOwner.ifSaxModelNew.getMessageString("msg-ok-tooltip"));
		btn_InsertTableOK.setHasValue(false);
		btn_InsertTableOK.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
				btn_InsertTableOK_actionPerformed();
				}
			});
		btn_InsertTableCancel = new HP6Button();
		btn_InsertTableCancel.setName("btn-insert-table-cancel");
		btn_InsertTableCancel.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-cancel"));
		btn_InsertTableCancel.setToolTipText(
			dlgOwner.ifSaxModelNew.getMessageString("msg-cancel-tooltip"));
		btn_InsertTableCancel.setHasValue(false);
		btn_InsertTableCancel.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
				btn_InsertTableCancel_actionPerformed();
				}
			});

		pnl_InsertTableButtons.add(Box.createHorizontalGlue());
		pnl_InsertTableButtons.add(btn_InsertTableOK);
		pnl_InsertTableButtons.add(Box.createHorizontalGlue());
		pnl_InsertTableButtons.add(btn_InsertTableCancel);
		pnl_InsertTableButtons.add(Box.createHorizontalGlue());

		pnl_InsertTableAllButButtons.add(pnl_InsertTableRows);
		pnl_InsertTableAllButButtons.add(pnl_InsertTableCols);
		pnl_InsertTableAllButButtons.add(pnl_InsertTablePadding);
		pnl_InsertTableAllButButtons.add(pnl_InsertTableSpacing);
		pnl_InsertTableAllButButtons.add(pnl_InsertTableBorder);
		pnl_InsertTableAllButButtons.add(pnl_InsertTableWidth);
		// The field grid fills the CENTER region of the BorderLayout content pane, and the button
		// row sits in SOUTH.
		this.getContentPane().add(pnl_InsertTableAllButButtons, BorderLayout.CENTER);
		this.getContentPane().add(pnl_InsertTableButtons, BorderLayout.SOUTH);
		}

	// Resets the field to the default when its text is not an integer.
	void ensureIsNumber(HP6TextField tf_In, int int_dflt)
		{
		// Integer.valueOf throws on blank, decimal or padded text such as "", "2.5" or " 3", and
		// any such exception leads to the reset.
		try
			{
			int int_Temp;
			int_Temp = Integer.valueOf(tf_In.getText()).intValue();
			}
		catch (Exception e)
			{
			int int_Temp = int_dflt;
			tf_In.setText(Integer.toString(int_dflt));
			}
		}

	/**
	 * Disposing discards the entered values; nothing is written to the owner.
	 */
	void btn_InsertTableCancel_actionPerformed()
		{
		this.dispose();
		}

	void btn_InsertTableOK_actionPerformed()
		{
		// Checked again at click time because a dialog built with b_calledByChangeInterface true
		// skipped the constructor's check.
		if (dlgOwner.com_FocusField instanceof JComponent)
			{
			try
				{
				// Any selected text is replaced by the table; the rest of the field, and the
				// gap-fill text's styles, stay as they are.
				dlgOwner.com_FocusField.replaceSelection(this.getHTMLForTable());
				}
			catch (Exception e)
				{
				// Any exception from building or inserting the markup ends here, and the dialog is
				// still disposed below.
				JOptionPane.showMessageDialog(this, "I failed to write to specified location.");
				}
			}
		else
			{
			JOptionPane.showMessageDialog(this,
				dlgOwner.ifSaxModelNew.getMessageString("msg-select-before-insert"));
			}
		// Runs on every path, so a failed insert or a missing target still closes the dialog.
		this.dispose();
		}

	String getHTMLForTable()
		{
		// Builds a table element whose attributes are the four text fields copied verbatim, then a
		// tbody of empty cells; for example, 2 rows and 3 columns give two tr elements, each
		// holding three empty td elements, with one tag per line.
		StringBuffer sb_Out = new StringBuffer();
		// The platform line separator is used, so the markup ends lines with CRLF on Windows and
		// LF elsewhere.
		String crlf = System.getProperty ("line.separator");
		int int_i;
		int int_j;

		str_Temp = tf_InsertTableBorder.getText();
		sb_Out.append("<table border=\"" + str_Temp + "\" ");
		str_Temp = tf_InsertTablePadding.getText();
		sb_Out.append("cellpadding=\"" + str_Temp + "\" ");
		str_Temp = tf_InsertTableSpacing.getText();
		sb_Out.append("cellspacing=\"" + str_Temp + "\" ");
		str_Temp = tf_InsertTableWidth.getText();
		sb_Out.append("width=\"" + str_Temp + "\" ");
		// The closing '>' follows a trailing space, so the defaults give <table border="0"
		// cellpadding="2" cellspacing="2" width="100%" ><tbody>.
		sb_Out.append("><tbody>" + crlf);
		try
			{
			int_i = Integer.valueOf(tf_InsertTableRows.getText()).intValue();
			}
		catch (Exception e)
			{
			// These fallbacks match the field defaults and apply when the text is not an integer
			// at this point; zero or negative counts parse fine and skip the loops, leaving an
			// empty tbody.
			int_i = 3;
			}
		try
			{
			int_j = Integer.valueOf(tf_InsertTableCols.getText()).intValue();
			}
		catch (Exception e)
			{
			int_j = 2;
			}
		for (int i = 0; i < int_i; i++)
			{
			sb_Out.append("<tr>" + crlf);
			for (int j = 0; j < int_j; j++)
				{
				sb_Out.append("<td></td>" + crlf);
				}
			sb_Out.append("</tr>" + crlf);
			}
		sb_Out.append("</tbody></table>" + crlf);
		return sb_Out.toString();
		}
	}
