package hotpot6;

import javax.swing.JComponent;

/**
 * Empty JComponent subclass with no members of its own.
 */
public class HbsUIWidgets extends JComponent
{
  
}// END OF CLASS
