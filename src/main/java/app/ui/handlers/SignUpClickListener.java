/*
 * One click listener class serves several sign-up buttons, chosen by the variant given at
 * construction. Variants 0, 1 and 2 show Loading... on the commodity, state or district button and
 * launch a coroutine on Dispatchers.IO in the activity's scope to load that list. Variant 2 first
 * requires a state. Any other variant validates the form, then shows a failure dialog or launches
 * the registration coroutine.
 */
package app.ui.handlers;

import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalvilix.bharatiagri.activities.SignUp;

import java.util.regex.Pattern;

import databinding.SignUpBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SignUpClickListener implements View.OnClickListener {
    public final SignUp activity;
    /**
     * 0 means commodities, 1 states, 2 districts, and any other value submit; it is fixed at
     * construction.
     */
    public final int variant;

    public SignUpClickListener(SignUp activity, int i) {
        this.variant = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.variant;
        if (i == 0) {
            SignUpBinding binding = this.activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.commodityButton.setText("Loading...");
            // Each task object is created per click and handed the coroutine's continuation.
            BuildersKt.launch(this.activity, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new LoadCommoditiesTask(this.activity).run(continuation));
        } else if (i == 1) {
            SignUpBinding binding = this.activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.stateButton.setText("Loading...");
            BuildersKt.launch(this.activity, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new SignUpStatesTask(this.activity).invoke(continuation));
        } else if (i == 2) {
            SignUpBinding binding = this.activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            String state = binding.stateButton.getText().toString();
            // The length and blank checks reject both "" and whitespace-only text. A district list
            // is therefore requested only after a state is set, for example by SetFieldTextLambda.
            if (state.length() != 0 && !StringsKt.isBlank(state)) {
                SignUpBinding binding2 = this.activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.districtButton.setText("Loading...");
                // state is read once at click time, so the district task loads for the state shown
                // then.
                BuildersKt.launch(this.activity, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new LoadDistrictsTask(this.activity, state).run(continuation));
            } else {
                Toast.makeText(this.activity, "Please select a state first!", Toast.LENGTH_SHORT).show();
            }
        } else {
            SignUpBinding binding = this.activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The label shows Loading... during validation. Each failure path sets it back to Sign
            // Up before showing its dialog.
            binding.submitButton.setText("Loading...");
            SignUpBinding binding2 = this.activity.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            MaterialDialog dialog;
            String message;
            // Checks run in order: terms accepted, then PIN code format, then a known location.
            // The first failure decides the message.
            if (!binding2.termsCheckBox.isChecked()) {
                dialog = new MaterialDialog(this.activity, MaterialDialog.getDEFAULT_BEHAVIOR());
                dialog.title(null, "Failure");
                message = "You must agree to the terms and conditions to sign up!";
            } else {
                SignUpBinding binding3 = this.activity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Editable text = binding3.regPincodeET.getText();
                Intrinsics.checkNotNullExpressionValue(text, "binding.regPincodeET.text");
                // A PIN code is optional, but when given it must have six digits
                if (!StringsKt.isBlank(text)) {
                    SignUpBinding binding4 = this.activity.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Editable pincode = binding4.regPincodeET.getText();
                    Intrinsics.checkNotNullExpressionValue(pincode, "binding.regPincodeET.text");
                    // matches() needs the whole text to be exactly six digits: 123456 passes,
                    // while 12345 and 1234567 fail.
                    Pattern pattern = Pattern.compile("\\d{6}");
                    Intrinsics.checkNotNullExpressionValue(pattern, "Pattern.compile(pattern)");
                    if (!pattern.matcher(pincode).matches()) {
                        dialog = new MaterialDialog(this.activity, MaterialDialog.getDEFAULT_BEHAVIOR());
                        dialog.title(null, "Failure");
                        message = "PIN code must be a 6 digit number!";
                        dialog.message(null, message, null);
                        dialog.positiveButton(null, "Okay", null);
                        // This failure builds and shows its own dialog and returns early instead
                        // of reaching the shared tail below.
                        binding4.submitButton.setText("Sign Up");
                        dialog.show();
                        return;
                    }
                }
                // A location is needed to submit. On this path the label is left as Loading... and
                // the registration coroutine runs on IO.
                if (this.activity.location != null) {
                    BuildersKt.launch(this.activity, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SubmitRegistrationCoroutine(null, this.activity));
                    return;
                }
                dialog = new MaterialDialog(this.activity, MaterialDialog.getDEFAULT_BEHAVIOR());
                dialog.title(null, "Failure");
                message = "Unable to fetch your location";
            }
            // Shared tail for the terms and location failures: set the message and an Okay button,
            // reset the label, then show the dialog.
            dialog.message(null, message, null);
            dialog.positiveButton(null, "Okay", null);
            binding2.submitButton.setText("Sign Up");
            dialog.show();
        }
    }
}
