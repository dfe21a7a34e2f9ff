package hotpot6;

/**
 * A segment of the main sentence.
 */


class JMixMainSegment
	{
	/** 
	 * the constructor
	 */
	JMixMainSegment(String str_MainSegmentIn, int int_IndexInMainIn)
		{
		str_Segment = str_MainSegmentIn;
		// A new segment is always marked available for sorting until the sorter claims it.
		int_IndexInMain = int_IndexInMainIn;
		b_availableForSort = true;		
		}
	
 /** 
  * Default Constructor
  */
	JMixMainSegment()
		{
		str_Segment = "";
		// -1 marks a segment not yet placed in the main sentence.
		int_IndexInMain = -1;
		b_availableForSort = true;		
		}
	 
	 
	/**
	 * A sentence segment.
	 */
	String str_Segment;
	
	/**
	 * The index of this segment in the main sentence array.
	 */
	int int_IndexInMain;

	/**
	 * used by system during sorting
	 */	
	boolean b_availableForSort;
	
	}
