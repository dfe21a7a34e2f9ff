/*
 * Empty class with only a no-argument constructor; it contains no tests.
 */
package hotpot6;

public class JMatchTest{
public JMatchTest(){}


}
