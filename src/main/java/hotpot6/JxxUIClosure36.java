package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure36 implements ActionListener {
  private final JxxUI outer;
  JxxUIClosure36(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the new exercise button press; the menu item uses JxxUIClosure2.
    outer.btn_NewExercise_actionPerformed(e);
  }
}
