/*
 * Sets OneSignal to verbose logcat output with no visual alerts, initialises it with the
 * application context, then sets the app id.
 */
package com.zalvilix.bharatiagri

import android.app.Application
import com.onesignal.OneSignal

class ApplicationClass : Application() {

    override fun onCreate() {
        super.onCreate()
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        OneSignal.initWithContext(this)
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")
    }
}
