/*
 * Shows one commodity's market rates: it loads them from the API on an IO coroutine, turns the
 * JSON into MarketRate objects, marks entries created after the commodity's last-viewed time as
 * new, and fills a RecyclerView on the main thread. onCreate sets up the font interceptor,
 * inflates the binding, labels the two tab buttons with unread counts and then starts
 * showMarketRates. The loading flag and CommodityLists.loaded are shared state set at the start of
 * a load. Each failure logs and shows a toast, then throws CancelledException so that the outer
 * handlers end the load without crashing.
 */
package com.zalvilix.bharatiagri.activities

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.handlers.TabToggleListener
import adapters.MarketRateAdapter
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import com.zalvilix.bharatiagri.R
import com.zalvilix.bharatiagri.databinding.CommodityDetailActivityBinding
import org.greenrobot.eventbus.EventBus
import events.MarketRateViewedEvent
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import androidx.appcompat.app.AppCompatActivity
import com.zalvilix.bharatiagri.app.api.ApiClient
import com.zalvilix.bharatiagri.app.api.ApiException
import com.zalvilix.bharatiagri.app.api.CancelledException
import com.zalvilix.bharatiagri.app.api.CommodityLists
import com.zalvilix.bharatiagri.app.api.ShowErrorToastTask
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import model.MarketRate

/**
 * Is its own CoroutineScope, so every launch inside it runs on the context declared below.
 */
class CommodityDetail : AppCompatActivity(), CoroutineScope {
    companion object {
        const val INITIAL_INDEX = 0
    }
    @JvmField var loading = false
    /**
     * Main dispatcher by default; with SupervisorJob, a failing child coroutine does not cancel
     * its sibling launches.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()
    var currentPage = 1

    /**
     * Casts each element to String; a non-string element throws ClassCastException, which the
     * parsing catch turns into an error toast.
     */
    private fun JsonArray<*>.toStringList() = mapTo(ArrayList<String>()) { it as String }
    /**
     * Public wrapper for the private extension, exported to Java under the name stringListOf.
     */
    @JvmName("stringListOf") fun toStringList(array: JsonArray<*>) = array.toStringList()

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE stops screenshots and screen recording of this window.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // Registers Calligraphy with default font poppins.ttf; it must run before the layout is
        // inflated below so the inflated views get the font.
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

