package hotpot6;

import java.util.Vector;

class JClozeExerciseItem
	{
	String questionText;
	String clueText;
	int answerNumber = -1;
	Vector questionAnswer;

	/**
	 * Every new item starts with four empty answers, numbered 0 to 3.
	 */
	JClozeExerciseItem()
		{
		questionText = "";
		clueText = "";
		questionAnswer = new Vector(3);

		for (int i = 0; i < 4; i++)
			{
			this.addAnswer();
			}
		}
	/**
	 * Appends at the end and returns the new last index. The list may have been shortened
	 * (compactExItems drops empty answers) or replaced by a parsed one, so the index is taken
	 * from its size.
	 */
	public int addAnswer()
		{
		JClozeAnswerItem newAnswer  = new JClozeAnswerItem();
		questionAnswer.add(newAnswer);
		answerNumber = questionAnswer.size() - 1;
		return answerNumber;
		}

	 }
