/*
 * Shows the market rates held in CommodityLists.marketRates as a vertical RecyclerView list. Each
 * rate becomes two rows: a heading, then an info row carrying its text and attachments. The list
 * opens scrolled to the rate chosen by the "scrollTo" extra, and the window and font setup match
 * the other activities.
 */
package com.zalvilix.bharatiagri.activities

import android.content.Context
import android.os.Bundle
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvilix.bharatiagri.R
import adapters.MarketRateDetailAdapter
import binding.ListActivityBinding
import app.ui.handlers.ScrollToEndClickListener
import app.content.model.MarketRateHeading
import app.content.model.MarketRateInfo
import core.ListItem
import com.zalvilix.bharatiagri.app.api.CommodityLists
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import model.Attachment
import model.MarketRate
import helpers.AdapterTouchHelper

class MarketRateActivity : AppCompatActivity() {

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

		val marketRates: List<MarketRate> = CommodityLists.marketRates

		val marketRateHeadings: ArrayList<ListItem> = arrayListOf()
		// Each rate adds exactly two rows, so rate n's heading sits at position 2n.
		marketRates.forEach{
			val attachments:ArrayList<Attachment> = arrayListOf()
			// Links are added before files, so a rate's attachments list keeps that order.
			it.attachmentLinks.forEach { attchmnts -> attachments.add(Attachment.Link(attchmnts)) }
			// File names and files are paired by index. attachmentFiles must hold at least as many
			// entries as attachmentFileNames, or this throws IndexOutOfBoundsException.
			it.attachmentFileNames.forEachIndexed { idx, fileName ->
				attachments.add(Attachment.File(fileName, it.attachmentFiles[idx])) }
			marketRateHeadings.add(
				MarketRateHeading(it.title,it.date,it.time, it.imageLink))
			marketRateHeadings.add(MarketRateInfo(it.content, attachments))
		}

		val marketRateDetailAdapter = MarketRateDetailAdapter(marketRateHeadings)
		// The touch helper wraps the same adapter the list uses and is attached to the
		// RecyclerView below.
		val itemTouchHelper = AdapterTouchHelper(marketRateDetailAdapter)
		listActivityBinding.recyclerView.also {
			it.adapter = marketRateDetailAdapter
			it.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
			itemTouchHelper.attachTo(it)
		}
		// This throws if the activity is started with no extras at all. A missing "scrollTo" reads
		// as 0, and "scrollTo" 3 scrolls to position 6, the fourth rate's heading.
		listActivityBinding.recyclerView.scrollToPosition(intent.extras!!.getInt("scrollTo") * 2)
		listActivityBinding.fab.setOnClickListener(ScrollToEndClickListener(listActivityBinding, 0))
	}
	
	override fun attachBaseContext(newBase: Context) {
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
	}

	companion object { const val ZERO = 0 }
}
