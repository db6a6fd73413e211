// Stand-in for the sticky-header list library's adapter (not served), under the name and member
// names DetailAdapter uses: the same adapter as sticky.StickyHeaderAdapter.
package headers;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import sticky.StickyHeaderAdapter;

public abstract class HeaderAdapter<VH extends RecyclerView.ViewHolder, HVH extends RecyclerView.ViewHolder>
        extends StickyHeaderAdapter<VH, HVH> {

    public abstract HVH createHeaderViewHolder(ViewGroup parent);

    public abstract void bindHeader(HVH holder, int position);

    @Override
    public final HVH onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    @Override
    public final void onBindHeaderViewHolder(HVH holder, int position) {
        bindHeader(holder, position);
    }
}
