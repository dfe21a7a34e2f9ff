/*
 * A modal Swing dialog that shows and changes four locations kept in the owner's shared
 * preferences model: the preferences file, the source folder, the configuration file and the
 * interface file. ChoosePathsUIInit builds one grid panel per location, each with a read-only
 * Current value, a read-only Desired value and a browse button, and fills both fields from the
 * owner's prefsSaxModel. Browse buttons go through updatePath, which fills only Desired fields
 * (or, for the preferences file, reloads the model through openPrefsFile), and getDefaultPaths
 * resets the Desired fields. applyPaths copies Desired values into the model, writes it, and on
 * success copies them to Current, while doSavePaths writes the model to a named file and records
 * that name in the file at the default preferences location. Construction expects the owner Frame
 * to be a HotPotatoes6 with its models already loaded; otherwise the exception is printed and the
 * dialog may be left partly built.
 */
package hotpot6;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Every handler runs on the Swing event thread and changes dlgOwner.prefsSaxModel directly, so
 * what openPrefsFile or applyPaths stores is seen by the rest of the program even if the dialog is
 * then closed without saving.
 */
class ChoosePathsUI extends JDialog {
	/**
	 * Set once in the constructor by casting the Frame passed in; every caption lookup and every
	 * path read or written goes through this owner's ifSaxModelNew and prefsSaxModel.
	 */
	HotPotatoes6 dlgOwner;
	
	/**
	 * A left inset of 10 and a right inset of 5 pixels, used to indent the Current and Desired
	 * captions and to pad the whole controls column.
	 */
	Border brdr_Horiz		= BorderFactory.createEmptyBorder( 0,10,0,5 );
	Border brdr_debug		= BorderFactory.createLineBorder( Color.black );
	
	/**
	 * Scratch string shared by ChoosePathsUIInit, saveAsPaths, doSavePaths and applyPaths, each of
	 * which overwrites it, so its value holds only until the next of these runs. saveAsPaths hands
	 * its value to doSavePaths as an argument, which is why doSavePaths can reuse it without
	 * losing the file name.
	 */
	String str_Temp = "";
	String potExt;
	String potXmlTag;
	Icon icon;
	/**
	 * Height of the rigid gap placed above the four path panels.
	 */
	Dimension vertSpacer = new Dimension( 0,5 );
	Dimension horizSpacer = new Dimension( 10,0 );
	Dimension btnPlaceHolder = new Dimension( 24,0 );
	/**
	 * A single constraints object reused for every grid add in ChoosePathsUIInit. GridBagLayout
	 * copies the constraints on each add, so later changes to gbc do not move components already
	 * placed.
	 */
	GridBagConstraints gbc = new GridBagConstraints();

	/**
	 * A fixed 24-pixel strut placed in column 1 of the last grid row, in front of the Use Default
	 * buttons.
	 */
	Component h_spacer = Box.createHorizontalStrut( 24 ); 
	Component v_spacer = Box.createVerticalStrut( 5 ); 
	
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel pnl_AllInterfaceComponents = new JPanel();
	BorderLayout lom_AllInterfaceComponents = new BorderLayout();
	JPanel pnl_ChoosePathsTab = new JPanel();
	BorderLayout lom_InterfacePathsTab = new BorderLayout();
	JPanel pnl_ChoosePathsControls = new JPanel();
	/**
	 * A BoxLayout is bound to the container it is built with and will not lay out any other, so
	 * this one is built with pnl_ChoosePathsControls and set on that same panel. It stacks the
	 * four path panels top to bottom in the order they are added.
	 */
	BoxLayout lom_InterfacePathsControls = new BoxLayout( pnl_ChoosePathsControls, BoxLayout.Y_AXIS );
	JPanel pnl_ChoosePathsIO = new JPanel();
	BoxLayout lom_InterfacePathsIO = new BoxLayout( pnl_ChoosePathsIO, BoxLayout.Y_AXIS );
	
	/**
	 * Each of the four path sections follows the same pattern: a panel with its own GridBagLayout,
	 * a heading, a Current caption and field, a Desired caption and field, and a browse button.
	 * The source-folder and interface sections also get a Use Default button.
	 */
	JPanel pnl_PathsPrefsFile		= new JPanel();
	GridBagLayout   lom_PathsPrefsFile	= new GridBagLayout();
	HP6Label lbl_PathsPrefsFile				= new HP6Label();
	HP6Label lbl_PathsPrefsFileCurrent			= new HP6Label();
	HP6TextField tf_PathsPrefsFileCurrent			= new HP6TextField();
	HP6Label lbl_PathsPrefsFileDesired			= new HP6Label();
	HP6TextField tf_PathsPrefsFileDesired			= new HP6TextField(); 
	HP6Button btn_PathsPrefsFile		= new HP6Button( 24 );

	JPanel pnl_PathsSourceFolder = new JPanel();
	GridBagLayout lom_PathsSourceFolder = new GridBagLayout();
	HP6Label lbl_PathsSourceFolder = new HP6Label();
	HP6Label lbl_PathsSourceFolderCurrent = new HP6Label();
	HP6TextField tf_PathsSourceFolderCurrent = new HP6TextField();
	HP6Label lbl_PathsSourceFolderDesired = new HP6Label();
	HP6TextField tf_PathsSourceFolderDesired = new HP6TextField();
	HP6Button btn_PathsSourceFolder = new HP6Button( 24 );
	HP6Button btn_PathsSourceFolderUseDefault = new HP6Button();

