/*
 * Holds one answer's text for a gap-fill item, empty by default.
 */
package hotpot6;

class JClozeAnswerItem
	{
	String ansText = "";
	}
