package hotpot6;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/** This class provides an alternative (larger) UI for editing the definitions (clues) of a crossword.
 * <P>It provides two tables, one for the across set of definitions and one for the down set:<BR>
 * - the left column of the table contains the clue numbers (not editable, centred)<BR>
 * - the next column shows the related word (not editable, justify left)<BR>
 *	- these two columns identify the word in the grid described in the definition being edited<BR>
 * - the right (wide) column has the definition cell (editable, and justify left)
 * <P>When the dialog is closed the clues of both tables are written back to the exercise item.
 */


public class JCrossMoreUI extends JDialog implements FocusListener {

    JCrossUI dlgOwner;			// JDialog that created this JDialog
	HbsJcwExPanel dlgOwnerPanel;		// EditExSpecific panel of the owner

    //**Begin FormDesigner stuff Variables declaration
    Vector v_ColNames = new Vector(3);	// Vector  containing column names for the table

    JPanel pnl_JCrossMoreUI = new JPanel();
    BorderLayout lom_JCrossMoreUI = new BorderLayout();

    GridBagConstraints gbc = new GridBagConstraints();
    JPanel pnl_JCrossClues = new JPanel();
    GridBagLayout lom_JCrossClues = new GridBagLayout();
    JPanel pnl_JCrossMoreIOBtn = new JPanel();
    BoxLayout lom_JCrossMoreIOBtn = new BoxLayout(pnl_JCrossMoreIOBtn, BoxLayout.X_AXIS);

	HP6Label lbl_JcrossAcross = new HP6Label();

	JCrossTableModel tm_DefnAcross;			// Table Model for Across definition table
    HP6Table tbl_DefnAcross;					// Table view for Across definition
    HP6ScrollPane sp_DefnAcross;				// Sp to hold the Across table

    HP6Label lbl_JcrossDown = new HP6Label();
    JCrossTableModel tm_DefnDown;			// Table Model for Down definition table
    HP6Table tbl_DefnDown;					// Table view for Down definition table
    HP6ScrollPane sp_DefnDown;				// Sp to hold the Down table

    HP6Button btn_JCrossMoreOK;
    HP6Button btn_JCrossMoreClose;

    //End FormDesigner stuff Variables declaration **

	//--- Constructors --------------------------------------------------
    public JCrossMoreUI() {
		this(true);	// Show (Modal) Dialog
	}//JCrossMoreUI

    public JCrossMoreUI(boolean modal) {
        initComponents();
        layoutComponents();//adds components to this frame

    	this.setTitle(dlgOwner.ifSaxModelNew.getComponentString(getName(),
													getName() + "-title", 0, "JCross Clues"));//>Presentation<
        pack();

        setModal(modal);
    }//JCrossMoreUI(boolean)

	/**
	 * The owner must be assigned before initComponents(), which reads its message strings and the
	 * clue data of its exercise item.
	 */
	public JCrossMoreUI(JCrossUI dlgOwnerIn,boolean modal) {
		setVisible(false);
        dlgOwner=dlgOwnerIn;
		setLocationRelativeTo(dlgOwner);
		dlgOwnerPanel=dlgOwnerIn.pnl_EditExSpecific;
		initComponents();
		layoutComponents();//adds components to this frame

		this.setTitle(dlgOwner.ifSaxModelNew.getComponentString(getName(),
														getName() + "-title", 0, "JCross Clues"));//>Presentation<
		// pack() comes after layout, so the dialog takes its size from the two 600x200 scroll
		// panes and the button row.
		pack();

		setModal(modal);
	}//JCrossMoreUI(JCrossUI)

    //--- End of Constructors ------------------------------------------

