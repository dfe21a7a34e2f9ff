/*
 * Shows one cloze gap at a time in a dialog: its number, word, clue and a window of three
 * alternative answers, all drawn from the owning JClozeUI's exercise model. setForDisplay reads
 * the owner panel's text and selection to find the last gap and the gap to start on. Each arrow
 * handler first calls the owner's focus-lost hook, then computes a new gap index or first
 * alternative number from the numbers currently shown. It passes that to the owner's
 * fromExSaxToUISpecificMoreInfo and relabels the dialog through updateGapNum or updateAltNums. The
 * gap field and the first alternative label hold the dialog's position, so every click parses them
 * back.
 */
package hotpot6;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Dialog owned by a JClozeUI; it keeps its position only in its own labels and in int_MaxGapIndex.
 */
public class JClozeMoreUI extends HP6Dialog {

	/**
	 * Source of every localized string and of jxxSaxModel; the components cannot be built until it
	 * is set.
	 */
	JClozeUI dlgOwner;
	/**
	 * Owner's exercise-specific panel, whose text pane setForDisplay reads to count gaps.
	 */
	HbsJclExPanel dlgOwnerPanel;

	/**
	 * Gap index that getGapIndex returns for the end of the exercise text. It is the upper bound
	 * for moveGapNumUp, and updateGapNum enables the gap arrows only when it is above 0.
	 */
	int int_MaxGapIndex = 0;

	JPanel pnl_JClozeMoreUI = new JPanel();
	BorderLayout	lom_JClozeMoreUI = new BorderLayout();

	JPanel pnl_JClozeMoreButtonBar = new JPanel();
	BoxLayout lom_JClozeMoreButtonBar = new BoxLayout(pnl_JClozeMoreButtonBar, BoxLayout.X_AXIS);

	JPanel pnl_JClozeMoreGap = new JPanel();
	/**
	 * Shared by both grid panels. Each add uses whatever fields were set earlier, so any field
	 * changed for one cell must be reset before the next.
	 */
	GridBagConstraints gbc = new GridBagConstraints();
	GridBagLayout lom_JClozeMoreGap = new GridBagLayout();

	JPanel pnl_JClozeMoreAlts = new JPanel();
  	GridBagLayout lom_JClozeMoreAlts = new GridBagLayout();

	JPanel pnl_JClozeMoreIOBtn = new JPanel();
	BoxLayout lom_JClozeMoreIOBtn = new BoxLayout(pnl_JClozeMoreIOBtn, BoxLayout.X_AXIS);

	// items for gap
	ImageIcon img_GapNumArrowUp = new ImageIcon((jxxUIClass == null ? (jxxUIClass = loadClass(
					"hotpot6.JxxUI")) : jxxUIClass)
					.getResource("resources/images/imgItemUpArrow.gif"));
	/**
	 * Icons are loaded as the object is created, through the class cached in jxxUIClass.
	 * Class.getResource resolves the relative path against that class's package, hotpot6.
	 */
	ImageIcon img_GapNumArrowDown = new ImageIcon((jxxUIClass == null ? (jxxUIClass = loadClass(
					"hotpot6.JxxUI")) : jxxUIClass)
					.getResource("resources/images/imgItemDnArrow.gif"));
	HP6Button btn_GapNumUp;
	HP6Button btn_GapNumDown;
	HP6Label lbl_GapNum;
	HP6TextField tf_GapNum;

	HP6Label lbl_GapWord;
	HP6TextField tf_GapWord;

	HP6Label lbl_GapClue;
	HP6TextField tf_GapClue;

	// items for alternative answers
	HP6Label lbl_GapAltTitle;

	HP6Button btn_GapAltNumUp;
	HP6Button btn_GapAltNumDown;
	ImageIcon img_GapAltNumArrowUp = new ImageIcon((jxxUIClass == null ? (jxxUIClass = loadClass(
			"hotpot6.JxxUI")) : jxxUIClass)
			.getResource("resources/images/imgItemUpArrow.gif"));
	ImageIcon img_GapAltNumArrowDown = new ImageIcon((jxxUIClass == null ? (jxxUIClass = loadClass(
			"hotpot6.JxxUI")) : jxxUIClass)
			.getResource("resources/images/imgItemDnArrow.gif"));
	HP6Label lbl_GapAltNum1;
	HP6Label lbl_GapAltNum2;
	HP6Label lbl_GapAltNum3;
	HP6TextField tf_GapAltText1;
	HP6TextField tf_GapAltText2;
	HP6TextField tf_GapAltText3;
	/**
	 * The three alternative fields in display order: index 0 is the top row, whose number is in
	 * lbl_GapAltNum1.
	 */
	HP6TextField[] tf_GapAltTexts = new HP6TextField[3];

