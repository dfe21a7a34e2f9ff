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
	 * Appends at the next index and returns it. answerNumber always equals the last index, so
	 * entries are added in order starting from 0.
	 */
	public int addAnswer()
		{
		answerNumber++;
		JClozeAnswerItem newAnswer  = new JClozeAnswerItem();
		questionAnswer.add(answerNumber, newAnswer);
		return answerNumber;
		}

	 }
