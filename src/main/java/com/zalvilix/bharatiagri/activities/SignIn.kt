/*
 * Signs a user in with a phone number and a one-time code. If the intent extras hold both a
 * country code and a phone number, the screen shows the code field, starts SMS code detection and
 * posts the number to the login endpoint to request a code. The code then reaches messageCaught,
 * either as an EventBus MessageEvent or from the typed field. messageCaught posts the number with
 * the code and stores the returned token, user id and location in the "prefs" preferences. A
 * stored token makes onCreate go straight to Home. Network work runs on IO in the activity's own
 * scope, and UI updates are relaunched on Main.
 */
package com.zalvilix.bharatiagri.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Log
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.zalvilix.bharatiagri.R
import com.zalvilix.bharatiagri.databinding.SignInBinding
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import com.zalvilix.bharatiagri.app.api.ApiClient
import com.zalvilix.bharatiagri.app.api.ApiException
import com.zalvilix.bharatiagri.app.api.CancelledException
import events.MessageEvent
import app.ui.handlers.MultiActionClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SignIn : AppCompatActivity(), CoroutineScope {
    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Main is the default dispatcher, so a plain launch runs on the UI thread. The Job is what
     * onDestroy cancels, and every child launched in this scope is cancelled with it.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + Job()

    /**
     * Both values are read from the intent extras in onCreate, and the code-request flow starts
     * only when both are non-null.
     */
    var countryCode: String? = null
    var phoneNumber: String? = null
    /**
     * This is assigned in onCreate only after the saved-token check, so on that early-return path
     * it stays uninitialised.
     */
    lateinit var binding: SignInBinding

    /**
     * Events arrive only while the activity is registered, between onStart and onStop. The submit
     * button also calls this method directly with the typed text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageCaught(event: MessageEvent) {
        var result: String? = null
        // The pattern takes the first run of four digits: "Your code is 5821" gives 5821, and
        // "123456" gives 1234.
        val pattern = Pattern.compile("(\\d{4})")
        val matcher = pattern.matcher(event.text)
        // Only continue when the message actually contains a 4-digit code
        if (matcher.find()) {
            result = matcher.group(0)
        }
        // With no match nothing happens, so typing "12" and pressing the button sends no request.
        result?.let { otp ->
            launch(Dispatchers.IO) {
                try {
                    // This result shadows the outer one and holds the API response; the matched
                    // code is carried as otp.
                    val result = try {
                        // The number is the country code field joined to the number field, so "91"
                        // and "9876543210" become "919876543210".
                        val data = mapOf(
                            "phoneNumber" to (binding.logPhoneNumberCountryCodeET.text.toString() + binding.logPhoneNumberET.text.toString()),
                            "otp" to otp
                        )
                        ApiClient.post(data, "https://api.farm-market.example/api/user/login")
                    } catch (ex: Exception) {
                        Log.e("ERR", ex.toString())
                        val message =
                            if (ex is ApiException) ex.message.toString() else "Something went wrong! Please try again later."

                        // Toasts must be shown on Main, so this relaunches in the activity scope
                        // instead of touching the UI from IO.
                        this@SignIn.launch(Dispatchers.Main) {
                            Toast.makeText(this@SignIn, message, Toast.LENGTH_SHORT).show()
                        }

                        // This ends the job after the error toast. The outer catch recognises
                        // CancelledException and swallows it, so only other exceptions propagate.
                        throw CancelledException()
                    }

                    // Each value is written in its own edit and apply, token first. The token is
                    // the key onCreate checks to skip this screen on a later start.
                    getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
                        .putString("token", ApiClient.extract(result.result, "token") as String).apply()

                    getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
                        .putString(
                            "id",
                            ApiClient.extract(result.result, "userId") as String
                        ).apply()

                    getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
                        .putString(
                            "location",
                            ApiClient.extract(result.result, "location") as String
                        ).apply()

                    // Navigation happens only after all three values are saved, and finish removes
                    // sign-in from the back stack.
                    this@SignIn.launch(Dispatchers.Main) {
                        try {
                            Toast.makeText(this@SignIn, "Login successful!", Toast.LENGTH_SHORT).show()

                            startActivity(Intent(this@SignIn, Home::class.java))
                            finish()
                        } catch (ex: Exception) {
                            if (ex !is CancelledException) throw ex
                        }
                    }
                } catch (ex: Exception) {
                    if (ex !is CancelledException) throw ex
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A saved token means a previous login succeeded. The method returns before inflating the
        // layout, so none of the setup below runs.
        if (getSharedPreferences("prefs", MODE_PRIVATE).getString("token", null) != null) {
            startActivity(Intent(this, Home::class.java))
            finish()
            return
        }

        binding = SignInBinding.inflate(layoutInflater)

        // Sets poppins.ttf as the default font for views inflated through the context wrapped in
        // attachBaseContext.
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

        setContentView(binding.root)

        Glide.with(this).load(R.drawable.logo).apply(RequestOptions.circleCropTransform()).into(binding.baLogo)

        // Requests both location permissions. A denial only shows a toast, and sign-in continues
        // either way.
        Dexter.withContext(this)
            .withPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            .withListener(object : MultiplePermissionsListener {
                // The rationale callback is left empty.
                override fun onPermissionRationaleShouldBeShown(
                    requests: MutableList<PermissionRequest>?, token: PermissionToken?
                ) {
                }

                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (!report.areAllPermissionsGranted()) Toast.makeText(
                        this@SignIn, "Please grant the permission!", Toast.LENGTH_LONG
                    ).show()
                }
            }).check()


        countryCode = intent.extras?.getString("countryCode")
        phoneNumber = intent.extras?.getString("phoneNumber")

        // Arriving with both extras means a code should be requested now. The fields are filled
        // first because the POST below reads the number from them.
        if (countryCode != null && phoneNumber != null) {
            binding.logOtpET.visibility = View.VISIBLE
            binding.logSubButt.text = "Resend OTP"
            binding.logPhoneNumberCountryCodeET.setText(countryCode)
            binding.logPhoneNumberET.setText(phoneNumber)

            launch(Dispatchers.IO) {
                try {
                    try {
                        val client = SmsRetriever.getClient(this@SignIn)
                        // Starts listening for an incoming SMS. Only a failure is reported, and
                        // the request below does not wait for the listener to start.
                        client.startSmsRetriever()
                            .addOnFailureListener {
                                this@SignIn.launch(Dispatchers.Main) {
                                    try {
                                        Toast.makeText(
                                            this@SignIn,
                                            "Could not start OTP detection!",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    } catch (ex: Exception) {
                                        if (ex !is CancelledException) throw ex
                                    }
                                }
                            }

                        // This calls the same login endpoint without an otp key, and on success it
                        // is followed by the "OTP sent!" toast.
                        val data = mapOf(
                            "phoneNumber" to (binding.logPhoneNumberCountryCodeET.text.toString() + binding.logPhoneNumberET.text.toString()),
                        )
                        ApiClient.post(data, "https://api.farm-market.example/api/user/login")
                    } catch (ex: Exception) {
                        Log.e("ERR", ex.toString())
                        val message =
                            if (ex is ApiException) ex.message.toString() else "Something went wrong! Please try again later."

                        this@SignIn.launch(Dispatchers.Main) {
                            Toast.makeText(this@SignIn, message, Toast.LENGTH_SHORT).show()
                        }

                        throw CancelledException()
                    }

                    this@SignIn.launch(Dispatchers.Main) {
                        try {
                            Toast.makeText(this@SignIn, "OTP sent!", Toast.LENGTH_SHORT).show()
                            binding.logOtpET.visibility = View.VISIBLE
                            binding.logSubButt.text = "Resend OTP"
                            // Re-enables the button so the user can resend or submit.
                            binding.logSubButt.isClickable = true
                        } catch (ex: Exception) {
                            if (ex !is CancelledException) throw ex
                        }
                    }
                } catch (ex: Exception) {
                    if (ex !is CancelledException) throw ex
                }
            }
        }

        binding.logSubButt.setOnClickListener {
            // When the code field is empty, the tap goes to MultiActionClickListener. Otherwise
            // the typed text goes through messageCaught as if it were a received message, so it
            // must contain four consecutive digits.
            if (binding.logOtpET.text.isEmpty()) MultiActionClickListener(this).onClick(it) else messageCaught(MessageEvent(binding.logOtpET.text.toString()))
        }


        val manager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The network's ISO country, for example "in", is uppercased to "IN" and mapped to its
        // calling code, 91. An unrecognised region gives 0.
        val cName = manager.networkCountryIso

        val phoneUtil = PhoneNumberUtil.createInstance(this)

        val countryCodeNumeric = phoneUtil.getCountryCodeForRegion(cName.uppercase(Locale.ROOT))

        // This runs after the extras are applied; a country code from the intent is kept.
        binding.logPhoneNumberCountryCodeET.setText(countryCode ?: countryCodeNumeric.toString())
    }

    /**
     * Wrapping the base context is what lets ViewPump's font interceptor act on views inflated in
     * this activity.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Requests still running end with the screen, so they touch none of its views.
        coroutineContext.cancel()
    }

    override fun onStart() {
        super.onStart()

        // Registration is paired with unregistering in onStop, so messages that arrive while the
        // screen is stopped are not delivered to messageCaught.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()

        EventBus.getDefault().unregister(this);
    }
}
