/*
 * Inflates commodity_detail and looks up the two tab labels, the loading animation, the detail
 * list and the scroll button once, so screens read fields instead of calling findViewById. Only
 * inflate builds it.
 */
package com.zalvilix.bharatiagri.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalvilix.bharatiagri.R;

/**
 * View binding for layout commodity_detail (written by hand: the build has no binding generator).
 */
public final class CommodityDetailActivityBinding {
    private final View rootView;
    public final TextView marketRateButton;
    public final TextView newsButton;
    public final LottieAnimationView loadingAnimation;
    public final RecyclerView commodityDetailRv;
    public final FloatingActionButton scrollButton;

    /**
     * Each lookup returns null when the id is absent from the layout, and the error appears only
     * when that field is used.
     */
    private CommodityDetailActivityBinding(View rootView) {
        this.rootView = rootView;
        this.marketRateButton = rootView.findViewById(R.id.cm_dt_mr);
        this.newsButton = rootView.findViewById(R.id.cm_dt_ni);
        this.loadingAnimation = rootView.findViewById(R.id.cda_loading_lav);
        this.commodityDetailRv = rootView.findViewById(R.id.commodity_detail_rv);
        this.scrollButton = rootView.findViewById(R.id.go_down_fab);
    }

    public static CommodityDetailActivityBinding inflate(LayoutInflater inflater) {
        // The layout is inflated without a parent and not attached, so the root's layout_
        // attributes are not applied and the caller attaches the view itself.
        return new CommodityDetailActivityBinding(inflater.inflate(R.layout.commodity_detail, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
