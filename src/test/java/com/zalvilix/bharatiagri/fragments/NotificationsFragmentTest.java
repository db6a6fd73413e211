package com.zalvilix.bharatiagri.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalvilix.bharatiagri.R;
import com.zalvilix.bharatiagri.activities.Home;
import com.zalvilix.bharatiagri.activities.NotificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import adapters.DetailAdapter;
import adapters.NotificationAdapter;
import adapters.PageSelectorAdapter;
import model.Notification;

/** Notifications through Home's bottom navigation: a page, the page selector, a tap opens the list at that item. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsFragmentTest {
    private static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        return row(rv, position, 4000);
    }

    private static RecyclerView.ViewHolder row(RecyclerView rv, int position, int height) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, height);
        return rv.findViewHolderForAdapterPosition(position);
    }

    private static String title(RecyclerView rv, int position) {
        return ((NotificationAdapter.NotificationViewHolder) row(rv, position)).title.getText().toString();
    }

    @Test
    public void pagesAndOpensNotification() {
        Home home = HomeHost.open("18.5,73.9");
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_notifications);
        HomeHost.waitFor(() -> HomeHost.current(home) instanceof NotificationsFragment);
        NotificationsFragment fragment = (NotificationsFragment) HomeHost.current(home);
        RecyclerView posts = home.findViewById(R.id.nf_posts_rv), pages = home.findViewById(R.id.nf_page_selector_rv);
        HomeHost.waitFor(() -> posts.getVisibility() == View.VISIBLE && posts.getAdapter() != null);
        // Page 1 holds the five newest of the stand-in's twelve notices; three pages, the first selected.
        assertEquals(5, posts.getAdapter().getItemCount());
        assertEquals("Notice 12", title(posts, 0));
        assertEquals(3, pages.getAdapter().getItemCount());
        assertEquals("1", ((TextView) row(pages, 0).itemView.findViewById(R.id.page_selector_item_tv)).getText().toString());

        // A tap on "2" loads the second page.
        row(pages, 1).itemView.performClick();
        HomeHost.waitFor(() -> ((PageSelectorAdapter) pages.getAdapter()).selectedPage == 2 && posts.getVisibility() == View.VISIBLE);
        assertEquals(fragment, ((PageSelectorAdapter) pages.getAdapter()).fragment.get());
        assertEquals("Notice 7", title(posts, 0));
        assertEquals("Notice 3", title(posts, 4));

        // A tap on a notice opens the list of the page's notices at that notice.
        row(posts, 1).itemView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("scrollTo", -1));
        ArrayList<Notification> list = intent.getParcelableArrayListExtra("notifications");
        assertEquals(((NotificationAdapter) posts.getAdapter()).notifications, list);
        assertNotNull(list.get(0).imageLink);
        assertNull(list.get(1).imageLink);

        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        RecyclerView detail = activity.findViewById(R.id.list_rv);
        // A heading and an info row per notice, a sticky header over them.
        assertEquals(10, detail.getAdapter().getItemCount());
        assertEquals(1, detail.getItemDecorationCount());
        DetailAdapter.DetailHeaderViewHolder heading = (DetailAdapter.DetailHeaderViewHolder) row(detail, 2, 300);
        assertEquals("Notice 6", heading.title.getText().toString());
        assertEquals(2, ((LinearLayoutManager) detail.getLayoutManager()).findFirstVisibleItemPosition());
        // The first notice's info row shows its text and its image from the stand-in.
        detail.scrollToPosition(0);
        DetailAdapter.DetailInfoViewHolder info = (DetailAdapter.DetailInfoViewHolder) row(detail, 1);
        assertTrue(info.content.getText().toString().contains("Mandi notice 7"));
        ImageView image = info.image;
        HomeHost.waitFor(() -> image.getDrawable() != null);
        // Recycled for the second notice, which has no image: the first one's image goes.
        detail.getAdapter().onBindViewHolder(info, 3);
        assertNull(image.getDrawable());
    }
}
