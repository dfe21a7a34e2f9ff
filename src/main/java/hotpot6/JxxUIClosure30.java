package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure30 implements ActionListener {
  private final JxxUI outer;
JxxUIClosure30(JxxUI outer) {
  this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // The event is dropped because the feature list handler takes no arguments.
    outer.jMenuFeatureList_actionPerformed();
  }
}
