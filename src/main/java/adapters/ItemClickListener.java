package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.bharatiagri.activities.MarketRateActivity;
import com.zalvilix.bharatiagri.activities.NewsItemActivity;
import com.zalvilix.bharatiagri.activities.NotificationActivity;
import com.zalvilix.bharatiagri.fragments.BuyAndSellFragment;
import com.zalvilix.bharatiagri.fragments.NotificationsFragment;

import java.lang.ref.WeakReference;

import com.zalvilix.bharatiagri.app.api.CommodityLists;

/**
 * Click handler shared by the list adapters; {@code kind} tells which adapter it serves. */

public final class ItemClickListener implements View.OnClickListener
{
	/**
	 * For kinds 0 to 2, first is the view holder and second is the adapter. Kind 3 reverses this:
	 * first is the adapter and second is the holder. The casts in onClick depend on this order.
	 */
	public final Object first, second;
	public final int kind, position;

	@Override
	public final void onClick(View v)
	{
		// The kind is fixed by whichever constructor ran. Any other value falls through the switch
		// and does nothing.
		switch (kind)
		{
			case 0: {
				final RecyclerView.ViewHolder vh = (MarketRateAdapter.ViewHolder) first;
				MarketRateAdapter adapter = (MarketRateAdapter) second;
				int position = this.position;

				final Context c = vh.itemView.getContext();
				Intent intent = new Intent(c, MarketRateActivity.class);
				// The whole list is passed through a static field on CommodityLists, not through
				// the intent. Only the scroll position travels as an extra.
				CommodityLists.marketRates = adapter.marketRates;
				intent.putExtra("scrollTo", position);
				c.startActivity(intent);
				break;
			}
			case 1: {
				final RecyclerView.ViewHolder vh = (NewsAdapter.ViewHolder) first;
				NewsAdapter adapter = (NewsAdapter) second;
				int position = this.position;

				android.content.Context c = vh.itemView.getContext();
				Intent intent = new Intent(c, NewsItemActivity.class);
				CommodityLists.newsItems = adapter.newsItems;
				intent.putExtra("scrollTo", position);
				c.startActivity(intent);
				break;
			}
			case 2: {
				final RecyclerView.ViewHolder vh = (NotificationAdapter.NotificationViewHolder) first;
				NotificationAdapter adapter = (NotificationAdapter) second;
				int position = this.position;

				Context c = vh.itemView.getContext();
				Intent intent = new Intent(c, NotificationActivity.class);
				intent.putExtra("notifications", adapter.notifications);
				intent.putExtra("scrollTo", position);
				c.startActivity(intent);
				break;
			}
			case 3: {
				PageSelectorAdapter adapter = (PageSelectorAdapter) first;
				int position = this.position;
				PageSelectorAdapter.PageSelectorViewHolder holder = (PageSelectorAdapter.PageSelectorViewHolder) second;

				// Both fragments are held weakly. If the fragment has already been collected, the
				// click is dropped. The notifications fragment is tried only when the adapter has
				// no buy-and-sell reference at all.
				WeakReference<BuyAndSellFragment> bwr = adapter.context;
				if (bwr != null)
				{
					BuyAndSellFragment bf = bwr.get();

					// Pages are numbered from 1, so position 0 loads page 1.
					if (bf != null)
						bf.loadPosts(position + 1, holder.itemView.getContext());
				}
				else
				{
					WeakReference<NotificationsFragment> nwr;
					if ((nwr = adapter.fragment) != null)
					{
						NotificationsFragment nf = null;

						if ((nf = nwr.get()) != null)
							nf.loadPosts(position + 1);
					}
				}
			}
		}
	}


	public ItemClickListener(MarketRateAdapter.ViewHolder vh, MarketRateAdapter adapter, int position)
	{
		kind = 0;

		first = vh;
		second = adapter;
		this.position = position;
	}

	public ItemClickListener(NewsAdapter.ViewHolder vh, NewsAdapter adapter, int position)
	{
		kind = 1;

		first = vh;
		second = adapter;
		this.position = position;
	}

	public ItemClickListener(NotificationAdapter.NotificationViewHolder vh, NotificationAdapter adapter, int position)
	{
		kind = 2;

		first = vh;
		second = adapter;
		this.position = position;
	}

	public ItemClickListener(PageSelectorAdapter adapter, int position, PageSelectorAdapter.PageSelectorViewHolder holder)
	{
		kind = 3;

		first = adapter;
		this.position = position;
		second = holder;
	}
}