        val binding = CommodityDetailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The !! throws if the activity was started without extras; getLong returns 0 for a
        // missing key, so the button keeps its default text.
        val latestMarketRateUnreadCount = intent.extras!!.getLong("marketRateUnread")
        if(latestMarketRateUnreadCount > 0)
            binding.marketRateButton.text = "Market ($latestMarketRateUnreadCount)"
        val newsItemUnreadCount = intent.extras!!.getLong("newsItemUnread")
        if(newsItemUnreadCount > 0)
            binding.newsButton.text = "News ($newsItemUnreadCount)"
        // Each tab gets its own unread count plus index 0 for market rates or 1 for news.
        binding.marketRateButton
            .setOnClickListener(TabToggleListener(this, binding, latestMarketRateUnreadCount, 0))
        binding.newsButton
            .setOnClickListener(TabToggleListener(this, binding, newsItemUnreadCount, 1))
        showMarketRates(binding, latestMarketRateUnreadCount)
    }

    /**
     * Runs network work and parsing on Dispatchers.IO and sends every view change to
     * Dispatchers.Main.
     */
    fun showMarketRates(binding: CommodityDetailActivityBinding, latestMarketRateUnreadCount: Long) {
        loading = true
        CommodityLists.loaded = false
        launch(Dispatchers.IO) { try {
            val marketRates = ArrayList<MarketRate>()
            var firstNewIndex: Int? = null
            // Shows the spinner and hides the list while the fetch runs. Like the other Main
            // blocks, it swallows CancelledException and rethrows anything else.
            this@CommodityDetail.launch(Dispatchers.Main) { try {
                binding.loadingAnimation.visibility = View.VISIBLE
                binding.commodityDetailRv.visibility = View.GONE
            } catch (exception: Exception) { if (exception !is CancelledException) throw exception }}

            // The !! on commodityId throws inside this try, so a missing id takes the same
            // toast-and-cancel path as a network error.
            val contentResponse = try {
                ApiClient.fetch(
                    parameters = mapOf("commodityId" to intent.extras!!.getString("commodityId")!!,),
                    url = "https://api.market-rates.example/api/user/getMarketRates",
                    context = this@CommodityDetail
                )
            } catch(e: Exception) {
                Log.e("ERR", "$e")
                val errorMessage =
                    "Something went wrong! Please try again later."
                this@CommodityDetail.launch(Dispatchers.Main) {
                    // ApiException text is shown as is; any other error gets the generic message.
                    ShowErrorToastTask(
                        context = this@CommodityDetail,
                        text = if(e is ApiException)
                            e.message.toString()
                        else errorMessage
                    ).run()
                }
                // Stops the IO coroutine here; the outer catch hides the spinner and drops this
                // exception without rethrowing.
                throw CancelledException()
            }
            try {
                val result = contentResponse.result
                // A missing key or a wrong JSON type anywhere in this block throws and ends in the
                // same toast-and-cancel path.
                val marketRatesArray = result["marketRates"] as JsonArray<*>
                // Get the last viewed time of this commodity
                val commodityId = intent.extras!!.getString("commodityId")!!
                val lastViewed = ApiClient
                    .getLastViewed(this@CommodityDetail, commodityId)
                for(mrObject in marketRatesArray) {
                    val mrObjectConverted = mrObject as JsonObject
                    val title = mrObjectConverted["title"] as String
                    val date = mrObjectConverted["date"] as String
                    val time = mrObjectConverted["time"] as String
                    val content = mrObjectConverted["content"] as String
                    // An entry is new when its createdAtLong is strictly greater than the stored
                    // last-viewed value; an equal timestamp counts as seen.
                    val isNew = (mrObjectConverted["createdAtLong"] as Number).toLong() >
                            lastViewed
                    // Records the list position of the first new entry in server order, for the
                    // scroll below.
                    if(isNew && firstNewIndex == null)
                        firstNewIndex = marketRates.size
                    val createdAt = (mrObjectConverted["createdAtLong"] as Number).toLong()
                    val imageLink = mrObjectConverted["imageLink"] as String
                    val attachmentLinks = (mrObjectConverted["attachmentLinks"] as JsonArray<*>)
                        .toStringList()
                    val attachmentFiles = (mrObjectConverted["attachmentFiles"] as JsonArray<*>)
                        .toStringList()
                    val attachmentFileNames = (mrObjectConverted["attachmentFileNames"] as JsonArray<*>)
                        .toStringList()
                    marketRates.add(
                        MarketRate(
                            title, date, time, content,
                            isNew, createdAt, imageLink,
                            attachmentLinks,
                            attachmentFiles,
                            attachmentFileNames,
                        )
                    )
                }
            } catch(e: Exception) {
                Log.e("ERR", "$e")
                val errorMessage =
                    "Something went wrong! Please try again later."
                this@CommodityDetail.launch(Dispatchers.Main) {
                    ShowErrorToastTask(
                        context = this@CommodityDetail,
                        text = if(e is ApiException)
                            e.message.toString()
                        else errorMessage
                    ).run()
                }
                throw CancelledException()
            }

            // Set the last viewed commodity time
            if(marketRates.size > 0) {
                val commodityId = intent.extras!!.getString("commodityId")!!
                this@CommodityDetail
                    .getSharedPreferences(
                        "prefsMRLastViewed", Context.MODE_PRIVATE
                    )
                    .edit()
                    .putLong(
                        commodityId,
                        marketRates[marketRates.size - 1].createdAt
                    )
                    .apply()
                EventBus
                    .getDefault()
                    .post(MarketRateViewedEvent(commodityId))
            }
            this@CommodityDetail.launch(Dispatchers.Main) { try {
                // The adapter gets the full list plus the unread count passed into this method.
                binding.commodityDetailRv.adapter = MarketRateAdapter(
                    marketRates,
                    latestMarketRateUnreadCount,
                )
                binding.commodityDetailRv.layoutManager = LinearLayoutManager(this@CommodityDetail)
                // The scroll button always jumps to the last index.
                binding.scrollButton.setOnClickListener {
                    binding.commodityDetailRv.scrollToPosition(marketRates.size - 1)
                }
                // Move up to three items past the first new entry, as far as the list reaches
                if (firstNewIndex != null) {
                    // Tries offsets 3, 2, then 1 and keeps the first that stays in range. Example:
                    // first new index 5 in 7 items gives 8 and 7 as too far, so 5+1=6 is used. If
                    // the first new entry is the last item, no offset fits and the index stays
                    // unchanged.
                    for (offset in 3 downTo 1) {
                        if (firstNewIndex!! + offset <= marketRates.size - 1) {
                            firstNewIndex = firstNewIndex!! + offset
                            break
                        }
                    }
                }
                // With no new entries, the list opens at its last index.
                binding.commodityDetailRv.scrollToPosition(
                    firstNewIndex.let { it ?: marketRates.size - 1 }
                )
                binding.loadingAnimation.visibility = View.GONE
                binding.commodityDetailRv.visibility = View.VISIBLE
                // loading is cleared only after the list is visible, on the main thread.
                loading = false
            } catch(exception: Exception) { if (exception !is CancelledException) throw exception }}
        } catch(exception: Exception) {
            // Covers CancelledException from either failure path as well as unexpected errors. It
            // clears loading and hides the spinner, then rethrows only non-cancel exceptions.
            loading = false
            this@CommodityDetail.launch(Dispatchers.Main) { try {
                binding.loadingAnimation.visibility = View.GONE
            } catch(e: Exception) { if (e !is CancelledException) throw e }}
            if (exception !is CancelledException) throw exception
        }}
    }

    /**
     * Wrapping the base context lets ViewPump intercept view inflation so the Calligraphy font is
     * applied.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(
            ViewPumpContextWrapper.wrap(newBase)
        )
    }
}
