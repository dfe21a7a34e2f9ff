/*
 * Base editor window shared by the exercise editors; doNewDataRequest shows the five kinds (jquiz,
 * jmatch, jcloze, jmix, jcross) it can start a model for. Building the frame reads the preferences
 * model first, then the interface-text model that supplies every menu label and tooltip, then the
 * static fonts, menu bar, toolbar and the exercise-title area. Opening runs handleOldDataFirst,
 * then a file chooser, then doOpenDataRequest, which parses the data file into the model and
 * copies it into the fields. Saving runs the other way: fields to model, model to file, then the
 * recent-file preferences and menu. Edit commands act on com_FocusField, the text component that
 * last gained focus while this frame listened. configSaxModel, dlg_Config and dlg_Interface are
 * never assigned here and must be set before the config, interface, save and open paths use them.
 */
package hotpot6;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

public class JxxUI extends JFrame implements FocusListener {

	/**
	 * Wrapped as a Runnable so it can be handed to a thread or event-queue call; it disposes
	 * whatever splash showSplashScreen last stored, and throws NullPointerException if run before
	 * any splash was made.
	 */
	private static final class SplashScreenCloser implements Runnable {
		public void run() {
			jxxSplashScreen.dispose();
		}
	}

	/**
	 * Static, so one splash reference is shared by every editor window in the process.
	 */
	static private SplashScreen jxxSplashScreen;
	String fullVersionInfo = "Java Hot Potatoes Beta 6.0.2.0";
	int majorRelease = 6;
	/**
	 * Never assigned in this class; doNewDataRequest builds the name "unnamed." + potExt from it,
	 * so a concrete editor has to set it first.
	 */
	String potExt;
	/**
	 * Set by the one-argument constructor before jxxUIInit runs. It picks the preferences section,
	 * the model class in doNewDataRequest, the window-title prefix and the config section.
	 */
	String potXmlTag;

	/**
	 * Read and written only through isReadingFromSaxToUI and setReadingFromSaxToUI.
	 */
	boolean readingFromSaxToUI = false;

	String[] strA_KeypadCharsFromData = {""};

	/**
	 * When true, setFrameUp shrinks the frame to its preferred size with pack(); when false it
	 * keeps the 720 by 540 size set in jxxUIInit and only validates.
	 */
	boolean packFrame = false;
	HP6TextField temp_HP6TextField;

	String temp_String;

	ConfigSaxModel configSaxModel;

	/**
	 * Set to 0 in jxxUIInit; getFirstDisplayIndex returns a literal 0 and does not read this
	 * field.
	 */
	int firstDisplayIndex;
	boolean showUIFeedback = true;
	StringBuffer sb_Temp;

	Insets insets_Default = new Insets(0, 5, 0, 5);
	Dimension dim_Hspacer = new Dimension(10, 0);
	Dimension dim_Vspacer = new Dimension(0, 10);
	Border brdr_Right;
	Border brdr_Left;
	Border brdr_Horiz;
	Border brdr_BlackLine;
	Border brdr_etch;
	/**
	 * Static, so every editor window shares these two fonts. setCurrentInterfaceFont replaces them
	 * and then uses the previous objects to recognise which components still carry the old fonts.
	 */
	static Font font_InterfaceStatic;
	static Font font_InputStatic;

	GridBagConstraints gbc = new GridBagConstraints();

	JPanel pnl_JxxUI;
	BorderLayout lom_JxxUI = new BorderLayout();
	JMenuBar mnbr_JxxMenuBar = new JMenuBar();
	HP6Menu mn_File = new HP6Menu();
	HP6MenuItem mnit_NewExercise = new HP6MenuItem();
	HP6MenuItem mnit_OpenExercise = new HP6MenuItem();
	HP6MenuItem mnit_SaveExercise = new HP6MenuItem();
	HP6MenuItem mnit_SaveAsExercise = new HP6MenuItem();
	HP6MenuItem mnit_AppendExercise;
	HP6MenuItem mnit_Metadata = new HP6MenuItem();
	HP6MenuItem mnit_ReadingText = new HP6MenuItem();
	HP6MenuItem mnit_Exit = new HP6MenuItem();
	HP6Menu mn_Recent = new HP6Menu();
	HP6MenuItem mnit_RecentData1 = new HP6MenuItem();
	HP6MenuItem mnit_RecentData2 = new HP6MenuItem();
	HP6MenuItem mnit_RecentData3 = new HP6MenuItem();
	HP6MenuItem mnit_RecentData4 = new HP6MenuItem();
	HP6MenuItem mnit_RecentData5 = new HP6MenuItem();
	HP6Menu mn_Export = new HP6Menu();
	HP6MenuItem mnit_CreateV6Page = new HP6MenuItem();
	HP6MenuItem mnit_CreateV6PageText = new HP6MenuItem();
	HP6MenuItem mnit_CreateV6WebCT = new HP6MenuItem();
	HP6MenuItem mnit_CreateV6PageDD;
	HP6MenuItem mnit_CreateV6PageFC;
	HP6Menu mn_Edit = new HP6Menu();
	HP6MenuItem mnit_Cut = new HP6MenuItem();
	HP6MenuItem mnit_Copy = new HP6MenuItem();
	HP6MenuItem mnit_Paste = new HP6MenuItem();
	HP6MenuItem mnit_Delete = new HP6MenuItem();
	HP6MenuItem mnit_SelectAll = new HP6MenuItem();
	HP6MenuItem mnit_Undo = new HP6MenuItem();
	HP6Menu mn_Insert = new HP6Menu();
	HP6MenuItem mnit_InsertImage = new HP6MenuItem();
	HP6MenuItem mnit_InsertLink = new HP6MenuItem();
	HP6MenuItem mnit_InsertTable = new HP6MenuItem();
	HP6MenuItem mnit_InsertObject = new HP6MenuItem();
	HP6Menu mn_Manage = new HP6Menu();
	HP6MenuItem mnit_ResizeGrid;
	HP6MenuItem mnit_AutoGrid;
	HP6Menu mn_Options = new HP6Menu();
	HP6CheckBoxMenuItem mnit_ReadConfig = new HP6CheckBoxMenuItem();
	HP6MenuItem mnit_ConfigWindow = new HP6MenuItem();
	HP6MenuItem mnit_ChangeInterface = new HP6MenuItem();
	HP6Menu mn_Help = new HP6Menu();
	HP6MenuItem mnit_HelpContents = new HP6MenuItem();
	HP6MenuItem mnit_FeatureList = new HP6MenuItem();
	HP6MenuItem mnit_Faq = new HP6MenuItem();
	HP6MenuItem mnit_BulletinBoard = new HP6MenuItem();
	HP6MenuItem mnit_EmailHelp = new HP6MenuItem();
	HP6MenuItem mnit_Register = new HP6MenuItem();
	HP6MenuItem mnit_About = new HP6MenuItem();
	JToolBar tb_JxxToolBar = new JToolBar();
	Box box_ToolBarFile = new Box(BoxLayout.X_AXIS);
	HP6Button btn_NewExercise = new HP6Button(24);
	HP6Button btn_OpenExercise = new HP6Button(24);
	HP6Button btn_SaveExercise = new HP6Button(24);
	HP6Button btn_SaveAsExercise = new HP6Button(24);
	HP6Button btn_MakeExercise = new HP6Button(24);
	HP6Button btn_AddReading = new HP6Button(24);
	Box box_ToolBarEdit = new Box(BoxLayout.X_AXIS);
	HP6Button btn_EditCut = new HP6Button(24);
	HP6Button btn_EditCopy = new HP6Button(24);
	HP6Button btn_EditPaste = new HP6Button(24);
	HP6Button btn_EditDelete = new HP6Button(24);
	HP6Button btn_EditSelectAll = new HP6Button(24);
	Box box_ToolBarInsert = new Box(BoxLayout.X_AXIS);
	HP6Button btn_InsertImage = new HP6Button(24);
	HP6Button btn_InsertLink = new HP6Button(24);
	Box box_ToolBarManage = new Box(BoxLayout.X_AXIS);
	Box box_ToolBarOptions = new Box(BoxLayout.X_AXIS);
	HP6Button btn_OptionsShowConfig = new HP6Button(24);
	HP6Button btn_Help = new HP6Button(24);

	ImageIcon img_FileNew;
	ImageIcon img_FileOpen;
	ImageIcon img_MakeEx;
	ImageIcon img_MakeExDD;
	ImageIcon img_FileSave;
	ImageIcon img_FileSaveAs;
	ImageIcon img_AddReading;
	ImageIcon img_EditCut;
	ImageIcon img_EditCopy;
	ImageIcon img_EditPaste;
	ImageIcon img_EditDelete;
	ImageIcon img_EditSelectAll;
	ImageIcon img_InsertLink;
	ImageIcon img_InsertImage;
	ImageIcon img_OptionsShowConfig;
	ImageIcon img_Help;
	ImageIcon img_ColorStripes;

	HP6Label lbl_StatusBar;
	JScrollPane sp_JxxExercise = new JScrollPane();
	JPanel pnl_JxxExercise = new JPanel();
	BorderLayout lom_JxxExercise = new BorderLayout();

	HP6Label lbl_ExerciseTitle;

	JPanel pnl_ExerciseTitle = new JPanel();
	BorderLayout lom_ExerciseTitle = new BorderLayout();
	HP6ScrollPane sp_ExerciseTitle = new HP6ScrollPane();
	HP6TextArea ta_ExerciseTitle;
	/**
	 * Null until some text component that has this frame as a focus listener gains focus. After
	 * that it keeps the last such component even when focus moves to a menu or toolbar button,
	 * which is why the edit buttons still know their target.
	 */
	JTextComponent com_FocusField;

	/**
	 * Not created in this class; doOpenDataRequest dereferences it on every successful open, so it
	 * must be assigned first.
	 */
	JxxConfigUI dlg_Config;
	ChangeInterfaceUI dlg_Interface;

	JPanel pnl_EditExercise = new JPanel();
	BorderLayout lom_EditExercise = new BorderLayout();
	JPanel pnl_EditExSpecific;

	HotPotPrefsSaxModel prefsSaxModel;
	HbsRegSaxModel regSaxModel;
	JxxSaxModel jxxSaxModel;
	/** The chooser that opened this editor (null when built otherwise); it lists the open editors. */
	HotPotatoes6 hotpotChooser;
	HotPotIfSaxModel ifSaxModel = null;
	HotPotIfSaxModelNew ifSaxModelNew = null;
	ReadingTextUI readingTextUI;
	MetadataUI metadataUI;

	String str_Temp;
	File file_Temp;
	int int_Temp;
	Vector v_ExMenus = new Vector();

	Vector v_ExLabels = new Vector();
	Vector v_ExButtons = new Vector();
	Vector v_ExCheckBoxes = new Vector();
	Vector v_ExComboBoxes = new Vector();
	Vector v_ExLists = new Vector();
	Vector v_ExTextFields = new Vector();
	Vector v_ExTextAreas = new Vector();
	Vector v_ExTextPanes = new Vector();

	Vector v_ConfigTabs = new Vector();
	Vector v_ConfigLabels = new Vector();
	Vector v_ConfigButtons = new Vector();
	Vector v_ConfigCheckBoxes = new Vector();
	Vector v_ConfigTextFields = new Vector();
	Vector v_ConfigTextAreas = new Vector();
	Vector v_ConfigComboBoxes = new Vector();
	Vector v_ConfigLists = new Vector();

	Vector v_OtherDlgTabs = new Vector();
	Vector v_OtherDlgLabels = new Vector();
	Vector v_OtherDlgButtons = new Vector();
	Vector v_OtherDlgCheckBoxes = new Vector();
	Vector v_OtherDlgTextFields = new Vector();
	Vector v_OtherDlgTextAreas = new Vector();
	Vector v_OtherDlgComboBoxes = new Vector();
	Vector v_OtherDlgLists = new Vector();

