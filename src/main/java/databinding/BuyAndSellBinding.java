/*
 * Wraps an already inflated buy_sell_layout root and finds its seven views once, so the
 * buy-and-sell fragment reads fields instead of calling findViewById. bind is the only way to
 * build one, and it inflates nothing.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.zalvilix.bharatiagri.R;

/**
 * View binding of buy_sell_layout (the buy-and-sell fragment), written by hand: one field per view.
 */
public final class BuyAndSellBinding {
    private final View root;
    public final MaterialButton plus;
    public final MaterialButton sendButton;
    public final EditText contentInput;
    public final LottieAnimationView loadingLav;
    public final RecyclerView postsRv;
    public final ImageView imageShower;
    public final RecyclerView pageSelectorRv;

    private BuyAndSellBinding(View root) {
        this.root = root;
        // Every lookup searches root alone; an id missing from it leaves that field null.
        this.plus = root.findViewById(R.id.plus);
        this.sendButton = root.findViewById(R.id.send_button);
        this.contentInput = root.findViewById(R.id.content_input);
        this.loadingLav = root.findViewById(R.id.loading_lav);
        this.postsRv = root.findViewById(R.id.posts_rv);
        this.imageShower = root.findViewById(R.id.image_shower);
        this.pageSelectorRv = root.findViewById(R.id.page_selector_rv);
    }

    /**
     * Each call makes a new binding and looks every view up again.
     */
    public static BuyAndSellBinding bind(View root) {
        return new BuyAndSellBinding(root);
    }

    public View getRoot() {
        return root;
    }
}
