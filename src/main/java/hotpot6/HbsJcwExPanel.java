/*
 * Builds and runs the square letter grid that the crossword editor uses to enter an exercise, plus
 * a side panel with a clues button and four arrow buttons that shift every letter one cell. Each
 * cell is a text field kept in v_Rows, a Vector of row Vectors indexed [row][col], and the panel
 * listens to every cell for focus and key events. Leaving a cell trims its text to one upper-cased
 * letter and writes it into jCrossUI's exercise model; arrow keys move focus with wrap-around.
 * Resizing and shifting rebuild or rewrite the cells and keep the model's row StringBuffers and
 * int_MaxRowCol at the same size as maxRowCol.
 */
package hotpot6;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Is both the FocusListener and KeyListener for every grid cell, so a single instance handles
 * events from all cells.
 */
class HbsJcwExPanel extends JPanel implements FocusListener, KeyListener
{

  /**
   * Rows of the grid: each element is a Vector of HP6JCrossTextField, one per column, so a cell is
   * v_Rows.get(row).get(col).
   */
  Vector v_Rows;
  /**
   * Row being built while decreaseGrid rebuilds the grid.
   */
  Vector v_Fields;
  /**
   * Cell that last gained focus; moveFocus starts from its row and column, so it must be set by
   * focusGained before any arrow key is handled.
   */
  HP6JCrossTextField com_FocusJCrossTextField;

  /**
   * Current side length of the square grid; loops over rows and columns, edge checks and
   * wrap-around all use it, and the resize methods update it together with the model's
   * int_MaxRowCol.
   */
  int maxRowCol = 8;

  /**
   * Scratch reference reused by many methods, so its value is only meaningful right after it is
   * set.
   */
  HP6JCrossTextField temp_HP6JCrossTextField;
  JCrossUI jCrossUI;

  BorderLayout lom_JCrossAll = new BorderLayout();

  //COMPONENTS
  JScrollPane sp_JCrossExerciseGrid = new JScrollPane();

    JPanel pnl_JCrossExerciseGrid = new JPanel();
    /**
     * One GridBagConstraints object shared by the grid cells and the button panel, so settings
     * left by one layout step carry over to the next cells that are added.
     */
    GridBagConstraints gbc = new GridBagConstraints();
    GridBagLayout lom_CrossExerciseGrid = new GridBagLayout();

  JPanel pnl_JCrossBtns = new JPanel();
  GridBagLayout lom_JCrossBtns = new GridBagLayout();

    JPanel pnl_JCrossMoveChars = new JPanel();
    /**
     * 3x3 cells filled row by row with struts and the four arrow buttons, giving a plus-shaped
     * layout of up, left, right and down.
     */
    GridLayout lom_JCrossMoveChars = new GridLayout(3,3);
    HP6Button btn_JCrossShowClues = new HP6Button();
    HP6Button btn_JCrossCharsUp = new HP6Button(24);
    HP6Button btn_JCrossCharsRight = new HP6Button(24);
    HP6Button btn_JCrossCharsDown = new HP6Button(24);
    HP6Button btn_JCrossCharsLeft = new HP6Button(24);


  /**
   * Scratch values; str_Temp carries the trimmed cell text from the try block of focusLost into
   * its finally block.
   */
  String str_Temp;
  int int_temp;
  StringBuffer sb_Temp = new StringBuffer();



