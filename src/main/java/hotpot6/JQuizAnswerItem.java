/*
 * Serializable holder for one answer's text, feedback, correct flag and percentage settings.
 */
package hotpot6;

class JQuizAnswerItem implements java.io.Serializable
{
  String ansText = "";
  String ansFeedback = "";
  int ansCorrect = 0;

  int percentCorrect = 0;
  int includeMC = 1;
}
