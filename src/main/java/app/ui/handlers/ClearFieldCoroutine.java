/*
 * Coroutine body that clears the text of the sign-up screen's commodity button; it changes a view,
 * so it has to run on the UI thread. invoke builds a fresh copy through create, bound to the
 * caller's continuation, and then runs invokeSuspend once, which never suspends. A
 * CancelledException thrown inside is swallowed so the block ends quietly, while any other
 * exception propagates to the launching scope.
 */
package app.ui.handlers;

import com.zalvilix.bharatiagri.activities.SignUp;

import databinding.SignUpBinding;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import com.zalvilix.bharatiagri.app.api.CancelledException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Empties the commodity field on the sign-up screen.
 */
@DebugMetadata(c = "com.zalvilix.bharatiagri.activities.SignUp$onCreate$lambda-8$lambda-7$$inlined$doOnMain$1", f = "SignUp.kt", l = {}, m = "invokeSuspend")
public final class ClearFieldCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The activity whose binding is read when the block runs, not when it is built.
    public final SignUp activity;

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        // Casts the scope and continuation, builds a new instance via create and runs it at once
        // with Unit as the resumed value; the scope itself is not kept.
        return ((ClearFieldCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public ClearFieldCoroutine(Continuation continuation, SignUp signUp) {
        super(2, continuation);
        this.activity = signUp;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Only the activity is copied; the first argument is ignored.
        return (Continuation<Unit>) (Continuation) new ClearFieldCoroutine(completion, activity);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the block was resumed with a failure instead of a value.
        ResultKt.throwOnFailure(result);
        try {
            SignUpBinding signUpBinding = activity.binding;
            // A null binding means the activity has not set it yet, so the access fails with
            // UninitializedPropertyAccessException naming binding instead of a plain
            // NullPointerException.
            if (signUpBinding != null) {
                signUpBinding.commodityButton.setText("");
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
