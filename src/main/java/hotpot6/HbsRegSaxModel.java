/*
 * Manages HotPot v6 registration by keeping an XML registry file of name and key values and
 * checking a key against one derived from the user name. The constructor finds or creates the
 * file, looking first in the shared location and then in the user's preferences. It then parses
 * the file with SAX into ht_RegValues and sets isRegistered from the stored name and key. A Swing
 * dialog, built on request, lets the user enter a name and key; a valid pair is put into
 * ht_RegValues and the whole table is written back through toXml. Label and message text comes
 * from the HotPotIfSaxModelNew given to the constructor.
 */
package hotpot6;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class HbsRegSaxModel extends GenericSaxModel
{
  /**
   * Created anew on each initRegModel call, with external entities disabled before parsing.
   */
  XMLReader xmlReader;
  RegSaxHandler regSaxHandler;
  /**
   * Maps registry element names, such as hotpot-v6-user-name, to their unescaped text.
   * initRegModel merges into it with putAll, so keys from an earlier load stay unless the file
   * overwrites them.
   */
  Hashtable ht_RegValues = new Hashtable(); // stuff that is currently in memory
  
  /**
   * Set as a side effect of ensureRegFileExists or createRegFile. Later loads and the save in
   * reportRegResults use whichever file was chosen last.
   */
  File hbsRegFile;
  String hbsRegPathUser = System.getProperty("user.home") + fs + "Library" + fs + "Preferences" + fs + "example.vendorapp" + fs ;
  String hbsRegPathShared = "/" + fs + "Library" + fs + "Application Support" + fs + "example.vendorapp" + fs ;
  
  
  boolean showUIFeedback = true;
  /**
   * False until the constructor or a successful dialog entry finds the stored or entered key
   * valid.
   */
  boolean isRegistered = false;
  /**
   * Filled by getRegNameAndKey. reportRegResults uses locals of the same names, so these fields
   * keep the loaded values even after a new key is accepted.
   */
  String str_UserName = "";
  String str_RegKey = "";
  HotPotIfSaxModel ifSaxModel;
  HotPotIfSaxModelNew ifSaxModelNew;
  
  
  /**
   * Built by getRegKeyAndNameFromUser and null until then, so hideWindow cannot run before it.
   */
  HP6Dialog dlg_Register;
  Border brdr_10_10_0_5;
  String str_Temp = "";
  GridBagConstraints gbc;
  
  BorderLayout borderLayout1;
  JPanel pnl_AllRegisterUserComponents;
  BorderLayout lom_AllRegisterUserComponents;
  
  JPanel pnl_RegisterUserTab;
  BorderLayout lom_RegisterUserTab;
  JPanel pnl_RegisterUserControls;
  BoxLayout lom_RegistersUserControls;
  JPanel pnl_RegisterUserIO;
  BoxLayout lom_RegisterUserIO;
  
  JPanel pnl_UserNameToRegister;
  GridBagLayout lom_UserNameToRegister;
  HP6Label lbl_UserNameToRegister;
  HP6TextField tf_UserNameToRegister;
  
  JPanel pnl_RegKeyToRegister;
  GridBagLayout lom_RegKeyToRegister;
  HP6Label lbl_RegKeyToRegister;
  HP6TextField tf_RegKeyToRegister;
  
  HP6Button btn_RegisterUserRegister;
  HP6Button btn_RegisterUserCloseWindow;
  
  public HbsRegSaxModel(HotPotIfSaxModelNew ifSaxModelNewIn)
  {
    ifSaxModelNew = ifSaxModelNewIn;  
    isRegistered = false;

    // Must run before getRegNameAndKey, because it sets hbsRegFile, which getRegNameAndKey parses.
    // Its return value is not checked, so an unreadable file shows up only as a failed load.
    ensureRegFileExists(); 
    if(getRegNameAndKey())
    {
      // Reached only when both strings are non-empty; an invalid pair leaves isRegistered false.
      isRegistered = isValidHP6Key(str_UserName, str_RegKey);
    }
  }

  public boolean getIsRegistered()
  {
    return isRegistered;
  }

  public String getUserName()
  {
    return str_UserName;
  }

  public String getRegKey()
  {
    return str_RegKey;
  }
  /*****************************************************
   * Looks for HBSRegistry.xml in the shared location, then in the user location,
   * and creates it in the user location if neither exists.*/
  boolean ensureRegFileExists()
  {
    boolean b_Out = false;
  
    // The shared copy wins whenever it exists, even if a user copy also exists.
    hbsRegFile = new File(hbsRegPathShared + "HBSRegistry.xml");
    if (!hbsRegFile.exists()) // in shared location
    {
      hbsRegFile = new File(hbsRegPathUser + "HBSRegistry.xml");
      if(!hbsRegFile.exists()) // in user location
      {
        // create HBSRegistry Stuff
        createRegFile();
        // A newly created file holds only empty values, so the later load finds no registration.
        // True is returned whatever createRegFile reports.
        return true;
      }
    }
   
    // Only a file that already existed is checked for readability. A false result leaves
    // hbsRegFile pointing at that file.
    if(!hbsRegFile.canRead())
    {
      return b_Out;
    }
 
    return true;
  }
  /*****************************************************
   * Loads the registry file and reads the HotPot v6 name and key;
   * true if both are non-empty.*/
  boolean getRegNameAndKey()
  {
    boolean b_temp = false;
    // initRegModel returns 0 on success and 1 or 2 on failure. Every non-zero result skips
    // straight to returning false and leaves the name and key fields untouched.
    switch(initRegModel(hbsRegFile))
    {
      case 0:
        // the reg file was already written into the hashtable..
        
        str_UserName = (String)ht_RegValues.get("hotpot-v6-user-name");
        str_RegKey = (String)ht_RegValues.get("hotpot-v6-reg-key");
        
        // were the values in the file valid?
        if(str_UserName.length() == 0 || str_RegKey.length() == 0) break; // if key is blank, we aren't registered
        
        // Reached only when both values are non-empty, for example a file holding a name and a
        // 14-character key.
        b_temp = true;
        break;
      case 1:
      case 2:
      case 3:
      default:
        break;
    }
    
    return b_temp;
  }
  /*****************************************************
   * Checks the key against the one derived from the user name.*/
  boolean isValidHP6Key(String str_UserName, String str_RegKey)
  {
    // Both sides are reduced to eight upper-case characters before comparing, so letter case in
    // the entered key does not matter.
    String goodRegKey = createCriticalKeyFromName(str_UserName);
    String testRegKey = createCriticalKeyFromKey(str_RegKey);
    // A key shorter than 14 characters yields an empty string and is rejected before any
    // comparison.
    if (testRegKey.length() == 0) return false;
    return goodRegKey.equals(testRegKey);
  }
  /*****************************************************
   * Pulls the eight significant characters out of the key*/
  String createCriticalKeyFromKey(String str_RegKey)
  {
    if (str_RegKey.length() < 14) return "";
    StringBuffer sb_temp = new StringBuffer();
    
    // With the key ABCD-EFGH-IJKL, the three substrings are CD, EF and IJKL, giving CDEFIJKL. The
    // characters at indices 0, 1, 4, 7, 8 and 9 are ignored.
    sb_temp.append(str_RegKey.substring(2,4));
    sb_temp.append(str_RegKey.substring(5,7));
    sb_temp.append(str_RegKey.substring(10,14));
    
    return sb_temp.toString().toUpperCase();
  }
  /*****************************************************
   * Derives the expected eight characters from the letters of the user name:
   * padded with X, reversed, and each character shifted by its position.
   * */
  String createCriticalKeyFromName(String str_UserName)
  {
    StringBuffer sb_temp = new StringBuffer();
    int int_char = 0;
    String str_char = "";
    int int_lca = 'a';
    int int_lcz = 'z';
    int int_uca = 'A';
    int int_ucz = 'Z';
    
    // Only ASCII letters are kept, and digits, spaces and punctuation are dropped, so "Bob 2" and
    // "Bob" give the same result.
    for (int i = 0; i < str_UserName.length(); i++)
    {
      str_char = str_UserName.substring(i,i+1);
      int_char = str_UserName.charAt(i);
      if(
            ((int_char >= int_lca) && (int_char <= int_lcz))
          ||((int_char >= int_uca) && (int_char <= int_ucz))
        )
      {
        sb_temp.append(str_char);
      }
    }
    // Padding runs up to nine characters, one more than needed, and setLength(8) below trims the
    // extra. Names with eight or more letters keep only their first eight.
    if(sb_temp.length() < 8)
    {
      for (int i = sb_temp.length(); i < 9; i++)
      {
        sb_temp.append("X");
      }
    }
    sb_temp.setLength(8);
    // Reversing puts the last kept letter first. For Bob, the padded BobXXXXX becomes XXXXXboB.
    sb_temp.reverse();
    str_UserName = sb_temp.toString();
    // Each character is raised by its index, 0 to 7. A result landing between 'Z' and 'a' moves up
    // by 10, and one past 'z' moves down by 10. For XXXXXboB this gives X, Y and Z, then 91 and 92
    // become e and f, then b+5 is g, o+6 is u and B+7 is I. The result XYZefguI is upper-cased to
    // XYZEFGUI.
    for (int i = 0; i < 8; i++)
    {
      int_char = sb_temp.charAt(i);
      int_char += i;
      if((int_char > 'Z') && (int_char < 'a'))
      {
        int_char = (int_char + 10);  //  +10
      }
      else if(int_char > 'z')
      {
        int_char = (int_char - 10);  //  -10
      }

      sb_temp.setCharAt(i,(char)int_char);
    }
    
    return sb_temp.toString().toUpperCase();
  }
  
  /*****************************************************
   * writes a registry file with empty values*/
  boolean createRegFile() {return createRegFile(true);}
  /**
   * True writes to the user preferences path and false to the shared path; the no-argument
   * overload uses the user path.
   */
  boolean createRegFile(boolean b_InUserPrefs)
  {
    StringBuffer sb_Temp = new StringBuffer();
    sb_Temp.append(xmlHeader+crlf);
    sb_Temp.append("<hbs-registry>"+crlf);
    sb_Temp.append("<hotpot-v6-user-name>");
    sb_Temp.append("");
    sb_Temp.append("</hotpot-v6-user-name>"+crlf);
    sb_Temp.append("<hotpot-v6-reg-key>");
    sb_Temp.append("");
    sb_Temp.append("</hotpot-v6-reg-key>"+crlf);
    // The masher elements are written empty as well, so a new file holds four empty entries under
    // hbs-registry.
    sb_Temp.append("<masher-v6-user-name></masher-v6-user-name>"+crlf);    
    sb_Temp.append("<masher-v6-reg-key></masher-v6-reg-key>"+crlf);        
    sb_Temp.append("</hbs-registry>"+crlf);
    if(b_InUserPrefs)
    {
      hbsRegFile = new File(hbsRegPathUser + "HBSRegistry.xml");    
    }
    else
    {
      hbsRegFile = new File(hbsRegPathShared + "HBSRegistry.xml");    
    }
    
    // Parent folders are created first so the write can succeed on a first run. The mkdirs result
    // is not checked, so any failure shows only in the returned boolean.
    File parent = new File(hbsRegFile.getParent());
    parent.mkdirs();
    
    return writeStringToFile(sb_Temp.toString(), hbsRegFile);
  }
  /*****************************************************
   * Parses the registry file into ht_RegValues.
   * Returns 0 on success, 1 on an IO error, 2 on a parse error.*/
  public int initRegModel(File regFile)
  {
    String str_tempKey = "";
    String str_tempValue = "";
    String str_FileText = "";
    String str_Temp = "";
    String str_FileOneParse = "";
    StringReader sr_ParsedOnce = null;
    InputSource inputSource;
    
    // Get the file and do some pre-parsing
    try
    {
      str_FileText = GenericSaxModel.readFile(regFile);
      // Every &amp; in the raw text becomes a bare & before parsing. str_FileOneParse starts
      // empty, so the += just stores the result.
      str_FileOneParse += replaceStuff(str_FileText, "&amp;", "&");
    }
    catch (IOException ioe)
    {
      writeErrorReport("HbsRegistrySaxModel.init()" + crlf + ioe.getMessage() + crlf + ioe.toString());
      return 1;
    }
    
    try
    {
      sr_ParsedOnce = new StringReader(str_FileOneParse);
      inputSource = new InputSource(sr_ParsedOnce);
      inputSource.setEncoding(charEncoding);
      // Creating the reader by class name needs Xerces on the class path. If it cannot be loaded,
      // a SAXException is thrown and 2 is returned.
      xmlReader = XMLReaderFactory.createXMLReader("org.apache.xerces.parsers.SAXParser");
      xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
      xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      regSaxHandler = new RegSaxHandler();
      xmlReader.setContentHandler(regSaxHandler);
      
      xmlReader.parse(inputSource);
      
      // Each value collected by the handler goes through undoXmlSafe and is put back under its own
      // key. This replaces only existing entries during the enumeration.
      Enumeration e = regSaxHandler.ht_RegValues.keys();
      while(e.hasMoreElements())
      {
        str_tempKey = (String)e.nextElement();
        str_tempValue = (String)regSaxHandler.ht_RegValues.get(str_tempKey);
        str_tempValue = undoXmlSafe(str_tempValue);
        regSaxHandler.ht_RegValues.put(str_tempKey, str_tempValue); 
      }
      // Values are merged rather than replacing the table. The handler's table is then emptied so
      // the next parse starts fresh.
      ht_RegValues.putAll(regSaxHandler.ht_RegValues);
      regSaxHandler.ht_RegValues.clear();
            
    }
    catch (IOException ioe)
    {
      // An I/O failure while parsing gives 1, the same result as a failed read of the file.
      writeErrorReport("HbsRegistrySaxModel.init()" + crlf + ioe.toString() + crlf + ioe.getMessage());
      return 1;
    }
    catch (SAXException saxe)
    {
      // Malformed XML gives 2. ht_RegValues keeps its earlier contents, because the merge happens
      // only after a complete parse.
      writeErrorReport("HbsRegistrySaxModel.init()" + crlf + saxe.toString() + crlf + saxe.getMessage());
      return 2;
    }
        
    return 0;
  }
  /*****************************************************
   * Builds the modal registration dialog.
   * */
  void getRegKeyAndNameFromUser()
  {
    // Each call builds a fresh dialog and fresh components, replacing any held in the fields from
    // an earlier call.
    dlg_Register = new HP6Dialog();
    
    // init the vars
    brdr_10_10_0_5 = BorderFactory.createEmptyBorder(10,10,0,5);
    str_Temp = "";
    
    gbc = new GridBagConstraints();
    
    borderLayout1 = new BorderLayout();
    lom_AllRegisterUserComponents = new BorderLayout();
    pnl_AllRegisterUserComponents = new JPanel();
    
    // the main set of panels, one for controls and one for buttons
    pnl_RegisterUserTab = new JPanel();
    lom_RegisterUserTab = new BorderLayout();
    pnl_RegisterUserControls = new JPanel();
    lom_RegistersUserControls = new BoxLayout(pnl_RegisterUserControls, BoxLayout.Y_AXIS);
    pnl_RegisterUserIO = new JPanel();
    lom_RegisterUserIO = new BoxLayout(pnl_RegisterUserIO, BoxLayout.Y_AXIS);
    
    // the components of the controls panel
    pnl_UserNameToRegister = new JPanel();
    lom_UserNameToRegister = new GridBagLayout();
    lbl_UserNameToRegister = new HP6Label();
    tf_UserNameToRegister = new HP6TextField();  
    pnl_RegKeyToRegister = new JPanel();
    lom_RegKeyToRegister = new GridBagLayout();
    lbl_RegKeyToRegister = new HP6Label();
    tf_RegKeyToRegister = new HP6TextField();  
    
    // the components of the IO panel
    btn_RegisterUserRegister = new HP6Button();;
    btn_RegisterUserCloseWindow = new HP6Button();
    
    
    /////////////////////////////////////////////////////////////////////////////////////
    // do the UI stuff
    RegisterUserUIInit();
    
    dlg_Register.setSize(450,300);
    
    // The dialog is made modal and validated, but nothing here shows it. Once a caller makes it
    // visible, that call blocks until hideWindow hides it.
    dlg_Register.setModal(true);
    dlg_Register.validate();
    
    
  }
  /*****************************************************
   * add set...()'s, labels and text field components*/
  void RegisterUserUIInit()
  {    
    // main window
    dlg_Register.setName("wd-register-user");
    // Each visible string is fetched from ifSaxModelNew by dialog name and component name, with an
    // English string passed alongside.
    dlg_Register.setTitle(ifSaxModelNew.getComponentString(dlg_Register.getName(), dlg_Register.getName() + "-title", 0,"Register User"));
        
    dlg_Register.getContentPane().setLayout(borderLayout1);
    pnl_AllRegisterUserComponents.setLayout(lom_AllRegisterUserComponents);
    
    // panel
    dlg_Register.getContentPane().add(pnl_RegisterUserTab, BorderLayout.CENTER);
    pnl_RegisterUserTab.setName("pnl-register-user-tab");
    pnl_RegisterUserTab.setLayout(lom_RegisterUserTab);
    pnl_RegisterUserControls.setName("pnl-register-user-controls");
    pnl_RegisterUserControls.setLayout(lom_RegistersUserControls);
    pnl_RegisterUserControls.setBorder(brdr_10_10_0_5);
      pnl_RegisterUserTab.add(pnl_RegisterUserControls);
    pnl_RegisterUserIO.add(btn_RegisterUserRegister);
    pnl_RegisterUserIO.add(btn_RegisterUserCloseWindow);
    pnl_RegisterUserTab.add(pnl_RegisterUserControls, BorderLayout.NORTH);
    // The controls panel sits at the top of the tab and the button row at the bottom.
    pnl_RegisterUserTab.add(pnl_RegisterUserIO, BorderLayout.SOUTH);
    
    // the UI stuff here
    // user name panel stuff
    pnl_UserNameToRegister.setBorder(brdr_10_10_0_5);
    pnl_UserNameToRegister.setLayout(lom_UserNameToRegister);
    pnl_UserNameToRegister.setName("pnl-user-name-to-register");
    lbl_UserNameToRegister.setName("lbl-user-name-to-register");
    lbl_UserNameToRegister.setText(ifSaxModelNew.getComponentString(dlg_Register.getName(), lbl_UserNameToRegister.getName(), 0,"Name to Register"));
    tf_UserNameToRegister.setName("tf-user-name-to-register");
    str_Temp = (String)ht_RegValues.get("hotpot-v6-user-name"); // get the registered name
    // The fields start with the name and key loaded at construction, so a registered user sees the
    // stored values.
    tf_UserNameToRegister.setText(getUserName());
    
    pnl_RegKeyToRegister.setBorder(brdr_10_10_0_5);
    pnl_RegKeyToRegister.setLayout(lom_RegKeyToRegister);
    pnl_RegKeyToRegister.setName("pnl-reg-key-to-register");
    lbl_RegKeyToRegister.setName("lbl-reg-key-to-register");
    lbl_RegKeyToRegister.setText(ifSaxModelNew.getComponentString(dlg_Register.getName(), lbl_RegKeyToRegister.getName(), 0,"Registration key (XXXX-XXXX-XXXX)"));
    tf_RegKeyToRegister.setName("tf-reg-key-to-register");
    tf_RegKeyToRegister.setText(getRegKey());
   
    // One GridBagConstraints object is shared by both small panels. Each label spans two columns
    // on row 0, and each text field sits in column 1 of row 1, stretched horizontally.
    gbc.gridwidth = 2;
    gbc.gridheight = 1;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weightx = 1.0;
    pnl_UserNameToRegister.add(lbl_UserNameToRegister, gbc);
    pnl_RegKeyToRegister.add(lbl_RegKeyToRegister, gbc);
    gbc.gridy++;
    gbc.gridx = 0;
    gbc.gridwidth = 1;
    gbc.gridx++;
    pnl_UserNameToRegister.add(tf_UserNameToRegister, gbc);
    pnl_RegKeyToRegister.add(tf_RegKeyToRegister, gbc);
    pnl_RegisterUserControls.add(pnl_UserNameToRegister);
    pnl_RegisterUserControls.add(pnl_RegKeyToRegister);
    
    // buttons
    btn_RegisterUserRegister.setName("btn-register-user");
    btn_RegisterUserRegister.setText(ifSaxModelNew.getComponentString(dlg_Register.getName(), btn_RegisterUserRegister.getName(), 0,"Register"));
    // Register checks and saves without closing the dialog; Close only hides and disposes it.
    btn_RegisterUserRegister.addActionListener(
      new ActionListener(){
        public void actionPerformed(ActionEvent e) 
        {
          reportRegResults();
        }
      });
    btn_RegisterUserCloseWindow.setName("btn-register-user-close-window");
    btn_RegisterUserCloseWindow.setText(ifSaxModelNew.getMessageString("msg-close"));
    btn_RegisterUserCloseWindow.setHasValue(false);
    btn_RegisterUserCloseWindow.addActionListener(
      new ActionListener(){
        public void actionPerformed(ActionEvent e) 
        {
          hideWindow();
        }
      });
    
  }
  /*****************************************************
   * checks the entered name and key, reports the result and saves them if valid*/
  void reportRegResults()
  {
    // These locals hide the fields of the same names, so getUserName and getRegKey keep returning
    // the values loaded at construction.
    String str_UserName = tf_UserNameToRegister.getText();
    str_UserName = str_UserName.trim();
    // A pasted "User name:" label, ten characters long, is cut off. A space left after the colon
    // does not change the derived key, because only letters count.
    if(str_UserName.startsWith("User name:") | str_UserName.startsWith("user name:"))
    {
      str_UserName = str_UserName.substring(10);
    }
    String str_RegKey = tf_RegKeyToRegister.getText();
    str_RegKey = str_RegKey.trim();
    // A leading "Key:" or "key:" label of four characters is cut off.
    if(str_RegKey.startsWith("Key:") | str_RegKey.startsWith("key:"))
    {
      str_RegKey = str_RegKey.substring(4);
    }
    
    if(isValidHP6Key(str_UserName, str_RegKey))
    {
      str_Temp = ifSaxModelNew.getMessageString("msg-registration-success");
      JOptionPane.showMessageDialog(dlg_Register, str_Temp);
      this.isRegistered = true;      
      // make them permanent
      ht_RegValues.put("hotpot-v6-user-name", str_UserName);
      ht_RegValues.put("hotpot-v6-reg-key", str_RegKey);

      
      // The whole table is rewritten, including other entries loaded from the file, such as the
      // masher values. The success message has already been shown, so a failed write is recorded
      // only through writeErrorReport.
      str_Temp = xmlHeader + crlf + toXml();
      if (!writeStringToFile(str_Temp, hbsRegFile))
      {
        this.writeErrorReport("HotPotRegSaxModel.writeStringToFile() Failed to write Registration file.");
      }  
            
    }
    else
    {
      str_Temp = ifSaxModelNew.getMessageString("msg-registration-failed");
      JOptionPane.showMessageDialog(dlg_Register, str_Temp);
    }
    
  }
  /*****************************************************
   * catches window events, so we can hide the window on closing*/
  protected void processWindowEvent( WindowEvent e ) 
  {
    // Only WINDOW_CLOSING is handled; every other window event is ignored here.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) 
    {
      hideWindow();
    }
  }
  
  /*****************************************************
   * hides and disposes of the registration dialog
   * */
  void hideWindow()
  {
    // dispose releases the dialog's native resources, and the next getRegKeyAndNameFromUser call
    // builds a new dialog.
    dlg_Register.setVisible(false);
    dlg_Register.dispose();
  
  }
   /*****************************************************
   * Serializes all registry values as an hbs-registry element*/
  public String toXml()
  {
    String str_Out = "";
    String str_tempKey = "";
    String str_tempValue = "";
    StringBuffer sb_Out = new StringBuffer();
    
    // The result carries no XML header; reportRegResults adds xmlHeader in front before writing.
    sb_Out.append("<hbs-registry>"+crlf);
    // Hashtable enumeration order is unspecified, so element order in the written file can differ
    // from the order in the file that was read.
    Enumeration e = ht_RegValues.keys();
    while(e.hasMoreElements())
    {
      str_tempKey = (String)e.nextElement();
      str_tempValue = (String)ht_RegValues.get(str_tempKey);
      // Keys are written unescaped as element names. Values go through makeXmlSafe, which
      // initRegModel reverses with undoXmlSafe on the next load.
      sb_Out.append("<"+str_tempKey+">");
      sb_Out.append(makeXmlSafe(str_tempValue)  );
      sb_Out.append("</"+str_tempKey+">"+crlf);
    }
    sb_Out.append("</hbs-registry>"+crlf);
        
    
    str_Out = sb_Out.toString();
    return str_Out;
  }

} // END OF CLASS
