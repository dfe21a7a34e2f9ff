/*
 * Builds and runs the launcher window. main sets the system look and feel, shows a splash image,
 * builds the frame, and then queues the splash for disposal on the event thread. The constructor
 * loads the preferences, the interface strings and the registration data in dependency order,
 * stores the interface fonts in shared static fields, and builds the menus. It then stacks a
 * full-size picture and six image buttons in the layered pane: five of them create editor windows
 * and record them in v_OpenPotatoes, and the sixth opens a page named in the preferences. The
 * picture click and Quit All both read that list to decide whether to ask before quitting, and
 * pages are opened through an operating-system command.
 */
package hotpot6;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * This is the Hot Potatoes chooser, i.e., the program that appears when you first
 * launch Hot Potatoes.
 */
public class HotPotatoes6 extends JFrame {
    /**
     * Set by showSplashScreen before the frame is built, and disposed of later by
     * SplashScreenCloser. It is static because both run from main's static context.
     */
    private static SplashScreen fSplashScreen;

    /**
     * Holds the editor windows opened from the chooser that are still open (each leaves it when it
     * closes). Both the picture click and Quit All read it to decide whether to ask before exiting.
     */
    Vector v_OpenPotatoes = new Vector();

    /**
     * Scratch string shared by setupMenus and viewPageInBrowser. The masher listener and
     * mnit_Exit_All_actionPerformed declare locals with the same name, so they never touch this
     * field.
     */
    String str_Temp;
    /**
     * Built first in the constructor. It supplies the font preferences, the masher file location
     * and the interface file name that ifSaxModelNew is built from.
     */
    HotPotPrefsSaxModel prefsSaxModel;
    /**
     * Built from ifSaxModelNew. The Help menu reads its crlf separator and shows its registration
     * dialog.
     */
    HbsRegSaxModel regSaxModel;
    HotPotIfSaxModel ifSaxModel = null;
    /**
     * Source of every menu's label and tooltip through getMenuString, so it must exist before
     * setupMenus runs.
     */
    HotPotIfSaxModelNew ifSaxModelNew = null;

    //-------------------------------------------------------------------------
    //----- Literals ----------------------------------------------------------
    //-------------------------------------------------------------------------

    Cursor crsr_Wait = new Cursor(Cursor.WAIT_CURSOR);

    //-------------------------------------------------------------------------
    //----- Interface Controls ------------------------------------------------
    //-------------------------------------------------------------------------

    JPanel pnl_Main = new JPanel();
    BorderLayout lom_Main = new BorderLayout();

    JPanel pnl_BtnRow = new JPanel();
    GridBagLayout lom_BtnRow = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();

    /**
     * Its name is the first key of every getMenuString lookup, so setupMenus names it before any
     * lookup.
     */
    JMenuBar mnbr_JxxMenuBar = new JMenuBar();
    HP6Menu mn_File = new HP6Menu();
    HP6MenuItem mnit_Exit_All = new HP6MenuItem();
    HP6Menu mn_Options = new HP6Menu();
    HP6MenuItem mnit_ChoosePaths = new HP6MenuItem();
    HP6Menu mn_Help = new HP6Menu();
    HP6MenuItem mnit_HelpContents = new HP6MenuItem();
    HP6MenuItem mnit_FeatureList = new HP6MenuItem();
    HP6MenuItem mnit_Faq = new HP6MenuItem();
    HP6MenuItem mnit_BulletinBoard = new HP6MenuItem();
    HP6MenuItem mnit_EmailHelp = new HP6MenuItem();
    HP6MenuItem mnit_Register = new HP6MenuItem();
    HP6MenuItem mnit_About = new HP6MenuItem();

    /**
     * Each icon is loaded through Class.getResource on JxxUI. A relative path like this one
     * resolves under that class's package, giving hotpot6/resources/images. classForName throws
     * only unchecked errors, so these field initialisers need no try block.
     */
    ImageIcon img_FileOpen = new ImageIcon(classForName("hotpot6.JxxUI").getResource("resources/images/imgFileOpen.gif"));
    /**
     * Picture shown by the full-frame button that sits under all the editor buttons.
     */
    ImageIcon img_Chooser = new ImageIcon(classForName("hotpot6.JxxUI").getResource("resources/images/imgChooser.jpg"));
    /**
     * Each editor has a plain and a colour image. Only the plain one is handed to a button here,
     * and the constructor sizes each button's bounds from that plain image.
     */
    ImageIcon img_JClozePlain = new ImageIcon(classForName("hotpot6.JxxUI").getResource("resources/images/imgJClozeBitPlain.jpg"));
    ImageIcon img_JClozeColour = new ImageIcon(classForName("hotpot6.JxxUI").getResource("resources/images/imgJClozeBitColour.jpg"));
    ImageIcon img_JCrossPlain = new ImageIcon(classForName("hotpot6.JxxUI").getResource("resources/images/imgJCrossBitPlain.jpg"));
    ImageIcon img_JCrossColour = new ImageIcon(classForName("hotpot6.JxxUI").getResource("resources/images/imgJCrossBitColour.jpg"));
    ImageIcon img_JMatchPlain = new ImageIcon(classForName("hotpot6.JxxUI").getResource("resources/images/imgJMatchBitPlain.jpg"));
    ImageIcon img_JMatchColour = new ImageIcon(classForName("hotpot6.JxxUI").getResource("resources/images/imgJMatchBitColour.jpg"));
    ImageIcon img_JMixPlain = new ImageIcon(classForName("hotpot6.JxxUI").getResource("resources/images/imgJMixBitPlain.jpg"));
    ImageIcon img_JMixColour = new ImageIcon(classForName("hotpot6.JxxUI").getResource("resources/images/imgJMixBitColour.jpg"));
    ImageIcon img_JQuizPlain = new ImageIcon(classForName("hotpot6.JxxUI").getResource("resources/images/imgJQuizBitPlain.jpg"));
    ImageIcon img_JQuizColour = new ImageIcon(classForName("hotpot6.JxxUI").getResource("resources/images/imgJQuizBitColour.jpg"));

