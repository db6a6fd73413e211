/*
 * Dialog callback that empties the commodity button's text on the sign-up screen.
 */
package app.ui.handlers;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalvilix.bharatiagri.activities.SignUp;

import databinding.SignUpBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearFieldTextLambda extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final SignUp activity;

    public ClearFieldTextLambda(SignUp signUp) {
        // Arity 1 matches the single dialog argument of Function1.
        super(1);
        this.activity = signUp;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(MaterialDialog materialDialog) {
        // invoke2 does the work; invoke adapts it to the Function1 contract by returning Unit.
        invoke2(materialDialog);
        return Unit.INSTANCE;
    }

    public final void invoke2(MaterialDialog materialDialog) {
        Intrinsics.checkNotNullParameter(materialDialog, "it");
        SignUpBinding activityBinding = this.activity.binding;
        if (activityBinding != null) {
            activityBinding.commodityButton.setText("");
        } else {
            // Touching the binding before it is set throws an UninitializedPropertyAccessException
            // naming binding; the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