	JPanel pnl_PathsConfigFile = new JPanel();
	GridBagLayout lom_PathsConfigFile = new GridBagLayout();
	HP6Label lbl_PathsConfigFile = new HP6Label();
	HP6Label lbl_PathsConfigFileCurrent = new HP6Label();
	HP6TextField tf_PathsConfigFileCurrent = new HP6TextField();
	HP6Label lbl_PathsConfigFileDesired = new HP6Label();
	HP6TextField tf_PathsConfigFileDesired = new HP6TextField();
	HP6Button btn_PathsConfigFile = new HP6Button( 24 );
	
	JPanel pnl_PathsInterfaceFile = new JPanel();
	GridBagLayout   lom_PathsInterfaceFile	= new GridBagLayout();
	HP6Label lbl_PathsInterfaceFile = new HP6Label();
	HP6Label lbl_PathsInterfaceFileCurrent = new HP6Label();
	HP6TextField tf_PathsInterfaceFileCurrent = new HP6TextField();
	HP6Label lbl_PathsInterfaceFileDesired = new HP6Label();
	HP6TextField tf_PathsInterfaceFileDesired = new HP6TextField();
	HP6Button btn_PathsInterfaceFile = new HP6Button( 24 );
	HP6Button btn_PathsInterfaceFileUseDefault = new HP6Button();

	HP6Button btn_ChoosePathsOpenFile = new HP6Button();
	HP6Button btn_ChoosePathsUseDefaults = new HP6Button();
	HP6Button btn_ChoosePathsSaveAs = new HP6Button();
	HP6Button btn_ChoosePathsSave = new HP6Button();
	HP6Button btn_ChoosePathsCloseWindow = new HP6Button();


	/**
	 * The dialog is built before it is sized, so validate lays out the finished component tree.
	 * Any exception, including a ClassCastException when the Frame is not a HotPotatoes6, is
	 * printed and swallowed. Because the dialog is modal, showing it blocks the caller until
	 * hideWindow runs.
	 */
	public ChoosePathsUI( Frame dlgOwnerIn ) {
		try {
			this.dlgOwner = (HotPotatoes6) dlgOwnerIn;
			ChoosePathsUIInit();
			this.setSize( 720, 480 );
			this.setModal( true ); 
			this.validate();
			}
		catch(Exception ex) {
			ex.printStackTrace();
			}
		}

