/*
 * Shows a row of count numbered page items labelled from 1, and draws the item equal to
 * selectedPage from a different layout. getItemViewType() marks the selected page and
 * onCreateViewHolder() picks the layout from that mark. onBindViewHolder() writes the page number
 * and attaches a click listener built from the adapter, the position and the holder. Both
 * fragments are held through weak references, so the adapter does not keep them alive.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.bharatiagri.R;
import com.zalvilix.bharatiagri.fragments.BuyAndSellFragment;
import com.zalvilix.bharatiagri.fragments.NotificationsFragment;

import java.lang.ref.WeakReference;

public final class PageSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int count;
    public final WeakReference<BuyAndSellFragment> context;
    public final WeakReference<NotificationsFragment> fragment;
    /**
     * One-based: 1 selects the first item, while 0 or any value above count selects none.
     */
    public final int selectedPage;

    public PageSelectorAdapter(int count, WeakReference<BuyAndSellFragment> context, WeakReference<NotificationsFragment> fragment, int selectedPage) {
        this.count = count;
        this.context = context;
        this.fragment = fragment;
        this.selectedPage = selectedPage;
    }

    @Override
    public final int getItemCount() {
        return this.count;
    }

    // Pages are numbered from 1; the selected page gets view type 1
    @Override
    public final int getItemViewType(int i) {
        // With selectedPage 3, position 2 gets type 1 and positions 0, 1 and 3 get type 0.
        return this.selectedPage != i + 1 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        // Both branches build the same holder class, so binding does not depend on the type; only
        // the layout differs.
        return viewType == 1 ? new PageSelectorViewHolder(ViewInflaterKt.inflateView(parent, R.layout.page_selector_selected_item, parent, false, "from(parent.context)\n   \u2026cted_item, parent, false)")) : new PageSelectorViewHolder(ViewInflaterKt.inflateView(parent, R.layout.page_selector_item, parent, false, "from(parent.context)\n   \u2026ctor_item, parent, false)"));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PageSelectorViewHolder pageSelectorViewHolder = (PageSelectorViewHolder) holder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageSelectorViewHolder, "holder");
        // Position 0 shows "1", position 4 shows "5".
        pageSelectorViewHolder.pageText.setText(String.valueOf(i + 1));
        pageSelectorViewHolder.itemView.setOnClickListener(new ItemClickListener(this, i, pageSelectorViewHolder));
    }

    public final class PageSelectorViewHolder extends RecyclerView.ViewHolder {
        public final TextView pageText;

        public PageSelectorViewHolder(View itemView) {
            super(itemView);
            View pageTextView = itemView.findViewById(R.id.page_selector_item_tv);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pageTextView, "itemView.findViewById(R.id.page_selector_item_tv)");
            this.pageText = (TextView) pageTextView;
            // The root view is looked up only to check that it exists. Construction fails if the
            // layout lacks it, and the view itself is not kept.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView.findViewById(R.id.page_selector_item_root), "itemView.findViewById(R.\u2026.page_selector_item_root)");
        }
    }
}
