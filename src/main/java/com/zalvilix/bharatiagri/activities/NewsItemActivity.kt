/*
 * Shows the news items from CommodityLists.newsItems as a vertical RecyclerView list. Each item
 * becomes a heading row followed by a content row that holds its text, poster and attachments. The
 * list opens at the item picked by the "scrollTo" extra, with the same secure window and font
 * setup as the other activities.
 */
package com.zalvilix.bharatiagri.activities

import android.content.Context
import android.os.Bundle
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvilix.bharatiagri.R
import adapters.NewsDetailAdapter
import binding.ListActivityBinding
import app.ui.handlers.ScrollToEndClickListener
import app.content.model.NewsItemContent
import app.content.model.NewsItemHeading
import feed.NewsListItem
import com.zalvilix.bharatiagri.app.api.CommodityLists
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import model.Attachment
import model.NewsItem
import helpers.AdapterTouchHelper

class NewsItemActivity : AppCompatActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		window.run { setFlags(FLAG_SECURE, FLAG_SECURE) }
		ViewPump.init(
			ViewPump.builder()
				.addInterceptor(
					CalligraphyInterceptor(
						CalligraphyConfig.Builder()
							.setDefaultFontPath("poppins.ttf")
							.setFontAttrId(R.attr.fontPath)
							.build()
					)
				)
				.build()
		)
		val listActivityBinding = ListActivityBinding.inflate(layoutInflater)
		setContentView(listActivityBinding.root)

		val newsItems: List<NewsItem> = CommodityLists.newsItems

		val newsItemHeadings: ArrayList<NewsListItem> = arrayListOf()
		// Two rows per news item keep item n's heading at position 2n, which the scroll below
		// depends on.
		newsItems.forEach{
			val attachments = arrayListOf<Attachment>()
			// Links go first and files follow, each file paired with its name by index. A files
			// list shorter than the names list throws IndexOutOfBoundsException.
			it.attachmentLinks.forEach { attchmnts -> attachments.add(Attachment.Link(attchmnts)) }
			it.attachmentFileNames.forEachIndexed { idx, fileName ->
				attachments.add(Attachment.File(fileName, it.attachmentFiles[idx])) }
			newsItemHeadings.add(
				NewsItemHeading(it.title, it.date, it.time, it.imageLink))
			// Unlike the heading row, the content row also carries the poster.
			newsItemHeadings.add(NewsItemContent(it.content, it.poster, attachments))
		}

		val newsDetailAdapter = NewsDetailAdapter(newsItemHeadings)
		val itemTouchHelper = AdapterTouchHelper(newsDetailAdapter)
		listActivityBinding.recyclerView.also {
			it.adapter = newsDetailAdapter
			it.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
			itemTouchHelper.attachTo(it)
		}
		// The "scrollTo" index is doubled to land on the heading row. For example, 2 gives
		// position 4, and an absent key gives 0. The !! throws if no extras were passed.
		listActivityBinding.recyclerView.scrollToPosition(intent.extras!!.getInt("scrollTo") * 2)
		// This passes 1 where the market rate screen passes 0.
		listActivityBinding.fab.setOnClickListener(ScrollToEndClickListener(listActivityBinding, 1))
	}
	
	override fun attachBaseContext(newBase: Context) {
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
	}

	companion object { const val ZERO = 0 }
}
