/*
 * Binds a list of attachments to RecyclerView rows, each row showing a line of text and, for
 * files, an image loaded with Glide. A link shows its text and hides the image. A file shows its
 * name and requests an image from a server endpoint keyed by the file's id. ImageLoadListener then
 * makes the image view visible only once that load succeeds. The adapter keeps the caller's list
 * rather than a copy, so later edits to that list need RecyclerView's usual notify calls.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvilix.bharatiagri.R;

import kotlin.jvm.internal.Intrinsics;
import model.Attachment;

import java.util.ArrayList;

public final class AttachmentAdapter extends RecyclerView.Adapter {
    public final ArrayList<Attachment> attachments;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates file_attachments without attaching it to parent, because RecyclerView attaches
        // rows itself.
        return new AttachmentViewHolder(ViewInflaterKt.inflateView(parent, R.layout.file_attachments, parent, false,
                "from(parent.context)\n   …tachments, parent, false)"));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AttachmentViewHolder attachmentHolder = (AttachmentViewHolder) holder;
        Intrinsics.checkNotNullParameter(attachmentHolder, "holder");
        Object obj = attachments.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "attachments[position]");
        Attachment attachment = (Attachment) obj;
        // An attachment that is neither a Link nor a File leaves the holder showing whatever it
        // was last bound to.
        if (attachment instanceof Attachment.Link) {
            attachmentHolder.textView.setText(((Attachment.Link) attachment).link);
            // A link has no image: a recycled holder drops and hides a file's image.
            Glide.with(attachmentHolder.imageView.getContext()).clear(attachmentHolder.imageView);
            attachmentHolder.imageView.setVisibility(View.GONE);
        } else if (attachment instanceof Attachment.File) {
            TextView textView = attachmentHolder.textView;
            Attachment.File file = (Attachment.File) attachment;
            textView.setText(file.name);
            // The id is appended to the query string as is, so id 42 requests the endpoint with
            // "?id=42". The view is not made visible here; ImageLoadListener does that on success,
            // so after a failed load the view keeps the visibility it last had.
            Glide.with(attachmentHolder.imageView.getContext())
                    .load(Intrinsics.stringPlus("https://api.market-app.example/api/common/getMarketRateAttachment?id=", file.id))
                    .listener(new ImageLoadListener(attachmentHolder))
                    .into(attachmentHolder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    public static final class AttachmentViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView textView;

        /**
         * Both views are looked up once per holder, so binding does not search the view tree on
         * every scroll.
         */
        public AttachmentViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.fa_img);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.findViewById(R.id.fa_img)");
            textView = (TextView) itemView.findViewById(R.id.fa_txt);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.findViewById(R.id.fa_txt)");
        }
    }

    /**
     * Stores a reference to the caller's list; a null list fails the check before assignment.
     */
    public AttachmentAdapter(ArrayList<Attachment> attachments2) {
        super();
        Intrinsics.checkNotNullParameter(attachments2, "attachments");
        attachments = attachments2;
    }
}
