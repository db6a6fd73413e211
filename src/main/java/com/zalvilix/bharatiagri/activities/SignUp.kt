/*
 * Runs the sign-up screen: it applies a default font to inflated views, and it sets up a single
 * location request whose result it shows as a status line and keeps as a "latitude,longitude"
 * string. In onCreate, ViewPump is initialised first. Then a location manager is built from
 * getLocationConfiguration, with this activity as its listener, and permissions are checked. After
 * that the layout is bound by hand, the phone details are read from the launching intent, and four
 * controls get the same click listener class, told apart by an integer. Location callbacks write
 * to the binding, so they depend on onCreate having assigned it.
 */
package com.zalvilix.bharatiagri.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.RequestOptions
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.zalvilix.bharatiagri.R
import databinding.SignUpBinding
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.SupervisorJob
import io.github.inflationx.viewpump.ViewPump
import app.ui.handlers.SignUpClickListener
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext
import location.LocationBaseActivity
import location.LocationManager

@SuppressLint("CheckResult")
class SignUp : LocationBaseActivity() , CoroutineScope {

    /**
     * Assigned only in onCreate; onLocationFailed and onLocationChanged read it, so they must not run
     * before that assignment.
     */
    lateinit var binding: SignUpBinding

    @JvmField
    var location: String? = null
    @JvmField
    var statusText = ""
    /**
     * Holds (country code, phone number) exactly as read from the intent extras in onCreate.
     */
    lateinit var countryPhone: Pair<String, String>
    /**
     * One scope for the activity's lifetime, returned unchanged by coroutineContext.
     */
    val scope: CoroutineContext = Dispatchers.Main.plus(SupervisorJob())


    companion object {

        const val DEFAULT_VALUE = 0
    }


    @SuppressLint("SetTextI18n")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // For Fonts to work
        val interceptors = ArrayList<CalligraphyInterceptor>()
        // Any view inflated without its own font attribute gets poppins.ttf; R.attr.fontPath is
        // the attribute used to override it per view.
        interceptors.add(CalligraphyInterceptor(
                CalligraphyConfig.Builder()
                        .setDefaultFontPath("poppins.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
        // This must run before the layout is inflated further down, or the interceptor is not
        // applied to those views.
        ViewPump.init(ViewPump.builder().apply { interceptors.forEach { addInterceptor(it) } }.build())

        // Build a location manager bound to this activity
        val managerBuilder = LocationManager.Builder(applicationContext)
        val contextProcessor = managerBuilder.contextHolder
        // The activity is held weakly so the manager does not keep it alive; the fragment
        // reference is left empty because the manager is bound to an activity.
        contextProcessor.activityRef = WeakReference(this)
        contextProcessor.fragmentRef = WeakReference(null)
        managerBuilder.configuration = getLocationConfiguration()
        managerBuilder.listener = this
        val locationManager = managerBuilder.build()

        // Permissions count as held only with a context and every required permission granted
        val permissionProvider = locationManager.permissionProvider
        // With no context the flag stays false. With an empty permission list and a context, it
        // becomes true because the loop has nothing to reject.
        var hasPermissions = false
        if (permissionProvider.context != null) {
            hasPermissions = true
            for (permission in permissionProvider.permissions) {
                if (ContextCompat.checkSelfPermission(permissionProvider.context!!, permission) != PackageManager.PERMISSION_GRANTED) {
                    hasPermissions = false
                    break
                }
            }
        }

        if (hasPermissions) {
            // All permissions are already held, so the listener is told at once and the active
            // provider is then fetched.
            locationManager.listener?.onPermissionGranted(true)
            locationManager.activeProvider.get()
        } else {
            // Otherwise the listener is sent process type 1. If checkPermissions then returns
            // false, failure reason 2 is reported.
            locationManager.listener?.onProcessTypeChanged(1)
            if (!permissionProvider.checkPermissions()) {
                locationManager.listener?.onLocationFailed(2)
            }
        }

        val view = layoutInflater.inflate(R.layout.sign_up, null, false)

        // Id of the view being looked up, reported when it is missing
        var missingId = R.id.ba_logo
        binding = run bind@{
            val logo = ViewBindings.findChildViewById<ImageView>(view, R.id.ba_logo) ?: return@bind null
            missingId = R.id.reg_cityET
            val cityET = ViewBindings.findChildViewById<EditText>(view, R.id.reg_cityET) ?: return@bind null
            missingId = R.id.reg_commodityET
            val commodityET = ViewBindings.findChildViewById<EditText>(view, R.id.reg_commodityET) ?: return@bind null
            missingId = R.id.reg_districtET
            val districtET = ViewBindings.findChildViewById<EditText>(view, R.id.reg_districtET) ?: return@bind null
            missingId = R.id.reg_emailET
            val emailET = ViewBindings.findChildViewById<EditText>(view, R.id.reg_emailET) ?: return@bind null
            missingId = R.id.reg_firmNameET
            val firmNameET = ViewBindings.findChildViewById<EditText>(view, R.id.reg_firmNameET) ?: return@bind null
            missingId = R.id.reg_fullNameET
            val fullNameET = ViewBindings.findChildViewById<EditText>(view, R.id.reg_fullNameET) ?: return@bind null
            missingId = R.id.reg_pincodeET
            val pincodeET = ViewBindings.findChildViewById<EditText>(view, R.id.reg_pincodeET) ?: return@bind null
            missingId = R.id.reg_stateET
            val stateET = ViewBindings.findChildViewById<EditText>(view, R.id.reg_stateET) ?: return@bind null
            missingId = R.id.reg_sub_butt
            val submitButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.reg_sub_butt) ?: return@bind null
            missingId = R.id.reg_ts_checkbox
            val termsCheckbox = ViewBindings.findChildViewById<CheckBox>(view, R.id.reg_ts_checkbox) ?: return@bind null
            missingId = R.id.reg_tv_location
            val locationTV = ViewBindings.findChildViewById<TextView>(view, R.id.reg_tv_location) ?: return@bind null

            // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
            SignUpBinding(view as LinearLayout, logo, cityET, commodityET, districtET, emailET,
                    firmNameET, fullNameET, pincodeET, stateET, submitButton, termsCheckbox, locationTV)
        } ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))

