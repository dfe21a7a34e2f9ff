/*
 * Static helpers that build one labelled input row for the insert dialogs: either a text-entry row
 * in one of several layouts, or a label over a combo box. Each component is named with a prefix
 * plus xmlTag. Those names, together with the container name, key the owner's getComponentString
 * lookups, with index 0 for visible text and 1 for tooltips. Callers such as InsertTableUI read
 * the components back by index, so the add order in each layout matters to them.
 */
package hotpot6;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class InsertThingsUI
	{
	/**
	 * Shared row padding: 5 pixels top and bottom, 20 pixels left and right.
	 */
	static EmptyBorder BRDR_5by20 = new EmptyBorder(5, 20, 5, 20);
	/**
	 * Pads 5 pixels on the left only.
	 */
	static EmptyBorder BRDR_0by5 = new EmptyBorder(0, 5, 0, 0);


	public static JPanel getHP6InsertThingsUIRow(
		JxxUI dlgOwner, String str_ContainerName, int panelType, String xmlTag, String defaultText)
		{
		JPanel pnl;
		GridBagLayout gbl;
		GridBagConstraints gbc;
		pnl = new JPanel();
		pnl.setName("pnl-" + xmlTag  );
		gbl = new GridBagLayout();
		gbc = new GridBagConstraints();
		pnl.setLayout(gbl);
		HP6Label lbl = new HP6Label();
		lbl.setName("lbl-" + xmlTag  );
		lbl.setText( dlgOwner.ifSaxModelNew.getComponentString(
			str_ContainerName, lbl.getName(), 0, defaultText));
		HP6TextField tf = new HP6TextField();
		tf.setName("tf-" + xmlTag  );
		tf.setToolTipText(
			dlgOwner.ifSaxModelNew.getComponentString(
				str_ContainerName, tf.getName(), 1, defaultText));
		// The check box and the file button are created for every panelType, but only type 2 adds
		// the check box and only type 4 adds the button.
		HP6CheckBoxControlsTextBox cb = new HP6CheckBoxControlsTextBox();
		cb.setName("cb-" + xmlTag  );
		cb.setText( dlgOwner.ifSaxModelNew.getComponentString(
			str_ContainerName, cb.getName(), 0, defaultText));
		cb.setToolTipText(
			dlgOwner.ifSaxModelNew.getComponentString(
				str_ContainerName, cb.getName(), 1, defaultText));
		HP6ButtonOpenMiscFile btn = new HP6ButtonOpenMiscFile(24);
		btn.setName("btn-" + xmlTag  );

		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.weightx = 0.0d;
		gbc.weighty = 0.0d;
		gbc.gridy = 0;
		gbc.gridx = 0;
		// 1: label over text field, 2: check box over text field,
		// 4: label over text field with file button.
		if (panelType == 1)
			{
			// The label spans both columns of row 0; row 1 holds a 20-pixel indent and then the
			// field, so the add order is label, strut, field (indices 0, 1, 2).
			gbc.weightx = 1.0d;
			gbc.gridwidth = 2;
			pnl.add(lbl, gbc);
			gbc.gridy = 1;
			gbc.gridwidth = 1;
			gbc.weightx = 0.0d;
			pnl.add(Box.createHorizontalStrut(20), gbc);
			gbc.gridx = 1;
			gbc.weightx = 1.0d;
			pnl.add(tf, gbc);
			}
		else if (panelType == 2)
			{
			gbc.gridheight = 1;
			gbc.gridwidth = 2;
			gbc.weightx = 1.0d;
			pnl.add(cb, gbc);
			gbc.gridy = 1;
			gbc.gridwidth = 1;
			gbc.weightx = 0.0d;
			pnl.add(Box.createRigidArea(new Dimension(20, 20)), gbc);
			gbc.gridx = 1;
			gbc.weightx = 1.0d;
			pnl.add(tf, gbc);
			}
		else if (panelType == 3)
			{
			}
		else if (panelType == 4)
			{
			// Same as type 1 but three columns wide, with the file button in column 2 taking no
			// extra width.
			gbc.weightx = 1.0d;
			gbc.gridwidth = 3;
			pnl.add(lbl, gbc);
			gbc.gridy = 1;
			gbc.gridwidth = 1;
			gbc.weightx = 0.0d;
			pnl.add(Box.createHorizontalStrut(20), gbc);
			gbc.gridx = 1;
			gbc.weightx = 1.0d;
			pnl.add(tf, gbc);
			gbc.gridx = 2;
			gbc.weightx = 0.0d;
			pnl.add(btn, gbc);
			}
		// Type 3, and any value outside 1 to 4, adds nothing and returns an empty named panel; no
		// border is set here, so callers apply one.
		return pnl;
		}

	public static JPanel getHP6InsertThingsUIRowComboBox(
		JxxUI dlgOwner,
		String str_ContainerName,
		int panelType,
		String xmlTag,
		int instance, // If >0, append this integer to name of combo box.
		String[] strA_ValuesIn,
		String defaultText)
		{
		JPanel pnl = new JPanel();
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		pnl.setLayout(gbl);
		pnl.setName("pnl-" + xmlTag  );
		HP6Label lbl = new HP6Label();
		lbl.setName("lbl-" + xmlTag  );
		lbl.setText( dlgOwner.ifSaxModelNew.getComponentString(
			str_ContainerName, lbl.getName(), 0, defaultText));

		HP6ComboBox cmb = new HP6ComboBox();
		// For example, xmlTag "x" with instance 2 gives "cmb-x2", so several combos with one tag
		// get distinct names and tooltip keys; 0 or below gives "cmb-x".
		if (instance > 0)
			{
			cmb.setName("cmb-" + xmlTag + instance );
			}
		else
			{
			cmb.setName("cmb-" + xmlTag );
			}
		// Items keep array order; an empty array leaves the combo empty, and a null array throws
		// on length.
		for (int i = 0; i < strA_ValuesIn.length; i++)
			{
			cmb.addItem(strA_ValuesIn[i]);
			}
		cmb.setToolTipText( dlgOwner.ifSaxModelNew.getComponentString(
			str_ContainerName, cmb.getName(), 1, defaultText));
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0d;
		gbc.gridwidth = 2;
		pnl.add(lbl, gbc);
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		gbc.weightx = 0.0d;
		pnl.add(Box.createHorizontalStrut(20), gbc);
		gbc.gridx = 1;
		gbc.weightx = 1.0d;
		pnl.add(cmb, gbc);
		// Unlike getHP6InsertThingsUIRow, this builder applies BRDR_5by20 itself.
		pnl.setBorder (BRDR_5by20);
		return pnl;
		}

	}
