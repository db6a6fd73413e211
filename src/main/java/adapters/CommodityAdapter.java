/*
 * Shows commodities as tinted cards with an English name plus unread count, a Hindi name and an
 * SVG icon loaded by Coil. Tapping a card opens the commodity detail screen through
 * CommodityClickListener. Binding adds the two unread counters and tints the card background with
 * the commodity's colour at low alpha. It then builds an SVG-capable Coil loader and enqueues the
 * icon request with a loading placeholder.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.bharatiagri.R;

import coil.ComponentRegistry;
import coil.ImageLoader;
import coil.decode.SvgDecoder;
import coil.request.ImageRequest;
import kotlin.jvm.internal.Intrinsics;
import model.Commodity;

import java.util.ArrayList;

public final class CommodityAdapter extends RecyclerView.Adapter {
    public final ArrayList<Commodity> commodities;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new CommodityViewHolder(ViewInflaterKt.inflateView(parent, R.layout.home_commodity_item, parent, false, "from(parent.context)\n   …dity_item, parent, false)"));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CommodityViewHolder holderRef=(CommodityViewHolder)holder;
        Intrinsics.checkNotNullParameter(holderRef, "holder");

        Object obj = commodities.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "commodities[position]");

        Commodity current = (Commodity) obj;
        // Sum of both unread counters, e.g. 3 unread market rates and 2 unread news items give 5.
        long numUnread = current.marketRateUnread+current.newsItemUnread;

        // Builds name, a space, then " (count)" only when the count is positive: "Wheat" with 5
        // unread becomes "Wheat  (5)" with two spaces, and with 0 unread becomes "Wheat " with a
        // trailing space.
        holderRef.nameView.setText(new StringBuilder().append(current.originalEnglishName).append(' ').append(numUnread>0? " ("+ numUnread +")" : "").toString());
        holderRef.hindiNameView.setText(current.hindiName);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for a string it cannot parse.
        int hColor = Color.parseColor(current.color.toString());
        LinearLayout mWrap = holderRef.boxLayout;
        // mutate() gives this row its own drawable state, so the tint stays on this row.
        Drawable mUnwrap = mWrap.getBackground().mutate();
        mUnwrap.setTint(hColor);
        // An alpha of 85 out of 255 leaves the tinted background about one third opaque.
        mUnwrap.setAlpha(85);
        mWrap.setBackground(mUnwrap);

        // image loader that can also decode SVG images
        ImageLoader.Builder loaderBuilder = new ImageLoader.Builder(holderRef.context);
        ComponentRegistry.Builder registryBuilder = new ComponentRegistry.Builder();
        registryBuilder.add(new SvgDecoder(holderRef.context));
        loaderBuilder.componentRegistry(registryBuilder.build());
        // A fresh ImageLoader is built on every bind rather than reused across rows.
        ImageLoader imageLoader = loaderBuilder.build();

        ImageView innerView = holderRef.imageView;
        String svgLink = current.svgLink;
        Context context = innerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(context);
        requestBuilder.data(svgLink);
        requestBuilder.target(innerView);
        // The ic_loading drawable stays in the view until the SVG arrives or the request ends.
        requestBuilder.placeholder(R.drawable.ic_loading);
        ImageRequest imageRequest = requestBuilder.build();
        // Enqueue is asynchronous, so the icon is set on the view some time after this method
        // returns.
        imageLoader.enqueue(imageRequest);
        // The same holder is passed for both holder parameters; the listener takes a context from
        // each.
        holderRef.itemView.setOnClickListener(new CommodityClickListener(holderRef,holderRef, current));

    }

    @Override
    public int getItemCount() {
        return commodities.size();
    }

    /**
     * An inner, non-static class, so every holder keeps a reference to its adapter instance.
     */
    public final class CommodityViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final LinearLayout boxLayout;
        public final TextView hindiNameView;
        public TextView nameView;

        /**
         * Context of the row view, kept so the click listener can start the detail activity from
         * it.
         */
        public final Context context;

        public CommodityViewHolder(View itemView) {
            super(itemView);
            nameView= itemView.findViewById(R.id.commodityEnglishName);
            Intrinsics.checkNotNullExpressionValue(nameView, "itemView.findViewById(R.id.commodityEnglishName)");
            hindiNameView=itemView.findViewById(R.id.commodityHindiName);
            Intrinsics.checkNotNullExpressionValue(hindiNameView, "itemView.findViewById(R.id.commodityHindiName)");
            boxLayout=itemView.findViewById(R.id.home_commodity_box);
            Intrinsics.checkNotNullExpressionValue(boxLayout, "itemView.findViewById(R.id.home_commodity_box)");
            imageView=itemView.findViewById(R.id.home_commodity_imgv);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.findViewById(R.id.home_commodity_imgv)");
            Context viewContext = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(viewContext, "itemView.context");
            this.context=viewContext;
        }



    }

    public CommodityAdapter(ArrayList<Commodity> commodities2) {
        super();
        Intrinsics.checkNotNullParameter(commodities2, "commodities");
        commodities = commodities2;
    }
}