    ImageIcon img_MasherPlain = new ImageIcon(classForName("hotpot6.JxxUI").getResource("resources/images/imgMasherBitPlain.jpg"));
    ImageIcon img_MasherColour = new ImageIcon(classForName("hotpot6.JxxUI").getResource("resources/images/imgMasherBitColour.jpg"));

    /**
     * Full-frame button that shows the chooser picture. A click on any part not covered by a
     * higher-layer button runs the quit logic in its action listener.
     */
    JButton btn_Chooser = new JButton(img_Chooser);
    /**
     * Editor buttons start with their plain images, and the constructor later sizes each one from
     * its image.
     */
    JButton btn_JCloze = new JButton(img_JClozePlain);

    JButton btn_JMatch = new JButton(img_JMatchPlain);
    JButton btn_JMix = new JButton(img_JMixPlain);
    JButton btn_JQuiz = new JButton(img_JQuizPlain);

    JButton btn_JCross = new JButton(img_JCrossPlain);

    /**
     * Opens a page rather than an editor window, so clicking it never adds anything to
     * v_OpenPotatoes.
     */
    JButton btn_Masher = new JButton(img_MasherPlain);

    //-------------------------------------------------------------------------
    //----- Main Method -------------------------------------------------------
    //-------------------------------------------------------------------------

