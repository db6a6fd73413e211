package app.ui.handlers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import model.NewsItem;

import views.CommodityDetailBinding;

/**
 * Scrolls the news list to its last item. The size is read on each click, so items added to the
 * shared list later still count.
 */
public final class ScrollToLastOnClickListener implements View.OnClickListener {
    public final CommodityDetailBinding binding;
    public final ArrayList<NewsItem> items;

    public ScrollToLastOnClickListener(CommodityDetailBinding binding, ArrayList<NewsItem> items) {
        this.binding = binding;
        this.items = items;
    }

    @Override
    public final void onClick(View it) {
        ((RecyclerView) binding.newsList).g0(items.size() - 1);
    }
}
