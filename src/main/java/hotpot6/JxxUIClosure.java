/*
 * Forwards each lost-focus event to a handler on the JxxUI it holds.
 */
package hotpot6;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

      class JxxUIClosure extends FocusAdapter {
      private final JxxUI outer;
        JxxUIClosure(JxxUI outer) {
		this.outer=outer;
	  }
	   /**
	    * Gaining focus keeps FocusAdapter's empty default, so only losing focus triggers anything.
	    */
	   public void focusLost(FocusEvent e) {
		outer.tf_jxxExTitle_focusLost(e);
	  }
	}
