package app.fragment.handlers;

import com.zalvilix.bharatiagri.fragments.BuyAndSellFragment;

import app.api.CancelledException;

/**
 * Sets the send button to "Loading" while a post is in flight. ShowPostSuccessCoroutine or
 * ResetSendButtonCoroutine later sets it back to "Send".
 */
@qa.e_2(
   c = "com.zalvilix.bharatiagri.fragments.BuyAndSellFragment$onViewCreated$lambda-9$$inlined$doOnMain$1",
   f = "BuyAndSellFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ShowLoadingCoroutine extends qa.h_2 implements ua.p_2 {
    public final BuyAndSellFragment fragment;

    public ShowLoadingCoroutine(oa.d_2 continuation, BuyAndSellFragment fragment) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public Object f(Object scope, Object completion) {
        ShowLoadingCoroutine coroutine = new ShowLoadingCoroutine((oa.d_2) completion, this.fragment);
        ka.o_2 unit = ka.o_2.a;
        coroutine.h(unit);
        return unit;
    }

    @Override
    public final Object h(Object result) {
        ka.h_2.G(result);

        try {
            this.fragment.binding.sendButton.setText("Loading");
        } catch (Exception e) {
            // CancelledException is swallowed, as in the other handlers; anything else propagates.
            if (!(e instanceof CancelledException)) {
                throw e;
            }
        }

        return ka.o_2.a;
    }

    @Override
    public final oa.d_2<ka.o_2> b(Object value, oa.d_2<?> completion) {
        return (oa.d_2<ka.o_2>) (oa.d_2) new ShowLoadingCoroutine(completion, this.fragment);
    }
}
