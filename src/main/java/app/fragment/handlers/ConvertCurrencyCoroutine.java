package app.fragment.handlers;

import android.content.Context;
import android.util.Log;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.zalvilix.bharatiagri.fragments.CurrConvFragment;

import app.api.ApiClient;
import app.api.ApiException;
import app.api.CancelledException;
import app.api.ShowErrorToastTask;
import app.content.model.ApiResponse;
import model.Currency;

/**
 * Looks up both currencies from the input texts, fetches the conversion and hands the response to
 * ShowConversionResultCoroutine. Every failure ends in an error toast.
 */
@qa.e_2(
   c = "com.zalvilix.bharatiagri.fragments.CurrConvFragment$onViewCreated$lambda-21$$inlined$doInBg$1",
   f = "CurrConvFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ConvertCurrencyCoroutine extends qa.h_2 implements ua.p_2 {
    public final CurrConvFragment fragment;
    public final AutoCompleteTextView amountInput;
    public final TextView resultView;
    public final AutoCompleteTextView fromInput;
    public final AutoCompleteTextView toInput;

    public ConvertCurrencyCoroutine(oa.d_2 continuation, CurrConvFragment fragment, AutoCompleteTextView amountInput, TextView resultView, AutoCompleteTextView fromInput, AutoCompleteTextView toInput) {
        super(2, continuation);
        this.fragment = fragment;
        this.amountInput = amountInput;
        this.resultView = resultView;
        this.fromInput = fromInput;
        this.toInput = toInput;
    }

    @Override
    public Object f(Object scope, Object completion) {
        ConvertCurrencyCoroutine coroutine = new ConvertCurrencyCoroutine((oa.d_2) completion, this.fragment, this.amountInput, this.resultView, this.fromInput, this.toInput);
        ka.o_2 unit = ka.o_2.a;
        coroutine.h(unit);
        return unit;
    }

    @Override
    public final Object h(Object result) {
        try {
            ka.h_2.G(result);

            try {
                Context context = this.fragment.o();
                // With no context, the work ends before even the loading text is shown.
                if (context == null) {
                    return ka.o_2.a;
                }
                CurrConvFragment fragment = this.fragment;

                try {
                    kd.e0_2 dispatchers = kd.e0_2.a;
                    fa.f_2.w(fragment, md.l_2.a, null, new SetLoadingTextCoroutine(null, this.resultView), 2, null);

                    // Cleared first, so a failed lookup cannot leave the previous selection in
                    // place.
                    fragment.fromCurrency = null;
                    Currency fromMatch = null;
                    // Takes the first currency whose "name - code" text, for example "Euro - EUR",
                    // passes x2.a_2.a against the input. If none matches, the field stays null.
                    for (Currency currency : fragment.currencies) {
                        if (x2.a_2.a(currency.name + " - " + currency.code, this.fromInput.getText().toString())) {
                            fromMatch = currency;
                            break;
                        }
                    }
                    fragment.fromCurrency = fromMatch;

                    fragment.toCurrency = null;
                    Currency toMatch = null;
                    for (Currency currency : fragment.currencies) {
                        if (x2.a_2.a(currency.name + " - " + currency.code, this.toInput.getText().toString())) {
                            toMatch = currency;
                            break;
                        }
                    }
                    fragment.toCurrency = toMatch;

                    // If either currency is missing, control falls through to the ApiException
                    // below, and the user sees "Please enter a valid currency!".
                    Currency from = fragment.fromCurrency;
                    if (from != null) {
                        Currency to = fragment.toCurrency;
                        if (to != null) {
                            ApiClient client = ApiClient.INSTANCE;
                            ka.f_2[] params = new ka.f_2[3];
                            params[0] = new ka.f_2<>("from", from.code);
                            x2.a_2.c(to);
                            params[1] = new ka.f_2<>("to", to.code);
                            // For example, EUR to INR with an empty amount sends from=EUR, to=INR,
                            // value=1.
                            String amount = this.amountInput.getText().toString();
                            // An empty or non-numeric amount is sent as 1.
                            String value = amount.length() == 0 || jd.i_2.N(amount) == null ? "1" : amount;
                            params[2] = new ka.f_2<>("value", value);
                            ApiResponse response = client.fetch(la.x_2.H(params),
                                    "https://api.market-app.example/api/user/convertCurrency");
                            CurrConvFragment target = this.fragment;
                            fa.f_2.w(target, md.l_2.a, null, new ShowConversionResultCoroutine(null, this.resultView, this.amountInput, target, response), 2, null);
                            // A successful conversion returns here. The return after the outer
                            // catch is reached only when a CancelledException was swallowed.
                            return ka.o_2.a;
                        }
                    }
                    throw new ApiException("Please enter a valid currency!");
                } catch (Exception e) {
                    Log.e("ERR", e.toString());
                    String message = e instanceof ApiException ? String.valueOf(e.getMessage())
                            : "Something went wrong! Please try again later.";
                    kd.e0_2 dispatchers = kd.e0_2.a;
                    fa.f_2.w(fragment, md.l_2.a, null, new ShowErrorToastTask(context, message, null), 2, null);
                    // The error has already been shown; CancelledException tells the outer catch
                    // to stop quietly.
                    throw new CancelledException();
                }
            } catch (Exception e) {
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
        return (oa.d_2<ka.o_2>) (oa.d_2) new ConvertCurrencyCoroutine(completion, this.fragment, this.amountInput, this.resultView, this.fromInput, this.toInput);
    }

    // Rethrows any throwable without it having to be declared.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
