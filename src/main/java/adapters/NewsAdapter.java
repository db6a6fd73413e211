package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.bharatiagri.R;
import model.NewsItem;

import java.util.ArrayList;

import com.zalvilix.bharatiagri.app.api.CommodityLists;

/**
 * Lists news items with an unread badge; clicking an item opens
 * {@link com.zalvilix.bharatiagri.activities.NewsItemActivity} at that position. */

public final class NewsAdapter extends RecyclerView.Adapter
{
	public final ArrayList<NewsItem> newsItems;
	public final long unreadCount;
	private final boolean seen = CommodityLists.newsSeen;


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		final View v = ViewInflaterKt.inflateView(parent, R.layout.commodity_detail_item, parent, false,
				"from(parent.context)\n   \u2026tail_item, parent, false)");
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		final ViewHolder vh = (ViewHolder) holder;
		final NewsItem newsItem = newsItems.get(position);
		vh.titleView.setText(newsItem.title);
		vh.dateView.setText(newsItem.date);
		vh.timeView.setText(newsItem.time);

		// The unread badge is shown only until the list has been bound once: every row of this
		// adapter shows it, and adapters made after it without a new load do not.
		if (newsItem.isNew && !seen)
		{
			// The badge shows the adapter's total unread count, not a per-item value. With
			// unreadCount 3 every badge reads "Unread (3)".
			String b = "Unread (" + unreadCount + ')';
			vh.unreadView.setText(b);
			vh.unreadView.setVisibility(View.VISIBLE);
		}
		else vh.unreadView.setVisibility(View.GONE);

		// The flag is static and is read when the adapter is made, so the first bind hides no badge
		// of this list; later adapters bind with the badge hidden until a load resets it.
		if (seen) vh.unreadView.setVisibility(View.GONE);
		CommodityLists.newsSeen = true;

		// A fresh listener is made on each bind, so the position it captures matches the row the
		// recycled holder now shows.
		View.OnClickListener listener = new ItemClickListener(vh, this, position);
		vh.itemView.setOnClickListener(listener);
	}


	@Override
	public int getItemCount()
	{ return newsItems.size(); }


	public final class ViewHolder extends RecyclerView.ViewHolder
	{
		public final TextView titleView;
		public final TextView dateView;
		public final TextView timeView;
		public final TextView unreadView;

		public ViewHolder(View itemView)
		{
			super(itemView);

			View v = itemView.findViewById(R.id.cd_item_title);
			titleView = (TextView) v;

			v = itemView.findViewById(R.id.cd_item_date);
			dateView = (TextView) v;

			v = itemView.findViewById(R.id.cd_item_time);
			timeView = (TextView) v;

			v = itemView.findViewById(R.id.cd_unread_tv);
			unreadView = (TextView) v;
		}
	}


	public NewsAdapter(ArrayList<NewsItem> newsItems, long unreadCount)
	{
		this.newsItems = newsItems;
		this.unreadCount = unreadCount;
	}
}