  /**Construct the panel*/
  public HbsJcwExPanel (JCrossUI jCrossUIIn)
  {
    // An exception during setup is only printed, so the panel can be left partly built.
    try
    {
      jCrossUI = jCrossUIIn;
      // Builds the components first and then validates so the new layout is computed.
      this.setSize(600,400);
      HbsJcwExPanelInit();
      this.validate();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  /**Component initialization*/
  private void HbsJcwExPanelInit() throws Exception
  {
    this.setLayout(lom_JCrossAll);

    this.setName("pnl-jcross-main");
    // initComponents must run first: it creates the grid and buttons that layoutComponents then
    // places.
    initComponents();
    layoutComponents();
  }



  void initComponents()
  {

    // Makes jCrossUI's mn_Manage visible whenever this panel is built.
    jCrossUI.mn_Manage.setVisible(true);


    sp_JCrossExerciseGrid.setPreferredSize(new Dimension(400,400));
    // The grid panel goes inside the scroll pane's viewport, so a large grid scrolls instead of
    // growing the window.
    sp_JCrossExerciseGrid.getViewport().add(pnl_JCrossExerciseGrid, null);

    pnl_JCrossExerciseGrid.setLayout(lom_CrossExerciseGrid);
    pnl_JCrossExerciseGrid.setName("pnl-jcross-exercise-grid");



    // Builds the starting grid with the default size of 8, so the first cells use the constraints
    // before layoutComponents changes them.
    v_Rows = createGrid(maxRowCol);


    pnl_JCrossBtns.setName("pnl-jcross-btns");
    pnl_JCrossBtns.setLayout(lom_JCrossBtns);

    pnl_JCrossMoveChars.setName("pnl-jcross-move-chars");
    pnl_JCrossMoveChars.setLayout(lom_JCrossMoveChars);

    btn_JCrossShowClues.setName("btn-jcross-show-clues");
    // Label and tooltip come from ifSaxModelNew looked up by panel name, button name and an index
    // (0 for the label, 1 for the tooltip), with the English text passed last.
    btn_JCrossShowClues.setText(
      jCrossUI.ifSaxModelNew.getComponentString(
        getName(),
        btn_JCrossShowClues.getName(),
        0,
        "Show Clues Window"));
    btn_JCrossShowClues.setToolTipText(
      jCrossUI.ifSaxModelNew.getComponentString(
        getName(),
        btn_JCrossShowClues.getName(),
        1,
        "Click to enter clues for words in grid."));
    btn_JCrossShowClues.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          btn_JCrossClue_actionPerformed();
        }
      }
    );

