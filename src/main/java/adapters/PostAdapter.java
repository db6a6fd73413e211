/*
 * Displays bulletin posts in two layouts, chosen by view type: the poster's own posts use
 * bs_self_item (type 1) and all others use bs_other_item (type 0). Binding fills heading, content
 * and time, and shows an unverified marker only on unverified posts. It loads the optional post
 * image through Coil's shared loader, and when a post has no image it clears whatever a recycled
 * holder still shows. One PostViewHolder class serves both layouts, so both must contain the same
 * view ids.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.bharatiagri.R;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.util.CoilUtils;
import kotlin.jvm.internal.Intrinsics;
import model.BsPost;

import java.util.ArrayList;

public final class PostAdapter extends RecyclerView.Adapter {
    public final ArrayList<BsPost> posts;
    /**
     * Set to 1 in the constructor; it must differ from 0, the type used for other posters' posts.
     */
    public final int selfViewType;

    @Override
    public int getItemViewType(int position) {
        int x;
        // isSelfPosted true maps to selfViewType (1) and false to 0.
        if (posts.get(position).isSelfPosted) {
            x = selfViewType;
        } else {
            x = 0;
        }
        return x;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder viewHolder;
        // Type 0 and any unrecognised type both inflate the other-poster layout; only selfViewType
        // gets bs_self_item.
        if (viewType == 0) {
            viewHolder = new PostViewHolder(ViewInflaterKt.inflateView(parent, R.layout.bs_other_item, parent, false,
                      "from(parent.context)\n   …ther_item, parent, false)"));
        } else if (viewType == selfViewType) {
            viewHolder = new PostViewHolder(ViewInflaterKt.inflateView(parent, R.layout.bs_self_item, parent, false,
                    "from(parent.context)\n   …self_item, parent, false)"));
        } else {
            viewHolder = new PostViewHolder(ViewInflaterKt.inflateView(parent, R.layout.bs_other_item, parent, false,
                       "from(parent.context)\n   …ther_item, parent, false)"));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PostViewHolder postHolder = (PostViewHolder) holder;
        Intrinsics.checkNotNullParameter(postHolder, "holder");
        Object obj = posts.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "posts[position]");
        BsPost bsPost = (BsPost) obj;
        postHolder.headingView.setText(bsPost.heading);
        postHolder.contentView.setText(bsPost.content);
        // The time is shown exactly as stored in the post, with no formatting here.
        postHolder.timeView.setText(bsPost.postTime);
        // The unverified mark shows only on unverified posts, also on a recycled holder.
        if (!bsPost.isVerified) {
           postHolder.pvView.setVisibility(View.VISIBLE);
        } else {
           postHolder.pvView.setVisibility(View.GONE);
        }
        // With a null imageLink no request is made and the image a recycled holder showed is
        // cleared.
        if (bsPost.imageLink != null) {
            ImageView imageView = postHolder.imageView;
            Context context = imageView.getContext();
            // The long string is only the message reported if the context were null.
            Intrinsics.checkNotNullExpressionValue(context, "fun ImageView.load(\n    uri: String?,\n    " +
                    "imageLoader: ImageLoader = context.imageLoader,\n    builder: ImageRequest.Builder" +
                    ".() -> Unit = {}\n): Disposable = loadAny(uri, imageLoader, builder)");
            // Coil.imageLoader returns the application-wide singleton loader, so all rows share
            // its caches.
            ImageLoader imageLoader = Coil.imageLoader(context);
            Context context2 = imageView.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "context");
            ImageRequest.Builder builder = new ImageRequest.Builder(context2);
            builder.data(bsPost.imageLink);
            builder.target(imageView);
            // Enqueue is asynchronous; the image reaches imageView after this method returns.
            imageLoader.enqueue(builder.build());
        } else {
            // Cancels a request still pending on this view, so a late image from an earlier post
            // cannot appear after the view is emptied.
            CoilUtils.clear(postHolder.imageView);
            postHolder.imageView.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    public final class PostViewHolder extends RecyclerView.ViewHolder {
        public final TextView headingView;
        public final TextView contentView;
        public final TextView timeView;
        public final ImageView imageView;
        public final View pvView;

        /**
         * Each id has to exist in both layouts, or its null check throws while the holder is
         * created.
         */
        public PostViewHolder(View itemView) {
            super(itemView);
            headingView = itemView.findViewById(R.id.bs_post_item_heading);
            Intrinsics.checkNotNullExpressionValue(headingView, "itemView.findViewById(R.id.bs_post_item_heading)");
            contentView = (TextView) itemView.findViewById(R.id.bs_post_item_content);
            Intrinsics.checkNotNullExpressionValue(contentView, "itemView.findViewById(R.id.bs_post_item_content)");
            timeView = (TextView) itemView.findViewById(R.id.bs_post_item_time);
            Intrinsics.checkNotNullExpressionValue(timeView, "itemView.findViewById(R.id.bs_post_item_time)");
            imageView = itemView.findViewById(R.id.bs_post_item_img);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.findViewById(R.id.bs_post_item_img)");
            pvView = itemView.findViewById(R.id.bs_post_item_pv);
            Intrinsics.checkNotNullExpressionValue(pvView, "itemView.findViewById(R.id.bs_post_item_pv)");
        }
    }

    public PostAdapter(ArrayList<BsPost> posts2) {
        super();
        Intrinsics.checkNotNullParameter(posts2, "posts");
        posts = posts2;
        selfViewType = 1;
    }
}
