/*
 * Smoke test that starts the backend, launches SignIn through Robolectric's full lifecycle and
 * checks that its window is shown. It then prints the visible view tree, with ids and texts, to
 * standard output. Beyond visibility nothing is asserted; the printout is for reading.
 */
package com.zalvilix.bharatiagri;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvilix.bharatiagri.activities.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/**
 * The start: the backend stand-in up, the launcher screen launched as the phone would, its views
 * printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void launcherScreenIsUp() {
        // Started before the activity is built, so it is up by the time SignIn runs.
        Backend.start();
        // A phone on an Indian network, so the country code field shows 91.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setNetworkCountryIso("in");
        // setup() runs create, start, postCreate and resume and makes the window visible, which
        // isShown below needs.
        SignIn signIn = Robolectric.buildActivity(SignIn.class).setup().get();
        View root = signIn.getWindow().getDecorView();
        assertTrue(root.isShown());
        print(root, "");
    }

    private static void print(View view, String indent) {
        // The return comes before the recursion, so a hidden view's whole subtree is left out.
        if (view.getVisibility() != View.VISIBLE) return;
        // Views without an id print no "#name"; getResourceEntryName is called only for real ids.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