	void ChoosePathsUIInit() {
		// The name has to be set first. Every text lookup below uses getName() as its section key,
		// and the title key is that name plus -title.
		setName( "wd-choose-paths" );
		this.setTitle( dlgOwner.ifSaxModelNew.getComponentString( this.getName(), this.getName() + "-title", 0, "Set Paths For All Potatoes" ) );
		getContentPane().setLayout( borderLayout1 );
		pnl_AllInterfaceComponents.setLayout( lom_AllInterfaceComponents );
		this.getContentPane().add( pnl_ChoosePathsTab, BorderLayout.CENTER );
		pnl_ChoosePathsTab.setName( "pnl-interface-paths-tab" );
		pnl_ChoosePathsTab.setLayout( lom_InterfacePathsTab );

		pnl_ChoosePathsControls.setName( "pnl-interface-paths-controls" );
		pnl_ChoosePathsControls.setLayout( lom_InterfacePathsControls );
		pnl_ChoosePathsControls.setBorder( brdr_Horiz );
		pnl_ChoosePathsTab.add( pnl_ChoosePathsControls );

		// No layout is set on this panel, and a JPanel defaults to FlowLayout, so these bottom
		// buttons sit side by side in this order.
		pnl_ChoosePathsIO.add( btn_ChoosePathsUseDefaults );
		pnl_ChoosePathsIO.add( btn_ChoosePathsSaveAs );
		pnl_ChoosePathsIO.add( btn_ChoosePathsSave );
		pnl_ChoosePathsIO.add( btn_ChoosePathsCloseWindow );
		// Gap above the first path panel; the four panels are appended after it further down.
		pnl_ChoosePathsControls.add( Box.createRigidArea( vertSpacer ) );
		// Adding a component that already has a parent first removes it, so this call puts the
		// controls panel in the CENTER region, with the button row in SOUTH.
		pnl_ChoosePathsTab.add( pnl_ChoosePathsControls, BorderLayout.CENTER );
		pnl_ChoosePathsTab.add( pnl_ChoosePathsIO, BorderLayout.SOUTH );

	    pnl_PathsPrefsFile.setLayout( lom_PathsPrefsFile );
	    pnl_PathsPrefsFile.setName("pnl-paths-prefs-file"  );
		lbl_PathsPrefsFile.setName("lbl-paths-prefs-file" );
		lbl_PathsPrefsFile.setText( dlgOwner.ifSaxModelNew.getComponentString( this.getName(), lbl_PathsPrefsFile.getName(), 0, "Preferences File" ) );
		lbl_PathsPrefsFileCurrent.setName( "lbl-paths-prefs-file-current" );
		lbl_PathsPrefsFileCurrent.setBorder( brdr_Horiz );
		// The Current and Desired captions come from shared message keys, so all four sections use
		// the same wording.
		lbl_PathsPrefsFileCurrent.setText( dlgOwner.ifSaxModelNew.getMessageString( "msg-current-value" ) );
		lbl_PathsPrefsFileCurrent.setHasValue( false );
		// The value fields are read-only in every section. They change only through the browse and
		// default buttons, openPrefsFile, saveAsPaths and applyPaths.
		tf_PathsPrefsFileCurrent.setEditable( false );
		tf_PathsPrefsFileCurrent.setName( "tf-paths-prefs-file-current" );
	    lbl_PathsPrefsFileDesired.setName( "lbl-paths-prefs-file-desired" );
	    lbl_PathsPrefsFileDesired.setBorder( brdr_Horiz );
		lbl_PathsPrefsFileDesired.setText( dlgOwner.ifSaxModelNew.getMessageString( "msg-desired-value" ) );
		lbl_PathsPrefsFileDesired.setHasValue( false );
		tf_PathsPrefsFileDesired.setName( "tf-paths-prefs-file-desired" );
		tf_PathsPrefsFileDesired.setEditable( false );
		btn_PathsPrefsFile.setName( "btn-paths-prefs-file" );
		btn_PathsPrefsFile.setIcon( dlgOwner.img_FileOpen );
		// Each browse button passes itself to updatePath, which tells the buttons apart by the
		// name set just above, so that name and the string tested in updatePath must stay
		// identical.
		btn_PathsPrefsFile.addActionListener( new java.awt.event.ActionListener() { public void actionPerformed( ActionEvent ev ) { updatePath( btn_PathsPrefsFile ); } } );

		pnl_PathsSourceFolder.setLayout( lom_PathsSourceFolder );
		pnl_PathsSourceFolder.setName( "pnl-paths-source-folder" );
		lbl_PathsSourceFolder.setName( "lbl-paths-source-folder" );
		lbl_PathsSourceFolder.setText( dlgOwner.ifSaxModelNew.getComponentString( this.getName(), lbl_PathsSourceFolder.getName(), 0, "Source Folder" ) );
		lbl_PathsSourceFolderCurrent.setName( "lbl-paths-source-folder-current" );
		lbl_PathsSourceFolderCurrent.setBorder( brdr_Horiz );
		lbl_PathsSourceFolderCurrent.setText( dlgOwner.ifSaxModelNew.getMessageString( "msg-current-value" ) );
		lbl_PathsSourceFolderCurrent.setHasValue( false );
		tf_PathsSourceFolderCurrent.setName( "tf-paths-source-folder-current" );
		tf_PathsSourceFolderCurrent.setEditable( false );
	    lbl_PathsSourceFolderDesired.setName( "lbl-paths-source-folder-desired" );
	    lbl_PathsSourceFolderDesired.setBorder( brdr_Horiz );
		lbl_PathsSourceFolderDesired.setText( dlgOwner.ifSaxModelNew.getMessageString( "msg-desired-value" ) );
		lbl_PathsSourceFolderDesired.setHasValue( false );
		tf_PathsSourceFolderDesired.setName( "tf-paths-source-folder-desired" );
		tf_PathsSourceFolderDesired.setEditable( false );
		btn_PathsSourceFolder.setName( "btn-paths-source-folder" );
		btn_PathsSourceFolder.setIcon( dlgOwner.img_FileOpen );
		btn_PathsSourceFolder.addActionListener( new java.awt.event.ActionListener() { public void actionPerformed( ActionEvent ev ) { updatePath( btn_PathsSourceFolder ); } } );
		btn_PathsSourceFolderUseDefault.setName( "btn-paths-source-folder-use-default" );
		// The tooltip shows the real default source folder path, while the fields show only the
		// bracketed placeholder when the default is in use.
		btn_PathsSourceFolderUseDefault.setToolTipText( dlgOwner.prefsSaxModel.sourceFolderDefault.getPath() );
		btn_PathsSourceFolderUseDefault.setHasToolTip( false );
		// getDefaultPaths resets all four Desired fields, not only the source folder, and nothing
		// is stored until the values are applied.
		btn_PathsSourceFolderUseDefault.addActionListener( new java.awt.event.ActionListener() { public void actionPerformed( ActionEvent ev ) { getDefaultPaths(); } } );
		btn_PathsSourceFolderUseDefault.setText( dlgOwner.ifSaxModelNew.getComponentString( this.getName(), btn_PathsSourceFolderUseDefault.getName(), 0, "Use Default Source folder" ) );
		
		pnl_PathsConfigFile.setLayout( lom_PathsConfigFile );
		pnl_PathsConfigFile.setName( "pnl-paths-config-file" );
		lbl_PathsConfigFile.setName( "lbl-paths-config-file" );
		lbl_PathsConfigFile.setText( dlgOwner.ifSaxModelNew.getComponentString( this.getName(), lbl_PathsConfigFile.getName(), 0, "Configuration File" ) );
		lbl_PathsConfigFileCurrent.setName( "lbl-paths-config-file-current" );
		lbl_PathsConfigFileCurrent.setBorder( brdr_Horiz );
		lbl_PathsConfigFileCurrent.setText( dlgOwner.ifSaxModelNew.getMessageString( "msg-current-value" ) );
		lbl_PathsConfigFileCurrent.setHasValue( false );
		tf_PathsConfigFileCurrent.setName( "tf-paths-config-file-current" );
    		tf_PathsConfigFileCurrent.setEditable( false );
	    lbl_PathsConfigFileDesired.setName( "lbl-paths-config-file-desired" );
	    lbl_PathsConfigFileDesired.setBorder( brdr_Horiz );
		lbl_PathsConfigFileDesired.setText( dlgOwner.ifSaxModelNew.getMessageString( "msg-desired-value" ) );
		lbl_PathsConfigFileDesired.setHasValue( false );
		tf_PathsConfigFileDesired.setName( "tf-paths-config-file-desired" );
		tf_PathsConfigFileDesired.setEditable( false );
		btn_PathsConfigFile.setName( "btn-paths-config-file" );
		btn_PathsConfigFile.setIcon( dlgOwner.img_FileOpen );
		btn_PathsConfigFile.addActionListener( new java.awt.event.ActionListener() { public void actionPerformed( ActionEvent ev ) { updatePath( btn_PathsConfigFile ); } } );

		pnl_PathsInterfaceFile.setLayout( lom_PathsInterfaceFile );
		pnl_PathsInterfaceFile.setName( "pnl-paths-interface-file" );
		lbl_PathsInterfaceFile.setName( "lbl-paths-interface-file" );
		lbl_PathsInterfaceFile.setText( dlgOwner.ifSaxModelNew.getComponentString( this.getName(), this.lbl_PathsInterfaceFile.getName(), 0, "Interface File" ) );
		lbl_PathsInterfaceFileCurrent.setName( "lbl-paths-interface-file-current" );
		lbl_PathsInterfaceFileCurrent.setBorder( brdr_Horiz );
		lbl_PathsInterfaceFileCurrent.setText( dlgOwner.ifSaxModelNew.getMessageString( "msg-current-value" ) );
		lbl_PathsInterfaceFileCurrent.setHasValue( false );
		tf_PathsInterfaceFileCurrent.setName( "tf-paths-interface-file-current" );
    		tf_PathsInterfaceFileCurrent.setEditable( false );
	    lbl_PathsInterfaceFileDesired.setName( "lbl-paths-interface-file-desired" );
	    lbl_PathsInterfaceFileDesired.setBorder( brdr_Horiz );
		lbl_PathsInterfaceFileDesired.setText( dlgOwner.ifSaxModelNew.getMessageString( "msg-desired-value" ) );
		lbl_PathsInterfaceFileDesired.setHasValue( false );
		tf_PathsInterfaceFileDesired.setName( "tf-paths-interface-file-desired" );
		tf_PathsInterfaceFileDesired.setEditable( false );
		btn_PathsInterfaceFile.setName( "btn-paths-interface-file" );
		btn_PathsInterfaceFile.setIcon( dlgOwner.img_FileOpen );
		btn_PathsInterfaceFile.addActionListener( new java.awt.event.ActionListener() { public void actionPerformed( ActionEvent ev ) { updatePath( btn_PathsInterfaceFile ); } } );
		btn_PathsInterfaceFileUseDefault.setName( "btn-paths-interface-file-use-default" );
		// Same handler as the source-folder default button, so this one also resets every Desired
		// field.
		btn_PathsInterfaceFileUseDefault.addActionListener( new java.awt.event.ActionListener() { public void actionPerformed( ActionEvent ev ) { getDefaultPaths(); } } );
		btn_PathsInterfaceFileUseDefault.setText( dlgOwner.ifSaxModelNew.getComponentString( this.getName(), btn_PathsInterfaceFileUseDefault.getName(), 0, "Use Default Interface values" ) );

		// set up GridBagConstraints for all the Paths panels
		gbc.gridwidth				= 4;	
		// Row 0: each heading spans columns 0 to 3, above the value rows.
		gbc.gridheight				= 1;
		gbc.gridx					= 0;
		gbc.gridy					= 0;
		gbc.fill					= GridBagConstraints.HORIZONTAL;
		gbc.weightx					= 0.0;
		pnl_PathsPrefsFile.add(     lbl_PathsPrefsFile, gbc );
		pnl_PathsSourceFolder.add( lbl_PathsSourceFolder, gbc );
		pnl_PathsConfigFile.add(      lbl_PathsConfigFile, gbc );
		pnl_PathsInterfaceFile.add( lbl_PathsInterfaceFile, gbc );
		gbc.gridy++;

	    	gbc.gridx					= 0;
	    	// Row 1: gridx steps from 0 to 1, so the Current caption goes in column 1 and its
	    	// field in column 2.
	    	gbc.gridwidth				= 1;
		gbc.gridx++;
		pnl_PathsPrefsFile.add(     lbl_PathsPrefsFileCurrent, gbc );
		pnl_PathsSourceFolder.add(  lbl_PathsSourceFolderCurrent, gbc );
		pnl_PathsConfigFile.add(       lbl_PathsConfigFileCurrent, gbc );
		pnl_PathsInterfaceFile.add(  lbl_PathsInterfaceFileCurrent, gbc );

		gbc.gridx++;
		// Only the value fields get weightx 1.0, so column 2 takes all extra width when the dialog
		// is resized, and the captions and buttons keep their preferred widths.
		gbc.weightx					= 1.0;
		pnl_PathsPrefsFile.add(      tf_PathsPrefsFileCurrent, gbc );
		pnl_PathsSourceFolder.add(  tf_PathsSourceFolderCurrent, gbc );
		pnl_PathsConfigFile.add(       tf_PathsConfigFileCurrent, gbc );
		pnl_PathsInterfaceFile.add(  tf_PathsInterfaceFileCurrent, gbc );
		gbc.weightx					= 0.0;
		gbc.gridx++;

		// Row 2 repeats the layout for the Desired caption and field, then puts the browse button
		// in column 3, so the button lines up only with the Desired row.
		gbc.gridy++;
		gbc.gridx					= 0;
		gbc.gridwidth				= 1;
		gbc.gridx++;
		pnl_PathsPrefsFile.add(     lbl_PathsPrefsFileDesired, gbc );
		pnl_PathsSourceFolder.add( lbl_PathsSourceFolderDesired, gbc );
		pnl_PathsConfigFile.add(      lbl_PathsConfigFileDesired, gbc );
		pnl_PathsInterfaceFile.add( lbl_PathsInterfaceFileDesired, gbc );
		gbc.gridx++;
		gbc.weightx					= 1.0;
		pnl_PathsPrefsFile.add(     tf_PathsPrefsFileDesired, gbc );
		pnl_PathsSourceFolder.add( tf_PathsSourceFolderDesired, gbc );
		pnl_PathsConfigFile.add(      tf_PathsConfigFileDesired, gbc );
		pnl_PathsInterfaceFile.add( tf_PathsInterfaceFileDesired, gbc );
		
		gbc.weightx					= 0.0;
		gbc.gridx++;
		pnl_PathsPrefsFile.add(     btn_PathsPrefsFile, gbc );
		pnl_PathsSourceFolder.add( btn_PathsSourceFolder, gbc );
		pnl_PathsConfigFile.add(      btn_PathsConfigFile, gbc );
		pnl_PathsInterfaceFile.add( btn_PathsInterfaceFile, gbc );


		// Row 3 is added only to the source-folder and interface panels, with the strut in column
		// 1.
		gbc.gridy++;
		gbc.gridx					= 1;
		pnl_PathsSourceFolder.add( h_spacer, gbc );
		pnl_PathsInterfaceFile.add( h_spacer, gbc );

		gbc.gridx++;
		// The Use Default button spans columns 2 and 3. With fill NONE and a NORTHWEST anchor it
		// keeps its preferred size at the left of that span.
		gbc.gridwidth				= 2;
		gbc.fill					= GridBagConstraints.NONE;
		gbc.anchor					= GridBagConstraints.NORTHWEST;
		pnl_PathsSourceFolder.add( 			 btn_PathsSourceFolderUseDefault, gbc );
		pnl_PathsInterfaceFile.add( btn_PathsInterfaceFileUseDefault, gbc );


		// The vertical BoxLayout stacks the sections in this order.
		pnl_ChoosePathsControls.add( pnl_PathsPrefsFile );
		pnl_ChoosePathsControls.add( pnl_PathsSourceFolder );
		pnl_ChoosePathsControls.add( pnl_PathsConfigFile );
		pnl_ChoosePathsControls.add( pnl_PathsInterfaceFile );

		btn_ChoosePathsUseDefaults.setName( "btn-choose-paths-use-defaults" );
		// When the lookup returns anything other than the English fallback, the English words stay
		// in front. For example, a result of X gives the caption "Use Defaults | X", while a
		// result equal to "Use Defaults" is shown as it is.
		this.str_Temp = dlgOwner.ifSaxModelNew.getComponentString( this.getName(), btn_ChoosePathsUseDefaults.getName(), 0, "Use Defaults" );
		if ( str_Temp.equals("Use Defaults") == false )
			str_Temp = "Use Defaults | " + str_Temp;
		btn_ChoosePathsUseDefaults.setText( str_Temp );
		btn_ChoosePathsUseDefaults.addActionListener( new java.awt.event.ActionListener() { public void actionPerformed( ActionEvent ev ) { getDefaultPaths(); } } );

		btn_ChoosePathsSave.setName( "btn-choose-paths-save" );
		// Same English-prefix rule as the Use Defaults button, applied to the msg-save message.
		str_Temp = dlgOwner.ifSaxModelNew.getMessageString( "msg-save" );
		if ( str_Temp.equals("Save") == false )
			str_Temp = "Save | " + str_Temp;
		btn_ChoosePathsSave.setText( str_Temp );
		btn_ChoosePathsSave.setHasValue( false );
		btn_ChoosePathsSave.setToolTipText( dlgOwner.ifSaxModelNew.getMessageString( "msg-apply-tooltip" ) );
		btn_ChoosePathsSave.addActionListener( new ChoosePathsUISaveListener( this ) );

		btn_ChoosePathsSaveAs.setName( "btn-choose-paths-save-as" );
		btn_ChoosePathsSaveAs.setText( dlgOwner.ifSaxModelNew.getMessageString( "msg-save-as" ) );
		btn_ChoosePathsSaveAs.setToolTipText( dlgOwner.ifSaxModelNew.getMessageString( "msg-save-as" ) );
		btn_ChoosePathsSaveAs.setHasValue( false );
		btn_ChoosePathsSaveAs.addActionListener( new ChoosePathsUISaveAsListener( this ) );

		btn_ChoosePathsCloseWindow.setName( "btn-choose-paths-close-window" );
		btn_ChoosePathsCloseWindow.setText( dlgOwner.ifSaxModelNew.getMessageString( "msg-close" ) );
		btn_ChoosePathsCloseWindow.setToolTipText( dlgOwner.ifSaxModelNew.getMessageString( "msg-close-tooltip" ) );
		btn_ChoosePathsCloseWindow.setHasValue( false );
		// Close goes through hideWindow, the same path the window's close box takes in
		// processWindowEvent.
		btn_ChoosePathsCloseWindow.addActionListener( new java.awt.event.ActionListener() { public void actionPerformed( ActionEvent ev ) { hideWindow(); } } );

		// Both fields start with the same value, so Current and Desired differ only after the user
		// picks or resets something.
		tf_PathsPrefsFileCurrent.setText( dlgOwner.prefsSaxModel.hotpotPrefsFile.getPath() );
		tf_PathsPrefsFileDesired.setText( dlgOwner.prefsSaxModel.hotpotPrefsFile.getPath() );

		// A source folder equal to the default is shown as the bracketed default-folder message
		// instead of its path; applyPaths maps that placeholder back to an empty stored value.
		if ( dlgOwner.prefsSaxModel.sourceFolder.getPath().equals( dlgOwner.prefsSaxModel.sourceFolderDefault.getPath() ) == true ) {
			tf_PathsSourceFolderCurrent.setText( "[" + dlgOwner.ifSaxModelNew.getMessageString( "msg-default-folder" ) + "]" );
			tf_PathsSourceFolderDesired.setText( "[" + dlgOwner.ifSaxModelNew.getMessageString( "msg-default-folder" ) + "]" );
			}
		else {
			tf_PathsSourceFolderCurrent.setText( dlgOwner.prefsSaxModel.sourceFolder.getPath() );
			tf_PathsSourceFolderDesired.setText( dlgOwner.prefsSaxModel.sourceFolder.getPath() );
			}

		tf_PathsConfigFileCurrent.setText( dlgOwner.prefsSaxModel.configFile.getPath() );
		tf_PathsConfigFileDesired.setText( dlgOwner.prefsSaxModel.configFile.getPath() );

		// An empty interface path means the default is in use. This is the same empty value that
		// applyPaths stores for the default path or the placeholder.
		if ( dlgOwner.prefsSaxModel.getInterfaceFilePath().length() == 0 ) {
			tf_PathsInterfaceFileCurrent.setText( "[" + dlgOwner.ifSaxModelNew.getMessageString( "msg-default-folder" ) + "]" );
			tf_PathsInterfaceFileDesired.setText( "[" + dlgOwner.ifSaxModelNew.getMessageString( "msg-default-folder" ) + "]" );
			}
		else {
			tf_PathsInterfaceFileCurrent.setText( dlgOwner.prefsSaxModel.getInterfaceFilePath() );
			tf_PathsInterfaceFileDesired.setText( dlgOwner.prefsSaxModel.getInterfaceFilePath() );
			}
		}

