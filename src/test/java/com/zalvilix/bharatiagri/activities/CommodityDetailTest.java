/*
 * Runs CommodityDetail, and the lists it opens, against the backend with a freshly signed-in phone
 * for each test. The test subscribes itself to EventBus to record which viewed events the screen
 * posts. Tests wait on the activity's loading flag and on adapter swaps with HomeHost.waitFor,
 * drive clicks, then follow started intents into MarketRateActivity or NewsItemActivity built from
 * those same intents. Last-viewed times live in "prefsMRLastViewed" and "prefsNILastViewed", keyed
 * by commodity id, and decide which rows show the unread badge.
 */
package com.zalvilix.bharatiagri.activities;

import static com.zalvilix.bharatiagri.fragments.HomeHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.bharatiagri.R;
import com.zalvilix.bharatiagri.app.api.CommodityLists;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import adapters.MarketRateAdapter;
import adapters.NewsAdapter;
import app.events.LastViewedUpdatedEvent;
import backend.Backend;
import events.MarketRateViewedEvent;
import helpers.AdapterTouchHelper;

/** A commodity's market rates and news, and their detail lists, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommodityDetailTest {
    /**
     * Seeded from the clock and bumped on every setUp, so each test signs in with a new number;
     * next 1234 gives "918000001234". It is static because JUnit creates a new instance for each
     * test.
     */
    private static long next = System.currentTimeMillis() % 100000000L;
    /**
     * Tagged entries in arrival order: "MR" marks a market rate view and "NI" a news view.
     */
    private final List<Object> events = new ArrayList<>();
    private final Context app = RuntimeEnvironment.getApplication();

    @Subscribe
    public void on(MarketRateViewedEvent e) { events.add("MR " + e.commodityId); }

    @Subscribe
    public void on(LastViewedUpdatedEvent e) { events.add("NI " + e.commodityId); }

    @Before
    public void setUp() {
        Backend.start();
        // commit writes synchronously, so the token is stored before the activity reads it.
        app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
                .putString("token", Backend.token("91" + (8000000000L + next++))).commit();
        // Registered before the activity starts, so the first MarketRateViewedEvent is not missed.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistered so that later tests' events never land in this instance's list.
        EventBus.getDefault().unregister(this);
    }

    /** Opened as CommodityClickListener opens it. */
    private CommodityDetail open(String commodityId) {
        // The unread extras feed the tab labels: 4 becomes "Market (4)".
        Intent intent = new Intent(app, CommodityDetail.class).putExtra("commodityId", commodityId)
                .putExtra("commodityName", "Wheat").putExtra("marketRateUnread", 4L).putExtra("newsItemUnread", 3L);
        return Robolectric.buildActivity(CommodityDetail.class, intent).setup().get();
    }

    /** The screen's views, by the ids its binding reads. */
    static final class Views {
        final TextView marketRateButton, newsButton;
        final View loadingAnimation, scrollButton;
        final RecyclerView commodityDetailRv;

        Views(CommodityDetail d) {
            marketRateButton = d.findViewById(R.id.cm_dt_mr);
            newsButton = d.findViewById(R.id.cm_dt_ni);
            loadingAnimation = d.findViewById(R.id.cda_loading_lav);
            scrollButton = d.findViewById(R.id.go_down_fab);
            commodityDetailRv = d.findViewById(R.id.commodity_detail_rv);
        }
    }

    /**
     * Collects "position: text" for each attached row whose badge is visible; rows scrolled out of
     * view are not children and never appear.
     */
    private static List<String> shownBadges(RecyclerView list) {
        List<String> badges = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView badge = list.getChildAt(i).findViewById(R.id.cd_unread_tv);
            if (badge.getVisibility() == View.VISIBLE) badges.add(list.getChildAdapterPosition(list.getChildAt(i)) + ": " + badge.getText());
        }
        return badges;
    }

    @Test
    public void marketRatesThenNewsThenAnItemOpens() {
        CommodityDetail detail = open("c1");
        Views b = new Views(detail);
        assertEquals("Market (4)", b.marketRateButton.getText().toString());
        assertEquals("News (3)", b.newsButton.getText().toString());
        // The adapter is set only when the first load finishes, so both conditions are needed.
        waitFor(() -> !detail.loading && b.commodityDetailRv.getAdapter() != null);
        // Nothing viewed before: all four rates are new, each shown with the badge; the list moves three past the first one.
        assertEquals(4, b.commodityDetailRv.getAdapter().getItemCount());
        assertEquals(View.GONE, b.loadingAnimation.getVisibility());
        assertEquals(View.VISIBLE, b.commodityDetailRv.getVisibility());
        assertEquals(List.of("1: Unread (4)", "2: Unread (4)", "3: Unread (4)"), shownBadges(b.commodityDetailRv));
        // The stored time equals the createdAt of index 3, the last of the four rates, so all four
        // count as seen on the next visit.
        long lastViewed = app.getSharedPreferences("prefsMRLastViewed", Context.MODE_PRIVATE).getLong("c1", 0);
        assertEquals(((MarketRateAdapter) b.commodityDetailRv.getAdapter()).marketRates.get(3).createdAt, lastViewed);
        assertEquals(List.of("MR c1"), events);

        // News tab; a tap on the market tab while it loads is ignored.
        b.newsButton.performClick();
        // Tapped while the news tab loads: the page stays 2, and the adapter that arrives is still
        // a NewsAdapter.
        b.marketRateButton.performClick();
        assertEquals(2, detail.getCurrentPage());
        waitFor(() -> !detail.loading && b.commodityDetailRv.getAdapter() instanceof NewsAdapter);
        assertEquals(3, b.commodityDetailRv.getAdapter().getItemCount());
        assertEquals(List.of("0: Unread (3)", "1: Unread (3)", "2: Unread (3)"), shownBadges(b.commodityDetailRv));
        // Any positive time shows that the news view was stored.
        assertTrue(app.getSharedPreferences("prefsNILastViewed", Context.MODE_PRIVATE).getLong("c1", 0) > 0);
        assertEquals(List.of("MR c1", "NI c1"), events);
        // The scroll button moves to the end: with 3 items, the last visible position is 2.
        b.scrollButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((LinearLayoutManager) b.commodityDetailRv.getLayoutManager()).findLastVisibleItemPosition());
        b.commodityDetailRv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The recorded intent is replayed into a real NewsItemActivity so that its list can be
        // checked.
        NewsItemActivity news = Robolectric.buildActivity(NewsItemActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView newsRows = news.findViewById(R.id.list_rv);
        assertEquals(6, newsRows.getAdapter().getItemCount());
        assertEquals("Arrivals of Wheat rise", ((TextView) newsRows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_mr_ni_title)).getText().toString());

        // Back to market rates: all seen now, so no badge; a tap opens the detail list at that item.
        b.marketRateButton.performClick();
        waitFor(() -> !detail.loading && b.commodityDetailRv.getAdapter() instanceof MarketRateAdapter);
        // The stored time now covers every rate, so no badge is visible.
        assertEquals(List.of(), shownBadges(b.commodityDetailRv));
        b.commodityDetailRv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(MarketRateActivity.class.getName(), opened.getComponent().getClassName());
        // scrollTo carries the tapped adapter position, 1 here.
        assertEquals(1, opened.getIntExtra("scrollTo", -1));
        // The market tab has loaded twice, yet the list holds four rates, not eight.
        assertEquals(4, CommodityLists.marketRates.size());
    }

    @Test
    public void detailListShowsRowsAttachmentsAdvertAndStickyHeading() {
        CommodityDetail detail = open("c2");
        Views b = new Views(detail);
        waitFor(() -> !detail.loading && b.commodityDetailRv.getAdapter() != null);
        // Row 0 must be attached to get a view holder for it, and the list may have scrolled on
        // load.
        b.commodityDetailRv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        b.commodityDetailRv.findViewHolderForAdapterPosition(0).itemView.performClick();
        MarketRateActivity list = Robolectric.buildActivity(MarketRateActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView rv = list.findViewById(R.id.list_rv);
        shadowOf(Looper.getMainLooper()).idle();
        // Four rates, each a heading row and a content row: 4 × 2 = 8. The second rate's heading
        // sits at 2 and its content at 3.
        assertEquals(8, rv.getAdapter().getItemCount());
        View heading = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Rice rates at Pune mandi", ((TextView) heading.findViewById(R.id.item_mr_ni_title)).getText().toString());
        TextView content = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_mr_content);
        assertTrue(content.getText().toString().startsWith("Min: ₹"));
        // The first rate's attachments: the link at 0, then the file at 1.
        RecyclerView attachments = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.attachment_rv_dt);
        assertEquals("https://agmarknet.example/rice/pune",
                ((TextView) attachments.getChildAt(0).findViewById(R.id.fa_txt)).getText().toString());
        View file = attachments.getChildAt(1);
        assertEquals("Rice Pune report.png", ((TextView) file.findViewById(R.id.fa_txt)).getText().toString());
        // The file's image and the advert on heading 0 come from the stand-in.
        waitFor(() -> file.findViewById(R.id.fa_img).getVisibility() == View.VISIBLE
                && ((android.widget.ImageView) heading.findViewById(R.id.universal_advert_iv)).getDrawable() != null);
        // The file's row recycled for the link hides the file's image.
        attachments.getAdapter().onBindViewHolder(attachments.getChildViewHolder(file), 0);
        assertEquals(View.GONE, file.findViewById(R.id.fa_img).getVisibility());

        // Scrolled into the second rate's content, its heading is drawn stuck at the top.
        ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(3, -10);
        shadowOf(Looper.getMainLooper()).idle();
        // Drawing runs the item decoration, which picks the heading for the first visible row.
        rv.draw(new Canvas());
        View stuck = ((AdapterTouchHelper) rv.getItemDecorationAt(0)).getHeaderView();
        assertEquals("Rice rates at Indore mandi", ((TextView) stuck.findViewById(R.id.item_mr_ni_title)).getText().toString());
        list.findViewById(R.id.list_fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fab scrolls to the last of the 8 rows, position 7.
        assertEquals(7, ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition());
    }

    @Test
    public void refusedCallShownAsToast() {
        // The backend refuses an unknown id, and the error reaches the user only as a toast.
        CommodityDetail detail = open("no-such-commodity");
        waitFor(() -> !detail.loading);
        assertEquals("Invalid commodity!", ShadowToast.getTextOfLatestToast());
        // The loading animation is hidden after a failure too.
        assertEquals(View.GONE, new Views(detail).loadingAnimation.getVisibility());
    }
}
