/*
 * Builds the main screen: it secures the window, installs the default font through ViewPump, looks
 * up each required view in the inflated layout by hand and packs them into a HomeBinding. Both the
 * bottom bar and the drawer menu are bound to the same NavController taken from the content
 * NavHostFragment. A coroutine on the IO dispatcher then asks the API for the remaining premium
 * days and passes the result back to the main thread, where it fills a drawer menu title and may
 * show a warning dialog. Coroutines run in the activity's own scope, so they all share one
 * supervisor job.
 */
package com.zalvilix.bharatiagri.activities

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import androidx.viewbinding.ViewBindings
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.zalvilix.bharatiagri.R
import com.zalvilix.bharatiagri.R.id as ViewId
import databinding.HomeBinding
import app.ui.handlers.HomeMenuItemClickListener
import app.ui.handlers.MultiActionClickListener
import com.zalvilix.bharatiagri.app.api.ApiClient
import com.zalvilix.bharatiagri.app.api.ApiException
import com.zalvilix.bharatiagri.app.api.CancelledException
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@SuppressLint("CheckResult")
class Home : FragmentActivity() , CoroutineScope {
	
	/**
	 * The SupervisorJob means a failing child coroutine does not cancel the scope or its other
	 * children.
	 */
	private val scope = Dispatchers.Main + SupervisorJob()
	override val coroutineContext
		get() = scope
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// FLAG_SECURE stops screenshots of this window and keeps its content off non-secure
		// displays.
		window.run { setFlags(FLAG_SECURE, FLAG_SECURE)
		}
		// ViewPump.init sets global state and is called again by every activity here. The font
		// only applies to views inflated through a context wrapped in attachBaseContext.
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
		// Inflated with no parent, so each view is found below by ID before the root becomes the
		// content view.
		val root = layoutInflater.inflate(R.layout.home, null, false)
		// Reports the first view of the layout that could not be found
		fun missingView(id: Int) =
			NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
		// Each lookup throws a NullPointerException naming the resource if the view is not in the
		// layout.
		val logo = ViewBindings.findChildViewById<ImageView>(root, ViewId.ba_logo)
			?: throw missingView(ViewId.ba_logo)
		val bottomNavigation = ViewBindings.findChildViewById<BottomNavigationView>(root, ViewId.bottom_navigation)
			?: throw missingView(ViewId.bottom_navigation)
		val content = ViewBindings.findChildViewById<FragmentContainerView>(root, ViewId.content)
			?: throw missingView(ViewId.content)
		val header = ViewBindings.findChildViewById<Toolbar>(root, ViewId.header)
			?: throw missingView(ViewId.header)
		val addCommIcon = ViewBindings.findChildViewById<ImageView>(root, ViewId.home_add_comm_icon)
			?: throw missingView(ViewId.home_add_comm_icon)
		// The layout's root has to be a DrawerLayout, or this cast throws ClassCastException. It
		// goes into HomeBinding twice, as the root and as the drawer.
		val drawerLayout = root as DrawerLayout
		val drawerIcon = ViewBindings.findChildViewById<ImageView>(root, ViewId.home_drawer_icon)
			?: throw missingView(ViewId.home_drawer_icon)
		val navigationView = ViewBindings.findChildViewById<NavigationView>(root, ViewId.home_nav_view)
			?: throw missingView(ViewId.home_nav_view)
		// The arguments must follow the HomeBinding constructor's order, and drawerLayout fills
		// two of its slots.
		val homeViews = HomeBinding(drawerLayout, logo, bottomNavigation, content, header, addCommIcon,
			drawerLayout, drawerIcon, navigationView)
		setContentView(drawerLayout)
		
		Glide.with(this).load(R.drawable.logo).apply(RequestOptions.circleCropTransform()).into(logo)
		// The cast throws if the content container holds no fragment or a fragment that is not a
		// NavHostFragment.
		val host: NavHostFragment = supportFragmentManager.findFragmentById(ViewId.content) as NavHostFragment
		val navController = host.navController
		bottomNavigation.setupWithNavController(navController)
		// This returns the same controller as navController, so both menus drive one navigation
		// graph.
		val navController1 = host.navController
		navigationView.setupWithNavController(navController1)
		
		launch(Dispatchers.IO){
			try{
				// Any fetch failure shows a toast and turns into a CancelledException, which both
				// outer catches swallow. That way the coroutine ends quietly and never reaches the
				// UI update.
				val response = try {
					ApiClient.fetch("https://api.cropmarket.example/api/user/getRemainingPremiumDays",this@Home)
				} catch (e : Exception) {
					Log.e("ERR", e.toString())
					val message = if (e is ApiException) e.message.toString()
						else "Something went wrong! Please try again later."
					// Toasts have to be shown from the main thread, so this hops back to Main.
					this@Home.launch(Dispatchers.Main){
						Toast.makeText(this@Home, message, Toast.LENGTH_SHORT).show()
					}
					// Ends the request; the catch below lets this one pass silently
					throw CancelledException()
				}
				this@Home.launch(Dispatchers.Main){
					try {
						// If "remainingDays" is missing or not a String, the cast throws, and so
						// does toInt() on non-numeric text. Both errors are rethrown below. For
						// example, "3" gives the title "Days Left: 3" and shows the dialog because
						// 3 <= 5, while "12" only sets the title.
						val result = response.result
						val remDays: String = result["remainingDays"] as String
						homeViews.navigationView.menu.findItem(ViewId.home_days_left).title = "Days Left: $remDays"
						if (remDays.toInt() <= 5) MaterialDialog(this@Home).show {
							title(text = "Warning")
							message(text = "You only have $remDays premium days left!")
							// With cancelable(false), the dialog can only be closed with its Okay
							// button.
							cancelable(false)
							positiveButton(text = "Okay")
						}
					}
					catch(e : Exception){
						if (e !is CancelledException) throw e
					}
				}
			}catch(e : Exception){
				// This catch only sees exceptions thrown directly in this block. The launch at 109
				// does not pass its child's exceptions back here.
				if (e !is CancelledException) throw e
			}
		}
		drawerIcon.setOnClickListener(MultiActionClickListener(homeViews))
		addCommIcon.setOnClickListener(MultiActionClickListener(this))
		// Each drawer item gets its own handler, with indices 0 to 3 in this order.
		navigationView.menu.findItem(ViewId.home_log_out).setOnMenuItemClickListener(HomeMenuItemClickListener(this, ZERO))
		navigationView.menu.findItem(ViewId.home_share).setOnMenuItemClickListener(HomeMenuItemClickListener(this,1))
		navigationView.menu.findItem(ViewId.home_rate_us).setOnMenuItemClickListener(HomeMenuItemClickListener(this,2))
		navigationView.menu.findItem(ViewId.home_call_helpline).setOnMenuItemClickListener(HomeMenuItemClickListener(this,3))
	}
	
	override fun attachBaseContext(newBase: Context) {
		// Wrapping the base context lets ViewPump intercept inflation so the default font is
		// applied.
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
	}
	
	companion object { const val ZERO = 0 }
}
