/*
 * Holds a Xerces DOMParser reference in a package-private field and declares no methods.
 */
package hotpot6;

import org.apache.xerces.parsers.DOMParser;

public class GenericDomModel {

	DOMParser parser;

}
