package app.fragment.handlers;

import android.content.Context;
import android.widget.Toast;

import com.zalvilix.bharatiagri.fragments.BuyAndSellFragment;

import app.api.CancelledException;

/**
 * Success path of PostBuyAndSellRequest. Restores the "Send" label and tells the user the post
 * still awaits admin review.
 */
@qa.e_2(
   c = "com.zalvilix.bharatiagri.fragments.BuyAndSellFragment$onViewCreated$lambda-9$lambda-6$$inlined$doOnMain$1",
   f = "BuyAndSellFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ShowPostSuccessCoroutine extends qa.h_2 implements ua.p_2 {
    public final BuyAndSellFragment fragment;
    public final Context context;

    public ShowPostSuccessCoroutine(oa.d_2 continuation, BuyAndSellFragment fragment, Context context) {
        super(2, continuation);
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public Object f(Object scope, Object completion) {
        ShowPostSuccessCoroutine coroutine = new ShowPostSuccessCoroutine((oa.d_2) completion, this.fragment, this.context);
        ka.o_2 unit = ka.o_2.a;
        coroutine.h(unit);
        return unit;
    }

    @Override
    public final Object h(Object result) {
        ka.h_2.G(result);

        try {
            this.fragment.binding.sendButton.setText("Send");
            // Uses the context captured when the button was clicked, not one read from the
            // fragment now.
            Toast.makeText(this.context, "Post successful! Pending review by admin", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            if (!(e instanceof CancelledException)) {
                throw e;
            }
        }

        return ka.o_2.a;
    }

    @Override
    public final oa.d_2<ka.o_2> b(Object value, oa.d_2<?> completion) {
        return (oa.d_2<ka.o_2>) (oa.d_2) new ShowPostSuccessCoroutine(completion, this.fragment, this.context);
    }
}
