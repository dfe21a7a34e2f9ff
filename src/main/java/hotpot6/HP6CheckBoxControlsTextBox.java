package hotpot6;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//This class is a HP6CheckBox that knows what it controls in the GUI


class HP6CheckBoxControlsTextBox extends HP6CheckBox implements HP6Intl {

    HP6CheckBoxControlsTextBox() {
        super();
        // Subclasses add their own listener too, so both fire on each click.
        this.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            HP6CheckBoxControlsTextBox_actionPerformed(e);
        }
        });
    }

    void HP6CheckBoxControlsTextBox_actionPerformed(
                    ActionEvent e)  {
        HP6CheckBox tempHp6CheckBox=(HP6CheckBox)e.getSource();
        String temp_String=tempHp6CheckBox.getName();
        // A checkbox with no name set ignores the click.
        if(!(temp_String instanceof Object))
            {return;}
        updateConfigFromCB();
    }

    /**
     * Must already sit in a container, since a null parent throws. Siblings are enabled exactly
     * while the box is selected.
     */
    void updateConfigFromCB() {
        Container con_TempParent=this.getParent();
        //assumes we are the first component and control
        //all the other components of our parent.
        for (int j=1;j<con_TempParent.getComponentCount();j++)
            {con_TempParent.getComponent(j).setEnabled(isSelected());}
    }
}
