/*
 * Loads the state names with a blocking OkHttp GET, reads the "states" array through ApiResponse
 * and launches the dialog coroutine on the main thread. Network and parse failures are logged and
 * toasted, then become CancelledException. The outer catch swallows that exception and rethrows
 * anything else.
 */
package app.ui.handlers

import android.util.Log
import com.zalvilix.bharatiagri.app.api.ApiException
import com.zalvilix.bharatiagri.app.api.CancelledException
import com.zalvilix.bharatiagri.app.api.ShowErrorToastTask
import app.content.model.ApiResponse
import com.beust.klaxon.JsonArray
import com.zalvilix.bharatiagri.activities.SignUp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * Loads the state names for the sign-up screen and passes them to ShowCommodityDialogCoroutine on
 * the main thread.
 */
internal class SignUpStatesTask(private val activity: SignUp) {
  suspend operator fun invoke() {
    val statesList = ArrayList<String>()
    val errorMsg = "Something went wrong! Please try again later."

    try {
      // A new client is built on every call, with a 5-second connect timeout.
      val client = OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.SECONDS).build()
      val request = Request.Builder()
        .url("https://api.farmapp.example/api/user/getStates")
        .method("GET", null)
        .build()
      lateinit var statesArray: JsonArray<*>

      try {
        // execute() blocks, so invoke must not run on the main thread. A null body becomes an
        // ApiException, and its message is what the toast shows.
        statesArray = ApiResponse((client.newCall(request).execute()
          .body ?: throw ApiException("Failed to connect! Please check your internet connection!")).string())
          .result["states"] as JsonArray<*>
      } catch(e: Exception) {
        reportError(e, errorMsg)
        throw CancelledException()
      }

      try {
        // A non-String element aborts the whole list with a cast error. An empty array still
        // reaches the dialog as an empty list.
        statesArray.forEach {
          statesList.add(it as String)
        }
      } catch(e: Exception) {
        reportError(e, errorMsg)
        throw CancelledException()
      }

      activity.launch(Dispatchers.Main) { ShowCommodityDialogCoroutine(null, activity, statesList).invokeSuspend(Unit) }
    }
    catch(e: Exception) {
      // Failures already toasted end quietly here, while unexpected exceptions reach the caller.
      if(e !is CancelledException)
        throw e
    }
  }

  /**
   * Errors are logged under "ERR", and the toast runs on the main thread with the ApiException's
   * message or the generic text.
   */
  private fun reportError(e: Exception, errorMsg: String) {
    Log.e("ERR", e.toString())
    activity.launch(Dispatchers.Main) {
      ShowErrorToastTask(activity, if (e is ApiException)
        e.message.toString() else errorMsg).run()
    }
  }
}
