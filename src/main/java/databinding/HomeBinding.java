/*
 * Gathers the home screen's views, which Home looks up and passes in, in one object. It finds
 * nothing and checks nothing, so each field is exactly what was passed.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

/**
 * The views of the home layout, looked up by Home. The root DrawerLayout is also the drawer.
 */
public final class HomeBinding {
    public final DrawerLayout rootView;
    public final ImageView baLogo;
    public final BottomNavigationView bottomNavigation;
    public final FragmentContainerView content;
    public final Toolbar header;
    public final ImageView homeAddCommIcon;
    /**
     * Kept apart from rootView although both are DrawerLayouts; when the caller passes the same
     * view twice, both fields refer to it.
     */
    public final DrawerLayout drawerLayout;
    public final ImageView homeDrawerIcon;
    public final NavigationView navigationView;

    /**
     * The three ImageViews and the two DrawerLayouts are positional, so swapping two of them
     * compiles and binds the wrong view.
     */
    public HomeBinding(DrawerLayout rootView, ImageView baLogo, BottomNavigationView bottomNavigation,
                       FragmentContainerView content, Toolbar header, ImageView homeAddCommIcon,
                       DrawerLayout drawerLayout, ImageView homeDrawerIcon, NavigationView navigationView) {
        this.rootView = rootView;
        this.baLogo = baLogo;
        this.bottomNavigation = bottomNavigation;
        this.content = content;
        this.header = header;
        this.homeAddCommIcon = homeAddCommIcon;
        this.drawerLayout = drawerLayout;
        this.homeDrawerIcon = homeDrawerIcon;
        this.navigationView = navigationView;
    }

    /**
     * Returns rootView typed as View, not as DrawerLayout.
     */
    public View getRoot() {
        return rootView;
    }
}