	/**
	 * Loads the chosen preferences file into the owner's shared model at once, then refreshes only
	 * the Desired fields from it, so the Current fields keep the old values until applyPaths
	 * succeeds. The source folder and interface file appear here as raw paths, not placeholders.
	 * applyPaths still recognises them because it also compares against the default paths.
	 */
	void openPrefsFile( File f_PrefsFileToOpen ) {
		this.dlgOwner.prefsSaxModel.initPrefsModel( f_PrefsFileToOpen, "chooser" );
		this.dlgOwner.prefsSaxModel.fromPrefFileToPaths();
		tf_PathsPrefsFileDesired.setText( this.dlgOwner.prefsSaxModel.hotpotPrefsFile.getPath() );
		tf_PathsSourceFolderDesired.setText( this.dlgOwner.prefsSaxModel.sourceFolder.getPath() );
		tf_PathsConfigFileDesired.setText( this.dlgOwner.prefsSaxModel.configFile.getPath() );
		tf_PathsInterfaceFileDesired.setText( this.dlgOwner.prefsSaxModel.interfaceFile.getPath() );
		}

	/**
	 * Asks for a target through a Save dialog filtered to xml; cancelling does nothing.
	 */
	void saveAsPaths() {
		JFileChooser tempFileChooser = new JFileChooser();
		HBSFileFilter configFileFilter = new HBSFileFilter( "xml" );
		tempFileChooser.setFileFilter( configFileFilter );
		tempFileChooser.setDialogTitle( this.dlgOwner.ifSaxModelNew.getMessageString( "msg-save" ) + " " + this.dlgOwner.ifSaxModelNew.getComponentString( this.getName(), this.lbl_PathsPrefsFile.getName(), 0, "Preferences File" ) );
		if ( tempFileChooser.showSaveDialog( this.dlgOwner ) == JFileChooser.APPROVE_OPTION ) {
			str_Temp = tempFileChooser.getSelectedFile().getPath();
			// Appends .xml unless the path already ends with it. For quiz/prefs (length 10),
			// lastIndexOf gives -1, and -1 + 4 = 3 is less than 10, so .xml is added. For
			// prefs.xml (length 9), it gives 5, and 5 + 4 = 9 is not less than 9, so nothing is
			// added.
			if ( str_Temp.lastIndexOf( ".xml" ) + 4 < str_Temp.length() )
				str_Temp = str_Temp + ".xml";
			// The Current field is updated before writing, so it shows the new name even if a
			// write fails; savePaths later uses this field as its target.
			tf_PathsPrefsFileCurrent.setText( str_Temp );
			doSavePaths( str_Temp );
			}
		}

