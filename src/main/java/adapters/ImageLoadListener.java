/*
 * Glide callback for attachment images that makes the holder's image view visible once a load
 * succeeds and does nothing extra on failure. Both methods return false, so Glide still applies
 * its default handling of setting the drawable or the error drawable on the target.
 */
package adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener<Drawable> {
    public final AttachmentAdapter.AttachmentViewHolder holder;


    public ImageLoadListener(AttachmentAdapter.AttachmentViewHolder holder) {
        this.holder = holder;
    }



    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Runs when the drawable is ready, undoing the GONE state left when this holder was last
        // bound to a link.
        holder.imageView.setVisibility(View.VISIBLE);
        return false;
    }

}
