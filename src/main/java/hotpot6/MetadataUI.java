/*
 * Modal dialog for editing Dublin Core metadata held in jxxSaxModel.v_DCFields, an array with one
 * Vector of string values per element. A combo box picks the element, and its selected index is
 * used as the array index. A read-only text field shows the 1-based instance number, and the text
 * area shows that instance's value. The arrow, Add and Delete buttons change the number and the
 * Vector and then call fromSaxToUIMetadata to redisplay. Leaving the text area calls
 * fromUItoSaxMetadata to store its text, and each path reads the instance back from the text
 * field.
 */
package hotpot6;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

class MetadataUI
extends HP6Dialog
{
  /**
   * Owning window; its ifSaxModelNew supplies the title, labels, button texts and element names
   * shown here.
   */
  JxxUI dlgOwner;
  /**
   * Holds v_DCFields, the per-element Vectors that this dialog reads and edits in place.
   */
  JxxSaxModel jxxSaxModel;

  // components
  BorderLayout lom_MetadataAll = new BorderLayout();
  GridBagConstraints gbc = new GridBagConstraints();
  JPanel pnl_MetadataValueInstance;
  BorderLayout lom_MetadataValueInstance;
  JPanel pnl_MetadataValueInstanceElement;
  BorderLayout lom_MetadataValueInstanceElement;
  JPanel pnl_MetadataListOfElements;
  HP6Label lbl_MetadataListOfElements;
  HP6ComboBox cmb_MetadataListOfElements;
  JPanel pnl_MetadataInstance;
  HP6Label lbl_MetadataInstance;
  JPanel pnl_MetadataInstanceController;
  BoxLayout lom_MetadataInstanceController;
  HP6TextField tf_MetadataInstance;
  HP6Button btn_MetadataInstanceUpArrow;
  ImageIcon img_ItemUpArrow;
  HP6Button btn_MetadataInstanceDownArrow;
  ImageIcon img_ItemDownArrow;
  JPanel pnl_MetadataTextValue;
  HP6Label lbl_MetadataTextValue;
  HP6ScrollPane sp_MetadataTextValue;
  HP6TextArea ta_MetadataTextValue;
  JPanel pnl_MetadataButtons;
  FlowLayout lom_MetadataButtons;
  HP6Button btn_MetadataDelete;
  HP6Button btn_MetadataAdd;
  HP6Button btn_MetadataDone;

  /**
   * Both references must be stored before initMetadataUI runs, because it reads
   * dlgOwner.ifSaxModelNew for texts and ends by reading jxxSaxModel to fill the text area; the
   * dialog is made modal and packed here but not shown.
   */
  public MetadataUI(JxxUI dlgOwnerIn, JxxSaxModel jxxSaxModelIn)
  {
    dlgOwner = dlgOwnerIn;
    
    jxxSaxModel = jxxSaxModelIn;

    ////////////////////////////////////////////
    // form
    ///////////////////////////////////////////
    initMetadataUI();

    setModal(true);
    pack();
  }

  private void initMetadataUI() {
    ////////////////////////////////////////////
    // form
    ///////////////////////////////////////////
    setName("wd-metadata");
    // The name is set first because the title lookup key is built from it, giving
    // wd-metadata-title.
    setTitle(dlgOwner.ifSaxModelNew.getComponentString(getName(), String.valueOf(getName()).concat("-title"), 0,
                                                                  "Dublin Core Metadata"));

        /////////////////////////////
        // main panel and Layout
        ////////////////////////////
    getContentPane().setLayout(lom_MetadataAll);

        // define list of Dublin Core Metadata elements
    String[] strA_Metadata = new String[15];

    // The combo box lists these in this order and its selected index indexes v_DCFields directly,
    // so this order decides which Vector each entry edits, and v_DCFields needs at least 15
    // entries.
    strA_Metadata[0] = dlgOwner.ifSaxModelNew.getMessageString("msg-metadata-contributor");
    strA_Metadata[1] = dlgOwner.ifSaxModelNew.getMessageString("msg-metadata-coverage");
    strA_Metadata[2] = dlgOwner.ifSaxModelNew.getMessageString("msg-metadata-creator");
    strA_Metadata[3] = dlgOwner.ifSaxModelNew.getMessageString("msg-metadata-date");
    strA_Metadata[4] = dlgOwner.ifSaxModelNew.getMessageString("msg-metadata-description");
    strA_Metadata[5] = dlgOwner.ifSaxModelNew.getMessageString("msg-metadata-format");
    strA_Metadata[6] = dlgOwner.ifSaxModelNew.getMessageString("msg-metadata-identifier");
    strA_Metadata[7] = dlgOwner.ifSaxModelNew.getMessageString("msg-metadata-language");
    strA_Metadata[8] = dlgOwner.ifSaxModelNew.getMessageString("msg-metadata-publisher");
    strA_Metadata[9] = dlgOwner.ifSaxModelNew.getMessageString("msg-metadata-relation");
    strA_Metadata[10] = dlgOwner.ifSaxModelNew.getMessageString("msg-metadata-rights");
    strA_Metadata[11] = dlgOwner.ifSaxModelNew.getMessageString("msg-metadata-source");
    strA_Metadata[12] = dlgOwner.ifSaxModelNew.getMessageString("msg-metadata-subject");
    strA_Metadata[13] = dlgOwner.ifSaxModelNew.getMessageString("msg-metadata-title");
    strA_Metadata[14] = dlgOwner.ifSaxModelNew.getMessageString("msg-metadata-type");

    pnl_MetadataListOfElements = InsertThingsUI.getHP6InsertThingsUIRowComboBox(dlgOwner, getName(), 1, "metadata-list-of-elements", 0, strA_Metadata,
                                                                                "Metadata elements");
    // The child at index 2 of the returned row panel is taken as the combo box; the cast throws
    // ClassCastException if that child is of another type.
    cmb_MetadataListOfElements = (HP6ComboBox)pnl_MetadataListOfElements.getComponent(2);
    // Choosing another element restarts at that element's first instance.
    cmb_MetadataListOfElements.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmb_MetadataListOfElements_actionPerformed();
      }
    }
    );

        ///////////////////////
        // Instance (n of m)
        //////////////////////
    pnl_MetadataInstance = new JPanel();
    pnl_MetadataInstance.setName("pnl-metadata-instance");
    BorderLayout lom_MetadataInstance = new BorderLayout();
    pnl_MetadataInstance.setLayout(lom_MetadataInstance);
    pnl_MetadataInstance.setBorder(InsertThingsUI.BRDR_5by20);

    lbl_MetadataInstance = new HP6Label();
    lbl_MetadataInstance.setName("lbl-metadata-instance");
    lbl_MetadataInstance.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(), lbl_MetadataInstance.getName(), 0,
                                                                                      "Instance of this Dublin Core element:"));
    pnl_MetadataInstance.add(lbl_MetadataInstance, BorderLayout.NORTH);

    pnl_MetadataInstanceController = new JPanel();
    pnl_MetadataInstanceController.setName("pnl-metadata-instance-controller");
    lom_MetadataInstanceController = new BoxLayout(pnl_MetadataInstanceController, BoxLayout.X_AXIS);
    pnl_MetadataInstanceController.setLayout(lom_MetadataInstanceController);

    tf_MetadataInstance = new HP6TextField();
    tf_MetadataInstance.setName("tf-metadata-instance");
    // Instances are shown 1-based; every handler subtracts 1 to get the Vector index.
    tf_MetadataInstance.setText("1");
    tf_MetadataInstance.setPreferredSize(new Dimension(72, 24));
    tf_MetadataInstance.setMaximumSize(new Dimension(72, 24));
    // Read-only, so the field only holds numbers this class writes, which keeps Integer.parseInt
    // in the handlers from failing on typed input.
    tf_MetadataInstance.setEditable(false);
        // up arrow button
    btn_MetadataInstanceUpArrow = new HP6Button();
    btn_MetadataInstanceUpArrow.setName("btn-metadata-instance-up-arrow");
    btn_MetadataInstanceUpArrow.setSize(12, 12);
    btn_MetadataInstanceUpArrow.setHasValue(false);
    // The relative image path is resolved against JxxUI's package.
    img_ItemUpArrow = new ImageIcon(JxxUI.class.getResource("resources/images/imgItemUpArrow.gif"));
    btn_MetadataInstanceUpArrow.setIcon(img_ItemUpArrow);
    btn_MetadataInstanceUpArrow.addActionListener(new ActionListener() {
      //up arrow
      public void actionPerformed(ActionEvent e) {
        btn_MetadataInstanceUpArrow_actionPerformed();
      }
    }
    );

    // down arrow button
    btn_MetadataInstanceDownArrow = new HP6Button();
    btn_MetadataInstanceDownArrow.setName("btn-metadata-instance-down-arrow");
    btn_MetadataInstanceDownArrow.setSize(12, 12);
    btn_MetadataInstanceDownArrow.setHasValue(false);
    img_ItemDownArrow = new ImageIcon(JxxUI.class.getResource("resources/images/imgItemDnArrow.gif"));
    btn_MetadataInstanceDownArrow.setIcon(img_ItemDownArrow);
    btn_MetadataInstanceDownArrow.addActionListener(new ActionListener() {
      //down arrow
      public void actionPerformed(ActionEvent e) {
        btn_MetadataInstanceDownArrow_actionPerformed();
      }
    }
    );

    pnl_MetadataInstanceController.add(tf_MetadataInstance);
    pnl_MetadataInstanceController.add(btn_MetadataInstanceUpArrow);
    pnl_MetadataInstanceController.add(btn_MetadataInstanceDownArrow);

        /////////
        // assemble instance panel
        ////////
    pnl_MetadataInstance.add(pnl_MetadataInstanceController, BorderLayout.CENTER);

        //////////////////////////////
        // literal value of element
        ////////////////////////////
    pnl_MetadataTextValue = new JPanel();
    pnl_MetadataTextValue.setName("pnl-metadata-value-text");
    BorderLayout lom_MetadataTextValue = new BorderLayout();
    pnl_MetadataTextValue.setLayout(lom_MetadataTextValue);
    pnl_MetadataTextValue.setBorder(InsertThingsUI.BRDR_5by20);

    lbl_MetadataTextValue = new HP6Label();
    lbl_MetadataTextValue.setName("lbl-metadata-value-text");
    lbl_MetadataTextValue.setText(dlgOwner.ifSaxModelNew.getComponentString(getName(), lbl_MetadataTextValue.getName(), 0,
                                                                                      "Text value for this intance of this element"));
    pnl_MetadataTextValue.add(lbl_MetadataTextValue, BorderLayout.NORTH);

    sp_MetadataTextValue = new HP6ScrollPane();
    sp_MetadataTextValue.setName("sp-metadata-text-value");
    ta_MetadataTextValue = new HP6TextArea();
    ta_MetadataTextValue.setName("ta-metadata-text-value");
    sp_MetadataTextValue.getViewport().add(ta_MetadataTextValue, null);

        // assemble with literal value
    pnl_MetadataTextValue.add(sp_MetadataTextValue, BorderLayout.CENTER);

    ///////////////////////////////
    // save value of control
    ///////////////////////////////
    ta_MetadataTextValue.addFocusListener(new FocusAdapter() {
        public void focusLost(FocusEvent e) {
          fromUItoSaxMetadata();
        }
      }
    );

        /////////////////
        // Add, Delete, Done buttons
        ///////////////
    pnl_MetadataButtons = new JPanel();
    lom_MetadataButtons = new FlowLayout();
    pnl_MetadataButtons.setLayout(lom_MetadataButtons);

    btn_MetadataDelete = new HP6Button();
    btn_MetadataDelete.setName("btn-metadata-delete");
    btn_MetadataDelete.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-delete"));
    btn_MetadataDelete.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btn_MetadataDelete_actionPerformed();
      }
    }
    );

    btn_MetadataAdd = new HP6Button();
    btn_MetadataAdd.setName("btn-metadata-add");
    btn_MetadataAdd.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-add"));
    btn_MetadataAdd.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btn_MetadataAdd_actionPerformed();
      }
    }
    );

    btn_MetadataDone = new HP6Button();
    btn_MetadataDone.setName("btn-metadata-done");
    btn_MetadataDone.setText(dlgOwner.ifSaxModelNew.getMessageString("msg-done"));
    btn_MetadataDone.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btn_MetadataDone_actionPerformed();
      }
    }
    );

        /////////
        // assemble
        ////////
    pnl_MetadataButtons.add(Box.createHorizontalGlue());
    pnl_MetadataButtons.add(btn_MetadataAdd);
    pnl_MetadataButtons.add(Box.createHorizontalGlue());
    pnl_MetadataButtons.add(btn_MetadataDelete);
    pnl_MetadataButtons.add(Box.createHorizontalGlue());
    pnl_MetadataButtons.add(btn_MetadataDone);
    pnl_MetadataButtons.add(Box.createHorizontalGlue());

    // assemble form in one shot
    JPanel pnl_MetadataValueInstance = new JPanel();
    BorderLayout lom_MetadataValueInstance = new BorderLayout();
    pnl_MetadataValueInstance.setLayout(lom_MetadataValueInstance);
    JPanel pnl_MetadataValueInstanceElement = new JPanel();
    BorderLayout lom_MetadataValueInstanceElement = new BorderLayout();
    pnl_MetadataValueInstanceElement.setLayout(lom_MetadataValueInstanceElement);
    pnl_MetadataValueInstanceElement.setBorder(new EtchedBorder());
    pnl_MetadataValueInstanceElement.add(pnl_MetadataListOfElements, BorderLayout.NORTH);
    pnl_MetadataValueInstanceElement.add(pnl_MetadataValueInstance, BorderLayout.CENTER);
    pnl_MetadataValueInstance.add(pnl_MetadataInstance, BorderLayout.NORTH);
    pnl_MetadataValueInstance.add(pnl_MetadataTextValue, BorderLayout.CENTER);
    // The element row sits at the top, then the instance counter, then the value area in the
    // centre, with the buttons along the bottom.
    getContentPane().add(pnl_MetadataValueInstanceElement, BorderLayout.CENTER);
    getContentPane().add(pnl_MetadataButtons, BorderLayout.SOUTH);

    // fill values
    fromSaxToUIMetadata(0);    //start at first instance ,if any

  }
  
  /**
   * Steps to the previous instance; at instance 1 (index 0) nothing changes and the text area is
   * not reloaded. With text 3, the index goes from 2 to 1, the field shows 2, and Vector entry 1
   * is loaded.
   */
  void btn_MetadataInstanceDownArrow_actionPerformed() {
    int int_Instance = Integer.parseInt(tf_MetadataInstance.getText())-1;  // 1 bias to zero bias
    if (int_Instance > 0) {
      --int_Instance;
      tf_MetadataInstance.setText(Integer.toString(int_Instance+1));  // go down, previous instance
      fromSaxToUIMetadata(int_Instance);    //show properties of this part
    };
    // Runs in both branches and asks the text area to pass focus on to the next component.
    ta_MetadataTextValue.transferFocus();
  }

  /**
   * Steps to the next instance and appends one empty string when it moves past the end, so
   * fromSaxToUIMetadata gets a valid index. With a Vector of size 1 and text 1, the index goes
   * from 0 to 1, the test 1 >= 1 appends an entry, and the field shows 2. The index moves by one,
   * so at most one entry is appended per click.
   */
  void btn_MetadataInstanceUpArrow_actionPerformed() {
    int int_Instance = Integer.parseInt(tf_MetadataInstance.getText())-1;  // 1 bias to zero bias
    ++int_Instance;
    tf_MetadataInstance.setText(Integer.toString(int_Instance+1));  // go up, next instance
    if (int_Instance >= jxxSaxModel.v_DCFields[cmb_MetadataListOfElements.getSelectedIndex()].size()) {jxxSaxModel.v_DCFields[cmb_MetadataListOfElements.getSelectedIndex()].add("") ;};
    fromSaxToUIMetadata(int_Instance);    //show properties of this part
    ta_MetadataTextValue.transferFocus();
  }

  void cmb_MetadataListOfElements_actionPerformed() {
    // reset to first instance of the element
    tf_MetadataInstance.setText("1");
    // Index 0 exists only if each element's Vector holds at least one entry, which
    // fromSaxToUIMetadata assumes.
    fromSaxToUIMetadata(0);
  }

  /**
   * Writes the text area into the selected element's Vector at the shown instance, overwriting an
   * existing index or otherwise appending at the end. With size 2 and text 3, index 2 is not below
   * 2, so add places the value at index 2. An index further past the end would still land at the
   * end.
   */
  void fromUItoSaxMetadata() {
    int int_Instance = Integer.parseInt(tf_MetadataInstance.getText())-1;  // 1 bias to zero bias
    int int_ElementIndex = cmb_MetadataListOfElements.getSelectedIndex();
    Vector v_Temp = jxxSaxModel.v_DCFields[int_ElementIndex];
    String str_Temp = ta_MetadataTextValue.getText();
    if (int_Instance < v_Temp.size()) {
      v_Temp.set(int_Instance, str_Temp);
    } else {
    v_Temp.add(str_Temp);
    };
  }

  // instanceIn must be a valid index of the element's Vector
  void fromSaxToUIMetadata(int instanceIn) {
    // assume that all Metadata elements were pre-sized to 1 with an empty string during return from load or new
    if (jxxSaxModel instanceof Object) {
      // Reached only when jxxSaxModel is non-null, which is all the instanceof test checks; get
      // throws ArrayIndexOutOfBoundsException if instanceIn lies outside the Vector.
      int int_ElementIndex = cmb_MetadataListOfElements.getSelectedIndex();
      Vector v_Temp = jxxSaxModel.v_DCFields[int_ElementIndex];
      // set instance value
      ta_MetadataTextValue.setText((String)(jxxSaxModel.v_DCFields[int_ElementIndex]).get(instanceIn));
    };
  }

  // delete current instance of the selected Metadata element
  void btn_MetadataDelete_actionPerformed() {
      // Removes the shown instance but never empties the Vector, because the combo handler and
      // fromSaxToUIMetadata read index 0; a sole entry is blanked instead.
      int int_ElementIndex = cmb_MetadataListOfElements.getSelectedIndex();
      int int_Instance = Integer.parseInt(tf_MetadataInstance.getText())-1;
      if (jxxSaxModel.v_DCFields[int_ElementIndex].size() -1 == int_Instance) {
          // last member of vector
        if (int_Instance == 0) {
          jxxSaxModel.v_DCFields[int_ElementIndex].set(0, ""); // zero out the only metadata element of this type; NEVER REMOVE
        } else {
          // decrement instance.
          jxxSaxModel.v_DCFields[int_ElementIndex].remove(int_Instance);
          // Removing the last of several entries steps back one: size 3 with text 3 removes index
          // 2, shows 2 and loads index 1.
          --int_Instance;
          tf_MetadataInstance.setText(Integer.toString(int_Instance+1));
        };
      } else {
          // Removing an entry before the end shifts the later ones down. Size 3 with text 2
          // removes index 1, shows 1 and loads index 0. With text 1, index 0 is removed and the
          // field keeps 1, now showing the former second entry.
          jxxSaxModel.v_DCFields[int_ElementIndex].remove(int_Instance);
          if (int_Instance > 0) {--int_Instance;};
          tf_MetadataInstance.setText(Integer.toString(int_Instance+1));
      };
      // Each branch leaves the index below the Vector's new size, so this load stays in range.
      fromSaxToUIMetadata(int_Instance);
  }

  // add a metadata instance of currently selected Metadata element
  void btn_MetadataAdd_actionPerformed() {
      // Redisplays the current instance and then reuses the up-arrow handler. An empty entry is
      // appended only when the current instance is the last one; otherwise the handler moves to
      // the next existing instance.
      int int_Instance = Integer.parseInt(tf_MetadataInstance.getText())-1;  // 1 bias to zero bias
      fromSaxToUIMetadata(int_Instance);    //show properties of this part
      btn_MetadataInstanceUpArrow_actionPerformed(); // increment instance
  }


  void btn_MetadataDone_actionPerformed() {
     // Only disposes the dialog; no save call runs here, so v_DCFields keeps just what
     // fromUItoSaxMetadata has already stored.
     dispose();
  }

}
