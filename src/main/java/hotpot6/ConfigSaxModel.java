/*
 * Loads an XML configuration file into string tables, one global and one for each of five exercise
 * types, and fills placeholders in generated exercise pages from them. The file-taking constructor
 * picks the owner and the active type table, falls back to a default config path when the given
 * file is missing, and calls init(). init() parses the text with a SAX handler and copies the
 * handler's tables into this model. Getters and setters send a key to the global table when its
 * path contains "global", and to the active specific table otherwise; getters also store the
 * default for a missing key. toXml() writes the tables back as XML, while doConfigIncludes() and
 * doConfigReplacements() rewrite a page buffer in place and rely on potXmlTag having been set.
 */
package hotpot6;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

//+
// Sax model for configuration file. Read the file using class GenericSaxModel, and then offer public methods 
// to get and set values.
//-
public class ConfigSaxModel 
		extends GenericSaxModel {

	// Hashtables to hold the key-value pairs from the input config file
    Hashtable  ht_ConfigGlobal = new Hashtable();
    /**
     * This starts as a separate empty table. The constructor and init() replace it with the table
     * for the current exercise type.
     */
    Hashtable  ht_ConfigSpecific = new Hashtable();
    /**
     * init() fills these five per-type tables with copies of the handler's parsed entries. Only
     * the table that matches potXmlTag can also be reached through ht_ConfigSpecific, so writes
     * made through the specific accessors land in it and appear in toXml() output.
     */
    Hashtable  ht_ConfigJMatch = new Hashtable();
    Hashtable  ht_ConfigJQuiz = new Hashtable();
    Hashtable  ht_ConfigJCloze = new Hashtable();
    Hashtable  ht_ConfigJCross = new Hashtable();
    Hashtable  ht_ConfigJMix = new Hashtable();

    // XML reader object and content handler for parsing XML
    XMLReader xmlReader;
    /**
     * The handler is kept after init() returns, but init() empties its tables once their entries
     * are copied here. Later reads must therefore go through this model's own tables.
     */
    ConfigSaxHandler configSaxHandler;

    // Windows to access data from main UI, model and view
    JxxUI modelOwner; //initialized later

    // Flag for whether or not we've made changes to the config data
    boolean configUnsaved = false;
    
    // Possible XML tags making up string
    String potXmlTag;     //determined at runtime 
    // ... for matching in loops
    String allPotXmlTags = "jcloze jcross jmatch jmix jquiz";  
    
    // Name of config file and a default
    String str_Default;
    /**
     * Shared scratch string. The constructor keeps the requested config path in it,
     * doConfigIncludes() stores the subtitle in it, and makeKeypadButtons() overwrites it with
     * each character. After any of these calls it holds whatever that call left.
     */
    String str_Temp;
    
    // Triggers - construction attempt was OK.
    boolean b_ReadyToRead = false;
    /**
     * Shared scratch flag that doConfigIncludes() and doConfigReplacements() reuse for each
     * include decision in turn.
     */
    boolean b_Temp = false;


    //
    // Constructor
    //    
    // Takes the config file as an argument.
    public ConfigSaxModel(
    			File configFile, 
    			String potXmlTagIn, 
    			JxxUI modelOwnerIn) {
    	
		// Because of these casts, an owner of the wrong class for "jquiz", "jmatch" or "jcloze"
		// throws ClassCastException here. Any other tag takes the owner as given. The owner
		// supplies the message strings for error reports and, later, the keypad characters.
		if (potXmlTagIn.equals("jquiz"))
			modelOwner = (JQuizUI) modelOwnerIn;
		else if (potXmlTagIn.equals("jmatch"))
			modelOwner = (JMatchUI) modelOwnerIn;
		else if (potXmlTagIn.equals("jcloze"))
			modelOwner = (JClozeUI) modelOwnerIn;
		else 
			modelOwner = modelOwnerIn;

		// ht_ConfigSpecific is pointed at the matching per-type table before init() runs, so
		// entries that init() copies into that table are visible through the specific accessors at
		// once. A tag outside the five leaves ht_ConfigSpecific as its own empty table.
		potXmlTag = potXmlTagIn;
		if ("jquiz".equals(potXmlTag)) ht_ConfigSpecific = ht_ConfigJQuiz;
		else if ("jcloze".equals(potXmlTag)) ht_ConfigSpecific = ht_ConfigJCloze;
		else if ("jcross".equals(potXmlTag)) ht_ConfigSpecific = ht_ConfigJCross;
		else if ("jmatch".equals(potXmlTag)) ht_ConfigSpecific = ht_ConfigJMatch;
		else if ("jmix".equals(potXmlTag)) ht_ConfigSpecific = ht_ConfigJMix;

    	// Collects the lines of an error report. The report is written only when no readable file
    	// is found or init() fails.
    	StringBuffer sb_Msg = new StringBuffer("ConfigSaxModel.constructor()" + crlf);
    	
    	// Set default config file before trying to open the one indicated.
    	str_Default = hotpotAppPath + "config" + 
    		System.getProperty("file.separator") +
    		"English6.cfg";
    	
    	// The requested path is kept so it can be compared with the default path and quoted in the
    	// messages below.
    	str_Temp = configFile.getPath();
    	
    	// Only existence is checked here. Readability is checked once, together with the ready
    	// flag, just before parsing.
    	if (configFile.exists()) 
        	b_ReadyToRead = true;
        else {
        	// Couldn't find it. Which of {given, default} did we try?
        	sb_Msg.append(
        			modelOwner.ifSaxModelNew.getMessageString("msg-cant-find-config-file") + crlf +
        			"'" + str_Temp + "'" + crlf);
        	// Paths are compared as strings. When the requested path already equals the default
        	// path there is nothing else to try, so only the continue-with-defaults note is added
        	// and the ready flag stays false.
        	if (str_Temp.equals(str_Default)) {
        		// Desired config is the missing default, so continue with defaults
        		sb_Msg.append(modelOwner.ifSaxModelNew.getMessageString("msg-continue-with-defaults") + crlf);
        	} else {
        	// Nope, desired wasn't default, so try the default one.
        		configFile = new File(str_Default);
        		// configFile now refers to the default file. If that file exists, the readability
        		// check and init() below use it instead of the requested one.
        		if (configFile.exists()) {
        			// Now we're good to go.
        			sb_Msg.append(modelOwner.ifSaxModelNew.getMessageString("msg-use-this-instead") + crlf +
        					"'" + str_Default + "'" + crlf);
    		        b_ReadyToRead = true;
        		} else {
        			// Nothing doing, report error.
        			sb_Msg.append(modelOwner.ifSaxModelNew.getMessageString("msg-cant-find-config-file") + crlf +
                			"'" + str_Temp + "'" + crlf);
        			// In this branch b_ReadyToRead stays false, so no parsing happens and the else
        			// branch at the end writes the message. The tables stay empty, and every
        			// getter then returns its default argument and stores it.
        			sb_Msg.append(modelOwner.ifSaxModelNew.getMessageString("msg-continue-with-defaults") + crlf);
        		} // end if isdefault, else
        	} // end if default exists, else
        } // end if exists, b_ReadyToRead, else

        // Both the ready flag and canRead() must hold. If the file exists but cannot be read, the
        // else branch writes sb_Msg. At that point it holds only the constructor heading, or that
        // heading plus the fallback notes if the default file was substituted.
        if ((b_ReadyToRead) && (configFile.canRead())) {
        	// Clearing the buffer here drops the notes about a successful fallback, so switching
        	// to the default file produces no report on its own.
        	sb_Msg.setLength(0);
        	// init() returns 0 on success, 1 when the text cannot be read or an IOException occurs
        	// while parsing, and 2 for a SAXException. For exceptions raised while parsing, init()
        	// first writes its own report with the exception text, so such a failure produces two
        	// reports.
        	int statusInitConfig = init(configFile, potXmlTagIn);
            switch (statusInitConfig) {
            	case 0:
            		break;
            	case 1:
                	sb_Msg.append("ConfigSaxModel.constructor()" + crlf +
                			modelOwner.ifSaxModelNew.getMessageString("msg-cant-find-config-file"));
            		break;
            	case 2:
                	sb_Msg.append("ConfigSaxModel.constructor()" + crlf +
                			modelOwner.ifSaxModelNew.getMessageString("msg-parse-file-failed"));
            		break;
            } // end switch            
            // Every non-zero status adds the continue-with-defaults note and writes a single
            // report. The model stays usable, with whatever the tables hold.
            if (statusInitConfig != 0){
            	// Report the failure and carry on with defaults.
            	sb_Msg.append(modelOwner.ifSaxModelNew.getMessageString("msg-continue-with-defaults") + crlf);
    			writeErrorReport(sb_Msg.toString());
            }        	
        } else {
        	writeErrorReport(sb_Msg.toString());
        }
    } // end constructor(File)

    
    //
    // Empty Constructor
    //   
    public ConfigSaxModel() {}
    

    
    //
    // init()
    //
    // Called by constructor with the config file.
    // Returns integer 0 if ok, 1 if couldn't read file, and 2 if parse attempt failed.
    //
    // N.B. Escaped ampersands ('&amp;') in the raw text are turned back into plain '&' before parsing.
    public int init(File configFile, String potXmlTagIn) {
    	String str_tempKey = "";
    	String str_tempValue = "";
    	String str_FileText = "";
    	// This local str_Temp shadows the field of the same name, so init() leaves the field
    	// unchanged.
    	String str_Temp = "";
    	// The string starts empty, so the += below yields exactly the text after replacement.
    	String str_FileOneParse = "";
    	StringReader sr_ParsedOnce = null;
    	
    	try {
    		// readFile() is inherited. If it throws an IOException, init() returns 1 without
    		// writing a report and leaves the message to the constructor.
    		str_FileText = readFile(configFile);
    		// Every "&amp;" becomes "&" before the parser sees the text, so the file is read with
    		// one level of escaping removed: "&amp;lt;" reaches the parser as "&lt;" and is then
    		// read as "<".
    		str_FileOneParse += replaceStuff(str_FileText, "&amp;", "&");
    	} catch (IOException ioe) { 
    		// Quietly fail at this point. Caller has to write out msg to user.
    		return 1;
    	}
    	
    	try {
    		// Read in and store the hashtable entries for this string.
    		sr_ParsedOnce = new StringReader(str_FileOneParse);
    		// Parsing from a StringReader means the parser receives characters that readFile() has
    		// already decoded. When a character stream is supplied, SAX parsers ignore the
    		// encoding set on the InputSource, so the next line is informational only.
    		InputSource inputSource = new InputSource(sr_ParsedOnce); // c'tor takes stream here
    		inputSource.setEncoding(charEncoding);

    		// potXmlTag is also set by the constructor. toXml(), doConfigIncludes() and
    		// doConfigReplacements() depend on it, and the latter two call equals on it.
    		potXmlTag = potXmlTagIn;
    	    // createXMLReader with this class name needs Xerces on the classpath. If the class
    	    // cannot be loaded, a SAXException is thrown and init() returns 2 before anything is
    	    // parsed.
    	    xmlReader = XMLReaderFactory.createXMLReader("org.apache.xerces.parsers.SAXParser");
    	    // Do not resolve external entities or DTDs from the config file
    	    xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
    	    // If the parser rejects a feature, setFeature throws SAXNotRecognizedException or
    	    // SAXNotSupportedException. Both are SAXExceptions, so init() returns 2 before any
    	    // parsing.
    	    xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    	    xmlReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    	    // The handler receives the exercise tag, and parse() fills its six tables. Everything
    	    // after parse() runs only if the whole document parsed without an exception, so a
    	    // failed parse leaves this model's tables as they were.
    	    configSaxHandler = new ConfigSaxHandler(potXmlTag);
    	    xmlReader.setContentHandler(configSaxHandler);
    	    xmlReader.parse(inputSource);                    
    	        	    
            //
            // Copy from the sub-hashtable into this model's, so that we will have as if we had been built by inheritance...
            //
            ht_ConfigGlobal.putAll(configSaxHandler.ht_ConfigGlobal);
            // putAll adds to the existing entries rather than replacing the table. If init() is
            // called twice, keys from the first file that the second file lacks are kept. Keys
            // present in both take the second file's value.
            ht_ConfigJMatch.putAll(configSaxHandler.ht_ConfigJMatch);
            ht_ConfigJQuiz.putAll(configSaxHandler.ht_ConfigJQuiz);
            ht_ConfigJCloze.putAll(configSaxHandler.ht_ConfigJCloze);
            ht_ConfigJCross.putAll(configSaxHandler.ht_ConfigJCross);
            ht_ConfigJMix.putAll(configSaxHandler.ht_ConfigJMix);
            
            // And then dispose of the original
            configSaxHandler.ht_ConfigGlobal.clear();
            // Clearing the handler's tables after the copy leaves the parsed data only in this
            // model's tables.
            configSaxHandler.ht_ConfigJMatch.clear();
            configSaxHandler.ht_ConfigJQuiz.clear();
            configSaxHandler.ht_ConfigJCloze.clear();
            configSaxHandler.ht_ConfigJCross.clear();
            configSaxHandler.ht_ConfigJMix.clear();

            // Restore, starting at one level in, any values that were made XML-safe for inputting.
            Enumeration e = ht_ConfigGlobal.keys();
            // Each global value is passed through undoXmlSafe and written back under the same key.
            // Writing to an existing key adds no keys, so the loop visits only the entries present
            // when it started.
            while (e.hasMoreElements()) {
                str_tempKey = (String) e.nextElement();
                str_tempValue = undoXmlSafe((String) ht_ConfigGlobal.get(str_tempKey));
                ht_ConfigGlobal.put( str_tempKey, str_tempValue);
            }
            // Only the current type's table is passed through undoXmlSafe. The other four per-type
            // tables keep the values as the parser produced them, and toXml(true) writes those
            // values through makeXmlSafe as they are.
            if ("jquiz".equals(potXmlTag)) {
                e = ht_ConfigJQuiz.keys();
                while (e.hasMoreElements()) {
                    str_tempKey = (String) e.nextElement();
                    str_tempValue = undoXmlSafe((String) ht_ConfigJQuiz.get(str_tempKey));
                    ht_ConfigJQuiz.put( str_tempKey, str_tempValue);
                } // end while
                // Set the specific subset
                ht_ConfigSpecific = ht_ConfigJQuiz;
           	} else if ("jcloze".equals(potXmlTag)) {
                e = ht_ConfigJCloze.keys();
                while (e.hasMoreElements()) {
                    str_tempKey = (String) e.nextElement();
                    str_tempValue = undoXmlSafe((String) ht_ConfigJCloze.get(str_tempKey));
                    ht_ConfigJCloze.put( str_tempKey, str_tempValue);
                } // end while
                // Set the specific subset
                ht_ConfigSpecific = ht_ConfigJCloze;
            } else if ("jcross".equals(potXmlTag)) {
                e = ht_ConfigJCross.keys();
                while (e.hasMoreElements()) {
                    str_tempKey = (String) e.nextElement();
                    str_tempValue = undoXmlSafe((String) ht_ConfigJCross.get(str_tempKey));
                    ht_ConfigJCross.put( str_tempKey, str_tempValue);
                } // end while
                // Set the specific subset
                ht_ConfigSpecific = ht_ConfigJCross;
           	} else if ("jmatch".equals(potXmlTag)) {
                e = ht_ConfigJMatch.keys();
                while (e.hasMoreElements()) {
                    str_tempKey = (String) e.nextElement();
                    str_tempValue = undoXmlSafe((String) ht_ConfigJMatch.get(str_tempKey));
                    ht_ConfigJMatch.put( str_tempKey, str_tempValue);
                } // end while
                // Set the specific subset
                ht_ConfigSpecific = ht_ConfigJMatch;
           	}  else if ("jmix".equals(potXmlTag)) {
                e = ht_ConfigJMix.keys();
                while (e.hasMoreElements()) {
                    str_tempKey = (String) e.nextElement();
                    str_tempValue = undoXmlSafe((String) ht_ConfigJMix.get(str_tempKey));
                    ht_ConfigJMix.put( str_tempKey, str_tempValue);
                } // end while
                // Set the specific subset
                ht_ConfigSpecific = ht_ConfigJMix;
           	} // end if
    	} catch (IOException ioe) {
    		// An IOException during parsing writes a report with the exception text and returns 1,
    		// the same code as an unreadable file.
    		writeErrorReport("ConfigSaxModel.init()" + crlf + 
    							ioe.toString() + crlf + 
    							ioe.getMessage());
    		return 1;
    	} catch(SAXException saxe) {
			// SAXException covers malformed XML as well as parser setup failures. A report is
			// written and 2 is returned.
			writeErrorReport("ConfigSaxModel.init()" + crlf + 
					saxe.toString() + crlf + 
					saxe.getMessage());
			return 2;
    	} // end try doing SAX parse for cfg file
    	
    	// 0 is returned even when potXmlTag matches none of the five tags. In that case only the
    	// global table has been restored, and ht_ConfigSpecific is left as it was.
    	return 0;

    } // end init()


    //
    // setConfigUnsaved
    //
    public void setConfigUnsaved (boolean b_In) {	
    	// The flag changes only through this setter. Nothing in this class sets it when values
    	// change, including putConfigSaxValue() and the defaults stored by getConfigSaxValue().
    	configUnsaved = b_In;
    } // end setConfigUnsaved
    
    //
    // getConfigUnsaved
    //
    public boolean getConfigUnsaved () {	
    	return  configUnsaved;
    } // end getConfigUnsaved
    
    //
    // getConfigSaxValue
    //
    // Get one value; deal with possibility that hashtable might not contain that key.
    public String getConfigSaxValue(
    		String keyPath, 
    		String keyName, 
    		String defaultValue) {
    	// Any keyPath that contains "global" anywhere selects the global table. Every other path
    	// selects ht_ConfigSpecific, including an exercise tag such as "jquiz". A missing key is
    	// stored with defaultValue as a side effect, so the first caller's default becomes the
    	// stored value and later calls with a different default get that first one.
    	String str_Out = "";
    	if (keyPath.indexOf("global") >= 0) {
    		if (ht_ConfigGlobal.containsKey(keyName)) {
    			str_Out = (String) ht_ConfigGlobal.get(keyName);
    		} else {
    			// Set this key if we're in global
    			ht_ConfigGlobal.put(keyName, defaultValue);
    		} // end if
    	} else { // Find it in the specific sub-hashtable
    		if (ht_ConfigSpecific.containsKey(keyName)) {
    			str_Out = (String) ht_ConfigSpecific.get(keyName);
    		} else {
    			// Set this key if we're in specific
    			ht_ConfigSpecific.put(keyName, defaultValue);
    		} // end if
    	} // end if global else specific
    	// An empty stored value also returns the default, but unlike a missing key the table keeps
    	// the empty string. For example, with "font-size" stored as "",
    	// getConfigSaxValue("global", "font-size", "small") returns "small" and the table still
    	// holds "". A null defaultValue for a missing key makes Hashtable.put throw
    	// NullPointerException.
    	if (str_Out.equals("")) str_Out = defaultValue;
    	return str_Out;
    } // end getConfigSaxValue


    //
    // getConfigSaxBoolean
    //
    public boolean getConfigSaxBoolean(
    		String keyPath, 
    		String keyName, 
    		String defaultValue) {
    	// The inherited strToBool does the conversion. When the key is missing or empty, the
    	// default text goes through the same conversion.
    	return strToBool( getConfigSaxValue( keyPath, keyName, defaultValue));
    } // end getConfigSaxBoolean()
    

    //
    // getConfigSaxStringBoolean
    //
    public String getConfigSaxStringBoolean(
    		String keyPath, 
    		String keyName, 
    		String defaultValue) {
    	// Whatever text is stored comes out as exactly "true" or "false". Page placeholders such
    	// as [boolShuffleQs] receive this form.
    	boolean b_temp = strToBool( getConfigSaxValue( keyPath, keyName, defaultValue));
    	if (b_temp) return "true";
    	else return "false";
    } // end getConfigSaxStringBoolean()
    

    //
    // putConfigSaxValue
    //
    // Put one value
    public boolean putConfigSaxValue(
    		String keyPath, 
    		String keyName, 
    		String valueText) {
    	// Routing matches getConfigSaxValue(): a path containing "global" goes to the global table
    	// and any other path to the active specific table. The result is always true and
    	// configUnsaved is not changed. A null keyName or valueText makes Hashtable.put throw
    	// NullPointerException.
    	boolean b_Out = true;
    	if (keyPath.indexOf("global") >= 0) {
    		ht_ConfigGlobal.put(keyName, valueText);
    	} else { 
    		// Put it in the specific sub-hashtable
    		ht_ConfigSpecific.put(keyName, valueText);
    	} // end if global else specific
    	return b_Out;
    } // end putConfigSaxValue

    
    //
    // putConfigSaxBoolean
    //
    // Put one boolean value
    public boolean putConfigSaxBoolean(
  		String keyPath, 
		String keyName, 
		boolean valueBoolean ) {
    	// The boolean is stored as text through boolToStr, so getConfigSaxBoolean() can read it
    	// back through strToBool.
    	putConfigSaxValue( keyPath, keyName, boolToStr( valueBoolean));
    	return true;
    } // end putConfigSaxBoolean()
    
    
    
    //
    // getHTConfigSpecific
    //
    // Get the one configuration hashtable for specific replacements.
    // This is the model's active specific table.
    public Hashtable getHTConfigSpecific() {
    	// Returns the model's own table object, so a caller's changes affect later lookups, page
    	// replacements and toXml() output.
    	return ht_ConfigSpecific;
    } // end getHTConfigSpecific()
    

    //
    // getHTConfigGlobal
    //
    // Get the one configuration hashtable for global replacements.
    // This is the model's global table.
    public Hashtable getHTConfigGlobal() {
    	// Returns the model's own global table object, so a caller's changes affect later lookups
    	// and toXml() output.
    	return ht_ConfigGlobal;
    } // end getHTConfigGlobal()


   
   
    //
    // toXml(b_DoAll)
    //
    // Create the XML text string from the default model, or optionally do it for all exercise types.
    //
    public String toXml(boolean b_DoAll) {
    	StringBuffer sb_Out = new StringBuffer();
    	String str_tempKey = "";
    	String str_tempValue = "";
    	// This local crlf uses the platform line separator, so the XML text gets the host system's
    	// line endings.
    	String crlf = System.getProperty("line.separator");
    	
    	// Output shape: a <hotpot-config-file> root, a <global> block with one element for each
    	// key, such as <font-size>small</font-size>, then one block for each included exercise
    	// type. Key order inside a block follows Hashtable enumeration, not the order of the
    	// original file.
    	sb_Out.append("<hotpot-config-file>" + crlf);
    	
    	// Global data tags
    	sb_Out.append("<global>" + crlf);
    	Enumeration e = ht_ConfigGlobal.keys();
    	while( e.hasMoreElements() ) {
    		str_tempKey = (String)e.nextElement();
    		str_tempValue = (String)ht_ConfigGlobal.get(str_tempKey);
    		// Only values go through makeXmlSafe. Keys are written unchanged as element names, so
    		// a key added with putConfigSaxValue() must itself be a valid element name for the
    		// output to parse.
    		sb_Out.append("<" + str_tempKey + ">");
    		sb_Out.append(makeXmlSafe(str_tempValue));
    		sb_Out.append("</" + str_tempKey + ">" + crlf);
    	} // end while
    	sb_Out.append("</global>" + crlf);
    	
    	// Exercise-specific tags
    	if (("jcloze".equals(potXmlTag)) || (b_DoAll)){
    	  sb_Out.append("<jcloze>" + crlf);
    	  e = ht_ConfigJCloze.keys();
    	  while( e.hasMoreElements() ) {
    	    str_tempKey = (String)e.nextElement();
    	    str_tempValue = (String)ht_ConfigJCloze.get(str_tempKey);
    	    sb_Out.append("<" + str_tempKey + ">");
    	    sb_Out.append(makeXmlSafe(str_tempValue));
    	    sb_Out.append("</" + str_tempKey + ">" + crlf);
    	  } // end while
    	  sb_Out.append("</jcloze>" + crlf);
    	} // end if jcloze
    	if (("jcross".equals(potXmlTag)) || (b_DoAll)){
      	  sb_Out.append("<jcross>" + crlf);
      	  e = ht_ConfigJCross.keys();
      	  while( e.hasMoreElements() ) {
      	    str_tempKey = (String)e.nextElement();
     	    str_tempValue = (String)ht_ConfigJCross.get(str_tempKey);
     	    sb_Out.append("<" + str_tempKey + ">");
     	    sb_Out.append(makeXmlSafe(str_tempValue));
     	    sb_Out.append("</" + str_tempKey + ">" + crlf);
      	  } // end while
      	  sb_Out.append("</jcross>" + crlf);
    	} // end if jcross
    	if (("jmatch".equals(potXmlTag)) || (b_DoAll)){
      	  sb_Out.append("<jmatch>" + crlf);
      	  e = ht_ConfigJMatch.keys();
      	  while( e.hasMoreElements() ) {
     	    str_tempKey = (String)e.nextElement();
     	    str_tempValue = (String)ht_ConfigJMatch.get(str_tempKey);
     	    sb_Out.append("<" + str_tempKey + ">");
     	    sb_Out.append(makeXmlSafe(str_tempValue));
     	    sb_Out.append("</" + str_tempKey + ">" + crlf);
      	  } // end while
      	  sb_Out.append("</jmatch>" + crlf);
    	} // end if jmatch
    	if (("jmix".equals(potXmlTag)) || (b_DoAll)){
      	  sb_Out.append("<jmix>" + crlf);
      	  e = ht_ConfigJMix.keys();
      	  while( e.hasMoreElements() ) {
     	    str_tempKey = (String)e.nextElement();
     	    str_tempValue = (String)ht_ConfigJMix.get(str_tempKey);
     	    sb_Out.append("<" + str_tempKey + ">");
     	    sb_Out.append(makeXmlSafe(str_tempValue));
      	    sb_Out.append("</" + str_tempKey + ">" + crlf);
      	  } // end while
      	  sb_Out.append("</jmix>" + crlf);
    	} // end if jmix
    	if (("jquiz".equals(potXmlTag)) || (b_DoAll)){
      	  sb_Out.append("<jquiz>" + crlf);
      	  e = ht_ConfigJQuiz.keys();
      	  while( e.hasMoreElements() ) {
     	    str_tempKey = (String)e.nextElement();
     	    str_tempValue = (String)ht_ConfigJQuiz.get(str_tempKey);
     	    sb_Out.append("<" + str_tempKey + ">");
     	    sb_Out.append(makeXmlSafe(str_tempValue));
     	    sb_Out.append("</" + str_tempKey + ">" + crlf);
      	  } // end while
      	  sb_Out.append("</jquiz>" + crlf);
    	} // end if jquiz
    	
    	sb_Out.append("</hotpot-config-file>" + crlf);
    	
    	String str_Out = sb_Out.toString();
    	return str_Out;
    } // end toXml(b_DoAll)
    	
    
    //
    // toXml()
    //
    // Create the XML text string for all exercise types.
    //
    public String toXml() {
    	// Writes every type's table, so text saved from this form keeps the settings for exercise
    	// types other than the one being edited.
    	return toXml(true);
    } // end toXml()    
    	
    
    
    
    // **************************************************************
    //     Methods called for output from model, view -> .htm 
    //     4: doConfigIncludes(), doConfigReplacements()
    // **************************************************************


    //
    // doConfigIncludes
    //
    StringBuffer doConfigIncludes( StringBuffer sb_Exercise) {
  
    	// Each lookup in this method stores its default when the key is missing. The order of
    	// lookups across doConfigIncludes() and doConfigReplacements() therefore decides which
    	// default ends up in the table. The subtitle counts as present only when it is non-empty.
    	str_Temp = getConfigSaxValue("specific", "exercise-subtitle","");
    	b_Temp = (str_Temp.length() > 0);
        // The inherited handleInclXxx receives each marker and its flag and returns the buffer
        // used by the next step.
        sb_Exercise = handleInclXxx( sb_Exercise, "[inclExerciseSubtitle]", b_Temp);
        
    	//	 
    	// Consider nav. buttons
    	//
        boolean inclNextEx = getConfigSaxBoolean("global", "include-next-ex", "1");
        boolean inclContents = getConfigSaxBoolean("global", "include-contents", "1");
        boolean inclBack = getConfigSaxBoolean("global", "include-back", "1");
        // [inclNavButtons] is kept when at least one of the three buttons is on. The per-button
        // markers are processed only in that case; when all three are off, they are not processed
        // here at all.
        b_Temp = (inclNextEx  || inclContents ||  inclBack);
        sb_Exercise = handleInclXxx( sb_Exercise, "[inclNavButtons]", b_Temp);
        if (b_Temp) {
        	sb_Exercise = handleInclXxx( sb_Exercise, "[inclNextEx]", inclNextEx);
        	sb_Exercise = handleInclXxx( sb_Exercise, "[inclContents]", inclContents);
        	sb_Exercise = handleInclXxx( sb_Exercise, "[inclBack]", inclBack);
        }
        
        //
        // Check for also-correct display
        //
        b_Temp = getConfigSaxBoolean("global", "show-also-correct", "1");
        sb_Exercise = handleInclXxx(sb_Exercise, "[inclAlsoCorrect]", b_Temp);

         
        //
        // Consider Undo, Restart and Hint buttons (jmix only)
        //
        if (potXmlTag.equals("jmix")) {
        	// For jmix, [inclHint] is first handled here with include-hint defaulting to "1". This
        	// call stores that default when the key is missing, so the later general include-hint
        	// lookup on the same table finds "1" instead of its own "0".
        	b_Temp = getConfigSaxBoolean("specific", "include-undo", "1");
        	sb_Exercise = handleInclXxx( sb_Exercise, "[inclUndo]", b_Temp);
        	b_Temp =getConfigSaxBoolean("specific", "include-restart", "1");
        	sb_Exercise = handleInclXxx( sb_Exercise, "[inclRestart]", b_Temp);
        	b_Temp = getConfigSaxBoolean("specific", "include-hint", "1");
        	sb_Exercise = handleInclXxx( sb_Exercise, "[inclHint]", b_Temp);
        } // end if jmix

    	// graphic-url is read here as a flag through strToBool, while
    	// doConfigReplacementsAppearance() uses the same key as URL text. When the key is missing,
    	// "0" is stored, so a later URL lookup returns "0" rather than its empty default.
    	b_Temp = getConfigSaxBoolean("global", "graphic-url","0");
    	sb_Exercise = handleInclXxx( sb_Exercise, "[inclGraphicURL]", b_Temp);
    	
    	// The three colour markers are always kept, because their flag is fixed to true.
    	b_Temp = true;
        sb_Exercise = handleInclXxx( sb_Exercise, "[inclPageBGColor]", b_Temp);
    
        b_Temp = true;
        sb_Exercise = handleInclXxx( sb_Exercise, "[inclExBGColor]", b_Temp);
    
        b_Temp = true;
        sb_Exercise = handleInclXxx( sb_Exercise, "[inclNavBarColor]", b_Temp);
    
        // Passing potXmlTag as the key path selects the specific table, since none of the five
        // exercise tags contains "global".
        b_Temp = getConfigSaxBoolean(potXmlTag, "include-show-answer","0");
        sb_Exercise = handleInclXxx( sb_Exercise, "[inclShowAnswer]", b_Temp);

        b_Temp = getConfigSaxBoolean(potXmlTag, "include-hint","0");
        // For jcloze with a drop-down list, the hint marker is forced off whatever include-hint
        // says.
        if (potXmlTag.equals("jcloze") && 
        		getConfigSaxBoolean(potXmlTag, "use-drop-down-list","0")) 
        	b_Temp = false;
        sb_Exercise = handleInclXxx( sb_Exercise, "[inclHint]", b_Temp);
    
        b_Temp = getConfigSaxBoolean(potXmlTag, "include-keypad","0");
        sb_Exercise = handleInclXxx( sb_Exercise, "[inclKeypad]", b_Temp);
        
        // The word-list marker is processed only for jcloze pages.
        if (potXmlTag.equals("jcloze")) {
          b_Temp = getConfigSaxBoolean(potXmlTag, "include-word-list","0");
          sb_Exercise = handleInclXxx( sb_Exercise, "[inclWordList]", b_Temp);
       } // end if
    
        // The send-email setting decides the [inclSendResults] marker for every exercise type.
        b_Temp = getConfigSaxBoolean(potXmlTag, "send-email","0");
        sb_Exercise = handleInclXxx( sb_Exercise, "[inclSendResults]", b_Temp);

        return sb_Exercise;
    } // doConfigIncludes()


    //
    // doConfigReplacements
    //
    // Make all the replacements that are configuration-specific.
    // Integer argument is for the questions to show value.
    //
    StringBuffer doConfigReplacements( 
    		StringBuffer sb_Exercise,
    		int maxQsToShow) {
    	
    	
    	String temp_String = "";
    	
     	// Exactly one flag is true when potXmlTag is one of the five known tags. For any other tag
     	// all of them stay false and only the type-independent replacements apply.
     	boolean isJCloze = false;
     	boolean isJCross = false;
     	boolean isJMatch = false;
     	boolean isJMix = false;
     	boolean isJQuiz = false;
     	if (potXmlTag.equals("jcloze")) isJCloze = true;
     	if (potXmlTag.equals("jcross")) isJCross = true;
     	if (potXmlTag.equals("jmatch")) isJMatch = true;
     	if (potXmlTag.equals("jmix")) isJMix = true;
     	if (potXmlTag.equals("jquiz")) isJQuiz = true;
    	
     	//
     	// Exercise subtitle
     	//
     	temp_String = makeHtmlSafe(getConfigSaxValue("specific", "exercise-subtitle",""));
        // Each replacement follows this pattern: replaceStuff builds a new string from the
        // buffer's current text, and the whole buffer is overwritten with it. Each step therefore
        // sees the results of all earlier steps, and the same buffer object is returned at the
        // end.
        sb_Exercise.replace(0, sb_Exercise.length(),
        		replaceStuff(sb_Exercise.toString(), "[strExerciseSubtitle]",temp_String)); 					

     	//
     	// Instructions
     	//
     	temp_String = makeHtmlSafe(getConfigSaxValue("specific", "instructions",""));
        sb_Exercise.replace(0, sb_Exercise.length(),
        		replaceStuff(sb_Exercise.toString(), "[strInstructions]",temp_String)); 					

		
    	// JavaScripts for all
    	if (isJMatch || isJQuiz || isJCloze || isJMix || isJCross) {
    		// [strYourScoreIs] is replaced for all five types, because the enclosing condition
    		// holds whenever potXmlTag is one of them.
    		temp_String = makeJavaScriptSafe(getConfigSaxValue("global", "your-score-is", "Your score is: ") );
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strYourScoreIs]", temp_String));
    	} // end if jmatch || jquiz || jcloze || jmix || jcross
    	
    	if (isJMatch || isJQuiz || isJMix || isJCross) {
    		// For jcross and jquiz, this call stores "Correct" as the guess-correct value when the
    		// key is missing. Their later guess-correct lookups, which pass "Correct!", then
    		// return "Correct". The same happens for guess-incorrect in the next step.
    		temp_String = makeJavaScriptSafe(getConfigSaxValue(potXmlTag, "guess-correct", "Correct") );
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strGuessCorrect]", temp_String));
    	} // end if jmatch || jquiz || jmix || jcross
    	
    	if (isJMatch || isJQuiz || isJMix || isJCross) {
    		temp_String = makeJavaScriptSafe(getConfigSaxValue(potXmlTag, "guess-incorrect", "Incorrect") );
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strGuessIncorrect]", temp_String));
    	} // end if jmatch || jquiz || jmix || jcross

    	
    	if (isJMatch || isJQuiz) {
        	// The correct and incorrect indicators are global settings that fill markers only on
        	// jmatch and jquiz pages.
        	temp_String = makeJavaScriptSafe(getConfigSaxValue("global", "correct-indicator", ":-)" ));
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strCorrectIndicator]", temp_String));
     	} // end if jmatch || jquiz
    	
    	if (isJMatch || isJQuiz) {
        	temp_String = makeJavaScriptSafe(getConfigSaxValue("global", "incorrect-indicator", " X " ));	
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strIncorrectIndicator]", temp_String));
     	} // end if jmatch || jquiz
    	
    	
    	if (isJQuiz || isJCloze) {
        	// [strNextCorrect] gets next-correct-letter for jquiz and jcloze. For jmix and jcross,
        	// the same marker gets next-correct-part below. The two conditions never hold
        	// together.
        	temp_String = makeJavaScriptSafe(getConfigSaxValue(potXmlTag, "next-correct-letter", "The next correct bit is: ") );
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strNextCorrect]", temp_String));
    	} // end if
    	
    	if (isJMix || isJCross) {
    		temp_String = makeJavaScriptSafe(getConfigSaxValue("specific", "also-correct", "Also correct: ") );
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strTheseAnswersToo]", temp_String));
    	
    		temp_String = makeJavaScriptSafe(getConfigSaxValue("specific", "this-much-correct", "This much of your answer is correct: ") );
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strThisMuch]", temp_String));
    	
    		temp_String = makeJavaScriptSafe(getConfigSaxValue("specific", "next-correct-part", "Next correct part is: ") );
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strNextCorrect]", temp_String));
    	
    		// The capitalisation flag is inserted as the literal "true" or "false", without
    		// escaping.
    		temp_String = getConfigSaxStringBoolean("specific", "capitalize-first-letter", "0");
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[boolCapitalizeFirst]", temp_String));

    		temp_String = makeJavaScriptSafe(getConfigSaxValue("specific", "click-to-add", "Click on a word to add it to the sentence.") );
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strClickToAdd]", temp_String));
   		
    	} // end if
    	
    	
    	if (isJCloze) {
    		// jcloze reads the plural keys guesses-correct and guesses-incorrect, while jcross
    		// reads guess-correct and guess-incorrect. Both fill [strCorrect] and [strIncorrect].
    		temp_String = makeJavaScriptSafe(getConfigSaxValue("specific", "guesses-correct", "Correct!") );
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strCorrect]", temp_String));
    	
    		temp_String = makeJavaScriptSafe(getConfigSaxValue("specific", "guesses-incorrect", "Some of your guesses are incorrect. They have been left in place.") );
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strIncorrect]", temp_String));
    	} // end if
    	
    	if (isJCross) {
    		temp_String = makeJavaScriptSafe(getConfigSaxValue("specific", "guess-correct", "Correct!") );
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strCorrect]", temp_String));

    		temp_String = makeJavaScriptSafe(getConfigSaxValue("specific", "guess-incorrect", "Some of your guesses are incorrect. They have been removed.") );
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strIncorrect]", temp_String));

    		temp_String = makeJavaScriptSafe(getConfigSaxValue("specific", "clues-across", "Across") );
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strCluesAcrossLabel]", temp_String));
    	
    		temp_String = makeJavaScriptSafe(getConfigSaxValue("specific", "clues-down", "Down") );
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strCluesDownLabel]", temp_String));
    	} // end if
 	   	
    	if (isJQuiz) {
    		temp_String = makeJavaScriptSafe( getConfigSaxValue("specific", "guess-correct", "Correct!"));
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strDefaultRight]", temp_String));
   
    		temp_String = makeJavaScriptSafe( getConfigSaxValue("specific", "guess-incorrect", "Not perfect yet. Please try again."));
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strDefaultWrong]", temp_String));				
    	
    		temp_String = makeJavaScriptSafe( getConfigSaxValue("specific", "enter-a-guess", "Please enter a guess, then check."));
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strPleaseEnter]", temp_String));

    		temp_String = makeJavaScriptSafe( getConfigSaxValue("specific", "partly-incorrect", "Your answer is partly incorrect. "));
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strPartlyIncorrect]", temp_String));
    	
    		temp_String = makeJavaScriptSafe( getConfigSaxValue("specific", "correct-list", "Correct Answers: "));
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strCorrectList]", temp_String));		
    	} // end if jquiz
		
    	//
    	// Do button captions.
    	//
    	if (isJMatch || isJQuiz || isJCloze || isJMix || isJCross) {
    		// Button captions use makeHtmlSafe because they land in markup rather than script.
    		temp_String = makeHtmlSafe(getConfigSaxValue("global", "check-caption", "Check") );
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strCheckCaption]", temp_String));
    	} // end fi

    	if (isJMatch || isJQuiz || isJCloze || isJMix || isJCross) {
    		temp_String = makeHtmlSafe(getConfigSaxValue("global", "ok-caption", "OK" ));
 			sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strOKCaption]", temp_String));
    	} // end fi

    	if (isJQuiz || isJCloze || isJMix || isJCross) {
    		temp_String = makeHtmlSafe(getConfigSaxValue("global", "hint-caption", "Hint" ));
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strHintCaption]", temp_String));
    	} // end if
		
    	if (isJCloze || isJCross) {
    		// For jcloze, next-correct-letter was already read above with the default "The next
    		// correct bit is: " and stored if missing. This lookup's longer default therefore
    		// takes effect only for jcross.
    		temp_String = makeJavaScriptSafe(getConfigSaxValue("specific", "next-correct-letter", "The next correct letter has been added to your answer.") );
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strGiveHint]", temp_String));
    	} // end if jcloze || jcross
		
    	if (isJQuiz) {
    		temp_String = makeHtmlSafe(getConfigSaxValue("specific", "show-answer-caption", "Show Answer") );
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strShowAnswerCaption]", temp_String));

    		// show-all-questions-caption and show-one-by-one-caption each feed two markers, one
    		// HTML-escaped and one JavaScript-escaped, so the same caption can appear in markup
    		// and in script.
    		temp_String = makeHtmlSafe(getConfigSaxValue("global", "show-all-questions-caption", "Show All Questions") );
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strShowAllQuestionsCaption]", temp_String));
    	
    		temp_String = makeJavaScriptSafe(getConfigSaxValue("global", "show-all-questions-caption", "Show All Questions") );
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strShowAllQuestionsCaptionJS]", temp_String));
    	
    		temp_String = makeHtmlSafe(getConfigSaxValue("global", "show-one-by-one-caption", "Show Questions One By One") );
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strShowOneByOneCaption]", temp_String));
    	
    		temp_String = makeJavaScriptSafe(getConfigSaxValue("global", "show-one-by-one-caption", "Show Questions One By One") );
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strShowOneByOneCaptionJS]", temp_String));
    	
    		// The previous and next question captions use makeXHtmlSafe rather than makeHtmlSafe.
    		temp_String = makeXHtmlSafe( getConfigSaxValue("global", "last-q-caption", "Prev"));
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strLastQCaption]", temp_String));
    	
    		temp_String = makeXHtmlSafe( getConfigSaxValue("global", "next-q-caption", "Next"));
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strNextQCaption]", temp_String));
    	} // end if jquiz
    		
    	if (isJMix) {
    		temp_String = makeHtmlSafe( getConfigSaxValue("global", "undo-caption", "Undo"));
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strUndoCaption]", temp_String));
    		
    		temp_String = makeHtmlSafe( getConfigSaxValue("global", "restart-caption", "Restart"));
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strRestartCaption]", temp_String));  		
    	} // end if jmix
    	
    	if (isJCross) {
    		temp_String = makeHtmlSafe( getConfigSaxValue("specific", "enter-caption", "Enter"));
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strEnterCaption]", temp_String));
    	} // end if jcross

    	// The back, contents and next-exercise captions and URLs are replaced for every exercise
    	// type, whatever potXmlTag holds.
    	temp_String = makeXHtmlSafe( getConfigSaxValue("global", "back-caption", "Back"));
    	sb_Exercise.replace(0, sb_Exercise.length(),
    			replaceStuff(sb_Exercise.toString(), "[strBackCaption]", temp_String));
    	
    	temp_String = makeHtmlSafe( getConfigSaxValue("global", "contents-caption", "Index"));
    	sb_Exercise.replace(0, sb_Exercise.length(),
    			replaceStuff(sb_Exercise.toString(), "[strContentsCaption]", temp_String));
    	
    	temp_String = makeXHtmlSafe( getConfigSaxValue("global", "next-ex-caption", "Next"));
    	sb_Exercise.replace(0, sb_Exercise.length(),
    			replaceStuff(sb_Exercise.toString(), "[strNextExCaption]", temp_String));
    	
    	// Both URLs default to the empty string, which is also stored when the key is missing.
    	temp_String = makeHtmlSafe( getConfigSaxValue("global", "contents-url", ""));
    	sb_Exercise.replace(0, sb_Exercise.length(),
    			replaceStuff(sb_Exercise.toString(), "[strContentsURL]", temp_String));
    	
    	temp_String = makeHtmlSafe( getConfigSaxValue("specific", "next-ex-url", ""));
    	sb_Exercise.replace(0, sb_Exercise.length(),
    			replaceStuff(sb_Exercise.toString(), "[strNextExURL]", temp_String));
    	
    	// Group the ones that deal with nav bar and body area
    	sb_Exercise = doConfigReplacementsAppearance(sb_Exercise);
     	
    	// times-up defaults to the empty string and is JavaScript-escaped.
    	temp_String = makeJavaScriptSafe( getConfigSaxValue("global", "times-up", ""));
    	sb_Exercise.replace(0, sb_Exercise.length(),
    			replaceStuff(sb_Exercise.toString(), "[strTimesUp]", temp_String));
    	
    	
    	if (isJMatch || isJQuiz) {
    		// [QsToShow] example: with show-limited-questions "1" and questions-to-show "5", the
    		// marker becomes "5". With the flag off, it becomes maxQsToShow, for example "12".
    		// Both keys come from the specific table, and missing ones are stored as "1", so a
    		// table with neither key gives "1".
    		if (getConfigSaxBoolean(potXmlTag, "show-limited-questions", "1")) {
    			temp_String = getConfigSaxValue(potXmlTag, "questions-to-show", "1");
    		} else {					
    			temp_String = Integer.toString(maxQsToShow);
    		} // end if
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[QsToShow]", temp_String));

			// shuffle-questions defaults to "1" and is inserted as "true" or "false".
			temp_String = getConfigSaxStringBoolean(potXmlTag, "shuffle-questions", "1");
			sb_Exercise.replace(0, sb_Exercise.length(),
					replaceStuff(sb_Exercise.toString(), "[boolShuffleQs]", temp_String));	
			
	    	// This second pass reads the same show-limited-questions key with default "0". If the
	    	// earlier lookup stored "1", the flag is true here too. The value then comes from
	    	// questions-to-show, with "0" mapped to "111", or is "1001" when the flag is off. It
	    	// runs on the buffer the first pass already rewrote.
	    	b_Temp = getConfigSaxBoolean("specific", "show-limited-questions", "0");
	    	if (b_Temp) {
	    		temp_String = makeHtmlSafe( getConfigSaxValue("specific", "questions-to-show", "1001"));
	    		if (temp_String.equals("0")) temp_String = "111";
	    	} else {
	    		temp_String = "1001";
	    	} // end if
	    	sb_Exercise.replace(0, sb_Exercise.length(),
	    			replaceStuff(sb_Exercise.toString(), "[QsToShow]", temp_String));

    	} // end if jmatch || jquiz
    	
    	if (isJQuiz || isJCloze) {
    		// The case-sensitivity flag applies only to jquiz and jcloze pages.
    		temp_String = getConfigSaxStringBoolean("specific", "case-sensitive", "0");
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[boolCaseSensitive]", temp_String));
    		
    		// Build the string of keypad buttons.
    		temp_String = getConfigSaxValue("global", "keypad-characters", "");
    		StringBuffer sb_JavaS = new StringBuffer();
    		String str_Temp2 = "";
    		for ( int i = 0; i < modelOwner.strA_KeypadCharsFromData.length; i++ ) {
    			if ( temp_String.indexOf( modelOwner.strA_KeypadCharsFromData[i]) < 0)
    				str_Temp2 = str_Temp2 + modelOwner.strA_KeypadCharsFromData[i];
    		} // end for
    		temp_String = temp_String + str_Temp2;
    		// makeKeypadButtons turns the combined string into one button per character.
    		temp_String = makeKeypadButtons(temp_String);

    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[strKeypad]", temp_String));
    		
    	} // end if jcloze or jquiz
    	
    	if (isJCross) {
    		b_Temp = getConfigSaxBoolean("specific", "include-clue-list", "0");
    		if (b_Temp) {
    			// The style attribute is inserted unescaped with a leading space, so the marker
    			// can sit right after an element name. For example, <div[ShowHideClueList]>
    			// becomes <div style="display: none;"> when include-clue-list is off.
    			temp_String = " style=\"display: table;\"";
    		} else {
    			temp_String = " style=\"display: none;\"";
    		}
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[ShowHideClueList]", temp_String));
    	} // end if
    	
    	// Special case: jquiz only
    	if (isJQuiz) {
    		// The jquiz-only flags are inserted as "true" or "false", and the first-time label is
    		// JavaScript-escaped.
    		temp_String = getConfigSaxStringBoolean("specific", "continuous-scoring", "1");
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[boolContinuousScoring]", temp_String));
    		
    		temp_String = makeJavaScriptSafe( getConfigSaxValue("global", "correct-first-time", "Number correct on first guess: "));
        	sb_Exercise.replace(0, sb_Exercise.length(),
        			replaceStuff(sb_Exercise.toString(), "[strCorrectFirstTime]", temp_String));
        
        	temp_String = getConfigSaxStringBoolean("specific", "show-correct-first-time", "1");
        	sb_Exercise.replace(0, sb_Exercise.length(),
        			replaceStuff(sb_Exercise.toString(), "[boolShowCorrectFirstTime]", temp_String));
        	
    		temp_String = getConfigSaxStringBoolean("specific", "shuffle-answers", "0");
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[boolShuffleAs]", temp_String));
        	        	
    		temp_String = getConfigSaxStringBoolean("global", "show-also-correct", "1");
    		sb_Exercise.replace(0, sb_Exercise.length(),
    				replaceStuff(sb_Exercise.toString(), "[boolShowAlsoCorrect]", temp_String));
    		
	    	// The hybrid-question tries value defaults to "2" and is inserted unescaped, so any
	    	// stored text passes through as it is.
	    	temp_String = getConfigSaxValue("specific", "short-answer-tries-on-hybrid-q", "2");
	    	sb_Exercise.replace(0, sb_Exercise.length(),
	    			replaceStuff(sb_Exercise.toString(), "[intHybridTries]", temp_String));
	    	
    	} // end if jquiz
    	
    	// FormMail, header code
    	temp_String = makeJavaScriptSafe( getConfigSaxValue("global", "formmail-url", ""));
    	// The form-mail URL, e-mail address and name prompt are global values, JavaScript-escaped
    	// for use in script.
    	sb_Exercise.replace(0, sb_Exercise.length(),
    			replaceStuff(sb_Exercise.toString(), "[strFormMailURL]", temp_String));
    	
    	temp_String = makeJavaScriptSafe( getConfigSaxValue("global", "email", ""));
    	sb_Exercise.replace(0, sb_Exercise.length(),
    			replaceStuff(sb_Exercise.toString(), "[strEMail]", temp_String));
    	
    	temp_String = makeJavaScriptSafe( getConfigSaxValue("global", "name-please", ""));
    	sb_Exercise.replace(0, sb_Exercise.length(),
    			replaceStuff(sb_Exercise.toString(), "[strNamePlease]", temp_String));
    	
    	// header-code is read from the specific table and passes through makeHtmlSafe like the
    	// other HTML-context values.
    	temp_String = makeHtmlSafe( getConfigSaxValue("specific", "header-code", ""));	
    	sb_Exercise.replace(0, sb_Exercise.length(),
    			replaceStuff(sb_Exercise.toString(), "[strHeaderCode]", temp_String));
    	
    	// Special case: user-string-3
    	temp_String = makeHtmlSafe(getConfigSaxValue("global", "user-string-3",""));
    	// The three user strings are global and are replaced for every exercise type, in the order
    	// 3, 2, 1.
    	sb_Exercise.replace(0, sb_Exercise.length(),
    			replaceStuff(sb_Exercise.toString(), "[userstring3]",temp_String));				


    	// Special case: user-string-2
    	temp_String = makeHtmlSafe(getConfigSaxValue("global", "user-string-2",""));
    	sb_Exercise.replace(0, sb_Exercise.length(),
    			replaceStuff(sb_Exercise.toString(), "[userstring2]",temp_String));				

    	
    	// Special case: user-string-1
    	temp_String = makeHtmlSafe(getConfigSaxValue("global", "user-string-1",""));
    	sb_Exercise.replace(0, sb_Exercise.length(),
    			replaceStuff(sb_Exercise.toString(), "[userstring1]",temp_String));				

    	return sb_Exercise;

    } // end doConfigReplacements()   	
    
    
    
    StringBuffer doConfigReplacementsAppearance( StringBuffer sb_Exercise ) {
    	
    	String temp_String = "";
    	
    	// The font face and font size are HTML-escaped. The face defaults to a comma-separated
    	// list of font names.
    	temp_String = makeHtmlSafe(
    			getConfigSaxValue("global", "font-face", "Lucida Grande,Arial Unicode MS,Code2000,Palatino,Arial") );
    	sb_Exercise.replace(0, sb_Exercise.length(),
    			replaceStuff(sb_Exercise.toString(), "[strFontFace]", temp_String));
    
    	temp_String = makeHtmlSafe(
    			getConfigSaxValue("global", "font-size", "small") );
    	sb_Exercise.replace(0, sb_Exercise.length(),
    			replaceStuff(sb_Exercise.toString(), "[strFontSize]", temp_String));
    
    	// The graphic URL and all colour values are inserted without escaping, so a stored colour
    	// such as "#ffffff" appears in the page exactly as written.
    	temp_String = getConfigSaxValue("global", "graphic-url", "");
    	sb_Exercise.replace(0, sb_Exercise.length(),
    			replaceStuff(sb_Exercise.toString(), "[strGraphicURL]", temp_String));
    
    	temp_String = getConfigSaxValue("global", "page-bg-color", "#ffffff");
    	sb_Exercise.replace(0, sb_Exercise.length(),
    			replaceStuff(sb_Exercise.toString(), "[strPageBGColor]", temp_String));
    
    	temp_String = getConfigSaxValue("global", "title-color", "#000033");
    	sb_Exercise.replace(0, sb_Exercise.length(),
    			replaceStuff(sb_Exercise.toString(), "[strTitleColor]", temp_String));
    
     	temp_String = getConfigSaxValue("global", "ex-bg-color", "#bbbbee");
    	sb_Exercise.replace(0, sb_Exercise.length(),
    			replaceStuff(sb_Exercise.toString(), "[strExBGColor]", temp_String));
    
    	temp_String = getConfigSaxValue("global", "text-color", "#000000");
    	sb_Exercise.replace(0, sb_Exercise.length(),
    			replaceStuff(sb_Exercise.toString(), "[strTextColor]", temp_String));
    
    	temp_String = getConfigSaxValue("global", "link-color", "#0000ff");
    	sb_Exercise.replace(0, sb_Exercise.length(),
    			replaceStuff(sb_Exercise.toString(), "[strLinkColor]", temp_String));

    	temp_String = getConfigSaxValue("global", "vlink-color", "#0000cc");
    	sb_Exercise.replace(0, sb_Exercise.length(),
    			replaceStuff(sb_Exercise.toString(), "[strVLinkColor]", temp_String));
    
    	temp_String = getConfigSaxValue("global", "nav-bar-color", "#000066");
    	sb_Exercise.replace(0, sb_Exercise.length(),
    			replaceStuff(sb_Exercise.toString(), "[strNavBarColor]", temp_String));

    	// Derived colours - not explicit in config file

    	String str_TempColour = getConfigSaxValue("global", "ex-bg-color", "#bbbbee");
    	// Derived colours come from the inherited helpers: a highlight and a shade of the exercise
    	// background, and a highlight, a shade and a contrasting text colour for the nav bar.
    	// Re-reading ex-bg-color and nav-bar-color returns the same value each time, because the
    	// first read stored any missing default.
    	temp_String = getHighlightColour(str_TempColour);
    	sb_Exercise.replace(0, sb_Exercise.length(),
    			replaceStuff(sb_Exercise.toString(), "[strFuncLightColor]", temp_String));
    
    	str_TempColour = getConfigSaxValue("global", "ex-bg-color", "#bbbbee");
    	temp_String = getShadeColour(str_TempColour);
    	sb_Exercise.replace(0, sb_Exercise.length(),
    			replaceStuff(sb_Exercise.toString(), "[strFuncShadeColor]", temp_String));
    
    	str_TempColour = getConfigSaxValue("global", "nav-bar-color", "#000066");
    	temp_String = getHighlightColour(str_TempColour);
    	sb_Exercise.replace(0, sb_Exercise.length(),
    			replaceStuff(sb_Exercise.toString(), "[strNavLightColor]", temp_String));
    
    	str_TempColour = getConfigSaxValue("global", "nav-bar-color", "#000066");
    	temp_String = getShadeColour(str_TempColour);
    	sb_Exercise.replace(0, sb_Exercise.length(),
    			replaceStuff(sb_Exercise.toString(), "[strNavShadeColor]", temp_String));

    	str_TempColour = getConfigSaxValue("global", "nav-bar-color", "#000066");
    	temp_String = getBestContrast(str_TempColour);
    	sb_Exercise.replace(0, sb_Exercise.length(),
    			replaceStuff(sb_Exercise.toString(), "[strNavTextColor]", temp_String));

		return sb_Exercise;
		
    } // doConfigReplacementsAppearance( sb_Exercise )

   
    
    
    String makeKeypadButtons(String str_CharsIn) {
    	// Example: "ab" gives two buttons such as <button onclick="TypeChars('a'); return
    	// false;">a</button>, joined with no separator. Each character is escaped for a JavaScript
    	// string in the handler and for HTML as the label. An empty input returns an empty string.
    	StringBuffer sb_Out = new StringBuffer();
    	for ( int i = 0; i < str_CharsIn.length(); i++ ) {
    		// Each step takes one UTF-16 char through substring(i, i+1) and writes it into the
    		// shared str_Temp field.
    		str_Temp = str_CharsIn.substring(i,i+1);
    		// Make the button element
    		sb_Out.append("<button onclick=\"TypeChars('");
    		sb_Out.append(makeJavaScriptSafe(str_Temp));
    		sb_Out.append("'); return false;\">");
    		sb_Out.append(makeHtmlSafe(str_Temp));
    		sb_Out.append("</button>");
    	} // end for
    	return sb_Out.toString();
    } // makeKeypadButtons()


} // end ConfigSaxModel
