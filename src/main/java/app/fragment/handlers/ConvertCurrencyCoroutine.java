/*
 * Runs one currency conversion on a background thread. It sets the result view to a loading label
 * and matches the from and to text fields against the fragment's currency list, storing the
 * matches on the fragment. It then sends the pair and the amount through ApiClient.fetch and hands
 * the response to a main-thread coroutine for display. Any failure is logged and shown as a toast,
 * then turned into CancelledException, which the outer catch swallows so the coroutine ends
 * without failing.
 */
package app.fragment.handlers;

import android.content.Context;
import android.util.Log;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.zalvilix.bharatiagri.fragments.CurrConvFragment;

import com.zalvilix.bharatiagri.app.api.ApiClient;
import com.zalvilix.bharatiagri.app.api.ApiException;
import com.zalvilix.bharatiagri.app.api.CancelledException;
import com.zalvilix.bharatiagri.app.api.ShowErrorToastTask;
import app.content.model.ApiResponse;
import model.Currency;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "com.zalvilix.bharatiagri.fragments.CurrConvFragment$onViewCreated$lambda-21$$inlined$doInBg$1",
   f = "CurrConvFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ConvertCurrencyCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final CurrConvFragment fragment;
    public final AutoCompleteTextView amountInput;
    public final TextView resultView;
    public final AutoCompleteTextView fromInput;
    public final AutoCompleteTextView toInput;

    // Arity 2 matches the scope and completion arguments that invoke receives.
    public ConvertCurrencyCoroutine(kotlin.coroutines.Continuation continuation, CurrConvFragment fragment, AutoCompleteTextView amountInput, TextView resultView, AutoCompleteTextView fromInput, AutoCompleteTextView toInput) {
        super(2, continuation);
        this.fragment = fragment;
        this.amountInput = amountInput;
        this.resultView = resultView;
        this.fromInput = fromInput;
        this.toInput = toInput;
    }

    // Builds a fresh instance bound to the completion and runs its body at once with Unit, so the
    // call returns only after the body finishes; the scope argument is unused.
    @Override
    public Object invoke(Object scope, Object completion) {
        ConvertCurrencyCoroutine coroutine = new ConvertCurrencyCoroutine((kotlin.coroutines.Continuation) completion, this.fragment, this.amountInput, this.resultView, this.fromInput, this.toInput);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Rethrows if the result carries a failure; from invoke it is Unit, so this passes.
            kotlin.ResultKt.throwOnFailure(result);

            try {
                Context context = this.fragment.getContext();
                // Without a context there is nothing to show toasts with, so the conversion ends
                // before any request.
                if (context == null) {
                    return kotlin.Unit.INSTANCE;
                }
                CurrConvFragment fragment = this.fragment;

                try {
                    // The loading text is set on the main thread while this body keeps running
                    // here.
                    kotlinx.coroutines.BuildersKt.launch(fragment, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SetLoadingTextCoroutine(null, this.resultView));

                    // Cleared first so that, if the search throws, no earlier match is left on the
                    // fragment.
                    fragment.fromCurrency = null;
                    Currency fromMatch = null;
                    // Takes the first currency whose "name - code" text, for example "Euro - EUR",
                    // equals the input. If none matches, the field stays null.
                    for (Currency currency : fragment.currencies) {
                        if (kotlin.jvm.internal.Intrinsics.areEqual(currency.name + " - " + currency.shortName, this.fromInput.getText().toString())) {
                            fromMatch = currency;
                            break;
                        }
                    }
                    fragment.fromCurrency = fromMatch;

                    // Same search for the target currency, using the to field's text.
                    fragment.toCurrency = null;
                    Currency toMatch = null;
                    for (Currency currency : fragment.currencies) {
                        if (kotlin.jvm.internal.Intrinsics.areEqual(currency.name + " - " + currency.shortName, this.toInput.getText().toString())) {
                            toMatch = currency;
                            break;
                        }
                    }
                    fragment.toCurrency = toMatch;

                    // Both currencies must resolve; otherwise control falls through to the
                    // ApiException below, whose message the toast shows.
                    Currency from = fragment.fromCurrency;
                    if (from != null) {
                        Currency to = fragment.toCurrency;
                        if (to != null) {
                            ApiClient client = ApiClient.INSTANCE;
                            kotlin.Pair[] params = new kotlin.Pair[3];
                            params[0] = new kotlin.Pair<>("from", from.shortName);
                            kotlin.jvm.internal.Intrinsics.checkNotNull(to);
                            params[1] = new kotlin.Pair<>("to", to.shortName);
                            String amount = this.amountInput.getText().toString();
                            // An empty or non-numeric amount is sent as 1.
                            String value = amount.length() == 0 || kotlin.text.StringsKt.toDoubleOrNull(amount) == null ? "1" : amount;
                            // Example: inputs "Euro - EUR", "Indian Rupee - INR" and amount "abc"
                            // give from=EUR, to=INR, value=1.
                            params[2] = new kotlin.Pair<>("value", value);
                            // fetch is called without suspending, so this thread waits for the
                            // reply before the display step.
                            ApiResponse response = client.fetch(kotlin.collections.MapsKt.hashMapOf(params),
                                    "https://api.market-app.example/api/user/convertCurrency");
                            CurrConvFragment target = this.fragment;
                            // The response goes to a main-thread coroutine for display; this body
                            // returns without waiting for it.
                            kotlinx.coroutines.BuildersKt.launch(target, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ShowConversionResultCoroutine(null, this.resultView, this.amountInput, target, response));
                            return kotlin.Unit.INSTANCE;
                        }
                    }
                    // Reached only when a currency did not match; the catch below turns it into a
                    // toast.
                    throw new ApiException("Please enter a valid currency!");
                } catch (Exception e) {
                    Log.e("ERR", e.toString());
                    // ApiException messages are shown as they are; any other exception gets the
                    // generic text, with its details only in the log.
                    String message = e instanceof ApiException ? String.valueOf(e.getMessage())
                            : "Something went wrong! Please try again later.";
                    kotlinx.coroutines.BuildersKt.launch(fragment, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ShowErrorToastTask(context, message, null));
                    // Marks the error as already reported, so the outer catch ends the coroutine
                    // normally.
                    throw new CancelledException();
                }
            } catch (Exception e) {
                // Only CancelledException is swallowed; anything else, such as an exception from
                // getContext above the inner try, still propagates.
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

    // Gives the coroutine machinery a fresh instance holding the same fragment and views; value is
    // ignored.
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ConvertCurrencyCoroutine(completion, this.fragment, this.amountInput, this.resultView, this.fromInput, this.toInput);
    }

    // Rethrows any throwable without it having to be declared.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
