package com.zalvilix.bharatiagri.fragments;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.zalvilix.bharatiagri.R;
import com.zalvilix.bharatiagri.activities.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J16: the drawer's "Contact Us" shows the contact page. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsFragmentTest {
    @Test
    public void drawerOpensContactPage() {
        Home home = HomeHost.open("28.61,77.20");
        NavigationView drawer = home.findViewById(R.id.home_nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_contact_us, 0);
        HomeHost.waitFor(() -> HomeHost.current(home) instanceof ContactUsFragment);
        View page = HomeHost.current(home).requireView();
        assertTrue(page.isShown());
        assertTrue(home.findViewById(R.id.content).isShown());
    }
}