	// Items for button bar
	HP6Button btn_JClozeMoreOK;
	HP6Button btn_JClozeMoreClose;

	/**
	 * Construct the dialog
	 */
	public JClozeMoreUI() {
		// Delegates with modal set to true.
		this(true);
	}

	/**
	 * Construct the dialog with the given modality
	 */
	public JClozeMoreUI(boolean modal) {
		initComponents();
		layoutComponents();
		setTitle(dlgOwner.ifSaxModelNew.getComponentString(getName(), getName() + "-title", 0,
				"JCloze Gap Details"));
		pack();

		setModal(modal);
	}

	/**
	 * dlgOwner and dlgOwnerPanel are assigned before initComponents because every tooltip and
	 * label there is looked up through dlgOwner.ifSaxModelNew.
	 */
	public JClozeMoreUI(JClozeUI dlgOwnerIn, boolean modal) {
		setVisible(false);
		dlgOwner = dlgOwnerIn;
		dlgOwnerPanel = dlgOwnerIn.pnl_EditExSpecific;

		initComponents();

		layoutComponents();

		// set up remaining items, and layout
		setTitle(dlgOwner.ifSaxModelNew.getComponentString(getName(), getName() + "-title", 0,
				"JCloze Gap Details"));
		// pack runs after layoutComponents so the window size comes from the placed components;
		// the title key is "wd-jcloze-more-title", built from the name set in initComponents.
		pack();

		setModal(modal);
	}

