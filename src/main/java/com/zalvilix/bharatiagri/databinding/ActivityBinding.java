/*
 * Holds the six views of the notifications screen under named fields. It looks nothing up, so each
 * field is exactly the view its caller passed.
 */
package com.zalvilix.bharatiagri.databinding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding for layout frag_notifications (written by hand: the build has no binding generator).
 * NotificationsFragment looks the views up itself and hands them to the constructor.
 */
public final class ActivityBinding {
    /**
     * Private; getRoot returns it typed as RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final LottieAnimationView loadingLav;
    public final RecyclerView pageSelectorRv;
    public final RecyclerView postsRv;
    public final RelativeLayout homeRl;
    public final RelativeLayout titleRl;

    /**
     * Nothing is checked: a null argument is stored as null. Arguments of the same type, such as
     * the two RecyclerViews or the two RelativeLayouts, can be swapped without a compile error.
     */
    public ActivityBinding(RelativeLayout rootView, LottieAnimationView loadingLav, RecyclerView pageSelectorRv,
                           RecyclerView postsRv, RelativeLayout homeRl, RelativeLayout titleRl) {
        this.rootView = rootView;
        this.loadingLav = loadingLav;
        this.pageSelectorRv = pageSelectorRv;
        this.postsRv = postsRv;
        this.homeRl = homeRl;
        this.titleRl = titleRl;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
