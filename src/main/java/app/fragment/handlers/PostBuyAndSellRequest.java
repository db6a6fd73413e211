/*
 * Sends a new buy-and-sell post on a background thread, built from the fragment's text input, with
 * the selected bitmap attached when the fragment's imageSelected flag is set. When the request
 * returns, it launches a main-thread coroutine that restores the button and confirms the post,
 * then calls loadPosts on this thread. Request errors are logged, shown as a toast and turned into
 * CancelledException. The outer catch then queues a reset of the button label and swallows only
 * that exception, rethrowing any other.
 */
package app.fragment.handlers;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.zalvilix.bharatiagri.fragments.BuyAndSellFragment;

import java.util.HashMap;

import com.zalvilix.bharatiagri.app.api.ApiClient;
import com.zalvilix.bharatiagri.app.api.ApiException;
import com.zalvilix.bharatiagri.app.api.CancelledException;
import com.zalvilix.bharatiagri.app.api.ShowErrorToastTask;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "com.zalvilix.bharatiagri.fragments.BuyAndSellFragment$onViewCreated$lambda-9$$inlined$doInBg$1",
   f = "BuyAndSellFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class PostBuyAndSellRequest extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BuyAndSellFragment fragment;
    // Captured at click time and used for the owner id, the request and every toast.
    public final Context context;

    public PostBuyAndSellRequest(kotlin.coroutines.Continuation continuation, BuyAndSellFragment fragment, Context context) {
        super(2, continuation);
        this.fragment = fragment;
        this.context = context;
    }

    // Builds a fresh instance for the completion and runs its body at once with Unit, returning
    // Unit; the scope argument is unused.
    @Override
    public Object invoke(Object scope, Object completion) {
        PostBuyAndSellRequest request = new PostBuyAndSellRequest((kotlin.coroutines.Continuation) completion, this.fragment, this.context);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        request.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Rethrows if the result carries a failure; from invoke it is Unit, so this passes.
            kotlin.ResultKt.throwOnFailure(result);

            try {
                BuyAndSellFragment fragment = this.fragment;
                // Shared by both branches for errors that are not ApiException.
                String fallbackMessage = "Something went wrong! Please try again later.";
                // The flag decides between postWithImage and a plain post; both send the same
                // three fields.
                if (fragment.imageSelected) {
                    ApiClient client = ApiClient.INSTANCE;

                    try {
                        String content = fragment.binding.contentInput.getText().toString();
                        String owner = client.getOwnerId(context);
                        // A null owner id throws here and, not being an ApiException, is reported
                        // with the fallback text.
                        kotlin.jvm.internal.Intrinsics.checkNotNull(owner);
                        HashMap params = kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair[]{new kotlin.Pair<>("heading", "stub"), new kotlin.Pair<>("content", content), new kotlin.Pair<>("owner", owner)});
                        Bitmap image = this.fragment.selectedBitmap;

                        client.postWithImage(
                                params,
                                "https://api.market-app.example/api/user/requestBSPost",
                                image,
                                context
                        );

                    } catch (Exception e) {
                        Log.e("ERR", e.toString());
                        // ApiException text is shown as it is; any other error shows the fallback
                        // message.
                        String message = e instanceof ApiException ? String.valueOf(e.getMessage()) : fallbackMessage;
                        kotlinx.coroutines.BuildersKt.launch(fragment, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ShowErrorToastTask(context, message, null));
                        // Skips the success steps below and reaches the outer catch, which resets
                        // the button.
                        throw new CancelledException();
                    }
                }
                else{
                    ApiClient client = ApiClient.INSTANCE;

                    try {
                        String content = fragment.binding.contentInput.getText().toString();
                        String owner = client.getOwnerId(context);
                        kotlin.jvm.internal.Intrinsics.checkNotNull(owner);
                        HashMap params = kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair[]{new kotlin.Pair<>("heading", "stub"), new kotlin.Pair<>("content", content), new kotlin.Pair<>("owner", owner)});
                        client.post(
                                params,
                                "https://api.market-app.example/api/user/requestBSPost",
                                context
                                  );
                    } catch (Exception e) {
                        Log.e("ERR", e.toString());
                        String message = e instanceof ApiException ? String.valueOf(e.getMessage()) : fallbackMessage;
                        kotlinx.coroutines.BuildersKt.launch(fragment, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ShowErrorToastTask(context, message, null));
                        throw new CancelledException();
                    }
                }

                // Reached only after the request returned without throwing.
                BuyAndSellFragment postedFragment = this.fragment;
                kotlinx.coroutines.BuildersKt.launch(postedFragment, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ShowPostSuccessCoroutine(null, postedFragment, context));
                // The context is looked up again here, so a fragment that detached during the
                // request skips loadPosts, while the toast still uses the captured context.
                Context fragmentContext = this.fragment.getContext();
                if (fragmentContext != null) {
                    this.fragment.loadPosts(1, fragmentContext);
                }
            } catch (Exception e) {
                // Any exception, including the CancelledException from the inner handlers, queues
                // the button reset before the rethrow check.
                BuyAndSellFragment failedFragment = this.fragment;
                kotlinx.coroutines.BuildersKt.launch(failedFragment, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ResetSendButtonCoroutine(null, failedFragment));
                // Other exceptions fail the coroutine, but only after the reset has been launched.
                if (!(e instanceof CancelledException)) {
                    throw e;
                }
            }

            return kotlin.Unit.INSTANCE;
        } catch (Throwable undeclared) {
            // sneakyThrow lets checked throwables leave invokeSuspend, whose signature declares none.
            throw sneakyThrow(undeclared);
        }
    }

    // Gives the coroutine machinery a fresh instance with the same fragment and context; value is
    // ignored.
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new PostBuyAndSellRequest(completion, this.fragment, this.context);
    }

    // Rethrows any throwable without it having to be declared.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
