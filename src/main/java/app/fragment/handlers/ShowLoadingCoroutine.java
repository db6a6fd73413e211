/*
 * Sets the buy-and-sell send button's text to Loading on the main thread. The click listener
 * launches it next to the IO coroutine that sends the post, which later launches
 * ShowPostSuccessCoroutine on success or ResetSendButtonCoroutine on failure to set Send again.
 */
package app.fragment.handlers;

import com.zalvilix.bharatiagri.fragments.BuyAndSellFragment;

import com.zalvilix.bharatiagri.app.api.CancelledException;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "com.zalvilix.bharatiagri.fragments.BuyAndSellFragment$onViewCreated$lambda-9$$inlined$doOnMain$1",
   f = "BuyAndSellFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ShowLoadingCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BuyAndSellFragment fragment;

    public ShowLoadingCoroutine(kotlin.coroutines.Continuation continuation, BuyAndSellFragment fragment) {
        super(2, continuation);
        this.fragment = fragment;
    }

    // Builds a fresh instance for the completion and runs the body straight away with Unit,
    // returning Unit; the scope argument is unused.
    @Override
    public Object invoke(Object scope, Object completion) {
        ShowLoadingCoroutine coroutine = new ShowLoadingCoroutine((kotlin.coroutines.Continuation) completion, this.fragment);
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
            this.fragment.binding.sendButton.setText("Loading");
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
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ShowLoadingCoroutine(completion, this.fragment);
    }
}
