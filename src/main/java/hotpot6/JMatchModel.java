package hotpot6;

import org.w3c.dom.Node;

/** The JavaMatch model.
 * <P>All the components and data that make up a JavaMatch exercise
 */
public class JMatchModel extends JxxModel {

	/**
	 * Nodes of the exercise document: the matching exercise, the current pair, and the pair's left
	 * and right items.
	 */
	Node jmtMatchingExerciseNode;
	Node jmtCurPairNode;
	Node jmtCurLeftNode;
	Node jmtCurRightNode;
}//JMatchModel