	void initComponents() {
		// Set first because getName() is the section key for every string lookup below.
		this.setName("wd-jcloze-more");

		pnl_JClozeMoreUI.setName("pnl-jcloze-more");
		pnl_JClozeMoreUI.setLayout(this.lom_JClozeMoreUI);

		pnl_JClozeMoreButtonBar.setLayout(lom_JClozeMoreButtonBar);

		pnl_JClozeMoreGap.setLayout(this.lom_JClozeMoreGap);
		pnl_JClozeMoreAlts.setLayout(this.lom_JClozeMoreAlts);
		pnl_JClozeMoreIOBtn.setLayout(this.lom_JClozeMoreIOBtn);

		// items for gap
		btn_GapNumUp = new HP6Button(16);
		btn_GapNumUp.setName("btn-gap-num-up");
		btn_GapNumUp.setIcon(img_GapNumArrowUp);
		btn_GapNumUp.setToolTipText(dlgOwner.ifSaxModelNew
				.getComponentString(getName(),btn_GapNumUp.getName(),1,
						"Click to move up one in list of items."));
		btn_GapNumUp.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				moveGapNumUp();
			}
		});
		btn_GapNumDown = new HP6Button(16);
		// Starts disabled; updateGapNum later enables or disables both gap arrows together.
		btn_GapNumDown.setEnabled(false);
		btn_GapNumDown.setName("btn-gap-num-down");
		btn_GapNumDown.setIcon(img_GapNumArrowDown);
		btn_GapNumDown.setToolTipText(dlgOwner.ifSaxModelNew
				.getComponentString(getName(),btn_GapNumDown.getName(),1,
						"Click to move down one in list of items."));
		btn_GapNumDown.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				moveGapNumDown();
			}
		});

		lbl_GapNum = new HP6Label();
		lbl_GapNum.setName("lbl-gap-num");
		lbl_GapNum.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(),lbl_GapNum.getName(),0,"Gap"));

		tf_GapNum = new HP6TextField();
		tf_GapNum.setName("tf-gap-num");
		// Every navigation handler parses this text with Integer.parseInt, so it must always hold
		// a plain integer, starting at gap 1.
		tf_GapNum.setText("1");
		// Read-only, so only the arrow handlers change the gap number.
		tf_GapNum.setEditable(false);
		tf_GapNum.setPreferredSize(new Dimension(36,24));

		lbl_GapWord = new HP6Label();
		lbl_GapWord.setName("lbl-gap-word");
		lbl_GapWord.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(),lbl_GapWord.getName(),0,"Word"));

		tf_GapWord = new HP6TextField();
		tf_GapWord.setName("tf-gap-word");
		tf_GapWord.setEditable(false);

		lbl_GapClue = new HP6Label();
		lbl_GapClue.setName("lbl-gap-clue");
		lbl_GapClue.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(),lbl_GapClue.getName(),0,"Clue"));


		tf_GapClue = new HP6TextField();
		tf_GapClue.setName("tf-gap-clue");
		tf_GapClue.setToolTipText(dlgOwner.ifSaxModelNew
				.getComponentString(getName(),tf_GapClue.getName(),1,
						"Enter clue for this gap here."));

		// items for alternative answers
		lbl_GapAltTitle = new HP6Label();
		lbl_GapAltTitle.setName("lbl-gap-alt-title");
		lbl_GapAltTitle.setText(dlgOwner.ifSaxModelNew
				.getComponentString(getName(),lbl_GapAltTitle.getName(),0,
						"Alternative Correct Words"));
		btn_GapAltNumUp = new HP6Button(16);
		btn_GapAltNumUp.setName("btn-gap-alt-num-up");
		btn_GapAltNumUp.setToolTipText(dlgOwner.ifSaxModelNew
				.getComponentString(getName(),btn_GapAltNumUp.getName(),1,
						"Click to move up one item in list of alternate answers."));
		btn_GapAltNumUp.setIcon(img_GapAltNumArrowUp);
		btn_GapAltNumUp.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				moveGapAltNumUp();
			}
		});
		btn_GapAltNumDown = new HP6Button(16);
		btn_GapAltNumDown.setEnabled(false);
		btn_GapAltNumDown.setName("btn-gap-alt-num-down");
		btn_GapAltNumDown.setToolTipText(dlgOwner.ifSaxModelNew
				.getComponentString(getName(),btn_GapAltNumDown.getName(),1,
						"Click to move down one item in list of alternate answers."));
		btn_GapAltNumDown.setIcon(img_GapAltNumArrowDown);
		btn_GapAltNumDown.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				moveGapAltNumDown();
			}
		});

		lbl_GapAltNum1 = new HP6Label();
		lbl_GapAltNum1.setName("lbl-gap-alt-num");
		lbl_GapAltNum1.setText("1");
		lbl_GapAltNum1.setHasValue(false);
		tf_GapAltText1 = new HP6TextField();
		tf_GapAltText1.setName("tf-gap-alt-num");
		tf_GapAltText1.setToolTipText(dlgOwner.ifSaxModelNew
				.getComponentString(getName(),tf_GapAltText1.getName(),1,
						"Enter alternate correct answer for this gap here."));


		lbl_GapAltNum2 = new HP6Label();
		lbl_GapAltNum2.setName("lbl-gap-alt-num");
		lbl_GapAltNum2.setText("2");
		lbl_GapAltNum2.setHasValue(false);
		tf_GapAltText2 = new HP6TextField();
		tf_GapAltText2.setName("tf-gap-alt-num");
		tf_GapAltText2.setToolTipText(dlgOwner.ifSaxModelNew
				.getComponentString(getName(),tf_GapAltText2.getName(),1,
						"Enter alternate correct answer for this gap here."));

		lbl_GapAltNum3 = new HP6Label();
		lbl_GapAltNum3.setName("lbl-gap-alt-num");
		lbl_GapAltNum3.setText("3");
		lbl_GapAltNum3.setHasValue(false);
		tf_GapAltText3 = new HP6TextField();
		tf_GapAltText3.setName("tf-gap-alt-num");
		tf_GapAltText3.setToolTipText(dlgOwner.ifSaxModelNew
				.getComponentString(getName(),tf_GapAltText3.getName(),1,
		"Enter alternate correct answer for this gap here."));

		// Collects the three fields so they can be addressed by position.
		tf_GapAltTexts[0] = tf_GapAltText1;
		tf_GapAltTexts[1] = tf_GapAltText2;
		tf_GapAltTexts[2] = tf_GapAltText3;

		// Items for button bar
		btn_JClozeMoreOK = new HP6Button();
		btn_JClozeMoreOK.setName("btn-jcloze-more-ok");
		btn_JClozeMoreOK.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-ok"));
		btn_JClozeMoreOK.setHasValue(false);
		btn_JClozeMoreOK.setToolTipText(dlgOwner.ifSaxModelNew.getMessageString("msg-ok-tooltip"));
		btn_JClozeMoreOK.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				doJClozeMoreOK();
			}
		});


		btn_JClozeMoreClose = new HP6Button();
		btn_JClozeMoreClose.setName("btn-jcloze-more-close");
		btn_JClozeMoreClose.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-close"));
		btn_JClozeMoreClose.setToolTipText(dlgOwner.ifSaxModelNew.getMessageString("msg-close-tooltip"));
		btn_JClozeMoreClose.setHasValue(false);
		btn_JClozeMoreClose.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				doJClozeMoreClose();
			}
		});
	}

	void layoutComponents() {
		// items for gap
		gbc.anchor = GridBagConstraints.NORTHWEST;
		// Gap panel grid: arrows in column 0, rows 0 and 1. The gap label and number span rows 0–1
		// in columns 1 and 2. Word, clue and the alternatives panel fill rows 2, 3 and 4.
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(5, 5, 0, 5);
		this.pnl_JClozeMoreGap.add(btn_GapNumUp, gbc);
		gbc.gridy = 1;
		gbc.insets = new Insets(0, 5, 5, 5);
		this.pnl_JClozeMoreGap.add(btn_GapNumDown, gbc);

		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.gridheight = 2;
		gbc.gridx++;
		gbc.gridy = 0;
		this.pnl_JClozeMoreGap.add(lbl_GapNum, gbc);
		gbc.gridx++;
		this.pnl_JClozeMoreGap.add(tf_GapNum, gbc);
		gbc.gridx++;
		gbc.weightx = 1;
		// Strut in column 3 with weightx 1 takes the extra width, which keeps the number field at
		// its preferred size.
		this.pnl_JClozeMoreGap.add(Box.createHorizontalStrut(1), gbc);

		gbc.weightx = 0;
		gbc.gridx = 0;
		gbc.gridy += 2;
		gbc.gridheight = 3;
		gbc.weighty = 1;

		// Vertical strut in column 0 spans rows 2–4; with weighty 1 it takes the extra height
		// below the gap row.
		this.pnl_JClozeMoreGap.add(Box.createVerticalStrut(1),gbc);
		gbc.weighty = 0;
		gbc.gridheight = 1;
		gbc.gridx = 1;
		this.pnl_JClozeMoreGap.add(lbl_GapWord, gbc);
		gbc.gridx++;
		gbc.weightx = 1;
		gbc.gridwidth = 2;
		this.pnl_JClozeMoreGap.add(tf_GapWord, gbc);

		gbc.gridwidth = 1;
		gbc.weightx = 0;
		gbc.gridy++;
		gbc.gridx = 1;
		this.pnl_JClozeMoreGap.add(lbl_GapClue, gbc);
		gbc.gridx++;
		gbc.weightx = 1;
		gbc.gridwidth = 2;
		this.pnl_JClozeMoreGap.add(tf_GapClue, gbc);

		gbc.gridwidth = 1;
		gbc.weightx = 0;
		gbc.gridy++;
		gbc.gridx = 1;

		gbc.gridwidth = 3;
		gbc.insets = new Insets(0, 0, 0, 0);
		// Alternatives panel sits in row 4 across columns 1–3 with no insets, because its own
		// cells already carry 5-pixel insets.
		this.pnl_JClozeMoreGap.add(pnl_JClozeMoreAlts, gbc);
		gbc.insets = new Insets(5, 5, 5, 5);

		// items for alternative answers
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		// gbc is reset here because its values were left over from the gap panel.
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.weightx = 0;
		gbc.insets = new Insets(5, 5, 0, 5);
		this.pnl_JClozeMoreAlts.add(btn_GapAltNumUp, gbc);
		gbc.gridy++;
		gbc.insets = new Insets(0, 5, 5, 5);
		this.pnl_JClozeMoreAlts.add(btn_GapAltNumDown, gbc);

		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.gridy--;
		gbc.gridx++;
		gbc.gridheight = 2;
		gbc.weightx = 1;
		gbc.weighty = 0;
		// Title spans rows 0–1 beside the two alternative arrows; the numbered rows start at row
		// 2.
		this.pnl_JClozeMoreAlts.add(lbl_GapAltTitle, gbc);
		gbc.gridy = 2;
		gbc.gridx = 0;
		gbc.gridheight = 1;
		gbc.weightx = 0;
		this.pnl_JClozeMoreAlts.add(lbl_GapAltNum1, gbc);
		gbc.gridx++;
		gbc.weightx = 1;
		this.pnl_JClozeMoreAlts.add(tf_GapAltText1, gbc);

		gbc.weightx = 0;
		gbc.gridy++;
		gbc.gridx = 0;
		this.pnl_JClozeMoreAlts.add(lbl_GapAltNum2, gbc);
		gbc.gridx++;
		gbc.weightx = 1;
		this.pnl_JClozeMoreAlts.add(tf_GapAltText2, gbc);

		gbc.weightx = 0;
		gbc.gridy++;
		gbc.gridx = 0;
		this.pnl_JClozeMoreAlts.add(lbl_GapAltNum3, gbc);
		gbc.gridx++;
		gbc.weightx = 1;
		this.pnl_JClozeMoreAlts.add(tf_GapAltText3, gbc);

		gbc.weightx = 0;

		// items for button panel
		this.pnl_JClozeMoreIOBtn.add(Box.createHorizontalGlue());
		// Close sits between two glues, so it stays centred in the bottom bar.
		this.pnl_JClozeMoreIOBtn.add(btn_JClozeMoreClose);
		this.pnl_JClozeMoreIOBtn.add(Box.createHorizontalGlue());

		// North, centre and south regions of the main panel; the main panel fills the content
		// pane.
		this.pnl_JClozeMoreUI.add(pnl_JClozeMoreButtonBar, BorderLayout.NORTH);
		this.pnl_JClozeMoreUI.add(pnl_JClozeMoreGap, BorderLayout.CENTER);
		this.pnl_JClozeMoreUI.add(pnl_JClozeMoreIOBtn, BorderLayout.SOUTH);
		getContentPane().add(pnl_JClozeMoreUI, BorderLayout.CENTER);

	}

	void setForDisplay() {

		// Text length is used as a position at or after the last gap, so getGapIndex gives the
		// highest gap index.
		int int_temp1 = dlgOwnerPanel.tp_JClozeExerciseText.getText().length();
		int_MaxGapIndex = dlgOwnerPanel.getGapIndex(int_temp1);

		// Selection end picks the gap under or before the caret.
		int int_CurrGapIndex = dlgOwnerPanel.getGapIndex(dlgOwnerPanel.tp_JClozeExerciseText.getSelectionEnd());
		// A selection before the first gap shows gap 1.
		if (int_CurrGapIndex < 0) int_CurrGapIndex = 0;

		// Passes the zero-based gap index and 1 as the number of the first alternative to show;
		// the shown gap number is one higher.
		dlgOwner.fromExSaxToUISpecificMoreInfo(dlgOwner.jxxSaxModel, int_CurrGapIndex, 1);
		updateGapNum(int_CurrGapIndex + 1);
		updateAltNums(1);
	}

	void moveGapAltNumUp() {

		// The hook runs before any field is parsed or reloaded, so it acts on the current contents
		// before they are overwritten.
		dlgOwner.object_JCloze_focusLost();

		// Shifts the window one step. Example: labels 1,2,3 on gap "2" give first alternative 2
		// and model index 1. With 3 answers stored, 2+2 >= 3 adds one answer before reloading
		// 2,3,4.
		int int_FirstAltNumInGui = Integer.parseInt(lbl_GapAltNum1.getText());
		int_FirstAltNumInGui++;
		int int_GapNumInSax = Integer.parseInt(tf_GapNum.getText())-1;

		JClozeExerciseItem temp_ExItem =
			(JClozeExerciseItem) dlgOwner.jxxSaxModel.al_ExItems.get(int_GapNumInSax);

		temp_ExItem.questionAnswer.size();
		// make sure the answer list is long enough to fill all shown alternative fields
		if ((int_FirstAltNumInGui + 2) >= temp_ExItem.questionAnswer.size() ) {
			temp_ExItem.addAnswer();
		}
		// Reloads from the new first alternative, then relabels rows to match.
		dlgOwner.fromExSaxToUISpecificMoreInfo(dlgOwner.jxxSaxModel, int_GapNumInSax, int_FirstAltNumInGui);
		updateAltNums(int_FirstAltNumInGui);

	}

	void moveGapAltNumDown() {
		dlgOwner.object_JCloze_focusLost();
		int gAltNumInGui = Integer.parseInt(lbl_GapAltNum1.getText());
		int gNumInSax = Integer.parseInt(tf_GapNum.getText())-1;
		// Stops at 1: with labels 1,2,3 the same window is reloaded and the down arrow stays
		// disabled.
		if (gAltNumInGui > 1) {
			gAltNumInGui--;
		}
		dlgOwner.fromExSaxToUISpecificMoreInfo(dlgOwner.jxxSaxModel, gNumInSax, gAltNumInGui);
		updateAltNums(gAltNumInGui);
}

	void moveGapNumUp() {

		dlgOwner.object_JCloze_focusLost();
		int gNumInGui = Integer.parseInt(tf_GapNum.getText());
		int gNumInSax = gNumInGui - 1;
		int maxIndexInSax = int_MaxGapIndex;

		// Example: shown gap "3" is index 2; with int_MaxGapIndex 4 it becomes index 3, shown "4".
		// At shown "5", index 4 is not below 4, so gap 5 is reloaded unchanged.
		if (maxIndexInSax > gNumInSax) {
			gNumInSax++;
			gNumInGui++;
		}

		dlgOwner.fromExSaxToUISpecificMoreInfo(dlgOwner.jxxSaxModel, gNumInSax, 1);
		updateGapNum(gNumInGui);
		// Switching gaps always resets the alternatives window to start at 1.
		updateAltNums(1);

	}

	void moveGapNumDown() {

		dlgOwner.object_JCloze_focusLost();
		int gNumInGui = Integer.parseInt(tf_GapNum.getText());
		int gNumInSax = gNumInGui - 1;
		// At shown gap "1" (index 0) nothing changes, and gap 1 is reloaded.
		if (gNumInSax != 0) {
			gNumInSax--;
			gNumInGui--;

		}

		dlgOwner.fromExSaxToUISpecificMoreInfo(dlgOwner.jxxSaxModel, gNumInSax, 1);
		updateGapNum(gNumInGui);
		updateAltNums(1);

	}

	void updateGapNum(int startIndexGui) {

		// Depends only on the number of gaps, not on the current gap, so both arrows stay enabled
		// at either end.
		if(int_MaxGapIndex > 0) {
			btn_GapNumUp.setEnabled(true);
			btn_GapNumDown.setEnabled(true);
		}
		else {
			btn_GapNumUp.setEnabled(false);
			btn_GapNumDown.setEnabled(false);
		}

		tf_GapNum.setText(Integer.toString(startIndexGui));
	}

	void updateAltNums(int startIndexGui) {

		// The down arrow is enabled only when the window starts above 1. Example: start 3 labels
		// the rows 3, 4, 5 and enables it.
		if(startIndexGui > 1) {
			btn_GapAltNumDown.setEnabled(true);
		}
		else {
			btn_GapAltNumDown.setEnabled(false);
		}

		lbl_GapAltNum1.setText(Integer.toString(startIndexGui));
		lbl_GapAltNum2.setText(Integer.toString(startIndexGui + 1));
		lbl_GapAltNum3.setText(Integer.toString(startIndexGui + 2));
	}

	/**
	 * OK only triggers the owner's focus-lost hook and leaves the dialog open.
	 */
	void doJClozeMoreOK() {
		dlgOwner.object_JCloze_focusLost();
}

	void doJClozeMoreClose() {
		// Runs the OK step before hiding, so closing also triggers the owner's hook.
		doJClozeMoreOK();
		setVisible(false);
	}

	/**
	 * Filled lazily by the icon field initializers, so the class is looked up only once.
	 */
	static Class jxxUIClass;

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			// Rethrown as an unchecked error so the lookup can be used inside field initializers.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
