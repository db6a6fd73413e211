/*
 * Single-choice dialog callback that writes the chosen item's text onto the district button of the
 * sign-up screen; the selected index is not used.
 */
package app.ui.handlers;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalvilix.bharatiagri.activities.SignUp;

import databinding.SignUpBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SetErrorTextLambda extends Lambda<Unit> implements Function3<MaterialDialog, Integer, CharSequence, Unit> {
    public final SignUp activity;

    public SetErrorTextLambda(SignUp signUp) {
        super(3);
        this.activity = signUp;
    }

    @Override // kotlin.jvm.functions.Function3
    public Unit invoke(MaterialDialog materialDialog, Integer num, CharSequence charSequence) {
        // Unboxes the Integer index and delegates to the primitive overload, then returns Unit to
        // meet the Function3 contract.
        invoke(materialDialog, num.intValue(), charSequence);
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog dialog, int index, CharSequence text) {
        Intrinsics.checkNotNullParameter(dialog, "$noName_0");
        // The text must be non-null; the dialog argument is checked but otherwise unused.
        Intrinsics.checkNotNullParameter(text, "text");
        SignUpBinding activityBinding = this.activity.binding;
        if (activityBinding != null) {
            activityBinding.districtButton.setText(text);
        } else {
            // A binding that was never set throws here, and the throw null is unreachable.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
