/*
 * Builds a modal dialog that collects a media path, a width and height, up to four player choices
 * and optional link text. On OK it writes an object-tag fragment into the owner's focus field. The
 * constructor lays out the rows through InsertThingsUI helpers. It then either shows the dialog
 * or, when no JComponent has focus, reports that and disposes it. The path field and its open-file
 * button both update str_AbsoluteImagePath, while getHTMLForObject reads the widgets' current text
 * only when OK is pressed. The order of strA_MediaPlayers must match the index tests in
 * getHTMLForObject.
 */
package hotpot6;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * <p>Title: InsertObjectUI.java</p>
 * <p>Description: Dialog to insert &lt;object&gt; tag into XHTML document</p>
 */
class InsertObjectUI extends HP6Dialog
{
  // Parent (JxxUI dialog)
  JxxUI dlgOwner;
  // Strings
  String str_AbsoluteImagePath = "";
  String str_Temp = "";

  // ***********
  // LAYOUTS ***
  // ***********
  //
  // 0 InsertObjectUI
  BorderLayout lom_InsertObjectContainer = new BorderLayout();
  // 1.0 (Center) All Panel
  JPanel pnl_InsertObjectAll = new JPanel();
  BorderLayout lom_InsertObjectAll = new BorderLayout();
  //
  // 1.0.1 Path
  //  Panel
  //  Layout
  //  Label
  //  Input
  //  Button
  //
  // 1.0.2 Image Dimensions
  //  Panel
  //  Layout
  //  Panels
  //   Layout
  //   Label
  //   Input
  //
  // 1.0.3 Media Players
  //
  // 1.0.4 Add Plain Link
  JPanel pnl_InsertObjectAllButButtons = new JPanel();
  /**
   * Zero rows means rows are added as needed in a single column. This panel ends with seven
   * equal-height rows: path, dimensions, four player rows and the plain link.
   */
  GridLayout lom_InsertObjectAllButButtons = new GridLayout(0, 1);
  //
  // Row
  //  Panel
  JPanel pnl_InsertObjectPath;
  //  Layout
  BorderLayout lom_InsertObjectPath;
  //  Label
  HP6Label lbl_InsertObjectPath;
  //  Input
  HP6TextField tf_InsertObjectPath;
  //  Button
  HP6ButtonOpenMiscFile btn_InsertObjectPath;
  ImageIcon img_FileOpen;
  //
  // Row
  //  Panel
  JPanel pnl_InsertObjectWidth;
  //  Layout
  BorderLayout lom_InsertObjectWidth;
  //  Label
  HP6Label lbl_InsertObjectWidth;
  //  Input
  HP6TextField tf_InsertObjectWidth;
  //  Panel
  JPanel pnl_InsertObjectHeight;
  //  Layout
  BorderLayout lom_InsertObjectHeight;
  //  Label
  HP6Label lbl_InsertObjectHeight;
  //  Input
  HP6TextField tf_InsertObjectHeight;
  //  Panel
  JPanel pnl_InsertObjectDimensions;
  //  Layout
  GridLayout lom_InsertObjectDimensions;
  //
  // Row
  //  Panel
  JPanel pnl_InsertObjectPlayer1;
  JPanel pnl_InsertObjectPlayer2;
  JPanel pnl_InsertObjectPlayer3;
  JPanel pnl_InsertObjectPlayer4;
  //  Layout
  // (BorderLayout)
  //  Label
  // (HP6Label)
  //  Input 1-4
  // (HP6ComboBox)
  //
  String[] strA_MediaPlayers = new String[5];
  //
  // Row
  //  Panel
  JPanel pnl_InsertObjectPlainLink;
  //  Layout
  BorderLayout lom_InsertObjectPlainLink;
  //  Checkbox
  HP6CheckBox cb_InsertObjectPlainLink;
  //  Input
  HP6TextField tf_InsertObjectPlainLink;
  //
  // 1.1 (South) Buttons Panel (OK, Cancel)
  JPanel pnl_InsertObjectButtons;
  FlowLayout lom_InsertObjectButtons;
  //  Buttons
  HP6Button btn_InsertObjectOK;
  HP6Button btn_InsertObjectCancel;

