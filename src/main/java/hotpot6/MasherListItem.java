package hotpot6;

/** information about a file and its processing. */
class MasherListItem {
    /** this can be a file name */
    String str_SourceFileName;
    /** the name of the output file */
    String str_OutputFileName;
    /** the name of the next file */
    String str_NextFileName;
    /** the type of the output */
    String str_OutputType;

    /** defaults to empty strings */
    public MasherListItem() {
            // Empty strings rather than nulls, so the getters never return null after this
            // constructor.
            this. initMasherListItem("", "","", "");
    }//~MasherListItem()
    /** like it says
     * @param str_SourceFileNameIn \\..(set this.str_SourceFileName)
     * @param str_OutputFileNameIn \\..(set this.str_OutputFileName)
     * @param str_NextFileNameIn \\..(set this.str_NextFileName)
     * @param str_OutputTypeIn \\..(set this.str_OutputType) */
    public MasherListItem(String str_SourceFileNameIn,
                          String str_OutputFileNameIn,
                          String str_NextFileNameIn,
                          String str_OutputTypeIn) {
        // Values are stored as given, so null arguments stay null.
        initMasherListItem(str_SourceFileNameIn, str_OutputFileNameIn,
                           str_NextFileNameIn,str_OutputTypeIn);
    }//~MasherListItem(String,String,String,String)
    /** like it says
     * @param str_SourceFileNameIn \\..(set this.str_SourceFileName)
     * @param str_OutputFileNameIn \\..(set this.str_OutputFileName)
     * @param str_NextFileNameIn \\..(set this.str_NextFileName)
     * @param str_OutputTypeIn \\..(set this.str_OutputType) */
    void initMasherListItem(String str_SourceFileNameIn,
                              String str_OutputFileNameIn,
                              String str_NextFileNameIn,
                              String str_OutputTypeIn) {
        // No checks are done here, and every field is overwritten at each call.
        this.str_SourceFileName = str_SourceFileNameIn;
        this.str_OutputFileName = str_OutputFileNameIn;
        this.str_NextFileName   = str_NextFileNameIn;
        this.str_OutputType     = str_OutputTypeIn;
    }//~initMasherListItem(String,String,String,String)
    /** just returns the name of the input (source) file
     * @return String filename of the source File like it says */
    String getSourceFileName() {
        // Returns null only if null was set through a setter or the four argument constructor.
        return this.str_SourceFileName;
    }//~getSourceFileName()
    /** sets the name of the input (source) file
     * @param str_SourceFileNameIn \\..(set this.str_SourceFileName) */
    void setSourceFileName(String str_SourceFileNameIn) {
        // Stores the value as given, null included.
        this.str_SourceFileName = str_SourceFileNameIn ;
    }//~setSourceFileName(String)
    /** just returns the name of the output file
     * @return String filename of the output File like it says */
    String getOutputFileName() {
        // Returns the value as stored, with no change.
        return this.str_OutputFileName;
    }//~getOutputFileName()
    /** sets the name of the output Filename
     * @param str_OutputFileNameIn \\..(set this.str_OutputFileName) */
    void setOutputFileName(String str_OutputFileNameIn) {
        // Stores the value as given, null included.
        this.str_OutputFileName = str_OutputFileNameIn;
    }//~setOutputFileName(String)
    /** just returns the name of the next file
     * @return String filename of the next File like it says */
    String getNextFileName() {
        // Returns the value as stored, with no change.
        return this.str_NextFileName;
    }//~getNextFileName()
    /** sets the name of the next file filename
     * @param str_NextFileNameIn \\..(set this.str_NextFileName) */
    void setNextFileName(String str_NextFileNameIn) {
        // Stores the value as given, null included.
        this.str_NextFileName = str_NextFileNameIn;
    }//~setNextFileName(String)
    /** just returns the type of the output file
     * @return String type of the output File like it says */
    String getOutputType() {
        // Returns the value as stored, with no change.
        return this.str_OutputType;
    }//~getOutputType()
    /** sets the type of the output Filename
     * @param str_OutputTypeIn \\..(set this.str_OutputType) */
    void setOutputType(String str_OutputTypeIn) {
        // Stores the value as given; the content is not checked.
        this.str_OutputType = str_OutputTypeIn;
    }//~setOutputType(String)
}//~MasherListItem
