// Stand-in for the sticky-header list library's adapter (not served): a RecyclerView adapter that
// also makes and binds the heading kept at the top of the list. Only the members the app calls.
package sticky;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class StickyHeaderAdapter<VH extends RecyclerView.ViewHolder, HVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    /** The adapter position of the heading the row at {@code recyclerPosition} belongs to. */
    public abstract int getDataPosition(int recyclerPosition);

    /** A holder for the heading drawn at the top of the list. */
    public abstract HVH onCreateHeaderViewHolder(ViewGroup parent);

    /** Shows the heading at adapter position {@code position} in the top holder. */
    public abstract void onBindHeaderViewHolder(HVH holder, int position);
}
