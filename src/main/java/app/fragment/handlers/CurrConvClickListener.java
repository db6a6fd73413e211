/*
 * Starts a currency conversion on the IO dispatcher in the fragment's scope each time the view is
 * clicked, passing along the fragment and the views it was built with. Every click launches its
 * own coroutine, so repeated clicks can run conversions at the same time.
 */
package app.fragment.handlers;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.zalvilix.bharatiagri.fragments.CurrConvFragment;

public final class CurrConvClickListener implements View.OnClickListener {
    public final CurrConvFragment fragment;
    public final AutoCompleteTextView fromInput;
    public final TextView resultView;
    public final AutoCompleteTextView toInput;
    public final AutoCompleteTextView amountInput;

    public CurrConvClickListener(CurrConvFragment fragment, AutoCompleteTextView fromInput, TextView resultView, AutoCompleteTextView toInput, AutoCompleteTextView amountInput) {
        this.fragment = fragment;
        this.fromInput = fromInput;
        this.resultView = resultView;
        this.toInput = toInput;
        this.amountInput = amountInput;
    }

    @Override
    public final void onClick(View view) {
        // The arguments are passed positionally, so the ConvertCurrencyCoroutine parameter order
        // decides which view fills each role.
        kotlinx.coroutines.BuildersKt.launch(this.fragment, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ConvertCurrencyCoroutine(null, this.fragment, this.fromInput, this.resultView, this.toInput, this.amountInput));
    }
}
