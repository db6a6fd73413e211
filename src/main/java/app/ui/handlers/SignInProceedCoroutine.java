/*
 * Coroutine body that resets the sign-in submit button: its label becomes Proceed and it can be
 * clicked again. It has no suspension point, so invokeSuspend runs straight through and returns
 * Unit. create and invoke each build a fresh instance bound to the same SignIn activity.
 */
package app.ui.handlers;

import com.zalvilix.bharatiagri.activities.SignIn;

import com.zalvilix.bharatiagri.databinding.SignInBinding;
import com.zalvilix.bharatiagri.app.api.CancelledException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.zalvilix.bharatiagri.activities.SignIn$onCreate$lambda-14$lambda-13$$inlined$doOnMain$1", f = "SignIn.kt", l = {}, m = "invokeSuspend")
public final class SignInProceedCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SignIn signIn;

    public SignInProceedCoroutine(Continuation continuation, SignIn signIn) {
        super(2, continuation);
        this.signIn = signIn;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new SignInProceedCoroutine(continuation, this.signIn);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        SignInProceedCoroutine coroutine = new SignInProceedCoroutine(continuation, this.signIn);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        // Runs the body at once on the new instance and returns Unit, since nothing can suspend.
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure delivered as the resume value before touching the button.
        ResultKt.throwOnFailure(obj);
        try {
            // The binding is read again before each use, and either read throws if the binding was
            // never set.
            SignInBinding activityBinding = this.signIn.binding;
            if (activityBinding != null) {
                activityBinding.logSubButt.setText("Proceed");
                SignInBinding activityBinding2 = this.signIn.binding;
                if (activityBinding2 != null) {
                    activityBinding2.logSubButt.setClickable(true);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } catch (Exception e) {
            if (!(e instanceof CancelledException)) {
                throw e;
            }
        }
        return Unit.INSTANCE;
    }
}
