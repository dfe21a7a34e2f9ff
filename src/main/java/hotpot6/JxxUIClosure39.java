package hotpot6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JxxUIClosure39 implements ActionListener {
  private final JxxUI outer;
  JxxUIClosure39(JxxUI outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
    // Relays the save as exercise button press; the menu item uses JxxUIClosure5.
    outer.btn_SaveAsExercise_actionPerformed(e);
  }
}
