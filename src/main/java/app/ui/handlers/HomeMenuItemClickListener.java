/*
 * Menu-item click handler for the home screen whose action is picked by an integer fixed at
 * construction: 0 signs out, 1 shares a text invitation, 2 opens the store details page, and any
 * other value opens the dialer with a number. Each menu item gets its own instance with its own
 * code, and every branch returns true, so the click counts as handled.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import com.zalvilix.bharatiagri.activities.Home;
import com.zalvilix.bharatiagri.activities.SignIn;

import kotlin.jvm.internal.Intrinsics;

public final class HomeMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    /**
     * Action code; every value other than 0, 1 and 2 falls to the dial branch.
     */
    public final int menuAction;
    public final Home host;

    public HomeMenuItemClickListener(Home host, int i) {
        this.menuAction = i;
        this.host = host;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem item) {
        switch (menuAction) {
            case 0:
                Intrinsics.checkNotNullParameter(host, "this$0");
                // The whole "prefs" file is cleared, not single keys, before SignIn starts; apply
                // writes the change asynchronously.
                host.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().clear().apply();
                host.startActivity(new Intent(host, SignIn.class));
                // Finishing Home removes it from the back stack, so Back on the sign-in screen
                // does not return to the signed-out home screen.
                host.finish();
                return true;
            case 1:
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", "I'm using Harvest App. Come join me!\nhttps://play.google.com/store/apps/details?id=com.example.harvestapp");
                // The chooser makes the user pick the receiving app each time instead of using a
                // default.
                host.startActivity(Intent.createChooser(intent, "Share Text"));
                return true;
            case 2:
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.harvestapp")));
                return true;
            default:
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intent intent2 = new Intent("android.intent.action.DIAL");
                // ACTION_DIAL only fills in the number in the dialer; the user still places the
                // call, so no call permission is needed.
                intent2.setData(Uri.parse("tel:5550100123"));
                host.startActivity(intent2);
                return true;
        }
    }
}
