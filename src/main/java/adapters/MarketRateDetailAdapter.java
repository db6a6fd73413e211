package adapters;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zalvilix.bharatiagri.R;
import app.content.model.MarketRateHeading;
import app.content.model.MarketRateInfo;

import java.util.ArrayList;

import core.ListItem;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.util.CoilUtils;
import sticky.StickyHeaderAdapter;

/**
 * Shows market rate headings with their contents under sticky headers; headings at
 * positions divisible by five also load a random advert. */

public final class MarketRateDetailAdapter extends StickyHeaderAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder>
{
	/**
	 * Headings and their content items share one list. Each content item is expected to sit
	 * directly after its heading.
	 */
	public final ArrayList<ListItem> items;


	public MarketRateDetailAdapter(ArrayList<ListItem> items)
	{ this.items = items; }


	@Override
	public int getItemCount()
	{ return items.size(); }


	/**
	 * Type 1 is a heading and type 0 is content. onCreateViewHolder and onCreateHeaderViewHolder
	 * depend on these same values.
	 */
	@Override
	public int getItemViewType(int position)
	{ return items.get(position) instanceof MarketRateHeading ? 1 : 0; }


	@SuppressLint("CheckResult")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		if (holder instanceof InfoViewHolder)
		{
			final var info = (MarketRateInfo) items.get(position);
			final var hol = (InfoViewHolder) holder;

			// Newlines become <br/> because HTML rendering collapses plain line breaks. API 24 and
			// later take the overload with the compact mode flag.
			hol.contentView.setText(
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
							Html.fromHtml(info.content.replace("\n", "<br/>"), Html.FROM_HTML_MODE_COMPACT) :
							Html.fromHtml(info.content.replace("\n", "<br/>"))
			);

			hol.attachmentsView.setAdapter(new AttachmentAdapter(info.attachments));
			hol.attachmentsView.setLayoutManager(new LinearLayoutManager(hol.attachmentsView.getContext()));
		}
		else if (holder instanceof HeaderViewHolder)
		{
			final var heading = (MarketRateHeading) items.get(position);
			final var header = (HeaderViewHolder) holder;

			header.titleView.setText(heading.title);
			header.dateView.setText(heading.date);
			header.timeView.setText(heading.time);

			final String imageLink = heading.imageLink;
			RequestManager r = Glide.with(holder.itemView.getContext());

			(imageLink != null ? r.load(heading.imageLink) : r.load(Integer.valueOf(R.mipmap.ic_launcher)))
					.into(header.logoView);

			// The count covers every item, not just headings. Only a heading that lands on
			// position 0, 5, 10 and so on gets an advert.
			if (position % 5 == 0)
			{
				final var loaderBuilder = new ImageLoader.Builder(header.itemView.getContext());
				// No memory cache, so every load fetches a new random advert.
				loaderBuilder.availableMemoryPercentage(0.0);
				final ImageLoader advertLoader = loaderBuilder.build();

				final var requestBuilder = new ImageRequest.Builder(header.advertView.getContext());
				requestBuilder.data("https://api.example/api/user/getRandomAdvert");
				requestBuilder.target(header.advertView);
				ImageRequest advertRequest = requestBuilder.build();

				advertLoader.enqueue(advertRequest);
			}
			else
			{
				// A recycled header drops the advert it showed at its earlier position.
				CoilUtils.clear(header.advertView);
				header.advertView.setImageDrawable(null);
			}
		}
	}


	@Override
	public int getDataPosition(int recyclerPosition)
	{ return items.get(recyclerPosition) instanceof MarketRateHeading ? recyclerPosition : recyclerPosition - 1; }


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType)
	{
		return viewType == 1 ? new HeaderViewHolder(ViewInflaterKt.inflateView(group, R.layout.mr_ni_detail_item_header, group, false,
				"from(parent.context)\n   \u2026em_header, parent, false)")) :
				new InfoViewHolder(ViewInflaterKt.inflateView(group, R.layout.mr_detail_item_info, group, false,
						"from(parent.context)\n   \u2026item_info, parent, false)"));
	}


	/**
	 * The sticky header uses the same layout and holder as an inline heading.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup group)
	{ return createViewHolder(group, 1); }


	@Override
	public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// The position must point to a heading, or the cast fails. The sticky header never loads
		// an advert.
		final var heading = (MarketRateHeading) items.get(position);
		final var header = (HeaderViewHolder) holder;

		header.titleView.setText(heading.title);
		header.dateView.setText(heading.date);
		header.timeView.setText(heading.time);

		final String imageLink = heading.imageLink;
		RequestManager r = Glide.with(holder.itemView.getContext());

		(imageLink != null ? r.load(heading.imageLink) : r.load(Integer.valueOf(R.mipmap.ic_launcher)))
				.into(header.logoView);
	}


	public static final class InfoViewHolder extends RecyclerView.ViewHolder
	{
		public final TextView contentView;
		public final RecyclerView attachmentsView;

		public InfoViewHolder(View view)
		{
			super(view);

			View v = view.findViewById(R.id.item_mr_content);
			contentView = (TextView) v;

			v = view.findViewById(R.id.attachment_rv_dt);
			attachmentsView = (RecyclerView) v;
		}
	}

	public static final class HeaderViewHolder extends RecyclerView.ViewHolder
	{
		public final TextView titleView;
		public final TextView dateView;
		public final TextView timeView;
		public final ImageView advertView;
		public final ImageView logoView;

		public HeaderViewHolder(View itemView)
		{
			super(itemView);

			View v = itemView.findViewById(R.id.item_mr_ni_title);
			titleView = (TextView) v;

			v = itemView.findViewById(R.id.item_mr_ni_date);
			dateView = (TextView) v;

			v = itemView.findViewById(R.id.item_mr_ni_time);
			timeView = (TextView) v;

			v = itemView.findViewById(R.id.universal_advert_iv);
			advertView = (ImageView) v;

			v = itemView.findViewById(R.id.mr_ni_logo);
			logoView = (ImageView) v;
		}
	}
}
