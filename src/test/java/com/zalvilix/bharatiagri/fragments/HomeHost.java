package com.zalvilix.bharatiagri.fragments;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import org.robolectric.RuntimeEnvironment;

import com.zalvilix.bharatiagri.R;
import com.zalvilix.bharatiagri.activities.Home;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import backend.Backend;

/** Starts Home signed in (a token in "prefs", as the login stores it) and reaches its fragments. */
public final class HomeHost {
    private static long next = System.nanoTime() % 100000000L;

    private HomeHost() {
    }

    /** A fresh user's token and the given location ("lat,lon", or null for none) in "prefs", then Home. */
    static Home open(String location) {
        Backend.start();
        SharedPreferences.Editor prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().clear()
                .putString("token", Backend.token("91" + (9200000000L + next++)));
        if (location != null) prefs.putString("location", location);
        prefs.commit();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        idle();
        return home;
    }

    static Fragment current(Home home) {
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.content);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (IO coroutines and the stand-in run meanwhile), up to 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
        assertTrue(condition.getAsBoolean());
    }
}