        setContentView(binding.root)

        Glide.with(this).load(R.drawable.logo).apply(RequestOptions.circleCropTransform()).into(binding.logo)


        // Both extras are required. A missing bundle or key throws NullPointerException here,
        // before any listener is attached.
        val countryCode = intent.extras!!.getString("countryCode")!!
        val phoneNumber = intent.extras!!.getString("phoneNumber")!!

        countryPhone = Pair(countryCode, phoneNumber)


        // All four controls share SignUpClickListener with this activity, and the integer 0 to 3
        // tells the listener which control fired.
        binding.commodityButton.setOnClickListener(SignUpClickListener(this, 0))

        binding.stateButton.setOnClickListener(SignUpClickListener(this, 1))

        binding.districtButton.setOnClickListener(SignUpClickListener(this, 2))

        binding.submitButton.setOnClickListener(SignUpClickListener(this, 3))

    }


    override fun getLocationConfiguration(): configuration.LocationConfiguration {

        val configBuilder = configuration.LocationConfiguration.Builder()
        // Only one location result is wanted; tracking stops after it.
        configBuilder.keepTracking = false

        val permissionBuilder = configuration.PermissionConfiguration.Builder()
        permissionBuilder.rationaleMessage = "Please grant location access to fetch the weather"
        // Only fine location is requested. The rationale text is the message shown when the
        // permission must be explained.
        permissionBuilder.requiredPermissions = arrayOf("android.permission.ACCESS_FINE_LOCATION")
        configBuilder.permissionConfiguration = permissionBuilder.build()

        val providerBuilder = configuration.GooglePlayServicesConfiguration.Builder()
        // The Play Services provider is told not to ask for location settings changes through the
        // Settings API.
        providerBuilder.askForSettingsApi = false
        configBuilder.googlePlayServicesConfiguration = configuration.GooglePlayServicesConfiguration(providerBuilder, null)

        val gpsBuilder = configuration.DefaultProviderConfiguration.Builder()
        gpsBuilder.gpsMessage = "Turn on GPS to sign up!"
        // The blank check is on a literal, so it always passes; a dialog is created only when no
        // provider was set already.
        if (gpsBuilder.gpsDialogProvider == null && "Turn on GPS to sign up!".isNotBlank()) {
            gpsBuilder.gpsDialogProvider = dialogs.SimpleMessageDialogProvider(gpsBuilder.gpsMessage)
        }
        configBuilder.defaultProviderConfiguration = configuration.DefaultProviderConfiguration(gpsBuilder, null)

        // Fall back to a default permission setup when none was given
        if (configBuilder.permissionConfiguration == null) {
            val fallbackPermissionBuilder = configuration.PermissionConfiguration.Builder()
            fallbackPermissionBuilder.permissionProvider = permissions.NoPermissionProvider()
            configBuilder.permissionConfiguration = fallbackPermissionBuilder.build()
        }

        return configuration.LocationConfiguration(configBuilder, null)

    }

    public override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context is what lets ViewPump intercept inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    @SuppressLint("SetTextI18n")
    override fun onLocationFailed(reason: Int) {

        // The failure reason is not shown; every failure sets the same text.
        binding.tvLocation.text = "Failed to get location!"

    }

    override val coroutineContext: CoroutineContext get() = scope

    @SuppressLint("SetTextI18n")
    override fun onLocationChanged(fLoc: Location) {

        // Builds "lat,lng" from the double values' default string forms, for example latitude 28.6
        // and longitude 77.2 give "28.6,77.2".
        location = fLoc.latitude.toString() + "," + fLoc.longitude

        binding.tvLocation.text = "Location fetched!"

    }

}
