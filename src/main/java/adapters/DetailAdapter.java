/*
 * Shows a flat list of DetailItem entries in a RecyclerView as two kinds of row.
 * NotificationHeading items get a header row with title, date, time and an advert image, and other
 * items get an info row with content text and an optional image. getItemViewType() sorts each
 * position into type 1 or 0, onCreateViewHolder() picks the holder class from that type, and
 * onBindViewHolder() picks the binding branch from the holder class, so the three must stay in
 * step. Images are loaded with Coil by enqueuing an ImageRequest on the context's image loader,
 * with the row's ImageView as the target. The items list is read directly on every call, so its
 * order and contents at bind time decide what each row shows.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.bharatiagri.R;

import details.DetailItem;
import app.content.model.NotificationHeading;
import app.content.model.NotificationInfo;
import headers.HeaderAdapter;

import java.util.ArrayList;

public final class DetailAdapter extends HeaderAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder> {
    /**
     * Every method here reads this list by index. A position past its end throws. An entry that is
     * neither a NotificationHeading nor a NotificationInfo gets type 0 and then fails the
     * NotificationInfo cast when it is bound.
     */
    public final ArrayList<DetailItem> items;

    public DetailAdapter(ArrayList<DetailItem> items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        // The row count is the whole list size, headings and info entries together; 3 headings
        // with 2 info entries each give 9 rows.
        return this.items.size();
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder holder, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        DetailItem item = this.items.get(i);
        // The holder and item are cast without checks. This only works for a position holding a
        // NotificationHeading and a holder built as a DetailHeaderViewHolder, such as the one
        // createHeaderViewHolder() returns. Unlike the header branch of onBindViewHolder(), it
        // leaves advertImage untouched, so that view keeps whatever it last showed.
        DetailHeaderViewHolder detailHeaderViewHolder = (DetailHeaderViewHolder) holder;
        NotificationHeading notificationHeading = (NotificationHeading) item;
        detailHeaderViewHolder.title.setText(notificationHeading.title);
        detailHeaderViewHolder.date.setText(notificationHeading.date);
        detailHeaderViewHolder.time.setText(notificationHeading.time);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup viewGroup) {
        // View type 1 selects the header layout in onCreateViewHolder(), matching the value
        // getItemViewType() returns for headings.
        return createViewHolder(viewGroup, 1);
    }

    @Override
    public final int getItemViewType(int i) {
        // Returns 1 for headings and 0 for everything else. It must agree with the viewType check
        // in onCreateViewHolder() and the holder checks in onBindViewHolder().
        return this.items.get(i) instanceof NotificationHeading ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        // Type 1 gives a DetailHeaderViewHolder on the header layout, and any other value,
        // including 0, gives a DetailInfoViewHolder on the info layout. Each holder constructor
        // looks up its views by id straight away, so the chosen layout must contain them.
        return viewType == 1 ? new DetailHeaderViewHolder(ViewInflaterKt.inflateView(parent, R.layout.mr_ni_detail_item_header, parent, false, "from(parent.context)\n   \u2026em_header, parent, false)")) : new DetailInfoViewHolder(ViewInflaterKt.inflateView(parent, R.layout.mr_detail_item_info, parent, false, "from(parent.context)\n   \u2026item_info, parent, false)"));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        // The branch follows the holder class, which comes from getItemViewType(). An info holder
        // therefore only sits at a non-heading position, and that item must be a NotificationInfo
        // or the cast fails.
        if (holder instanceof DetailInfoViewHolder) {
            NotificationInfo notificationInfo = (NotificationInfo) this.items.get(i);
            DetailInfoViewHolder detailInfoViewHolder = (DetailInfoViewHolder) holder;
            detailInfoViewHolder.content.setText(notificationInfo.content);
            String link = notificationInfo.imageLink;
            // No request is made when imageLink is null; the image a recycled holder showed is
            // cleared.
            if (link != null) {
                ImageView image = detailInfoViewHolder.image;
                Context context = image.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "fun ImageView.load(\n    uri: String?,\n    imageLoader: ImageLoader = context.imageLoader,\n    builder: ImageRequest.Builder.() -> Unit = {}\n): Disposable = loadAny(uri, imageLoader, builder)");
                coil.ImageLoader imageLoader = coil.Coil.imageLoader(context);
                Context requestContext = image.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requestContext, "context");
                // The request takes the link as data and the ImageView as target and is then
                // enqueued. Loading therefore runs asynchronously, and the image appears when the
                // request completes, not before onBindViewHolder() returns.
                coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(requestContext);
                requestBuilder.data(link);
                requestBuilder.target(image);
                imageLoader.enqueue(requestBuilder.build());
            } else {
                // Clearing through CoilUtils before setting a null drawable cancels any request
                // still running for this view. Without it, a slow load started for an earlier item
                // could land on this row afterwards.
                coil.util.CoilUtils.clear(detailInfoViewHolder.image);
                detailInfoViewHolder.image.setImageDrawable(null);
            }
        } else if (holder instanceof DetailHeaderViewHolder) {
            // The header is bound in full here rather than through bindHeader(), so the advert
            // image is handled as well.
            NotificationHeading notificationHeading = (NotificationHeading) this.items.get(i);
            DetailHeaderViewHolder detailHeaderViewHolder = (DetailHeaderViewHolder) holder;
            detailHeaderViewHolder.title.setText(notificationHeading.title);
            detailHeaderViewHolder.date.setText(notificationHeading.date);
            detailHeaderViewHolder.time.setText(notificationHeading.time);
            // Every fifth position loads an advert into the header
            if (i % 5 == 0) {
                // Positions count over all rows, not headings only. With headings at positions 0,
                // 3 and 5, the ones at 0 and 5 load an advert and the one at 3 is cleared.
                ImageView advertImage = detailHeaderViewHolder.advertImage;
                Context context = advertImage.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "fun ImageView.load(\n    uri: String?,\n    imageLoader: ImageLoader = context.imageLoader,\n    builder: ImageRequest.Builder.() -> Unit = {}\n): Disposable = loadAny(uri, imageLoader, builder)");
                coil.ImageLoader imageLoader = coil.Coil.imageLoader(context);
                Context requestContext = advertImage.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requestContext, "context");
                coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(requestContext);
                // Every advert row requests the same fixed address, and no per-row data is sent
                // with it.
                requestBuilder.data("https://api.market.example/api/user/getRandomAdvert");
                requestBuilder.target(advertImage);
                imageLoader.enqueue(requestBuilder.build());
            } else {
                // This is needed because header holders are reused: without clearing, a holder
                // that showed an advert at position 5 would keep it when rebound at position 6.
                coil.util.CoilUtils.clear(detailHeaderViewHolder.advertImage);
                detailHeaderViewHolder.advertImage.setImageDrawable(null);
            }
        }
    }

    // Non-header rows map to the position before them
    @Override
    public final int getDataPosition(int position) {
        // A heading returns its own position. For items [heading, info, info] the results are 0, 0
        // and 1, so here only the first info row maps onto the heading.
        return this.items.get(position) instanceof NotificationHeading ? position : position - 1;
    }

    /**
     * Holds the content text and image of an info row, looked up once when the holder is created
     * so that binding needs no further view lookups.
     */
    public static final class DetailInfoViewHolder extends RecyclerView.ViewHolder {
        public final TextView content;
        public final ImageView image;

        public DetailInfoViewHolder(View itemView) {
            super(itemView);
            View contentView = itemView.findViewById(R.id.item_mr_content);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(contentView, "itemView.findViewById(R.id.item_mr_content)");
            this.content = (TextView) contentView;
            View imageView = itemView.findViewById(R.id.item_mr_ni_nt_img);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "itemView.findViewById(R.id.item_mr_ni_nt_img)");
            this.image = (ImageView) imageView;
        }
    }

    /**
     * Holds the title, date, time and advert image views of a header row; the layout must provide
     * all four ids or construction fails.
     */
    public static final class DetailHeaderViewHolder extends RecyclerView.ViewHolder {
        public final ImageView advertImage;
        public final TextView date;
        public final TextView time;
        public final TextView title;

        public DetailHeaderViewHolder(View itemView) {
            super(itemView);
            View titleView = itemView.findViewById(R.id.item_mr_ni_title);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(titleView, "itemView.findViewById(R.id.item_mr_ni_title)");
            this.title = (TextView) titleView;
            View dateView = itemView.findViewById(R.id.item_mr_ni_date);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dateView, "itemView.findViewById(R.id.item_mr_ni_date)");
            this.date = (TextView) dateView;
            View timeView = itemView.findViewById(R.id.item_mr_ni_time);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(timeView, "itemView.findViewById(R.id.item_mr_ni_time)");
            this.time = (TextView) timeView;
            View advertView = itemView.findViewById(R.id.universal_advert_iv);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(advertView, "itemView.findViewById(R.id.universal_advert_iv)");
            this.advertImage = (ImageView) advertView;
        }
    }
}
