/*
 * Shows the current weather for the location saved in shared preferences. onViewCreated keeps the
 * view and reads "location" from the "prefs" store as a latitude and longitude. It posts them on
 * the IO dispatcher and then fills four TextViews on the main thread from the response's "weather"
 * object. Each failure is logged, shown as a toast and ends the task through a CancelledException
 * that the outer catch blocks swallow, and onDestroy cancels whatever is still running.
 */
package com.zalvilix.bharatiagri.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.beust.klaxon.JsonObject
import com.zalvilix.bharatiagri.R
import com.zalvilix.bharatiagri.app.api.ApiClient
import com.zalvilix.bharatiagri.app.api.ApiException
import com.zalvilix.bharatiagri.app.api.CancelledException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class WeatherFragment : Fragment(), CoroutineScope {
    /**
     * Kept so the main-thread block can find the text views after the request returns; it is set
     * before the task starts.
     */
    lateinit var savedView: View
    private val scope = Dispatchers.Main + SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = scope

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        savedView = view
        // No task starts if the fragment has no context yet; the check is repeated inside because
        // the fragment may detach before the task runs.
        if (context != null) launch(Dispatchers.IO) {
            // A CancelledException ends the task quietly once its error has been shown
            try {
                val context = context
                if (context != null) {
                    val msg = "Something went wrong! Please try again later."
                    val response = try {
                        val latLon = (this@WeatherFragment.context as Context).getSharedPreferences(
                            "prefs", Context.MODE_PRIVATE
                        ).getString("location", null)
                            ?: throw ApiException("Please restart the application!")
                        // The value is expected as "lat,lon": "12.97,77.59" gives lat "12.97" and
                        // lon "77.59"; any extra parts are ignored, and a value without a comma
                        // makes parts[1] throw, which shows the generic message.
                        val parts = latLon.split(",")
                        val lat = parts[0]
                        val lon = parts[1]
                        val data = mapOf(
                            "lat" to lat,
                            "lon" to lon
                        )
                        // Both coordinates go to the server as the strings split out above,
                        // without being parsed.
                        ApiClient.post(data, "https://api.service.example/api/user/getWeather", context)
                    } catch (e: Exception) {
                        Log.e("ERR", e.toString())
                        // Only an ApiException's message is shown; any other error, such as a
                        // failed request, shows the generic text.
                        val m = if (e is ApiException) e.message.toString() else msg
                        this@WeatherFragment.launch(Dispatchers.Main) {
                            Toast.makeText(context, m, Toast.LENGTH_SHORT).show()
                        }
                        throw CancelledException()
                    }
                    // A missing or non-object "weather" gives null here, and the first read below
                    // throws inside the try, which shows the generic message.
                    val weather = response.result["weather"] as? JsonObject
                    this@WeatherFragment.launch(Dispatchers.Main) {
                        try {
                            try {
                                // If a view or the weather is missing, the assignment throws, which
                                // shows the generic message.
                                val s = savedView.findViewById<TextView>(R.id.wf_state)
                                val t = savedView.findViewById<TextView>(R.id.wf_temperature)
                                val d = savedView.findViewById<TextView>(R.id.wf_description)
                                val date = savedView.findViewById<TextView>(R.id.wf_date)
                                // Each field is read as a nullable String, so a missing key clears
                                // the text, while a non-string value throws.
                                s!!.text = weather!!["state"] as String?
                                t!!.text = weather["temperature"] as String?
                                d!!.text = weather["description"] as String?
                                date!!.text = weather["date"] as String?
                            } catch (e: Exception) {
                                Log.e("ERR", e.toString())
                                val m = if (e is ApiException) e.message.toString() else msg
                                this@WeatherFragment.launch(Dispatchers.Main) {
                                    Toast.makeText(context, m, Toast.LENGTH_SHORT).show()
                                }
                                throw CancelledException()
                            }
                        } catch (e: Exception) {
                            // Swallows the CancelledException from the inner catch; anything else
                            // is rethrown on the main thread.
                            if (e !is CancelledException) throw e
                        }
                    }
                }
            } catch (e: Exception) {
                if (e !is CancelledException) throw e
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, as the fragment manager adds the view to the container.
        return inflater.inflate(R.layout.weather_frag, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Requests still running end with the fragment, so they touch none of its views.
        coroutineContext.cancel()
    }
}