    // Icons are loaded as resources relative to JxxUI's class, not this class.
    ImageIcon img_JCrossCharsArrowUp = new ImageIcon(JxxUI.class.getResource("resources/images/imgItemUpArrow.gif"));
    ImageIcon img_JCrossCharsArrowDown = new ImageIcon(JxxUI.class.getResource("resources/images/imgItemDnArrow.gif"));
    ImageIcon img_JCrossCharsArrowLeft = new ImageIcon(JxxUI.class.getResource("resources/images/imgItemLeftArrow.gif"));
    ImageIcon img_JCrossCharsArrowRight = new ImageIcon(JxxUI.class.getResource("resources/images/imgItemRightArrow.gif"));
    btn_JCrossCharsUp.setName("btn-jcross-chars-up");
    btn_JCrossCharsUp.setIcon(img_JCrossCharsArrowUp);
    btn_JCrossCharsUp.setToolTipText(
      jCrossUI.ifSaxModelNew.getComponentString(
        getName(),
        btn_JCrossCharsUp.getName(),
        1,
        "Click to move characters one row up in grid."));
    btn_JCrossCharsUp.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          // Arguments are (row delta, column delta): -1 rows moves every letter up.
          btn_JCrossCharsMove_actionPerformed(-1, 0);
        }
      }
    );

    btn_JCrossCharsRight.setName("btn-jcross-chars-right");
    btn_JCrossCharsRight.setIcon(img_JCrossCharsArrowRight);
    btn_JCrossCharsRight.setToolTipText(
      jCrossUI.ifSaxModelNew.getComponentString(
        getName(),
        btn_JCrossCharsRight.getName(),
        1,
        "Click to move characters on column to right in grid."));
    btn_JCrossCharsRight.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          btn_JCrossCharsMove_actionPerformed(0, 1);
        }
      }
    );

    btn_JCrossCharsDown.setName("btn-jcross-chars-down");
    btn_JCrossCharsDown.setIcon(img_JCrossCharsArrowDown);
    btn_JCrossCharsDown.setToolTipText(
      jCrossUI.ifSaxModelNew.getComponentString(
        getName(),
        btn_JCrossCharsDown.getName(),
        1,
        "Click to move characters on row down in grid."));
    btn_JCrossCharsDown.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          btn_JCrossCharsMove_actionPerformed(1, 0);
        }
      }
    );

    btn_JCrossCharsLeft.setName("btn-jcross-chars-left");
    btn_JCrossCharsLeft.setIcon(img_JCrossCharsArrowLeft);
    btn_JCrossCharsLeft.setToolTipText(
      jCrossUI.ifSaxModelNew.getComponentString(
        getName(),
        btn_JCrossCharsLeft.getName(),
        1,
        "Click to move characters on column to left in grid."));
    // The left arrow uses a separate listener class that receives this panel, unlike the other
    // three inline listeners.
    btn_JCrossCharsLeft.addActionListener(new HbsJcwExPanelCharsLeftListener(this));

  }  //end init Components





  /**
   * Creates maxRowColIn by maxRowColIn empty cells, adds each to the grid panel at gridx = column,
   * gridy = row, registers this panel as their listener and returns the rows; it also sets
   * maxRowCol as a side effect, so the caller should store the result in v_Rows.
   */
  Vector createGrid(int maxRowColIn)
  {
    Vector v_RowsTemp = new Vector(maxRowColIn);

    for (int i = 0; i < maxRowColIn; i++)
    {
      Vector v_FieldsTemp = new Vector(maxRowColIn);
      for (int j = 0; j < maxRowColIn; j++)
      {

        temp_HP6JCrossTextField = new HP6JCrossTextField();

        // A cell's name "row:col" and its rowIndex and colIndex fields let event handlers find
        // where the cell sits; for example the cell in row 2, column 5 is named "2:5".
        temp_HP6JCrossTextField.setName(i + ":" + j);
        temp_HP6JCrossTextField.rowIndex = i;
        temp_HP6JCrossTextField.colIndex = j;
        gbc.gridx = j;
        gbc.gridy = i;
        pnl_JCrossExerciseGrid.add(temp_HP6JCrossTextField, gbc);

        temp_HP6JCrossTextField.addFocusListener(this);
        temp_HP6JCrossTextField.addKeyListener(this);

        v_FieldsTemp.add(temp_HP6JCrossTextField);

      }
      v_RowsTemp.add(v_FieldsTemp);

    }

    this.maxRowCol = maxRowColIn;

    v_RowsTemp.trimToSize();

    return v_RowsTemp;
  }




  void layoutComponents()
  {

    // The buttons sit on the right and the scrolling grid takes the remaining center space.
    add(pnl_JCrossBtns, BorderLayout.EAST);

    add(sp_JCrossExerciseGrid, BorderLayout.CENTER);

      pnl_JCrossMoveChars.add(Box.createHorizontalStrut(24));
      pnl_JCrossMoveChars.add(btn_JCrossCharsUp);
      pnl_JCrossMoveChars.add(Box.createHorizontalStrut(24));

      pnl_JCrossMoveChars.add(btn_JCrossCharsLeft);
      pnl_JCrossMoveChars.add(Box.createHorizontalStrut(24));
      pnl_JCrossMoveChars.add(btn_JCrossCharsRight);

      pnl_JCrossMoveChars.add(Box.createHorizontalStrut(24));
      pnl_JCrossMoveChars.add(btn_JCrossCharsDown);
      pnl_JCrossMoveChars.add(Box.createHorizontalStrut(24));

      gbc.insets = new Insets(1, 2, 1, 2);
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.gridy = 0;
      gbc.gridx = 0;
      gbc.gridheight = 1;
      gbc.gridwidth = 1;
      gbc.weightx = 0.0;
      gbc.weighty = 0.0;

      // The show clues button spans three columns with weightx 1 at row 0, so it stretches across
      // the width of the button panel.
      gbc.gridwidth = 3;
      gbc.weightx = 1;
      pnl_JCrossBtns.add(btn_JCrossShowClues, gbc);

      gbc.weightx = 0.0;
      gbc.gridy++;
      // A 100-pixel vertical strut in row 1 separates the clues button from the arrow block.
      pnl_JCrossBtns.add(Box.createVerticalStrut(100), gbc);

      gbc.gridy++;
      gbc.gridwidth = 1;
      // Row 2 puts glue at column 0, the arrow block at column 2 and glue at column 3, which keeps
      // the arrow block between flexible space.
      pnl_JCrossBtns.add(Box.createHorizontalGlue(), gbc);

      gbc.gridx = 2;
      pnl_JCrossBtns.add(pnl_JCrossMoveChars, gbc);

      gbc.gridx = 3;
      pnl_JCrossBtns.add(Box.createHorizontalGlue(), gbc);


  }



  void btn_JCrossClue_actionPerformed()
  {

    // The clues dialog is created anew on each click and stored on jCrossUI, replacing any earlier
    // one.
    jCrossUI.dlg_JCrossMoreUI = new JCrossMoreUI(jCrossUI, true);
    jCrossUI.dlg_JCrossMoreUI.setVisible(true);

  }





  /**
   * Shrinks the grid to int_newSize, keeping the top-left int_newSize square of letters and
   * dropping everything to the right of and below it; it expects int_newSize to be no larger than
   * maxRowCol, since it reads old cells at every new index.
   */
  void decreaseGrid(int int_newSize)
  {
    // Letters are copied out before removeAll because the old cells, and their text, are thrown
    // away.
    String[][] strAA_Temp = new String[int_newSize][int_newSize];

    //grab contents of grid and put them into the string[][]
    for (int i = 0; i < int_newSize; i++)//each row
    {
      for (int j = 0; j < int_newSize; j++)//each column
      {
        strAA_Temp[i][j] = this.getStringFromCell(i,j);
      }
    }

    //remove all cells, the smaller grid is rebuilt below
    pnl_JCrossExerciseGrid.removeAll();

    // Zero insets are set before the cells are re-added, replacing the padding that
    // layoutComponents left in the shared constraints.
    gbc.insets = new Insets(0,0,0,0);

    //COPY FROM LETTER GRID INTO LETTER COLLECTION
    v_Rows = new Vector(int_newSize);
      for (int i = 0; i < int_newSize; i++)
      {
        v_Fields = new Vector(int_newSize);
        for (int j = 0; j < int_newSize; j++)
        {

          temp_HP6JCrossTextField = new HP6JCrossTextField();

          temp_HP6JCrossTextField.setText(strAA_Temp[i][j]);

          temp_HP6JCrossTextField.setName(i + ":" + j);
          temp_HP6JCrossTextField.rowIndex = i;
          temp_HP6JCrossTextField.colIndex = j;
          gbc.gridx = j;
          gbc.gridy = i;
          pnl_JCrossExerciseGrid.add(temp_HP6JCrossTextField, gbc);
          temp_HP6JCrossTextField.addFocusListener(this);
          temp_HP6JCrossTextField.addKeyListener(this);

          v_Fields.add(temp_HP6JCrossTextField);



        }
        v_Rows.add(v_Fields);
      }


     // The model is cut to match: setSize drops surplus row buffers and setLength cuts each kept
     // row, e.g. going from 8 to 6 leaves 6 rows of 6 characters.
     jCrossUI.jxxSaxModel.jCrossExerciseItem.v_Rows.setSize(int_newSize);
     for (int i = 0; i < int_newSize; i++)//set length of each string
       ( (StringBuffer) jCrossUI.jxxSaxModel.jCrossExerciseItem.v_Rows.get(i)).setLength(int_newSize);



    maxRowCol = int_newSize;
    jCrossUI.jxxSaxModel.jCrossExerciseItem.int_MaxRowCol = int_newSize;

      //resize by one pixel and back to force a redraw
      Dimension dim_Temp = jCrossUI.getSize();
      // Changing the window width by one pixel and back makes the window lay out and repaint the
      // rebuilt grid.
      jCrossUI.setSize(dim_Temp.width +1, dim_Temp.height);
      jCrossUI.setSize(dim_Temp);//back to original size



  }



  /**
   * Grows the grid to int_newSize in place: first adds new columns to each existing row, then
   * appends whole new rows, updating both the cells and the model's row buffers; it expects
   * int_newSize to be larger than maxRowCol, which still holds the old size until the end.
   */
  void increaseGrid(int int_newSize)
  {
    //ARRAY ALL THE EXISTING ROWS TO BE NEW MAXCOL LENGTH
    for (int i = 0; i < maxRowCol; i++)
    {
      ((StringBuffer)jCrossUI.jxxSaxModel.jCrossExerciseItem.v_Rows.get(i)).setLength(int_newSize);

       // New cells are added to the existing row Vector, so rows already in v_Rows grow to the new
       // width.
       Vector v_TempFields = (Vector)v_Rows.get(i);

      //extend the columns
      for (int j = maxRowCol; j < int_newSize; j++)//up to the new col
      {
        // Each new column position in an old row is set to an empty letter in the model, right
        // after the row buffer was lengthened.
        jCrossUI.jxxSaxModel.jCrossExerciseItem.setOneLetter(i, j, "");

        temp_HP6JCrossTextField = new HP6JCrossTextField();
        temp_HP6JCrossTextField.setName(i + ":" + j);
        temp_HP6JCrossTextField.rowIndex = i;
        temp_HP6JCrossTextField.colIndex = j;
        gbc.gridx = j;
        gbc.gridy = i;
        pnl_JCrossExerciseGrid.add(temp_HP6JCrossTextField, gbc);
        temp_HP6JCrossTextField.addFocusListener(this);
        temp_HP6JCrossTextField.addKeyListener(this);


        v_TempFields.add(temp_HP6JCrossTextField);

      }


    }


    //extend the rows
    sb_Temp = new StringBuffer();

    // New rows run from the old size up to the new size; e.g. going from 8 to 10 appends rows 8
    // and 9, each with 10 cells and a model buffer of 10 spaces.
    for (int i = maxRowCol; i < int_newSize; i++)
    {
      Vector v_TempFields = new Vector(int_newSize);
      // The same buffer is cleared for each new row and copied with new StringBuffer, so model
      // rows do not share one buffer.
      sb_Temp.setLength(0);

      for (int j = 0; j < int_newSize; j++)
      {
        temp_HP6JCrossTextField = new HP6JCrossTextField();
        temp_HP6JCrossTextField.setName(i + ":" + j);
        temp_HP6JCrossTextField.rowIndex = i;
        temp_HP6JCrossTextField.colIndex = j;
        gbc.gridx = j;
        gbc.gridy = i;
        pnl_JCrossExerciseGrid.add(temp_HP6JCrossTextField, gbc);
        temp_HP6JCrossTextField.addFocusListener(this);
        temp_HP6JCrossTextField.addKeyListener(this);

        v_TempFields.add(temp_HP6JCrossTextField);

        sb_Temp.append(" ");//fill in the new row to string length



      }  //end for j
      v_Rows.add(v_TempFields);

      jCrossUI.jxxSaxModel.jCrossExerciseItem.v_Rows.add(new StringBuffer(sb_Temp.toString()));

    }  //end for i





    // Sets every old row buffer to the new length once more after all new rows are added.
    for (int i = 0; i < maxRowCol; i++)
    {
      ((StringBuffer)jCrossUI.jxxSaxModel.jCrossExerciseItem.v_Rows.get(i)).setLength(int_newSize);
    }

    jCrossUI.jxxSaxModel.jCrossExerciseItem.int_MaxRowCol = int_newSize;
    // maxRowCol changes only after both loops, because they use it as the old size.
    maxRowCol = int_newSize;


    //resize by one pixel and back to force a redraw
    Dimension dim_Temp = jCrossUI.getSize();
    jCrossUI.setSize(dim_Temp.width +1, dim_Temp.height);
    jCrossUI.setSize(dim_Temp);//back to original size



  }


  /**
   * Returns the text of the cell at the given row and column, looked up through v_Rows; an index
   * outside the grid throws from Vector.get.
   */
  String getStringFromCell(int int_row, int int_col)
  {
    String str_Out = "";

    //Go to the right row
    Vector v_ColTemp = (Vector)v_Rows.get(int_row);

    //Go to the right column
    temp_HP6JCrossTextField = (HP6JCrossTextField)v_ColTemp.get(int_col);

    temp_HP6JCrossTextField.getText();

    str_Out = temp_HP6JCrossTextField.getText();

    return str_Out;
  }




  /**
   * Sets the cell at the given row and column to str_In; it changes only the field, not the model.
   */
  void putStringInCell(int int_row, int int_col, String str_In)
  {
    //Go to the right row
    Vector v_col = (Vector)v_Rows.get(int_row);

    //Go to the right column
    temp_HP6JCrossTextField = (HP6JCrossTextField)v_col.get(int_col);


    temp_HP6JCrossTextField.setText(str_In);
  }





  /**
   * Shifts every letter one cell in a single direction; exactly one of moveRow and moveCol is
   * non-zero, +1 meaning down or right. Letters on the edge that would be pushed off are lost, so
   * the user is asked first when that edge holds any text.
   */
  void btn_JCrossCharsMove_actionPerformed(int moveRow, int moveCol)
  {
    boolean b_doMove = true;


   // Moving left drops column 0, so that column is checked; the first non-blank cell opens a
   // single confirmation and the loop stops.
   if(moveCol == -1)
   {
     for (int j = 0; j < maxRowCol; j++)
     {
       if(this.getStringFromCell(j, 0).trim().length() > 0)
       { //letters in the leftmost column would be lost, ask first
          b_doMove = confirmDeleteChars();
          break;
       }
     }
   }

   else if(moveCol == 1)
   {
     for (int j = 0; j < maxRowCol; j++)
     {
       if(this.getStringFromCell(j, maxRowCol-1).trim().length() > 0)
       { //letters in the rightmost column would be lost, ask first
          b_doMove = confirmDeleteChars();
          break;
       }
     }
   }

   else if(moveRow == -1)
   {
     for (int j = 0; j < maxRowCol; j++)
     {
       if(this.getStringFromCell(0, j).trim().length() > 0)
       { //letters in the top row would be lost, ask first
          b_doMove = confirmDeleteChars();
          break;
       }
     }
   }

   else if(moveRow == 1)
   {
     for (int j = 0; j < maxRowCol; j++)
     {
       if(this.getStringFromCell(maxRowCol-1, j).trim().length() > 0)
       { //letters in the bottom row would be lost, ask first
          b_doMove = confirmDeleteChars();
          break;
       }
     }
   }


    if(b_doMove)
    {
      // Each shift reads from the neighbour behind the movement direction and walks from the far
      // edge back, so every source cell is read before it is overwritten; e.g. moving right in 8
      // columns copies col 6 to 7, then 5 to 6, down to 0 to 1, then blanks col 0.
      if(moveCol == 1) //moveRight
      {
        for (int rowIndex = 0; rowIndex < maxRowCol; rowIndex++)
        {
          for (int colIndex = maxRowCol - 1; colIndex > 0; colIndex--)
          {
            putStringInCell(rowIndex, colIndex, getStringFromCell(rowIndex, colIndex - 1));
          }
          putStringInCell(rowIndex, 0, "");//BLANK OUT the leftmost one (now moved to second)
        }

      }
      else if(moveCol == -1)//moveLeft
      {
        for (int rowIndex = 0; rowIndex < maxRowCol; rowIndex++)
        {
          for (int colIndex = 0; colIndex < maxRowCol - 1; colIndex++)
          {
            putStringInCell(rowIndex, colIndex, getStringFromCell(rowIndex, colIndex + 1));
          }
          putStringInCell(rowIndex, maxRowCol -1, "");//BLANK OUT the rightmost one (now moved one to the left)
        }

      }

      else if(moveRow == 1)//move DOWN
      {
        for (int colIndex = 0; colIndex < maxRowCol; colIndex++)
        {
          for (int rowIndex = maxRowCol - 1; rowIndex > 0; rowIndex--)//bottom to one entry below top
          {
            putStringInCell(rowIndex, colIndex, getStringFromCell(rowIndex - 1, colIndex));
          }
          putStringInCell(0, colIndex, "");//BLANK OUT the top one (now moved to second)
        }

      }
      else if(moveRow == -1)//move UP
      {
        for (int colIndex = 0; colIndex < maxRowCol; colIndex++)
        {
          for (int rowIndex = 0; rowIndex < maxRowCol - 1; rowIndex++)//TOP to LAST ONE-1
          {
            putStringInCell(rowIndex, colIndex, getStringFromCell(rowIndex + 1, colIndex));
          }
          putStringInCell(maxRowCol - 1, colIndex, "");//BLANK OUT the bottom one
        }
      }


      // The shifts change only the text fields, so the model is refreshed from the UI afterwards.
      jCrossUI.fromUItoExSaxSpecific(jCrossUI.jxxSaxModel);

    }

  }





  /**
   * Shows a yes/no warning built from two message strings (the second doubles as the dialog title)
   * and returns true only when the user picks Yes; closing the dialog counts as No.
   */
  boolean confirmDeleteChars()
  {
    boolean b_out = false;

    String str_Msg1;  //de confirmation
    String str_Msg2;
    int statusDeleteChars;


    str_Msg2 = jCrossUI.ifSaxModelNew.getMessageString("msg-jcross-grid-letters-remove");

    str_Msg1 = jCrossUI.ifSaxModelNew.getMessageString("msg-jcross-grid-letters-at-risk")
      + jCrossUI.ifSaxModelNew.crlf + str_Msg2;


      statusDeleteChars = JOptionPane.showConfirmDialog(this, str_Msg1, str_Msg2, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

        if (statusDeleteChars == JOptionPane.YES_OPTION)
        {
          b_out = true;
        }
        else
        {
          b_out = false;
        }


    return b_out;

  }




  /**
   * When a cell loses focus, it keeps only the last non-blank character of its trimmed text, shows
   * it in upper case and stores it in the model at the cell's row and column; e.g. typing " ab "
   * leaves "B" in the field.
   */
  public void focusLost(FocusEvent fe)
  {
    try
    {

      // The event source is cast to the cell type; any exception in this method, including from
      // the cast or from jCrossUI, is silently ignored by the outer catch.
      temp_HP6JCrossTextField = (HP6JCrossTextField)fe.getSource();

      try
      {

      str_Temp = temp_HP6JCrossTextField.getText().trim();


          //short an entry of 1 char only
          if(str_Temp.length() > 0)
          {
            // Takes the last character, so a newly typed letter replaces the old one when
            // selectAll did not clear it.
            str_Temp = str_Temp.substring(str_Temp.length()-1, str_Temp.length());
          }
          else//is zero
          {
            str_Temp = "";
          }


      }
      catch (Exception e)
      {
        str_Temp = "";
      }


      finally
      {

        // The finally block runs even when reading the text failed, so the field and the model are
        // always written, with an empty string in that case.
        temp_HP6JCrossTextField.setText(str_Temp.toUpperCase());

        // The model receives str_Temp as it stands, while the field shows it upper-cased.
        jCrossUI.jxxSaxModel.jCrossExerciseItem.setOneLetter(temp_HP6JCrossTextField.rowIndex, temp_HP6JCrossTextField.colIndex, str_Temp);


      }



      // Tells jCrossUI after the cell and the model have been updated.
      jCrossUI.object_JCross_focusLost();



    }
    catch (Exception fle)
    {
    }

  }

  public void focusGained(FocusEvent fe)
  {

    Component com = fe.getComponent();

    if(com instanceof HP6JCrossTextField)
    {
      // Records the focused cell for moveFocus and selects its text so the next key typed replaces
      // it.
      com_FocusJCrossTextField = (HP6JCrossTextField)com;

      com_FocusJCrossTextField.selectAll();//select the current text in this cell
    }

  }



  public void keyPressed(KeyEvent ke)
  {
    int int_keyCode;
    int_keyCode = ke.getKeyCode();



    // The codes are the arrow-key virtual key codes; moveFocus takes (column delta, row delta),
    // the reverse order of the move buttons.
    switch (int_keyCode)
    {
      case 38://up
          this.moveFocus(0, -1);
          break;

      case 37://left
          this.moveFocus(-1, 0);
          break;

      case 39://right
          this.moveFocus(1, 0);
          break;

      case 40://down
          this.moveFocus(0, 1);
          break;

      default:
          break;
    }
  }


  /**
   * Moves focus one cell from the current cell, wrapping at the edges: with 8 columns, going left
   * from column 0 gives -1, which becomes 7, and going right from 7 gives 8, which becomes 0.
   */
  void moveFocus(int moveX, int moveY)
  {

    int x = this.com_FocusJCrossTextField.colIndex;
    int y = this.com_FocusJCrossTextField.rowIndex;

    int xNew = x + moveX;
    if (xNew < 0)//you moved off the left, to right edge of grid
    {
      xNew = maxRowCol - 1;
    }
    if (xNew == maxRowCol)
    {
      xNew = 0;
    }
    int yNew = y + moveY;
    if (yNew < 0)
    {
      yNew = maxRowCol - 1;
    }
    if (yNew == maxRowCol)
    {
      yNew = 0;
    }

    // The new cell is found by row then column, and requestFocus causes focusLost on the old cell
    // and focusGained on the new one.
    Vector v_Junk = (Vector)v_Rows.get(yNew);
    temp_HP6JCrossTextField = (HP6JCrossTextField)v_Junk.get(xNew);
    temp_HP6JCrossTextField.requestFocus();


  }


  /**
   * Key typing is left to the text field itself; only keyPressed acts.
   */
  public void keyTyped(KeyEvent ke)
  {

  }

  public void keyReleased(KeyEvent ke)
  {
  }

}  //end class
