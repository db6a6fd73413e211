/*
 * Coroutine body that shows a short toast on the sign-in screen confirming the OTP was re-sent. It
 * has no suspension point, so invokeSuspend finishes in one call and returns Unit. create and
 * invoke each build a fresh instance bound to the same activity.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.zalvilix.bharatiagri.activities.SignIn;

import com.zalvilix.bharatiagri.app.api.CancelledException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.zalvilix.bharatiagri.activities.SignIn$onCreate$lambda-14$lambda-5$$inlined$doOnMain$1", f = "SignIn.kt", l = {}, m = "invokeSuspend")
public final class SignInOtpToastCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SignIn signIn;

    public SignInOtpToastCoroutine(Continuation continuation, SignIn signIn) {
        super(2, continuation);
        this.signIn = signIn;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new SignInOtpToastCoroutine(continuation, this.signIn);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        SignInOtpToastCoroutine coroutine = new SignInOtpToastCoroutine(continuation, this.signIn);
        Unit unit = Unit.INSTANCE;
        // Runs the body at once on the new instance and returns Unit, since nothing can suspend.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure delivered as the resume value before any UI work.
        ResultKt.throwOnFailure(obj);
        try {
            Toast.makeText(this.signIn, "OTP re-sent successfully!", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Only CancelledException is swallowed, so a cancelled job ends quietly; any other
            // exception propagates to the caller.
            if (!(e instanceof CancelledException)) {
                throw e;
            }
        }
        return Unit.INSTANCE;
    }
}
