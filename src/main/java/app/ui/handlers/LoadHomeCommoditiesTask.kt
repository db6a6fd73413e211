/*
 * Loads commodities through the authenticated call tied to Home, drops those the response marks as
 * already selected and opens ShowCommodityDialogJob on the main dispatcher with the rest. Fetch
 * and mapping failures are logged, shown as a toast and turned into CancelledException. The outer
 * catch swallows that marker and rethrows anything else.
 */
package app.ui.handlers

import android.util.Log
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import com.zalvilix.bharatiagri.activities.Home
import model.Commodity
import com.zalvilix.bharatiagri.app.api.ApiException
import com.zalvilix.bharatiagri.app.api.ApiClient
import com.zalvilix.bharatiagri.app.api.CancelledException
import com.zalvilix.bharatiagri.app.api.ShowErrorToastTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadHomeCommoditiesTask(private val home: Home) {
    suspend fun run() {
        try {
            val response = try {
                ApiClient.getAuthenticated("https://api.cropmarket.example/api/common/getAllCommoditiesAuthd", home)
            } catch (err: Exception) {
                Log.e("ERR", err.toString())
                val message = err.message
                home.launch(Dispatchers.Main) {
                    ShowErrorToastTask(
                        home,
                        if (err is ApiException) message.toString() else "Something went wrong! Please try again later."
                    ).run()
                }
                throw CancelledException()
            }

            // This cast is outside the inner catches, so a missing or non-array value skips the
            // toast and is rethrown by the outer catch.
            val commodityArray = response.result["commodities"] as JsonArray<*>
            val commodities = try {
                commodityArray.map {
                    val commodity = it as JsonObject
                    // The flag is required: a missing or non-Boolean isAlreadySelected throws and
                    // produces the generic toast.
                    if(!(commodity["isAlreadySelected"] as Boolean))
                        // Only unselected entries reach this branch, so the Boolean passed below
                        // is always false.
                        Commodity(
                            commodity["englishName"] as String,
                            commodity["englishName"] as String,
                            commodity["hindiName"] as String,
                            commodity["color"] as String,
                            commodity["svgLink"] as String,
                            commodity["_id"] as String,
                            0, 0, commodity["isAlreadySelected"] as Boolean, 0
                        )else null
                }
            } catch (err: Exception) {
                Log.e("ERR", err.toString())
                val message = err.message
                home.launch(Dispatchers.Main) {
                    ShowErrorToastTask(
                        home,
                        if (err is ApiException) message.toString() else "Something went wrong! Please try again later."
                    ).run()
                }
                throw CancelledException()
            }

            home.launch(Dispatchers.Main){
                // mapNotNull removes the nulls left for selected entries, so flags of false, true
                // and false give the dialog two commodities.
                ShowCommodityDialogJob(null, home, ArrayList(commodities.mapNotNull { it })).invokeSuspend(Unit)
            }
        } catch (err: Exception) {
            // A cancellation means the error has already been shown
            if (err !is CancelledException) throw err
        }
    }

}
