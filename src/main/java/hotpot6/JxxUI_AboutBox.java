/*
 * Builds a non-resizable dialog whose title and centred label both show the parent's version text,
 * with one OK button that disposes it. The version text and the OK wording come from the parent,
 * which may be an editor or the chooser, each of which supplies them from its own fields.
 */
package hotpot6;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Help > About: shows the version this copy carries. The OK button closes the box; the callers
 * centre it and make it modal.
 */
class JxxUI_AboutBox extends JDialog {
	HP6Label lbl_Version = new HP6Label();
	HP6Button btn_AboutOK = new HP6Button();

	JxxUI_AboutBox(Frame parent) {
		super(parent);
		String str_Version = "";
		HotPotIfSaxModelNew ifModel = null;
		// Any other parent type leaves the version empty and ifModel null, so the button falls
		// back to the literal OK.
		if (parent instanceof JxxUI) {
			str_Version = ((JxxUI) parent).fullVersionInfo;
			ifModel = ((JxxUI) parent).ifSaxModelNew;
		} else if (parent instanceof HotPotatoes6) {
			str_Version = ((HotPotatoes6) parent).regSaxModel.hotpotVersionForErrorMsg;
			ifModel = ((HotPotatoes6) parent).ifSaxModelNew;
		}
		setTitle(str_Version);
		lbl_Version.setText(str_Version);
		lbl_Version.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_Version.setBorder(new EmptyBorder(30, 40, 30, 40));
		btn_AboutOK.setText(ifModel == null ? "OK" : ifModel.getMessageString("msg-ok"));
		btn_AboutOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel pnl_Buttons = new JPanel(new FlowLayout());
		pnl_Buttons.add(btn_AboutOK);
		getContentPane().add(lbl_Version, BorderLayout.CENTER);
		getContentPane().add(pnl_Buttons, BorderLayout.SOUTH);
		// Enter presses OK, so the keyboard alone closes the box.
		getRootPane().setDefaultButton(btn_AboutOK);
		setResizable(false);
		pack();
	}
}
