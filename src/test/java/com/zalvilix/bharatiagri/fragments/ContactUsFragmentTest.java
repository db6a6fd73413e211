/*
 * Opens Home through HomeHost with a location string, then picks "Contact Us" from the drawer's
 * menu by its id. It waits until Home's current fragment is ContactUsFragment. It then searches
 * that fragment's view for the contact_us_text string and requires exactly one match, and that
 * match must be on screen.
 */
package com.zalvilix.bharatiagri.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.zalvilix.bharatiagri.R;
import com.zalvilix.bharatiagri.activities.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The drawer's "Contact Us" shows the contact page. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsFragmentTest {
    @Test
    public void drawerOpensContactPage() {
        Home home = HomeHost.open("28.61,77.20");
        NavigationView drawer = home.findViewById(R.id.home_nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_contact_us, 0);
        HomeHost.waitFor(() -> HomeHost.current(home) instanceof ContactUsFragment);
        ArrayList<View> found = new ArrayList<>();
        HomeHost.current(home).requireView().findViewsWithText(found, home.getString(R.string.contact_us_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertTrue(found.get(0).isShown());
    }
}
