/*
 * Fetches every commodity with an unauthenticated GET, maps each JSON entry to a Commodity and
 * hands the list to ShowSubscribeDialogCoroutine on the main dispatcher. The network stage and the
 * mapping stage each log a failure, show it through ShowErrorToastTask and throw
 * CancelledException. The outer catch runs ClearFieldCoroutine after any failure and rethrows only
 * errors other than that marker.
 */
package app.ui.handlers

import android.util.Log
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import com.zalvilix.bharatiagri.activities.SignUp
import model.Commodity
import com.zalvilix.bharatiagri.app.api.ApiException
import com.zalvilix.bharatiagri.app.api.CancelledException
import com.zalvilix.bharatiagri.app.api.ShowErrorToastTask
import app.content.model.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

class LoadCommoditiesTask(val activity: SignUp) {
    suspend fun run() {
        try {
            val response = try {

                // A new client is built on each call, and only the connect timeout is set, so read
                // and write use OkHttp defaults.
                val client = OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .build()
                val request = Request.Builder()
                    .url("https://api.cropmarket.example/api/common/getAllCommodities")
                    .method("GET", null)
                    .build()
                // execute() blocks the calling thread until the response arrives, and run() does
                // not switch dispatcher itself.
                val response = client.newCall(request).execute()
                // A null body becomes an ApiException, so the toast shows its message rather than
                // the generic text.
                val body = response.body?:throw ApiException("Failed to connect! Please check your internet connection!")
                ApiResponse(body.string())
            } catch (err: Exception) {
                Log.e("ERR", err.toString())
                val message = err.message
                activity.launch(Dispatchers.Main) {
                    ShowErrorToastTask(
                        activity,
                        if (err is ApiException) message.toString() else "Something went wrong! Please try again later."
                    ).run()
                }
                // Tells the outer catch that the user has already seen the error.
                throw CancelledException()
            }

            // This cast is outside the inner catches, so a missing or non-array value goes
            // straight to the outer catch, which clears the field and rethrows without a toast.
            val commodityArray = response.result["commodities"] as JsonArray<*>
            val commodities = try {
                commodityArray.map {
                    val commodity = it as JsonObject
                    // A missing or non-string field throws an exception that is not an
                    // ApiException, so the generic message is shown.
                    Commodity(
                        commodity["englishName"] as String,
                        commodity["englishName"] as String,
                        commodity["hindiName"] as String,
                        commodity["color"] as String,
                        commodity["svgLink"] as String,
                        commodity["_id"] as String,
                        0, 0, null, 448,
                    )
                }
            } catch (err: Exception) {
                Log.e("ERR", err.toString())
                val message = err.message
                activity.launch(Dispatchers.Main) {
                    ShowErrorToastTask(
                        activity,
                        if (err is ApiException) message.toString() else "Something went wrong! Please try again later."
                    ).run()
                }
                throw CancelledException()
            }

            activity.launch(Dispatchers.Main){
                ShowSubscribeDialogCoroutine(null, activity, ArrayList(commodities)).invokeSuspend(Unit)
            }
        } catch (err: Exception) {
            // Runs on every failure path, including after a toast, before the error is swallowed
            // or rethrown.
            activity.launch(Dispatchers.Main) {
                ClearFieldCoroutine(null, activity).invokeSuspend(Unit)
            }
            // A cancellation means the error has already been shown
            if (err !is CancelledException) throw err
        }
    }

}
