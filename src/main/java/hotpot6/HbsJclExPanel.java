/*
 * Provides the JCloze exercise-editing panel: a text pane where a gap is any run of characters
 * carrying the "HasRed" attribute and plain text carries "HasBlack", with buttons to gap a
 * selection, ungap, auto-gap every Nth word, ungap all and show the gap words. Gap positions are
 * never stored; getPrevGapNum recounts red runs from the document start, and that count is the
 * index used to insert into or remove from jClozeUI.jxxSaxModel.al_ExItems, so the red runs and
 * that list must stay in the same order. Key events are consumed when they would edit inside or
 * beside a gap. Auto-gapping drives handleMakeGap by setting the pane's selection itself.
 */
package hotpot6;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

//////////////////////////////////////////////////////////////////////////////
//--------------------------------------------------------------------------//
//---HbsJclExPanel----------------------------------------------------------//
//--------------------------------------------------------------------------//
/////////////////////////

class HbsJclExPanel extends JPanel
	implements KeyListener
{
	/**
	 * Larger interface font, built from the static interface font's face at 21 points.
	 */
	Font font_bigInterface = new Font(
		JxxUI.font_InterfaceStatic.getFontName() ,
		Font.PLAIN,
		21 );
	JClozeUI jClozeUI ;
	BorderLayout lom_JClozeAll = new BorderLayout();
	HP6Label lbl_JClozeExerciseText = new HP6Label();
	JScrollPane sp_JClozeExerciseText = new JScrollPane();
	JTextPane tp_JClozeExerciseText = new JTextPane();
	StyledDocument sd_JClozeExerciseText = tp_JClozeExerciseText.getStyledDocument();
	/**
	 * sas_red and sas_black carry the marker keys "HasRed" and "HasBlack" as well as a colour; the
	 * gap tests look only for those keys, so text styled by colour alone is not seen as a gap.
	 */
	SimpleAttributeSet sas_red = new SimpleAttributeSet();
	SimpleAttributeSet sas_black = new SimpleAttributeSet();
	Style style_Red = tp_JClozeExerciseText.addStyle( "Red" , null );
	Style style_Black = tp_JClozeExerciseText.addStyle( "Black" , null );
	JPanel pnl_JClozeGapBtns = new JPanel();
	GridBagLayout lom_JClozeGapBtns = new GridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();
	HP6Button btn_JClozeGap = new HP6Button();
	HP6Button btn_JClozeUnGap = new HP6Button();
	HP6Button btn_JClozeGapAuto = new HP6Button();
	HP6Button btn_JClozeUnGapAll = new HP6Button();
	HP6Button btn_JClozeShowWords = new HP6Button();
	/**
	 * Gap cap for an unregistered user: handleMakeGap refuses a new gap once five gaps exist.
	 */
	int int_unregisteredMax = 5;
	/**
	 * Shared scratch string for message text; several methods declare a local of the same name
	 * instead.
	 */
	String str_Temp;
	int int_temp;
	
	
	
	//////////////////////////////////////////////////////////////////////////
	//-Constructor---------------------------------------------------------//
	///////////////////////
	
	public HbsJclExPanel( JClozeUI jClozeUIIn )
	{
		try
		{
			jClozeUI = jClozeUIIn;
			setSize( 600 , 400 );
			HbsJclExPanelInit();
			validate();
			// The handlers only read the source's location, size and bounds; the listener is
			// attached to both the panel and the text pane.
			ComponentListener listener = new ComponentAdapter()
			{
				public void componentShown( ComponentEvent evt )
				{
					Component c = ( Component ) evt.getSource();
				}
				
				public void componentHidden( ComponentEvent evt )
				{
					Component c = ( Component ) evt.getSource();
				}
				
				public void componentMoved( ComponentEvent evt )
				{
					Component c = ( Component ) evt.getSource();
					c.getLocation();
				}

				public void componentResized( ComponentEvent evt )
				{
					Component c = ( Component ) evt.getSource();
					Dimension d = c.getSize();
					c.getBounds().toString();
				}
			};
			addComponentListener( listener ) ;
			tp_JClozeExerciseText.addComponentListener( listener );
		}catch( Exception e ) { e.printStackTrace() ; }
	}
	
	private void HbsJclExPanelInit() throws Exception
	{
		setLayout( lom_JClozeAll );
		// The panel name must be set before initComponents, since each text lookup there passes
		// getName() as its first key.
		setName( "pnl-jcloze-specific" );
		initComponents();
		layoutComponents();
		tp_JClozeExerciseText.setText( "" );
	}
	
	void initComponents()
	{
		// Hides jClozeUI's mn_Manage menu when this panel is built.
		jClozeUI.mn_Manage.setVisible( false );
		lbl_JClozeExerciseText.setName( "lbl-jcloze-exercise-text" );
		// Text comes from ifSaxModelNew, keyed by the panel name and the component name set on the
		// previous line, so setName must precede each such call.
		lbl_JClozeExerciseText.setText( jClozeUI.ifSaxModelNew.getComponentString(
			getName() ,
			lbl_JClozeExerciseText.getName() ,
			0 ,
			"JCloze Exercise Text" ) );
		
		sp_JClozeExerciseText.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
		sp_JClozeExerciseText.setPreferredSize( new Dimension( 600 , 200 ) );
		sp_JClozeExerciseText.getViewport().add( tp_JClozeExerciseText , null );
		
		tp_JClozeExerciseText.setText( " " );
		// The panel listens to its own text pane's keys so okKeyPress can veto edits that touch a
		// gap.
		tp_JClozeExerciseText.addKeyListener( this );
		tp_JClozeExerciseText.setName( "tp-jcloze-exercise-text" );
		tp_JClozeExerciseText.addFocusListener( jClozeUI );
		tp_JClozeExerciseText.addFocusListener( new HbsJclExPanelTextFocusListener( this ) );
		tp_JClozeExerciseText.setFont( JxxUI.font_InputStatic );
		
		sas_red.addAttribute( "HasRed" , "Red" );
		StyleConstants.setForeground( sas_red , Color.red );
		sas_black.addAttribute( "HasBlack" , "Black" );
		StyleConstants.setForeground( sas_black , Color.black );
		// With replace set to true any other attributes are dropped, so the initial space carries
		// only the black marker.
		sd_JClozeExerciseText.setCharacterAttributes( 0 , tp_JClozeExerciseText.getText().length() , sas_black , true );
		
		btn_JClozeGap.setName( "btn-jcloze-gap" );
		btn_JClozeGap.setText( jClozeUI.ifSaxModelNew.getComponentString(
			getName() ,
			btn_JClozeGap.getName() ,
			0 ,
			"Make Gap" ) );
		btn_JClozeGap.addActionListener( new HbsJclExPanelGapListener( this ) );
		
		btn_JClozeUnGap.setName( "btn-jcloze-un-gap" );
		btn_JClozeUnGap.setText( jClozeUI.ifSaxModelNew.getComponentString(
			getName() ,
			btn_JClozeUnGap.getName() ,
			0 ,
			"Ungap" ) );
		btn_JClozeUnGap.addActionListener( new HbsJclExPanelUnGapListener( this ) );
		
		btn_JClozeGapAuto.setName( "btn-jcloze-gap-auto" );
		btn_JClozeGapAuto.setText( jClozeUI.ifSaxModelNew.getComponentString(
			getName() ,
			btn_JClozeGapAuto.getName() ,
			0 ,
			"Auto-Gap" ) );
		btn_JClozeGapAuto.addActionListener( new HbsJclExPanelGapAutoListener( this ) );
		
		btn_JClozeUnGapAll.setName( "btn-jcloze-un-gap-all" );
		btn_JClozeUnGapAll.setText( jClozeUI.ifSaxModelNew.getComponentString(
			getName() ,
			btn_JClozeUnGapAll.getName() ,
			0 ,
			"Un-Gap All" ) );
		btn_JClozeUnGapAll.addActionListener( new HbsJclExPanelUnGapAllListener( this ) );
		
		btn_JClozeShowWords.setName( "btn-jcloze-show-words" );
		btn_JClozeShowWords.setText( jClozeUI.ifSaxModelNew.getComponentString(
			getName() ,
			btn_JClozeShowWords.getName() ,
			0 ,
			"Show Words" ) );
		btn_JClozeShowWords.addActionListener( new HbsJclExPanelShowWordsListener( this ) );
		
	}
	
	void layoutComponents()
	{
		add( lbl_JClozeExerciseText , BorderLayout.NORTH );
		add( sp_JClozeExerciseText , BorderLayout.CENTER );
		
		// Buttons sit in a grid: Gap and Ungap on row 0, Auto-Gap and Un-Gap All on row 1, and
		// Show Words in column 2 spanning both rows.
		gbc.insets = new Insets( 1 , 2 , 1 , 2 );
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.gridheight = 1;
		gbc.gridwidth = 1;
		gbc.weightx = 0;
		gbc.weighty = 0;
		pnl_JClozeGapBtns.add( btn_JClozeGap , gbc );
		gbc.gridx++;
		pnl_JClozeGapBtns.add( btn_JClozeUnGap , gbc );
		gbc.gridx++;
		gbc.gridheight = 2;
		pnl_JClozeGapBtns.add( btn_JClozeShowWords , gbc );
		gbc.gridy++;
		gbc.gridx = 0;
			gbc.gridheight = 1;
		pnl_JClozeGapBtns.add( btn_JClozeGapAuto , gbc );
		gbc.gridx++;
		pnl_JClozeGapBtns.add( btn_JClozeUnGapAll , gbc );
		add( pnl_JClozeGapBtns , BorderLayout.SOUTH );
	}

	/**
	 * All three key callbacks route to okKeyPress, so a key that would edit a gap is consumed at
	 * both the press and the typed stage.
	 */
	public void keyTyped( KeyEvent e )
	{
		okKeyPress( e );
	}

	public void keyPressed( KeyEvent e )
	{
		okKeyPress( e );
	}

	public void keyReleased( KeyEvent e )
	{
		okKeyPress( e );
	}
	
	/**
	 * Marks data unsaved on every key event, even ones then let through or consumed. With a bare
	 * caret both checks look at single characters: caret at 5 tests character 4 and then character
	 * 5, and either one being red consumes the key. With a selection the first check tests an
	 * empty range, which always counts as plain, so only the selected characters decide.
	 */
	void okKeyPress( KeyEvent e )
	{
		jClozeUI.jxxSaxModel.setDataUnsaved( true );
		// Navigation keys and the copy shortcut change no text, so they are never consumed.
		if( e.isActionKey()
		|| ( e.getKeyCode() == KeyEvent.VK_C && ( e.isControlDown() || e.isMetaDown() ) ) )
		{
			return;
		}
		int selStart = tp_JClozeExerciseText.getSelectionStart();
		int selEnd = tp_JClozeExerciseText.getSelectionEnd();
		int beforeSelStart = selStart - 1;
		if( isPlainText( beforeSelStart , beforeSelStart , false ) == false )
		{
			e.consume();
			return;
		}
		
		if( isPlainText( selStart , selEnd , false ) == false )
		{
			e.consume();
		}
	}
	
	void btn_JClozeGap_actionPerformed()
	{
		handleMakeGap( false );
		
	}
	
	void handleMakeGap( boolean isAutoGapping )
	{
		int selStart = tp_JClozeExerciseText.getSelectionStart();
		int selEnd = tp_JClozeExerciseText.getSelectionEnd();
		int selEndText = selEnd - 1;
		if( selStart > selEnd )
		{
			int int_temp = selStart;
			selStart = selEnd;
			selEnd = int_temp;
			selEndText = selEnd - 1;
		}
		// getSelectedText returns null for a bare caret; a selection is required before trimStart
		// and trimEnd, which read it directly.
		if( tp_JClozeExerciseText.getSelectedText() instanceof String == false )
		{
			String str_Temp = jClozeUI.ifSaxModelNew.getMessageString(
				"msg-insertion-must-be-selection" );
			JOptionPane.showMessageDialog( this , str_Temp );
			return;
		}
		
		// Leading and trailing whitespace is dropped silently and other non-alphanumeric
		// characters after a prompt; a selection of "   " trims to start + 3 and end - 3, which
		// the selStart >= selEnd test below rejects.
		selStart = trimStart( selStart );
		selEnd = trimEnd( selEnd );
		selEndText = selEnd - 1;
		
		// getGapNum over the whole length is the total number of gaps, e.g. two red runs give 1 +
		// 1 = 2.
		int testGapNum = getGapNum( sd_JClozeExerciseText.getLength() );
		
		if( !jClozeUI.regSaxModel.getIsRegistered() && testGapNum >= int_unregisteredMax )
		{
			String str_Temp = jClozeUI.ifSaxModelNew.getMessageString( "msg-must-be-registered" );
			javax.swing.JOptionPane.showMessageDialog( this , str_Temp );
			return;
		}
		
		if( selStart >= selEnd )
		{
			String str_Temp = jClozeUI.ifSaxModelNew.getMessageString(
				"msg-insertion-must-be-selection" );
			javax.swing.JOptionPane.showMessageDialog( this , str_Temp );
			return;
		}
		
		// Tabs and line breaks inside a gap are refused; ordinary spaces pass.
		if( isContainsBadWhitespace( selStart , selEnd ) )
		{
			String str_Temp = jClozeUI.ifSaxModelNew.getMessageString(
				"msg-jcloze-selection-contains-whitespace" );
			JOptionPane.showMessageDialog( this , str_Temp );
			return;
		}
		
		if( isSelectionAllBlack( selStart , selEnd ) )
		{
			// The characters just before and after must also be plain; otherwise the new red run
			// would join an adjacent gap and getPrevGapNum would count the two as one, putting the
			// answer list out of step.
			if( ( isSelectionAllBlack( selStart - 1 , selStart ) )
			&& ( isSelectionAllBlack( selEnd , selEnd + 1 ) ) )
			{
				try
				{
					String str_Temp = sd_JClozeExerciseText.getText( selStart , selEnd - selStart );
					// Replacing the attributes removes the "HasBlack" marker, so these characters
					// now pass isSelectionAllRed.
					sd_JClozeExerciseText.setCharacterAttributes(
						selStart ,
						selEnd - selStart ,
						sas_red ,
						true );
						
					// Counting gaps before selStart gives the list index: in "a bb cc" with "cc"
					// already gapped, gapping "bb" at 2 finds no earlier gap, so its item is
					// inserted at 0 and the "cc" item shifts to 1.
					int gapNum = getGapNum( selStart );
					jClozeUI.jxxSaxModel.al_ExItems.add( gapNum , new JClozeExerciseItem() );
					
					// The gapped text becomes answer 0 of the new item.
					jClozeUI.jxxSaxModel.setAnswerText( gapNum , 0 , str_Temp );
					
					// Auto-gapping calls this once per gap, so the dialog is shown only for a
					// manual gap.
					if( !isAutoGapping )
					{
						jClozeUI.dlg_JClozeMoreUI.setForDisplay();
						jClozeUI.dlg_JClozeMoreUI.setVisible( true );
					}
				}
				catch( BadLocationException BLE )
				{
					jClozeUI.jxxSaxModel.writeErrorReport(
						"[] I can't create a gap with the current start and end settings." );
				}
			}
			else
			{
				String str_Temp = jClozeUI.ifSaxModelNew.getMessageString( "msg-jcloze-no-plain-text-around-gap" );
				JOptionPane.showMessageDialog( this , str_Temp );
				return;
			}
		}
		else
		{
			String str_Temp = jClozeUI.ifSaxModelNew.getMessageString( "msg-jcloze-selection-contains-gap" );
			JOptionPane.showMessageDialog( this , str_Temp );
			return;
		}
	}
	
	
	void btn_JClozeUnGap_actionPerformed()
	{
		int selStart = tp_JClozeExerciseText.getSelectionStart();
		int selEnd = tp_JClozeExerciseText.getSelectionEnd();
		if( selStart > selEnd )
		{
			int int_temp = selStart;
			selStart = selEnd;
			selEnd = int_temp;
		}
		
		// With a selection every selected character must be red; with a bare caret the character
		// just after the caret must be.
		if( tp_JClozeExerciseText.getSelectedText() instanceof String )
		{
			if( !isSelectionAllRed( selStart , selEnd ) )
			{
				str_Temp = jClozeUI.ifSaxModelNew.getMessageString( "msg-jcloze-selection-contains-plain-text" );
				JOptionPane.showMessageDialog( this , str_Temp );
				return;
			}
		}
		else
		{
			if( !isSelectionAllRed( selStart , selEnd + 1 ) )
			{
				str_Temp = jClozeUI.ifSaxModelNew.getMessageString( "msg-jcloze-selection-contains-plain-text" );
				JOptionPane.showMessageDialog( this , str_Temp );
				return;
			}
		}
		
		// Widens the range left to the first red character of the run: for a run at 0 to 3 with
		// the caret at 2, selStart ends at 0.
		for( int i = selStart ; i > 0 ; i-- )
		{
			selStart = i;
			if( isSelectionAllRed( selStart - 1 , selStart ) )
			{
				selStart--;
			}
			else
			{
				break;
			}
		}
		// Widens right until selEnd is one past the last red character of the run.
		for( int i = selEnd ; i <= sd_JClozeExerciseText.getLength() ; i++ )
		{
			selEnd = i;
			if( isSelectionAllRed( selEnd , selEnd + 1 ) )
			{
				selEnd++;
			}
			else
			{
				break;
			}
		}
		
		// The run is turned black before counting, so getGapNum(selEnd) no longer includes it and
		// returns the number of gaps before it, which is its index in al_ExItems; counting first
		// would remove the following item instead.
		sd_JClozeExerciseText.setCharacterAttributes( selStart , selEnd - selStart , sas_black , true );
		int int_gapToDelete = getGapNum( selEnd );
		jClozeUI.jxxSaxModel.al_ExItems.remove( int_gapToDelete );
	}
	
	void btn_JClozeGapAuto_actionPerformed()
	{
		if( !jClozeUI.regSaxModel.getIsRegistered() )
		{
			str_Temp = jClozeUI.ifSaxModelNew.getMessageString( "msg-must-be-registered" );
			JOptionPane.showMessageDialog( this , str_Temp );
			return;
		}
		int int_EveryN = 0;
		// Auto-gapping runs only on a document with no red run at all.
		if( getPrevGapNum( tp_JClozeExerciseText.getText().length() ) >= 0 )
		{
			str_Temp = jClozeUI.ifSaxModelNew.getMessageString( "msg-jcloze-autogap-plain-text-only" );
			JOptionPane.showMessageDialog( this , str_Temp );
			return;
		}
		str_Temp = jClozeUI.ifSaxModelNew.getMessageString( "msg-jcloze-n-for-autogap" );
		str_Temp = JOptionPane.showInputDialog( this , str_Temp );
		
		// A cancelled input dialog returns null and ends here; values below 2 are refused, which
		// also keeps two gapped words from being neighbours.
		if( str_Temp instanceof String )
		{
			try
			{
				int_EveryN = Integer.parseInt( str_Temp );
			}
			catch( NumberFormatException nfe )
			{
				str_Temp = jClozeUI.ifSaxModelNew.getMessageString( "msg-not-a-valid-number" );
				JOptionPane.showMessageDialog( this , str_Temp );
				return;
			}
			if( int_EveryN < 2 )
			{
				str_Temp = jClozeUI.ifSaxModelNew.getMessageString( "msg-not-a-valid-number" );
				JOptionPane.showMessageDialog( this , str_Temp );
				return;
			}
		}
		else
		{
			return;
		}
		Vector v_WordTokens = new Vector();
		int int_startIndex = 0;
		int inc = 0;
		StringBuffer sb_WholeText;
		try
		{
			String str_TempWholeText = sd_JClozeExerciseText.getText( 0 , sd_JClozeExerciseText.getLength() );
			sb_WholeText = new StringBuffer( str_TempWholeText );
			
			// StringTokenizer splits on spaces, tabs and line breaks, so punctuation stays
			// attached to a word and is offered for trimming by handleMakeGap.
			StringTokenizer st = new StringTokenizer( str_TempWholeText );
			while( st.hasMoreTokens() )
			{
				v_WordTokens.add( st.nextToken() );
			}
		}
		catch( BadLocationException ble )
		{
			return;
		}
		v_WordTokens.trimToSize();
		Enumeration e = v_WordTokens.elements();
		while( e.hasMoreElements() )
		{
			inc++;
			str_Temp = ( String ) e.nextElement();
			String str_TempWholeText = sb_WholeText.toString();
			// Searching from the end of the previous token maps repeated words to successive
			// occurrences; gapping changes only attributes, never text, so these offsets stay
			// valid as gaps are made.
			int_startIndex = str_TempWholeText.indexOf( str_Temp , int_startIndex );
			// With N = 3 and "one two three four five six", inc reaches 3 and 6, so "three" and
			// "six" are gapped.
			if( inc >= int_EveryN )
			{
				if( inc % int_EveryN == 0 )
				{
					tp_JClozeExerciseText.setSelectionStart( int_startIndex );
					tp_JClozeExerciseText.setSelectionEnd( int_startIndex + str_Temp.length() );
					handleMakeGap( true );
				}
			}
			int_startIndex = int_startIndex + str_Temp.length();
		}
		try
		{
			// A black space is appended after the pass, leaving plain text at the end of the
			// document.
			sd_JClozeExerciseText.insertString( sd_JClozeExerciseText.getLength()
				, " " , sas_black );
		}catch( BadLocationException ble ) { }
	}
	
	void btn_JClozeUnGapAll_actionPerformed()
	{
		if( getPrevGapNum( tp_JClozeExerciseText.getText().length() ) < 0 )
		{
			str_Temp = jClozeUI.ifSaxModelNew.getMessageString( "msg-jcloze-no-gaps-yet" );
			JOptionPane.showMessageDialog( this , str_Temp );
			return;
		}
		
		str_Temp = jClozeUI.ifSaxModelNew.getMessageString( "msg-jcloze-confirm-ungap-all" );
		int temp_int = JOptionPane.showConfirmDialog(
			this ,
			str_Temp ,
			"" , JOptionPane.YES_NO_OPTION ) ;
		// The model is reinitialised from its data file after clearing both item lists.
		if( temp_int == JOptionPane.YES_OPTION )
		{
			// Every character is turned black at once, so no gap is removed one by one before the
			// lists are cleared.
			sd_JClozeExerciseText.setCharacterAttributes( 0 , sd_JClozeExerciseText.getLength() , sas_black , true );
			jClozeUI.jxxSaxModel.al_ExItems.clear();
			jClozeUI.jxxSaxModel.al_ExItemsDefault.clear();
			jClozeUI.jxxSaxModel.initSaxModel( jClozeUI.jxxSaxModel.dataFile );
		}
	}
	
	void btn_JClozeShowWords_actionPerformed()
	{
		// The words dialog opens only when at least one gap exists.
		if( getPrevGapNum( tp_JClozeExerciseText.getText().length() ) >= 0 )
		{
			jClozeUI.dlg_JClozeMoreUI.setForDisplay();
			jClozeUI.dlg_JClozeMoreUI.setVisible( true );
		}
		else
		{
			str_Temp = jClozeUI.ifSaxModelNew.getMessageString( "msg-jcloze-no-gaps-yet" );
			JOptionPane.showMessageDialog( this , str_Temp );
		}
		
	}
	
	/**
	 * Number of gaps that begin before endAt, which is the zero-based index a gap starting at
	 * endAt takes in al_ExItems.
	 */
	int getGapNum( int endAt )
	{
		return getPrevGapNum( endAt ) + 1;
	}
	
	/**
	 * Same value as getPrevGapNum: the index of the last gap starting before endAt, or -1.
	 */
	int getGapIndex( int endAt )
	{
		return getPrevGapNum( endAt );
	}
	
	/**
	 * Counts red runs among the characters before endAt and returns one less than the count, so -1
	 * means none. A run starts at a red character after plain text and ends at the next character
	 * without "HasRed"; with red at 2 to 3 and 5 to 6, endAt 7 sees two runs and returns 1.
	 */
	int getPrevGapNum( int endAt )
	{
		boolean b_IsPrevBlack = true;
		int int_Out = -1;
		for( int i = 0 ; i < endAt ; i++ )
		{
			if( b_IsPrevBlack )
			{
				if( isSelectionAllRed( i, i + 1 ) )
				{
					int_Out++;
					b_IsPrevBlack = false;
				}
			}
			else
			{
				if( isSelectionAllBlack( i , i + 1 ) )
				{
					b_IsPrevBlack = true;
				}
			}
		}
		return int_Out;
	}
	
	/**
	 * The result depends on the pane's current selection as well as the arguments: with selected
	 * text the range from selStart up to selEnd is tested, and with a bare caret the range is
	 * widened to include the character at selEnd.
	 */
	boolean isPlainText( int selStart , int selEnd , boolean b_ShowFeedback )
	{
		if( selStart > selEnd )
		{
			int int_temp = selStart;
			selStart = selEnd;
			selEnd = int_temp;
		}
		if( tp_JClozeExerciseText.getSelectedText() instanceof String )
		{
			if( !isSelectionAllBlack( selStart , selEnd ) )
			{
				if( b_ShowFeedback )
				{
					String str_Temp = jClozeUI.ifSaxModelNew.getMessageString( "msg-jcloze-selection-contains-gap" );
					JOptionPane.showMessageDialog( this , str_Temp );
				}
				return false;
			}
		}
		else
		{
			if( !isSelectionAllBlack( selStart , selEnd + 1 ) )
			{
				if( b_ShowFeedback )
				{
					String str_Temp = jClozeUI.ifSaxModelNew.getMessageString( "msg-jcloze-insertion-not-in-plain-text" );
					JOptionPane.showMessageDialog( this , str_Temp );
				}
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Finds whitespace that is not a Unicode space character, such as a tab or line feed:
	 * "New\tYork" gives true, "New York" false. If the range is out of bounds, the current
	 * selected text is checked instead.
	 */
	boolean isContainsBadWhitespace( int selStartIn , int selEndIn )
	{
		boolean b_Out = false;
		String str_Temp;
		try
		{
			str_Temp = sd_JClozeExerciseText.getText( selStartIn , selEndIn - selStartIn );
		}
		catch( BadLocationException ble )
		{
			str_Temp = tp_JClozeExerciseText.getSelectedText();
		}
		
		for( int i = 0 ; i < str_Temp.length() ; i++ )
		{
			if( Character.isWhitespace( str_Temp.charAt( i ) )
			&& !Character.isSpaceChar( str_Temp.charAt( i ) ) )
			{
				b_Out = true;
				break;
			}
		}
		return b_Out;
	}
	
	/**
	 * True when no character in the range carries "HasRed"; characters with no attributes count as
	 * plain, and an empty range returns true.
	 */
	boolean isSelectionAllBlack( int selStartIn , int selEndIn )
	{
		Element e_char = sd_JClozeExerciseText.getCharacterElement( selStartIn );
		AttributeSet as_Temp = e_char.getAttributes();
		Enumeration attributeNames = as_Temp.getAttributeNames();
		boolean b_HasRed = false;
		for( int i = selStartIn ; i < selEndIn ; i++ )
		{
			e_char = sd_JClozeExerciseText.getCharacterElement( i );
			as_Temp = e_char.getAttributes();
			attributeNames = as_Temp.getAttributeNames();
			while( attributeNames.hasMoreElements() )
			{
				Object key = attributeNames.nextElement();
				try
				{
					String str_key = ( String ) key;
					if( str_key.equals( "HasRed" ) )
					{
						b_HasRed = true;
						break;
					}
				}
				catch( ClassCastException e ) { }
			}
			if( b_HasRed ) break;
		}
		return b_HasRed == false ;
	}
	
	/**
	 * True only when no character carries "HasBlack" and at least one character in the range has
	 * some attribute; an empty range, or one whose characters have no attributes, returns false.
	 */
	boolean isSelectionAllRed( int selStartIn , int selEndIn )
	{
		Element e_char = sd_JClozeExerciseText.getCharacterElement( selStartIn );
		AttributeSet as_Temp = e_char.getAttributes();
		Enumeration attributeNames = as_Temp.getAttributeNames();
		boolean b_HasBlack = false;
		boolean b_EnumIsEmpty = true;
		for( int i = selStartIn ; i < selEndIn ; i++ )
		{
			e_char = sd_JClozeExerciseText.getCharacterElement( i );
			as_Temp = e_char.getAttributes();
			attributeNames = as_Temp.getAttributeNames();
			while( attributeNames.hasMoreElements() )
			{
				b_EnumIsEmpty = false;
				Object key = attributeNames.nextElement();
				try
				{
					String str_key = ( String ) key;
					if( str_key.equals( "HasBlack" ) )
					{
						b_HasBlack = true;
						break;
					}
				}
				catch( ClassCastException e ) { }
			}
			if( b_HasBlack ) break;
		}
		if( b_EnumIsEmpty ) b_HasBlack = true;
		return b_HasBlack == false;
	}
	
	/**
	 * Reads the pane's current selected text rather than a passed string, so selStartIn must be
	 * that selection's start and a selection must exist. Walks from the front while characters are
	 * not letters or digits: whitespace is skipped, and for anything else the user keeps it (Yes
	 * stops) or drops it (No skips on). For " (word", answering No drops both characters and
	 * returns start + 2.
	 */
	int trimStart( int selStartIn )
	{
		int selStartOffset = 0;
		for( int i = 0 ;
			i < tp_JClozeExerciseText.getSelectedText().length()
				&& !Character.isLetterOrDigit(
					tp_JClozeExerciseText.getSelectedText().charAt( i ) ) ;
			i++ )
		{
			if( Character.isWhitespace(
				tp_JClozeExerciseText.getSelectedText().charAt( i ) ) )
			{
				selStartOffset++;
			}
			else
			{
				str_Temp = jClozeUI.ifSaxModelNew.getMessageString(
					"msg-include-character-at-gap-front" );
				String str_Temp2 = jClozeUI.ifSaxModelNew.getMessageString(
					"msg-confirm" );
				int int_confirm = javax.swing.JOptionPane.showConfirmDialog(
					this ,
					str_Temp + " "
					+ tp_JClozeExerciseText.getSelectedText().charAt( i ) ,
					str_Temp2 ,
					javax.swing.JOptionPane.YES_NO_OPTION ) ;
				if( int_confirm == JOptionPane.YES_OPTION )
				{
					break;
				}
				else if( int_confirm == JOptionPane.NO_OPTION )
				{
					selStartOffset++;
				}
			}
		}
		return selStartIn + selStartOffset;
	}
	
	/**
	 * Mirror of trimStart working back from the end with a negative offset: for "word.)",
	 * answering No to ')' and then Yes to '.' returns end - 1.
	 */
	int trimEnd( int selEndIn )
	{
		int selEndOffset = 0;
		for( int i = tp_JClozeExerciseText.getSelectedText().length() -1 ;
			i >= 0
				&& !Character.isLetterOrDigit(
					tp_JClozeExerciseText.getSelectedText().charAt( i ) ) ;
			i-- )
		{
			if( Character.isWhitespace(
				tp_JClozeExerciseText.getSelectedText().charAt( i ) ) )
			{
				selEndOffset--;
			}
			else
			{
				int int_confirm = javax.swing.JOptionPane.showConfirmDialog(
					this ,
					"" + tp_JClozeExerciseText.getSelectedText().charAt( i )
					+ " character found at end of selection. \n"
					+ "[] Do you want to include it?" ,
					"[]Confirm" ,
					javax.swing.JOptionPane.YES_NO_OPTION ) ;
				if( int_confirm == JOptionPane.YES_OPTION )
				{
					break;
				}
				else if( int_confirm == JOptionPane.NO_OPTION )
				{
					selEndOffset--;
				}
			}
		}
		return selEndIn + selEndOffset;
	}
	
}
