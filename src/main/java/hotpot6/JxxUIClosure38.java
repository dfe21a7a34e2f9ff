package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure38 implements ActionListener {
  private final JxxUI outer;
  JxxUIClosure38(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the save exercise button press; the menu item uses JxxUIClosure4.
    outer.btn_SaveExercise_actionPerformed(e);
  }
}
