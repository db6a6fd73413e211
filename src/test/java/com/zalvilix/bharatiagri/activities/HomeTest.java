/*
 * Starts Home against the backend after writing a token and a location to "prefs" as sign-in
 * would, then drives its drawer, navigation, dialogs and commodity list through Robolectric. Each
 * test instance gets its own phone number, so backend state such as subscriptions and premium days
 * does not leak between tests. Every Home started is kept and destroyed afterwards, so its
 * subscribers leave the EventBus. Background work is settled with HomeHost.idle and polled with
 * waitFor, and intents a screen starts are read from its shadow instead of being launched.
 */
package com.zalvilix.bharatiagri.activities;

import static com.zalvilix.bharatiagri.fragments.HomeHost.idle;
import static com.zalvilix.bharatiagri.fragments.HomeHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.google.android.material.navigation.NavigationView;
import com.onesignal.OneSignal;
import com.zalvilix.bharatiagri.ApplicationClass;
import com.zalvilix.bharatiagri.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.events.LastViewedUpdatedEvent;
import backend.Backend;
import events.MarketRateViewedEvent;

/** Home signed in against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Seeded from nanoTime and never reset, so the phone field differs for every instance JUnit
     * creates; next 42 gives "919300000042".
     */
    private static long next = System.nanoTime() % 100000000L;
    private final String phone = "91" + (9300000000L + next++);
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The controllers are kept because the activity alone cannot be driven to destroy.
     */
    private final List<ActivityController<Home>> started = new ArrayList<>();

    /** Destroys the Homes a test started, so their lists leave the EventBus. */
    @After
    public void tearDown() {
        // pause, stop and destroy, in lifecycle order.
        for (ActivityController<Home> controller : started) controller.pause().stop().destroy();
    }

    /** Stores a token for phone (or the given one) in "prefs", as the login does, and starts Home. */
    private Home open(String token) {
        Backend.start();
        // clear() drops whatever an earlier open left before the new token is written; commit
        // writes synchronously, so Home reads the values on create.
        app.getSharedPreferences("prefs", 0).edit().clear().putString("token", token == null ? Backend.token(phone) : token)
                .putString("location", "18.52,73.86").commit();
        // setup() takes Home to resumed, and idle then lets its first backend calls finish.
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    private static NavController nav(Home home) {
        // The nav host fragment sits in R.id.content, and its controller reports the current
        // destination.
        return ((NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.content)).getNavController();
    }

    /** The texts of the view with this id in each row of the list. */
    private static List<String> rows(RecyclerView list, int id) {
        // Only rows attached to the list are read, in layout order.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return texts;
    }

    private static RecyclerView commodityList(Home home) {
        // The primary navigation fragment is the destination being shown, and its root view is the
        // commodity RecyclerView.
        return (RecyclerView) ((NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.content))
                .getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    private static String daysLeft(Home home) {
        NavigationView drawer = home.findViewById(R.id.home_nav_view);
        return drawer.getMenu().findItem(R.id.home_days_left).getTitle().toString();
    }

    @Test
    public void drawerAndNavigationSwitchDestinations() {
        Home home = open(null);
        // Home opens on the commodities destination.
        assertEquals(R.id.nav_commodities, nav(home).getCurrentDestination().getId());
        DrawerLayout drawer = home.findViewById(R.id.home_drawer_layout);
        home.findViewById(R.id.home_drawer_icon).performClick();
        // The drawer slides in as frames are drawn: draw the window frame by frame
        View decor = home.getWindow().getDecorView();
        // The canvas matches the window size, so a full frame can be drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // At most 50 steps of 20 ms, one second of simulated time; the loop ends as soon as the
        // drawer reports open.
        for (int i = 0; i < 50 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            decor.draw(canvas);
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        home.findViewById(R.id.nav_weather).performClick();
        idle();
        assertEquals(R.id.nav_weather, nav(home).getCurrentDestination().getId());
        NavigationView menu = home.findViewById(R.id.home_nav_view);
        // performIdentifierAction runs the item as a tap would, without opening the drawer.
        menu.getMenu().performIdentifierAction(R.id.nav_curr_conv, 0);
        idle();
        assertEquals(R.id.nav_curr_conv, nav(home).getCurrentDestination().getId());
    }

    @Test
    public void premiumWarningAtFiveDaysNotAtSix() {
        Backend.token(phone);
        Backend.setPremiumDays(phone, 6);
        Home home = open(null);
        waitFor(() -> daysLeft(home).equals("Days Left: 6"));
        // Six days: no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());

        Backend.setPremiumDays(phone, 5);
        // A second Home on the same phone reads the new count.
        Home again = open(null);
        waitFor(() -> daysLeft(again).equals("Days Left: 5"));
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        // The five-day warning cannot be cancelled, so the user must act on it.
        assertFalse(shadowOf(warning).isCancelable());
    }

    @Test
    public void addCommoditiesSubscribesTheChosenOnes() {
        Home home = open(null);
        // Two subscribed commodities before the dialog opens.
        waitFor(() -> commodityList(home).getChildCount() == 2);
        home.findViewById(R.id.home_add_comm_icon).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        idle();
        RecyclerView choices = DialogListExtKt.getRecyclerView(dialog);
        // The dialog offers four commodities, none of the two already listed.
        assertEquals(Arrays.asList("Cotton", "Soybean", "Onion", "Mustard"), rows(choices, com.afollestad.materialdialogs.R.id.md_title));
        choices.getChildAt(0).performClick();
        // Rows 0 and 2 choose Cotton and Onion.
        choices.getChildAt(2).performClick();
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        waitFor(() -> ShadowToast.showedToast("Commodities updated!"));
        // CommoditiesUpdatedEvent reloads the list from the backend, which now holds the new subscription
        waitFor(() -> commodityList(home).getChildCount() == 4);
        // Each row shows the name, a space, then " (n)" for unread items; for Wheat, 7 is its 4
        // market rates plus 3 news items, none viewed yet.
        assertEquals(Arrays.asList("Wheat  (7)", "Rice  (7)", "Cotton  (7)", "Onion  (7)"), rows(commodityList(home), R.id.commodityEnglishName));
    }

    @Test
    public void drawerItemsLogOutShareRateAndCall() {
        Home home = open(null);
        NavigationView drawer = home.findViewById(R.id.home_nav_view);
        drawer.getMenu().performIdentifierAction(R.id.home_share, 0);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // Sharing goes through a chooser that wraps the ACTION_SEND intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I'm using Harvest App."));
        drawer.getMenu().performIdentifierAction(R.id.home_rate_us, 0);
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.example.harvestapp", rate.getDataString());
        drawer.getMenu().performIdentifierAction(R.id.home_call_helpline, 0);
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:5550100123", call.getDataString());
        // Logging out clears every key in "prefs", starts SignIn and finishes Home.
        drawer.getMenu().performIdentifierAction(R.id.home_log_out, 0);
        assertEquals(SignIn.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(app.getSharedPreferences("prefs", 0).getAll().isEmpty());
        assertTrue(home.isFinishing());
    }

    @Test
    public void commodityListShowsUnreadCountsReloadsAndOpensTheCommodity() {
        long now = System.currentTimeMillis();
        // Written before open, so the very first count already leaves out c1's rates.
        app.getSharedPreferences("prefsMRLastViewed", 0).edit().putLong("c1", now).commit();
        Home home = open(null);
        waitFor(() -> commodityList(home).getChildCount() == 2);
        // Wheat's 4 market rates were viewed: only its 3 news items count
        assertEquals(Arrays.asList("Wheat  (3)", "Rice  (7)"), rows(commodityList(home), R.id.commodityEnglishName));
        // Each row's box keeps its own colour: the two backgrounds share no drawable state.
        assertNotSame(commodityList(home).getChildAt(0).getBackground().getConstantState(),
                commodityList(home).getChildAt(1).getBackground().getConstantState());

        app.getSharedPreferences("prefsNILastViewed", 0).edit().putLong("c1", now).commit();
        EventBus.getDefault().post(new LastViewedUpdatedEvent("c1"));
        // With the news viewed too, Wheat has 0 unread; after the event the row shows only "Wheat
        // ", the count dropped.
        waitFor(() -> rows(commodityList(home), R.id.commodityEnglishName).get(0).equals("Wheat "));
        app.getSharedPreferences("prefsMRLastViewed", 0).edit().putLong("c2", now).commit();
        EventBus.getDefault().post(new MarketRateViewedEvent("c2"));
        // Rice's rates are now viewed: 7 − 4 = 3.
        waitFor(() -> rows(commodityList(home), R.id.commodityEnglishName).get(1).equals("Rice  (3)"));

        commodityList(home).getChildAt(1).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(CommodityDetail.class.getName(), open.getComponent().getClassName());
        assertEquals("c2", open.getStringExtra("commodityId"));
        assertEquals("Rice", open.getStringExtra("commodityName"));
        // The extras carry the counts the row showed: 0 rates and 3 news items.
        assertEquals(0L, open.getLongExtra("marketRateUnread", -1));
        assertEquals(3L, open.getLongExtra("newsItemUnread", -1));
    }

    @Test
    public void appStartInitialisesThePushService() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof ApplicationClass);
        // Creating the application has already initialised OneSignal with the app context, the
        // configured id and verbose logging.
        assertSame(application, OneSignal.appContext);
        assertEquals("YOUR_ONESIGNAL_APP_ID", OneSignal.appId);
        assertEquals(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.logLevel);
    }

    @Test
    public void refusedCallShowsTheBackendsMessage() {
        // An unknown token is refused, and Home shows the backend's message as a toast.
        open("no-such-token");
        waitFor(() -> ShadowToast.showedToast("Session expired! Please sign in again."));
    }
}
