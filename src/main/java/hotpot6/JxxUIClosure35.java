package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure35 implements ActionListener {
  private final JxxUI outer;
  JxxUIClosure35(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Unlike the other help items, the about handler is given the event.
    outer.jMenuHelpAbout_actionPerformed(e);
  }
}
