package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure34 implements ActionListener {
  private final JxxUI outer;
  JxxUIClosure34(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // The event is dropped because the register handler takes no arguments.
    outer.jMenuHelpRegister_actionPerformed();
  }
}
