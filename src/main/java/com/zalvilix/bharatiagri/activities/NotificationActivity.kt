/*
 * Lists the notifications passed in the intent's "notifications" extra as a RecyclerView. Each
 * notification is shown as a heading row with title, date and time, followed by an info row with
 * its content and image. The list opens at the entry chosen by "scrollTo", with the same secure
 * window and font setup as the other activities.
 */
package com.zalvilix.bharatiagri.activities

import android.content.Context
import android.os.Bundle
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvilix.bharatiagri.R
import adapters.DetailAdapter
import binding.ListActivityBinding
import details.DetailItem
import app.content.model.NotificationHeading
import app.content.model.NotificationInfo
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import model.Notification
import helpers.AdapterTouchHelper

class NotificationActivity : AppCompatActivity() {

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

		// Both !! operators throw a NullPointerException if the intent has no extras or no
		// "notifications" list.
		val notifications: ArrayList<Notification> = intent.extras!!.getParcelableArrayList<Notification>("notifications")!!

		val notificationHeadings: ArrayList<DetailItem> = arrayListOf()
		// Every notification adds two rows, so notification n's heading is at position 2n.
		notifications.forEach{
			notificationHeadings.add(
				NotificationHeading(it.title, it.date, it.time))
			notificationHeadings.add(NotificationInfo(it.content, it.imageLink))
		}

		// Despite its name, this is a generic DetailAdapter built over the notification rows.
		val marketRateDetailAdapter = DetailAdapter(notificationHeadings)
		val itemTouchHelper = AdapterTouchHelper(marketRateDetailAdapter)
		listActivityBinding.recyclerView.also {
			it.adapter = marketRateDetailAdapter
			it.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
			itemTouchHelper.attachTo(it)
		}
		// For example, "scrollTo" 1 scrolls to position 2, the second notification's heading, and
		// a missing key stays at the top.
		listActivityBinding.recyclerView.scrollToPosition(intent.extras!!.getInt("scrollTo") * 2)
	}
	
	override fun attachBaseContext(newBase: Context) {
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
	}
}
