// Stand-in for the sticky-header list library's item decoration (not served): draws the heading of
// the topmost visible row stuck at the top of the RecyclerView while it scrolls, pushed up by the
// next heading as that one arrives. Only the members the app calls.
package helpers;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import sticky.StickyHeaderAdapter;

public final class AdapterTouchHelper extends RecyclerView.ItemDecoration {
    private final StickyHeaderAdapter<?, RecyclerView.ViewHolder> adapter;
    private RecyclerView.ViewHolder header;
    private int headerPosition = RecyclerView.NO_POSITION;

    @SuppressWarnings("unchecked")
    public AdapterTouchHelper(StickyHeaderAdapter<?, ?> adapter) {
        this.adapter = (StickyHeaderAdapter<?, RecyclerView.ViewHolder>) adapter;
    }

    public void attachTo(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(this);
    }

    /** The heading view last drawn at the top, or null before the first draw. */
    public View getHeaderView() {
        return header == null ? null : header.itemView;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        View top = parent.getChildAt(0);
        if (top == null) return;
        int topPosition = parent.getChildAdapterPosition(top);
        if (topPosition == RecyclerView.NO_POSITION) return;
        int position = adapter.getDataPosition(topPosition);
        if (position < 0 || position >= adapter.getItemCount()) return;
        if (header == null) header = adapter.onCreateHeaderViewHolder(parent);
        boolean rebound = position != headerPosition;
        if (rebound) {
            adapter.onBindHeaderViewHolder(header, position);
            headerPosition = position;
        }
        if (rebound || header.itemView.isLayoutRequested()) layout(header.itemView, parent);
        int height = header.itemView.getHeight();
        int offset = 0;
        // The next heading on screen pushes the stuck one up once it reaches its bottom edge.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition == RecyclerView.NO_POSITION || adapter.getDataPosition(childPosition) != childPosition) continue;
            if (child.getTop() > 0 && child.getTop() < height) offset = child.getTop() - height;
            break;
        }
        canvas.save();
        canvas.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        header.itemView.draw(canvas);
        canvas.restore();
    }

    private static void layout(View view, RecyclerView parent) {
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
