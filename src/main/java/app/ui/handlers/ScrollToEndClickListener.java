package app.ui.handlers;

import android.view.View;

import androidx.fragment.app.j0_2;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import util.CommodityLists;

/**
 * Passes size * 2 - 1 of the tab's list to the RecyclerView's g0. A list of 5 gives 9, and an
 * empty list gives -1.
 */
public final class ScrollToEndClickListener implements View.OnClickListener {
    public final int tabIndex;
    public final j0_2 binding;

    public ScrollToEndClickListener(j0_2 binding, int tab) {
        tabIndex = tab;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (tabIndex) {
            // Tab 0 uses COMMODITY_LIST.
            case 0 -> {
                j0_2 capturedBinding = binding;
                Intrinsics.checkNotNullParameter(capturedBinding, "$binding");
                ((RecyclerView) capturedBinding.s).g0(CommodityLists.COMMODITY_LIST.size() * 2 - 1);
            }
            // Every tab index other than 0 uses NEWS_SOURCE_LIST.
            default -> {
                j0_2 capturedBinding = binding;
                Intrinsics.checkNotNullParameter(capturedBinding, "$binding");
                ((RecyclerView) capturedBinding.s).g0(CommodityLists.NEWS_SOURCE_LIST.size() * 2 - 1);
            }
        }
    }
}
