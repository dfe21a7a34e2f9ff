package hotpot6;

/**
 * Holds no members; only the class name is in use.
 */
public class HbsUtils
{
    
} // END OF CLASS
