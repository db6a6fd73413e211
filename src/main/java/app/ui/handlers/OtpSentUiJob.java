/*
 * CheckUserExistsJob launches this job on Dispatchers.getMain() once a known user's login post
 * returned without throwing. The steps run in a fixed order and each checks the binding again
 * before use. The button becomes clickable only after the OTP field is already showing.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvilix.bharatiagri.activities.SignIn;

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

/**
 * Runs after login succeeds. It shows an "OTP sent!" toast, reveals logOtpET, relabels the
 * action button "Resend OTP" and makes it clickable again.
 */
@DebugMetadata(c = "com.zalvilix.bharatiagri.activities.SignIn$onCreate$lambda-14$lambda-11$$inlined$doOnMain$2", f = "SignIn.kt", l = {}, m = "invokeSuspend")
public final class OtpSentUiJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SignIn signIn;

    public OtpSentUiJob(Continuation continuation, SignIn signIn) {
        super(2, continuation);
        this.signIn = signIn;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OtpSentUiJob(continuation, this.signIn);
    }

    // Runs the body at once on a new instance bound to the continuation; the scope is unused, and
    // Unit is passed so throwOnFailure passes.
    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        OtpSentUiJob otpSentUiJob = new OtpSentUiJob(continuation, this.signIn);
        Unit unit = Unit.INSTANCE;
        otpSentUiJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            // The toast comes before any binding read, so it appears even if the binding turns out
            // to be missing.
            Toast.makeText(this.signIn, "OTP sent!", Toast.LENGTH_SHORT).show();
            SignInBinding binding = this.signIn.binding;
            // A null binding at any level throws UninitializedPropertyAccessException, which the
            // catch rethrows, and the later steps are left undone.
            if (binding != null) {
                ((TextView) binding.logOtpET).setVisibility(View.VISIBLE);
                SignInBinding binding2 = this.signIn.binding;
                if (binding2 != null) {
                    binding2.logSubButt.setText("Resend OTP");
                    SignInBinding binding3 = this.signIn.binding;
                    if (binding3 != null) {
                        binding3.logSubButt.setClickable(true);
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
            // Only CancelledException is swallowed; everything else propagates.
            if (!(e instanceof CancelledException)) {
                throw e;
            }
        }
        return Unit.INSTANCE;
    }
}
