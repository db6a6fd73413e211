/*
 * Loads the list of currencies from a remote endpoint, fills two autocomplete fields with it, then
 * converts a default USD-to-INR amount and shows the result. The fragment is its own coroutine
 * scope: network and parsing run on the IO dispatcher, and each UI update is posted back on the
 * main dispatcher. The shared fields fromCurrency, toCurrency and currencies are set during the
 * load. Each failing step shows a toast and throws CancelledException, which ends the load without
 * further work.
 */
package com.zalvilix.bharatiagri.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.content.model.ApiResponse
import app.fragment.handlers.CurrConvClickListener
import com.beust.klaxon.JsonObject
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.zalvilix.bharatiagri.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import model.Currency
import okhttp3.OkHttpClient
import okhttp3.Request
import com.zalvilix.bharatiagri.app.api.ApiClient
import com.zalvilix.bharatiagri.app.api.ApiException
import com.zalvilix.bharatiagri.app.api.CancelledException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

class CurrConvFragment : Fragment(), CoroutineScope {

    companion object {
        const val ZERO = 0
    }

    /**
     * The main dispatcher is the default, so a plain launch runs on the UI thread. SupervisorJob
     * keeps one failed child from cancelling its siblings or the scope itself.
     */
    override val coroutineContext: CoroutineContext =
        Dispatchers.Main + SupervisorJob()

    @JvmField
    var fromCurrency: Currency? = null
    @JvmField
    var toCurrency: Currency? = null

    @JvmField
    val currencies = ArrayList<Currency>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.curr_conv_frag, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        //init views
        val fromCurr =
            view.findViewById<TextInputLayout>(R.id.fromCurr)!!.editText as AutoCompleteTextView
        val toCurr =
            view.findViewById<TextInputLayout>(R.id.toCurr)!!.editText as AutoCompleteTextView
        val valueCurr =
            view.findViewById<TextInputLayout>(R.id.valueCurr)!!.editText as AutoCompleteTextView
        val resTv: TextView = view.findViewById(R.id.frag_currconv_result_tv)!!

