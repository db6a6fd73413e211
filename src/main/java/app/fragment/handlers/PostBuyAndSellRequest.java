package app.fragment.handlers;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.zalvilix.bharatiagri.fragments.BuyAndSellFragment;

import java.util.HashMap;

import app.api.ApiClient;
import app.api.ApiException;
import app.api.CancelledException;
import app.api.ShowErrorToastTask;

/**
 * Submits the buy-and-sell post. Any failure resets the send button; success resets it, shows a
 * toast and reloads page 1.
 */
@qa.e_2(
   c = "com.zalvilix.bharatiagri.fragments.BuyAndSellFragment$onViewCreated$lambda-9$$inlined$doInBg$1",
   f = "BuyAndSellFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class PostBuyAndSellRequest extends qa.h_2 implements ua.p_2 {
    public final BuyAndSellFragment fragment;
    public final Context context;

    public PostBuyAndSellRequest(oa.d_2 continuation, BuyAndSellFragment fragment, Context context) {
        super(2, continuation);
        this.fragment = fragment;
        this.context = context;
    }

    // Builds a fresh copy bound to completion and runs its body straight away; scope is not used.
    @Override
    public Object f(Object scope, Object completion) {
        PostBuyAndSellRequest request = new PostBuyAndSellRequest((oa.d_2) completion, this.fragment, this.context);
        ka.o_2 unit = ka.o_2.a;
        request.h(unit);
        return unit;
    }

    // Both branches send the same three fields. When imageSelected is set, the image branch also
    // sends selectedBitmap.
    @Override
    public final Object h(Object result) {
        try {
            ka.h_2.G(result);

            try {
                BuyAndSellFragment fragment = this.fragment;
                String fallbackMessage = "Something went wrong! Please try again later.";
                if (fragment.imageSelected) {
                    ApiClient client = ApiClient.INSTANCE;

                    try {
                        String content = fragment.binding.contentInput.getText().toString();
                        String owner = ApiClient.getOwnerId$default(client, context, false, 2);
                        x2.a_2.c(owner);
                        HashMap params = la.x_2.H(new ka.f_2[]{new ka.f_2<>("heading", "stub"), new ka.f_2<>("content", content), new ka.f_2<>("owner", owner)});
                        Bitmap image = this.fragment.selectedBitmap;

                        client.postWithImage(
                                params,
                                "https://api.market-app.example/api/user/requestBSPost",
                                image,
                                context
                        );

                    } catch (Exception e) {
                        Log.e("ERR", e.toString());
                        // ApiException messages are shown to the user as they are; any other
                        // failure shows the fallback text.
                        String message = e instanceof ApiException ? String.valueOf(e.getMessage()) : fallbackMessage;
                        kd.e0_2 dispatchers = kd.e0_2.a;
                        fa.f_2.w(fragment, md.l_2.a, null, new ShowErrorToastTask(context, message, null), 2, null);
                        // CancelledException marks a failure that has already been reported. The
                        // outer catch resets the button and swallows it instead of rethrowing.
                        throw new CancelledException();
                    }
                }
                else{
                    ApiClient client = ApiClient.INSTANCE;

                    try {
                        String content = fragment.binding.contentInput.getText().toString();
                        String owner = ApiClient.getOwnerId$default(client, context, false, 2);
                        x2.a_2.c(owner);
                        HashMap params = la.x_2.H(new ka.f_2[]{new ka.f_2<>("heading", "stub"), new ka.f_2<>("content", content), new ka.f_2<>("owner", owner)});
                        client.post(
                                params,
                                "https://api.market-app.example/api/user/requestBSPost",
                                context
                                  );
                    } catch (Exception e) {
                        Log.e("ERR", e.toString());
                        String message = e instanceof ApiException ? String.valueOf(e.getMessage()) : fallbackMessage;
                        kd.e0_2 dispatchers = kd.e0_2.a;
                        fa.f_2.w(fragment, md.l_2.a, null, new ShowErrorToastTask(context, message, null), 2, null);
                        throw new CancelledException();
                    }
                }

                // Reached only when the request returned without throwing.
                BuyAndSellFragment postedFragment = this.fragment;
                kd.e0_2 dispatchers = kd.e0_2.a;
                fa.f_2.w(postedFragment, md.l_2.a, null, new ShowPostSuccessCoroutine(null, postedFragment, context), 2, null);
                // The context is read again here rather than reusing the captured one; if the
                // fragment no longer gives one, the reload is skipped.
                Context fragmentContext = this.fragment.o();
                if (fragmentContext != null) {
                    this.fragment.loadPosts(1, fragmentContext);
                }
            } catch (Exception e) {
                // Every failure resets the button. Only CancelledException stops here quietly;
                // anything else, for example from loadPosts, is rethrown.
                BuyAndSellFragment failedFragment = this.fragment;
                kd.e0_2 dispatchers = kd.e0_2.a;
                fa.f_2.w(failedFragment, md.l_2.a, null, new ResetSendButtonCoroutine(null, failedFragment), 2, null);
                if (!(e instanceof CancelledException)) {
                    throw e;
                }
            }

            return ka.o_2.a;
        } catch (Throwable undeclared) {
            // sneakyThrow lets checked throwables leave h, whose signature declares none.
            throw sneakyThrow(undeclared);
        }
    }

    // Returns a new instance tied to completion; value is ignored.
    @Override
    public final oa.d_2<ka.o_2> b(Object value, oa.d_2<?> completion) {
        return (oa.d_2<ka.o_2>) (oa.d_2) new PostBuyAndSellRequest(completion, this.fragment, this.context);
    }

    // Rethrows any throwable without it having to be declared.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
