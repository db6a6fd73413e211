/*
 * Reports a finished buy-and-sell post on the main thread: it sets the send button back to Send
 * and shows a short toast saying the post awaits admin review. The post request coroutine launches
 * it once the request returns without throwing, passing the context it captured at click time.
 */
package app.fragment.handlers;

import android.content.Context;
import android.widget.Toast;

import com.zalvilix.bharatiagri.fragments.BuyAndSellFragment;

import com.zalvilix.bharatiagri.app.api.CancelledException;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "com.zalvilix.bharatiagri.fragments.BuyAndSellFragment$onViewCreated$lambda-9$lambda-6$$inlined$doOnMain$1",
   f = "BuyAndSellFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ShowPostSuccessCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BuyAndSellFragment fragment;
    // Used for the toast instead of a fresh lookup from the fragment.
    public final Context context;

    public ShowPostSuccessCoroutine(kotlin.coroutines.Continuation continuation, BuyAndSellFragment fragment, Context context) {
        super(2, continuation);
        this.fragment = fragment;
        this.context = context;
    }

    // Builds a fresh instance for the completion and runs the body at once with Unit, returning
    // Unit; the scope argument is unused.
    @Override
    public Object invoke(Object scope, Object completion) {
        ShowPostSuccessCoroutine coroutine = new ShowPostSuccessCoroutine((kotlin.coroutines.Continuation) completion, this.fragment, this.context);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the result carries a failure; from invoke it is Unit.
        kotlin.ResultKt.throwOnFailure(result);

        // The label is reset before the toast, so if the reset throws, no toast appears; only
        // CancelledException is swallowed.
        try {
            this.fragment.binding.sendButton.setText("Send");
            Toast.makeText(this.context, "Post successful! Pending review by admin", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            if (!(e instanceof CancelledException)) {
                throw e;
            }
        }

        return kotlin.Unit.INSTANCE;
    }

    // Gives the coroutine machinery a fresh instance with the same fragment and context; value is
    // ignored.
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ShowPostSuccessCoroutine(completion, this.fragment, this.context);
    }
}