	/**
	 * Writes to the path in the Current preferences field, not the Desired one. That field changes
	 * only through saveAsPaths or a successful applyPaths.
	 */
	void savePaths() {
		doSavePaths( tf_PathsPrefsFileCurrent.getText() );
		}

	void doSavePaths( String str_PrefsPathFileName ) {
	    	// Two writes happen. First the owner's full model is pointed at the new file and
	    	// written. Then a separate small model holding only prefs-path-file is written to the
	    	// default preferences file location.
	    	File f_Temp = new File( str_PrefsPathFileName );
	    	// The path is stored as a global value and as the model's file and folder;
	    	// File.getParent returns null for a bare name with no directory part.
	    	dlgOwner.prefsSaxModel.putPrefsSaxValue( "global", "prefs-path-file", str_PrefsPathFileName );
	    	dlgOwner.prefsSaxModel.hotpotPrefsFile = f_Temp;
	    	dlgOwner.prefsSaxModel.hotpot6PrefsPath = f_Temp.getParent();
		dlgOwner.prefsSaxModel.writeMeToFile();

		// From here on, f_Temp is the default preferences file, the fixed place the second write
		// goes to.
		f_Temp = dlgOwner.prefsSaxModel.hotpotPrefsFileDefault;
		HotPotPrefsSaxModel prefsModel_Temp = new HotPotPrefsSaxModel( "chooser", true );
		str_Temp = str_PrefsPathFileName;
		// Choosing the default file itself stores an empty value instead of its own path, the same
		// rule used for the default source folder and interface file.
		if ( str_Temp.equals( f_Temp.getPath() ) )
			str_Temp = "";
		prefsModel_Temp.putPrefsSaxValue( "global", "prefs-path-file", str_Temp );

		// The content is the XML header, a line break and the model's XML body, in that order.
		str_Temp = prefsModel_Temp.xmlHeader + prefsModel_Temp.crlf + prefsModel_Temp.toXml();

		// Success shows a localized message with no parent window. Failure goes to the model's
		// error report and shows nothing on screen.
		if ( prefsModel_Temp.writeStringToFile( str_Temp, f_Temp ) )
			JOptionPane.showMessageDialog( null, dlgOwner.ifSaxModelNew.getMessageString( "msg-open-potato-to-see-change" ) );
		else
			prefsModel_Temp.writeErrorReport( "ChoosePathsUIInit.doSavePaths() [] Failed to write Preferences file." );
		}


