/*
 * Robolectric tests of the buy-and-sell page reached through Home's bottom navigation. open signs
 * in a fresh Backend user by writing token and id to "prefs", switches tabs and waits for the
 * first page of posts. A TextWatcher on the send button records every label it shows, so
 * sendAndReload can check the sequence "Loading" then "Send". row forces a layout so view holders
 * exist. The tests cover paging, the page selector, the length checks, a refused post, a text
 * post, holder recycling and a post with a picked image.
 */
package com.zalvilix.bharatiagri.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalvilix.bharatiagri.R;
import com.zalvilix.bharatiagri.activities.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import adapters.PageSelectorAdapter;
import adapters.PostAdapter;
import backend.Backend;
import model.BsPost;

/** Buy and sell through Home's bottom navigation: a page of posts, the page selector, posts with and without an image. */
@RunWith(RobolectricTestRunner.class)
public class BuyAndSellFragmentTest {
    /**
     * Seeded from nanoTime and only incremented, so each test in a run gets its own phone number
     * for a fresh user.
     */
    private static long next = System.nanoTime() % 100000000L;
    private Home home;
    private RecyclerView posts, pages;
    private TextView send, content;
    private final List<String> labels = new ArrayList<>();

    /** Signed in as a fresh user (token and id in "prefs", as the login stores them), on the buy-and-sell page. */
    private BuyAndSellFragment open() {
        Backend.start();
        String phone = "91" + (9300000000L + next++);
        String token = Backend.token(phone);
        // clear removes values left by other tests. commit writes synchronously, so Home reads
        // this token and id when it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().clear()
                .putString("token", token).putString("id", Backend.userId(phone)).commit();
        home = Robolectric.buildActivity(Home.class).setup().get();
        HomeHost.idle();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_buy_and_sell);
        HomeHost.waitFor(() -> HomeHost.current(home) instanceof BuyAndSellFragment);
        posts = home.findViewById(R.id.posts_rv);
        pages = home.findViewById(R.id.page_selector_rv);
        send = home.findViewById(R.id.send_button);
        content = home.findViewById(R.id.content_input);
        // The send button's text changes are recorded into labels; sendAndReload clears the list
        // before each send.
        send.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { }
            public void afterTextChanged(Editable s) { labels.add(s.toString()); }
        });
        // The first page counts as loaded once the list is visible with an adapter attached.
        HomeHost.waitFor(() -> posts.getVisibility() == View.VISIBLE && posts.getAdapter() != null);
        return (BuyAndSellFragment) HomeHost.current(home);
    }

    /**
     * Lays the list out at 1080 by 6000, tall enough that rows exist for
     * findViewHolderForAdapterPosition; a row that is not laid out comes back null.
     */
    private static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    private BsPost post(int position) {
        // Reads the adapter's own list, so the assertions see the data rather than the views.
        return ((PostAdapter) posts.getAdapter()).posts.get(position);
    }

    /** Sends the text; waits for the success toast and page 1 reloaded with the new post first. */
    private PostAdapter.PostViewHolder sendAndReload(String text) {
        labels.clear();
        content.setText(text);
        send.performClick();
        // Waits for three things together: the success toast, the list shown again, and the new
        // text as the first post on the reloaded page.
        HomeHost.waitFor(() -> "Post successful! Pending review by admin".equals(ShadowToast.getTextOfLatestToast())
                && posts.getVisibility() == View.VISIBLE && text.equals(post(0).content));
        assertEquals(List.of("Loading", "Send"), labels);
        assertEquals("", content.getText().toString());
        // After a post the selector is back on page 1, even when another page was selected.
        assertEquals(1, ((PageSelectorAdapter) pages.getAdapter()).selectedPage);
        // Own and not yet verified: the self layout with the unverified mark.
        assertTrue(post(0).isSelfPosted);
        // View type 1 is the layout for one's own posts; other users' posts use type 0, as
        // asserted in the first test.
        assertEquals(1, posts.getAdapter().getItemViewType(0));
        PostAdapter.PostViewHolder row = (PostAdapter.PostViewHolder) row(posts, 0);
        assertEquals(View.VISIBLE, row.pvView.getVisibility());
        return row;
    }

    @Test
    public void pagesOfPostsAndTextPost() {
        BuyAndSellFragment fragment = open();
        // The stand-in's seven verified posts of others, newest first: five on page 1 of 2.
        assertEquals(5, posts.getAdapter().getItemCount());
        assertEquals(2, pages.getAdapter().getItemCount());
        assertEquals("Rice (basmati) 10 quintal", post(0).content);
        assertFalse(post(0).isSelfPosted);
        assertEquals(0, posts.getAdapter().getItemViewType(0));
        PostAdapter.PostViewHolder first = (PostAdapter.PostViewHolder) row(posts, 0);
        assertEquals(View.GONE, first.pvView.getVisibility());
        ImageView image = first.imageView;
        // Images load asynchronously, so the drawable is polled for.
        HomeHost.waitFor(() -> image.getDrawable() != null);

        // "2" in the page selector loads the second page through the fragment the adapter carries.
        assertEquals(fragment, ((PageSelectorAdapter) pages.getAdapter()).context.get());
        row(pages, 1).itemView.performClick();
        HomeHost.waitFor(() -> ((PageSelectorAdapter) pages.getAdapter()).selectedPage == 2 && posts.getVisibility() == View.VISIBLE);
        assertEquals(2, posts.getAdapter().getItemCount());
        assertEquals("Selling 20 quintal wheat, Pune", post(1).content);

        // 0 and 241 characters are refused without a request.
        for (String text : new String[]{"", "a".repeat(241)}) {
            ShadowToast.reset();
            content.setText(text);
            send.performClick();
            HomeHost.idle();
            assertEquals("Content should be between 1 and 240 characters!", ShadowToast.getTextOfLatestToast());
            assertEquals("Send", send.getText().toString());
        }

        // A refused post (blank to the stand-in) shows its message and resets the button.
        labels.clear();
        // Three spaces pass the app's 1 to 240 length check but are refused by Backend, so the
        // button still shows "Loading" and then returns to "Send".
        content.setText("   ");
        send.performClick();
        HomeHost.waitFor(() -> "A post must have 1 to 240 characters!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("Loading", "Send"), labels);

        // A text post: "Loading", then success, and page 1 again showing it.
        PostAdapter.PostViewHolder row = sendAndReload("Selling 3 quintal mustard, Latur");
        assertNull(post(0).imageLink);
        assertEquals("Selling 3 quintal mustard, Latur", row.contentView.getText().toString());

        // Its holder recycled for a verified post with an image, then back: no mark there, no stale image here.
        posts.getAdapter().onBindViewHolder(row, 1);
        assertEquals(View.GONE, row.pvView.getVisibility());
        HomeHost.waitFor(() -> row.imageView.getDrawable() != null);
        posts.getAdapter().onBindViewHolder(row, 0);
        assertNull(row.imageView.getDrawable());
    }

    @Test
    public void postWithPickedImage() throws Exception {
        open();
        home.findViewById(R.id.plus).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());

        // An 8 by 8 PNG is encoded in memory and registered under a content URI, so the content
        // resolver returns these bytes when Home reads the picked image.
        BufferedImage picture = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        ShadowContentResolver resolver = shadowOf(home.getContentResolver());
        resolver.registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Delivers the picked URI as the picker's result; the preview must then be visible with a
        // drawable.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        HomeHost.idle();
        ImageView shower = home.findViewById(R.id.image_shower);
        assertEquals(View.VISIBLE, shower.getVisibility());
        assertNotNull(shower.getDrawable());

        sendAndReload("Fresh tomatoes, photo attached");
        // The uploaded image's link keeps the ".png" ending, and sending hides the preview again.
        assertTrue(post(0).imageLink.endsWith(".png"));
        assertEquals(View.GONE, shower.getVisibility());
    }
}
