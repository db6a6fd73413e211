/*
 * Starts the CommodityDetail activity when a commodity card is tapped. The intent carries the
 * commodity's id, English name and both unread counts as extras. The listener holds the commodity
 * captured at bind time, and each bind installs a new listener, so a recycled row opens the
 * commodity it now shows.
 */
package adapters;

import android.content.Intent;
import android.view.View;

import com.zalvilix.bharatiagri.activities.CommodityDetail;

import kotlin.jvm.internal.Intrinsics;
import model.Commodity;

public final class CommodityClickListener implements View.OnClickListener {
    public final Commodity commodity;
    public final CommodityAdapter.CommodityViewHolder holderRef;
    public final CommodityAdapter.CommodityViewHolder runHolder;

    public CommodityClickListener(CommodityAdapter.CommodityViewHolder commodityViewHolder,
                                  CommodityAdapter.CommodityViewHolder holder,
                                  Commodity current) {
        this.runHolder=commodityViewHolder;
        this.holderRef = holder;
        this.commodity=current;
    }

    @Override
    public final void onClick(View view) {
        CommodityAdapter.CommodityViewHolder run=this.runHolder;
        CommodityAdapter.CommodityViewHolder holder=this.holderRef;
        Commodity current=this.commodity;
        // Each check throws if one of the captured references is null.
        Intrinsics.checkNotNullParameter(run, "$this_run");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(current, "$current");
        // CommodityAdapter passes the same holder as both references, so the intent is built from,
        // and started with, the row's own context.
        run.context.startActivity(new Intent(holder.context, CommodityDetail.class).putExtra("commodityId", current.id).putExtra("commodityName", current.englishName).putExtra("marketRateUnread", current.marketRateUnread).putExtra("newsItemUnread", current.newsItemUnread));
    }
}
