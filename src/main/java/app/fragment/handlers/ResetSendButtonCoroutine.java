/*
 * Sets the buy-and-sell send button's label back to Send on the main thread; the post request
 * launches it from its failure path. It holds only the fragment and reaches the button through the
 * fragment's binding when the body runs.
 */
package app.fragment.handlers;

import com.zalvilix.bharatiagri.fragments.BuyAndSellFragment;

import com.zalvilix.bharatiagri.app.api.CancelledException;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "com.zalvilix.bharatiagri.fragments.BuyAndSellFragment$onViewCreated$lambda-9$lambda-8$$inlined$doOnMain$1",
   f = "BuyAndSellFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ResetSendButtonCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BuyAndSellFragment fragment;

    public ResetSendButtonCoroutine(kotlin.coroutines.Continuation continuation, BuyAndSellFragment fragment) {
        super(2, continuation);
        this.fragment = fragment;
    }

    // Builds a fresh instance for the completion and runs the body straight away with Unit,
    // returning Unit; the scope argument is unused.
    @Override
    public Object invoke(Object scope, Object completion) {
        ResetSendButtonCoroutine coroutine = new ResetSendButtonCoroutine((kotlin.coroutines.Continuation) completion, this.fragment);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the result carries a failure; from invoke it is Unit.
        kotlin.ResultKt.throwOnFailure(result);

        // Only CancelledException is swallowed; any other error from the label update propagates.
        try {
            this.fragment.binding.sendButton.setText("Send");
        } catch (Exception e) {
            if (!(e instanceof CancelledException)) {
                throw e;
            }
        }

        return kotlin.Unit.INSTANCE;
    }

    // Gives the coroutine machinery a fresh instance holding the same fragment; value is ignored.
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ResetSendButtonCoroutine(completion, this.fragment);
    }
}
