package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure29 implements ActionListener {
  private final JxxUI outer;
  JxxUIClosure29(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // The event is dropped because the help contents handler takes no arguments.
    outer.jMenuHelpContents_actionPerformed();
  }
}