	/**
	 * Changes only the Desired fields and never the model. The preferences and config fields get
	 * the real default paths, while the source folder and interface file get the placeholder,
	 * which applyPaths turns into empty stored values.
	 */
	void getDefaultPaths() {
		tf_PathsPrefsFileDesired.setText( dlgOwner.prefsSaxModel.hotpotPrefsFileDefault.getPath() );
		 tf_PathsSourceFolderDesired.setText( "[" + dlgOwner.ifSaxModelNew.getMessageString( "msg-default-folder" ) + "]" );
		tf_PathsConfigFileDesired.setText( dlgOwner.prefsSaxModel.configFileDefault.getPath() );
		tf_PathsInterfaceFileDesired.setText( "[" + dlgOwner.ifSaxModelNew.getMessageString( "msg-default-folder" ) + "]" );
		}

	/**
	 * Copies the three Desired values other than the preferences file into the owner's model,
	 * under the specific section and in each of the five per-exercise tables, storing a default as
	 * an empty string. The Desired preferences file is not stored here; it becomes the Current
	 * value only after a successful write, and that is where savePaths reads it.
	 */
	void applyPaths() {
		// apply Source folder into Preferences
		str_Temp = tf_PathsSourceFolderDesired.getText();
		String str_TempDefault = dlgOwner.prefsSaxModel.sourceFolderDefault.getPath();
		// Either the real default path, as set by openPrefsFile, or the placeholder text, as set
		// by getDefaultPaths or the initial display, becomes empty.
		if ( str_Temp.equals( dlgOwner.prefsSaxModel.sourceFolderDefault.getPath() ) )
			str_Temp = "";
		if ( str_Temp.equals( "[" + dlgOwner.ifSaxModelNew.getMessageString( "msg-default-folder" ) + "]" ) )
			str_Temp = "";
		dlgOwner.prefsSaxModel.putPrefsSaxValue( "specific", "source-folder", str_Temp );
		dlgOwner.prefsSaxModel.ht_PrefsJCloze.put( "source-folder", str_Temp );
		dlgOwner.prefsSaxModel.ht_PrefsJCross.put( "source-folder", str_Temp );
		dlgOwner.prefsSaxModel.ht_PrefsJMatch.put( "source-folder", str_Temp );
		dlgOwner.prefsSaxModel.ht_PrefsJMix.put( "source-folder", str_Temp );
		dlgOwner.prefsSaxModel.ht_PrefsJQuiz.put( "source-folder", str_Temp );
		
		// apply Configuration file into Preferences
		str_Temp = tf_PathsConfigFileDesired.getText();
		str_TempDefault = dlgOwner.prefsSaxModel.configFileDefault.getPath();
		// configFile is set from the field before the default check, so the model keeps the real
		// path while the stored value may be empty. No placeholder check is needed because the
		// config field never shows one.
		dlgOwner.prefsSaxModel.configFile = new File( str_Temp );
		if ( str_Temp.equals( dlgOwner.prefsSaxModel.configFileDefault.getPath() ) )
			str_Temp = "";
		dlgOwner.prefsSaxModel.putPrefsSaxValue( "specific", "config-file", str_Temp );
		dlgOwner.prefsSaxModel.ht_PrefsJCloze.put( "config-file", str_Temp );
		dlgOwner.prefsSaxModel.ht_PrefsJCross.put( "config-file", str_Temp );
		dlgOwner.prefsSaxModel.ht_PrefsJMatch.put( "config-file", str_Temp );
		dlgOwner.prefsSaxModel.ht_PrefsJMix.put( "config-file", str_Temp );
		dlgOwner.prefsSaxModel.ht_PrefsJQuiz.put( "config-file", str_Temp );
		
		// apply Interface file into Preferences
		str_Temp = tf_PathsInterfaceFileDesired.getText();
		// interfaceFile takes the raw field text, which can be the placeholder, before the stored
		// value is blanked.
		dlgOwner.prefsSaxModel.interfaceFile = new File( str_Temp );
		if ( str_Temp.equals( dlgOwner.prefsSaxModel.interfaceFileDefault.getPath() ) )
			str_Temp = "";
		if ( str_Temp.equals( "[" + dlgOwner.ifSaxModelNew.getMessageString( "msg-default-folder" ) + "]" ) )
			str_Temp = "";
		dlgOwner.prefsSaxModel.putPrefsSaxValue( "specific", "interface-file", str_Temp );
		dlgOwner.prefsSaxModel.ht_PrefsJCloze.put( "interface-file", str_Temp );
		dlgOwner.prefsSaxModel.ht_PrefsJCross.put( "interface-file", str_Temp );
		dlgOwner.prefsSaxModel.ht_PrefsJMatch.put( "interface-file", str_Temp );
		dlgOwner.prefsSaxModel.ht_PrefsJMix.put( "interface-file", str_Temp );
		dlgOwner.prefsSaxModel.ht_PrefsJQuiz.put( "interface-file", str_Temp );
		// the source folder too, so the dialog opened again shows what was applied
		dlgOwner.prefsSaxModel.fromPrefFileToPaths();
		
		// write changes to Preferences file
		if ( dlgOwner.prefsSaxModel.writeMeToFile() ) {
			// The Current fields are refreshed only when the write reports success. On failure the
			// model already holds the new values, but the dialog still shows the old ones as
			// Current.
			tf_PathsPrefsFileCurrent.setText( tf_PathsPrefsFileDesired.getText() );
			tf_PathsSourceFolderCurrent.setText( tf_PathsSourceFolderDesired.getText() );
			tf_PathsConfigFileCurrent.setText( tf_PathsConfigFileDesired.getText() );
			tf_PathsInterfaceFileCurrent.setText( tf_PathsInterfaceFileDesired.getText() );
			}
		}

