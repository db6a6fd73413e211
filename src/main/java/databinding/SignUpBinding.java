/*
 * Gathers the sign-up form's views, passed in by SignUp, into public final fields, with getRoot
 * giving the LinearLayout. It looks nothing up and validates nothing, so reading and checking the
 * input happens where the fields are used.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/**
 * The views of the sign_up layout, looked up by SignUp. The commodity, state and district fields are
 * not typed into: a tap opens their picker.
 */
public final class SignUpBinding {
    public final LinearLayout rootView;
    public final ImageView logo;
    public final EditText cityInput;
    public final EditText commodityButton;
    public final EditText districtButton;
    public final EditText emailInput;
    public final EditText firmNameInput;
    public final EditText fullNameInput;
    public final EditText regPincodeET;
    public final EditText stateButton;
    public final MaterialButton submitButton;
    public final CheckBox termsCheckBox;
    public final TextView tvLocation;

    /**
     * Eight of the thirteen parameters are EditTexts, so a swapped position compiles and binds the
     * wrong field, for example cityInput in place of emailInput.
     */
    public SignUpBinding(LinearLayout rootView, ImageView logo, EditText cityInput, EditText commodityButton,
                         EditText districtButton, EditText emailInput, EditText firmNameInput, EditText fullNameInput,
                         EditText regPincodeET, EditText stateButton, MaterialButton submitButton, CheckBox termsCheckBox,
                         TextView tvLocation) {
        this.rootView = rootView;
        this.logo = logo;
        this.cityInput = cityInput;
        this.commodityButton = commodityButton;
        this.districtButton = districtButton;
        this.emailInput = emailInput;
        this.firmNameInput = firmNameInput;
        this.fullNameInput = fullNameInput;
        this.regPincodeET = regPincodeET;
        this.stateButton = stateButton;
        this.submitButton = submitButton;
        this.termsCheckBox = termsCheckBox;
        this.tvLocation = tvLocation;
    }

    /**
     * Typed as LinearLayout, so callers get the root without a cast.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