        //init currencies list
        launch(Dispatchers.IO) {
            try {
                //make API query to fetch currencies
                val context = context


                if (context != null) {


                    val responseCurrencies = try {
                        val clientBuilder = OkHttpClient.Builder()
                        // Only the connect timeout is limited to five seconds. execute() below
                        // blocks, which is why this coroutine runs on Dispatchers.IO.
                        clientBuilder.connectTimeout(5, TimeUnit.SECONDS)
                        val client = clientBuilder.build()
                        val request = Request.Builder()
                            .url("https://api.farmapp.example/api/user/getCurrencies")
                            .method("GET", null)
                            .build()
                        // A null body becomes an ApiException, so the user sees its connection
                        // message instead of the generic one.
                        val body = client.newCall(request).execute().body
                            ?: throw ApiException("Failed to connect! Please check your internet connection!")
                        ApiResponse(body.string())
                    } catch (e: Exception) {
                        Log.e("ERR", e.toString())
                        val errText = "Something went wrong! Please try again later."
                        // Only ApiException messages reach the user. Any other exception shows the
                        // fixed text and is only logged.
                        val errorText =
                            if (e is ApiException) e.message.toString() else errText
                        // Toasts must be shown on the UI thread, so this is posted to Main from
                        // the IO coroutine.
                        this@CurrConvFragment.launch(Dispatchers.Main) {
                            Toast.makeText(context, errorText, Toast.LENGTH_SHORT).show()
                        }
                        // Caught by the outer catch, so the remaining steps are skipped and
                        // nothing reaches the scope as a failure.
                        throw CancelledException()
                    }
                    try {
                        // This expects result["currencies"] to be a map whose values are
                        // JsonObjects. A failed cast lands in the catch below and shows the
                        // generic message. The list is refilled, not added to, when the view is
                        // made again.
                        currencies.clear()
                        for (currencyKey in (responseCurrencies.result["currencies"] as Map<*, *>).entries) {
                            val currencyJson = currencyKey.value as JsonObject
                            currencies.add(
                                Currency(
                                    currencyJson["currencyName"] as String?,
                                    currencyJson["id"] as String?
                                )
                            )
                        }
                    } catch (e: Exception) {
                        Log.e("ERR", e.toString())
                        val errText = "Something went wrong! Please try again later."
                        val errorText =
                            if (e is ApiException) e.message.toString() else errText
                        this@CurrConvFragment.launch(Dispatchers.Main) {
                            Toast.makeText(context, errorText, Toast.LENGTH_SHORT).show()
                        }
                        throw CancelledException()
                    }
                    this@CurrConvFragment.launch(Dispatchers.Main) {
                        //create autocomplete to display currencies
                        val currFull = currencies.map { "${it.name} - ${it.shortName}" }
                        // A single adapter serves both fields, so both offer the same list.
                        val adapter = ArrayAdapter(
                            context,
                            R.layout.curr_conv_list_item,
                            currFull
                        )
                        fromCurr.setAdapter(adapter)
                        toCurr.setAdapter(adapter)
                    }
                    try {
                        //set default currency
                        this@CurrConvFragment.launch(Dispatchers.Main) {
                            resTv.text = "Loading..."
                            fromCurr.setText("United States Dollar - USD")
                            toCurr.setText("Indian Rupee - INR")
                        }
                        // The defaults are assigned directly rather than looked up in the loaded
                        // list.
                        fromCurrency = Currency("United States Dollar", "USD")
                        toCurrency = Currency("Indian Rupee", "INR")

                        //get final response
                        if (fromCurrency == null || toCurrency == null) {
                            this@CurrConvFragment.launch(Dispatchers.Main) {
                                resTv.text = "Error"
                            }
                            throw ApiException("Please enter a valid currency!")
                        }

                        // An empty value, or one for which toDoubleOrNull returns null, is sent as "1".
                        val value = valueCurr.text.toString()
                        // With an empty value field this sends from=USD, to=INR, value=1. The text
                        // "2.5" is sent unchanged, and "abc" becomes "1".
                        val data = hashMapOf(
                            "from" to fromCurrency!!.shortName,
                            "to" to toCurrency!!.shortName,
                            "value" to if (value.isEmpty()) {
                                "1"
                            } else {
                                if (value.toDoubleOrNull() == null) "1" else value
                            }
                        )

                        //make request
                        val response = ApiClient.fetch(
                            data,
                            "https://api.farmapp.example/api/user/convertCurrency"
                        )
                        this@CurrConvFragment.launch(Dispatchers.Main) {
                            // The amount is read from the field again when the result is shown,
                            // using the same fallback. For input "10" this shows "10 USD =
                            // <result> INR", where <result> is the "result" entry of the response.
                            resTv.text =
                                "${
                                    valueCurr.text.toString()
                                        .let { str -> if (str.isEmpty() || str.toDoubleOrNull() == null) "1" else str }
                                } ${(fromCurrency as Currency).shortName} = ${response.result["result"]} ${(toCurrency as Currency).shortName}"
                        }
                    } catch (e: Exception) {
                        // This catches the ApiException from the currency check above and any
                        // failure of ApiClient.fetch, and reports each with a toast just like the
                        // earlier steps.
                        Log.e("ERR", e.toString())
                        val errText = "Something went wrong! Please try again later."
                        val errorText =
                            if (e is ApiException) e.message.toString() else errText
                        this@CurrConvFragment.launch(Dispatchers.Main) {
                            Toast.makeText(context, errorText, Toast.LENGTH_SHORT).show()
                        }
                        throw CancelledException()
                    }
                }

            } catch (e: CancelledException) {
                // the error has already been shown to the user
            }
        }

        // The button hands the fragment and all four views to CurrConvClickListener. It is wired
        // up at once, without waiting for the currency load.
        view.findViewById<MaterialButton>(R.id.frag_currconv_check)!!
            .setOnClickListener(
                CurrConvClickListener(
                    this,
                    valueCurr,
                    resTv,
                    fromCurr,
                    toCurr
                )
            )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Requests still running end with the fragment, so they touch none of its views.
        coroutineContext.cancel()
    }
}
