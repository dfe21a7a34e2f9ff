package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure37 implements ActionListener {
  private final JxxUI outer;
  JxxUIClosure37(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the open exercise button press; the menu item uses JxxUIClosure3.
    outer.btn_OpenExercise_actionPerformed(e);
  }
}
