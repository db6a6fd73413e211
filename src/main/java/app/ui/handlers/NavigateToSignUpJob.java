/*
 * Main-thread step for a phone number that has no account. It restores the action button to a
 * clickable "Proceed", opens SignUp with the country code and phone number as separate string
 * extras, and finishes SignIn. CheckUserExistsJob launches it when the server reports userExists
 * as false. The late-initialised binding is checked again on each read. A missing binding throws
 * UninitializedPropertyAccessException out of the job, because only CancelledException is
 * swallowed.
 */
package app.ui.handlers;

import android.content.Intent;

import com.zalvilix.bharatiagri.activities.SignIn;
import com.zalvilix.bharatiagri.activities.SignUp;

import com.zalvilix.bharatiagri.databinding.SignInBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import com.zalvilix.bharatiagri.app.api.CancelledException;

@DebugMetadata(c = "com.zalvilix.bharatiagri.activities.SignIn$onCreate$lambda-14$lambda-11$$inlined$doOnMain$1", f = "SignIn.kt", l = {}, m = "invokeSuspend")
public final class NavigateToSignUpJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SignIn signIn;

    public NavigateToSignUpJob(Continuation continuation, SignIn signIn) {
        super(2, continuation);
        this.signIn = signIn;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NavigateToSignUpJob(continuation, this.signIn);
    }

    // Runs the body at once on a new instance bound to the continuation, passing Unit so
    // throwOnFailure passes.
    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        NavigateToSignUpJob navigateToSignUpJob = new NavigateToSignUpJob(continuation, this.signIn);
        Unit unit = Unit.INSTANCE;
        navigateToSignUpJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            SignInBinding binding = this.signIn.binding;
            if (binding != null) {
                // The button is re-enabled before startActivity, so it is already usable if the
                // navigation call throws.
                binding.logSubButt.setText("Proceed");
                SignInBinding binding2 = this.signIn.binding;
                if (binding2 != null) {
                    binding2.logSubButt.setClickable(true);
                    SignIn signIn = this.signIn;
                    Intent intent = new Intent(this.signIn, SignUp.class);
                    SignInBinding binding3 = this.signIn.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // String.valueOf turns a null Editable into "null" rather than throwing; the
                    // fields stay separate here, unlike the joined number sent to the server.
                    intent.putExtra("countryCode", String.valueOf(binding3.logPhoneNumberCountryCodeET.getText()));
                    SignInBinding binding4 = this.signIn.binding;
                    if (binding4 != null) {
                        intent.putExtra("phoneNumber", String.valueOf(binding4.logPhoneNumberET.getText()));
                        // SignIn finishes right after starting SignUp, so it does not stay beneath
                        // it in the back stack.
                        signIn.startActivity(intent);
                        this.signIn.finish();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } catch (Exception e) {
            // Any other exception, including the uninitialised-binding one, is rethrown.
            if (!(e instanceof CancelledException)) {
                throw e;
            }
        }
        return Unit.INSTANCE;
    }
}
