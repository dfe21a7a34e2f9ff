/*
 * Presents a four-tab dialog for the font, file-path and look-and-feel preferences of its JxxUI
 * owner, and for editing the texts and tooltips of the program's windows, menus and messages. The
 * fonts, paths and look-and-feel tabs start from the owner's current settings and write the chosen
 * values back when Apply is pressed. The texts tab lists nothing until createNewIFStructureFromWin
 * has run. That method builds fresh window and menu instances, records their containers in
 * fixed-slot arrays and collects the editable names into Vectors indexed by section and
 * subsection. The three linked lists then drive updateInterfaceStructures, which moves edited
 * texts into those instances or into the message table. getXmlToWrite walks the same arrays and
 * Vectors to produce the interface file that Save writes.
 */
package hotpot6;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;

/**
 * Dialog for changing the interface fonts, the paths to the program files, and the texts and
 * tooltips of the interface components.
 * <br>
 * Method createNewIFStructureFromWin builds Vectors of component and menu-item names, grouped
 * by the containers that hold them; the texts tab uses those Vectors to list and edit the items.
 * */
public class ChangeInterfaceUI 
  extends JDialog {

  /**
   * Field initializers run after the JDialog constructor, so getOwner already returns the frame
   * passed in. That frame must be a JxxUI, or the cast throws ClassCastException during
   * construction. Nearly every label, message and preference below is read through this owner.
   */
  JxxUI dlgOwner = (JxxUI) this.getOwner();
  /**
   * Replaced by a new chooser on each font-button click in updateFontNameInField.
   */
  HbsFontChooser fc_FontChooser;
  /**
   * Scratch fields, down to hp6Intl_Temp, that getXmlToWrite overwrites for each component it
   * handles. They carry no state that matters from one call to the next.
   */
  Component com_Temp;
  String crlf = System.getProperty("line.separator");
  String str_TempValue = "";
  String str_TempToolTip = "";
  String str_TempName = "";
  HP6Intl hp6Intl_Temp;
  /**
   * One entry per texts-tab section, in the order exercise, configure, misc, menus, messages, so
   * index i matches the i-th entry of the section list. The first four entries are Vectors of
   * per-container name Vectors; the last is the flat, sorted Vector of message keys. Null until
   * createNewIFStructureFromWin runs.
   */
  Vector /* of Vectors */ v_NewAllContainers;
  /**
   * Entry i is the name Vector of conA_ComponentContainersExercise[i]; the Misc and Config Vectors
   * pair with their arrays the same way.
   */
  Vector v_NewWindowsExercise;
  Vector v_NewWindowsMisc;
  Vector v_NewWindowsConfig;
  /**
   * Entry i is the name Vector of conA_MenuContainers[i]. Entry 0 also receives the names that
   * appear in more than one of the other bars.
   */
  Vector v_NewAllMenus;
  Vector v_NewMessages;
  /**
   * Scratch reference to the name Vector being written in getXmlToWrite.
   */
  Vector v_Temp;
  /**
   * The fields from here to if_JMixConfigUI hold the fresh instances built by
   * createNewIFStructureFromWin. The name lists are gathered from them, and texts-tab edits of
   * components and menu items are applied to them.
   */
  HotPotatoes6 if_Hotpotatoes6;
  JMenuBar if_Hotpotatoes6MenuBar;
  /**
   * New instances of the parts of the program are made to read the hasValue and hasToolTip
   * properties of their components.
   */
  ChoosePathsUI if_ChoosePaths;
  /**
   * Its ifSaxModelNew message table stores the message edits, and getXmlToWrite writes the
   * messages block from it.
   */
  JxxUI if_JxxUI;
  JMenuBar if_JxxUIMenuBar;
  JToolBar if_JxxToolbarUI;
  JPanel if_JxxSharedUI;
  JQuizUI if_JQuizUI;
  HbsJqzExPanel if_JQuizSpecificUI;
  JClozeUI if_JClozeUI;
  HbsJclExPanel if_JClozeSpecificUI;
  JPanel if_JClozeMoreUI;
  JCrossUI if_JCrossUI;
  HbsJcwExPanel if_JCrossSpecificUI;
  JPanel if_JCrossMoreUI;
  JPanel if_JCrossAutoGrid;
  JMatchUI if_JMatchUI;
  HbsJmtExPanel if_JMatchSpecificUI;
  JMixUI if_JMixUI;
  HbsJmxExPanel if_JMixSpecificUI;
  InsertImageUI if_InsertImageUI;
  InsertLinkUI if_InsertLinkUI;
  InsertObjectUI if_InsertObjectUI;
  InsertTableUI if_InsertTableUI;
  MetadataUI if_MetadataUI;
  ChangeInterfaceUI if_ChangeInterfaceUI;
  ReadingTextUI if_ReadingTextUI;
  HP6Dialog if_RegisterUI;
  /**
   * A bare Container with no children, named wd-config-shared. Its only role is to give the shared
   * config slot a name, so every name lookup in it misses and falls back to the real config
   * windows.
   */
  Container if_JxxConfigUI;
  JQuizConfigUI if_JQuizConfigUI;
  JClozeConfigUI if_JClozeConfigUI;
  JCrossConfigUI if_JCrossConfigUI;
  JMatchConfigUI if_JMatchConfigUI;
  JMixConfigUI if_JMixConfigUI;
  
  /**
   * Fixed slots filled in createNewIFStructureFromWin. The slot order is also the subsection
   * order, the order of the name Vectors and the element order in the written file. Sizes are 10
   * exercise panels, 10 misc windows, 6 config windows (slot 0 shared) and 7 menu bars (slot 0
   * shared).
   */
  Container[] conA_ComponentContainersExercise = new Container[10]; 
  Container[] conA_ComponentContainersMisc = new Container[10];
  Container[] conA_ComponentContainersConfig = new Container[6];
  Container[] conA_MenuContainers = new Container[7];
  /**
   * Names shown in the subsection list, one Vector per section in the same order as
   * v_NewAllContainers. The capacities are hints only; all start empty, and the messages section
   * gets a single name.
   */
  Vector /* of Vectors */ v_NewAllContainersNames = new Vector(5);
  Vector v_NewWindowsExerciseNames = new Vector(conA_ComponentContainersExercise.length);
  Vector v_NewWindowsConfigNames = new Vector(conA_ComponentContainersConfig.length);
  Vector v_NewWindowsMiscNames = new Vector(conA_ComponentContainersMisc.length);
  Vector v_NewMenuItemNames = new Vector(conA_MenuContainers.length);
  Vector v_NewMessageNames = new Vector(1);
  /**
   * The item whose texts the fields showed before the current selection change.
   * updateInterfaceStructures stores the desired fields into it, or, when int_PreviousSection is
   * 4, into the message keyed by str_PreviousItemName, before loading the next item. Section -1
   * with a null component means nothing is stored.
   */
  HP6Intl hp6Intl_PreviousComponent;
  int int_PreviousSection = -1;
  String str_PreviousItemName = "";
  /**
   * The interface file last opened or chosen by Save As. It is null until then, which makes Save
   * fall through to Save As.
   */
  File file_InterfaceForEditing;
  /**
   * Fonts picked in the font chooser but not yet applied. Null means Apply leaves that font's
   * preferences unchanged.
   */
  Font newInputFont;
  Font newInterfaceFont;
  
  /**
   * Empty border, 10 pixels on the left and 5 on the right, used to inset labels and panels.
   */
  Border brdr_Horiz = BorderFactory.createEmptyBorder(0,10,0,5);
  String str_Temp = "";
  String potExt;
  String potXmlTag;
  
  /**
   * One constraints object reused for every grid add. GridBagLayout copies the constraints at each
   * add, so later changes to gbc affect only later adds. Each block below must therefore set every
   * field it relies on.
   */
  GridBagConstraints gbc = new GridBagConstraints();
  Icon icon;
  Dimension vertSpacer = new Dimension(0,5);
  Dimension horizSpacer = new Dimension(10,0);
  /**
   * A 24-pixel strut that indents the label columns of the font and path blocks; v_spacer is a
   * 5-pixel vertical gap.
   */
  Component h_spacer = Box.createHorizontalStrut(24);
  Component v_spacer = Box.createVerticalStrut(5);
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel pnl_AllInterfaceComponents = new JPanel();
  BorderLayout lom_AllInterfaceComponents = new BorderLayout();
  /**
   * Tabs in the order fonts, paths, texts, look and feel; the last one is added further down in
   * ChangeInterfaceUIInit.
   */
  JTabbedPane tbpn_Interface = new JTabbedPane();
  /**
   * holds Subpanels 'pnl_InterfaceTextsControls' and 'pnl_InterfaceTextsIO'
   * */
  JPanel pnl_InterfaceTextsTab = new JPanel();
  BorderLayout lom_InterfaceTextsTab = new BorderLayout();
  /**
   * holds the labels, lists and text fields of the texts tab
   * */
  JPanel pnl_InterfaceTextsControls = new JPanel();
  GridBagLayout lom_InterfaceTextsControls = new GridBagLayout();
  /**
   * holds the action-buttons for use with pnl_InterfaceTextsControls.
   * */
  JPanel pnl_InterfaceTextsIO = new JPanel();
  /**
   * A BoxLayout is bound to the panel it is made for and may lay out only that panel, so each one
   * names its own panel here.
   */
  BoxLayout lom_InterfaceTextsIO = new BoxLayout(pnl_InterfaceTextsIO,BoxLayout.Y_AXIS);
  JPanel pnl_InterfaceFontTab = new JPanel();
  BorderLayout lom_InterfaceFontTab = new BorderLayout();
  JPanel pnl_InterfaceFontControls = new JPanel();
  BoxLayout lom_InterfaceFontControls = new BoxLayout(pnl_InterfaceFontControls, BoxLayout.Y_AXIS);
  /**
   * holds the action-buttons of the font tab.
   * */
  JPanel pnl_InterfaceFontIO = new JPanel();
  BoxLayout lom_InterfaceFontIO = new BoxLayout(pnl_InterfaceFontIO,BoxLayout.Y_AXIS);
  JPanel pnl_InterfacePathsTab = new JPanel();
  BorderLayout lom_InterfacePathsTab = new BorderLayout();
  JPanel pnl_InterfacePathsControls = new JPanel();
  BoxLayout lom_InterfacePathsControls = new BoxLayout(pnl_InterfacePathsControls, BoxLayout.Y_AXIS);
  JPanel pnl_InterfacePathsIO = new JPanel();
  BoxLayout lom_InterfacePathsIO = new BoxLayout(pnl_InterfacePathsIO, BoxLayout.Y_AXIS);
  JPanel pnl_InterfaceLookAndFeelTab = new JPanel();
  BoxLayout lom_InterfaceLookAndFeelTab = new BoxLayout(pnl_InterfaceLookAndFeelTab,BoxLayout.Y_AXIS);
  JPanel pnl_InterfaceLookAndFeelControls = new JPanel();
  BoxLayout lom_InterfaceLookAndFeelControls = new BoxLayout(pnl_InterfaceLookAndFeelControls,BoxLayout.Y_AXIS);
  /**
   * Three lists on the texts tab, for section, subsection and item; a selection in each list
   * refills the next one.
   */
  HP6Label lbl_InterfaceTextsSection = new HP6Label();
  HP6List lst_InterfaceTextsSection = new HP6List();
  HP6Label lbl_InterfaceTextsSubsection = new HP6Label();
  HP6List lst_InterfaceTextsSubsection = new HP6List();
  HP6Label lbl_InterfaceTextsItems = new HP6Label();
  HP6ScrollPane sp_InterfaceTextsItems = new HP6ScrollPane();
  HP6List lst_InterfaceTextsItems = new HP6List();
  HP6Label lbl_InterfaceTextsInputs = new HP6Label();
  HP6Label lbl_InterfaceTextCurrent = new HP6Label();
  HP6TextField tf_InterfaceTextCurrent = new HP6TextField();
  HP6Label lbl_InterfaceTextDesired = new HP6Label();
  HP6TextField tf_InterfaceTextDesired = new HP6TextField();
  HP6Label lbl_InterfaceTooltipCurrent = new HP6Label();
  HP6TextField tf_InterfaceTooltipCurrent = new HP6TextField();
  HP6Label lbl_InterfaceTooltipDesired = new HP6Label();
  HP6TextField tf_InterfaceTooltipDesired = new HP6TextField();
  /**
   * Loaded as a resource relative to this class's package and shared by both font-chooser buttons.
   */
  ImageIcon img_Fonts = new ImageIcon(ChangeInterfaceUI.class.getResource("resources/images/imgFonts.gif"));
  JPanel pnl_InterfaceFont = new JPanel();
  GridBagLayout lom_InterfaceFont = new GridBagLayout();
  HP6Label lbl_InterfaceFont = new HP6Label();
  HP6Label lbl_InterfaceFontCurrent = new HP6Label();
  HP6TextField tf_InterfaceFontCurrent = new HP6TextField();
  HP6Label lbl_InterfaceFontDesired = new HP6Label();
  HP6TextField tf_InterfaceFontDesired = new HP6TextField();
  HP6Button btn_InterfaceFont = new HP6Button(24);
  JPanel pnl_InputFont = new JPanel();
  GridBagLayout lom_InputFont = new GridBagLayout();
  HP6Label lbl_InputFont = new HP6Label();
  HP6Label lbl_InputFontCurrent = new HP6Label();
  HP6TextField tf_InputFontCurrent = new HP6TextField();
  HP6Label lbl_InputFontDesired = new HP6Label();
  HP6TextField tf_InputFontDesired = new HP6TextField();
  HP6Button btn_InputFont = new HP6Button(24);
  JPanel pnl_PathsSourceFolder = new JPanel();
  GridBagLayout lom_PathsSourceFolder = new GridBagLayout();
  HP6Label lbl_PathsSourceFolder = new HP6Label();
  HP6Label lbl_PathsSourceFolderCurrent = new HP6Label();
  HP6TextField tf_PathsSourceFolderCurrent = new HP6TextField();
  HP6Label lbl_PathsSourceFolderDesired = new HP6Label();
  HP6TextField tf_PathsSourceFolderDesired = new HP6TextField();
  HP6Button btn_PathsSourceFolder = new HP6Button(24);
  HP6Button btn_PathsSourceFolderUseDefault = new HP6Button();
  JPanel pnl_PathsConfigFile = new JPanel();
  GridBagLayout lom_PathsConfigFile = new GridBagLayout();
  HP6Label lbl_PathsConfigFile = new HP6Label();
  HP6Label lbl_PathsConfigFileCurrent = new HP6Label();
  HP6TextField tf_PathsConfigFileCurrent = new HP6TextField();
  HP6Label lbl_PathsConfigFileDesired = new HP6Label();
  HP6TextField tf_PathsConfigFileDesired = new HP6TextField();
  HP6Button btn_PathsConfigFile = new HP6Button(24);
  JPanel pnl_PathsInterfaceFile = new JPanel();
  GridBagLayout lom_PathsInterfaceFile = new GridBagLayout();
  HP6Label lbl_PathsInterfaceFile = new HP6Label();
  HP6Label lbl_PathsInterfaceFileCurrent = new HP6Label();
  HP6TextField tf_PathsInterfaceFileCurrent = new HP6TextField();
  HP6Label lbl_PathsInterfaceFileDesired = new HP6Label();
  HP6TextField tf_PathsInterfaceFileDesired = new HP6TextField();
  HP6Button btn_PathsInterfaceFile = new HP6Button(24);
  HP6Button btn_PathsInterfaceFileUseDefault = new HP6Button();
  /**
   * Created in ChangeInterfaceUIInit; the group keeps at most one of the two look-and-feel radio
   * buttons selected.
   */
  ButtonGroup btngrp_LF;
  JRadioButton btn_JavaLF;
  JRadioButton btn_MacLF;
  HP6Button btn_OpenInterfaceFile = new HP6Button();
  HP6Button btn_SaveInterfaceFile = new HP6Button();
  HP6Button btn_SaveAsInterfaceFile = new HP6Button();
  HP6Button btn_InterfaceApplyFonts = new HP6Button();
  HP6Button btn_InterfaceApplyPaths = new HP6Button();
  HP6Button btn_InterfaceApplyLookAndFeel = new HP6Button();
  HP6Button btn_InterfaceCloseWindowTexts = new HP6Button();
  HP6Button btn_InterfaceCloseWindowFont = new HP6Button();
  HP6Button btn_InterfaceCloseWindowPaths = new HP6Button();
  HP6Button btn_InterfaceCloseWindowLookAndFeel = new HP6Button();
  
  /**
   * Builds the whole layout through ChangeInterfaceUIInit, then sizes the dialog to 800 by 600. An
   * exception while building is only printed, leaving the dialog as far as it got. The texts-tab
   * lists stay empty until createNewIFStructureFromWin is called.
   */
  public ChangeInterfaceUI(Frame frame, String title, boolean modal, String potExtIn) {
    super(frame, title, modal);
    try {
      ChangeInterfaceUIInit(potExtIn);
      setSize(800, 600);
      this.validate();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Creates all the buttons and fields for the interface, and sets their texts from the
   * interface model ifSaxModelNew.
   * */
  void ChangeInterfaceUIInit(String potExtIn) {
    // potXmlTag is looked up from the owner for the extension passed in, for example the jqz given
    // by createNewIFStructureFromWin.
    potExt = potExtIn;
    potXmlTag = dlgOwner.getPotXmlTag(potExt);
    // The dialog's name is the window key for all of its own texts in the interface model, read
    // with index 0 and an English fallback. The title key is that name plus -title, the same form
    // getXmlToWrite writes for misc windows.
    this.setName("wd-change-interface");
    this.setFont(JxxUI.font_InterfaceStatic);
    this.setTitle(dlgOwner.ifSaxModelNew.getComponentString(getName(), getName()+"-title", 0, "Change Interface Window"));
    this.getContentPane().setLayout(borderLayout1);
    pnl_AllInterfaceComponents.setLayout(lom_AllInterfaceComponents);
    this.getContentPane().add(pnl_AllInterfaceComponents, BorderLayout.CENTER);
    pnl_AllInterfaceComponents.add(tbpn_Interface, BorderLayout.CENTER);
    tbpn_Interface.setFont(JxxUI.font_InterfaceStatic);
    // Tab titles come from the owner's message table; icon is still null, so the tabs show no
    // icon.
    tbpn_Interface.addTab(dlgOwner.ifSaxModelNew.getMessageString("msg-interface-tab-fonts"), icon, pnl_InterfaceFontTab, "");
    tbpn_Interface.addTab(dlgOwner.ifSaxModelNew.getMessageString("msg-interface-tab-paths"), icon, pnl_InterfacePathsTab, "");
    tbpn_Interface.addTab(dlgOwner.ifSaxModelNew.getMessageString("msg-interface-tab-texts"), icon, pnl_InterfaceTextsTab, "");

    // Each tab keeps its controls in the centre and its action buttons in a panel in the south.
    pnl_InterfaceFontTab.setName("pnl-interface-font-tab");
    pnl_InterfaceFontTab.setLayout(lom_InterfaceFontTab);
    pnl_InterfaceFontControls.setName("pnl-interface-font-controls");
    pnl_InterfaceFontControls.setLayout(lom_InterfaceFontControls);
    pnl_InterfaceFontControls.setBorder(brdr_Horiz);
    pnl_InterfaceFontIO.add(btn_InterfaceApplyFonts);
    pnl_InterfaceFontIO.add(btn_InterfaceCloseWindowFont);
    // A 5-pixel gap above the first font block.
    pnl_InterfaceFontControls.add(Box.createRigidArea(vertSpacer));
    pnl_InterfaceFontTab.add(pnl_InterfaceFontControls);
    pnl_InterfaceFontTab.add(pnl_InterfaceFontControls, BorderLayout.CENTER);
    pnl_InterfaceFontTab.add(pnl_InterfaceFontIO, BorderLayout.SOUTH);
    //
    pnl_InterfaceFont.setLayout(lom_InterfaceFont);
    pnl_InterfaceFont.setName("pnl-interface-font");
    lbl_InterfaceFont.setName("lbl-interface-font");
    lbl_InterfaceFont.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(), lbl_InterfaceFont.getName(), 0, "Font for Menus, Buttons, Messages Etc."));
    lbl_InterfaceFontCurrent.setName("lbl-interface-font-current");
    lbl_InterfaceFontCurrent.setBorder(brdr_Horiz);
    lbl_InterfaceFontCurrent.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-current-value"));
    // setHasValue(false) marks this label as having no text of its own, since its text is a shared
    // message. getComponentsForThisContainer therefore lists it only if it has a tooltip.
    lbl_InterfaceFontCurrent.setHasValue(false);
    tf_InterfaceFontCurrent.setName("tf-interface-font-current");
    tf_InterfaceFontCurrent.setEditable(false);
    // Current and desired fields both start from the stored preferences, with face Serif and size
    // 12 as fallbacks, shown as "Serif  12" with two spaces. The desired field is editable, but
    // Apply uses only a font picked in the chooser, never this text.
    tf_InterfaceFontCurrent.setText(dlgOwner.prefsSaxModel.getPrefsSaxValue("global", "interface-font-face", "Serif")
        + "  "
        + dlgOwner.prefsSaxModel.getPrefsSaxValue("global", "interface-font-size", "12")
        );
    lbl_InterfaceFontDesired.setName("lbl-interface-font-desired");
    lbl_InterfaceFontDesired.setBorder(brdr_Horiz);
    lbl_InterfaceFontDesired.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-desired-value"));
    lbl_InterfaceFontDesired.setHasValue(false);
    tf_InterfaceFontDesired.setName("tf-interface-font-desired");
    tf_InterfaceFontDesired.setEditable(true);
    tf_InterfaceFontDesired.setText(dlgOwner.prefsSaxModel.getPrefsSaxValue("global", "interface-font-face", "Serif")
        + "  "
        + dlgOwner.prefsSaxModel.getPrefsSaxValue("global", "interface-font-size", "12")
        );
    btn_InterfaceFont = new HP6Button(24);
    btn_InterfaceFont.setName("btn-interface-font");
    btn_InterfaceFont.setIcon(img_Fonts);
    // Both font buttons share updateFontNameInField, which tells them apart by component name.
    btn_InterfaceFont.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          updateFontNameInField(e.getSource());
        }
      });
    pnl_InputFont.setLayout(lom_InputFont);
    pnl_InputFont.setName("pnl-input-font");
    lbl_InputFont.setName("lbl-input-font");
    lbl_InputFont.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(), lbl_InputFont.getName(), 0, "Font for Text Entry Boxes"));
    lbl_InputFontCurrent.setName("lbl-input-font-current");
    lbl_InputFontCurrent.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-current-value"));
    lbl_InputFontCurrent.setHasValue(false);
    tf_InputFontCurrent.setName("tf-input-font-current");
    tf_InputFontCurrent.setEditable(false);
    tf_InputFontCurrent.setText(dlgOwner.prefsSaxModel.getPrefsSaxValue("global", "input-font-face", "Serif")
        + "  "
        + dlgOwner.prefsSaxModel.getPrefsSaxValue("global", "input-font-size", "12")
        );
    lbl_InputFontDesired.setName("lbl-input-font-desired");
    lbl_InputFontDesired.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-desired-value"));
    lbl_InputFontDesired.setHasValue(false);
    tf_InputFontDesired.setName("tf-input-font-desired");
    tf_InputFontDesired.setEditable(true);
    tf_InputFontDesired.setText(dlgOwner.prefsSaxModel.getPrefsSaxValue("global", "input-font-face", "Serif")
        + "  "
        + dlgOwner.prefsSaxModel.getPrefsSaxValue("global", "input-font-size", "12")
        );
    btn_InputFont = new HP6Button(24);
    btn_InputFont.setName("btn-input-font");
    btn_InputFont.setIcon(img_Fonts);
    btn_InputFont.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          updateFontNameInField(e.getSource());
        }
      });
    // Interface-font grid. Row 0 is the title across 4 columns. Row 1 holds spacer, current label,
    // current field and spacer. Row 2 holds spacer, desired label, desired field and chooser
    // button. Only the field columns have weightx 1, so they take the extra width.
    gbc.gridwidth = 4;
    gbc.gridheight = 1;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weightx = 0;
    pnl_InterfaceFont.add(lbl_InterfaceFont, gbc);
    gbc.gridy++;
    gbc.gridx = 0;
    gbc.gridwidth = 1;
      pnl_InterfaceFont.add(h_spacer, gbc);
    gbc.gridx++;
      pnl_InterfaceFont.add(lbl_InterfaceFontCurrent, gbc);
    gbc.gridx++;
    gbc.weightx = 1.0;
      pnl_InterfaceFont.add(tf_InterfaceFontCurrent, gbc);
    gbc.weightx = 0;
    gbc.gridx++;
      pnl_InterfaceFont.add(h_spacer, gbc);
    gbc.gridy++;
    gbc.gridx = 0;
    gbc.gridwidth = 1;
      pnl_InterfaceFont.add(h_spacer, gbc);
    gbc.gridx++;
      pnl_InterfaceFont.add(lbl_InterfaceFontDesired, gbc);
    gbc.gridx++;
    gbc.weightx = 1.0;
      pnl_InterfaceFont.add(tf_InterfaceFontDesired, gbc);
    gbc.weightx = 0;
    gbc.gridx++;
      pnl_InterfaceFont.add(btn_InterfaceFont, gbc);
    pnl_InterfaceFontControls.add(pnl_InterfaceFont);
    //-------
    gbc.gridwidth = 4;
    gbc.gridheight = 1;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weightx = 0;
    pnl_InputFont.add(lbl_InputFont, gbc);
    gbc.gridy++;
    gbc.gridx = 0;
    gbc.gridwidth = 1;
      pnl_InputFont.add(h_spacer, gbc);
    gbc.gridx++;
    pnl_InputFont.add(lbl_InputFontCurrent, gbc);
    gbc.gridx++;
    gbc.weightx = 1.0;
    pnl_InputFont.add(tf_InputFontCurrent, gbc);
    gbc.weightx = 0;
    gbc.gridx++;
    pnl_InputFont.add(h_spacer, gbc);
    gbc.gridy++;
    gbc.gridx = 0;
    gbc.gridwidth = 1;
      pnl_InputFont.add(h_spacer, gbc);
    gbc.gridx++;
    pnl_InputFont.add(lbl_InputFontDesired, gbc);
    gbc.gridx++;
    gbc.weightx = 1.0;
    pnl_InputFont.add(tf_InputFontDesired, gbc);
    gbc.weightx = 0;
    gbc.gridx++;
    pnl_InputFont.add(btn_InputFont, gbc);
    pnl_InterfaceFontControls.add(pnl_InputFont);
    //
    btn_InterfaceApplyFonts.setName("btn-interface-apply-fonts");
    btn_InterfaceApplyFonts.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-apply"));
    btn_InterfaceApplyFonts.setToolTipText(dlgOwner.ifSaxModelNew.getMessageString("msg-apply-tooltip"));
    btn_InterfaceApplyFonts.setHasValue(false);
    // Only a font picked with a chooser button is stored, as its face name and its size as a
    // string; for example Dialog at 14 becomes "Dialog" and "14". setCurrentInterfaceFont is
    // called even when neither font was picked.
    btn_InterfaceApplyFonts.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          if(newInterfaceFont != null) {
            dlgOwner.prefsSaxModel.changePrefValue("global", "interface-font-face", newInterfaceFont.getName());
            dlgOwner.prefsSaxModel.changePrefValue("global", "interface-font-size", String.valueOf(newInterfaceFont.getSize()));
          }
          if(newInputFont != null) {
            dlgOwner.prefsSaxModel.changePrefValue("global", "input-font-face", newInputFont.getName());
            dlgOwner.prefsSaxModel.changePrefValue("global", "input-font-size", String.valueOf(newInputFont.getSize()));
          }
          dlgOwner.setCurrentInterfaceFont();
        }
    });
    // All close buttons share this name. With setHasValue(false) this one takes its text from the
    // msg-close message instead of a component entry.
    btn_InterfaceCloseWindowFont.setName("btn-close-interface-window");
    btn_InterfaceCloseWindowFont.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-close"));
    btn_InterfaceCloseWindowFont.setToolTipText(dlgOwner.ifSaxModelNew.getMessageString("msg-close-tooltip"));
    btn_InterfaceCloseWindowFont.setHasValue(false);
    btn_InterfaceCloseWindowFont.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          hideInterfaceWindow();
        }
    });
    //
    pnl_InterfacePathsTab.setName("pnl-interface-paths-tab");
    pnl_InterfacePathsTab.setLayout(lom_InterfacePathsTab);
    pnl_InterfacePathsControls.setName("pnl-interface-paths-controls");
    pnl_InterfacePathsControls.setLayout(lom_InterfacePathsControls);
    pnl_InterfacePathsControls.setBorder(brdr_Horiz);
    pnl_InterfacePathsIO.add(btn_InterfaceApplyPaths);
    pnl_InterfacePathsIO.add(btn_InterfaceCloseWindowPaths);
    pnl_InterfacePathsControls.add(Box.createRigidArea(vertSpacer));
    pnl_InterfacePathsTab.add(pnl_InterfacePathsControls);
    pnl_InterfacePathsTab.add(pnl_InterfacePathsControls, BorderLayout.CENTER);
    pnl_InterfacePathsTab.add(pnl_InterfacePathsIO, BorderLayout.SOUTH);
    //
    pnl_PathsSourceFolder.setLayout(lom_PathsSourceFolder);
    pnl_PathsSourceFolder.setName("pnl-paths-source-folder");
    lbl_PathsSourceFolder.setName("lbl-paths-source-folder");
    lbl_PathsSourceFolder.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(), lbl_PathsSourceFolder.getName(), 0, "Source Folder"));
    lbl_PathsSourceFolderCurrent.setName("lbl-paths-source-folder-current");
    lbl_PathsSourceFolderCurrent.setBorder(brdr_Horiz);
    lbl_PathsSourceFolderCurrent.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-current-value"));
    lbl_PathsSourceFolderCurrent.setHasValue(false);
    tf_PathsSourceFolderCurrent.setName("tf-paths-source-folder-current");
    tf_PathsSourceFolderCurrent.setEditable(false);
    // The current field shows the bracketed default-folder message when the active source folder's
    // path equals the default one, and otherwise the path itself. The desired field below starts
    // the same way. applyPaths turns that bracketed text back into the empty value that stands for
    // the default.
    if(dlgOwner.prefsSaxModel.sourceFolder.getPath().equals(dlgOwner.prefsSaxModel.sourceFolderDefault.getPath())) {
      tf_PathsSourceFolderCurrent.setText("[" + dlgOwner.ifSaxModelNew.getMessageString("msg-default-folder") + "]");
    }
    else {
      tf_PathsSourceFolderCurrent.setText(dlgOwner.prefsSaxModel.sourceFolder.getPath());
    }
    lbl_PathsSourceFolderDesired.setName("lbl-paths-source-folder-desired");
    lbl_PathsSourceFolderDesired.setBorder(brdr_Horiz);
    lbl_PathsSourceFolderDesired.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-desired-value"));
    lbl_PathsSourceFolderDesired.setHasValue(false);
    tf_PathsSourceFolderDesired.setName("tf-paths-source-folder-desired");
    // Not editable: the desired path changes only through the chooser button or the use-default
    // button.
    tf_PathsSourceFolderDesired.setEditable(false);
    if(dlgOwner.prefsSaxModel.sourceFolder.getPath().equals(dlgOwner.prefsSaxModel.sourceFolderDefault.getPath())) {
      tf_PathsSourceFolderDesired.setText("[" + dlgOwner.ifSaxModelNew.getMessageString("msg-default-folder") + "]");
    }
    else {
      tf_PathsSourceFolderDesired.setText(dlgOwner.prefsSaxModel.sourceFolder.getPath());
    }
    btn_PathsSourceFolder.setName("btn-paths-source-folder");
    btn_PathsSourceFolder.setIcon(dlgOwner.img_FileOpen);
    btn_PathsSourceFolder.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          updatePathNameInField(e.getSource());
        }
      });
    btn_PathsSourceFolderUseDefault.setName("btn-paths-source-folder-use-default");
    // The tooltip is the default folder's path. setHasToolTip(false) keeps the texts tab from
    // offering that path as an editable tooltip.
    btn_PathsSourceFolderUseDefault.setToolTipText(dlgOwner.prefsSaxModel.sourceFolderDefault.getPath());
    btn_PathsSourceFolderUseDefault.setHasToolTip(false);
    btn_PathsSourceFolderUseDefault.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          tf_PathsSourceFolderDesired.setText("[" + dlgOwner.ifSaxModelNew.getMessageString("msg-default-folder") + "]");
        }
    });
    btn_PathsSourceFolderUseDefault.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(),
                                            btn_PathsSourceFolderUseDefault.getName(),
                                            0,
                                            "Use Default Source folder"
                                            ));
    //-----
    pnl_PathsConfigFile.setLayout(lom_PathsConfigFile);
    pnl_PathsConfigFile.setName("pnl-paths-config-file");
    lbl_PathsConfigFile.setName("lbl-paths-config-file");
    lbl_PathsConfigFile.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(), lbl_PathsConfigFile.getName(), 0, "Configuration File"));
    lbl_PathsConfigFileCurrent.setName("lbl-paths-config-file-current");
    lbl_PathsConfigFileCurrent.setBorder(brdr_Horiz);
    lbl_PathsConfigFileCurrent.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-current-value"));
    lbl_PathsConfigFileCurrent.setHasValue(false);
    tf_PathsConfigFileCurrent.setName("tf-paths-config-file-current");
    tf_PathsConfigFileCurrent.setEditable(false);
    // The config file has no use-default button; both of its fields start from the active config
    // file's path.
    tf_PathsConfigFileCurrent.setText(dlgOwner.prefsSaxModel.configFile.getPath());
    lbl_PathsConfigFileDesired.setName("lbl-paths-config-file-desired");
    lbl_PathsConfigFileDesired.setBorder(brdr_Horiz);
    lbl_PathsConfigFileDesired.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-desired-value"));
    lbl_PathsConfigFileDesired.setHasValue(false);
    tf_PathsConfigFileDesired.setName("tf-paths-config-file-desired");
    tf_PathsConfigFileDesired.setEditable(false);
    tf_PathsConfigFileDesired.setText(dlgOwner.prefsSaxModel.configFile.getPath());
    btn_PathsConfigFile.setName("btn-paths-config-file");
    btn_PathsConfigFile.setIcon(dlgOwner.img_FileOpen);
    btn_PathsConfigFile.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          updatePathNameInField(e.getSource());
        }
      });
    pnl_PathsInterfaceFile.setLayout(lom_PathsInterfaceFile);
    pnl_PathsInterfaceFile.setName("pnl-paths-interface-file");
    lbl_PathsInterfaceFile.setName("lbl-paths-interface-file");
    lbl_PathsInterfaceFile.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(), lbl_PathsInterfaceFile.getName(), 0, "Interface File"));
    lbl_PathsInterfaceFileCurrent.setName("lbl-paths-interface-file-current");
    lbl_PathsInterfaceFileCurrent.setBorder(brdr_Horiz);
    lbl_PathsInterfaceFileCurrent.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-current-value"));
    lbl_PathsInterfaceFileCurrent.setHasValue(false);
    tf_PathsInterfaceFileCurrent.setName("tf-paths-interface-file-current");
    tf_PathsInterfaceFileCurrent.setEditable(false);
    // An empty interface-file path stands for the default and is shown as the bracketed default
    // message.
    if(dlgOwner.prefsSaxModel.getInterfaceFilePath().length() == 0) {
      tf_PathsInterfaceFileCurrent.setText("[" + dlgOwner.ifSaxModelNew.getMessageString("msg-default-folder") + "]");
    }
    else {
      tf_PathsInterfaceFileCurrent.setText(dlgOwner.prefsSaxModel.getInterfaceFilePath());
    }
    lbl_PathsInterfaceFileDesired.setName("lbl-paths-interface-file-desired");
    lbl_PathsInterfaceFileDesired.setBorder(brdr_Horiz);
    lbl_PathsInterfaceFileDesired.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-desired-value"));
    lbl_PathsInterfaceFileDesired.setHasValue(false);
    tf_PathsInterfaceFileDesired.setName("tf-paths-interface-file-desired");
    tf_PathsInterfaceFileDesired.setEditable(false);
    if(dlgOwner.prefsSaxModel.getInterfaceFilePath().length() == 0) {
      tf_PathsInterfaceFileDesired.setText("[" + dlgOwner.ifSaxModelNew.getMessageString("msg-default-folder") + "]");
    }
    else {
      tf_PathsInterfaceFileDesired.setText(dlgOwner.prefsSaxModel.getInterfaceFilePath());
    }
    btn_PathsInterfaceFile.setName("btn-paths-interface-file");
    btn_PathsInterfaceFile.setIcon(dlgOwner.img_FileOpen);
    btn_PathsInterfaceFile.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          updatePathNameInField(e.getSource());
        }
      });
    btn_PathsInterfaceFileUseDefault.setName("btn-paths-interface-file-use-default");
    btn_PathsInterfaceFileUseDefault.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          tf_PathsInterfaceFileDesired.setText("[" + dlgOwner.ifSaxModelNew.getMessageString("msg-default-folder") + "]");
        }
      });
    btn_PathsInterfaceFileUseDefault.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(),
                                            btn_PathsInterfaceFileUseDefault.getName(),
                                            0,
                                            "Use Default Interface values"
                                            ));
    //------
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridwidth = 4;
    gbc.gridheight = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.weightx = 0;
    pnl_PathsSourceFolder.add(lbl_PathsSourceFolder, gbc);
    pnl_PathsConfigFile.add(lbl_PathsConfigFile, gbc);
    pnl_PathsInterfaceFile.add(lbl_PathsInterfaceFile, gbc);
    gbc.gridy++;
    gbc.gridx = 0;
    gbc.gridwidth = 1;
      pnl_PathsSourceFolder.add(h_spacer, gbc);
      pnl_PathsConfigFile.add(h_spacer, gbc);
      pnl_PathsConfigFile.add(h_spacer, gbc);
    gbc.gridx++;
      pnl_PathsSourceFolder.add(lbl_PathsSourceFolderCurrent, gbc);
      pnl_PathsConfigFile.add(lbl_PathsConfigFileCurrent, gbc);
      pnl_PathsInterfaceFile.add(lbl_PathsInterfaceFileCurrent, gbc);
    gbc.gridx++;
    gbc.weightx = 1.0;
      pnl_PathsSourceFolder.add(tf_PathsSourceFolderCurrent, gbc);
      pnl_PathsConfigFile.add(tf_PathsConfigFileCurrent, gbc);
      pnl_PathsInterfaceFile.add(tf_PathsInterfaceFileCurrent, gbc);
    gbc.weightx = 0;
    gbc.gridx++;
      pnl_PathsSourceFolder.add(h_spacer, gbc);
      pnl_PathsConfigFile.add(h_spacer, gbc);
      pnl_PathsInterfaceFile.add(h_spacer, gbc);
    gbc.gridy++;
    gbc.gridx = 0;
    gbc.gridwidth = 1;
      pnl_PathsSourceFolder.add(h_spacer, gbc);
      pnl_PathsConfigFile.add(h_spacer, gbc);
      pnl_PathsInterfaceFile.add(h_spacer, gbc);
    gbc.gridx++;
      pnl_PathsSourceFolder.add(lbl_PathsSourceFolderDesired, gbc);
      pnl_PathsConfigFile.add(lbl_PathsConfigFileDesired, gbc);
      pnl_PathsInterfaceFile.add(lbl_PathsInterfaceFileDesired, gbc);
    gbc.gridx++;
    gbc.weightx = 1.0;
      pnl_PathsSourceFolder.add(tf_PathsSourceFolderDesired, gbc);
      pnl_PathsConfigFile.add(tf_PathsConfigFileDesired, gbc);
      pnl_PathsInterfaceFile.add(tf_PathsInterfaceFileDesired, gbc);
    gbc.weightx = 0;
    gbc.gridx++;
      pnl_PathsSourceFolder.add(btn_PathsSourceFolder, gbc);
      pnl_PathsConfigFile.add(btn_PathsConfigFile, gbc);
      pnl_PathsInterfaceFile.add(btn_PathsInterfaceFile, gbc);
    gbc.gridy++;
    gbc.gridx = 0;
      pnl_PathsSourceFolder.add(h_spacer, gbc);
      pnl_PathsInterfaceFile.add(h_spacer, gbc);
    gbc.gridx++;
      pnl_PathsSourceFolder.add(h_spacer, gbc);
      pnl_PathsInterfaceFile.add(h_spacer, gbc);
    gbc.gridx++;
    gbc.gridwidth = 2;
    gbc.fill = GridBagConstraints.NONE;
      pnl_PathsSourceFolder.add(btn_PathsSourceFolderUseDefault, gbc);
      pnl_PathsInterfaceFile.add(btn_PathsInterfaceFileUseDefault, gbc);
    //------
    pnl_InterfacePathsControls.add(pnl_PathsSourceFolder);
    pnl_InterfacePathsControls.add(pnl_PathsConfigFile);
    pnl_InterfacePathsControls.add(pnl_PathsInterfaceFile);
    //
    btn_InterfaceApplyPaths.setName("btn-interface-apply-paths");
    btn_InterfaceApplyPaths.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-apply"));
    btn_InterfaceApplyPaths.setToolTipText(dlgOwner.ifSaxModelNew.getMessageString("msg-apply-tooltip"));
    btn_InterfaceApplyPaths.setHasValue(false);
    // applyPaths stores all three desired paths at once.
    btn_InterfaceApplyPaths.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          applyPaths();
        }
    });
    btn_InterfaceCloseWindowPaths.setName("btn-close-interface-window");
    btn_InterfaceCloseWindowPaths.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-close"));
    btn_InterfaceCloseWindowPaths.setToolTipText(dlgOwner.ifSaxModelNew.getMessageString("msg-close-tooltip"));
    btn_InterfaceCloseWindowPaths.setHasValue(false);
    btn_InterfaceCloseWindowPaths.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          hideInterfaceWindow();
        }
    });
    //
    pnl_InterfaceLookAndFeelTab.setName("pnl-interface-look-and-feel-tab");
    pnl_InterfaceLookAndFeelTab.setLayout(lom_InterfaceLookAndFeelTab);
    pnl_InterfaceLookAndFeelTab.setBorder(brdr_Horiz);
    pnl_InterfaceLookAndFeelControls.setName("pnl-interface-look-and-feel-controls");
    pnl_InterfaceLookAndFeelControls.setLayout(lom_InterfaceLookAndFeelControls);
    // Added after the texts tab, so it is the fourth tab. Its title comes from a component key of
    // this window, not from a message.
    tbpn_Interface.addTab(dlgOwner.ifSaxModelNew.getComponentString(getName(), pnl_InterfaceLookAndFeelTab.getName(), 0, "Look and Feel"), icon, pnl_InterfaceLookAndFeelTab, "");
    btngrp_LF = new ButtonGroup();
    btn_JavaLF = new JRadioButton();
    btn_JavaLF.setName("btn-java-lf");
    btn_JavaLF.setFont(JxxUI.font_InterfaceStatic);
    btn_JavaLF.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(), btn_JavaLF.getName(), 0, "Java"));
    btn_MacLF = new JRadioButton();
    btn_MacLF.setName("btn-mac-lf");
    btn_MacLF.setFont(JxxUI.font_InterfaceStatic);
    btn_MacLF.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(), btn_MacLF.getName(), 0, "System"));
    btngrp_LF.add(btn_JavaLF);
    btngrp_LF.add(btn_MacLF);
    // The Java button starts selected only when the installed look and feel is the cross-platform
    // one; any other look and feel selects System.
    btn_JavaLF.setSelected(UIManager.getLookAndFeel().getClass().getName().equals(UIManager.getCrossPlatformLookAndFeelClassName()));
    btn_MacLF.setSelected(!btn_JavaLF.isSelected());
    // Each LFSetter gets the class name to install, its radio button and the owner. They are final
    // so the Apply listener below can forward its event to the one whose button is selected.
    final LFSetter lfs_JavaLF = new LFSetter(UIManager.getCrossPlatformLookAndFeelClassName(), btn_JavaLF, dlgOwner);
    final LFSetter lfs_MacLF = new LFSetter(UIManager.getSystemLookAndFeelClassName(), btn_MacLF, dlgOwner);
    btn_InterfaceApplyLookAndFeel.setName("btn-interface-apply-look-and-feel");
    btn_InterfaceApplyLookAndFeel.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-apply"));
    btn_InterfaceApplyLookAndFeel.setToolTipText(dlgOwner.ifSaxModelNew.getMessageString("msg-apply-tooltip"));
    btn_InterfaceApplyLookAndFeel.setHasValue(false);
    btn_InterfaceApplyLookAndFeel.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          if(btn_JavaLF.isSelected()) {
            lfs_JavaLF.actionPerformed(e);
          }
          else {
            lfs_MacLF.actionPerformed(e);
          }
        }
    });
    btn_InterfaceCloseWindowLookAndFeel.setName("btn-close-interface-window");
    btn_InterfaceCloseWindowLookAndFeel.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-close"));
    btn_InterfaceCloseWindowLookAndFeel.setToolTipText(dlgOwner.ifSaxModelNew.getMessageString("msg-close-tooltip"));
    btn_InterfaceCloseWindowLookAndFeel.setHasValue(false);
    btn_InterfaceCloseWindowLookAndFeel.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          hideInterfaceWindow();
        }
    });
    // Stacks the two radio buttons, then Apply and Close, vertically on the tab.
    pnl_InterfaceLookAndFeelControls.add(btn_JavaLF);
    pnl_InterfaceLookAndFeelControls.add(btn_MacLF);
    pnl_InterfaceLookAndFeelTab.add(pnl_InterfaceLookAndFeelControls);
    pnl_InterfaceLookAndFeelTab.add(btn_InterfaceApplyLookAndFeel);
    pnl_InterfaceLookAndFeelTab.add(btn_InterfaceCloseWindowLookAndFeel);
    //
    pnl_InterfaceTextsTab.setName("pnl-interface-texts-tab");
    pnl_InterfaceTextsTab.setLayout(lom_InterfaceTextsTab);
    pnl_InterfaceTextsTab.setBorder(brdr_Horiz);
    pnl_InterfaceTextsControls.setName("pnl-interface-texts-controls");
    pnl_InterfaceTextsControls.setLayout(lom_InterfaceTextsControls);
    lbl_InterfaceTextsSection.setName("lbl-interface-texts-section");
    lbl_InterfaceTextsSection.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(), lbl_InterfaceTextsSection.getName(), 0, "Sections of interface file"));
    lst_InterfaceTextsSection.setName("lst-interface-texts-section");
    lst_InterfaceTextsSection.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // The entry order must match v_NewAllContainers and v_NewAllContainersNames, because the
    // selected index picks the section in both. Index 4, messages, is tested for by the subsection
    // listener and by updateInterfaceStructures.
    String [] sectionList = { dlgOwner.ifSaxModelNew.getMessageString("msg-interface-text-section-exercise"),
                              dlgOwner.ifSaxModelNew.getMessageString("msg-interface-text-section-configure"),
                              dlgOwner.ifSaxModelNew.getMessageString("msg-interface-text-section-misc"),
                              dlgOwner.ifSaxModelNew.getMessageString("msg-interface-text-section-menus"),
                              dlgOwner.ifSaxModelNew.getMessageString("msg-interface-text-section-messages")
                              };
    lst_InterfaceTextsSection.setListData(sectionList);
    lst_InterfaceTextsSection.addListSelectionListener(
      new javax.swing.event.ListSelectionListener() {
        // The bounds check keeps this listener from failing before createNewIFStructureFromWin has
        // filled the names, while the Vector is still empty. Selecting index 0 of the new
        // subsection list makes the subsection listener load that subsection's items.
        public void valueChanged(ListSelectionEvent e) {
          int whichSectionSelected = lst_InterfaceTextsSection.getSelectedIndex();
          if(whichSectionSelected >= 0 && whichSectionSelected < v_NewAllContainersNames.size()) {
            lst_InterfaceTextsSubsection.setListData((Vector) v_NewAllContainersNames.get(whichSectionSelected));
            lst_InterfaceTextsSubsection.setSelectedIndex(0);
          }
        }
      });
    lbl_InterfaceTextsSubsection.setName("lbl-interface-texts-subsection");
    lbl_InterfaceTextsSubsection.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(), lbl_InterfaceTextsSubsection.getName(), 0, "Subsections of interface file"));
    lst_InterfaceTextsSubsection.setName("lst-interface-texts-subsection");
    lst_InterfaceTextsSubsection.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    lst_InterfaceTextsSubsection.addListSelectionListener(
      new javax.swing.event.ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
          // Events still marked as adjusting are skipped, so items load once, for the final
          // selection.
          if (e.getValueIsAdjusting()) {
            return;
          }
          int whichSectionSelected = lst_InterfaceTextsSection.getSelectedIndex();
          int whichSubsectionSelected = lst_InterfaceTextsSubsection.getSelectedIndex();
          if(whichSectionSelected < 0 || whichSubsectionSelected < 0 || v_NewAllContainers == null) {
            return;
          }
          Vector sectionItemValueHolder;
          // the messages section holds the message keys directly
          if(whichSectionSelected == 4) {
            sectionItemValueHolder = v_NewMessages;
          }
          else {
            // For sections 0 to 3 the entry is a Vector of per-container Vectors. For example,
            // section 1 with subsection 0 gives the names moved into the shared config slot.
            sectionItemValueHolder = (Vector) ((Vector) v_NewAllContainers.get(whichSectionSelected)).get(whichSubsectionSelected);
          }
          // If replacing the data clears the selection, the items listener runs with -1: the
          // previous item's edits are stored and the fields emptied. Selecting index 0 then loads
          // the first item. With an empty Vector there is no index 0, and the selection stays at
          // -1.
          lst_InterfaceTextsItems.setListData(sectionItemValueHolder);
          lst_InterfaceTextsItems.setSelectedIndex(0);
        }
      });
    lbl_InterfaceTextsItems.setName("lbl-interface-texts-items");
    lbl_InterfaceTextsItems.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(), lbl_InterfaceTextsItems.getName(), 0, "Items in subsection"));
    sp_InterfaceTextsItems.setName("sp-interface-texts-items");
    // The item list sits in the scroll pane's viewport, so long name lists scroll.
    sp_InterfaceTextsItems.getViewport().add(lst_InterfaceTextsItems, null);
    lst_InterfaceTextsItems.setName("lst-interface-texts-list");
    lst_InterfaceTextsItems.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    lst_InterfaceTextsItems.addListSelectionListener(
      new javax.swing.event.ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
          if (e.getValueIsAdjusting()){
            return;
          }
          // Edits of the item just left are stored before the new item's texts are shown; focus
          // then moves to a desired field.
          updateInterfaceStructures();
          setFocus();
        }
      });
    lbl_InterfaceTextsInputs.setName("lbl-interface-texts-inputs");
    lbl_InterfaceTextsInputs.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(), lbl_InterfaceTextsInputs.getName(), 0, "Texts for selected item"));
    lbl_InterfaceTextCurrent.setName("lbl-interface-text-current");
    lbl_InterfaceTextCurrent.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(), lbl_InterfaceTextCurrent.getName(), 0, "Current text"));
    tf_InterfaceTextCurrent.setName("tf-interface-text-current"); 
    // Current fields are disabled: they only show the text as it was when the item was loaded.
    tf_InterfaceTextCurrent.setEnabled(false);
    lbl_InterfaceTextDesired.setName("lbl-interface-text-desired");
    lbl_InterfaceTextDesired.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(), lbl_InterfaceTextDesired.getName(), 0, "Desired text"));
    tf_InterfaceTextDesired.setName("tf-interface-text-desired");
    lbl_InterfaceTooltipCurrent.setName("lbl-interface-tooltip-current");
    lbl_InterfaceTooltipCurrent.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(), lbl_InterfaceTooltipCurrent.getName(), 0, "Current tooltip"));
    tf_InterfaceTooltipCurrent.setName("tf-interface-tooltip-current"); 
    tf_InterfaceTooltipCurrent.setEnabled(false);
    lbl_InterfaceTooltipDesired.setName("lbl-interface-tooltip-desired");
    lbl_InterfaceTooltipDesired.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(), lbl_InterfaceTooltipDesired.getName(), 0, "Desired tooltip"));
    tf_InterfaceTooltipDesired.setName("tf-interface-tooltip-desired");
    //
    btn_OpenInterfaceFile.setName("btn-open-interface-file");
    btn_OpenInterfaceFile.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-open"));
    btn_OpenInterfaceFile.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          openInterfaceFile();
        }
    });
    btn_SaveInterfaceFile.setName("btn-save-interface-file");
    btn_SaveInterfaceFile.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-save"));
    btn_SaveInterfaceFile.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          saveInterfaceFile();
        }
    });
    btn_SaveAsInterfaceFile.setName("btn-save-as-interface-file");
    btn_SaveAsInterfaceFile.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-save-as"));
    btn_SaveAsInterfaceFile.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          saveInterfaceFileAs();
        }
    });
    btn_InterfaceCloseWindowTexts.setName("btn-close-interface-window");
    btn_InterfaceCloseWindowTexts.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-close"));
    btn_InterfaceCloseWindowTexts.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          hideInterfaceWindow();
        }
    });
    pnl_InterfaceTextsIO.add(btn_OpenInterfaceFile);
    pnl_InterfaceTextsIO.add(btn_SaveInterfaceFile);
    pnl_InterfaceTextsIO.add(btn_SaveAsInterfaceFile);
    pnl_InterfaceTextsIO.add(btn_InterfaceCloseWindowTexts);
    //
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weightx = 0; //for distributing the extra width of the container
    gbc.weighty = 0; //for distributing the extra height of the container
    gbc.gridheight = 1;
    gbc.gridwidth = 1;
    gbc.gridy = 0; gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.gridheight = 1;
    gbc.gridwidth = 1;
    gbc.insets = new Insets(1,5,1,5); //(int theTop, int theLeft, int theBottom, int theRight)
    pnl_InterfaceTextsControls.add(lbl_InterfaceTextsSection, gbc);
    gbc.gridx++;
    pnl_InterfaceTextsControls.add(lbl_InterfaceTextsSubsection, gbc);
    gbc.gridx++;
    gbc.weightx = 1;
    pnl_InterfaceTextsControls.add(lbl_InterfaceTextsItems, gbc);
    gbc.weightx = 0;
    gbc.gridy++;
    gbc.gridx = 0;
    pnl_InterfaceTextsControls.add(lst_InterfaceTextsSection, gbc);
    gbc.gridx++;
    pnl_InterfaceTextsControls.add(lst_InterfaceTextsSubsection, gbc);
    gbc.gridx++;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.fill = GridBagConstraints.BOTH;
    pnl_InterfaceTextsControls.add(sp_InterfaceTextsItems, gbc);
    //--------------
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.gridy++;
    gbc.gridx = 0;
    gbc.weightx = 1;
    gbc.gridwidth = 3;
    pnl_InterfaceTextsControls.add(lbl_InterfaceTextsInputs, gbc);
    gbc.gridy++;
    gbc.weightx = 0;
    gbc.gridwidth = 1;
    pnl_InterfaceTextsControls.add(lbl_InterfaceTextCurrent, gbc);
    gbc.gridx++;
    gbc.weightx = 1;
    gbc.gridwidth = 2;
    pnl_InterfaceTextsControls.add(tf_InterfaceTextCurrent, gbc);
    gbc.gridy++;
    gbc.gridx = 0;
    gbc.gridwidth = 1;
    gbc.weightx = 0;
    pnl_InterfaceTextsControls.add(lbl_InterfaceTextDesired, gbc);
    gbc.gridx++;
    gbc.weightx = 1;
    gbc.gridwidth = 2;
    pnl_InterfaceTextsControls.add(tf_InterfaceTextDesired, gbc);
    gbc.gridy++;
    gbc.gridx = 0;
    gbc.gridwidth = 3;
    pnl_InterfaceTextsControls.add(Box.createVerticalStrut(2), gbc);
    gbc.gridwidth = 1;
    gbc.gridy++;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.gridwidth = 1;
    pnl_InterfaceTextsControls.add(lbl_InterfaceTooltipCurrent, gbc);
    gbc.gridx++;
    gbc.weightx = 1;
    gbc.gridwidth = 2;
    pnl_InterfaceTextsControls.add(tf_InterfaceTooltipCurrent, gbc);
    gbc.gridy++;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.gridwidth = 1;
    pnl_InterfaceTextsControls.add(lbl_InterfaceTooltipDesired, gbc);
    gbc.gridx++;
    gbc.weightx = 1;
    gbc.gridwidth = 2;
    pnl_InterfaceTextsControls.add(tf_InterfaceTooltipDesired, gbc);
    gbc.weightx = 0;
    gbc.gridy++;
    gbc.gridx = 0;
    gbc.gridwidth = 3;
    pnl_InterfaceTextsControls.add(v_spacer, gbc);
    //--------------
    pnl_InterfaceTextsTab.add(pnl_InterfaceTextsControls, BorderLayout.CENTER);
    pnl_InterfaceTextsTab.add(pnl_InterfaceTextsIO, BorderLayout.SOUTH);
  }

  /**
   * Stores the edited texts of the previously selected item and shows the texts of the
   * item now selected in lst_InterfaceTextsItems.
   * */
  void updateInterfaceStructures() {
    // Section and subsection pick the name Vector and the container; the item index picks the name
    // within that Vector.
    int whichSectionSelected = lst_InterfaceTextsSection.getSelectedIndex();
    int whichSubsectionSelected = lst_InterfaceTextsSubsection.getSelectedIndex();
    int whichItemSelected = lst_InterfaceTextsItems.getSelectedIndex();
    HP6Intl temp_hp6Intl = null;
    String str_SubsectionSelectedName = (String) lst_InterfaceTextsSubsection.getSelectedValue();
    // keep the edits made for the previous item
    if(int_PreviousSection == 4) {
      // For messages the previous item name is the message key, so the desired text replaces the
      // stored message. The tooltip fields are hidden for messages and ignored.
      if_JxxUI.ifSaxModelNew.ht_InfcMessages.put(str_PreviousItemName, tf_InterfaceTextDesired.getText());
    }
    else if(hp6Intl_PreviousComponent instanceof HP6Intl) {
      if(hp6Intl_PreviousComponent.hasValue()) {
        hp6Intl_PreviousComponent.setHP6Value(tf_InterfaceTextDesired.getText());
      }
      if(hp6Intl_PreviousComponent.hasToolTip()) {
        hp6Intl_PreviousComponent.setHP6ToolTip(tf_InterfaceTooltipDesired.getText());
      }
    }
    // -1 means the items list has no selection, for example when it is empty or being refilled.
    // The fields are hidden and emptied, and no item is previous any more, so the emptied fields
    // are not stored over it.
    if(whichItemSelected == -1) {
      int_PreviousSection = -1;
      hp6Intl_PreviousComponent = null;
      lbl_InterfaceTextCurrent.setVisible(false);
      lbl_InterfaceTextDesired.setVisible(false);
      tf_InterfaceTextCurrent.setVisible(false);
      tf_InterfaceTextDesired.setVisible(false);
      tf_InterfaceTextCurrent.setText("");
      tf_InterfaceTextDesired.setText("");
      lbl_InterfaceTooltipCurrent.setVisible(false);
      lbl_InterfaceTooltipDesired.setVisible(false);
      tf_InterfaceTooltipCurrent.setVisible(false);
      tf_InterfaceTooltipDesired.setVisible(false);
      tf_InterfaceTooltipCurrent.setText("");
      tf_InterfaceTooltipDesired.setText("");
      return;
    }
    // Exercise and misc names are looked up only in the selected subsection's container, the one
    // whose walk produced them.
    if(whichSectionSelected == 0) {
      Vector v_TempComponents = (Vector) v_NewWindowsExercise.get(whichSubsectionSelected);
      if(v_TempComponents.size() > 0) {
        temp_hp6Intl = (HP6Intl) getComponentFromName(conA_ComponentContainersExercise[whichSubsectionSelected],
                                                      (String) v_TempComponents.get(whichItemSelected));
      }
    }
    else if(whichSectionSelected == 1) {
      Vector v_TempComponents = (Vector) v_NewWindowsConfig.get(whichSubsectionSelected);
      if(v_TempComponents.size() > 0) {
        // Names in the shared slot 0 are never found in its childless container. The Box.Filler
        // returned then fails the cast to HP6Intl, and the catch searches the other config
        // windows.
        try {
          temp_hp6Intl = (HP6Intl) getComponentFromName(conA_ComponentContainersConfig[whichSubsectionSelected],
                                                        (String) v_TempComponents.get(whichItemSelected));
        }
        catch(Exception e) {
          // shared config items may belong to another config window
          // the first window holding it, the one getXmlToWrite reads
          for(int j=0; j<conA_ComponentContainersConfig.length; j++) {
            // j skips the slot already tried. For subsection 0 the search starts at slot 1, the
            // quiz config window, and the first slot whose lookup casts without error ends the
            // loop.
            if(j != whichSubsectionSelected) {
              try {
                temp_hp6Intl = (HP6Intl) getComponentFromName(conA_ComponentContainersConfig[j],
                                                              (String) v_TempComponents.get(whichItemSelected));
                break;
              }
              catch(Exception e2) {
              }
            }
          }
        }
      }
    }
    else if(whichSectionSelected == 2) {
      Vector v_TempComponents = (Vector) v_NewWindowsMisc.get(whichSubsectionSelected);
      if(v_TempComponents.size() > 0) {
        temp_hp6Intl = (HP6Intl) getComponentFromName(conA_ComponentContainersMisc[whichSubsectionSelected],
                                                      (String) v_TempComponents.get(whichItemSelected));
      }
    }
    else if(whichSectionSelected == 3) {
      // Slot 0 holds the shared bar's own items plus names moved there from other bars. A moved
      // name missing from slot 0's bar fails the cast, and the catch tries the other bars in slot
      // order.
      Vector v_TempComponents = (Vector) v_NewAllMenus.get(whichSubsectionSelected);
      if(v_TempComponents.size() > 0) {
        try {
          temp_hp6Intl = (HP6Intl) getMenuItemFromName(conA_MenuContainers[whichSubsectionSelected],
                                                       (String) v_TempComponents.get(whichItemSelected));
        }
        catch(Exception e) {
          // shared menu items may belong to another menu bar
          // the first menu bar holding it, the one getXmlToWrite reads
          for(int j=0; j<conA_MenuContainers.length; j++) {
            if(j != whichSubsectionSelected) {
              try {
                temp_hp6Intl = (HP6Intl) getMenuItemFromName(conA_MenuContainers[j],
                                                             (String) v_TempComponents.get(whichItemSelected));
                break;
              }
              catch(Exception e2) {
              }
            }
          }
        }
      }
    }
    // Messages have no component: only the text pair is shown, both fields filled with the stored
    // message. Clearing hp6Intl_PreviousComponent keeps a later call from writing these fields
    // into a component.
    if(whichSectionSelected == 4) {
      hp6Intl_PreviousComponent = null;
      lst_InterfaceTextsItems.setVisible(true);
      lbl_InterfaceTextCurrent.setVisible(true);
      lbl_InterfaceTextDesired.setVisible(true);
      tf_InterfaceTextCurrent.setVisible(true);
      tf_InterfaceTextDesired.setVisible(true);
      lbl_InterfaceTooltipCurrent.setVisible(false);
      lbl_InterfaceTooltipDesired.setVisible(false);
      tf_InterfaceTooltipCurrent.setVisible(false);
      tf_InterfaceTooltipDesired.setVisible(false);
      tf_InterfaceTextCurrent.setText((String) if_JxxUI.ifSaxModelNew.ht_InfcMessages.get((String) v_NewMessages.get(whichItemSelected)));
      tf_InterfaceTextDesired.setText((String) if_JxxUI.ifSaxModelNew.ht_InfcMessages.get((String) v_NewMessages.get(whichItemSelected)));
    }
    else {
      // Reached when no component was found for the name. The fields are hidden, and the method
      // returns before the previous-item state is updated.
      if(temp_hp6Intl == null) {
        lst_InterfaceTextsItems.setVisible(false);
        lbl_InterfaceTextCurrent.setVisible(false);
        lbl_InterfaceTextDesired.setVisible(false);
        tf_InterfaceTextCurrent.setVisible(false);
        tf_InterfaceTextDesired.setVisible(false);
        lbl_InterfaceTooltipCurrent.setVisible(false);
        lbl_InterfaceTooltipDesired.setVisible(false);
        tf_InterfaceTooltipCurrent.setVisible(false);
        tf_InterfaceTooltipDesired.setVisible(false);
        return;
      }
      lst_InterfaceTextsItems.setVisible(true);
      // The selected value is null when the list has no selection, and then nothing is loaded.
      str_Temp = (String) lst_InterfaceTextsItems.getSelectedValue();
      if(str_Temp instanceof String) {
        // Each field pair is shown only if the component has that kind of text. Current and
        // desired start equal, so an item left untouched is stored back with its own text.
        lbl_InterfaceTextCurrent.setVisible(temp_hp6Intl.hasValue());
        lbl_InterfaceTextDesired.setVisible(temp_hp6Intl.hasValue());
        tf_InterfaceTextCurrent.setVisible(temp_hp6Intl.hasValue());
        tf_InterfaceTextDesired.setVisible(temp_hp6Intl.hasValue());
        if(temp_hp6Intl.hasValue()) {
          tf_InterfaceTextCurrent.setText(temp_hp6Intl.getHP6Value());
          tf_InterfaceTextDesired.setText(temp_hp6Intl.getHP6Value());
        }
        else {
          tf_InterfaceTextCurrent.setText("");
          tf_InterfaceTextDesired.setText("");
        }
        lbl_InterfaceTooltipCurrent.setVisible(temp_hp6Intl.hasToolTip());
        lbl_InterfaceTooltipDesired.setVisible(temp_hp6Intl.hasToolTip());
        tf_InterfaceTooltipCurrent.setVisible(temp_hp6Intl.hasToolTip());
        tf_InterfaceTooltipDesired.setVisible(temp_hp6Intl.hasToolTip());
        if(temp_hp6Intl.hasToolTip()) {
          tf_InterfaceTooltipCurrent.setText(temp_hp6Intl.getHP6ToolTip());
          tf_InterfaceTooltipDesired.setText(temp_hp6Intl.getHP6ToolTip());
        }
        else {
          tf_InterfaceTooltipCurrent.setText("");
          tf_InterfaceTooltipDesired.setText("");
        }
        hp6Intl_PreviousComponent = temp_hp6Intl;
      }
    }
    // Recorded last so the next call knows whether the desired fields belong to a message or a
    // component. For messages the selected value is the message key.
    int_PreviousSection = whichSectionSelected;
    str_PreviousItemName = (String) lst_InterfaceTextsItems.getSelectedValue();
  }

  /**
   * Puts the caret in the first desired field that is visible and enabled, text before tooltip.
   * When neither qualifies, focus stays where it was.
   */
  void setFocus() {
    if(tf_InterfaceTextDesired.isVisible() && tf_InterfaceTextDesired.isEnabled()) {
      tf_InterfaceTextDesired.grabFocus();
    }
    else if(tf_InterfaceTooltipDesired.isVisible() && tf_InterfaceTooltipDesired.isEnabled()) {
      tf_InterfaceTooltipDesired.grabFocus();
    }
  }

  /**
   * Reads a chosen interface file and copies its texts and tooltips onto the menu items and
   * window components listed on the texts tab, and its messages into the messages edited there,
   * so that a later Save writes the file back with the edits.
   * */
  void openInterfaceFile() {
    if(getInterfaceFileToEdit()) {
      // The chosen file is parsed into a separate model. The current text is passed as the last
      // argument of each lookup as the fallback for entries the file lacks.
      HotPotIfSaxModelNew ifModelFromFile = new HotPotIfSaxModelNew(file_InterfaceForEditing);
      // Menu items are walked per bar from a fresh name list rather than from v_NewAllMenus. Every
      // item found in each bar is updated, including names moved to the shared list. Keys are the
      // bar's name and the item's name, with index 0 for the text and 1 for the tooltip.
      for(int i=0; i<conA_MenuContainers.length; i++) {
        Vector v_ItemNames = getMenuItemsForThisContainer(conA_MenuContainers[i], new Vector());
        for(int j=0; j<v_ItemNames.size(); j++) {
          String str_ItemName = (String) v_ItemNames.get(j);
          JMenuItem mnit_Temp = (JMenuItem) getMenuItemFromName(conA_MenuContainers[i], str_ItemName);
          mnit_Temp.setText(ifModelFromFile.getMenuString(conA_MenuContainers[i].getName(), str_ItemName, 0, mnit_Temp.getText()));
          mnit_Temp.setToolTipText(ifModelFromFile.getMenuString(conA_MenuContainers[i].getName(), str_ItemName, 1, mnit_Temp.getToolTipText()));
        }
      }
      // The window groups use their name Vectors; copyComponentTexts falls back to other slots for
      // names not found in their own.
      copyComponentTexts(ifModelFromFile, conA_ComponentContainersExercise, v_NewWindowsExercise);
      copyComponentTexts(ifModelFromFile, conA_ComponentContainersConfig, v_NewWindowsConfig);
      copyComponentTexts(ifModelFromFile, conA_ComponentContainersMisc, v_NewWindowsMisc);
      // putAll overwrites messages whose keys are in the file and keeps those it lacks.
      if_JxxUI.ifSaxModelNew.ht_InfcMessages.putAll(ifModelFromFile.ht_InfcMessages);
      // the fields show the texts from before, which must not be stored over the ones read
      int_PreviousSection = -1;
      hp6Intl_PreviousComponent = null;
      // Clearing first makes selecting index 0 a change even when section 0 was already selected.
      // The section listener then fires and the lists reload with the new texts.
      lst_InterfaceTextsSection.clearSelection();
      lst_InterfaceTextsSection.setSelectedIndex(0);
    }
  }

  /**
   * Copies value and tooltip from the parsed file onto the named components, where
   * v_NamesPerContainer holds one name Vector per container slot. The file is read under container
   * i's name, so names in the shared config slot are read under wd-config-shared. The component
   * itself may sit in another window.
   */
  void copyComponentTexts(HotPotIfSaxModelNew ifModelFromFile, Container[] conA_Containers, Vector v_NamesPerContainer) {
    for(int i=0; i<conA_Containers.length; i++) {
      Vector v_Names = (Vector) v_NamesPerContainer.get(i);
      for(int j=0; j<v_Names.size(); j++) {
        Component com_Found = getComponentFromName(conA_Containers[i], (String) v_Names.get(j));
        // a name shared by several config windows is found in any of them
        for(int k=0; !(com_Found instanceof HP6Intl) && k<conA_Containers.length; k++) {
          com_Found = getComponentFromName(conA_Containers[k], (String) v_Names.get(j));
        }
        // A name found in no container is skipped.
        if(com_Found instanceof HP6Intl) {
          HP6Intl hp6Intl_Found = (HP6Intl) com_Found;
          if(hp6Intl_Found.hasValue()) {
            hp6Intl_Found.setHP6Value(ifModelFromFile.getComponentString(conA_Containers[i].getName(), com_Found.getName(), 0, hp6Intl_Found.getHP6Value()));
          }
          if(hp6Intl_Found.hasToolTip()) {
            hp6Intl_Found.setHP6ToolTip(ifModelFromFile.getComponentString(conA_Containers[i].getName(), com_Found.getName(), 1, hp6Intl_Found.getHP6ToolTip()));
          }
        }
      }
    }
  }
    
  /**
   * Shows an open dialog filtered to xml files. On approval it records the file in
   * file_InterfaceForEditing and returns true; on cancel it leaves the field unchanged and returns
   * false.
   */
  boolean getInterfaceFileToEdit() {
    JFileChooser temp_FileChooser = getInterfaceFileChooserWithPath();
    HBSFileFilter temp_FileFilter = new HBSFileFilter("xml");
    temp_FileChooser.setFileFilter(temp_FileFilter);
    temp_FileChooser.setDialogTitle(dlgOwner.ifSaxModelNew.getMessageString("msg-open"));
    int returnVal = temp_FileChooser.showOpenDialog(this);
    if(returnVal == JFileChooser.APPROVE_OPTION) {
      file_InterfaceForEditing = new File(temp_FileChooser.getSelectedFile().getPath());
      return(true);
    }
    else {
      return(false);
    }
  }
    
  /**
   * The target is the file last opened or chosen through Save As; with none yet, Save asks for
   * one as Save As does.
   */
  void saveInterfaceFile() {
    if(file_InterfaceForEditing == null) {
      saveInterfaceFileAs();
      return;
    }
    // store the edits made for the item still selected
    updateInterfaceStructures();
    // The whole file is rebuilt by getXmlToWrite from the components and the message table, then
    // written through the owner's interface model.
    dlgOwner.ifSaxModelNew.writeStringToFile(getXmlToWrite(), file_InterfaceForEditing);
  }
  
  void saveInterfaceFileAs() {
    boolean b_temp = false;
    b_temp = getInterfaceToSave();
    // A true result has just set file_InterfaceForEditing, so saveInterfaceFile writes at once
    // instead of asking again.
    if(b_temp) {
      saveInterfaceFile();
    }
  }
  
  /**
   * Asks for a target file and returns true only after setting file_InterfaceForEditing to it.
   */
  boolean getInterfaceToSave() {
    boolean boolOut = false;
    JFileChooser temp_FileChooser = getInterfaceFileChooserWithPath();
    HBSFileFilter temp_FileFilter = new HBSFileFilter("xml");
    temp_FileChooser.setFileFilter(temp_FileFilter);
    temp_FileChooser.setDialogTitle(
      dlgOwner.ifSaxModelNew.getMessageString("msg-save") +
      ' '
      );
    int returnVal = temp_FileChooser.showSaveDialog(this);
    if(returnVal == JFileChooser.APPROVE_OPTION) {
      String str_FileNameToSave = temp_FileChooser.getSelectedFile().getPath();
      String str_FileNameOnly = temp_FileChooser.getSelectedFile().getName();
      // The test is case-sensitive, so "labels" becomes "labels.xml" and "labels.XML" becomes
      // "labels.XML.xml".
      if( !(str_FileNameToSave.endsWith(".xml")) ) {
        str_FileNameToSave += ".xml";
      }
      // OK_OPTION and YES_OPTION are both 0 in JOptionPane, so a name without spaces passes the
      // check below. A name with a space passes only if the user answers Yes.
      int statusOverwriteExisting = JOptionPane.OK_OPTION;
      Character charA = new Character(str_FileNameToSave.charAt(0));
      // The space test looks at the chosen name itself, before .xml is appended.
      if (str_FileNameOnly.indexOf(" ") >-1) {
        statusOverwriteExisting = JOptionPane.showConfirmDialog(this,
          dlgOwner.ifSaxModelNew.getMessageString("msg-file-name-has-space-char"),
          "", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        }
      if(statusOverwriteExisting == JOptionPane.YES_OPTION) {
        File f_FileToSave = new File(str_FileNameToSave);
        // An existing file becomes the target only on Yes. No or Cancel keep the previous target,
        // and false is returned.
        if(f_FileToSave.exists()) { 
          StringBuffer sb = new StringBuffer();
          sb.append(dlgOwner.ifSaxModelNew.getMessageString("msg-file-already-exists")+dlgOwner.ifSaxModelNew.crlf);
          sb.append("'" + f_FileToSave.getName() + "'" +dlgOwner.ifSaxModelNew.crlf);
          sb.append(
            dlgOwner.ifSaxModelNew.getMessageString("msg-confirm-overwrite")
            );
          statusOverwriteExisting = JOptionPane.showConfirmDialog(this, sb.toString(),
          "", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
          if(statusOverwriteExisting == JOptionPane.YES_OPTION) {
            boolOut = true;
            file_InterfaceForEditing = f_FileToSave;
          }
        }
        else {
          boolOut = true;
          file_InterfaceForEditing =  f_FileToSave;
        }
      }
    }
    return(boolOut);
  }
  
  /**
   * Starts the chooser at the file being edited, preselected, when that file still exists;
   * JFileChooser uses the parent folder when given a file. Otherwise it starts at the default
   * interface folder.
   */
  JFileChooser getInterfaceFileChooserWithPath() {
	  boolean b_interfaceFileGood = true;
	  if (file_InterfaceForEditing == null) {
	    b_interfaceFileGood = false; 
	  }
	  else {
	    b_interfaceFileGood = file_InterfaceForEditing.exists();
	  }
    JFileChooser temp_FileChooser;
		if (b_interfaceFileGood) {
			temp_FileChooser = new JFileChooser(file_InterfaceForEditing);
			temp_FileChooser.setSelectedFile(file_InterfaceForEditing);
		}
		else {
			temp_FileChooser = new JFileChooser(dlgOwner.prefsSaxModel.interfaceFolderDefault);
		}
		return temp_FileChooser;
  }
  
  /**
   * Builds the interface file as text. An ISO-8859-1 declaration is followed by
   * hotpot-interface-file, then java, then version, windows, menus and messages. Elements are
   * named after containers, components, menu items and message keys, values pass through
   * makeXmlSafe, and each level is indented two spaces.
   */
  String getXmlToWrite() {
    StringBuffer sb_Out = new StringBuffer();
    String crlf = System.getProperty("line.separator");
    sb_Out.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + crlf);
    sb_Out.append("<hotpot-interface-file>" + crlf);
    sb_Out.append(indent(1) + "<java>" + crlf);
    sb_Out.append(indent(2) + "<version>6</version>" + crlf);
    // blocks:windows
    sb_Out.append(indent(2) + "<windows>" + crlf);
    // Exercise panels. A name whose lookup returns the Box.Filler fails the cast inside the try
    // and is skipped. A value is written only if the component has one and it is non-null, and the
    // tooltip likewise; a button with text but no tooltip gives a single value element.
    for(int i=0; i<v_NewWindowsExercise.size(); i++) {
      v_Temp = (Vector) v_NewWindowsExercise.get(i);
      sb_Out.append(indent(3) + "<" + conA_ComponentContainersExercise[i].getName() + ">" + crlf);
      for(int j=0; j<v_Temp.size(); j++) {
        com_Temp = getComponentFromName(
                  conA_ComponentContainersExercise[i],
                  (String) v_Temp.get(j)
                  );
        try {
          hp6Intl_Temp = (HP6Intl) com_Temp;
          str_TempName = com_Temp.getName();
          if (str_TempName instanceof String) {
             str_TempValue = dlgOwner.configSaxModel.makeXmlSafe(hp6Intl_Temp.getHP6Value());
             str_TempToolTip = dlgOwner.configSaxModel.makeXmlSafe(hp6Intl_Temp.getHP6ToolTip());
             // An element is opened only when at least one of the two strings is non-null.
             if ( (str_TempValue instanceof String) || (str_TempToolTip instanceof String) ) {
      sb_Out.append(indent(4) + "<" + str_TempName + ">" + crlf);
      if(hp6Intl_Temp.hasValue() && str_TempValue instanceof String) {
        sb_Out.append(indent(5) + "<value>" + str_TempValue + "</value>" + crlf);
      }
      if(hp6Intl_Temp.hasToolTip() && str_TempToolTip instanceof String) {
        sb_Out.append(indent(5) + "<tooltip>" + str_TempToolTip + "</tooltip>" + crlf);
      }
      sb_Out.append(indent(4) + "</" + str_TempName + ">" + crlf);
            }
          }
        }
        catch (Exception e) {
        }
      }
      sb_Out.append(indent(3) + "</" + conA_ComponentContainersExercise[i].getName() + ">" + crlf);
    }
    // Config windows. A miss in slot i, which always happens for the shared slot 0, is retried
    // over all slots from 0. The first window holding the name supplies the texts, as on the texts
    // tab. Here value and tooltip are written whenever non-null, regardless of hasValue or
    // hasToolTip.
    for(int i=0; i<v_NewWindowsConfig.size(); i++) {
      v_Temp = (Vector) v_NewWindowsConfig.get(i);
      sb_Out.append(indent(3) + "<" + conA_ComponentContainersConfig[i].getName() + ">" + crlf);
      for(int j=0; j<v_Temp.size(); j++) {
        com_Temp = getComponentFromName(
                  conA_ComponentContainersConfig[i],
                  (String) v_Temp.get(j)
                  );
        if (!(com_Temp instanceof HP6Intl)) {
          for(int k=0; k<conA_ComponentContainersConfig.length; k++) {
            com_Temp = getComponentFromName(
                  conA_ComponentContainersConfig[k],
                  (String) v_Temp.get(j)
                  );
            if (com_Temp instanceof HP6Intl) {
                  break;
            }
          }
        }
        try {
          hp6Intl_Temp = (HP6Intl) com_Temp;
          str_TempName = com_Temp.getName();
          if (str_TempName instanceof String) {
             str_TempValue = dlgOwner.configSaxModel.makeXmlSafe(hp6Intl_Temp.getHP6Value());
             str_TempToolTip = dlgOwner.configSaxModel.makeXmlSafe(hp6Intl_Temp.getHP6ToolTip());
             if ( (str_TempValue instanceof String) || (str_TempToolTip instanceof String) ) {
      sb_Out.append(indent(4) + "<" + str_TempName + ">" + crlf);
      if(str_TempValue instanceof String) {
        sb_Out.append(indent(5) + "<value>" + str_TempValue + "</value>" + crlf);
      }
      if(str_TempToolTip instanceof String) {
        sb_Out.append(indent(5) + "<tooltip>" + str_TempToolTip + "</tooltip>" + crlf);
      }
      sb_Out.append(indent(4) + "</" + str_TempName + ">" + crlf);
            }
          }
        }
        catch (Exception e) {
        }
      }
      sb_Out.append(indent(3) + "</" + conA_ComponentContainersConfig[i].getName() + ">" + crlf);
    }
    // Misc windows first write their own title under the window name plus -title, the key
    // ChangeInterfaceUIInit reads its title from. A window that is not an HP6Intl fails the cast
    // and gets no title element.
    for(int i=0; i<v_NewWindowsMisc.size(); i++) {
      v_Temp = (Vector) v_NewWindowsMisc.get(i);
      sb_Out.append(indent(3) + "<" + conA_ComponentContainersMisc[i].getName() + ">" + crlf);
      try {
        str_TempName = conA_ComponentContainersMisc[i].getName();
        hp6Intl_Temp = (HP6Intl) conA_ComponentContainersMisc[i];
        if (!(str_TempName instanceof String)) {
          sb_Out.append("NO NAME");
        }
        else {
          str_TempValue = dlgOwner.configSaxModel.makeXmlSafe(hp6Intl_Temp.getHP6Value());
          if (str_TempValue instanceof String) {
            sb_Out.append(indent(4) + "<" + str_TempName + "-title" + ">" + crlf);
            sb_Out.append(indent(5) + "<value>" + str_TempValue + "</value>" + crlf);
            sb_Out.append(indent(4) + "</" + str_TempName + "-title" + ">" + crlf);
          }
        }
      }
      catch(Exception e1) {
        // containers that are not HP6Intl have no title entry
      }
      // Misc components are written as config ones are, but are looked up only in their own
      // window.
      for(int j=0; j<v_Temp.size(); j++) {
        com_Temp = getComponentFromName(
                  conA_ComponentContainersMisc[i],
                  (String) v_Temp.get(j)
                  );
        try {
          hp6Intl_Temp = (HP6Intl) com_Temp;
          str_TempName = com_Temp.getName();
          if (str_TempName instanceof String) {
            str_TempValue = dlgOwner.configSaxModel.makeXmlSafe(hp6Intl_Temp.getHP6Value());
            str_TempToolTip = dlgOwner.configSaxModel.makeXmlSafe(hp6Intl_Temp.getHP6ToolTip());
            if ( (str_TempValue instanceof String) || (str_TempToolTip instanceof String) ) {
              sb_Out.append(indent(4) + "<" + str_TempName + ">" + crlf);
              if(str_TempValue instanceof String) {
                sb_Out.append(indent(5) + "<value>" + str_TempValue + "</value>" + crlf);
              }
              if(str_TempToolTip instanceof String) {
                sb_Out.append(indent(5) + "<tooltip>" + str_TempToolTip + "</tooltip>" + crlf);
              }
              sb_Out.append(indent(4) + "</" + str_TempName + ">" + crlf);
            }
          }
        }
        catch (Exception e) {
        }
      }
      sb_Out.append(indent(3) + "</" + conA_ComponentContainersMisc[i].getName() + ">" + crlf);
    }
    sb_Out.append(indent(2) + "</windows>" + crlf);
    //    
    // blocks:menus
    sb_Out.append(indent(2) + "<menus>" + crlf);
    // Each item is looked up in its own bar and, on a miss, in every bar from slot 0. Its element
    // is named after the list entry, and both value and tooltip elements are written for every
    // item found.
    for(int i=0; i<v_NewAllMenus.size(); i++) {
      v_Temp = (Vector) v_NewAllMenus.get(i);
			sb_Out.append(indent(3) + "<" + conA_MenuContainers[i].getName() + ">" + crlf);
      for(int j=0; j<v_Temp.size(); j++) {
        com_Temp = getMenuItemFromName(
                  conA_MenuContainers[i],
                  (String) v_Temp.get(j)
                  );
        if(!(com_Temp instanceof JMenuItem)) {
          for(int k=0; k<conA_MenuContainers.length; k++) {
            com_Temp = getMenuItemFromName(
                  conA_MenuContainers[k],
                  (String) v_Temp.get(j)
                  );
            if (com_Temp instanceof JMenuItem) {
              break;
            }
          }
        }
        if (com_Temp instanceof JMenuItem) {
          str_TempValue = dlgOwner.configSaxModel.makeXmlSafe(((JMenuItem) com_Temp).getText());
          str_TempToolTip = dlgOwner.configSaxModel.makeXmlSafe(((JMenuItem) com_Temp).getToolTipText());
          sb_Out.append(indent(4) + "<" + (String) v_Temp.get(j) + ">" + crlf);
          sb_Out.append(indent(5) + "<value>");
          sb_Out.append(str_TempValue);
          sb_Out.append("</value>" + crlf);
          sb_Out.append(indent(5) + "<tooltip>");
          sb_Out.append(str_TempToolTip);
          sb_Out.append("</tooltip>" + crlf);
          sb_Out.append(indent(4) + "</" + (String) v_Temp.get(j) + ">" + crlf);
        }
      }
			sb_Out.append(indent(3) + "</" + conA_MenuContainers[i].getName() + ">" + crlf);
    }
    sb_Out.append(indent(2) + "</menus>" + crlf);
    // 
    // blocks:messages
    sb_Out.append(indent(2) + "<messages>" + crlf);
    // Messages are written in the Hashtable's enumeration order, which is unspecified and need not
    // match the sorted list on the texts tab.
    Enumeration e = if_JxxUI.ifSaxModelNew.ht_InfcMessages.keys();
    while(e.hasMoreElements()) {
      String str_MessageKey = (String) e.nextElement();
      String str_MessageValue = dlgOwner.configSaxModel.makeXmlSafe(
        (String) if_JxxUI.ifSaxModelNew.ht_InfcMessages.get(str_MessageKey)
        );
      sb_Out.append(indent(3) + "<" + str_MessageKey + ">" + crlf);
      sb_Out.append(indent(4) + "<value>" + str_MessageValue + "</value>" + crlf);
      sb_Out.append(indent(3) + "</" + str_MessageKey + ">" + crlf);
    }
    sb_Out.append(indent(2) + "</messages>" + crlf);
    sb_Out.append(indent(1) + "</java>" + crlf);
    sb_Out.append("</hotpot-interface-file>" + crlf);
    return sb_Out.toString();
  }
  
  /**
   * Returns two spaces per level, so indent(3) gives six spaces; zero or a negative level gives an
   * empty string.
   */
  String indent(int indentLevel) {
    StringBuffer sb_Out = new StringBuffer();
    for(int i=0; i<indentLevel; i++) {
      sb_Out.append("  ");
    }
    return sb_Out.toString();
  }
	
  /**
   * Tells the two font buttons apart by component name and opens a font chooser given the matching
   * preference keys. Once setVisible returns, a picked font is recorded and shown as name and
   * size, for example "Serif  14". It reaches the preferences only through Apply.
   */
  void updateFontNameInField(Object sourceBtn) {
    Component tBtn = (Component) sourceBtn;
    if(tBtn.getName().equals("btn-interface-font")) {
      fc_FontChooser = new HbsFontChooser(
        dlgOwner,
        "interface-font-face",
        "interface-font-size"
        );
      fc_FontChooser.setVisible(true);
      if (fc_FontChooser.resultName == null) { // no user-input from the font chooser
        return;
      }
      newInterfaceFont = fc_FontChooser.resultFont;
      tf_InterfaceFontDesired.setText(newInterfaceFont.getName() + "  " + newInterfaceFont.getSize());
    }
    else if(tBtn.getName().equals("btn-input-font")) {
      fc_FontChooser = new HbsFontChooser(
        dlgOwner,
        "input-font-face",
        "input-font-size"
        );
      fc_FontChooser.setVisible(true);
      if (fc_FontChooser.resultName == null) { //no change
        return;
      }
      newInputFont = fc_FontChooser.resultFont;
      tf_InputFontDesired.setText(newInputFont.getName() + "  " + newInputFont.getSize());
    }
  }

  /**
   * Stores the desired paths in the preferences of every potato, "" meaning the default, as
   * ChoosePathsUI.applyPaths does; the open window takes them at once, and the current fields
   * show them when the preferences file is written.
   */
  void applyPaths() {
    // The same bracketed text the use-default buttons put into the desired fields.
    String str_DefaultText = "[" + dlgOwner.ifSaxModelNew.getMessageString("msg-default-folder") + "]";
    String[] strA_Keys = { "source-folder", "config-file", "interface-file" };
    HP6TextField[] tfA_Desired = { tf_PathsSourceFolderDesired, tf_PathsConfigFileDesired, tf_PathsInterfaceFileDesired };
    File[] fA_Defaults = { dlgOwner.prefsSaxModel.sourceFolderDefault, dlgOwner.prefsSaxModel.configFileDefault, dlgOwner.prefsSaxModel.interfaceFileDefault };
    String[] strA_PotXmlTags = { "jcloze", "jcross", "jmatch", "jmix", "jquiz" };
    // Index i pairs key, desired field and default file. A desired source folder showing the
    // bracketed default, or exactly the default folder's path, is stored as "" for the default.
    // Any other text is stored as given.
    for(int i=0; i<strA_Keys.length; i++) {
      str_Temp = tfA_Desired[i].getText();
      if(str_Temp.equals(str_DefaultText) || str_Temp.equals(fA_Defaults[i].getPath())) {
        str_Temp = "";
      }
      // The value is written under each of the five exercise tags, jcloze to jquiz, so all
      // exercise types share the same paths.
      for(int j=0; j<strA_PotXmlTags.length; j++) {
        dlgOwner.prefsSaxModel.putPrefsSaxValue(strA_PotXmlTags[j], strA_Keys[i], str_Temp);
      }
    }
    // The reload comes before the write, so it does not depend on whether writeMeToFile succeeds.
    // Only the current fields wait for a successful write.
    dlgOwner.prefsSaxModel.fromPrefFileToPaths();
    if(dlgOwner.prefsSaxModel.writeMeToFile()) {
      tf_PathsSourceFolderCurrent.setText(tf_PathsSourceFolderDesired.getText());
      tf_PathsConfigFileCurrent.setText(tf_PathsConfigFileDesired.getText());
      tf_PathsInterfaceFileCurrent.setText(tf_PathsInterfaceFileDesired.getText());
    }
  }

  /**
   * Opens the chooser matching the clicked button, found by component name. The source folder
   * chooser shows directories only and starts at the current folder; the config chooser filters
   * cfg and the interface chooser xml. On approval the path goes into the desired field; cancel
   * leaves it unchanged, and nothing is stored until applyPaths.
   */
  void updatePathNameInField(Object sourceBtn) {
    Component tBtn = (Component) sourceBtn;
    if(tBtn.getName().equals("btn-paths-source-folder")) {
			JFileChooser tempFileChooser = new JFileChooser(dlgOwner.prefsSaxModel.sourceFolder);
      tempFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			if (tempFileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
				String str_FileName = tempFileChooser.getSelectedFile().getPath();
				tf_PathsSourceFolderDesired.setText(str_FileName);
			}
    }
    else if(tBtn.getName().equals("btn-paths-config-file")) {
			JFileChooser tempFileChooser = new JFileChooser(dlgOwner.prefsSaxModel.configFile);
			HBSFileFilter configFileFilter = new HBSFileFilter("cfg");
			tempFileChooser.setFileFilter(configFileFilter);
			if (tempFileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
        tf_PathsConfigFileDesired.setText(tempFileChooser.getSelectedFile().getPath());
			}
		}
    else if(tBtn.getName().equals("btn-paths-interface-file")) {
			JFileChooser tempFileChooser = new JFileChooser(dlgOwner.prefsSaxModel.interfaceFile);
			HBSFileFilter configFileFilter = new HBSFileFilter("xml");
			tempFileChooser.setFileFilter(configFileFilter);
			if (tempFileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
        tf_PathsInterfaceFileDesired.setText(tempFileChooser.getSelectedFile().getPath());
			}
    }
  }
  
  /**
   * Closing only hides the dialog, so its edits, selections and built structures stay in place for
   * the next showing.
   */
  protected void processWindowEvent(WindowEvent e) {
    //Close the window when `x' is clicked
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      hideInterfaceWindow();
    }
  }

  void hideInterfaceWindow() {
    this.setVisible(false);
  }

  /**
   * Builds fresh instances of the program's windows and menus and collects, per container,
   * the names of the components and menu items whose texts can be edited.
   * */
  void createNewIFStructureFromWin() {
    System.getProperty("line.separator");
    String str_TempValue = "";
    String str_TempToolTip = "";
    String str_TempName = "";
    StringBuffer sb_Out = new StringBuffer();
    v_NewAllContainers = new Vector(5);
    v_NewWindowsExercise = new Vector();
    v_NewWindowsMisc = new Vector();
    v_NewWindowsConfig = new Vector();
    v_NewAllMenus = new Vector();
    v_NewMessages = new Vector();
    v_Temp = new Vector();
    // Fresh instances are built here, and all name lists, lookups and text edits of the texts tab
    // work on them.
    if_Hotpotatoes6 = new HotPotatoes6();
    if_Hotpotatoes6MenuBar = if_Hotpotatoes6.mnbr_JxxMenuBar;
    if_ChoosePaths = new ChoosePathsUI(if_Hotpotatoes6);
    if_JxxUI = new JxxUI();
    if_JxxUIMenuBar = if_JxxUI.mnbr_JxxMenuBar;
    if_JxxToolbarUI = if_JxxUI.tb_JxxToolBar;
    if_JxxSharedUI = if_JxxUI.pnl_ExerciseTitle;
    if_JQuizUI = new JQuizUI();
    if_JQuizSpecificUI = if_JQuizUI.pnl_EditExSpecific;
    if_JClozeUI = new JClozeUI();
    if_JClozeSpecificUI = if_JClozeUI.pnl_EditExSpecific;
    if_JClozeMoreUI = if_JClozeUI.dlg_JClozeMoreUI.pnl_JClozeMoreUI;
    if_JCrossUI = new JCrossUI();
    if_JCrossSpecificUI = if_JCrossUI.pnl_EditExSpecific;
    if_JCrossMoreUI = if_JCrossUI.dlg_JCrossMoreUI.pnl_JCrossMoreUI;
    if_JCrossAutoGrid = if_JCrossUI.dlg_JCrossAutoGridUI.pnl_JCrossAutoGridUI;
    if_JMatchUI = new JMatchUI();
    if_JMatchSpecificUI = if_JMatchUI.pnl_EditExSpecific;
    if_JMixUI = new JMixUI();
    if_JMixSpecificUI = if_JMixUI.pnl_EditExSpecific;
    if_InsertImageUI = new InsertImageUI(dlgOwner, true);
    if_InsertLinkUI = new InsertLinkUI(dlgOwner, true);
    if_InsertObjectUI = new InsertObjectUI(dlgOwner, true);
    if_InsertTableUI = new InsertTableUI(dlgOwner, true);
    if_MetadataUI = new MetadataUI(dlgOwner, if_JQuizUI.jxxSaxModel);
    // This nested dialog runs only ChangeInterfaceUIInit through its constructor, not this method,
    // so building it does not recurse. It supplies this dialog's own components as misc slot 6.
    if_ChangeInterfaceUI = new ChangeInterfaceUI(dlgOwner, "unnamed", true, "jqz");
    if_ReadingTextUI = new ReadingTextUI(if_JQuizUI.jxxSaxModel);
    if_JQuizUI.regSaxModel.getRegKeyAndNameFromUser();
    if_RegisterUI = if_JQuizUI.regSaxModel.dlg_Register;
    // A childless Container that only gives the shared config slot its name; shared names are
    // added to its list further down.
    if_JxxConfigUI = new Container();
    if_JxxConfigUI.setName("wd-config-shared");
    if_JQuizConfigUI = (JQuizConfigUI) if_JQuizUI.dlg_Config;
    if_JClozeConfigUI = (JClozeConfigUI) if_JClozeUI.dlg_Config;
    if_JCrossConfigUI = (JCrossConfigUI) if_JCrossUI.dlg_Config;
    if_JMatchConfigUI = (JMatchConfigUI) if_JMatchUI.dlg_Config;
    if_JMixConfigUI = (JMixConfigUI) if_JMixUI.dlg_Config;
    // The slot order is the subsection order on the texts tab and the element order in the written
    // file. The name Vectors built next follow the same indices.
    conA_ComponentContainersExercise[0] = if_JxxSharedUI;
    conA_ComponentContainersExercise[1] = if_JxxToolbarUI;
    conA_ComponentContainersExercise[2] = if_JQuizSpecificUI;
    conA_ComponentContainersExercise[3] = if_JClozeSpecificUI;
    conA_ComponentContainersExercise[4] = if_JClozeMoreUI;
    conA_ComponentContainersExercise[5] = if_JCrossSpecificUI;
    conA_ComponentContainersExercise[6] = if_JCrossMoreUI;
    conA_ComponentContainersExercise[7] = if_JCrossAutoGrid;
    conA_ComponentContainersExercise[8] = if_JMatchSpecificUI;
    conA_ComponentContainersExercise[9] = if_JMixSpecificUI;
    conA_ComponentContainersMisc[0] = if_Hotpotatoes6;
    conA_ComponentContainersMisc[1] = if_ChoosePaths;
    conA_ComponentContainersMisc[2] = if_InsertImageUI;
    conA_ComponentContainersMisc[3] = if_InsertLinkUI;
    conA_ComponentContainersMisc[4] = if_InsertObjectUI;
    conA_ComponentContainersMisc[5] = if_InsertTableUI;
    conA_ComponentContainersMisc[6] = if_ChangeInterfaceUI;
    conA_ComponentContainersMisc[7] = if_ReadingTextUI;
    conA_ComponentContainersMisc[8] = if_MetadataUI;
    conA_ComponentContainersMisc[9] = if_RegisterUI;
    conA_ComponentContainersConfig[0] = if_JxxConfigUI;
    conA_ComponentContainersConfig[1] = if_JQuizConfigUI;
    conA_ComponentContainersConfig[2] = if_JClozeConfigUI;
    conA_ComponentContainersConfig[3] = if_JCrossConfigUI;
    conA_ComponentContainersConfig[4] = if_JMatchConfigUI;
    conA_ComponentContainersConfig[5] = if_JMixConfigUI;
    conA_MenuContainers[0] = if_JxxUIMenuBar;
    conA_MenuContainers[1] = if_Hotpotatoes6MenuBar;
    conA_MenuContainers[2] = if_JClozeUI.mnbr_JxxMenuBar;
    conA_MenuContainers[3] = if_JCrossUI.mnbr_JxxMenuBar;
    conA_MenuContainers[4] = if_JMatchUI.mnbr_JxxMenuBar;
    conA_MenuContainers[5] = if_JMixUI.mnbr_JxxMenuBar;
    conA_MenuContainers[6] = if_JQuizUI.mnbr_JxxMenuBar;
    // Section order is exercise, configure, misc, menus, messages, matching the section list built
    // in ChangeInterfaceUIInit.
    v_NewAllContainers.add(v_NewWindowsExercise);
    v_NewAllContainers.add(v_NewWindowsConfig);
    v_NewAllContainers.add(v_NewWindowsMisc);
    v_NewAllContainers.add(v_NewAllMenus);
    v_NewAllContainers.add(v_NewMessages);
    v_NewAllContainersNames.add(v_NewWindowsExerciseNames);
    v_NewAllContainersNames.add(v_NewWindowsConfigNames);
    v_NewAllContainersNames.add(v_NewWindowsMiscNames);
    v_NewAllContainersNames.add(v_NewMenuItemNames);
    v_NewAllContainersNames.add(v_NewMessageNames);
    // For each slot this records the editable names below its container and the container's name
    // for the subsection list. getName is called on every slot, so every slot must be filled
    // above.
    for(int i=0; i<conA_ComponentContainersExercise.length; i++) {
      v_NewWindowsExercise.add(getComponentsForThisContainer(conA_ComponentContainersExercise[i], new Vector()));
      v_NewWindowsExerciseNames.add(conA_ComponentContainersExercise[i].getName());
    }
    for(int i=0; i<conA_ComponentContainersMisc.length; i++) {
      v_NewWindowsMisc.add(getComponentsForThisContainer(conA_ComponentContainersMisc[i], new Vector()));
      v_NewWindowsMiscNames.add(conA_ComponentContainersMisc[i].getName());
    }
    if_JxxConfigUI.setName("wd-config-shared");
    for(int i=0; i<conA_ComponentContainersConfig.length; i++) {
      v_NewWindowsConfig.add(getComponentsForThisContainer(conA_ComponentContainersConfig[i], new Vector()));
      v_NewWindowsConfigNames.add(conA_ComponentContainersConfig[i].getName());
    }
    // names found in more than one config window are moved to the shared config entry
    Vector v_SharedConfigComponents = (Vector) v_NewWindowsConfig.get(0);
    boolean b_foundDuplicate = false;
    // Worked case: a name in the cloze and cross config windows, slots 2 and 3. At h=2 it is found
    // in slot 3, added once at the front of slot 0's list and removed from slot 3, then removed
    // from slot 2. A name in three windows is also added only once. Both lists are walked
    // backwards so removals do not shift entries still to be visited.
    for(int h=1; h<v_NewWindowsConfig.size(); h++) {
      Vector v_SpecificVectorReference = (Vector) v_NewWindowsConfig.get(h);
      for(int i=v_SpecificVectorReference.size()-1; i>=0; i--) {
        String str_Reference = (String) v_SpecificVectorReference.get(i);
        b_foundDuplicate = false;
        for(int j=h+1; j<v_NewWindowsConfig.size(); j++) {
          Vector v_SpecificVectorToTest = (Vector) v_NewWindowsConfig.get(j);
          for(int k=v_SpecificVectorToTest.size()-1; k>=0; k--) {
            String str_ToTest = (String) v_SpecificVectorToTest.get(k);
            if(str_ToTest.equals(str_Reference)) {
              if(!b_foundDuplicate) {
                v_SharedConfigComponents.add(0, new String(str_ToTest));
              }
              b_foundDuplicate = true;
              v_SpecificVectorToTest.remove(k);
            }
          }
        }
        if(b_foundDuplicate) {
          v_SpecificVectorReference.remove(i);
        }
      }
    }
    for(int i=0; i<conA_MenuContainers.length; i++) {
      v_NewAllMenus.add(getMenuItemsForThisContainer(conA_MenuContainers[i], new Vector()));
      v_NewMenuItemNames.add(conA_MenuContainers[i].getName());
    }
    // items already in the shared menu bar are dropped from the others
    Vector v_JxxUISharedMenuItems = (Vector) v_NewAllMenus.get(0);
    // Each other bar is walked backwards, and a name is dropped at its first match in slot 0's
    // list.
    for(int i=1; i<v_NewAllMenus.size(); i++) {
      Vector v_ToTest = (Vector) v_NewAllMenus.get(i);
      for(int j=v_ToTest.size()-1; j>=0; j--) {
        String str_ToTest = (String) v_ToTest.get(j);
        for(int k=0; k<v_JxxUISharedMenuItems.size(); k++) {
          String str_Reference = (String) v_JxxUISharedMenuItems.get(k);
          if(str_ToTest.equals(str_Reference)) {
            v_ToTest.remove(j);
            break;
          }
        }
      }
    }
    // items found in more than one other menu bar are moved to the shared menu bar
    for(int h=1; h<v_NewAllMenus.size(); h++) {
      Vector v_SpecificMenuReference = (Vector) v_NewAllMenus.get(h);
      for(int i=v_SpecificMenuReference.size()-1; i>=0; i--) {
        String str_Reference = (String) v_SpecificMenuReference.get(i);
        b_foundDuplicate = false;
        for(int j=h+1; j<v_NewAllMenus.size(); j++) {
          Vector v_SpecificMenuToTest = (Vector) v_NewAllMenus.get(j);
          for(int k=v_SpecificMenuToTest.size()-1; k>=0; k--) {
            String str_ToTest = (String) v_SpecificMenuToTest.get(k);
            if(str_ToTest.equals(str_Reference)) {
              if(!b_foundDuplicate) {
                v_JxxUISharedMenuItems.add(0, str_ToTest);
              }
              b_foundDuplicate = true;
              v_SpecificMenuToTest.remove(k);
            }
          }
        }
        if(b_foundDuplicate) {
          v_SpecificMenuReference.remove(i);
        }
      }
    }
    // Messages have a single subsection, named by the section's own message.
    v_NewMessageNames.add(dlgOwner.ifSaxModelNew.getMessageString("msg-interface-text-section-messages"));
    // Keys come from the quiz window's interface model and are sorted in String order, so the item
    // list is alphabetical.
    Object[] keys = if_JQuizUI.ifSaxModelNew.ht_InfcMessages.keySet().toArray();
    Arrays.sort(keys);
    for(int i=0; i<keys.length; i++) {
      v_NewMessages.add((String) keys[i]);
    }
    System.out.println("================================");
    System.out.println(sb_Out.toString());
    System.out.println("================================");
  }

  /**
   * Searches the container tree for a component of the given name; returns a 1x1 Box.Filler
   * when none is found.
   * */
  Component getComponentFromName(Container con_In, String str_NameOfComponent) {
    Component[] comA_ForOneContainer = con_In.getComponents();
    // A new Box.Filler is the not-found marker; callers test for it with instanceof or let the
    // cast to HP6Intl fail.
    Component com_Out = new Box.Filler(new Dimension(1,1), new Dimension(1,1), new Dimension(1,1));
    for(int i=0; i<comA_ForOneContainer.length; i++) {
      String str_Temp = comA_ForOneContainer[i].getName();
      if(str_Temp instanceof String && str_Temp.equals(str_NameOfComponent)) {
        com_Out = comA_ForOneContainer[i];
        break;
      }
      // Depth-first: a JComponent or Box child is searched before its later siblings, and a hit
      // below it ends the loop. Containers that are neither JComponent nor Box are not entered.
      if(comA_ForOneContainer[i] instanceof JComponent || comA_ForOneContainer[i] instanceof Box) {
        com_Out = getComponentFromName((Container) comA_ForOneContainer[i], str_NameOfComponent);
      }
      if(!(com_Out instanceof Box.Filler)) {
        break;
      }
    }
    return com_Out;
  }

  /**
   * Searches the menus for a menu item of the given name; returns a 1x1 Box.Filler when none
   * is found.
   * */
  Component getMenuItemFromName(Container con_In, String str_NameOfComponent) {
    Component[] comA_ForOneContainer = con_In.getComponents();
    Component com_Out = new Box.Filler(new Dimension(1,1), new Dimension(1,1), new Dimension(1,1));
    for(int i=0; i<comA_ForOneContainer.length; i++) {
      String str_Temp = comA_ForOneContainer[i].getName();
      if(str_Temp instanceof String && str_Temp.equals(str_NameOfComponent)) {
        com_Out = comA_ForOneContainer[i];
        break;
      }
      // Only menus are entered, through their popup menus. Every JMenu met must be an HP6Menu, or
      // the cast throws ClassCastException.
      if(comA_ForOneContainer[i] instanceof JMenu) {
        com_Out = getMenuItemFromName(((HP6Menu) comA_ForOneContainer[i]).getPopupMenu(), str_NameOfComponent);
      }
      if(!(com_Out instanceof Box.Filler)) {
        break;
      }
    }
    return com_Out;
  }

  /**
   * Adds to v_BeingBuilt the names of all HP6Intl components below cont_In that have a value
   * or a tooltip, each name once.
   * */
  Vector getComponentsForThisContainer(Container cont_In, Vector v_BeingBuilt) {
    Component[] comA_ForOneContainer = cont_In.getComponents();
    String str_Temp = "";
    String str_FromVector = "";
    boolean b_addCom = true;
    for(int i=0; i<comA_ForOneContainer.length; i++) {
      Component com_Temp = comA_ForOneContainer[i];
      // A component counts only if it implements HP6Intl and has a value or a tooltip. A linear
      // scan of the Vector adds each name only once, so a name shared by several components
      // appears once.
      if(com_Temp instanceof HP6Intl) {
        HP6Intl hp6intl_Temp = (HP6Intl) com_Temp;
        if(hp6intl_Temp.hasValue() || hp6intl_Temp.hasToolTip()) {
          str_Temp = com_Temp.getName();
          if(str_Temp instanceof String) {
            b_addCom = true;
            for(int j=0; j<v_BeingBuilt.size(); j++) {
              str_FromVector = (String) v_BeingBuilt.get(j);
              if(str_Temp.equals(str_FromVector)) {
                b_addCom = false;
                break;
              }
            }
            if(b_addCom) {
              v_BeingBuilt.add(str_Temp);
            }
          }
          else {
            // An unnamed component cannot be looked up by name, so it is only reported on standard
            // output.
            System.out.println("unnamed component: " + com_Temp.toString());
          }
        }
      }
      // Recursion enters every JComponent or Box, HP6Intl or not, but stops at menu bars, whose
      // items getMenuItemsForThisContainer collects.
      if((com_Temp instanceof JComponent || com_Temp instanceof Box) && !(com_Temp instanceof JMenuBar)) {
        getComponentsForThisContainer((Container) com_Temp, v_BeingBuilt);
      }
    }
    return v_BeingBuilt;
  }

  /**
   * Adds to v_BeingBuilt the names of all menu items below cont_In, except the recent-data items.
   * */
  Vector getMenuItemsForThisContainer(Container cont_In, Vector v_BeingBuilt) {
    Component[] comA_ForOneContainer = cont_In.getComponents();
    for(int i=0; i<comA_ForOneContainer.length; i++) {
      Component com_Temp = comA_ForOneContainer[i];
      // Only JMenuItem children count, and JMenu is one of them. A named menu contributes its own
      // name, then is entered through its popup menu, so nested menus are walked to any depth.
      // Names containing menu-item-recent-data are not listed, yet such a menu is still entered.
      // Names are not deduplicated here.
      if(com_Temp instanceof JMenuItem) {
        String str_Temp = com_Temp.getName();
        if(str_Temp instanceof String) {
          if(str_Temp.indexOf("menu-item-recent-data") < 0) {
            v_BeingBuilt.add(str_Temp);
          }
          if(com_Temp instanceof JMenu) {
            // The cast requires every named JMenu to be an HP6Menu.
            JPopupMenu ppmn_Temp = ((HP6Menu) com_Temp).getPopupMenu();
            getMenuItemsForThisContainer(ppmn_Temp, v_BeingBuilt);
          }
        }
      }
    }
    return v_BeingBuilt;
  }
}
