/*
 * Shows the subscribed commodities in a RecyclerView built in code. Each load reads both
 * last-viewed preference files, posts them through ApiClient on an IO thread, maps the reply to
 * Commodity objects and sets a new CommodityAdapter on the main thread. Each of the three event
 * handlers starts a fresh load, so loads can overlap, and the one that finishes last sets the
 * adapter.
 */
package com.zalvilix.bharatiagri.fragments

import adapters.CommodityAdapter
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.events.LastViewedUpdatedEvent
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import com.zalvilix.bharatiagri.app.api.ApiClient
import com.zalvilix.bharatiagri.app.api.ApiException
import events.CommoditiesUpdatedEvent
import events.MarketRateViewedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import model.Commodity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.coroutines.CoroutineContext

/**
 * Home's first destination: the user's subscribed commodities with their unread counts, which the
 * backend counts from the last-viewed times kept in "prefsMRLastViewed" and "prefsNILastViewed".
 * Reloads when the subscription or a last-viewed time changes.
 */
class CommodityListFragment : Fragment(), CoroutineScope {
    /**
     * SupervisorJob keeps one failed load from cancelling the other coroutines in this scope.
     */
    private val scope = Dispatchers.Main + SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = scope
    private lateinit var list: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // There is no layout file: the list is the fragment's whole view.
        list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        return list
    }

    // Registered while the view lives, so the events CommodityDetail posts while it covers Home
    // still reload the list.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // EventBus throws when the same subscriber registers twice, so this register and the
        // unregister in onDestroyView must stay paired.
        EventBus.getDefault().register(this)
        load()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommoditiesUpdatedEvent) = load()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MarketRateViewedEvent) = load()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LastViewedUpdatedEvent) = load()

    private fun load() {
        // Taken on the main thread before the switch to IO; requireContext throws once the
        // fragment is detached.
        val context = requireContext()
        // Sends a whole preference file as a JSON object keyed by commodity id, for example
        // {"abc": 12345}; an empty file sends {}.
        fun lastViewed(prefs: String) = JsonObject(context.getSharedPreferences(prefs, Context.MODE_PRIVATE).all)
        // ApiClient blocks, so the request runs on Dispatchers.IO.
        launch(Dispatchers.IO) {
            try {
                val response = ApiClient.post(
                    mapOf(
                        "marketRateLastViewed" to lastViewed("prefsMRLastViewed"),
                        "newsItemLastViewed" to lastViewed("prefsNILastViewed")
                    ),
                    "https://api.service.example/api/user/getSubscribedCommodities", context
                )
                // A missing or wrongly typed field throws inside map and ends in the catch below
                // with the generic message, so one bad entry hides the whole list.
                val commodities = (response.result["commodities"] as JsonArray<*>).map {
                    it as JsonObject
                    // Counts are cast to Number, not to Int or Long, and converted with toLong, so
                    // either numeric type from the parser is accepted.
                    Commodity(
                        it["englishName"] as String, it["englishName"] as String, it["hindiName"] as String,
                        it["color"] as String, it["svgLink"] as String, it["_id"] as String,
                        (it["marketRateUnread"] as Number).toLong(), (it["newsItemUnread"] as Number).toLong(),
                        true, 0
                    )
                }
                // Views may only be touched on the main thread, so the adapter is set in a child
                // coroutine on Dispatchers.Main; each load replaces it with an adapter over a new
                // copy of the list.
                launch(Dispatchers.Main) { list.adapter = CommodityAdapter(ArrayList(commodities)) }
            } catch (e: Exception) {
                Log.e("ERR", e.toString())
                // Only an ApiException's text reaches the user; network and parsing errors get the
                // fixed message.
                val message = if (e is ApiException) e.message.toString() else "Something went wrong! Please try again later."
                launch(Dispatchers.Main) { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
            }
        }
    }
}
