package app.ui.handlers;

import android.view.View;

import binding.ListActivityBinding;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.zalvilix.bharatiagri.app.api.CommodityLists;

/**
 * Passes size * 2 - 1 of the tab's list to the RecyclerView's scrollToPosition. A list of 5 gives
 * 9, and an empty list gives -1.
 */
public final class ScrollToEndClickListener implements View.OnClickListener {
    public final int tabIndex;
    public final ListActivityBinding binding;

    public ScrollToEndClickListener(ListActivityBinding binding, int tab) {
        tabIndex = tab;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (tabIndex) {
            // Tab 0 uses marketRates.
            case 0 -> {
                ListActivityBinding capturedBinding = binding;
                Intrinsics.checkNotNullParameter(capturedBinding, "$binding");
                capturedBinding.recyclerView.scrollToPosition(CommodityLists.marketRates.size() * 2 - 1);
            }
            // Every tab index other than 0 uses newsItems.
            default -> {
                ListActivityBinding capturedBinding = binding;
                Intrinsics.checkNotNullParameter(capturedBinding, "$binding");
                capturedBinding.recyclerView.scrollToPosition(CommodityLists.newsItems.size() * 2 - 1);
            }
        }
    }
}
