package hotpot6;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//This class is a HP6CheckBoxControlsTextBox
//that knows which URL tools it controls in the GUI

class HP6CheckBoxControlsTextBoxURL extends
        HP6CheckBoxControlsTextBox implements HP6Intl {

    HP6CheckBoxControlsTextBoxURL() {
        super();
        this.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            // Fires alongside the listener from the superclass constructor, so one click updates
            // the siblings twice with the same result.
            HP6CheckBoxControlsTextBoxURL_actionPerformed(e);
        }
        });
    }

    void HP6CheckBoxControlsTextBoxURL_actionPerformed(
                    ActionEvent e)  {
        HP6CheckBox tempHp6CheckBox=(HP6CheckBox)e.getSource();
        String temp_String=tempHp6CheckBox.getName();
        if(!(temp_String instanceof Object))
            {return;}
        super.updateConfigFromCB();
        updateDependentURLFromCB();
    }

    /**
     * The parent needs at least seven components or getComponent throws. These three also get the
     * same state from updateConfigFromCB.
     */
    void updateDependentURLFromCB() {
        Container con_TempParent=this.getParent();
        //assumes the URL tools are components 4 to 6 of our parent
        con_TempParent.getComponent(4).setEnabled(isSelected());
        con_TempParent.getComponent(5).setEnabled(isSelected());
        con_TempParent.getComponent(6).setEnabled(isSelected());
    }

}
