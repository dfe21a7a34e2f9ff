/*
 * Serializable question record holding a type code, text, clue, category, weighting and fixed
 * flag, plus a Vector of answers that every constructor prefills with five empty JQuizAnswerItem
 * entries through addAnswer.
 */
package hotpot6;

import java.util.Vector;

class JQuizQuestionItem implements java.io.Serializable
{
  int int_temp;
  int questionType; // see the ones below
  String questionText; // text of question
  String clueText;
  String category;

  int weighting; // 100 = 100%
  int fixed; // 0 = false, 1 = true;

  Vector questionAnswer;
  /**
   * Starts at -1, so the first addAnswer stores at index 0; after a constructor's loop it is 4.
   */
  int answerNumber = -1;
  /**
   * Type codes for questionType; the default constructor picks mc, which is 1.
   */
  int mc = 1;
  int shortA = 2;
  int hybrid = 3;
  int multiselect = 4;

  JQuizQuestionItem()
  {
    weighting = 100;
    questionType = mc;
    fixed = 0;
    questionText = "";
    clueText = "";
    category = "";

    questionAnswer = new Vector(5); // holds JQuizAnswerItems
    for (int i=0; i<5; i++)
    {
      int_temp = addAnswer();
    }
  }

  JQuizQuestionItem(int type, String text, int weight)
  {
    questionType = type;
    questionText = text;
    weighting = weight;

    questionAnswer = new Vector(5); // holds JQuizAnswerItems
    for (int i=0; i<5; i++)
    {
      int_temp = addAnswer();
    }
  }

  JQuizQuestionItem(int type, String text, int weight, String cat, String clue, int fix, boolean mc)
  {
    questionType = type;
    questionText = text;
    weighting = weight;
    category = cat;
    clueText = clue;
    fixed = fix;

    questionAnswer = new Vector(5); // holds JQuizAnswerItems
    for (int i=0; i<5; i++)
    {
      int_temp = addAnswer();
    }
  }

// Methods ----------------------------------------

  public int addAnswer()
  {
    answerNumber++;
    JQuizAnswerItem newAnswer = new JQuizAnswerItem();
    // Vector.add rejects an index beyond the current size, so answerNumber must equal the answer
    // count minus one before each call.
    questionAnswer.add(answerNumber, newAnswer);
    return answerNumber;
  }
}