	/**Construct the frame*/
	public JxxUI() {
		//receive window events for processWindowEvent
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// Any exception while building the interface is only printed, so the constructor still
		// returns a frame that may be partly built.
		try {
			jxxUIInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**Construct the frame given name of potato.*/
	public JxxUI(String potXmlTagIn) {
		// Assigned before jxxUIInit because the preferences model is built from this tag.
		potXmlTag = potXmlTagIn;
		//receive window events for processWindowEvent
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			jxxUIInit();
			// Clamping the size to the screen keeps the offsets from going negative. With a 1280
			// by 800 screen and the 720 by 540 frame, the location is ((1280-720)/4, (800-540)/4)
			// = (140, 65), a quarter of the free space from the top-left rather than centred.
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension frameSize = this.getSize();
			if (frameSize.height > screenSize.height) {
				frameSize.height = screenSize.height;
			}
			if (frameSize.width > screenSize.width) {
				frameSize.width = screenSize.width;
			}
			this.setLocation((screenSize.width - frameSize.width) / 4, (screenSize.height - frameSize.height) / 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps the tag to a splash image path; any tag not listed, including an empty one, falls back
	 * to the logo image. A null tag throws NullPointerException at the first equals call.
	 */
	private static void showSplashScreen(String potXmlTagIn) {
		String str_Temp;

		if (potXmlTagIn.equals("jmatch")) {
			str_Temp = "resources/images/imgJMatchSplash.jpg";
		} else if (potXmlTagIn.equals("jquiz")) {
			str_Temp = "resources/images/imgJQuizSplash.jpg";
		} else if (potXmlTagIn.equals("jmix")) {
			str_Temp = "resources/images/imgJMixSplash.jpg";
		} else if (potXmlTagIn.equals("jcloze")) {
			str_Temp = "resources/images/imgJClozeSplash.jpg";
		} else if (potXmlTagIn.equals("jcross")) {
			str_Temp = "resources/images/imgJCrossSplash.jpg";
		} else {
			str_Temp = "images/imgHalfBakedLogo.jpg";
		}
		// Kept in the static field so SplashScreenCloser can later dispose this same splash.
		jxxSplashScreen = new SplashScreen(str_Temp);
		jxxSplashScreen.splash();
	}

	/**
	 * The order matters: the preferences model names the interface file, the interface model must
	 * exist before any label or menu text is looked up, and the registration model is given the
	 * interface model.
	 */
	private void jxxUIInit() throws Exception {

		this.setName("pnl-shared-main");
		this.setSize(new Dimension(720, 540));

		prefsSaxModel = new HotPotPrefsSaxModel(potXmlTag);
		ifSaxModelNew = new HotPotIfSaxModelNew(prefsSaxModel.interfaceFileNew);
		regSaxModel = new HbsRegSaxModel(ifSaxModelNew);
		firstDisplayIndex = 0;
		String fontName = prefsSaxModel.getPrefsSaxValue("global", "input-font-face", "Lucida Grande,Arial,Serif");
		// Integer.parseInt throws NumberFormatException on a non-numeric size preference; the
		// exception ends jxxUIInit and reaches the constructor's catch, so the menus and panels
		// after this point are not built.
		int fontSize = Integer.parseInt(prefsSaxModel.getPrefsSaxValue("global", "input-font-size", "14"));

		font_InputStatic = new Font(fontName, Font.PLAIN, fontSize);
		fontName = prefsSaxModel.getPrefsSaxValue("global", "interface-font-face", "Lucida Grande,Arial,SansSerif");
		fontSize = Integer.parseInt(prefsSaxModel.getPrefsSaxValue("global", "interface-font-size", "12"));

		font_InterfaceStatic = new Font(fontName, Font.PLAIN, fontSize);
		fontName = font_InputStatic.getName();
		fontSize = font_InputStatic.getSize();

		this.setFont(font_InterfaceStatic);

		brdr_Right = BorderFactory.createEmptyBorder(0, 0, 0, 5);
		brdr_Left = BorderFactory.createEmptyBorder(0, 5, 0, 0);
		brdr_Horiz = BorderFactory.createEmptyBorder(0, 10, 0, 5);
		brdr_BlackLine = BorderFactory.createEtchedBorder();
		Border brdr_etch = BorderFactory.createEtchedBorder(EtchedBorder.RAISED);
		tb_JxxToolBar.setName("buttonbar-shared-main");
		lbl_StatusBar = new HP6Label();
		Border brdr_margin = new EmptyBorder(1, 5, 1, 5);
		lbl_StatusBar.setBorder(brdr_etch);
		lbl_StatusBar.setBorder(new CompoundBorder(brdr_etch, brdr_margin));
		lbl_StatusBar.setOpaque(true);
		lbl_StatusBar.setBackground(new Color(223, 223, 223));

		lbl_ExerciseTitle = new HP6Label();

		// The content pane is cast to JPanel so the layout and the three BorderLayout regions can
		// be set on it directly.
		pnl_JxxUI = (JPanel) this.getContentPane();
		pnl_JxxUI.setLayout(lom_JxxUI);
		lbl_StatusBar.setHorizontalAlignment(SwingConstants.LEFT);
		initMenuShared();
		initButtonBar();
		pnl_JxxExercise.setLayout(lom_JxxExercise);
		pnl_ExerciseTitle.setLayout(lom_ExerciseTitle);
		pnl_ExerciseTitle.setName("pnl-shared-main");
		lbl_ExerciseTitle.setFont(font_InterfaceStatic);
		lbl_ExerciseTitle.setName("lbl-exercise-title");
		// The component text is looked up by the container name and the component name. Index 0 is
		// used for the label text and index 1 for the tooltip, and the English text is passed as
		// the last argument.
		lbl_ExerciseTitle.setText(ifSaxModelNew.getComponentString(this.getName(), lbl_ExerciseTitle.getName(), 0, "Exercise Title"));
		lbl_ExerciseTitle.setHorizontalAlignment(SwingConstants.LEFT);
		ta_ExerciseTitle = new HP6TextArea();
		ta_ExerciseTitle.setName("ta-exercise-title");
		ta_ExerciseTitle.setToolTipText(ifSaxModelNew.getComponentString(this.getName(), ta_ExerciseTitle.getName(), 1, "Enter main title of your exercise here."));
		sp_ExerciseTitle.setName("sp-exercise-title");
		sp_ExerciseTitle.setPreferredSize(new Dimension(600, 48));
		// The title area gets two focus listeners: this closure object, and this frame itself at
		// the end of jxxUIInit.
		ta_ExerciseTitle.addFocusListener(new JxxUIClosure(this));
		pnl_EditExercise.setLayout(lom_EditExercise);
		this.setJMenuBar(mnbr_JxxMenuBar);
		pnl_JxxUI.add(tb_JxxToolBar, BorderLayout.NORTH);
		pnl_JxxUI.add(lbl_StatusBar, BorderLayout.SOUTH);
		pnl_JxxUI.add(sp_JxxExercise, BorderLayout.CENTER);
		sp_JxxExercise.setName("sp_exercise-specific-container");
		// The exercise panel is the scroll pane's view, so the whole exercise area scrolls when it
		// is larger than the window.
		sp_JxxExercise.getViewport().add(pnl_JxxExercise, null);
		pnl_JxxExercise.add(pnl_ExerciseTitle, BorderLayout.NORTH);
		pnl_ExerciseTitle.add(lbl_ExerciseTitle, BorderLayout.NORTH);
		pnl_ExerciseTitle.add(sp_ExerciseTitle, BorderLayout.CENTER);
		sp_ExerciseTitle.getViewport().add(ta_ExerciseTitle, null);
		pnl_JxxExercise.add(pnl_EditExercise, BorderLayout.CENTER);
		// Registering this frame makes the title area a target that focusGained can record for
		// cut, copy, paste, delete and select-all.
		ta_ExerciseTitle.addFocusListener(this);
	}

	/**
	 * Each item's name doubles as its lookup key in the interface file, together with the menu
	 * bar's name: index 0 gives the visible text and index 1 the tooltip. Renaming an item
	 * therefore changes which strings it receives. Accelerators use META_MASK as the modifier.
	 */
	void initMenuShared() {
		mnbr_JxxMenuBar.setName("menubar-shared-main");
		mn_File.setName("menu-file");
		mn_File.setFont(font_InterfaceStatic);

		mn_File.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mn_File.getName(), 0, "File"));
		mn_File.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mn_File.getName(), 1, "Items affecting entire file."));
		mnit_NewExercise.setName("menu-item-new-ex");
		mnit_NewExercise.setFont(font_InterfaceStatic);
		mnit_NewExercise.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_NewExercise.getName(), 0, "New Exercise"));
		mnit_NewExercise.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_NewExercise.getName(), 1, "Start a new exercise."));
		// The third argument false makes the keystroke fire on key press; the other accelerators
		// use the two-argument form.
		mnit_NewExercise.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.META_MASK, false));
		mnit_NewExercise.addActionListener(new JxxUINewExerciseMenuListener(this));
		mn_File.add(mnit_NewExercise);
		mnit_OpenExercise.setName("menu-item-open-ex");
		mnit_OpenExercise.setFont(font_InterfaceStatic);
		mnit_OpenExercise.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_OpenExercise.getName(), 0, "Open data file..."));
		mnit_OpenExercise.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_OpenExercise.getName(), 1, "Open a data file."));
		mnit_OpenExercise.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.META_MASK));
		mnit_OpenExercise.addActionListener(new JxxUIOpenExerciseMenuListener(this));
		mn_File.add(mnit_OpenExercise);
		mnit_SaveExercise.setName("menu-item-save-ex");
		mnit_SaveExercise.setFont(font_InterfaceStatic);
		mnit_SaveExercise.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_SaveExercise.getName(), 0, "Save data file"));
		mnit_SaveExercise.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_SaveExercise.getName(), 1, "Save data to current data file."));
		mnit_SaveExercise.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.META_MASK));
		mnit_SaveExercise.addActionListener(new JxxUISaveExerciseMenuListener(this));
		mn_File.add(mnit_SaveExercise);
		mnit_SaveAsExercise.setName("menu-item-save-as-ex");
		mnit_SaveAsExercise.setFont(font_InterfaceStatic);
		mnit_SaveAsExercise.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_SaveAsExercise.getName(), 0, "Save data file as..."));
		mnit_SaveAsExercise.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_SaveAsExercise.getName(), 1, "Choose data file to save current data to."));
		// META_MASK and SHIFT_MASK are separate bits, so adding them gives the same value as
		// OR-ing them.
		mnit_SaveAsExercise.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.META_MASK + ActionEvent.SHIFT_MASK));
		mnit_SaveAsExercise.addActionListener(new JxxUISaveAsExerciseMenuListener(this));
		mn_File.add(mnit_SaveAsExercise);
		mn_File.addSeparator();
		mn_Recent.setName("menu-recent");
		mn_Recent.setFont(font_InterfaceStatic);
		mn_Recent.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mn_Recent.getName(), 0, "Recent Data Files"));
		mn_Recent.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mn_Recent.getName(), 1, "See list of recent data files saved using this potato."));
		mn_File.add(mn_Recent);
		mnit_RecentData1.setName("menu-item-recent-data-1");
		mnit_RecentData1.setFont(font_InterfaceStatic);
		// "unnamed" stays as the text until updateRecentMenuItems finds an existing file for this
		// slot.
		mnit_RecentData1.setText("unnamed");
		mnit_RecentData1.addActionListener(new JxxUIRecentData1MenuListener(this));
		mn_Recent.add(mnit_RecentData1);

		mnit_RecentData2.setName("menu-item-recent-data-2");
		mnit_RecentData2.setFont(font_InterfaceStatic);
		mnit_RecentData2.setText("unnamed");
		mnit_RecentData2.addActionListener(new JxxUIRecentData2MenuListener(this));
		mn_Recent.add(mnit_RecentData2);

		mnit_RecentData3.setName("menu-item-recent-data-3");
		mnit_RecentData3.setFont(font_InterfaceStatic);
		mnit_RecentData3.setText("unnamed");
		mnit_RecentData3.addActionListener(new JxxUIRecentData3MenuListener(this));
		mn_Recent.add(mnit_RecentData3);

		mnit_RecentData4.setName("menu-item-recent-data-4");
		mnit_RecentData4.setFont(font_InterfaceStatic);
		mnit_RecentData4.setText("unnamed");
		mnit_RecentData4.addActionListener(new JxxUIRecentData4MenuListener(this));
		mn_Recent.add(mnit_RecentData4);

		mnit_RecentData5.setName("menu-item-recent-data-5");
		mnit_RecentData5.setFont(font_InterfaceStatic);
		mnit_RecentData5.setText("unnamed");
		mnit_RecentData5.addActionListener(new JxxUIRecentData5MenuListener(this));
		mn_Recent.add(mnit_RecentData5);
		// Called only after all five recent items exist, because it sets their text.
		updateRecentMenuItems();

		mn_File.addSeparator();
		mnit_Metadata.setName("menu-item-metadata");
		mnit_Metadata.setFont(font_InterfaceStatic);
		mnit_Metadata.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_Metadata.getName(), 0, "Dublin Core Metadata..."));
		mnit_Metadata.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_Metadata.getName(), 1, "Add or Edit values for Dublin Core Metadata fields."));
		mnit_Metadata.addActionListener(new JxxUIMetadataMenuListener(this));
		mn_File.add(mnit_Metadata);
		mnit_ReadingText.setName("menu-item-reading-text");
		mnit_ReadingText.setFont(font_InterfaceStatic);
		mnit_ReadingText.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_ReadingText.getName(), 0, "Reading Text..."));
		mnit_ReadingText.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_ReadingText.getName(), 1, "Add or edit an HTML reading text"));
		mnit_ReadingText.addActionListener(new JxxUIReadingTextMenuListener(this));
		mn_File.add(mnit_ReadingText);

		mn_File.addSeparator();
		mn_Export.setName("menu-export");
		mn_Export.setFont(font_InterfaceStatic);
		mn_Export.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mn_Export.getName(), 0, "Export"));
		mn_Export.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mn_Export.getName(), 1, "See list of ways you can export your data."));
		mnit_CreateV6Page.setName("menu-item-create-v6-page-standard");
		mnit_CreateV6Page.setFont(font_InterfaceStatic);
		mnit_CreateV6Page.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_CreateV6Page.getName(), 0, "Create Standard V6 page"));
		mnit_CreateV6Page.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_CreateV6Page.getName(), 1, "Create a conventional html exercise."));
		mnit_CreateV6Page.addActionListener(new JxxUICreateV6PageMenuListener(this));
		mn_Export.add(mnit_CreateV6Page);
		mnit_CreateV6PageText.setName("menu-item-create-v6-page-text");
		mnit_CreateV6PageText.setFont(font_InterfaceStatic);
		mnit_CreateV6PageText.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_CreateV6PageText.getName(), 0, "Create text-only file"));
		mnit_CreateV6PageText.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_CreateV6PageText.getName(), 1, "Create a plain text file, for import into other programs."));
		mnit_CreateV6PageText.addActionListener(new JxxUICreateV6PageTextMenuListener(this));
		mnit_CreateV6WebCT.setName("menu-item-create-v6-WebCT");
		mnit_CreateV6WebCT.setFont(font_InterfaceStatic);
		mnit_CreateV6WebCT.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_CreateV6WebCT.getName(), 0, "Create WebCT data file"));
		mnit_CreateV6WebCT.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_CreateV6WebCT.getName(), 1, "Create a text file suitable for uploading into your WebCT question database."));
		mnit_CreateV6WebCT.addActionListener(new JxxUICreateV6WebCTMenuListener(this));
		mn_File.add(mn_Export);

		mn_File.addSeparator();
		mnit_Exit.setName("menu-item-exit");
		mnit_Exit.setFont(font_InterfaceStatic);
		mnit_Exit.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_Exit.getName(), 0, "Exit/Quit this Potato"));
		mnit_Exit.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_Exit.getName(), 1, "Close this potato's window."));
		mnit_Exit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, ActionEvent.META_MASK));
		mnit_Exit.addActionListener(new JxxUIExitMenuListener(this));
		mn_File.add(mnit_Exit);

		mnbr_JxxMenuBar.add(mn_File);

		mn_Edit.setName("menu-edit");
		mn_Edit.setFont(font_InterfaceStatic);
		mn_Edit.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mn_Edit.getName(), 0, "Edit"));
		mn_Edit.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mn_Edit.getName(), 1, "See list of items for copying, pasting, deleting text."));

		mnit_Undo.setName("menu-item-undo");
		mnit_Undo.setFont(font_InterfaceStatic);
		mnit_Undo.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_Undo.getName(), 0, "Undo (not implemented)"));
		mnit_Undo.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_Undo.getName(), 1, "Undo last action taken."));
		mnit_Undo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, ActionEvent.META_MASK));
		mnit_Undo.setEnabled(false);

		mnit_Cut.setName("menu-item-cut");
		mnit_Cut.setFont(font_InterfaceStatic);
		mnit_Cut.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_Cut.getName(), 0, "Cut"));
		mnit_Cut.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_Cut.getName(), 1, "Cut selected text."));
		mnit_Cut.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.META_MASK));
		mnit_Cut.addActionListener(new JxxUICutMenuListener(this));
		mn_Edit.add(mnit_Cut);

		mnit_Copy.setName("menu-item-copy");
		mnit_Copy.setFont(font_InterfaceStatic);
		mnit_Copy.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_Copy.getName(), 0, "Copy"));
		mnit_Copy.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_Copy.getName(), 1, "Copy selected text."));
		mnit_Copy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.META_MASK));
		mnit_Copy.addActionListener(new JxxUICopyMenuListener(this));
		mn_Edit.add(mnit_Copy);

		mnit_Paste.setName("menu-item-paste");
		mnit_Paste.setFont(font_InterfaceStatic);
		mnit_Paste.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_Paste.getName(), 0, "Paste"));
		mnit_Paste.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_Paste.getName(), 1, "Paste text on clipboard into current selection."));
		mnit_Paste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.META_MASK));
		mnit_Paste.addActionListener(new JxxUIPasteMenuListener(this));
		mn_Edit.add(mnit_Paste);

		mnit_Delete.setName("menu-item-delete");
		mnit_Delete.setFont(font_InterfaceStatic);
		mnit_Delete.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_Delete.getName(), 0, "Delete"));
		mnit_Delete.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_Delete.getName(), 1, "Delete selected text."));
		mnit_Delete.addActionListener(new JxxUIDeleteMenuListener(this));
		mn_Edit.add(mnit_Delete);

		mnit_SelectAll.setName("menu-item-select-all");
		mnit_SelectAll.setFont(font_InterfaceStatic);
		mnit_SelectAll.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_SelectAll.getName(), 0, "Select All"));
		mnit_SelectAll.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_SelectAll.getName(), 1, "Select all text in text box containing cursor."));
		mnit_SelectAll.addActionListener(new JxxUISelectAllMenuListener(this));
		mn_Edit.add(mnit_SelectAll);

		mnbr_JxxMenuBar.add(mn_Edit);

		mn_Insert.setName("menu-insert");
		mn_Insert.setFont(font_InterfaceStatic);
		mn_Insert.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mn_Insert.getName(), 0, "Insert"));
		mn_Insert.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mn_Insert.getName(), 1, "See list of items for inserting html code into your exercise."));

		mnit_InsertImage.setName("menu-item-insert-image");
		mnit_InsertImage.setFont(font_InterfaceStatic);
		mnit_InsertImage.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_InsertImage.getName(), 0, "Insert image"));
		mnit_InsertImage.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_InsertImage.getName(), 1, "Insert HTML tag for an image at current cursor location."));
		mnit_InsertImage.addActionListener(new JxxUIInsertImageMenuListener(this));
		mn_Insert.add(mnit_InsertImage);

		mnit_InsertLink.setName("menu-item-insert-link");
		mnit_InsertLink.setFont(font_InterfaceStatic);
		mnit_InsertLink.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_InsertLink.getName(), 0, "Insert link to file"));
		mnit_InsertLink.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_InsertLink.getName(), 1, "Insert HTML tag for a link at current cursor location."));
		mnit_InsertLink.addActionListener(new JxxUIInsertLinkMenuListener(this));
		mn_Insert.add(mnit_InsertLink);

		mnit_InsertTable.setName("menu-item-insert-table");
		mnit_InsertTable.setFont(font_InterfaceStatic);
		mnit_InsertTable.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_InsertTable.getName(), 0, "Insert HTML table"));
		mnit_InsertTable.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_InsertTable.getName(), 1, "Insert HTML tag for a table at current cursor location."));
		mnit_InsertTable.addActionListener(new JxxUIInsertTableMenuListener(this));
		mn_Insert.add(mnit_InsertTable);

		mnit_InsertObject.setName("menu-item-insert-object");
		mnit_InsertObject.setFont(font_InterfaceStatic);
		mnit_InsertObject.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_InsertObject.getName(), 0, "Insert media object"));
		mnit_InsertObject.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_InsertObject.getName(), 1, "Insert HTML tag for an audio/video/media object at current cursor location."));
		mnit_InsertObject.addActionListener(new JxxUIInsertObjectMenuListener(this));
		mn_Insert.add(mnit_InsertObject);

		mnbr_JxxMenuBar.add(mn_Insert);

		mn_Manage.setName("menu-manage");
		mn_Manage.setFont(font_InterfaceStatic);
		mn_Manage.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mn_Manage.getName(), 0, "Manage"));
		mn_Manage.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mn_Manage.getName(), 1, "Items that allow you to manage question items."));

		mnbr_JxxMenuBar.add(mn_Manage);

		mn_Options.setName("menu-options");
		mn_Options.setFont(font_InterfaceStatic);
		mn_Options.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mn_Options.getName(), 0, "Options"));
		mn_Options.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mn_Options.getName(), 1, "Items to change various settings affecting how the potato works."));

		mnit_ReadConfig.setName("menu-item-read-config");
		mnit_ReadConfig.setFont(font_InterfaceStatic);
		mnit_ReadConfig.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_ReadConfig.getName(), 0, "Read Configuration In With Data"));
		mnit_ReadConfig.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_ReadConfig.getName(), 1, "Leave this selected unless you are an advanced user."));
		// The initial check state comes from the read-config-with-data preference, defaulting to
		// "1". The item listener is added after setSelected, so this initial setting does not
		// trigger a preferences write.
		mnit_ReadConfig.setSelected(prefsSaxModel.getPrefsSaxBoolean("global", "read-config-with-data", "1"));
		mnit_ReadConfig.addItemListener(new JxxUIReadConfigMenuListener(this));
		mn_Options.add(mnit_ReadConfig);

		mnit_ConfigWindow.setName("menu-item-open-config");
		mnit_ConfigWindow.setFont(font_InterfaceStatic);
		mnit_ConfigWindow.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_ConfigWindow.getName(), 0, "Open Configuration Window"));
		mnit_ConfigWindow.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_ConfigWindow.getName(), 1, "Use this to change messages, colours etc. on the pages you make."));
		mnit_ConfigWindow.addActionListener(new JxxUIConfigWindowMenuListener(this));
		mn_Options.addSeparator();
		mn_Options.add(mnit_ConfigWindow);

		mnit_ChangeInterface.setName("menu-item-open-interface");
		mnit_ChangeInterface.setFont(font_InterfaceStatic);
		mnit_ChangeInterface.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_ChangeInterface.getName(), 0, "Open Change Interface Window"));
		mnit_ChangeInterface.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_ChangeInterface.getName(), 1, "Use this to change texts, fonts etc. in this potato."));
		mnit_ChangeInterface.addActionListener(new JxxUIChangeInterfaceMenuListener(this));
		mn_Options.add(mnit_ChangeInterface);

		mnbr_JxxMenuBar.add(mn_Options);

		mn_Help.setName("menu-help");
		mn_Help.setFont(font_InterfaceStatic);
		mn_Help.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mn_Help.getName(), 0, "Help"));
		mn_Help.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mn_Help.getName(), 1, "Items that provide further information."));

		mnit_HelpContents.setEnabled(false);
		mnit_HelpContents.setName("menu-item-help-contents");
		mnit_HelpContents.setFont(font_InterfaceStatic);
		mnit_HelpContents.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_HelpContents.getName(), 0, "Help Contents"));
		mnit_HelpContents.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_HelpContents.getName(), 1, "See the help that comes with Hot Potatoes."));
		mnit_HelpContents.addActionListener(new JxxUIHelpContentsMenuListener(this));
		mn_Help.add(mnit_HelpContents);

		mnit_FeatureList.setName("menu-item-feature-list");
		mnit_FeatureList.setFont(font_InterfaceStatic);
		mnit_FeatureList.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_FeatureList.getName(), 0, "Bug and Feature List"));
		mnit_FeatureList.addActionListener(new JxxUIFeatureListMenuListener(this));
		mn_Help.add(mnit_FeatureList);

		mnit_Faq.setName("menu-item-faq");
		mnit_Faq.setFont(font_InterfaceStatic);
		mnit_Faq.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_Faq.getName(), 0, "Frequently Asked Questions"));
		mnit_Faq.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_Faq.getName(), 1, "Go to the FAQ list on the internet."));
		mnit_Faq.addActionListener(new JxxUIFaqMenuListener(this));
		mn_Help.addSeparator();
		mn_Help.add(mnit_Faq);

		mnit_BulletinBoard.setName("menu-item-bulletin-board");
		mnit_BulletinBoard.setFont(font_InterfaceStatic);
		mnit_BulletinBoard.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_BulletinBoard.getName(), 0, "User Group Bulletin Board"));
		mnit_BulletinBoard.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_BulletinBoard.getName(), 1, "Go to the users group on the internet."));
		mnit_BulletinBoard.addActionListener(new JxxUIBulletinBoardMenuListener(this));
		mn_Help.add(mnit_BulletinBoard);

		mnit_EmailHelp.setName("menu-item-help-email");
		mnit_EmailHelp.setFont(font_InterfaceStatic);
		mnit_EmailHelp.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_EmailHelp.getName(), 0, "Email Support"));
		mnit_EmailHelp.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_EmailHelp.getName(), 1, "Send email to developers."));
		mnit_EmailHelp.addActionListener(new JxxUIEmailHelpMenuListener(this));
		mn_Help.add(mnit_EmailHelp);

		mn_Help.addSeparator();
		mnit_Register.setName("menu-item-register");
		mnit_Register.setFont(font_InterfaceStatic);
		mnit_Register.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_Register.getName(), 0, "Register"));
		mnit_Register.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_Register.getName(), 1, "Use to enter your user name and registration key."));
		mnit_Register.addActionListener(new JxxUIRegisterMenuListener(this));
		mn_Help.add(mnit_Register);

		mn_Help.addSeparator();
		mnit_About.setName("menu-item-about");
		mnit_About.setFont(font_InterfaceStatic);
		mnit_About.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_About.getName(), 0, "About"));
		mnit_About.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_About.getName(), 1, "Get the exact version number of this copy of Hot Potatoes."));
		mnit_About.addActionListener(new JxxUIAboutMenuListener(this));
		mn_Help.add(mnit_About);

		mnbr_JxxMenuBar.add(mn_Help);
	}

	/**
	 * Reads slots 1 to 5 from the "specific" preferences section and shows only the file name, not
	 * the full path. An empty path, or one whose file no longer exists, leaves the item's current
	 * text unchanged, so an earlier name or "unnamed" stays visible.
	 */
	void updateRecentMenuItems() {
		str_Temp = prefsSaxModel.getPrefsSaxValue("specific", "recent-data-file-1", "");
		File file_Temp = new File(str_Temp);
		if (!str_Temp.equals("")) {
			if (file_Temp.exists()) {
				mnit_RecentData1.setText(file_Temp.getName());
			}
		}
		str_Temp = prefsSaxModel.getPrefsSaxValue("specific", "recent-data-file-2", "");
		file_Temp = new File(str_Temp);
		if (!str_Temp.equals("")) {
			if (file_Temp.exists()) {
				mnit_RecentData2.setText(file_Temp.getName());
			}
		}
		str_Temp = prefsSaxModel.getPrefsSaxValue("specific", "recent-data-file-3", "");
		file_Temp = new File(str_Temp);
		if (!str_Temp.equals("")) {
			if (file_Temp.exists()) {
				mnit_RecentData3.setText(file_Temp.getName());
			}
		}
		str_Temp = prefsSaxModel.getPrefsSaxValue("specific", "recent-data-file-4", "");
		file_Temp = new File(str_Temp);
		if (!str_Temp.equals("")) {
			if (file_Temp.exists()) {
				mnit_RecentData4.setText(file_Temp.getName());
			}
		}
		str_Temp = prefsSaxModel.getPrefsSaxValue("specific", "recent-data-file-5", "");
		file_Temp = new File(str_Temp);
		if (!str_Temp.equals("")) {
			if (file_Temp.exists()) {
				mnit_RecentData5.setText(file_Temp.getName());
			}
		}
	}

	/**
	 * Icons are loaded relative to this class. If a resource is missing, getResource returns null
	 * and the ImageIcon constructor fails, which ends jxxUIInit through the constructor's catch.
	 * Toolbar tooltips here are fixed English strings, not looked up in the interface file.
	 */
	void initButtonBar() {
		img_FileNew = new ImageIcon(JxxUI.class.getResource("resources/images/imgFileNew.gif"));
		img_FileOpen = new ImageIcon(JxxUI.class.getResource("resources/images/imgFileOpen.gif"));
		img_FileSave = new ImageIcon(JxxUI.class.getResource("resources/images/imgFileSave.gif"));
		img_FileSaveAs = new ImageIcon(JxxUI.class.getResource("resources/images/imgFileSaveAs.gif"));
		img_MakeEx = new ImageIcon(JxxUI.class.getResource("resources/images/imgMakeEx.gif"));
		img_MakeExDD = new ImageIcon(JxxUI.class.getResource("resources/images/imgMakeExDD.gif"));
		img_AddReading = new ImageIcon(JxxUI.class.getResource("resources/images/imgAddReading.gif"));
		img_EditCut = new ImageIcon(JxxUI.class.getResource("resources/images/imgEditCut.gif"));
		img_EditCopy = new ImageIcon(JxxUI.class.getResource("resources/images/imgEditCopy.gif"));
		img_EditPaste = new ImageIcon(JxxUI.class.getResource("resources/images/imgEditPaste.gif"));
		img_EditDelete = new ImageIcon(JxxUI.class.getResource("resources/images/imgEditDelete.gif"));
		img_EditSelectAll = new ImageIcon(JxxUI.class.getResource("resources/images/imgEditSelectAll.gif"));
		img_InsertLink = new ImageIcon(JxxUI.class.getResource("resources/images/imgInsertLink.gif"));
		img_InsertImage = new ImageIcon(JxxUI.class.getResource("resources/images/imgInsertImage.gif"));
		img_OptionsShowConfig = new ImageIcon(JxxUI.class.getResource("resources/images/imgOptionsShowConfig.gif"));
		img_Help = new ImageIcon(JxxUI.class.getResource("resources/images/imgHelp.gif"));
		img_ColorStripes = new ImageIcon(JxxUI.class.getResource("resources/images/imgColorStripes.gif"));

		btn_NewExercise.setIcon(img_FileNew);
		btn_NewExercise.setName("btn-new-data");
		btn_NewExercise.setToolTipText("New Exercise");
		btn_NewExercise.addActionListener(new JxxUINewExerciseButtonListener(this));

		btn_OpenExercise.setIcon(img_FileOpen);
		btn_OpenExercise.setName("btn-open-data");
		btn_OpenExercise.setToolTipText("Open Exercise");
		btn_OpenExercise.addActionListener(new JxxUIOpenExerciseButtonListener(this));
		btn_SaveExercise.setIcon(img_FileSave);
		btn_SaveExercise.setName("btn-save-data");
		btn_SaveExercise.setToolTipText("Save Data");
		btn_SaveExercise.addActionListener(new JxxUISaveExerciseButtonListener(this));
		btn_SaveAsExercise.setIcon(img_FileSaveAs);
		btn_SaveAsExercise.setName("btn-save-as-data");
		btn_SaveAsExercise.setToolTipText("Save Data As...");
		btn_SaveAsExercise.addActionListener(new JxxUISaveAsExerciseButtonListener(this));
		btn_MakeExercise.setIcon(img_MakeEx);
		btn_MakeExercise.setName("btn-make-exercise");
		btn_MakeExercise.setToolTipText("Make a Standard Exercise");
		btn_MakeExercise.addActionListener(new JxxUIMakeExerciseButtonListener(this));

		btn_AddReading.setIcon(img_AddReading);
		btn_AddReading.setName("btn-reading");
		btn_AddReading.setToolTipText("Add Reading Text");
		btn_AddReading.addActionListener(new JxxUIAddReadingButtonListener(this));
		btn_EditCut.setIcon(img_EditCut);
		btn_EditCut.setName("btn-cut");
		btn_EditCut.setToolTipText("Cut Selection");
		btn_EditCut.addActionListener(new JxxUIEditCutButtonListener(this));
		btn_EditCopy.setIcon(img_EditCopy);
		btn_EditCopy.setName("btn-copy");
		btn_EditCopy.setToolTipText("Copy Selection");
		btn_EditCopy.addActionListener(new JxxUIEditCopyButtonListener(this));
		btn_EditPaste.setIcon(img_EditPaste);
		btn_EditPaste.setName("btn-paste");
		btn_EditPaste.setToolTipText("Paste Selection");
		btn_EditPaste.addActionListener(new JxxUIEditPasteButtonListener(this));
		btn_EditDelete.setIcon(img_EditDelete);
		btn_EditDelete.setName("btn-delete");
		btn_EditDelete.setToolTipText("Delete Selection");
		btn_EditDelete.addActionListener(new JxxUIEditDeleteButtonListener(this));
		btn_EditSelectAll.setIcon(img_EditSelectAll);
		btn_EditSelectAll.setName("btn-select-all");
		btn_EditSelectAll.setToolTipText("Select All");
		btn_EditSelectAll.addActionListener(new JxxUIEditSelectAllButtonListener(this));
		btn_InsertImage.setIcon(img_InsertImage);
		btn_InsertImage.setName("btn-insert-image");
		btn_InsertImage.setToolTipText("Insert Image");
		btn_InsertImage.addActionListener(new JxxUIInsertImageButtonListener(this));
		btn_InsertLink.setIcon(img_InsertLink);
		btn_InsertLink.setName("btn-insert-link");
		btn_InsertLink.setToolTipText("Insert Link");
		btn_InsertLink.addActionListener(new JxxUIInsertLinkButtonListener(this));
		btn_OptionsShowConfig.setIcon(img_OptionsShowConfig);
		btn_OptionsShowConfig.setName("btn-show-config");
		btn_OptionsShowConfig.setToolTipText("Show Configuration Window");
		btn_OptionsShowConfig.addActionListener(new JxxUIOptionsShowConfigButtonListener(this));
		btn_Help.setIcon(img_Help);
		btn_Help.setName("btn-help");
		btn_Help.setToolTipText("Help");
		btn_Help.addActionListener(new JxxUIHelpButtonListener(this));

		box_ToolBarFile.add(btn_NewExercise);
		box_ToolBarFile.add(btn_OpenExercise);
		box_ToolBarFile.add(btn_SaveExercise);
		box_ToolBarFile.add(btn_SaveAsExercise);

		// The reading-text button is placed before the make-exercise button in the file group.
		box_ToolBarFile.add(btn_AddReading);
		box_ToolBarFile.add(btn_MakeExercise);

		box_ToolBarEdit.add(btn_EditCut);
		box_ToolBarEdit.add(btn_EditCopy);
		box_ToolBarEdit.add(btn_EditPaste);
		box_ToolBarEdit.add(btn_EditDelete);
		box_ToolBarEdit.add(btn_EditSelectAll);
		box_ToolBarInsert.add(btn_InsertImage);
		box_ToolBarInsert.add(btn_InsertLink);
		box_ToolBarOptions.add(btn_OptionsShowConfig);

		// Toolbar order is file group, edit group, insert group, options group, then the help
		// button, with separators between them.
		tb_JxxToolBar.add(box_ToolBarFile);
		tb_JxxToolBar.addSeparator();
		tb_JxxToolBar.add(box_ToolBarEdit);
		tb_JxxToolBar.addSeparator();
		tb_JxxToolBar.add(box_ToolBarInsert);
		tb_JxxToolBar.addSeparator();
		tb_JxxToolBar.add(box_ToolBarOptions);
		tb_JxxToolBar.addSeparator();
		tb_JxxToolBar.add(btn_Help);
	}

	/**
	 * getSize returns a copy, so the clamping below changes only the numbers used for centring and
	 * never resizes the frame. With a 1280 by 800 screen and a 720 by 540 frame, the location
	 * becomes (280, 130).
	 */
	public void setFrameUp() {
		if (packFrame) {
			pack();
		} else {
			validate();
		}
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
	}

	void btn_NewExercise_actionPerformed(ActionEvent e) {
	}

	void btn_OpenExercise_actionPerformed(ActionEvent e) {
	}

	void btn_Help_actionPerformed(ActionEvent e) {
		JOptionPane.showMessageDialog(this, " The feature \n 'help' \n isn't ready yet, we're working on it. ");
	}

	void btn_SaveExercise_actionPerformed(ActionEvent e) {
	}

	void btn_SaveAsExercise_actionPerformed(ActionEvent e) {
	}

	void mnit_NewEx_actionPerformed(ActionEvent e) {
	}

	void mnit_OpenEx_actionPerformed(ActionEvent e) {
	}

	void mnit_SaveEx_actionPerformed(ActionEvent e) {
	}

	void mnit_SaveAsEx_actionPerformed(ActionEvent e) {
	}

	void mnit_ReadingText_actionPerformed(ActionEvent e) {
	}

	void btn_ReadingText_actionPerformed(ActionEvent e) {
	}

	void mnit_Metadata_actionPerformed(ActionEvent e) {
	}

	void btn_MakeExercise_actionPerformed(ActionEvent e) {
	}

	void btn_MakeExerciseDD_actionPerformed(ActionEvent e) {
	}

	void mnit_CreateV6Page_actionPerformed(ActionEvent e) {
	}

	void mnit_CreateV6PageDD_actionPerformed(ActionEvent e) {
	}

	void mnit_CreateV6PageFC_actionPerformed(ActionEvent e) {
	}

	void mnit_CreateV6PageText_actionPerformed(ActionEvent e) {
	}

	void mnit_CreateV6WebCT_actionPerformed(ActionEvent e) {
	}

	void mnit_Exit_actionPerformed(ActionEvent e) {
	}

	void mnit_RecentData_actionPerformed(int whichSlot) {
	}

	void mnit_InsertImage_actionPerformed(ActionEvent e) {
	}

	void btn_InsertImage_actionPerformed(ActionEvent e) {
	}

	void mnit_InsertLink_actionPerformed(ActionEvent e) {
	}

	void btn_InsertLink_actionPerformed(ActionEvent e) {
	}

	void mnit_InsertTable_actionPerformed(ActionEvent e) {
	}

	void mnit_InsertObject_actionPerformed(ActionEvent e) {
	}

	/**
	 * Each edit menu item and its matching toolbar button call the same helper, so the two always
	 * behave alike.
	 */
	void mnit_Cut_actionPerformed(ActionEvent e) {
		cutText();
	}

	void btn_EditCut_actionPerformed(ActionEvent e) {
		cutText();
	}

	void mnit_Copy_actionPerformed(ActionEvent e) {
		copyText();
	}

	void btn_EditCopy_actionPerformed(ActionEvent e) {
		copyText();
	}

	void mnit_Paste_actionPerformed(ActionEvent e) {
		pasteText();
	}

	void btn_EditPaste_actionPerformed(ActionEvent e) {
		pasteText();
	}

	void mnit_Delete_actionPerformed(ActionEvent e) {
		deleteText(e);
	}

	void btn_EditDelete_actionPerformed(ActionEvent e) {
		deleteText(e);
	}

	void mnit_SelectAll_actionPerformed(ActionEvent e) {
		selectAllText();
	}

	void btn_EditSelectAll_actionPerformed(ActionEvent e) {
		selectAllText();
	}

	void tf_jxxExTitle_focusLost(FocusEvent e) {
	}

	void openConfigWindow() {
	}

	/**
	 * Marks the configuration as changed; str_Msg only tells what changed.
	 */
	void setPageChanged(String str_Msg) {
		// The message argument is not used; only the unsaved flag is set, and configSaxModel must
		// already be assigned.
		configSaxModel.setConfigUnsaved(true);
	}

	/**
	 * instanceof is false for null, so the interface structure is built only on the first open,
	 * under a wait cursor, and reused afterwards. setCursor(null) gives the frame back its
	 * parent's cursor.
	 */
	void openInterfaceWindow() {
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		if (!(dlg_Interface.v_NewAllContainers instanceof Vector)) {
			dlg_Interface.createNewIFStructureFromWin();
		}
		setCursor(null);
		dlg_Interface.show();
	}

	/**
	 * Reads the interface and input fonts from the preferences and gives them to the components of
	 * this window, its menus included.
	 */
	void setCurrentInterfaceFont() {
		// The old font objects must be captured before the static fields are replaced, because
		// setFontOfComponents decides what to change by comparing each component's font with these
		// old values.
		Font font_OldInterface = font_InterfaceStatic;
		Font font_OldInput = font_InputStatic;
		font_InputStatic = new Font(prefsSaxModel.getPrefsSaxValue("global", "input-font-face", "Lucida Grande,Arial,Serif"), Font.PLAIN,
				Integer.parseInt(prefsSaxModel.getPrefsSaxValue("global", "input-font-size", "14")));
		font_InterfaceStatic = new Font(prefsSaxModel.getPrefsSaxValue("global", "interface-font-face", "Lucida Grande,Arial,SansSerif"), Font.PLAIN,
				Integer.parseInt(prefsSaxModel.getPrefsSaxValue("global", "interface-font-size", "12")));
		this.setFont(font_InterfaceStatic);
		setFontOfComponents(mnbr_JxxMenuBar, font_OldInterface, font_OldInput);
		setFontOfComponents(getContentPane(), font_OldInterface, font_OldInput);
		validate();
		repaint();
	}

	/**
	 * An HP6 component in the old interface or input font takes the new one of its kind, another HP6
	 * component (a big label) the new interface face in its own size; any other component in the
	 * old input font (the gap-fill text) takes the new input font.
	 */
	void setFontOfComponents(Container con_In, Font font_OldInterface, Font font_OldInput) {
		// Components are matched by font equality. A component using neither old font keeps its
		// own font unless it is an HP6Intl; in that case it takes the new interface face but keeps
		// its own style and size, so a bold 18-point label stays bold 18-point in the new face.
		Component[] comA_Children = con_In.getComponents();
		for (int i = 0; i < comA_Children.length; i++) {
			Font font_Old = comA_Children[i].getFont();
			if (comA_Children[i] instanceof HP6Intl) {
				if (font_Old == null || font_Old.equals(font_OldInterface) || font_Old.equals(font_OldInput)) {
					((HP6Intl) comA_Children[i]).setFont();
				} else {
					comA_Children[i].setFont(new Font(font_InterfaceStatic.getName(), font_Old.getStyle(), font_Old.getSize()));
				}
			} else if (font_Old != null && font_Old.equals(font_OldInput)) {
				comA_Children[i].setFont(font_InputStatic);
			}
			// A JMenu's items live in its popup menu, not among its child components, so the popup
			// is walked separately; without this, menu items would keep the old font.
			if (comA_Children[i] instanceof JMenu) {
				setFontOfComponents(((JMenu) comA_Children[i]).getPopupMenu(), font_OldInterface, font_OldInput);
			}
			// Every Swing component is a Container, so this recursion reaches the whole tree,
			// JMenu components included.
			if (comA_Children[i] instanceof Container) {
				setFontOfComponents((Container) comA_Children[i], font_OldInterface, font_OldInput);
			}
		}
	}

	public String getPotExt() {
		return null;
	}

	/**
	 * An unknown extension gives an empty string; a null argument throws NullPointerException at
	 * the first equals. For example, "jcw" gives "JCross".
	 */
	public String getDisplayPotName(String potExt) {
		String potName = "";
		if (potExt.equals("jmt")) {
			potName = "JMatch";
		} else if (potExt.equals("jqz")) {
			potName = "JQuiz";
		} else if (potExt.equals("jmx")) {
			potName = "JMix";
		} else if (potExt.equals("jcw")) {
			potName = "JCross";
		} else if (potExt.equals("jcl")) {
			potName = "JCloze";
		}
		return potName;
	}

	/**
	 * Same extension codes as getDisplayPotName, but it returns the lower-case tags that
	 * showSplashScreen and doNewDataRequest compare against; an unknown code gives "".
	 */
	public String getPotXmlTag(String potExt) {
		String potName = "";
		if (potExt.equals("jmt")) {
			potName = "jmatch";
		} else if (potExt.equals("jqz")) {
			potName = "jquiz";
		} else if (potExt.equals("jmx")) {
			potName = "jmix";
		} else if (potExt.equals("jcw")) {
			potName = "jcross";
		} else if (potExt.equals("jcl")) {
			potName = "jcloze";
		}
		return potName;
	}

	boolean isReadingFromSaxToUI() {
		return readingFromSaxToUI;
	}

	void setReadingFromSaxToUI(boolean b_In) {
		readingFromSaxToUI = b_In;
	}

	/**
	 * Shows a message in the editor's status bar.
	 */
	void setAlertText(String str_In) {
		lbl_StatusBar.setText(str_In);
	}

	/**
	 * Always returns 0, whatever firstDisplayIndex holds.
	 */
	int getFirstDisplayIndex() {
		return 0;
	}

	/**
	 * handleOldDataFirst returns false only when the user cancels or closes the save prompt, or
	 * when the chosen save fails. In those cases the window stays open; otherwise it is disposed
	 * and taken off the chooser's list of open editors.
	 */
	void doQuitJxx(JxxSaxModel jxxSaxModelIn) {
		boolean isSaveExDone = handleOldDataFirst(jxxSaxModelIn, jxxSaxModelIn.dataUnsaved);
		if (isSaveExDone) {
			dispose();
			if (hotpotChooser != null) {
				hotpotChooser.removeFromList(this);
			}
		}
	}

	/**
	 * super.processWindowEvent is not called. As a result, no other window event reaches
	 * registered WindowListeners and JFrame's default close operation never runs; closing goes
	 * only through mnit_Exit_actionPerformed, which must accept a null event.
	 */
	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			mnit_Exit_actionPerformed(null);
		}
	}

	public void jMenuHelpContents_actionPerformed() {
		// The relative path is handed to the system launcher unchanged.
		viewPageInBrowser("help/index.htm");
	}

	//Display data and bug list in web browser
	public void jMenuFeatureList_actionPerformed() {
		viewPageInBrowser("http://support.example/v6java_bugs.htm");
	}

	//Display FAQ in web browser
	public void jMenuHelpFaq_actionPerformed() {
		viewPageInBrowser("http://support.example/v6_faq.htm");
	}

	//Display hot potatoes bulletin board in web browser
	public void jMenuHelpBulletinBoard_actionPerformed() {
		viewPageInBrowser("http://groups.yahoo.com/group/hotpotatoesusers/");
	}

	//Display email info
	public void jMenuHelpEmailHelp_actionPerformed() {
		// configSaxModel must be set, because its line separator is used to build the message.
		String msg = "Send emails to helpdesk@support.example" + configSaxModel.crlf
			+ "Look for the file HotPot6Bug.txt on your computer" + configSaxModel.crlf
			+ "If it exists, attach it to your email.";
		JOptionPane.showMessageDialog(this, msg);
	}

	public void jMenuHelpRegister_actionPerformed() {
		regSaxModel.getRegKeyAndNameFromUser();
		regSaxModel.dlg_Register.setVisible(true);
	}

	public void jMenuHelpAbout_actionPerformed(ActionEvent e) {
		// The about box is centred over this frame. With the frame at (100, 50) sized 720 by 540
		// and a 400 by 300 dialog, it goes to (260, 170). Being modal, show() blocks until the box
		// is closed.
		JxxUI_AboutBox dlg = new JxxUI_AboutBox(this);
		Dimension dlgSize = dlg.getPreferredSize();
		Dimension frmSize = this.getSize();
		Point loc = this.getLocation();
		dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
		dlg.setModal(true);
		dlg.show();
	}

	public void mnit_ReadConfig_itemStateChanged(ItemEvent e) {
		// Each toggle is written straight to the preferences file, so the choice survives a
		// restart without a separate save.
		prefsSaxModel.putPrefsSaxBoolean("global", "read-config-with-data", mnit_ReadConfig.isSelected());
		prefsSaxModel.writeMeToFile();
	}

	/**
	 * Once any unsaved data is dealt with, this shows an open chooser and parses the chosen file
	 * into the existing model; no fresh model is created here, unlike handleOpenData.
	 */
	void handleNewData(JxxSaxModel jxxSaxModelIn, ConfigSaxModel configSaxModelIn) {

		boolean isNewDataDone;
		isNewDataDone = handleOldDataFirst(jxxSaxModelIn, jxxSaxModelIn.isDataUnsaved());
		if (isNewDataDone) {
			if (getDataToOpen(jxxSaxModelIn, jxxSaxModelIn.getPotExt())) {
				isNewDataDone = doOpenDataRequest(jxxSaxModelIn, configSaxModelIn);
			}
		}
	}

	/**
	 * A fresh model for this editor's tag replaces the old one before the chooser opens. If the
	 * chooser is cancelled, that fresh model, with its unnamed file, stays in place.
	 */
	void handleOpenData(JxxSaxModel jxxSaxModelIn, ConfigSaxModel configSaxModelIn) {

		boolean isReadyForNewData;
		//if old data is unsaved, offer to save it first
		isReadyForNewData = handleOldDataFirst(jxxSaxModelIn, jxxSaxModelIn.isDataUnsaved());
		if (isReadyForNewData) {
			jxxSaxModelIn = doNewDataRequest(jxxSaxModelIn, potXmlTag);
			if (getDataToOpen(jxxSaxModelIn, jxxSaxModelIn.getPotExt())) {
				doOpenDataRequest(jxxSaxModelIn, configSaxModelIn);
			}
		}
	}

	/**
	 * An open reading-text window is always flushed into the model and closed first, even when
	 * there is nothing to save. When asking to save, Cancel or closing the prompt gives false, Yes
	 * gives the result of processSaveData, and No gives true without saving. dataFile must be
	 * non-null here because its path is shown.
	 */
	boolean handleOldDataFirst(JxxSaxModel jxxSaxModelIn, boolean askToSave) {

		boolean boolOut = true;
		if (readingTextUI instanceof ReadingTextUI && readingTextUI.isShowing()) {
			readingTextUI.fromUItoSaxReading();
			readingTextUI.dispose();
		}
		if (askToSave) {
			String str_DlgTitle = ifSaxModelNew.getMessageString("msg-save-changes-to");
			String str_DlgMsg = str_DlgTitle + ifSaxModelNew.crlf + jxxSaxModelIn.dataFile.getPath();
			int statusSaveChanges = JOptionPane.showConfirmDialog(this, str_DlgMsg, str_DlgTitle, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (statusSaveChanges == JOptionPane.CANCEL_OPTION || statusSaveChanges == JOptionPane.CLOSED_OPTION) {
				boolOut = false;
			}
			if (statusSaveChanges == JOptionPane.YES_OPTION) {
				boolean isSaveExDone = processSaveData(jxxSaxModelIn);
				boolOut = isSaveExDone;
			}
		}
		return boolOut;
	}

	/**
	 * The new unnamed file goes in the current data file's folder, or in user.home if there is
	 * none. For example, /home/u/q/a.jqz with potExt "jqz" gives /home/u/q/unnamed.jqz. The casts
	 * require this frame to be the editor subclass that matches the tag, otherwise a
	 * ClassCastException is thrown.
	 */
	JxxSaxModel doNewDataRequest(JxxSaxModel jxxSaxModelIn, String potXmlTag) {
		File f_Temp = jxxSaxModelIn.dataFile;
		if (f_Temp != null) {
			f_Temp = new File(f_Temp.getParent() + System.getProperty("file.separator") + "unnamed." + potExt);
		} else {
			f_Temp = new File(System.getProperty("user.home") + System.getProperty("file.separator") + "unnamed." + potExt);
		}
		if (potXmlTag.equals("jquiz")) {
			jxxSaxModelIn = new JQuizSaxModel((JQuizUI) this, f_Temp);
			((JQuizUI) this).jxxSaxModel = (JQuizSaxModel) jxxSaxModelIn;
		} else if (potXmlTag.equals("jmatch")) {
			jxxSaxModelIn = new JMatchSaxModel((JMatchUI) this, f_Temp);
			((JMatchUI) this).jxxSaxModel = (JMatchSaxModel) jxxSaxModelIn;
		} else if (potXmlTag.equals("jcloze")) {
			jxxSaxModelIn = new JClozeSaxModel((JClozeUI) this, f_Temp);
			((JClozeUI) this).jxxSaxModel = (JClozeSaxModel) jxxSaxModelIn;
		} else if (potXmlTag.equals("jmix")) {
			jxxSaxModelIn = new JMixSaxModel((JMixUI) this, f_Temp);
			((JMixUI) this).jxxSaxModel = (JMixSaxModel) jxxSaxModelIn;
		} else if (potXmlTag.equals("jcross")) {
			jxxSaxModelIn = new JCrossSaxModel((JCrossUI) this, f_Temp);
			((JCrossUI) this).jxxSaxModel = (JCrossSaxModel) jxxSaxModelIn;
		} else {
			// For an unknown tag only a message is shown, and the passed-in model is kept and
			// returned.
			JOptionPane.showMessageDialog(this, "JxxUI.doNewDataRequest code needed for this potato");
		}
		jxxSaxModelIn.recentDataOpenFile = f_Temp;

		resetMiscInterfaceItems();
		return jxxSaxModelIn;
	}

	void resetMiscInterfaceItems() {
	}

	boolean doOpenDataRequest(JxxSaxModel jxxSaxModelIn, ConfigSaxModel configSaxModelIn) {
		return doOpenDataRequest(jxxSaxModelIn, configSaxModelIn, true);
	}

	/**
	 * The unsaved flag is cleared before parsing. Status 0 means success, 1 an open failure and 2
	 * a parse failure; any non-zero status writes an error report with the file path and returns
	 * false. In append mode a successful parse fills only the model, leaving the fields, config
	 * dialog and recent folder untouched.
	 */
	boolean doOpenDataRequest(JxxSaxModel jxxSaxModelIn, ConfigSaxModel configSaxModelIn, boolean isOpenNotAppend) {
		boolean boolOut = true;
		StringBuffer sbMsg = new StringBuffer("JxxUI.doOpenDataRequest()" + ifSaxModelNew.crlf);
		jxxSaxModelIn.setDataUnsaved(false);
		int statusSaxMadeFromDataFile = jxxSaxModelIn.fromDataFileToSax();
		if (statusSaxMadeFromDataFile == 0) {
			if (isOpenNotAppend) {
				boolOut = fromExSaxToUI(jxxSaxModelIn);
				// Configuration is read from the data file only when the UI fill succeeded and the
				// read-config menu item is checked.
				if (boolOut && mnit_ReadConfig.isSelected()) {
					configSaxModelIn.init(jxxSaxModelIn.dataFile, potXmlTag);
					dlg_Config.file_Config = jxxSaxModelIn.dataFile;
					dlg_Config.fromSaxToUIConfig(configSaxModel);
				}
				dlg_Config.updateConfigNameInStatus();
				updateRecentDataFolderInPrefs(jxxSaxModelIn.dataFile);
			}
		} else {
			switch (statusSaxMadeFromDataFile) {
				case 1 :
					sbMsg.append(ifSaxModelNew.getMessageString("msg-open-file-failed") + " ");
					break;
				case 2 : // failed to parse file
					sbMsg.append(ifSaxModelNew.getMessageString("msg-parse-file-failed") + " ");
					break;
			}
			sbMsg.append("'" + ifSaxModelNew.crlf + jxxSaxModelIn.dataFile.getPath() + "'");
			ifSaxModelNew.writeErrorReport(sbMsg.toString());
			boolOut = false;
		}
		return boolOut;
	}

	boolean getDataToOpen(JxxSaxModel jxxSaxModelIn, String filterCode) {
		return getDataToOpen(jxxSaxModelIn, filterCode, true);
	}

	/**
	 * The filter is built from the extension code, and "jqz" also accepts "jbc" files. On
	 * approval, dataFile and recentDataOpenFile both point to the chosen file, and the window
	 * title changes only when opening. Cancelling returns false and leaves the model untouched.
	 */
	boolean getDataToOpen(JxxSaxModel jxxSaxModelIn, String filterCode, boolean isOpenNotAppend) {
		JFileChooser temp_FileChooser = getDataFileChooserWithPath(jxxSaxModelIn);
		HBSFileFilter temp_FileFilter = new HBSFileFilter(filterCode);
		if (filterCode.equals("jqz")) {
			temp_FileFilter.addExtension("jbc");
		}
		temp_FileChooser.setFileFilter(temp_FileFilter);
		temp_FileChooser.setDialogTitle(ifSaxModelNew.getMessageString("msg-open") + " " + ifSaxModelNew.getMessageString("msg-data-file"));
		int returnVal = temp_FileChooser.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			jxxSaxModelIn.dataFile = new File(temp_FileChooser.getSelectedFile().getPath());
			if (isOpenNotAppend) {
				setTitle(potXmlTag + ": " + jxxSaxModelIn.dataFile.getPath());
			}
			jxxSaxModelIn.recentDataOpenFile = jxxSaxModelIn.dataFile;
			return true;
		}
		return false;
	}

	/**
	 * The chooser starts in the first usable location: an existing data file other than the
	 * default one, which is also preselected; then the remembered recent data folder if it still
	 * exists; otherwise dataFile itself. JFileChooser given a null file opens in the user's
	 * default directory.
	 */
	JFileChooser getDataFileChooserWithPath(JxxSaxModel jxxSaxModelIn) {
		boolean b_dataFileGood = true;
		boolean b_dataFolderGood = true;
		if (jxxSaxModelIn.dataFile == null) {
			b_dataFileGood = false;
		} else if (jxxSaxModelIn.dataFile.getPath().equals(jxxSaxModelIn.dataFileDefault.getPath())) {
			b_dataFileGood = false;
		} else {
			b_dataFileGood = jxxSaxModelIn.dataFile.exists();
		}
		if (prefsSaxModel.recentDataFolder == null) {
			b_dataFolderGood = false;
		} else {
			b_dataFolderGood = prefsSaxModel.recentDataFolder.exists();
		}
		JFileChooser temp_FileChooser;
		if (b_dataFileGood) {
			temp_FileChooser = new JFileChooser(jxxSaxModelIn.dataFile);
			temp_FileChooser.setSelectedFile(jxxSaxModelIn.dataFile);
		} else if (b_dataFolderGood) {
			temp_FileChooser = new JFileChooser(prefsSaxModel.recentDataFolder);
		} else {
			temp_FileChooser = new JFileChooser(jxxSaxModelIn.dataFile);
		}
		return temp_FileChooser;
	}

	/**
	 * fromUItoExSaxShared marks the data unsaved. The last line sets the flag from the save result
	 * only, so a cancelled or failed save leaves the data unsaved; the two copy results are
	 * overwritten and not checked.
	 */
	void handleSaveData(JxxSaxModel jxxSaxModelIn) {
		boolean isSaveDataDone;
		isSaveDataDone = fromUItoExSaxShared(jxxSaxModelIn);
		isSaveDataDone = fromUItoExSaxSpecific(jxxSaxModelIn);
		isSaveDataDone = processSaveData(jxxSaxModelIn);
		jxxSaxModelIn.dataUnsaved = !isSaveDataDone;
	}

	/**
	 * A name is requested when there is no file yet or the file is still named "unnamed.<ext>",
	 * for example "unnamed.jqz". A write status of 0 updates the title and recent folder. Status 1
	 * writes an error report and returns false, as does a cancelled chooser.
	 */
	boolean processSaveData(JxxSaxModel jxxSaxModelIn) {
		boolean boolOut = true;
		boolean isFileObjectThere = (jxxSaxModelIn.dataFile instanceof File);
		boolean isDataToSave = true;
		boolean overwriteExisting = true;
		String tempString = "unnamed." + jxxSaxModelIn.getPotExt();
		String tempString2 = isFileObjectThere ? jxxSaxModelIn.dataFile.getName() : "";
		//no file yet, or still the default name: ask the user where to save
		if (!isFileObjectThere || tempString2.equals(tempString)) {
			isFileObjectThere = getDataToSave(jxxSaxModelIn, jxxSaxModelIn.getPotExt());
		}
		if (isFileObjectThere) {
			int statusSaveExerciseDone = doSaveDataRequest(jxxSaxModelIn, jxxSaxModelIn.dataFile);
			if (statusSaveExerciseDone == 0) {
				setTitle(potXmlTag + ": " + jxxSaxModelIn.dataFile.getPath());
				updateRecentDataFolderInPrefs(jxxSaxModelIn.dataFile);
			} else if (statusSaveExerciseDone == 1) {
				String strMsg1 =
					"JxxUI.processSaveData() | " + ifSaxModelNew.crlf
					+ ifSaxModelNew.getMessageString("msg-save-file-failed") + ifSaxModelNew.crlf
					+ jxxSaxModelIn.dataFile.getPath();
				ifSaxModelNew.writeErrorReport(strMsg1);
				boolOut = false;
			}
		} else {
			boolOut = false;
		}
		return boolOut;
	}

	/**
	 * Same order as handleSaveData, except the user always picks a file.
	 */
	void handleSaveAsData(JxxSaxModel jxxSaxModel) {
		boolean isSaveExDone = fromUItoExSaxShared(jxxSaxModel);
		isSaveExDone = fromUItoExSaxSpecific(jxxSaxModel);
		isSaveExDone = processSaveAsData(jxxSaxModel);
		jxxSaxModel.dataUnsaved = !isSaveExDone;
	}

	/**
	 * getDataToSave sets dataFile, so processSaveData normally writes without asking again. If the
	 * user chose a file literally named "unnamed.<ext>", processSaveData asks a second time.
	 */
	boolean processSaveAsData(JxxSaxModel jxxSaxModel) {
		boolean boolOut = false;
		boolOut = getDataToSave(jxxSaxModel, jxxSaxModel.getPotExt());
		if (boolOut) {
			boolOut = processSaveData(jxxSaxModel);
		}
		return boolOut;
	}

	/**
	 * The extension is added when missing, so "quiz" becomes "quiz.jqz". The test is
	 * case-sensitive, so "quiz.JQZ" becomes "quiz.JQZ.jqz". Only a Yes at the overwrite prompt, or
	 * a name that does not exist yet, sets dataFile and the title and returns true.
	 */
	boolean getDataToSave(JxxSaxModel jxxSaxModel, String filterCode) {

		boolean boolOut = false;
		JFileChooser temp_FileChooser = getDataFileChooserWithPath(jxxSaxModel);
		HBSFileFilter temp_FileFilter = new HBSFileFilter(filterCode);
		temp_FileChooser.setFileFilter(temp_FileFilter);
		temp_FileChooser.setDialogTitle(ifSaxModelNew.getMessageString("msg-save") + " " + ifSaxModelNew.getMessageString("msg-data-file"));
		int returnVal = temp_FileChooser.showSaveDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			String str_FileNameToSave = temp_FileChooser.getSelectedFile().getPath();
			String str_FileNameOnly = temp_FileChooser.getSelectedFile().getName();
			//Check if file has extension
			if (!str_FileNameToSave.endsWith("." + jxxSaxModel.getPotExt())) {
				str_FileNameToSave = str_FileNameToSave + "." + jxxSaxModel.getPotExt();
			}
			// 0 equals JOptionPane.YES_OPTION, so a name with no space goes straight on; a name
			// with a space needs a Yes at the warning.
			int statusOverwriteExisting = 0;
			Character Char_Temp = new Character(str_FileNameToSave.charAt(0));
			sb_Temp = new StringBuffer();
			if (str_FileNameOnly.indexOf(" ") > -1) {
				statusOverwriteExisting = JOptionPane.showConfirmDialog(this, ifSaxModelNew.getMessageString("msg-file-name-has-space-char"), "", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			}
			if (statusOverwriteExisting == JOptionPane.YES_OPTION) {
				File f_FileToSave = new File(str_FileNameToSave);
				if (f_FileToSave.exists()) {
					StringBuffer sb = new StringBuffer();
					sb.append(ifSaxModelNew.getMessageString("msg-file-already-exists") + ifSaxModelNew.crlf);
					sb.append("'" + f_FileToSave.getName() + "'" + ifSaxModelNew.crlf);
					sb.append(ifSaxModelNew.getMessageString("msg-confirm-overwrite"));
					statusOverwriteExisting = JOptionPane.showConfirmDialog(this, sb.toString(), "", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
					if (statusOverwriteExisting == JOptionPane.YES_OPTION) {
						boolOut = true;
						jxxSaxModel.dataFile = f_FileToSave;
						setTitle(potXmlTag + ": " + jxxSaxModel.dataFile.getPath());
					}
				} else {
					boolOut = true;
					jxxSaxModel.dataFile = f_FileToSave;
					setTitle(potXmlTag + ": " + jxxSaxModel.dataFile.getPath());
				}
			}
		}

		return boolOut;
	}

	/**
	 * For JCloze, the gap positions are stored again and the whole document text is copied into
	 * the model, because the model writes from str_TextFromGUI. The range 0 to getLength always
	 * lies inside the document. Any non-zero write status is returned as 1.
	 */
	int doSaveDataRequest(JxxSaxModel jxxSaxModel, File fileToSaveTo) {
		if (jxxSaxModel.potXmlTag.equals("jcloze")) {
			// JCloze keeps its text in the editor document; copy it into the model first
			JClozeUI tempJClozeUI = (JClozeUI) jxxSaxModel.modelOwner;
			Vector v_temp = tempJClozeUI.getGapStartsVector();
			tempJClozeUI.setGapStartsVector(v_temp);
			try {
				tempJClozeUI.jxxSaxModel.str_TextFromGUI = tempJClozeUI.pnl_EditExSpecific.sd_JClozeExerciseText.getText(0, tempJClozeUI.pnl_EditExSpecific.sd_JClozeExerciseText.getLength());
			} catch (BadLocationException e) {
			}
		}
		int statusDataFileWritten = jxxSaxModel.fromSaxToDataFile(configSaxModel, fileToSaveTo);
		if (statusDataFileWritten == 0) {
			// The recent-file list is updated before the menu is refreshed, because
			// updateRecentMenuItems reads the slots that updateDataFilesInPrefs writes.
			updateDataFilesInPrefs(fileToSaveTo);
			updateRecentMenuItems();
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * Stores the folder with a trailing separator under this editor's section, updates the
	 * in-memory field, and writes the file. For example, /web/q/a.htm gives "/web/q/".
	 */
	void updateExerciseFolderInPrefs(File f_FilePath) {
		prefsSaxModel.putPrefsSaxValue(potXmlTag, "recent-exercise-folder", f_FilePath.getParent() + System.getProperty("file.separator"));
		prefsSaxModel.recentExerciseFolder = new File(f_FilePath.getParent() + System.getProperty("file.separator"));
		prefsSaxModel.writeMeToFile();
	}

	/**
	 * Only the stored preference value is written here; the recentDataFolder field that
	 * getDataFileChooserWithPath reads is not assigned.
	 */
	void updateRecentDataFolderInPrefs(File f_FilePath) {
		str_Temp = f_FilePath.getPath();
		str_Temp = f_FilePath.getParent();
		str_Temp = str_Temp + System.getProperty("file.separator");
		prefsSaxModel.putPrefsSaxValue(potXmlTag, "recent-data-folder", f_FilePath.getParent() + System.getProperty("file.separator"));
		prefsSaxModel.writeMeToFile();
	}

	/**
	 * Keeps a fixed-length, most-recent-first list. The matching entry is removed, or the last
	 * entry when there is no match, and the file is put at the front. With [a,b,c,d,e], saving c
	 * gives [c,a,b,d,e] and saving f gives [f,a,b,c,d]. File.equals compares path names.
	 */
	void updateDataFilesInPrefs(File f_FilePath) {
		//if file already in vector, remove it
		int_Temp = prefsSaxModel.v_RecentDataFiles.size() - 1;
		for (int i = 0; i < prefsSaxModel.v_RecentDataFiles.size(); i++) {
			file_Temp = (File) prefsSaxModel.v_RecentDataFiles.get(i);
			if (file_Temp.equals(f_FilePath)) {
				int_Temp = i;
				break;
			}
		}

		prefsSaxModel.v_RecentDataFiles.remove(int_Temp);
		prefsSaxModel.v_RecentDataFiles.add(0, f_FilePath);
		// Writes exactly five slots to both the "specific" and this editor's sections, so the list
		// must hold at least five entries or get throws.
		for (int i = 0; i < 5; i++) {
			file_Temp = (File) prefsSaxModel.v_RecentDataFiles.get(i);
			prefsSaxModel.putPrefsSaxValue("specific", "recent-data-file-" + (i + 1), file_Temp.getPath());
			prefsSaxModel.putPrefsSaxValue(potXmlTag, "recent-data-file-" + (i + 1), file_Temp.getPath());
		}
		prefsSaxModel.writeMeToFile();
	}

	/**
	 * An exercise file already chosen is reused without showing the chooser. An existing file
	 * needs Yes to be overwritten; No, Cancel or closing returns false without writing. A write
	 * failure shows a message and returns false.
	 */
	boolean processMakeExercise(String exTextToWrite, JxxSaxModel jxxSaxModel) {
		boolean boolOut = false;
		boolean isFileObjectThere = (jxxSaxModel.exerciseFile instanceof File);
		boolean isDataToSave = true;
		boolean overwriteExisting = true;
		if (!isFileObjectThere) {
			isFileObjectThere = getExerciseToCreate(jxxSaxModel);
		}
		if (isFileObjectThere) {
			if (jxxSaxModel.exerciseFile.exists()) {
				StringBuffer sb = new StringBuffer();
				sb.append(ifSaxModelNew.getMessageString("msg-file-already-exists") + ifSaxModelNew.crlf);
				sb.append("'" + jxxSaxModel.exerciseFile.getName() + "'" + ifSaxModelNew.crlf);
				sb.append(ifSaxModelNew.getMessageString("msg-confirm-overwrite"));
				int statusOverwriteExisting = JOptionPane.showConfirmDialog(this, sb.toString(), "", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
				if (statusOverwriteExisting == JOptionPane.YES_OPTION) {
					boolOut = true;
				}
				if (statusOverwriteExisting == JOptionPane.CANCEL_OPTION || statusOverwriteExisting == JOptionPane.CLOSED_OPTION) {
					overwriteExisting = false;
					boolOut = false;
				}
				if (statusOverwriteExisting == JOptionPane.NO_OPTION) {
					overwriteExisting = false;
					boolOut = false;
				}
			}
			if (overwriteExisting) {
				if (configSaxModel.getConfigSaxBoolean(potXmlTag, "separate-javascript-file", "0")) {
					// The regex removes the last extension before ".js" is added, so
					// /web/q/quiz.htm gets its script in /web/q/quiz.js.
					exTextToWrite = jxxSaxModel.separateJsFile(exTextToWrite, new File(jxxSaxModel.exerciseFile.getPath().replaceFirst("\\.\\w*$", "") + ".js"));
				}
				boolean statusSaveExerciseDone = jxxSaxModel.writeStringToFile(exTextToWrite, jxxSaxModel.exerciseFile);
				if (statusSaveExerciseDone) {
					boolOut = true;
				} else {
					String strMsg1 = ifSaxModelNew.getMessageString("msg-create-exercise-file-failed");
					JOptionPane.showMessageDialog(this, strMsg1 + System.getProperty("line.separator") + "'" + jxxSaxModel.exerciseFile.getPath() + "'");
					boolOut = false;
				}
			}
		} else {
			boolOut = false;
		}
		return boolOut;
	}

	/**
	 * Both halves run even if the shared one fails, because each is called before the results are
	 * combined with &&.
	 */
	boolean fromExSaxToUI(JxxSaxModel jxxSaxModelIn) {
		StringBuffer sbMsg = new StringBuffer();
		boolean isSharedExUIFromSaxDone = fromExSaxToUIShared(jxxSaxModelIn);
		boolean isSpecificUIFromSaxDone = fromExSaxToUISpecific(jxxSaxModelIn);
		return (isSharedExUIFromSaxDone && isSpecificUIFromSaxDone);
	}

	boolean fromExSaxToUIShared(JxxSaxModel jxxSaxModel) {
		// A missing title gives an empty field.
		ta_ExerciseTitle.setText(jxxSaxModel.getExSaxValue("shared", "title", ""));
		return true;
	}

	boolean fromExSaxToUISpecific(JxxSaxModel jxxSaxModel) {
		return true;
	}

	boolean fromUIToExSax(JxxSaxModel jxxSaxModel) {
		StringBuffer sbMsg = new StringBuffer();
		boolean isFromUItoExSaxShared = fromUItoExSaxShared(jxxSaxModel);
		boolean isFromUItoExSaxSpecific = fromUItoExSaxSpecific(jxxSaxModel);
		return (isFromUItoExSaxShared && isFromUItoExSaxSpecific);
	}

	boolean fromUItoExSaxShared(JxxSaxModel jxxSaxModel) {
		// Any copy from the fields marks the data unsaved; handleSaveData and handleSaveAsData
		// reset the flag from the save result.
		jxxSaxModel.setDataUnsaved(true);
		jxxSaxModel.putExSaxValue("shared", "title", ta_ExerciseTitle.getText());
		return true;
	}

	boolean fromUItoExSaxSpecific(JxxSaxModel jxxSaxModel) {
		return true;
	}

	void handleCreateExercise(JxxSaxModel jxxSaxModel) {
	}

	void handleCreateExercise(JxxModel jxxModel) {
	}

	/**
	 * The chooser starts at the existing exercise file, then at the remembered exercise folder
	 * with a suggested name, then at the data file. In the folder case the data file's name must
	 * contain a dot: a.jqz with folder /web suggests /web + separator + "a.htm".
	 */
	boolean getExerciseToCreate(JxxSaxModel jxxSaxModel) {
		boolean b_exFileGood = true;
		boolean b_exFolderGood = true;
		if (jxxSaxModel.exerciseFile == null) {
			b_exFileGood = false;
		} else {
			b_exFileGood = jxxSaxModel.exerciseFile.exists();
		}
		if (prefsSaxModel.recentExerciseFolder == null) {
			b_exFolderGood = false;
		} else {
			b_exFolderGood = prefsSaxModel.recentExerciseFolder.exists();
		}
		JFileChooser temp_FileChooser;
		if (b_exFileGood) {
			temp_FileChooser = new JFileChooser(jxxSaxModel.exerciseFile);
			temp_FileChooser.setSelectedFile(jxxSaxModel.exerciseFile);
		} else if (b_exFolderGood) {
			temp_FileChooser = new JFileChooser(prefsSaxModel.recentExerciseFolder);
			int_Temp = jxxSaxModel.dataFile.getName().lastIndexOf(".");
			str_Temp = jxxSaxModel.dataFile.getName().substring(0, int_Temp);
			str_Temp = prefsSaxModel.recentExerciseFolder.getPath() + jxxSaxModel.fs + str_Temp + ".htm";
			File f_Bogus = new File(str_Temp);
			temp_FileChooser.setSelectedFile(f_Bogus);
		} else {
			temp_FileChooser = new JFileChooser(jxxSaxModel.dataFile);
		}
		// Two filters are offered: htm/html, which is selected, and a wider "web pages" filter
		// that also accepts server-page and XML extensions.
		HBSFileFilter temp_FileFilter = new HBSFileFilter("htm");
		temp_FileFilter.addExtension("html");
		HBSFileFilter temp_FileFilter2 = new HBSFileFilter("htm");
		temp_FileFilter2.setDescription("web pages");
		temp_FileFilter2.addExtension("html");
		temp_FileFilter2.addExtension("shtml");
		temp_FileFilter2.addExtension("xhtml");
		temp_FileFilter2.addExtension("xml");
		temp_FileFilter2.addExtension("jsp");
		temp_FileFilter2.addExtension("asp");
		temp_FileFilter2.addExtension("aspx");
		temp_FileFilter2.addExtension("php");
		temp_FileFilter2.addExtension("php3");
		temp_FileFilter2.addExtension("php4");
		temp_FileFilter2.addExtension("php5");
		temp_FileChooser.addChoosableFileFilter(temp_FileFilter);
		temp_FileChooser.addChoosableFileFilter(temp_FileFilter2);
		temp_FileChooser.setFileFilter(temp_FileFilter);
		temp_FileChooser.setDialogTitle(ifSaxModelNew.getMessageString("msg-create") + " " + ifSaxModelNew.getMessageString("msg-exercise"));
		int returnVal = temp_FileChooser.showSaveDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			String str_FileNameToSave = temp_FileChooser.getSelectedFile().getPath();
			String str_FileNameOnly = temp_FileChooser.getSelectedFile().getName();
			// Any name not ending in one of the listed extensions gets ".htm", so "quiz" becomes
			// "quiz.htm" while "quiz.php" is kept.
			if (!str_FileNameToSave.endsWith(".htm") && !str_FileNameToSave.endsWith(".html")
				&& !str_FileNameToSave.endsWith(".shtml") && !str_FileNameToSave.endsWith(".xhtml")
				&& !str_FileNameToSave.endsWith(".asp") && !str_FileNameToSave.endsWith(".aspx")
				&& !str_FileNameToSave.endsWith(".jsp") && !str_FileNameToSave.endsWith(".xml")
				&& !str_FileNameToSave.endsWith(".php") && !str_FileNameToSave.endsWith(".php3")
				&& !str_FileNameToSave.endsWith(".php4") && !str_FileNameToSave.endsWith(".php5")) {
				str_FileNameToSave = str_FileNameToSave + ".htm";
			}
			int statusOverwriteExisting = 0;
			Character Char_Temp = new Character(str_FileNameToSave.charAt(0));
			sb_Temp = new StringBuffer();
			if (str_FileNameOnly.indexOf(" ") > -1) {
				statusOverwriteExisting = JOptionPane.showConfirmDialog(this, ifSaxModelNew.getMessageString("msg-file-name-has-space-char"), "", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			}
			// Checks run in order: spaces in the name, an unusual first character, then each later
			// character other than identifier parts, space, hyphen and dot. Every warning asks Yes
			// or No, and any No makes the method return false. "my-quiz.htm" passes silently;
			// "quiz#1.htm" asks about '#'.
			if (statusOverwriteExisting == JOptionPane.YES_OPTION) {
				Char_Temp = new Character(str_FileNameOnly.charAt(0));
				if (!Character.isUnicodeIdentifierStart(str_FileNameOnly.charAt(0))
					&& !Char_Temp.toString().equals(" ")
					&& !Character.isDigit(str_FileNameOnly.charAt(0))) {
					statusOverwriteExisting = JOptionPane.showConfirmDialog(this, "'" + str_FileNameOnly.charAt(0) + "' " + ifSaxModelNew.getMessageString("msg-file-name-start-illegal-char"), "", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				}
				if (statusOverwriteExisting == JOptionPane.YES_OPTION) {
					for (int i = 1; i < str_FileNameOnly.length(); i++) {
						Char_Temp = new Character(str_FileNameOnly.charAt(i));
						if (!Character.isUnicodeIdentifierPart(str_FileNameOnly.charAt(i))
							&& !Char_Temp.toString().equals(" ")
							&& !Char_Temp.toString().equals("-")
							&& !Char_Temp.toString().equals(".")) {
							statusOverwriteExisting = JOptionPane.showConfirmDialog(this, "'" + str_FileNameOnly.charAt(i) + "' " + ifSaxModelNew.getMessageString("msg-file-name-has-illegal-char"), "", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
							if (statusOverwriteExisting == JOptionPane.NO_OPTION) {
								break;
							}
						}
					}
				}
			}

			if (statusOverwriteExisting == JOptionPane.YES_OPTION) {
				jxxSaxModel.exerciseFile = new File(str_FileNameToSave);
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	void fromUIToSaxTimer(String str_Include, String str_Seconds) {
	}

	String fromSaxToUITimer(String str_WhichItem) {
		return "";
	}

	/**
	 * Reads this class's jxxSaxModel field, which must be assigned before any caller of
	 * getDataFile, including the relative-path helpers.
	 */
	File getDataFile() {
		return jxxSaxModel.dataFile;
	}

	/**
	 * Returns each character above code 127 once, in order of first appearance: "café naïve é"
	 * gives ["é", "ï"]. It works on UTF-16 units, so a supplementary character contributes its two
	 * surrogates separately.
	 */
	String[] getUniqueUpperAsciis(String str_In) {
		StringBuffer sb = new StringBuffer();
		Vector v_Out = new Vector();
		for (int i = 0; i < str_In.length(); i++) {
			char tempChar = str_In.charAt(i);
			int tempCharInt = (int) (tempChar);
			if (tempCharInt > 127) {
				//check if tempChar already a member of v_Out
				//if not, add tempChar
				boolean addChar = true;
				for (int j = 0; j < v_Out.size(); j++) {
					if (((String) v_Out.get(j)).equals(String.valueOf(tempChar))) {
						addChar = false;
						break;
					}

				}
				if (addChar) {
					v_Out.add(String.valueOf(tempChar));
				}
			}
		}
		String[] stra_Out = new String[v_Out.size()];
		for (int i = 0; i < v_Out.size(); i++) {
			stra_Out[i] = (String) v_Out.get(i);
		}
		return stra_Out;
	}

	Vector getListOfMenus(Vector v_BeingBuilt) {
		return v_BeingBuilt;
	}

	/**
	 * The vector is filled in place through the recursive walk and also returned.
	 */
	Vector getListOfComponents(Window wd, Vector v_BeingBuilt, String classToList) {
		//Populate v_BeingBuilt by adding appropriate UI items
		//using recursive method addUIObjectsToList
		v_BeingBuilt = addUIObjectsToList(wd, v_BeingBuilt, classToList);
		return v_BeingBuilt;
	}

	/**
	 * Class names are matched with instanceof, so subclasses count too, and "hotpot6.HbsTextPane"
	 * matches any JTextPane. A matched component is added but not searched further. An
	 * unrecognised class name matches nothing, so the vector is returned unchanged.
	 */
	Vector addUIObjectsToList(Container tempContainer, Vector v_BeingBuilt, String classToList) {
		Component[] arrayOfComponents = tempContainer.getComponents();
		for (int i = 0; i < arrayOfComponents.length; i++) {
			String strTemp = arrayOfComponents[i].getClass().getName();
			String strCompName = arrayOfComponents[i].getName();
			boolean isTargetClass = false;
			if (strTemp instanceof String) {
				if (classToList.equals("hotpot6.HP6Label")) {
					isTargetClass = arrayOfComponents[i] instanceof HP6Label;
				} else if (classToList.equals("hotpot6.HP6TextField")) {
					isTargetClass = arrayOfComponents[i] instanceof HP6TextField;
				} else if (classToList.equals("hotpot6.HP6TextArea")) {
					isTargetClass = arrayOfComponents[i] instanceof HP6TextArea;
				} else if (classToList.equals("hotpot6.HbsTextPane")) {
					isTargetClass = arrayOfComponents[i] instanceof JTextPane;
				} else if (classToList.equals("hotpot6.HP6Button")) {
					isTargetClass = arrayOfComponents[i] instanceof HP6Button;
				} else if (classToList.equals("hotpot6.HP6CheckBox")) {
					isTargetClass = arrayOfComponents[i] instanceof HP6CheckBox;
				} else if (classToList.equals("hotpot6.HP6ComboBox")) {
					isTargetClass = arrayOfComponents[i] instanceof HP6ComboBox;
				}
				boolean isJComponent = arrayOfComponents[i] instanceof JComponent;
				if (isTargetClass) {
					v_BeingBuilt.add(arrayOfComponents[i]);
				} else if (isJComponent) {
					addUIObjectsToList((Container) arrayOfComponents[i], v_BeingBuilt, classToList);
				}
			}
		}
		return v_BeingBuilt;
	}

	void pasteText() {
		//check that a text component has had focus
		if (com_FocusField instanceof Object) {
			com_FocusField.paste();
		}
	}

	void cutText() {
		//check that a text component has had focus
		if (com_FocusField instanceof Object) {
			com_FocusField.cut();
		}
	}

	void copyText() {
		//check that a text component has had focus
		if (com_FocusField instanceof Object) {
			com_FocusField.copy();
		}
	}

	void selectAllText() {
		//check that a text component has had focus
		if (com_FocusField instanceof Object) {
			com_FocusField.setSelectionStart(0);
			com_FocusField.setSelectionEnd(com_FocusField.getText().length());
		}
	}

	void deleteText(ActionEvent e) {
		if (com_FocusField instanceof Object) {
			// Replacing the selection with an empty string deletes it; with no selection the text
			// is left as it is.
			com_FocusField.replaceSelection("");
		}
	}

	/**
	 * The focus field is deliberately kept when focus is lost, so menu and toolbar commands still
	 * reach it.
	 */
	public void focusLost(FocusEvent fe) {
	}

	public void focusGained(FocusEvent fe) {
		Component com = fe.getComponent();
		// Only text components are recorded; focus on any other component leaves the previous
		// target in place.
		if (com instanceof JTextComponent) {
			com_FocusField = (JTextComponent) com;
		}
	}

	/**
	 * The dialog has no parent, so it appears centred on the screen. Choice 0 opens the page,
	 * choice 1 shows a message, and Cancel (2) or closing the dialog (-1) does nothing.
	 * configSaxModel must be set for its line separator.
	 */
	void displayExercise(File fileToLaunch) {
		str_Temp = "Exercise Created: " + fileToLaunch.getPath() + configSaxModel.crlf
			+ "What do you wish to do?";
		Object[] possibleValues = {"View in Browser", "Upload to exercises.example", "Cancel"};
		int int_selectedValue = JOptionPane.showOptionDialog(null, str_Temp, "Exercise Created", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, possibleValues, possibleValues[0]);
		switch (int_selectedValue) {
			case 0 :
				viewPageInBrowser(fileToLaunch.getPath());
				break;
			case 1 :
				JOptionPane.showMessageDialog(this, "Upload to exercises.example is not supported in this version.");
				break;
		}

	}

	/**
	 * The launcher is chosen from os.name substrings checked in order: "Mac" uses open, "Window"
	 * uses rundll32 with the URL handler, "Linux" uses the linux-browser preference (default
	 * "mozilla"), and anything else uses open. Passing an argument array avoids a shell, so a path
	 * with spaces stays one argument. Only a failure to start the process is reported; the
	 * launcher's own result is not checked.
	 */
	void viewPageInBrowser(String fileNameToLaunch) {
		try {
			str_Temp = System.getProperty("os.name");
			if (str_Temp.indexOf("Mac") >= 0) {
				String[] strA_LaunchArgs = {"open", fileNameToLaunch};
				Runtime.getRuntime().exec(strA_LaunchArgs);
			} else if (str_Temp.indexOf("Window") >= 0) {
				String[] strA_LaunchArgs = {"rundll32", "url.dll,FileProtocolHandler", fileNameToLaunch};
				Runtime.getRuntime().exec(strA_LaunchArgs);
			} else if (str_Temp.indexOf("Linux") >= 0) {
				//browser command comes from the preferences
				str_Temp = prefsSaxModel.getPrefsSaxValue("global", "linux-browser", "mozilla");
				String[] strA_LaunchArgs = {str_Temp, fileNameToLaunch};
				Runtime.getRuntime().exec(strA_LaunchArgs);
			} else {
				String[] strA_LaunchArgs = {"open", fileNameToLaunch};
				Runtime.getRuntime().exec(strA_LaunchArgs);
			}
		} catch (IOException ioe) {
			JOptionPane.showMessageDialog(this,
				"JxxUI.viewPageInBrowser() failed to launch page in browser: "
				+ System.getProperty("line.separator") + fileNameToLaunch);

		}
	}

	void handleMetadataUI(JxxSaxModel jxxSaxModelIn) {
		// A new metadata dialog is created on every call.
		metadataUI = new MetadataUI(this, jxxSaxModelIn);
		metadataUI.setVisible(true);
	}

	void handleReadingTextUI(JxxSaxModel jxxSaxModelIn) {
		// The dialog is kept in a field so handleOldDataFirst can flush and close it before data
		// is replaced.
		readingTextUI = new ReadingTextUI(jxxSaxModelIn);
		readingTextUI.show();
	}

	/**
	 * The number entered is 1-based and must refer to an existing item. A null reply (cancel) ends
	 * silently. After removal, if fewer than five items remain, the given blank item is appended,
	 * the same object each time: 5 items minus 1 gives 4, then back to 5, while 7 minus 1 stays 6.
	 */
	void mnit_DeleteItem(JxxSaxModel jxxSaxModelIn, Object ExItemToInsert) {
		str_Temp = JOptionPane.showInputDialog(this,
			ifSaxModelNew.getMessageString("msg-delete-item-enter-number"),
			"[]Delete Item",
			JOptionPane.WARNING_MESSAGE);
		if (!(str_Temp instanceof Object)) {
			return;
		}
		int_Temp = checkNumber(str_Temp, true, jxxSaxModelIn.al_ExItems);
		if (int_Temp == -1) {
			return;
		}
		jxxSaxModelIn.al_ExItems.remove(int_Temp - 1);
		//Add a blank item back while fewer than 5 remain
		if (jxxSaxModelIn.al_ExItems.size() < 5) {
			jxxSaxModelIn.al_ExItems.add(ExItemToInsert);
		}
		fromExSaxToUISpecific(jxxSaxModelIn);
	}

	/**
	 * Position n inserts before the current item n, and size()+1 appends. With five items,
	 * entering 2 puts the new item at index 1 and the old item 2 becomes item 3. The number is
	 * checked only for being at least 1, and the object itself is inserted, not a copy.
	 */
	void mnit_InsertItem(JxxSaxModel jxxSaxModelIn, Object ExItemToInsert) {
		str_Temp = JOptionPane.showInputDialog(this,
			ifSaxModelNew.getMessageString("msg-new-item-enter-number"),
			"",
			JOptionPane.PLAIN_MESSAGE);
		if (!(str_Temp instanceof Object)) {
			return;
		}
		int_Temp = checkNumber(str_Temp, false, jxxSaxModelIn.al_ExItems);
		if (int_Temp == -1) {
			return;
		}
		jxxSaxModelIn.al_ExItems.add(int_Temp - 1, ExItemToInsert);
		fromExSaxToUISpecific(jxxSaxModelIn);
	}

	/**
	 * The source must be an existing item; the destination only needs to be at least 1. The item
	 * ends up at the destination position in both directions, and choosing the same position
	 * leaves the list unchanged. If deepCopy throws, the method returns without moving.
	 */
	void mnit_MoveItem(JxxSaxModel jxxSaxModelIn, Object ExItemToInsert) {
		Object tempExItem;
		str_Temp = JOptionPane.showInputDialog(this,
			ifSaxModelNew.getMessageString("msg-move-item-source"),
			"",
			JOptionPane.PLAIN_MESSAGE);
		if (!(str_Temp instanceof Object)) {
			return;
		}
		int_Temp = checkNumber(str_Temp, true, jxxSaxModelIn.al_ExItems);
		if (int_Temp == -1) {
			return;
		}
		String str_Dest = JOptionPane.showInputDialog(this,
			ifSaxModelNew.getMessageString("msg-move-item-destination"),
			"",
			JOptionPane.PLAIN_MESSAGE);
		if (!(str_Dest instanceof Object)) {
			return;
		}
		int int_Dest = checkNumber(str_Dest, false, jxxSaxModelIn.al_ExItems);
		if (int_Dest == -1) {
			return;
		}

		//Adjust place indices relative to zero
		int_Temp = int_Temp - 1;
		int_Dest = int_Dest - 1;
		// Moving forward inserts at dest+1 before removing the source, because the removal shifts
		// the item back one place. [A,B,C,D] moving 1 to 3 gives [A,B,C,A,D], then [B,C,A,D]. A
		// destination past the end first gets deep-copied blanks so that index exists.
		if (int_Temp < int_Dest) {
			//Add copies of the editor's blank item to make sure destination position available.
			try {
				for (int i = jxxSaxModelIn.al_ExItems.size(); i < int_Dest + 1; i++) {
					jxxSaxModelIn.al_ExItems.add(ObjectCloner.deepCopy(ExItemToInsert));
				}
			} catch (Exception ex) {
				return;
			}

			tempExItem = jxxSaxModelIn.al_ExItems.get(int_Temp);
			jxxSaxModelIn.al_ExItems.add(int_Dest + 1, tempExItem);
			jxxSaxModelIn.al_ExItems.remove(int_Temp);
		} else {
			// Moving backward inserts first, so the source has shifted to src+1 when it is
			// removed. [A,B,C,D] moving 4 to 2 gives [A,D,B,C,D], then [A,D,B,C].
			jxxSaxModelIn.al_ExItems.add(int_Dest, jxxSaxModelIn.al_ExItems.get(int_Temp));
			jxxSaxModelIn.al_ExItems.remove(int_Temp + 1);
		}

		fromExSaxToUISpecific(jxxSaxModelIn);
	}

	/**
	 * Integer.decode accepts a sign, a "0x" or "#" hex prefix and a leading-zero octal form, so
	 * "010" gives 8 and "0x1F" gives 31. Each rejection shows an error and returns -1. Zero and
	 * negative values are always rejected; the upper limit of al_ExItemsIn.size() applies only
	 * when b_CheckUpperLimit is true.
	 */
	int checkNumber(String str_In, boolean b_CheckUpperLimit, ArrayList al_ExItemsIn) {
		int int_Out = -1;
		try {
			int_Out = Integer.decode(str_In).intValue();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this,
				ifSaxModelNew.getMessageString("msg-not-a-valid-number") + str_In,
				ifSaxModelNew.getMessageString("msg-error"),
				JOptionPane.ERROR_MESSAGE);
			return int_Out;
		}

		if (int_Out < 1) {
			JOptionPane.showMessageDialog(this,
				ifSaxModelNew.getMessageString("msg-not-a-valid-number") + str_In,
				ifSaxModelNew.getMessageString("msg-error"),
				JOptionPane.ERROR_MESSAGE);
			return -1;
		}
		if (b_CheckUpperLimit && int_Out > al_ExItemsIn.size()) {
			JOptionPane.showMessageDialog(this,
				ifSaxModelNew.getMessageString("msg-not-a-valid-number") + str_In,
				ifSaxModelNew.getMessageString("msg-error"),
				JOptionPane.ERROR_MESSAGE);
			return -1;
		}
		return int_Out;
	}

	/**
	 * The last four characters are removed on the assumption of a dot plus a three-letter
	 * extension. If what remains is user.home/unnamed, the data file is the default and "" is
	 * returned. Otherwise the full data-file path, file name included, is returned:
	 * /home/u/q/a.jqz stays /home/u/q/a.jqz.
	 */
	String getBasePathForRelativePath() {
		String str_DataFilePath = this.getDataFile().getPath();
		String str_DataFilePathNoExtension = str_DataFilePath.substring(0, str_DataFilePath.length() - 4);
		String str_DefaultDataPathNoExtension
			= System.getProperty("user.home")
			+ System.getProperty("file.separator") + "unnamed";
		if (str_DefaultDataPathNoExtension.equals(str_DataFilePathNoExtension)) {
			str_DataFilePath = "";
		}
		return str_DataFilePath;
	}

	/**
	 * Uses the same four-character strip and user.home/unnamed comparison as
	 * getBasePathForRelativePath, returning the match as a boolean.
	 */
	boolean isDataFileTheDefault() {
		String str_DataFilePathNoExtension = this.getDataFile().getPath().substring(0, this.getDataFile().getPath().length() - 4);
		String str_DefaultDataPathNoExtension
			= System.getProperty("user.home")
			+ System.getProperty("file.separator") + "unnamed";
		if (str_DefaultDataPathNoExtension.equals(str_DataFilePathNoExtension)) {
			return true;
		}
		return false;
	}

	/**
	 * A path counts as absolute if it starts with the separator, has ':' as its second character
	 * (as in "C:"), starts with two separators, or begins with "http:" or "https:". An empty
	 * string counts as relative. "images/a.gif" is relative; on a system whose separator is "\",
	 * "/x" is also relative.
	 */
	boolean pathIsRelative(String pathIn) {
		if (pathIn.length() > 0) {
			if (pathIn.substring(0, 1).equals(System.getProperty("file.separator"))) {
				return false;
			} else if (pathIn.length() > 1) {
				if (pathIn.substring(1, 2).equals(":")) {
					return false;
				} else if (pathIn.substring(0, 2).equals(System.getProperty("file.separator") + System.getProperty("file.separator"))) {
					return false;
				} else if (pathIn.length() > 4) {
					if (pathIn.substring(0, 5).equals("http:")) {
						return false;
					} else if ((pathIn.length() > 5) && (pathIn.substring(0, 6).equals("https:"))) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * The base path's last token is dropped as the file name, so the base must contain at least
	 * one separator-delimited part. Repeated separators collapse because StringTokenizer skips
	 * empty tokens. The result always starts with the separator and is also left in str_Temp.
	 */
	String getAbsolutePathFromRelative(String str_BasePath, String str_RelPath) {
		String str_AbsPathOut = "";
		String str_Delimiter = System.getProperty("file.separator");
		StringTokenizer stk_BasePath = new StringTokenizer(str_BasePath, str_Delimiter);
		StringTokenizer stk_RelPath = new StringTokenizer(str_RelPath, str_Delimiter);
		int basePathCount = stk_BasePath.countTokens() - 1;
		int relPathCount = stk_RelPath.countTokens();
		int min = Math.min(basePathCount, relPathCount);
		String[] strAr_BaseBits = new String[basePathCount];
		String[] strAr_RelBits = new String[relPathCount];

		for (int i = 0; i < basePathCount; i++) {
			strAr_BaseBits[i] = stk_BasePath.nextToken();
		}
		for (int i = 0; i < relPathCount; i++) {
			strAr_RelBits[i] = stk_RelPath.nextToken();
		}
		// A ".." at relative position i blanks base part count-1-i, counting from the end, and
		// blanks itself. With base /home/u/q/a.jqz and "../img/p.gif", the base parts are
		// [home,u,q], q is blanked, and the result is /home/u/img/p.gif.
		for (int i = 0; i < min; i++) {
			if (strAr_RelBits[i].equals("..")) {
				strAr_BaseBits[basePathCount - 1 - i] = "";
				strAr_RelBits[i] = "";
			}
		}

		StringBuffer sb_Out = new StringBuffer();
		for (int i = 0; i < basePathCount; i++) {
			if (!strAr_BaseBits[i].equals("")) {
				sb_Out.append(str_Delimiter + strAr_BaseBits[i]);
			}
		}
		for (int i = 0; i < relPathCount; i++) {
			if (!strAr_RelBits[i].equals("")) {
				sb_Out.append(str_Delimiter + strAr_RelBits[i]);
			}
		}
		str_Temp = sb_Out.toString();
		return str_Temp;
	}
}
