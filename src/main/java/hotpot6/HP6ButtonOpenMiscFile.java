/*
 * Shows a file-open dialog from a button and returns the chosen path, either as picked or
 * rewritten relative to the folder of a base file. Both action methods lead into the array form.
 * It builds an extension filter, opens the chooser with this button as parent and, when asked,
 * passes the approved path to getRelativePath. getRelativePath splits both folders into tokens on
 * the platform separator and walks their common prefix. It then climbs out of the remaining base
 * folders and descends into the remaining test folders.
 */
package hotpot6;

import java.util.StringTokenizer;

import javax.swing.JFileChooser;

class HP6ButtonOpenMiscFile extends HP6Button implements HP6Intl {

    /**
     * Always null, matching the setHasValue(false) that both constructors call.
     */
    public String getHP6Value() {
        String str_Out=null;
        return str_Out;
    }

    /**
     * Passes the size to HP6Button, then applies the font and marks the button as carrying no
     * value.
     */
    HP6ButtonOpenMiscFile(int int_BtnSize) {
        super(int_BtnSize);
        setFont();
        setHasValue(false);
    }
    HP6ButtonOpenMiscFile() {
        setFont();
        setHasValue(false);
    }

    //Lets the user pick a file and returns its path,
    //optionally made relative to the folder of str_BasePath.
    String btn_OpenMiscFile_actionPerformed(
                        String filterCode,
                        String str_BasePath,
                        boolean doRelative) {
        // Wraps the single code in a one-element array so both overloads share one implementation.
        String[] temp_StringArray=new String[] {filterCode};
        return btn_OpenMiscFile_actionPerformed(
                temp_StringArray,str_BasePath,doRelative);
    }
    /**
     * Returns "" when the dialog is cancelled or closed without approval, so callers must treat an
     * empty string as no choice.
     */
    String btn_OpenMiscFile_actionPerformed(
                        String[] filterCodes,
                        String str_BasePath,
                        boolean doRelative) {
        String str_Out="";
        JFileChooser temp_FileChooser = new JFileChooser();
        // Skips the filter only when the array itself is null; an empty array still installs a
        // filter with no extensions added.
        if(filterCodes instanceof Object) {
            HBSFileFilter temp_FileFilter = new HBSFileFilter();
            for (int i=0;i<filterCodes.length;i++)
                {temp_FileFilter.addExtension(filterCodes[i]);}
            temp_FileChooser.setFileFilter(temp_FileFilter);
        }
        // Blocks until the user closes the dialog; this button is passed as its parent component.
        int returnVal = temp_FileChooser.showOpenDialog(this);
        if(returnVal == JFileChooser.APPROVE_OPTION) {
            String str_TestPath=
                    temp_FileChooser.getSelectedFile().getPath();
            // With doRelative, str_BasePath must hold a file path containing the separator,
            // because getRelativePath cuts its last part off.
            if(doRelative)
                {str_Out=getRelativePath(str_BasePath,str_TestPath);}
            else {str_Out=str_TestPath;}
        }
        return str_Out;
    }

    //Makes the test file path relative to the folder of the base
    //file, stepping up with "../" for every unmatched base folder.
    //The resulting file is not checked for existence.
    String getRelativePath(String str_BasePathFileName,
                           String str_TestPathFileName) {
        //basically, cut the filename off both
        StringBuffer sb_RelativePath=new StringBuffer();
        String str_Delimiter=System.getProperty("file.separator");
        String str_BaseBit="";
        String str_TestBit="";
        String str_MismatchBitStart="";
        // Both paths need at least one separator: otherwise lastIndexOf gives -1 and
        // substring(0,-1) throws StringIndexOutOfBoundsException.
        int int_temp=str_BasePathFileName.lastIndexOf(str_Delimiter);
        String str_BasePath=
                str_BasePathFileName.substring(0,int_temp);
        int_temp=str_TestPathFileName.lastIndexOf(str_Delimiter);
        String str_TestPath=
                str_TestPathFileName.substring(0,int_temp);
        String str_TestFileName=
                str_TestPathFileName.substring(int_temp+1);
        // The same folder (a case-sensitive string compare) returns the bare file name, e.g.
        // "/a/b/x.htm" against "/a/b/y.png" gives "y.png".
        if(str_BasePath.equals(str_TestPath))
            {return str_TestFileName;}
        // StringTokenizer drops empty tokens, so a leading separator or doubled separators add no
        // empty folder names.
        StringTokenizer stk_BasePath=
                    new StringTokenizer(str_BasePath,str_Delimiter);
        StringTokenizer stk_TestPath=
                    new StringTokenizer(str_TestPath,str_Delimiter);
        int int_BaseCount=stk_BasePath.countTokens();
        int int_TestCount=stk_TestPath.countTokens();
        // Only the first min(base,test) folders can match, so the shorter path bounds the
        // comparison.
        int matchingBits=Math.min(int_BaseCount,int_TestCount);
        String[] strAr_BaseBits=new String[int_BaseCount];
        String[] strAr_TestBits=new String[int_TestCount];
        for(int i=0;i<int_BaseCount;i++)
            {strAr_BaseBits[i]=stk_BasePath.nextToken();}
        for(int i=0;i<int_TestCount;i++)
            {strAr_TestBits[i]=stk_TestPath.nextToken();}
        boolean foundMisMatch=false;
        //ends at the first mismatching folder, or after the shorter path
        int int_temp2;
        // int_temp2 is kept after the loop: it ends as the count of leading folders both paths
        // share.
        for(int_temp2=0;int_temp2<matchingBits;int_temp2++) {
            str_BaseBit=strAr_BaseBits[int_temp2];
            str_TestBit=strAr_TestBits[int_temp2];
            // Remembers the first differing test folder with a trailing separator; it is the first
            // folder to descend into after climbing.
            if(!str_TestBit.equals(str_BaseBit))
                {str_MismatchBitStart=
                        str_TestBit+str_Delimiter;
                foundMisMatch=true;
                break;}
        }
        // Adds one "../" for each base folder past the shared prefix. Example with "/": base
        // "/a/b/c/q.htm" and test "/a/x/y/t.png" stop at index 1 ("b" vs "x"), so two "../" are
        // added, then "x/", "y/" and "t.png", giving "../../x/y/t.png".
        for(int i=int_temp2;i<int_BaseCount;i++) {
            sb_RelativePath.append("../");
        }
        if(foundMisMatch)
        	{sb_RelativePath.append(str_MismatchBitStart);}
        // Without a mismatch the test folder at int_temp2 is not appended yet, so it is added
        // here. E.g. base "/a/b/q.htm" and test "/a/b/c/d/t.png" start with "c/".
        if(int_temp2<int_TestCount) {
            if(!foundMisMatch)
            	{sb_RelativePath.append(
                        strAr_TestBits[int_temp2]+str_Delimiter);}
        }
        // Appends the test folders after int_temp2, whose own folder one of the two branches above
        // has already added.
        for(int i=int_temp2+1;i<int_TestCount;i++) {
            sb_RelativePath.append(strAr_TestBits[i]);
            sb_RelativePath.append(str_Delimiter);
        }
        // If test is shallower and nothing mismatches, e.g. base "/a/b/c/q.htm" and test
        // "/a/t.png", only "../../" precedes the name: "../../t.png".
        sb_RelativePath.append(str_TestFileName);
        return sb_RelativePath.toString();
    }

}
