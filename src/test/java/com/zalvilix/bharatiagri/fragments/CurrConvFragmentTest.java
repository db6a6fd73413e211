package com.zalvilix.bharatiagri.fragments;

import static org.junit.Assert.assertEquals;

import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.zalvilix.bharatiagri.R;
import com.zalvilix.bharatiagri.activities.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The currency converter through Home's bottom navigation, against the stand-in's rates table. */
@RunWith(RobolectricTestRunner.class)
public class CurrConvFragmentTest {
    private static AutoCompleteTextView field(Home home, int id) {
        return (AutoCompleteTextView) ((TextInputLayout) home.findViewById(id)).getEditText();
    }

    @Test
    public void convertsStartPairChosenPairAndRefusesUnknownCurrency() {
        Home home = HomeHost.open(null);
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_curr_conv);
        HomeHost.waitFor(() -> HomeHost.current(home) instanceof CurrConvFragment);
        TextView result = home.findViewById(R.id.frag_currconv_result_tv);
        AutoCompleteTextView from = field(home, R.id.fromCurr), to = field(home, R.id.toCurr), amount = field(home, R.id.valueCurr);

        // At start: 1 USD in INR (83.25 INR a dollar), both fields offering every currency as "Name - CODE".
        HomeHost.waitFor(() -> result.getText().toString().equals("1 USD = 83.25 INR"));
        assertEquals("United States Dollar - USD", from.getText().toString());
        assertEquals("Indian Rupee - INR", to.getText().toString());
        assertEquals(8, ((CurrConvFragment) HomeHost.current(home)).currencies.size());
        ListAdapter offered = to.getAdapter();
        assertEquals(offered, from.getAdapter());
        to.setText("Eu");
        HomeHost.waitFor(() -> offered.getCount() == 1 && "Euro - EUR".equals(offered.getItem(0)));

        // The button converts the chosen pair and amount: 10 EUR = 10 * 0.79 / 0.92 GBP.
        from.setText("Euro - EUR");
        to.setText("British Pound - GBP");
        amount.setText("10");
        home.findViewById(R.id.frag_currconv_check).performClick();
        HomeHost.waitFor(() -> result.getText().toString().equals("10 EUR = 8.59 GBP"));

        // A currency not in the list is refused before any request.
        from.setText("Dogecoin - DOGE");
        home.findViewById(R.id.frag_currconv_check).performClick();
        HomeHost.waitFor(() -> "Please enter a valid currency!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Loading...", result.getText().toString());
    }
}
