/*
 * Handles a click on the buy-and-sell screen, with the branch chosen by the kind value given at
 * construction. Kind 0 opens the system chooser for picking an image, and the result returns to
 * the fragment under request code 1. Any other kind starts a post: a main-thread coroutine sets
 * the loading label while an IO coroutine sends the request.
 */
package app.fragment.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalvilix.bharatiagri.fragments.BuyAndSellFragment;

public final class BuyAndSellClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 picks an image, and every other value sends a post.
     */
    public final int kind;
    public final BuyAndSellFragment fragment;

    public BuyAndSellClickListener(BuyAndSellFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                BuyAndSellFragment it = this.fragment;
                int flags = BuyAndSellFragment.NO_FLAGS;
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("image/*");
                Intent chooser = new Intent("android.intent.action.CHOOSER");
                chooser.putExtra("android.intent.extra.INTENT", intent);
                chooser.putExtra("android.intent.extra.TITLE", "Image Chooser");
                // Request code 1 tags the chooser's result when the fragment receives it.
                it.startActivityForResult(chooser, 1);
                break;
            }
            default: {
                BuyAndSellFragment it = this.fragment;
                int flags = BuyAndSellFragment.NO_FLAGS;
                Context context = it.getContext();
                // A fragment with no context does nothing on this click, so no label change and no
                // request happen.
                if (context != null) {
                    // Both coroutines run in the fragment's scope on different dispatchers, with
                    // no set order between them.
                    kotlinx.coroutines.BuildersKt.launch(it, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ShowLoadingCoroutine(null, it));
                    kotlinx.coroutines.BuildersKt.launch(it, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new PostBuyAndSellRequest(null, it, context));
                }
                break;
            }
        }
    }
}