    void initComponents() {
        //**Begin Component Creation in JCrossMoreUI
        setName("wd-jcross-more");

		// Table Column Names .. MUST DO THIS BEFORE CREATING MODELS AND TABLES
		//		- MUST MATCH MODEL'S GETCOLUMNNAMES!
		v_ColNames.add(new JCrossColumn(dlgOwner.ifSaxModelNew.getMessageString("msg-jcross-table-number")
														, 10, SwingConstants.CENTER));	//>Presentation<
		// The order of these adds fixes the column indices: 0 number, 1 word, 2 clue.
		// JCrossTableModel.getValueAt and COL_CLUE = 2 depend on this order.
		v_ColNames.add(new JCrossColumn(dlgOwner.ifSaxModelNew.getMessageString("msg-jcross-table-word")
													, 90, SwingConstants.LEFT));//>Presentation<
		v_ColNames.add(new JCrossColumn(dlgOwner.ifSaxModelNew.getMessageString("msg-jcross-table-clue")
													, 400, SwingConstants.LEFT));//>Presentation<

        pnl_JCrossMoreUI.setLayout(lom_JCrossMoreUI);
		pnl_JCrossMoreUI.setName("pnl-jcross-more");

        pnl_JCrossClues.setLayout(lom_JCrossClues);
        pnl_JCrossMoreIOBtn.setLayout(lom_JCrossMoreIOBtn);

		// Bring the clues up to date with the grid before splitting them by direction
		Vector v_TempClues=dlgOwner.jxxSaxModel.updateClueVectorFromGrid(dlgOwner.jxxSaxModel.
															   jCrossExerciseItem.v_Clues);
		// The synced list is stored back first, so both direction splits below read the same
		// updated clues.
		dlgOwner.jxxSaxModel.jCrossExerciseItem.v_Clues=v_TempClues;

		lbl_JcrossAcross.setName("lbl-jcross-across");
		lbl_JcrossAcross.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(),lbl_JcrossAcross.getName(), 0, "Across"));//>Presentation<

        Vector v_AcrossClues=dlgOwner.jxxSaxModel.jCrossExerciseItem.getCluesOneDirection
											 (dlgOwner.jxxSaxModel.jCrossExerciseItem.v_Clues,true);
		// The model keeps this Vector as it is. Clue items edited in the table are the same items
		// that doJCrossMoreClose later gathers.
		tm_DefnAcross=new JCrossTableModel(v_ColNames, v_AcrossClues, true);

        tbl_DefnAcross=createTable(tm_DefnAcross);
		tbl_DefnAcross.setName("tbl-jcross-defn-across");
        tbl_DefnAcross.setToolTipText(dlgOwner.ifSaxModelNew.getComponentString(getName(),tbl_DefnAcross.getName(), 1,
								"Click in clue cell beside word to enter clue for that word."));//>Presentation<

        sp_DefnAcross=new HP6ScrollPane();
		sp_DefnAcross.setName("sp-jcross-defn-across");
        sp_DefnAcross.getViewport().add(tbl_DefnAcross,null);
        // Both tables get the same preferred size, so pack() gives them equal height.
        sp_DefnAcross.setPreferredSize(new Dimension(600, 200));

		lbl_JcrossDown.setName("lbl-jcross-down");
		lbl_JcrossDown.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(),lbl_JcrossDown.getName(), 0, "Down"));//>Presentation<

        Vector v_DownClues=dlgOwner.jxxSaxModel.jCrossExerciseItem.getCluesOneDirection
											 (dlgOwner.jxxSaxModel.jCrossExerciseItem.v_Clues,false);
		tm_DefnDown=new JCrossTableModel(v_ColNames,v_DownClues,false);

        tbl_DefnDown=createTable(tm_DefnDown);
		tbl_DefnDown.setName("tbl-jcross-defn-down");
        tbl_DefnDown.setToolTipText(dlgOwner.ifSaxModelNew.getComponentString(getName(),tbl_DefnDown.getName(), 1,
								"Click in clue cell beside word to enter clue for that word."));//>Presentation<

		sp_DefnDown=new HP6ScrollPane();
		sp_DefnDown.setName("sp-jcross-defn-down");
        sp_DefnDown.getViewport().add(tbl_DefnDown,null);
        sp_DefnDown.setPreferredSize(new Dimension(600, 200));

		btn_JCrossMoreOK=new HP6Button();
		btn_JCrossMoreOK.setName("btn-jcross-more-ok");
		btn_JCrossMoreOK.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-ok"));//>Presentation<
		btn_JCrossMoreOK.setHasValue(false);
        btn_JCrossMoreOK.setToolTipText(dlgOwner.ifSaxModelNew.getMessageString("msg-ok-tooltip"));//>Presentation<
        btn_JCrossMoreOK.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                doJCrossMoreOK();
            }
        });
        btn_JCrossMoreClose=new HP6Button();
		btn_JCrossMoreClose.setName("btn-jcross-more-close");
		btn_JCrossMoreClose.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-close"));//>Presentation<
        btn_JCrossMoreClose.setToolTipText(dlgOwner.ifSaxModelNew.getMessageString("msg-close-tooltip"));//>Presentation<
		btn_JCrossMoreClose.setHasValue(false);
        btn_JCrossMoreClose.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                doJCrossMoreClose();
            }
        });

        //**End Component Creation
     }//initComponents()


	/**
	 * Builds a table whose columns come from the model's v_ColNames, each with its own width,
	 * alignment, renderer and editor.
	 */
	HP6Table createTable(JCrossTableModel tm_In) {
        int int_i;

        HP6Table tbl_Temp = new HP6Table();
		// Must stay before setModel(). Otherwise setModel would create default columns, and the
		// columns added below would appear a second time.
		tbl_Temp.setAutoCreateColumnsFromModel(false);		// IMPORTANT!!!!!!!!!!!!!!!!!
		// Keeps number, word and clue in a fixed left-to-right order on screen.
		tbl_Temp.getTableHeader().setReorderingAllowed(false);//IMPORTANT!!!!!!!!!!!!!!!
        tbl_Temp.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Width changes are taken up by the last, wide clue column.
        tbl_Temp.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        tbl_Temp.setModel(tm_In);
        // A clue edited in the table is a data change, so Exit offers to save it.
        tm_In.addTableModelListener(new javax.swing.event.TableModelListener() {
            public void tableChanged(javax.swing.event.TableModelEvent e) {
                dlgOwner.jxxSaxModel.dataUnsaved = true;
            }
        });

        //****Create Table Editors
        TableCellRenderer renderer = new DefaultTableCellRenderer();
        TableCellEditor editor;

        for (int_i = 0; int_i < tm_In.getColumnCount(); int_i++) {
            switch (int_i) {
                // Only the clue column gets the crossword renderer and editor. The other two use
                // plain defaults, although the model does not let them be edited.
                case JCrossTableModel.COL_CLUE:		// clue
                    renderer = new JCrossCellRenderer();
                    editor=new JCrossCellEditor();
                    break;
                default:
                    renderer = new DefaultTableCellRenderer();
                    JTextField txtToEdt=new JTextField();
                    txtToEdt.setBorder(null);
                    editor = new DefaultCellEditor(txtToEdt);
                    break;
            }//switch

            // Alignment is set only when the renderer is a JLabel. DefaultTableCellRenderer is
            // one; the clue renderer gets it only if it is one too.
            if (renderer instanceof JLabel)
                ((JLabel)renderer).setHorizontalAlignment
                   (((JCrossColumn)tm_In.v_ColNames.get(int_i)).int_colAlignment);

            // int_i is the model index, so view column n reads model column n. The width comes
            // from the JCrossColumn entry, e.g. 10 for the number column.
            TableColumn column = new TableColumn(int_i,
                  ((JCrossColumn)tm_In.v_ColNames.get(int_i)).int_colWidth,
                  renderer, editor);
            tbl_Temp.addColumn((TableColumn)column);
        }//for

        return tbl_Temp;
    }//createTable(JCrossTableModel)

    /**
     * Lays out one column of four rows: Across label, Across table, Down label, Down table. The
     * Close button sits below them.
     */
    void layoutComponents() {

        //Set up clues panel + add four components to it
        gbc.anchor=GridBagConstraints.NORTHWEST;
        gbc.fill=GridBagConstraints.BOTH;
        gbc.weightx=1; gbc.weighty=0;		//components expand as needed
        gbc.gridwidth=1; gbc.gridheight=1;	//components occupy 1 cell
        gbc.gridx=0; gbc.gridy=0;		//this is first cell in grid
        gbc.insets=new Insets(5,5,0,5);
        //put lbl_JcrossAcross in grid bag
        pnl_JCrossClues.add(lbl_JcrossAcross, gbc);

        gbc.gridy++;
        // Only the scroll panes have weighty 1, so extra height is split between the two tables
        // and the labels keep their height.
        gbc.weighty=1;
        // No top inset on a table row and no bottom inset on a label row, so each label sits
        // directly above its table.
        gbc.insets=new Insets(0,5,5,5);
        //put sp_DefnAcross in grid bag
        pnl_JCrossClues.add(sp_DefnAcross, gbc);

        gbc.gridy++;
        gbc.weighty=0;
        gbc.insets=new Insets(5,5,0,5);
        //put lbl_JcrossDown in grid bag
        pnl_JCrossClues.add(lbl_JcrossDown, gbc);

        gbc.gridy++;
        gbc.weighty=1;
        gbc.insets=new Insets(0,5,5,5);
        //put sp_DefnDown in grid bag
        pnl_JCrossClues.add(sp_DefnDown, gbc);

        // Glue on both sides centres the Close button.
        pnl_JCrossMoreIOBtn.add(Box.createHorizontalGlue());
        pnl_JCrossMoreIOBtn.add(btn_JCrossMoreClose);
        pnl_JCrossMoreIOBtn.add(Box.createHorizontalGlue());

        // Now add the two main panels
        pnl_JCrossMoreUI.add(pnl_JCrossClues, BorderLayout.CENTER);
        pnl_JCrossMoreUI.add(pnl_JCrossMoreIOBtn, BorderLayout.SOUTH);
        //Back to top level . . .
        this.getContentPane().add(pnl_JCrossMoreUI,BorderLayout.CENTER);
    }//layoutComponents()

    //FocusListener methods
    public void focusLost(FocusEvent fe) {
	}//focusLost

    public void focusGained(FocusEvent fe) {
	}//focusGained

	void doJCrossMoreOK() {
	}//doJCrossMoreOK

    void doJCrossMoreClose() {
		doJCrossMoreOK();
		// A clue still being typed is kept.
		if (tbl_DefnAcross.isEditing()) tbl_DefnAcross.getCellEditor().stopCellEditing();
		if (tbl_DefnDown.isEditing()) tbl_DefnDown.getCellEditor().stopCellEditing();

        // Rebuild the clue list from the Across and Down tables
        Vector v_Temp=new Vector();
        // Across rows are added before Down rows. The new Vector replaces v_Clues on the exercise
        // item, so this order is the stored order.
        for (int int_i=0;int_i<tm_DefnAcross.getRowCount();int_i++) {
			v_Temp.add(tm_DefnAcross.getClueItemAt(int_i));
        }//for
        for (int int_i=0;int_i<tm_DefnDown.getRowCount();int_i++) {
			v_Temp.add(tm_DefnDown.getClueItemAt(int_i));
        }

		v_Temp.trimToSize();
        dlgOwner.jxxSaxModel.jCrossExerciseItem.v_Clues=v_Temp;

		setVisible(false);
		// The dialog is released after closing; a new JCrossMoreUI is needed to show the clues
		// again.
		dispose();
    }//doJCrossMoreClose()

	/**
	 * Closing the window goes through the same path as Close, so the clues are written back either
	 * way.
	 */
	protected void processWindowEvent(WindowEvent e) {
		if  ( e.getID() == WindowEvent.WINDOW_CLOSING ) {
			doJCrossMoreClose();
		}//if
	}//processWindowEvent(WindowEvent)

}//JCrossMoreUI
