package app.fragment.handlers;

import android.widget.TextView;

import app.api.CancelledException;

/**
 * Puts "Loading..." into the result view before the conversion request. On success,
 * ShowConversionResultCoroutine is given the same view.
 */
@qa.e_2(
   c = "com.zalvilix.bharatiagri.fragments.CurrConvFragment$onViewCreated$lambda-21$lambda-20$lambda-19$$inlined$doOnMain$1",
   f = "CurrConvFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SetLoadingTextCoroutine extends qa.h_2 implements ua.p_2 {
    public final TextView textView;

    public SetLoadingTextCoroutine(oa.d_2 continuation, TextView textView) {
        super(2, continuation);
        this.textView = textView;
    }

    @Override
    public Object f(Object scope, Object completion) {
        SetLoadingTextCoroutine coroutine = new SetLoadingTextCoroutine((oa.d_2) completion, this.textView);
        ka.o_2 unit = ka.o_2.a;
        coroutine.h(unit);
        return unit;
    }

    @Override
    public final oa.d_2<ka.o_2> b(Object value, oa.d_2<?> completion) {
        return (oa.d_2<ka.o_2>) (oa.d_2) new SetLoadingTextCoroutine(completion, this.textView);
    }

    @Override
    public final Object h(Object result) {
        ka.h_2.G(result);

        try {
            this.textView.setText("Loading...");
        } catch (Exception e) {
            // CancelledException is swallowed, as in the other handlers; anything else propagates.
            if (!(e instanceof CancelledException)) {
                throw e;
            }
        }

        return ka.o_2.a;
    }
}