  /**
   * Same as the full constructor with the flag false, so the focus check runs and the dialog is
   * shown at once when a component has focus.
   */
  public InsertObjectUI(JxxUI dlgOwnerIn)
  {
    this(dlgOwnerIn, false);
  }
  
  /**
   * When b_calledByChangeInterface is true, the dialog is built and packed but neither checked
   * against the focus field nor shown; showing it is left to the caller.
   */
  public InsertObjectUI(JxxUI dlgOwnerIn, boolean b_calledByChangeInterface)
  {
    dlgOwner = dlgOwnerIn;
    // Must run before pack so the packed size covers every row that initInsertObjectUI adds.
    initInsertObjectUI();
    // Being modal, setVisible(true) below blocks until a button handler disposes the dialog.
    setModal(true);
    pack();
    if (!b_calledByChangeInterface) {
      // instanceof is false for null, so a missing focus field also takes this branch and the
      // dialog is never shown.
      if (!(dlgOwner.com_FocusField instanceof JComponent)) {
        JOptionPane.showMessageDialog(this,
                       dlgOwner.ifSaxModelNew.getMessageString("msg-select-before-insert"));
        this.dispose();
      } else {
        setVisible(true);
      }
    }
  }

  private void initInsertObjectUI()
  {
    // The name is set first because it is the lookup key for the title below and is passed to
    // every row built through InsertThingsUI.
    this.setName("wd-insert-object");
    setTitle(dlgOwner.ifSaxModelNew.getComponentString(this.getName(), this.getName()+"-title", 0, "Insert Object"));
    // MAIN LAYOUT
    getContentPane().setLayout(lom_InsertObjectContainer);
    //
    pnl_InsertObjectAllButButtons.setLayout(lom_InsertObjectAllButButtons);
    //
    // Row for Path
    pnl_InsertObjectPath = InsertThingsUI.getHP6InsertThingsUIRow(dlgOwner, this.getName(),
                                   4, "insert-object-path", "Path or URL to media object");
    pnl_InsertObjectPath.setBorder(InsertThingsUI.BRDR_5by20);
    // For a row built with argument 4, the helper's panel holds the label at index 0, the input at
    // 2 and the file button at 3. These casts throw ClassCastException if that layout differs.
    lbl_InsertObjectPath = (HP6Label) pnl_InsertObjectPath.getComponent(0);
    //
    tf_InsertObjectPath = (HP6TextField) pnl_InsertObjectPath.getComponent(2);
    // Losing focus recomputes str_AbsoluteImagePath from the typed text, so hand-edited paths are
    // tracked as well as picked ones.
    tf_InsertObjectPath.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(FocusEvent e) {
        tf_InsertObjectPath_focusLost();
      }
    });
    //
    btn_InsertObjectPath = (HP6ButtonOpenMiscFile) pnl_InsertObjectPath.getComponent(3);
    // The icon for the button...
    img_FileOpen = new ImageIcon(JxxUI.class.getResource("resources/images/imgFileOpen.gif"));
    btn_InsertObjectPath.setIcon(img_FileOpen);
    // Call method when button pushed
    btn_InsertObjectPath.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btn_InsertObjectPath_actionPerformed();
      }
    });
    //
    // Add width
    pnl_InsertObjectWidth = InsertThingsUI.getHP6InsertThingsUIRow(dlgOwner, this.getName(),
                                   1, "insert-image-width", "Width of object");
    pnl_InsertObjectWidth.setBorder(InsertThingsUI.BRDR_5by20);
    lbl_InsertObjectWidth = (HP6Label) pnl_InsertObjectWidth.getComponent(0);
    lbl_InsertObjectWidth.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-width"));
    //
    tf_InsertObjectWidth = (HP6TextField) pnl_InsertObjectWidth.getComponent(2);
    tf_InsertObjectWidth.setPreferredSize(new Dimension(72,24));
    // The defaults of 100 by 30 go into the width and height attributes unchanged unless edited.
    // The text is not checked for being a number.
    tf_InsertObjectWidth.setText("100");
    //
    //
    // Add height
    pnl_InsertObjectHeight = InsertThingsUI.getHP6InsertThingsUIRow(dlgOwner, this.getName(),
                                   1, "insert-image-height", "Height of object");
    pnl_InsertObjectHeight.setBorder(InsertThingsUI.BRDR_5by20);
    lbl_InsertObjectHeight = (HP6Label) pnl_InsertObjectHeight.getComponent(0);
    lbl_InsertObjectHeight.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-height"));
    //
    tf_InsertObjectHeight = (HP6TextField) pnl_InsertObjectHeight.getComponent(2);
    tf_InsertObjectHeight.setPreferredSize(new Dimension(72,24));
    tf_InsertObjectHeight.setText("30");
    //
    //
    pnl_InsertObjectDimensions = new JPanel();
    pnl_InsertObjectDimensions.setName("pnl-insert-object-dimensions");
    // A no-argument GridLayout is a single row with one column per component, so width and height
    // sit side by side.
    lom_InsertObjectDimensions = new GridLayout();
    pnl_InsertObjectDimensions.setLayout(lom_InsertObjectDimensions);
    //
    pnl_InsertObjectDimensions.add(pnl_InsertObjectWidth);
    pnl_InsertObjectDimensions.add(pnl_InsertObjectHeight);
    //
    //
    strA_MediaPlayers[0] = dlgOwner.ifSaxModelNew.getMessageString("msg-none");
    // The index order here is what getHTMLForObject tests. Index 0 adds nothing, and 1 to 4 each
    // select one object block. Reordering or adding entries requires changing those tests to
    // match.
    strA_MediaPlayers[1] = dlgOwner.ifSaxModelNew.getMessageString("msg-player-wmp");  // "Windows Media Player"
    strA_MediaPlayers[2] = dlgOwner.ifSaxModelNew.getMessageString("msg-player-qt");   // "QuickTime"
    strA_MediaPlayers[3] = dlgOwner.ifSaxModelNew.getMessageString("msg-player-real"); // "Real Player"
    strA_MediaPlayers[4] = dlgOwner.ifSaxModelNew.getMessageString("msg-player-flash");// "Flash Player"
    //
    pnl_InsertObjectPlayer1 = InsertThingsUI.getHP6InsertThingsUIRowComboBox(dlgOwner, this.getName(),
                                   1, "insert-object-player", 1, strA_MediaPlayers, "Media Player 1");
    // All four rows share the same string array and key, differing only in the number passed, so
    // each combo offers the same five choices.
    pnl_InsertObjectPlayer2 = InsertThingsUI.getHP6InsertThingsUIRowComboBox(dlgOwner, this.getName(),
                                   1, "insert-object-player", 2, strA_MediaPlayers, "Media Player 2");
    pnl_InsertObjectPlayer3 = InsertThingsUI.getHP6InsertThingsUIRowComboBox(dlgOwner, this.getName(),
                                   1, "insert-object-player", 3, strA_MediaPlayers, "Media Player 3");
    pnl_InsertObjectPlayer4 = InsertThingsUI.getHP6InsertThingsUIRowComboBox(dlgOwner, this.getName(),
                                   1, "insert-object-player", 4, strA_MediaPlayers, "Media Player 4");
    //
    // Add Plain Link panel
    pnl_InsertObjectPlainLink = InsertThingsUI.getHP6InsertThingsUIRow(dlgOwner, this.getName(),
                                   2, "insert-object-plain-link", "Text for plain link to media object");
    // With argument 2, index 0 of the row is a checkbox rather than a label, and its state decides
    // whether the link text is emitted.
    pnl_InsertObjectPlainLink.setBorder(InsertThingsUI.BRDR_5by20);
    //
    cb_InsertObjectPlainLink = (HP6CheckBox) pnl_InsertObjectPlainLink.getComponent(0);
    //
    tf_InsertObjectPlainLink = (HP6TextField) pnl_InsertObjectPlainLink.getComponent(2);

    //
    //
    pnl_InsertObjectDimensions = new JPanel();
    // A fresh dimensions panel replaces the one built above. Adding the width and height rows
    // again moves them into it, since a Swing component has only one parent.
    lom_InsertObjectDimensions = new GridLayout();
    pnl_InsertObjectDimensions.setLayout(lom_InsertObjectDimensions);
    //
    pnl_InsertObjectDimensions.add(pnl_InsertObjectWidth);
    pnl_InsertObjectDimensions.add(pnl_InsertObjectHeight);
    //
    // BUTTONS FOR SPECIFYING PROCEED OR CANCEL
    pnl_InsertObjectButtons = new JPanel();
    pnl_InsertObjectButtons.setName("pnl-insert-object-buttons");
    lom_InsertObjectButtons = new FlowLayout();
    //
    pnl_InsertObjectButtons.setLayout(lom_InsertObjectButtons);
    // OK Button
    btn_InsertObjectOK = new HP6Button();
    btn_InsertObjectOK.setName("btn-insert-object-ok");
    btn_InsertObjectOK.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-ok"));
    btn_InsertObjectOK.setToolTipText(dlgOwner.ifSaxModelNew.getMessageString("msg-ok-tooltip"));
    btn_InsertObjectOK.setHasValue(false);
    // Call method when button pushed
    btn_InsertObjectOK.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btn_InsertObjectOK_actionPerformed();
      }
    });
    //
    // Cancel Button
    btn_InsertObjectCancel = new HP6Button();
    btn_InsertObjectCancel.setName("btn-insert-object-cancel");
    btn_InsertObjectCancel.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-cancel"));
    btn_InsertObjectCancel.setToolTipText(dlgOwner.ifSaxModelNew.getMessageString("msg-cancel-tooltip"));
    btn_InsertObjectCancel.setHasValue(false);
    // Call method when button pushed
    btn_InsertObjectCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btn_InsertObjectCancel_actionPerformed();
      }
    });
        // In a FlowLayout the glue boxes have zero preferred size, so they add only the layout's
        // gaps between the buttons.
        pnl_InsertObjectButtons.add(Box.createHorizontalGlue());
        // Add OK Button ---------------
        //
        pnl_InsertObjectButtons.add(btn_InsertObjectOK);
        pnl_InsertObjectButtons.add(Box.createHorizontalGlue());
        //
        // Add Cancel Button --------------
        pnl_InsertObjectButtons.add(btn_InsertObjectCancel);

        pnl_InsertObjectButtons.add(Box.createHorizontalGlue());


        //
        // ADD ROWS TO DIALOG (INCLUDING BUTTON PANEL)
        pnl_InsertObjectAllButButtons.add(pnl_InsertObjectPath);

        pnl_InsertObjectAllButButtons.add(pnl_InsertObjectDimensions);

        pnl_InsertObjectAllButButtons.add(pnl_InsertObjectPlayer1);
        pnl_InsertObjectAllButButtons.add(pnl_InsertObjectPlayer2);
        pnl_InsertObjectAllButButtons.add(pnl_InsertObjectPlayer3);
        pnl_InsertObjectAllButButtons.add(pnl_InsertObjectPlayer4);
        //
        pnl_InsertObjectAllButButtons.add(pnl_InsertObjectPlainLink);
        //
        pnl_InsertObjectAll.add(pnl_InsertObjectAllButButtons,BorderLayout.CENTER);
        //
        this.getContentPane().add(pnl_InsertObjectAll, BorderLayout.CENTER);
        // BorderLayout gives extra space to the centre, so resizing grows the input rows while the
        // OK/Cancel strip keeps its height.
        this.getContentPane().add(pnl_InsertObjectButtons, BorderLayout.SOUTH);
  }

  void tf_InsertObjectPath_focusLost()
  {
    // The path is recomputed only when the text differs from the stored path. Relative text is
    // resolved against the current data file's path, and anything else is stored as typed.
    if (!tf_InsertObjectPath.getText().equals(str_AbsoluteImagePath)) {
      if (dlgOwner.pathIsRelative(tf_InsertObjectPath.getText()))
        str_AbsoluteImagePath =
          dlgOwner.getAbsolutePathFromRelative(dlgOwner.getDataFile().getPath(), tf_InsertObjectPath.getText());
      else
        str_AbsoluteImagePath = tf_InsertObjectPath.getText();
    }
  }

  void btn_InsertObjectPath_actionPerformed()
  {
    // The chosen file's relative path is computed against this data file path.
    String str_BasePath = dlgOwner.getDataFile().getPath();
    String str_Temp = "";
    // Leave this null.
    String[] temp_StringArray = null;

    // Get file to import (returns file with full path)
    str_AbsoluteImagePath =
      btn_InsertObjectPath.btn_OpenMiscFile_actionPerformed(temp_StringArray, "", false);
    // An empty result means nothing was chosen, and the check also keeps substring(0,1) below from
    // throwing on an empty string.
    if (!str_AbsoluteImagePath.equals("")) {
      // A relative path is computed only when the chosen path starts with the platform file
      // separator. Otherwise the chosen path goes into the field as it is.
      if (str_AbsoluteImagePath.substring(0,1).equals(System.getProperty("file.separator"))) {
        str_Temp = this.btn_InsertObjectPath.getRelativePath(str_BasePath, str_AbsoluteImagePath);
      }
      else {
        str_Temp = str_AbsoluteImagePath;
      }
      // The field shows the relative or unchanged path, while str_AbsoluteImagePath keeps the full
      // path the chooser returned.
      tf_InsertObjectPath.setText(str_Temp);
    }
  }

  void btn_InsertObjectCancel_actionPerformed()
  {
    this.dispose();
  }

  void btn_InsertObjectOK_actionPerformed()
  {
    // Checked again here because the constructor skips its focus check when called with the flag
    // true.
    if (dlgOwner.com_FocusField instanceof JComponent) {
      try {
        // Replace the current selection with the object markup; the gap-fill text keeps its styles
        dlgOwner.com_FocusField.replaceSelection(getHTMLForObject());
      } catch (Exception e) {
        // Any exception from building or inserting the markup lands here. The dialog is still
        // disposed afterwards.
        JOptionPane.showMessageDialog(this, "I failed to write to specified location.");
      }
    } else {
      JOptionPane.showMessageDialog(this,
        dlgOwner.ifSaxModelNew.getMessageString("msg-select-before-insert"));
    }
    // Runs on every path, so OK always closes the dialog, including after either message.
    this.dispose();
  }

  String getHTMLForObject()
  {
    // All five fragments are built up front from the current field text, but only the chosen ones
    // are appended to sb_Out.
    StringBuffer sb_Out = new StringBuffer();
    //
    StringBuffer sb_WMP = new StringBuffer();
    StringBuffer sb_QT = new StringBuffer();
    StringBuffer sb_RP = new StringBuffer();
    StringBuffer sb_FL = new StringBuffer();
    StringBuffer sb_Link = new StringBuffer();
    //
    // Windows Media Player Path:
    sb_WMP.append("<object classid=\"CLSID:6BF52A52-394A-11d3-B153-00C04F79FAA6\" ");
    // Width and height are copied as typed. Each object fragment ends with its parameters and no
    // closing tag, so later fragments nest inside it and the closing tags are added at the end.
    sb_WMP.append("width=\"" + tf_InsertObjectWidth.getText() + "\" height=\"" + tf_InsertObjectHeight.getText() + "\"> ");

    sb_WMP.append("<param name=\"url\" value=\"" + tf_InsertObjectPath.getText() + "\" /> ");
    sb_WMP.append("<param name=\"autostart\" value=\"false\" /> <param name=\"showcontrols\" value=\"true\" /> ");

    // For Quicktime, use:
    sb_QT.append("<object classid=\"clsid:02bf25d5-8c17-4b23-bc80-d3488abddc6b\" ");
    sb_QT.append("width=\"" + tf_InsertObjectWidth.getText() + "\" height=\"" + tf_InsertObjectHeight.getText() + "\"> ");

    sb_QT.append("<param name=\"src\" value=\"" + tf_InsertObjectPath.getText() + "\" /> ");
    sb_QT.append("<param name=\"autoplay\" value=\"false\" /> <param name=\"controller\" value=\"true\" /> ");
    // For Real Player use:
    sb_RP.append("<object classid=\"CLSID:CFCDAA03-8BE4-11cf-B84B-0020AFBBCCFA\" ");
    sb_RP.append("width=\"" + tf_InsertObjectWidth.getText() + "\" height=\"" + tf_InsertObjectHeight.getText() + "\"> ");

    sb_RP.append("<param name=\"src\" value=\"" + tf_InsertObjectPath.getText() + "\" /> ");
    sb_RP.append("<param name=\"autostart\" value=\"false\" /> <param name=\"controls\" value=\"ControlPanel\" /> ");
    // For Flash use:
    sb_FL.append("<object classid=\"clsid:d27cdb6e-ae6d-11cf-96b8-444553540000\" ");
    sb_FL.append("codebase=\"http://download.macromedia.com/pub/shockwave/cabs/flash/swflash.cab#version=7,0,14,0\" type=\"application/x-shockwave-flash\" ");
    sb_FL.append("width=\"" + tf_InsertObjectWidth.getText() + "\" height=\"" + tf_InsertObjectHeight.getText() + "\"> ");

    sb_FL.append("<param name=\"movie\" value=\"" + tf_InsertObjectPath.getText() + "\" /> ");

    // For plain Link
    sb_Link.append("<a href=\"" + tf_InsertObjectPath.getText() + "\" ");
    // The link fragment is complete with its own closing tag, so it does not count toward
    // int_Nesting.
    sb_Link.append("alt=\"" + tf_InsertObjectPath.getText() + "\">");
    sb_Link.append(tf_InsertObjectPlainLink.getText() + "</a>");

    // Go through each of four...
    boolean b_WMP = false;
    boolean b_QT = false;
    boolean b_RP = false;
    boolean b_FL = false;
    // These let us put in all the required closing objects
    int int_Nesting = 0;
    //
    HP6ComboBox[] cmb_Temps = {
    	    (HP6ComboBox) pnl_InsertObjectPlayer1.getComponent(2),
    	    (HP6ComboBox) pnl_InsertObjectPlayer2.getComponent(2),
    	    (HP6ComboBox) pnl_InsertObjectPlayer3.getComponent(2),
    	    (HP6ComboBox) pnl_InsertObjectPlayer4.getComponent(2) };
    
    // Combos are read in row order. A player chosen in several rows is emitted once, at its first
    // row, because its flag is then set. Index 0, or no selection (-1), matches none of the tests.
    for (int i = 0; i < cmb_Temps.length; i++)
    {
      if (cmb_Temps[i].getSelectedIndex() == 1) {
        if (!b_WMP) {
          b_WMP = true;
          sb_Out.append(sb_WMP.toString());
          // int_Nesting counts opened object elements, at most four since each flag allows one.
          int_Nesting++;
        }
      } else if (cmb_Temps[i].getSelectedIndex() == 2) {
        if (!b_QT) {
          b_QT = true;
          sb_Out.append(sb_QT.toString());
          int_Nesting++;
        }
      } else if (cmb_Temps[i].getSelectedIndex() == 3) {
        if (!b_RP) {
          b_RP = true;
          sb_Out.append(sb_RP.toString());
          int_Nesting++;
        }
      } else if (cmb_Temps[i].getSelectedIndex() == 4) {
        if (!b_FL) {
          b_FL = true;
          sb_Out.append(sb_FL.toString());
          int_Nesting++;
        }
      }
    }
    // The link goes after every opened object and before any closing tag, so it ends up innermost,
    // or stands alone when no player was chosen.
    if (cb_InsertObjectPlainLink.isSelected()) {
      sb_Out.append(sb_Link.toString());
    }
    // Close appropriate number of opened objects:
    for (int i = 1; i <= int_Nesting; i++)
    {
      // Example: rows pick 2, 2, 4 and 0 with the link checked. Index 2 opens its block (nesting
      // 1), the second 2 is skipped, index 4 opens inside it (nesting 2), then the link follows,
      // then two closing tags.
      sb_Out.append("</object>");
    }
    // With no player chosen and the link unchecked, this returns an empty string.
    return sb_Out.toString();
  }

}
