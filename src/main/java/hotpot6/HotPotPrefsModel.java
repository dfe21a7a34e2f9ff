package hotpot6;

/**
 * The constructor runs only the no-argument GenericDomModel constructor.
 */
public class HotPotPrefsModel extends GenericDomModel
{



	// CONSTRUCTOR / INITIALIZATION

	public HotPotPrefsModel(String potXmlTagIn)
		{

	} // END HotPotPrefsModel










} // END CLASS HotPotPrefsModel
