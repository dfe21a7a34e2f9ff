/*
 * The constructor reads the two preferences, selects the matching family and size, and only then
 * attaches listeners. Every later change of family or size runs updatePreview, which renders a
 * sample label through getChosenFont. The OK button reads getChosenFont as well, so the preview
 * and the result always agree. Callers read the result fields once the modal dialog has returned.
 */
package hotpot6;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Modal dialog to pick a font family and size, preset from the owner's preferences under faceKey
 * and sizeKey (section "global"). OK sets resultName and resultFont; Cancel or closing the window
 * leaves resultName null. The dialog writes no preferences itself.
 */
class HbsFontChooser extends JDialog {
	/**
	 * On OK this holds the family name reported by resultFont, and it stays null on Cancel or
	 * close, so callers test this field.
	 */
	String resultName = null;
	Font resultFont = null;

	/**
	 * These are the sizes offered. The combo is editable, so other text can be typed;
	 * getChosenFont turns text that is not a number into 12.
	 */
	String[] strA_Sizes = {"8", "9", "10", "11", "12", "13", "14", "16", "18", "20", "24", "28", "32", "36"};
	JList lst_FontNames = new JList(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
	JComboBox cb_FontSize = new JComboBox(strA_Sizes);
	HP6Label lbl_FontPreview = new HP6Label();
	HP6Button btn_FontOK = new HP6Button();
	HP6Button btn_FontCancel = new HP6Button();

	HbsFontChooser(JxxUI owner, String faceKey, String sizeKey) {
		super(owner, owner.ifSaxModelNew.getMessageString("msg-interface-tab-fonts"), true);
		// getPrefsSaxValue returns the default for a missing or empty value, so str_Face and
		// str_Size are never empty.
		String str_Face = owner.prefsSaxModel.getPrefsSaxValue("global", faceKey, "SansSerif");
		String str_Size = owner.prefsSaxModel.getPrefsSaxValue("global", sizeKey, "12");
		// A face preference may list several names ("Lucida Grande,Arial,SansSerif"): the first
		// one installed is selected.
		String[] strA_Faces = str_Face.split(",");
		// setSelectedValue leaves nothing selected when a name is not installed, so the loop goes
		// on. For example, with "Lucida Grande,Arial,SansSerif" and no Lucida Grande installed,
		// Arial is selected and the loop stops.
		for (int i = 0; i < strA_Faces.length && lst_FontNames.getSelectedIndex() < 0; i++) {
			lst_FontNames.setSelectedValue(strA_Faces[i].trim(), true);
		}
		// If none of the listed faces is installed, the first family fills the gap.
		if (lst_FontNames.getSelectedIndex() < 0) {
			lst_FontNames.setSelectedIndex(0);
		}
		cb_FontSize.setEditable(true);
		// Trimming lets a stored " 14" match the item "14".
		cb_FontSize.setSelectedItem(str_Size.trim());
		lst_FontNames.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// These listeners are added after the preset selection, so that selection causes no
		// preview; updatePreview is called explicitly further down.
		lst_FontNames.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				updatePreview();
			}
		});
		cb_FontSize.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updatePreview();
			}
		});
		btn_FontOK.setText(owner.ifSaxModelNew.getMessageString("msg-ok"));
		btn_FontOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				resultFont = getChosenFont();
				resultName = resultFont.getName();
				dispose();
			}
		});
		btn_FontCancel.setText(owner.ifSaxModelNew.getMessageString("msg-cancel"));
		btn_FontCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel pnl_Top = new JPanel(new BorderLayout(5, 5));
		pnl_Top.setBorder(new EmptyBorder(10, 10, 0, 10));
		pnl_Top.add(new JScrollPane(lst_FontNames), BorderLayout.CENTER);
		JPanel pnl_Size = new JPanel(new BorderLayout());
		pnl_Size.add(cb_FontSize, BorderLayout.NORTH);
		pnl_Top.add(pnl_Size, BorderLayout.EAST);
		lbl_FontPreview.setText("AaBbCc 123");
		lbl_FontPreview.setBorder(new EmptyBorder(10, 10, 10, 10));
		JPanel pnl_Buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnl_Buttons.add(btn_FontCancel);
		pnl_Buttons.add(btn_FontOK);
		JPanel pnl_Bottom = new JPanel(new BorderLayout());
		pnl_Bottom.add(lbl_FontPreview, BorderLayout.CENTER);
		pnl_Bottom.add(pnl_Buttons, BorderLayout.SOUTH);
		getContentPane().add(pnl_Top, BorderLayout.CENTER);
		getContentPane().add(pnl_Bottom, BorderLayout.SOUTH);
		// Pressing Enter acts like OK.
		getRootPane().setDefaultButton(btn_FontOK);
		updatePreview();
		setSize(420, 360);
		setLocationRelativeTo(owner);
		// scrolled once the dialog is laid out
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				lst_FontNames.ensureIndexIsVisible(lst_FontNames.getSelectedIndex());
			}
		});
	}

	/**
	 * The selected family at the selected size; a size that is not a number gives 12.
	 */
	Font getChosenFont() {
		int int_Size = 12;
		try {
			// String.valueOf turns a null item into "null", which fails to parse and keeps 12; "
			// 18 " is trimmed and gives 18.
			int_Size = Integer.parseInt(String.valueOf(cb_FontSize.getSelectedItem()).trim());
		} catch (NumberFormatException nfe) {
		}
		return new Font((String) lst_FontNames.getSelectedValue(), Font.PLAIN, int_Size);
	}

	void updatePreview() {
		// Skipped while no family is selected, so getChosenFont never builds a font from a null
		// name.
		if (lst_FontNames.getSelectedValue() != null) {
			lbl_FontPreview.setFont(getChosenFont());
		}
	}
}