    public static void main(String[] args) {
        // The look and feel is set before any component exists, so every component created
        // afterwards uses the system look and feel. On failure the stack trace is printed and the
        // default look and feel stays.
        try {
            // Set the look and feel to the system look and feel
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Create the SplashScreen
        showSplashScreen();
        // Launch the main panel of the application.
        HotPotatoes6 hotpotatoes6 = new HotPotatoes6();
        // The frame is built and shown while the splash is still up, so the splash stays visible
        // while preferences are read and every image is loaded.
        hotpotatoes6.setVisible(true);
        // And since the application is now visible, hide the SplashScreen
        // on the Event Dispatch Thread.
        EventQueue.invokeLater(
                new SplashScreenCloser());
    }

    /**
     * Creates the splash from an image path and shows it. It must run before SplashScreenCloser,
     * which disposes of the same static field.
     */
    private static void showSplashScreen() {
        //  the image should be a GIF or JPEG
        fSplashScreen = new SplashScreen(
                "resources/images/imgHalfBakedLogo.jpg");
        fSplashScreen.splash();
    }

    /**
     * Queued with invokeLater, so the splash is disposed on the event dispatch thread, after any
     * events already waiting in the queue.
     */
    private static final class SplashScreenCloser implements Runnable {
        public void run() {
            fSplashScreen.dispose();
        }
    }

    //-------------------------------------------------------------------------
    //----- Constructor, and associated methods -------------------------------
    //-------------------------------------------------------------------------

    public HotPotatoes6() {
        setName("wd-chooser-main");
        // The order of these three lines matters: the interface model is built from the
        // preferences' interfaceFileNew, and the registration model is built from the interface
        // model.
        prefsSaxModel = new HotPotPrefsSaxModel("chooser");
        ifSaxModelNew = new HotPotIfSaxModelNew(prefsSaxModel.interfaceFileNew);
        regSaxModel = new HbsRegSaxModel(ifSaxModelNew);
        // Components go into the layered pane with absolute bounds. Where two overlap, the one on
        // the higher layer number paints on top and receives the mouse.
        JLayeredPane lp_Main = getLayeredPane();
        String fontName = prefsSaxModel.
                getPrefsSaxValue("global", "input-font-face", "Lucida Grande,Arial,Serif");
        // Integer.parseInt throws NumberFormatException if the stored size is not a whole number,
        // which ends construction. The string "14" is only the fallback passed to
        // getPrefsSaxValue.
        int fontSize = Integer.parseInt(prefsSaxModel.
                getPrefsSaxValue("global", "input-font-size", "14"));
        // Stored in JxxUI's static fields. setupMenus, which runs shortly after, reads them for
        // every menu and item, so they must be set first.
        JxxUI.font_InputStatic = new Font(fontName, Font.PLAIN, fontSize);
        fontName = prefsSaxModel.
                getPrefsSaxValue("global", "interface-font-face", "Lucida Grande,Arial,SansSerif");
        fontSize = Integer.parseInt(prefsSaxModel.
                getPrefsSaxValue("global", "interface-font-size", "12"));
        JxxUI.font_InterfaceStatic = new Font(fontName, Font.PLAIN, fontSize);

        //
        //----- Menu Bar ----------------------------------------------------------
        //
        setJMenuBar(mnbr_JxxMenuBar);
        // Runs after the fonts and ifSaxModelNew are ready, because every item takes its font and
        // text from them.
        setupMenus();

        //
        //----- The Main Picture --------------------------------------------------
        //
        lp_Main.add(btn_Chooser, new Integer(1));
        // Layer 1 is below every editor button, which sit on layers 9 to 20. The picture starts 20
        // pixels down and spans the full 600-pixel frame width.
        btn_Chooser.setBounds(0, 20, 600, 400);
        btn_Chooser.setBorder(null);
        btn_Chooser.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        int int_Temp1;
                        HbsUtil.efficientDisplaySetup();
                        // If any editor is still listed, the click asks first. With none open, the
                        // program exits without asking.
                        if (v_OpenPotatoes.size() > 0) {
                            int_Temp1 = JOptionPane.showConfirmDialog(HotPotatoes6.this,
                                    "Some files still open." + System.getProperty("line.separator") +
                                            "Are you sure you want to quit Hot Potatoes?",
                                    "Are you sure you want to quit Hot Potatoes?",
                                    JOptionPane.YES_NO_OPTION);
                            // No, or closing the dialog, keeps the program running.
                            if (int_Temp1 == JOptionPane.YES_OPTION) {
                                System.exit(0);
                            }
                        } else {                                 //No open files so just quit
                            System.exit(0);
                        }
                    }
                });

        //-------------------------------------------------------------------------
        //----- HOT POTATO BUTTONS ------------------------------------------------
        //-------------------------------------------------------------------------
        //
        //----- btn_JCloze -----
        //
        btn_JCloze.setBounds(53, 185, img_JClozePlain.getIconWidth(), img_JClozePlain.getIconHeight());
        // An empty border makes the clickable area match the image exactly, so bounds taken from
        // the icon size match what is drawn.
        btn_JCloze.setBorder(new EmptyBorder(0, 0, 0, 0));

        // Layer 14 is above JMix (12), JQuiz (11), JMatch (10) and JCross (9), so where JCloze
        // overlaps them it gets the click. Only Masher, on layer 20, is higher.
        lp_Main.add(btn_JCloze, new Integer(14));
        // A mouseReleased listener rather than an ActionListener, so only the mouse opens an
        // editor. Activating the focused button from the keyboard fires an action event, which
        // nothing here handles.
        btn_JCloze.addMouseListener(
                new MouseAdapter() {
                    public void mouseReleased(MouseEvent e) {
                        // Called before each editor window is built. The other four editor buttons
                        // and Masher do the same.
                        HbsUtil.efficientDisplaySetup();
                        // A new editor is made on every release. Repeated clicks therefore open
                        // several windows of the same kind, each listed separately.
                        JClozeUI frm_JCloze = new JClozeUI(HotPotatoes6.this);
                        // Recorded in v_OpenPotatoes, so the picture click and Quit All count the
                        // window as open until removeFromList is called for it.
                        addToList(frm_JCloze);
                        frm_JCloze.setVisible(true);
                    }
                });
        //
        //----- btn_JCross -----
        //
        btn_JCross.setBounds(138, 265, img_JCrossPlain.getIconWidth(), img_JCrossPlain.getIconHeight());
        btn_JCross.setBorder(new EmptyBorder(0, 0, 0, 0));

        // Layer 9 is the lowest editor layer, so any other editor button that overlaps JCross
        // takes the click there.
        lp_Main.add(btn_JCross, new Integer(9));
        btn_JCross.addMouseListener(
                new MouseAdapter() {
                    public void mouseReleased(MouseEvent e) {
                        HbsUtil.efficientDisplaySetup();
                        JCrossUI frm_JCross = new JCrossUI(HotPotatoes6.this);
                        addToList(frm_JCross);
                        frm_JCross.setVisible(true);
                    }
                });
        //
        //----- btn_JMatch -----
        //
        btn_JMatch.setBounds(213, 215, img_JMatchPlain.getIconWidth(), img_JMatchPlain.getIconHeight());
        btn_JMatch.setBorder(new EmptyBorder(0, 0, 0, 0));

        // Layer 10 puts JMatch just above JCross and below JQuiz, JMix, JCloze and Masher.
        lp_Main.add(btn_JMatch, new Integer(10));
        btn_JMatch.addMouseListener(
                new MouseAdapter() {
                    public void mouseReleased(MouseEvent e) {
                        HbsUtil.efficientDisplaySetup();
                        JMatchUI frm_JMatch = new JMatchUI(HotPotatoes6.this);
                        addToList(frm_JMatch);
                        frm_JMatch.setVisible(true);
                    }
                });
        //
        //----- btn_JMix -----
        //
        btn_JMix.setBounds(240, 293, img_JMixPlain.getIconWidth(), img_JMixPlain.getIconHeight());
        btn_JMix.setBorder(new EmptyBorder(0, 0, 0, 0));

        // Layer 12 puts JMix above JQuiz, JMatch and JCross, but below JCloze and Masher.
        lp_Main.add(btn_JMix, new Integer(12));
        btn_JMix.addMouseListener(
                new MouseAdapter() {
                    public void mouseReleased(MouseEvent e) {
                        HbsUtil.efficientDisplaySetup();
                        JMixUI frm_JMix = new JMixUI(HotPotatoes6.this);
                        addToList(frm_JMix);
                        frm_JMix.setVisible(true);
                    }
                });
        //
        //----- btn_JQuiz -----
        //
        btn_JQuiz.setBounds(45, 266, img_JQuizPlain.getIconWidth(), img_JQuizPlain.getIconHeight());
        btn_JQuiz.setBorder(new EmptyBorder(0, 0, 0, 0));

        // Layer 11 puts JQuiz between JMatch (10) and JMix (12).
        lp_Main.add(btn_JQuiz, new Integer(11));
        btn_JQuiz.addMouseListener(
                new MouseAdapter() {
                    public void mouseReleased(MouseEvent e) {
                        HbsUtil.efficientDisplaySetup();
                        JQuizUI frm_JQuiz = new JQuizUI(HotPotatoes6.this);
                        addToList(frm_JQuiz);
                        frm_JQuiz.setVisible(true);
                    }
                });
        //
        //----- btn_Masher -----
        //
        btn_Masher.setBounds(426, 241, img_MasherPlain.getIconWidth(), img_MasherPlain.getIconHeight());
        btn_Masher.setBorder(new EmptyBorder(0, 0, 0, 0));

        // Layer 20 is the highest of all the buttons, so Masher wins anywhere it overlaps another
        // button.
        lp_Main.add(btn_Masher, new Integer(20));
        btn_Masher.addMouseListener(
                new MouseAdapter() {
                    public void mouseReleased(MouseEvent e) {
                        HbsUtil.efficientDisplaySetup();
                        // null is passed as the fallback, and the indexOf call below needs a
                        // non-null value, so the masher location is expected to be present in the
                        // preferences.
                        String str_Temp = prefsSaxModel.getPrefsSaxValue("masher", "file-location", null);
                        // A prefix is added only when the value does not already begin with
                        // file:/. For example, C:/m/index.htm becomes file:/C:/m/index.htm,
                        // /home/u/m.htm becomes file:/home/u/m.htm with no doubled slash, and
                        // file:/x.htm is left as it is.
                        if (str_Temp.indexOf("file:/") != 0) {
                            str_Temp = (str_Temp.startsWith("/") ? "file:" : "file:/") + str_Temp;
                        }
                        // Uses the same operating-system launcher as the Help menu pages.
                        viewPageInBrowser(str_Temp);
                    }
                });
        // Sizing and placement come last, after every component has been added to the layered
        // pane.
        setupFrame();

    }

    //Currently does nothing.
    void launchPotato()
    {
    }

    /*Adds to the vector list what's open in chooser */
    void addToList(JxxUI jxxUiIn) {
        // Vector keeps duplicates, so a window added twice would be counted, and checked by Quit
        // All, twice.
        v_OpenPotatoes.add(jxxUiIn);
    }

    /*Takes an editor off the list when it closes */
    void removeFromList(JxxUI jxxUiIn) {
        // Vector.remove(Object) drops the first element equal to the argument and does nothing if
        // the window is not listed. Once the list is empty, the picture click quits without
        // asking.
        v_OpenPotatoes.remove(jxxUiIn);
    }

    //-------------------------------------------------------------------------
    //----- setupFrame() ------------------------------------------------------
    //-------------------------------------------------------------------------
    //
    //This method sizes and positions the frame.
    //
    public void setupFrame() {
        // The height of 420 is the picture button's 20-pixel offset plus its 400-pixel height.
        setSize(600, 420);
        validate();
        //----- Size and Location -------------------------------------------------
        setResizable(false);
        // Clamping the frame size to the screen first keeps the offsets computed below from going
        // negative on a small screen.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Example: a 1280 by 800 screen with the 600 by 420 frame gives a location of (680/4,
        // 380/4) = (170, 95), which is a quarter of the spare space measured from the top left.
        Dimension frameSize = getSize();
        if (frameSize.height > screenSize.height) {              //
            frameSize.height = screenSize.height;                 //Make sure the title bar
        }                                                         //is at least accessible
        if (frameSize.width > screenSize.width) {                //so we won't lose it
            frameSize.width = screenSize.width;                   //off the top of the screen.
        }                                                         //
        //Place the chooser towards the upper left of the screen
        setLocation((screenSize.width - frameSize.width) / 4, (screenSize.height - frameSize.height) / 4);
    }

    //-------------------------------------------------------------------------
    //----- setupMenus() ------------------------------------------------------
    //-------------------------------------------------------------------------
    //
    //This method is called by the constructor for the main window.
    //This method fills the menubar with menus, menu items, etc. and
    //sets any static text.
    //
    void setupMenus() {
        // Named before any lookup, because getMenuString takes this name as its first key.
        mnbr_JxxMenuBar.setName("menubar-chooser-main");
        //
        //----- Menu File ---------------------------------------------------------
        //
        mn_File.setName("menu-file");
        mn_File.setFont(JxxUI.font_InterfaceStatic);
        // Index 0 asks for the label and index 1 for the tooltip. The last argument is the
        // fallback text passed with the lookup.
        mn_File.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mn_File.getName(), 0, "File"));
        mn_File.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mn_File.getName(), 1,
                "Items that affect an entire file."));
        //-------------------------------------------------------------------------
        //-----Exit All -----
        //-------------------------------------------------------------------------
        //
        mn_File.addSeparator();
        mnit_Exit_All.setName("menu-item-exit-all");
        mnit_Exit_All.setFont(JxxUI.font_InterfaceStatic);
        mnit_Exit_All.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_Exit_All.getName(), 0, "Quit All Potatoes"));
        mnit_Exit_All.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_Exit_All.getName(), 1, "Exit/Quit ALL open potatoes."));
        // Meta+Q runs Quit All from the keyboard.
        mnit_Exit_All.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, KeyEvent.META_MASK));
        mnit_Exit_All.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        mnit_Exit_All_actionPerformed();
                    }
                });
        mn_File.add(mnit_Exit_All);
        mnbr_JxxMenuBar.add(mn_File);
        //
        //----- Menu Options ------------------------------------------------------
        //
        mn_Options.setName("menu-options");
        mn_Options.setFont(JxxUI.font_InterfaceStatic);
        // When the looked-up label differs from the English default, both are shown; for example,
        // Opciones becomes "Options | Opciones". A label equal to the default is shown once.
        str_Temp = ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mn_Options.getName(), 0, "Options");
        if (!str_Temp.equals("Options")) {
            str_Temp = "Options | " + str_Temp;
        }
        mn_Options.setText(str_Temp);
        mn_Options.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mn_Options.getName(), 1, "Change various settings."));
        //-------------------------------------------------------------------------
        //----- mnit_ChoosePaths -----
        //-------------------------------------------------------------------------
        //
        mn_Options.addSeparator();
        mnit_ChoosePaths.setName("menu-item-choose-paths");
        // Only the Options menu and this item get the English prefix. Every other label shows the
        // looked-up text alone.
        str_Temp = ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_ChoosePaths.getName(), 0, "Set Paths For Project");
        if (!str_Temp.equals("Set Paths For Project")) {
            str_Temp = "Set Paths For Project | " + str_Temp;
        }
        mnit_ChoosePaths.setText(str_Temp);
        mnit_ChoosePaths.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_ChoosePaths.getName(), 1, "Change where Hot Potatoes looks for important files."));
        mnit_ChoosePaths.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        mnit_ChoosePaths_actionPerformed();
                    }
                });
        mn_Options.add(mnit_ChoosePaths);
        mnbr_JxxMenuBar.add(mn_Options);
        //-------------------------------------------------------------------------
        //----- Help -----
        //-------------------------------------------------------------------------
        //
        mn_Help.setName("menu-help");
        mn_Help.setFont(JxxUI.font_InterfaceStatic);
        mn_Help.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mn_Help.getName(), 0, "Help"));
        mn_Help.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mn_Help.getName(), 1, "Items that provide additional information."));
        //-------------------------------------------------------------------------
        //----- mnit_HelpContents -----
        //-------------------------------------------------------------------------
        //
        mnit_HelpContents.setEnabled(false);
        // The item is disabled just above, so its label, tooltip and listener are set, but it
        // cannot be chosen from the menu.
        mnit_HelpContents.setName("menu-item-help-contents");
        mnit_HelpContents.setFont(JxxUI.font_InterfaceStatic);
        mnit_HelpContents.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_HelpContents.getName(), 0, "Help Contents"));
        mnit_HelpContents.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_HelpContents.getName(), 1, "Help that ships with Hot Potatoes."));
        mnit_HelpContents.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        jMenuHelpContents_actionPerformed();
                    }
                });
        mn_Help.add(mnit_HelpContents);
        //-------------------------------------------------------------------------
        //----- mnit_FeatureList -----
        //-------------------------------------------------------------------------
        //
        mnit_FeatureList.setName("menu-item-feature-list");
        mnit_FeatureList.setFont(JxxUI.font_InterfaceStatic);
        mnit_FeatureList.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_FeatureList.getName(), 0, "Bug and Feature List for This Version"));
        mnit_FeatureList.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        jMenuFeatureList_actionPerformed();
                    }
                });
        // This separator is added before the feature list, so it sits between Help Contents and
        // the items that follow.
        mn_Help.addSeparator();
        mn_Help.add(mnit_FeatureList);
        //-------------------------------------------------------------------------
        //----- mnit_Faq -----
        //-------------------------------------------------------------------------
        //
        mnit_Faq.setName("menu-item-faq");
        mnit_Faq.setFont(JxxUI.font_InterfaceStatic);
        mnit_Faq.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_Faq.getName(), 0, "Frequently Asked Questions"));
        mnit_Faq.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_Faq.getName(), 1, "FAQ page on the internet."));
        mnit_Faq.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        jMenuHelpFaq_actionPerformed();
                    }
                });
        mn_Help.add(mnit_Faq);
        //
        //----- mnit_BulletinBoard -----
        //
        mnit_BulletinBoard.setName("menu-item-bulletin-board");
        mnit_BulletinBoard.setFont(JxxUI.font_InterfaceStatic);
        mnit_BulletinBoard.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_BulletinBoard.getName(), 0, "User Group Bulletin Board"));
        mnit_BulletinBoard.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_BulletinBoard.getName(), 1, "User group on the internet."));
        mnit_BulletinBoard.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        jMenuHelpBulletinBoard_actionPerformed();
                    }
                });
        mn_Help.add(mnit_BulletinBoard);
        //-------------------------------------------------------------------------
        //----- mnit_EmailHelp -----
        //-------------------------------------------------------------------------
        //
        mnit_EmailHelp.setName("menu-item-help-email");
        mnit_EmailHelp.setFont(JxxUI.font_InterfaceStatic);
        mnit_EmailHelp.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_EmailHelp.getName(), 0, "Email Support"));
        mnit_EmailHelp.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_EmailHelp.getName(), 1, "Email developers of Hot Potatoes."));
        mnit_EmailHelp.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        jMenuHelpEmailHelp_actionPerformed();
                    }
                });
        mn_Help.add(mnit_EmailHelp);
        // Separates the support items from Register.
        mn_Help.addSeparator();
        //-------------------------------------------------------------------------
        //----- mnit_Register -----
        //-------------------------------------------------------------------------
        //
        mnit_Register.setName("menu-item-register");
        mnit_Register.setFont(JxxUI.font_InterfaceStatic);
        mnit_Register.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_Register.getName(), 0, "Register"));
        mnit_Register.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_Register.getName(), 1, "Enter your user name and registration key."));
        mnit_Register.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        jMenuHelpRegister_actionPerformed();
                    }
                });
        mn_Help.add(mnit_Register);
        // Separates Register from About.
        mn_Help.addSeparator();
        //-------------------------------------------------------------------------
        //----- mnit_About -----
        //-------------------------------------------------------------------------
        //
        mnit_About.setName("menu-item-about");
        mnit_About.setFont(JxxUI.font_InterfaceStatic);
        mnit_About.setText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_About.getName(), 0, "About"));
        mnit_About.setToolTipText(ifSaxModelNew.getMenuString(mnbr_JxxMenuBar.getName(), mnit_About.getName(), 1, "Get exact version number of this copy of Hot Potatoes."));
        mnit_About.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        jMenuHelpAbout_actionPerformed(e);
                    }
                });
        mn_Help.add(mnit_About);
        // Menus appear in the order they are added: File, then Options, then Help.
        mnbr_JxxMenuBar.add(mn_Help);

    }

    //-------------------------------------------------------------------------
    //----- mnit_Exit_All_actionPerformed() -----------------------------------
    //-------------------------------------------------------------------------
    //
    //Checks whether any open potato has unsaved work, asks the user to confirm
    //for each one that does, and then quits.
    //
    void mnit_Exit_All_actionPerformed() {
        // Walks the editors in list order. The first unsaved one whose dialog is not answered Yes
        // stops the walk and the program keeps running, so later editors are not checked. An empty
        // list goes straight to System.exit.
        for (int i = 0; i < v_OpenPotatoes.size(); i++) {
            boolean b_temp = false;
            String str_Temp = "";

            // Each editor type is tried in turn, starting with JQuiz. A window of another type
            // throws ClassCastException, which is caught as Exception, and the next type is tried.
            // If no type fits, b_temp stays false and that window raises no prompt.
            try {
                JQuizUI tempJQuizUI = (JQuizUI) v_OpenPotatoes.get(i);
                b_temp = tempJQuizUI.jxxSaxModel.isDataUnsaved();
                str_Temp = tempJQuizUI.getTitle();
            } catch (Exception exc1) {
                //possibly a cloze
                try {
                    JClozeUI tempJCLozeUI = (JClozeUI) v_OpenPotatoes.get(i);
                    b_temp = tempJCLozeUI.jxxSaxModel.isDataUnsaved();
                    str_Temp = tempJCLozeUI.getTitle();
                } catch (Exception exc2) {
                    try {
                        JMatchUI tempJMatchUI = (JMatchUI) v_OpenPotatoes.get(i);
                        b_temp = tempJMatchUI.jxxSaxModel.isDataUnsaved();
                        str_Temp = tempJMatchUI.getTitle();
                    } catch (Exception exc3) {
                        try {
                            JMixUI tempJMixUI = (JMixUI) v_OpenPotatoes.get(i);
                            b_temp = tempJMixUI.jxxSaxModel.isDataUnsaved();
                            str_Temp = tempJMixUI.getTitle();
                        } catch (Exception exc4) {

                            try {
                                JCrossUI tempJCrossUI = (JCrossUI) v_OpenPotatoes.get(i);
                                b_temp = tempJCrossUI.jxxSaxModel.isDataUnsaved();
                                str_Temp = tempJCrossUI.getTitle();
                            } catch (Exception e) {

                            }

                        }
                    }
                }
            }

            // Only windows that report unsaved data raise a prompt, and the prompt names the
            // window by its title.
            if (b_temp) {
                int int_temp = JOptionPane.showConfirmDialog(this,
                        "[] There is unsaved data in the potato\n" + str_Temp + "\n" + "[] Do you want to quit and lose any unsaved changes?",
                        "[] HotPotatoes6.mnit_Exit_All_actionPerformed()" + " Confirm Quit All Potatoes",
                        JOptionPane.YES_NO_CANCEL_OPTION);
                // No, Cancel and closing the dialog all return without quitting. Only Yes moves on
                // to the next window.
                if (int_temp != JOptionPane.YES_OPTION) {
                    return;
                }
            }
        }
        // Reached only when every listed window is saved or every prompt was answered Yes.
        System.exit(0);
    }

    //-------------------------------------------------------------------------
    //----- mnit_ChoosePaths_actionPerformed() --------------------------------
    //-------------------------------------------------------------------------
    //
    //Opens dialog box to choose paths
    //
    void mnit_ChoosePaths_actionPerformed() {
        // A new dialog, owned by this frame, is built each time the item is chosen.
        ChoosePathsUI dlg_ChoosePaths = new ChoosePathsUI(this);
        dlg_ChoosePaths.setVisible(true);
    }

    //-------------------------------------------------------------------------
    //----- processWindowEvent(WindowEvent e) ---------------------------------
    //-------------------------------------------------------------------------
    //
    //Shuts the program down when the chooser window is closed.
    //
    protected void processWindowEvent(WindowEvent e) {
        // Closing the chooser exits at once, without the open-editor check that the picture click
        // makes. Other window event types are not acted on here.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {          //close down when window closes
            System.exit(0);
        }
    } //processWindowEvent

    //-------------------------------------------------------------------------
    //----- jMenuHelpContents_actionPerformed() -------------------------------
    //-------------------------------------------------------------------------
    //
    //This is the link to the help file.
    //
    public void jMenuHelpContents_actionPerformed() {
        // A relative path, so the opener resolves it against the process's working directory.
        viewPageInBrowser("help/index.htm");
    } //link to help contents

    //-------------------------------------------------------------------------
    //----- jMenuFeatureList_actionPerformed() --------------------------------
    //-------------------------------------------------------------------------
    //
    // a link to the bug and features list for this version
    //
    public void jMenuFeatureList_actionPerformed() {
        // Web addresses go through viewPageInBrowser just as local files do, and the operating
        // system's handler picks the program that opens them.
        viewPageInBrowser("http://hotpot.example/v6java_bugs.htm");
    }

    //-------------------------------------------------------------------------
    //----- jMenuHelpFaq_actionPerformed() ------------------------------------
    //-------------------------------------------------------------------------
    //
    public void jMenuHelpFaq_actionPerformed() {
        viewPageInBrowser("http://hotpot.example/v6_faq.htm");
    }

    //-------------------------------------------------------------------------
    //----- jMenuHelpBulletinBoard_actionPerformed() --------------------------
    //-------------------------------------------------------------------------
    //
    public void jMenuHelpBulletinBoard_actionPerformed() {
        viewPageInBrowser("http://groups.yahoo.com/group/hotpotatoesusers/");
    }

    //-------------------------------------------------------------------------
    //----- jMenuHelpEmailHelp_actionPerformed() ------------------------------
    //-------------------------------------------------------------------------
    //
    //Tells the user where to send support emails.
    //
    public void jMenuHelpEmailHelp_actionPerformed() {
        // regSaxModel.crlf is the line break between the three lines of the message.
        String msg = "Send emails to support@hotpot.example" + regSaxModel.crlf + "Look for the file HotPot6Bug.txt on your computer" + regSaxModel.crlf + "If it exists, attach it to your email.";
        JOptionPane.showMessageDialog(this, msg);
    } //jMenuHelpEmailHelp_actionPerformed

    //-------------------------------------------------------------------------
    //----- jMenuHelpRegister_actionPerformed() -------------------------------
    //-------------------------------------------------------------------------
    //
    //Open the registration dialog
    //
    public void jMenuHelpRegister_actionPerformed() {
        // Runs first, and the registration model's dlg_Register is shown only after this call
        // returns.
        regSaxModel.getRegKeyAndNameFromUser();
        regSaxModel.dlg_Register.setVisible(true);
    }

    //-------------------------------------------------------------------------
    //----- jMenuHelpAbout_actionPerformed(ActionEvent e) ---------------------
    //-------------------------------------------------------------------------
    //
    //Opens the About Dialog Box centred over the chooser.
    //
    public void jMenuHelpAbout_actionPerformed(ActionEvent e) {
        JxxUI_AboutBox dlg = new JxxUI_AboutBox(this);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = getSize();
        Point loc = getLocation();
        // Centres the box over the chooser. Example: with the frame at (170, 95), sized 600 by
        // 420, and a 300 by 200 dialog, the box goes to (150 + 170, 110 + 95) = (320, 205).
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        // The box is modal, so show blocks input to the chooser until it closes.
        dlg.setModal(true);
        dlg.show();
    } //mnit_About_actionPerformed

    //-------------------------------------------------------------------------
    //----- viewPageInBrowser(fileNameToLaunch) -------------------------------
    //-------------------------------------------------------------------------
    //
    //Opens fileNameToLaunch with the operating system's default handler.
    //Nothing is launched on Linux.  If launching fails, a message is shown.
    //
    void viewPageInBrowser(String fileNameToLaunch) {
        try {
            // The value of os.name decides which command runs, and it is also left in the shared
            // str_Temp field.
            str_Temp = System.getProperty("os.name");                          //1.   get the operating system
            //------ Macintosh? ------------------------------------------------------------
            if (str_Temp.indexOf("Mac") >= 0) {              //2.   determine the operation
                // exec starts the process and returns without waiting. Only a failure to start it
                // reaches the catch; an error reported by the opener itself goes unseen.
                Runtime.getRuntime().exec("open " + fileNameToLaunch);
            } //open in Macintosh
            //----- Windows -----------------------------------------------------------------------------------------------------------------------------------
            else if (str_Temp.indexOf("Window") >= 0) {
                // Windows' url.dll FileProtocolHandler opens the argument with its registered
                // handler, whether it is a web address or a local file.
                Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + fileNameToLaunch);
            } //open in Windows
            //------ Linux? ----------------------------------------------------------------
            else if (str_Temp.indexOf("Linux") >= 0) {
                //Not supported on Linux
            }
            //----- None of the Above? -- "try it" ------------------------------------------------------------------------------------------------------------
            else {
                // Any other system name gets the same open command as the Mac branch. If no such
                // command exists, exec throws IOException and the message below is shown.
                Runtime.getRuntime().exec("open " + fileNameToLaunch);
            } //try anything we can think of
        } catch (IOException ioe) {
            // Shown on the chooser, with the path that failed on its own line.
            JOptionPane.showMessageDialog(this,
                    "[JxxUI.viewPageInBrowser()] Can't launch this page in browser: " + System.getProperty("line.separator") + fileNameToLaunch);
        }
    } //viewPageInBrowser

    //-------------------------------------------------------------------------
    //----- HotPotatoes.classForName(aClassName) ------------------------------
    //-------------------------------------------------------------------------
    //
    //Loads the named class, turning a missing class into a NoClassDefFoundError.
    //
    static Class classForName(String aClassName) {
        Class returnValue;
        try {
            // Class.forName also runs the class's static initialisers the first time the class is
            // loaded.
            returnValue = Class.forName(aClassName);
        } catch (ClassNotFoundException e) {
            // NoClassDefFoundError is unchecked, so callers such as the image field initialisers
            // need no try block. The exception's message is carried over.
            throw new NoClassDefFoundError(e.getMessage());
        }
        return returnValue;
    } //  classForName

    interface Placeholder17 {
    }

    interface Placeholder15 {
    }

    interface Placeholder14 {
    }

    interface Placeholder16 {
    }

    interface Placeholder13 {
    }

    interface Placeholder11 {
    }

    interface Placeholder12 {
    }

}
