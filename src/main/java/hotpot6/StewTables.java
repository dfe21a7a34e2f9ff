/*
 * Shows a StewTableModel in a single-selection JTable inside a scroll pane, with a Print button
 * below it. The constructor builds the columns by hand before adding listeners, and lazy getters
 * make one shared table, model and button. Print writes every model row to standard output, and
 * main shows the panel in a frame whose closing exits the program.
 */
package hotpot6;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class StewTables extends JPanel{
	private JButton cmdPrint;
	private StewTableModel stewTM;
	private JTable tblStew;

	public StewTables() {
		setLayout(new BorderLayout());  
		createTable();
		JScrollPane scrHolder = new JScrollPane();
		scrHolder.getViewport().add(getTblStew());
		add(scrHolder, BorderLayout.CENTER);
		add(getcmdPrint(), BorderLayout.SOUTH);
		initListeners();
	}

	protected void createTable() {   
		// Auto-creation of columns is off, so setting the model adds no columns and the loop below
		// supplies each one; with it on, every column would appear twice.
		getTblStew().setModel(getStewTM());
		TableCellRenderer renderer = new DefaultTableCellRenderer();
		for (int i = 0; i < getStewTM().getColumnCount(); ++i) {  
		  TableCellEditor editor;
		  switch (i) {
			// Only model column 2 uses the Stew renderer and editor; every other column edits in a
			// borderless text field.
			case 2:
			  renderer = new StewCellRenderer();
			  editor = new StewCellEditor();
			   break;
			default:
			  renderer = new DefaultTableCellRenderer();
			  JTextField txtToEdt = new JTextField();
			  txtToEdt.setBorder(null);
			  editor = new DefaultCellEditor(txtToEdt);
			  break;
		  }
		  // DefaultTableCellRenderer is a JLabel, so the default columns always take their
		  // alignment from stwCols.
		  if (renderer instanceof JLabel)
			((JLabel)renderer).setHorizontalAlignment(getStewTM().stwCols[i].mdlAlignment);
		  // Binds the column to model index i, starting at the width given in stwCols[i].
		  TableColumn column = new TableColumn(i, getStewTM().stwCols[i].mdlWidth, renderer, editor);
		  getTblStew().addColumn(column);
		}
	}

	public JTable getTblStew() {
		if (tblStew == null) {
			tblStew = new JTable();
			tblStew.setAutoCreateColumnsFromModel(false);
			tblStew.getTableHeader().setReorderingAllowed(false);
			// only one row can be selected at a time
			tblStew.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return tblStew;
	}
	
	private JButton getcmdPrint() {
		if (cmdPrint == null) {
			cmdPrint = new JButton("Print");
		}
		return cmdPrint;
	}
	
	final StewTableModel getStewTM() {
		if (stewTM == null) {
			stewTM = new StewTableModel();
		}
		return stewTM;
	}
	
	private void initListeners(){
		getcmdPrint().addActionListener(
		  	new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
				  String rowData = "";  
				  for(int i=0; i< getStewTM().getRowCount(); i++) { 
					// A row 0 holding a and b prints "Row 0 ==>  | a | b | ", and the buffer is
					// then cleared for the next row.
					rowData = rowData + "Row " + i + " ==> ";  
					for(int j=0; j< getStewTM().getColumnCount(); j++) {  
					  rowData = rowData + " | " + getStewTM().getValueAt(i, j);  
					}
					rowData = rowData + " | ";  
					System.out.println(rowData);  
					rowData = "";  
				  }
				}
		  }
		);
	}
	public static void main (String args[]) {  
		try {  
			JFrame frame = new JFrame();  
			StewTables stt = new StewTables();  
			frame.getContentPane().add(stt);  
			frame.setSize(350, 200);  
			frame.addWindowListener(  
					new WindowAdapter() {  
						public void windowClosing(WindowEvent e) {  
							System.exit(0);  
						}  
					}  
			);  
			frame.show();  
			frame.setVisible(true);  
		}  
		catch (Throwable et)  
		{ et.printStackTrace(); }  
	}  
}
