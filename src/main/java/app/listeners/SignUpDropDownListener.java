/*
 * Handles a choice in the sign-up screen's gender drop-down. It shows the chosen item's text in
 * that drop-down and stores the item's attached object as the screen's gender code.
 */
package app.listeners;

import com.privonex.health.hppatient.customview.dropdown.DropDownView;
import com.privonex.health.hppatient.home.MelsaVelSignUpMoreField;
import com.privonex.health.hppatient.models.DropDownModel;

public class SignUpDropDownListener implements DropDownView.DropDownSelectionListener {

    public final MelsaVelSignUpMoreField signUpScreen;
    public final DropDownView dropDown;

    public SignUpDropDownListener(MelsaVelSignUpMoreField signUpScreen, DropDownView dropDown) {
        this.signUpScreen = signUpScreen;
        this.dropDown = dropDown;
    }

    @Override
    public void onSelected(DropDownModel dropDownModel_) {
        dropDown.setText(dropDownModel_.getText());
        // The cast expects the item's object to be a String; any other type throws
        // ClassCastException here.
        signUpScreen.genderCode = (String) dropDownModel_.getObject();
    }

}
