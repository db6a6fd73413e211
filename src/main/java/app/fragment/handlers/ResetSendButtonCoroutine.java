package app.fragment.handlers;

import com.zalvilix.bharatiagri.fragments.BuyAndSellFragment;

import app.api.CancelledException;

/**
 * Failure path of PostBuyAndSellRequest. Restores the "Send" label without a toast; any error
 * toast comes separately from ShowErrorToastTask.
 */
@qa.e_2(
   c = "com.zalvilix.bharatiagri.fragments.BuyAndSellFragment$onViewCreated$lambda-9$lambda-8$$inlined$doOnMain$1",
   f = "BuyAndSellFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ResetSendButtonCoroutine extends qa.h_2 implements ua.p_2 {
    public final BuyAndSellFragment fragment;

    public ResetSendButtonCoroutine(oa.d_2 continuation, BuyAndSellFragment fragment) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public Object f(Object scope, Object completion) {
        ResetSendButtonCoroutine coroutine = new ResetSendButtonCoroutine((oa.d_2) completion, this.fragment);
        ka.o_2 unit = ka.o_2.a;
        coroutine.h(unit);
        return unit;
    }

    @Override
    public final Object h(Object result) {
        ka.h_2.G(result);

        try {
            // Uses the same text as ShowPostSuccessCoroutine, so the button reads the same after
            // either outcome.
            this.fragment.binding.sendButton.setText("Send");
        } catch (Exception e) {
            if (!(e instanceof CancelledException)) {
                throw e;
            }
        }

        return ka.o_2.a;
    }

    @Override
    public final oa.d_2<ka.o_2> b(Object value, oa.d_2<?> completion) {
        return (oa.d_2<ka.o_2>) (oa.d_2) new ResetSendButtonCoroutine(completion, this.fragment);
    }
}
