/*
 * Fetches the news items for the commodity whose id is in the activity's intent extras, turns the
 * JSON into NewsItem objects and hands them to ShowNewsItemsCoroutine on the main thread. invoke
 * wraps fetch. fetch shows the loading state, requests the news, parses it, saves the last item's
 * createdAt under the commodity id and posts LastViewedUpdatedEvent. Request or parse failures are
 * reported by reportError and turned into CancelledException. invoke swallows that exception after
 * clearing detail.loading and hiding the animation, and rethrows any other exception.
 */
package app.ui.handlers

import android.content.Context
import android.util.Log
import com.zalvilix.bharatiagri.app.api.ApiClient
import com.zalvilix.bharatiagri.app.api.ApiException
import com.zalvilix.bharatiagri.app.api.CancelledException
import com.zalvilix.bharatiagri.app.api.ShowErrorToastTask
import app.content.model.ApiResponse
import com.zalvilix.bharatiagri.databinding.CommodityDetailActivityBinding as CommodityDetailBinding
import app.events.LastViewedUpdatedEvent
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import com.zalvilix.bharatiagri.activities.CommodityDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import model.NewsItem
import org.greenrobot.eventbus.EventBus

internal class NewsItemsLoader(private val detail: CommodityDetail,
                               private val binding: CommodityDetailBinding,
                               private val lastViewedTime: Long,
                               private val errorSuppressor: CommodityDetailBinding) {
  suspend operator fun invoke() {
    try {
      fetch()
    }
    catch(e: Exception) {
      // Clearing loading lets TabToggleListener accept tab taps again after a failed load.
      detail.loading = false
      detail.launch(Dispatchers.Main) { HideLoadingAnimationCoroutine(null, errorSuppressor).invokeSuspend(Unit) }
      // A CancelledException has already been shown as a toast, so only unexpected exceptions
      // propagate.
      if(e !is CancelledException)
        throw e
    }
  }

  private suspend fun fetch() {
    val errorMsg = "Something went wrong! Please try again later."
    // The loading view is changed on the main thread, while fetch itself runs off it:
    // TabToggleListener launches the loader on Dispatchers.IO.
    detail.launch(Dispatchers.Main) { ShowLoadingStateCoroutine(null, binding).invokeSuspend(Unit) }
    val responseContents: ApiResponse

    try {
      // A missing intent extra throws here too, inside the try, so it ends as an error toast
      // rather than a crash.
      responseContents = ApiClient.request(mapOf("commodityId" to detail.intent.extras!!.getString("commodityId")!!),
        "https://api.farmapp.example/api/user/getNewsItems",
        detail)
    }
    catch (e: Exception) {
      reportError(e, errorMsg)
      throw CancelledException()
    }

    val newsItems: MutableList<NewsItem> = ArrayList()
    // Holds the position in newsItems of the first item newer than the last-viewed time, or stays
    // null if none is newer.
    var indexOfFirst: Int? = null

    try {
      val newsArray = responseContents.result["newsItems"] as JsonArray<*>
      val lastViewedAt = ApiClient.getLastViewedTime(detail,
        detail.intent.extras!!.getString("commodityId")!!)
      newsArray.forEach {
        it as JsonObject
        // For example, with lastViewedAt 1000 and items created at 900, 1100 and 1200, the flags
        // are false, true, true and indexOfFirst becomes 1.
        val mustAbnormalize = ((it["createdAtLong"] as Number).toLong() > lastViewedAt)

        // Only the first flagged item sets the index; later ones leave it unchanged.
        if (mustAbnormalize && indexOfFirst == null)
          indexOfFirst = newsItems.size
        newsItems.add(NewsItem(
          it["title"] as String?,
          it["date"] as String?,
          it["time"] as String?,
          it["content"] as String?,
          it["poster"] as String?,
          mustAbnormalize,
          (it["createdAtLong"] as Number).toLong(),
          it["imageLink"] as String?,
          detail.toStringList(it["attachmentLinks"] as JsonArray<*>),
          detail.toStringList(it["attachmentFiles"] as JsonArray<*>),
          detail.toStringList(it["attachmentFileNames"] as JsonArray<*>)
        ))
      }
    }
    catch (e: Exception) {
      // Any non-object entry or missing or mistyped field throws a cast or null error, which
      // discards the whole list.
      reportError(e, errorMsg)
      throw CancelledException()
    }

    // An empty response leaves the stored preference untouched and posts no event, but still shows
    // the empty list.
    if(newsItems.size > 0) {
      val id = detail.intent.extras!!
        .getString("commodityId")!!
      // The stored value is taken from the list's last element, so the server's ordering decides
      // what counts as newest.
      val newestNewsCreationTime = newsItems[newsItems.size - 1].createdAt
      val editor = detail.getSharedPreferences("prefsNILastViewed", Context.MODE_PRIVATE)
        .edit()
      editor.putLong(id, newestNewsCreationTime).apply()
      // The preference is written with apply before the event is posted, so listeners for this id
      // can react to the new value.
      EventBus.getDefault().post(LastViewedUpdatedEvent(id))
    }

    detail.launch(Dispatchers.Main) {
      // indexOfFirst is wrapped in a Ref.ObjectRef because that is the parameter type
      // ShowNewsItemsCoroutine takes.
      ShowNewsItemsCoroutine(null, binding, newsItems as ArrayList<NewsItem>,
        lastViewedTime, detail, Ref.ObjectRef<Int?>().apply { element = indexOfFirst }).invokeSuspend(Unit)
    }
  }

  /**
   * Logs under tag "ERR" and toasts the ApiException's own message, or the generic message for any
   * other exception.
   */
  private fun reportError(e: Exception, errorMsg: String) {
    Log.e("ERR", e.toString())
    detail.launch(Dispatchers.Main) {
      ShowErrorToastTask(detail, if (e is ApiException) e.message.toString()
      else errorMsg).run()
    }
  }
}
