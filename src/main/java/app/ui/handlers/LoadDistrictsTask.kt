/*
 * Posts the chosen state to the districts endpoint through ApiClient, checks that every returned
 * entry is a string and passes the list to ShowSubscriptionDialogCoroutine on the main dispatcher.
 * Each failing stage logs, shows a toast on the main dispatcher and throws CancelledException,
 * which the outer catch swallows. Other errors are rethrown, and unlike the sign-up commodity task
 * no field is cleared here.
 */
package app.ui.handlers

import android.util.Log
import com.beust.klaxon.JsonArray
import com.zalvilix.bharatiagri.activities.SignUp
import com.zalvilix.bharatiagri.app.api.ApiException
import com.zalvilix.bharatiagri.app.api.ApiClient
import com.zalvilix.bharatiagri.app.api.CancelledException
import com.zalvilix.bharatiagri.app.api.ShowErrorToastTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadDistrictsTask(val activity: SignUp,val state:String) {
    suspend fun run() {
        try {
            val districts = try {
                val body = ApiClient.post(mapOf(
                    "state" to state
                ),"https://api.cropmarket.example/api/user/getDistricts")
                // This cast is inside the catch, so a missing or non-array districts value shows
                // the generic toast.
                body.result["districts"] as JsonArray<*>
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

            val districtList: List<String> = try {
                // A non-string element, such as a number, fails the cast and takes the
                // generic-message branch, while an empty array yields an empty list.
                districts.map {it as String}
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
                ShowSubscriptionDialogCoroutine(null, activity, ArrayList(districtList)).invokeSuspend(Unit)
            }
        } catch (err: Exception) {
            // A cancellation means the error has already been shown
            if (err !is CancelledException) throw err
        }
    }

}
