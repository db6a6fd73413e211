/*
 * Writes Loading... into one TextView on the main thread; the currency conversion launches it on
 * the result view before it matches currencies and sends the request.
 */
package app.fragment.handlers;

import android.widget.TextView;

import com.zalvilix.bharatiagri.app.api.CancelledException;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "com.zalvilix.bharatiagri.fragments.CurrConvFragment$onViewCreated$lambda-21$lambda-20$lambda-19$$inlined$doOnMain$1",
   f = "CurrConvFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SetLoadingTextCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // The only view this coroutine changes.
    public final TextView textView;

    public SetLoadingTextCoroutine(kotlin.coroutines.Continuation continuation, TextView textView) {
        super(2, continuation);
        this.textView = textView;
    }

    // Builds a fresh instance for the completion and runs the body at once with Unit, returning
    // Unit; the scope argument is unused.
    @Override
    public Object invoke(Object scope, Object completion) {
        SetLoadingTextCoroutine coroutine = new SetLoadingTextCoroutine((kotlin.coroutines.Continuation) completion, this.textView);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    // Gives the coroutine machinery a fresh instance holding the same view; value is ignored.
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SetLoadingTextCoroutine(completion, this.textView);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the result carries a failure; from invoke it is Unit.
        kotlin.ResultKt.throwOnFailure(result);

        // Only CancelledException is swallowed; any other error from setText propagates.
        try {
            this.textView.setText("Loading...");
        } catch (Exception e) {
            if (!(e instanceof CancelledException)) {
                throw e;
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
