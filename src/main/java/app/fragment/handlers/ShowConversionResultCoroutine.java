/*
 * Writes a finished currency conversion into a text view, as a coroutine block built against
 * Kotlin's coroutine runtime. The four fields hold the views, the fragment whose fromCurrency and
 * toCurrency supply the short names, and the reply. create and invoke copy them into a new
 * instance tied to the given continuation, and invokeSuspend does the work. It sets view text, so
 * Android requires it to run on the main thread.
 */
package app.fragment.handlers;

import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.zalvilix.bharatiagri.fragments.CurrConvFragment;

import app.content.model.ApiResponse;

/**
 * Shows a conversion result the way CurrConvFragment does at start: "<amount> FROM = <result> TO",
 * an empty or non-numeric amount read as 1.
 */
public final class ShowConversionResultCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Passed on unchanged by create and invoke, so every copy writes to the same views from the
     * same reply.
     */
    public final TextView resultView;
    public final AutoCompleteTextView amountInput;
    public final CurrConvFragment fragment;
    public final ApiResponse response;

    public ShowConversionResultCoroutine(kotlin.coroutines.Continuation continuation, TextView resultView, AutoCompleteTextView amountInput, CurrConvFragment fragment, ApiResponse response) {
        super(2, continuation);
        this.resultView = resultView;
        this.amountInput = amountInput;
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // The new instance runs invokeSuspend at once and returns without suspending.
        ShowConversionResultCoroutine coroutine = new ShowConversionResultCoroutine((kotlin.coroutines.Continuation) completion, this.resultView, this.amountInput, this.fragment, this.response);
        return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation) new ShowConversionResultCoroutine(completion, this.resultView, this.amountInput, this.fragment, this.response);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // When the block is resumed with a failed result, this rethrows that failure before any
        // view is touched.
        kotlin.ResultKt.throwOnFailure(result);
        String amount = this.amountInput.getText().toString();
        if (amount.isEmpty() || kotlin.text.StringsKt.toDoubleOrNull(amount) == null) {
            amount = "1";
        }
        // Example: amount "10", short names INR and USD, and a reply result of 0.12 give "10 INR =
        // 0.12 USD".
        this.resultView.setText(amount + " " + this.fragment.fromCurrency.shortName + " = "
                + this.response.result.get("result") + " " + this.fragment.toCurrency.shortName);
        return kotlin.Unit.INSTANCE;
    }
}
