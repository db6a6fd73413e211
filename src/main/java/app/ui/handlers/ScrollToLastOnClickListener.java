/*
 * Click handler that scrolls the news list to its last item, reading the list size at click time
 * so items added after construction are included.
 */
package app.ui.handlers;

import android.view.View;

import java.util.ArrayList;

import model.NewsItem;

import com.zalvilix.bharatiagri.databinding.CommodityDetailActivityBinding;

public final class ScrollToLastOnClickListener implements View.OnClickListener {
    public final CommodityDetailActivityBinding binding;
    public final ArrayList<NewsItem> items;

    public ScrollToLastOnClickListener(CommodityDetailActivityBinding binding, ArrayList<NewsItem> items) {
        this.binding = binding;
        this.items = items;
    }

    @Override
    public final void onClick(View it) {
        // With an empty list the position passed is -1.
        binding.commodityDetailRv.scrollToPosition(items.size() - 1);
    }
}
