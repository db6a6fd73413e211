package com.zalvilix.bharatiagri.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalvilix.bharatiagri.R;
import com.zalvilix.bharatiagri.activities.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The weather for the location the sign-in stored, reached through Home's bottom navigation. */
@RunWith(RobolectricTestRunner.class)
public class WeatherFragmentTest {
    private static Home openWeather(String location) {
        Home home = HomeHost.open(location);
        BottomNavigationView nav = home.findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.nav_weather);
        HomeHost.waitFor(() -> HomeHost.current(home) instanceof WeatherFragment);
        return home;
    }

    @Test
    public void showsWeatherForStoredLocation() {
        Home home = openWeather("18.5,73.9");
        TextView state = home.findViewById(R.id.wf_state);
        HomeHost.waitFor(() -> state.getText().length() > 0);
        assertEquals("Maharashtra", state.getText().toString());
        assertEquals("Partly cloudy", ((TextView) home.findViewById(R.id.wf_description)).getText().toString());
        assertTrue(((TextView) home.findViewById(R.id.wf_temperature)).getText().toString().matches("(22|33|26|27)°C"));
        assertTrue(((TextView) home.findViewById(R.id.wf_date)).getText().toString().matches("\\d\\d [A-Z][a-z]{2} \\d{4}"));
    }

    @Test
    public void noStoredLocationAsksForRestart() {
        Home home = openWeather(null);
        HomeHost.waitFor(() -> ShadowToast.showedToast("Please restart the application!"));
        assertEquals("", ((TextView) home.findViewById(R.id.wf_state)).getText().toString());
    }
}