	// use *FileChooser to choose paths for Preferences (.xml), Source folder (Open), Configuration (.cfg), Interface (.xml)
	void updatePath( Object sourceBtn ) {
		// The argument must be a Component. The branch is chosen by the name each browse button
		// was given in ChoosePathsUIInit, and a name that matches no branch does nothing.
		Component tBtn = (Component)sourceBtn;
		if ( tBtn.getName().equals( "btn-paths-prefs-file" ) ) {
			// This chooser starts in the JFileChooser default directory and is parented to the
			// owner frame. The other three start at the current value and are parented to this
			// dialog.
			JFileChooser tempFileChooser = new JFileChooser();
			HBSFileFilter configFileFilter = new HBSFileFilter( "xml" );
			tempFileChooser.setFileFilter( configFileFilter );
			tempFileChooser.setDialogTitle( this.dlgOwner.ifSaxModelNew.getMessageString( "msg-open" ) + " " + this.dlgOwner.ifSaxModelNew.getComponentString( this.getName(), this.lbl_PathsPrefsFile.getName(), 0, "Preferences File" ) );
			// Approving reloads the whole model through openPrefsFile instead of just filling the
			// Desired field.
			if ( tempFileChooser.showOpenDialog( this.dlgOwner ) == JFileChooser.APPROVE_OPTION )
				openPrefsFile( tempFileChooser.getSelectedFile() );
			}
		else if ( tBtn.getName().equals( "btn-paths-source-folder" ) ) {
			// Starts at the current source folder. DIRECTORIES_ONLY makes the selection a folder,
			// and its path goes to the Desired field only.
			JFileChooser tempFileChooser = new JFileChooser(this.dlgOwner.prefsSaxModel.sourceFolder);
			tempFileChooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
			tempFileChooser.setDialogTitle( this.dlgOwner.ifSaxModelNew.getMessageString( "msg-open" ) + " " + this.dlgOwner.ifSaxModelNew.getComponentString( this.getName(), lbl_PathsSourceFolder.getName(), 0, "Source Folder" ) );
			if ( tempFileChooser.showOpenDialog( this ) == JFileChooser.APPROVE_OPTION ) {
				String str_FileName = tempFileChooser.getSelectedFile().getPath();
				tf_PathsSourceFolderDesired.setText( str_FileName );
				}
			}
		else if ( tBtn.getName().equals( "btn-paths-config-file" ) ) {
			// configFile is a file, not a folder, so JFileChooser opens in its parent folder; only
			// cfg files are offered.
			JFileChooser tempFileChooser = new JFileChooser( this.dlgOwner.prefsSaxModel.configFile );
			HBSFileFilter configFileFilter = new HBSFileFilter( "cfg" );
			tempFileChooser.setFileFilter( configFileFilter );
			tempFileChooser.setDialogTitle( this.dlgOwner.ifSaxModelNew.getMessageString( "msg-open" ) + " " + this.dlgOwner.ifSaxModelNew.getComponentString( this.getName(), lbl_PathsConfigFile.getName(), 0, "Configuration File" ) );
			if ( tempFileChooser.showOpenDialog( this ) == JFileChooser.APPROVE_OPTION )
				tf_PathsConfigFileDesired.setText( tempFileChooser.getSelectedFile().getPath() );
			}
		else if ( tBtn.getName().equals( "btn-paths-interface-file" ) ) {
			// Same as the config chooser but for the interface file, offering only xml files.
			JFileChooser tempFileChooser = new JFileChooser( this.dlgOwner.prefsSaxModel.interfaceFile );
			HBSFileFilter configFileFilter = new HBSFileFilter( "xml" );
			tempFileChooser.setFileFilter( configFileFilter );
			tempFileChooser.setDialogTitle( this.dlgOwner.ifSaxModelNew.getMessageString( "msg-open" ) + " " + this.dlgOwner.ifSaxModelNew.getComponentString( this.getName(), lbl_PathsInterfaceFile.getName(), 0, "Interface File" ) );
			if ( tempFileChooser.showOpenDialog( this ) == JFileChooser.APPROVE_OPTION )
				tf_PathsInterfaceFileDesired.setText( tempFileChooser.getSelectedFile().getPath() );
			}
		}

	/**
	 * Because super.processWindowEvent is not called, listeners added to this dialog get no window
	 * events and the default close operation is never applied; the close box is handled only here.
	 */
	protected void processWindowEvent( WindowEvent e ) {
		if ( e.getID() == WindowEvent.WINDOW_CLOSING )
			hideWindow();
		}

	/**
	 * Hiding a modal dialog returns control to the code that showed it, and dispose then releases
	 * its native window resources.
	 */
	void hideWindow() {
		this.setVisible( false );
		this.dispose();
		}

	} // end class ChoosePathsUI
