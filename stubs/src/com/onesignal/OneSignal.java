// Stand-in for the OneSignal push-notification SDK (com.onesignal.OneSignal, not served): a plain
// holder of what the app hands it at start (log levels, application context, app id), with only the
// members ApplicationClass calls. It delivers no notifications.
package com.onesignal;

import android.content.Context;
import android.util.Log;

/**
 * Unlike the OneSignal SDK, these calls only store their arguments and log at DEBUG or finer, and
 * nothing registers for push.
 */
public final class OneSignal {
    public enum LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    public static LOG_LEVEL logLevel = LOG_LEVEL.WARN;
    public static LOG_LEVEL visualLogLevel = LOG_LEVEL.NONE;
    public static Context appContext;
    public static String appId;

    private OneSignal() {
    }

    public static void setLogLevel(LOG_LEVEL inLogCatLevel, LOG_LEVEL inVisualLevel) {
        logLevel = inLogCatLevel;
        visualLogLevel = inVisualLevel;
    }

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
        log("initWithContext " + appContext.getPackageName());
    }

    public static void setAppId(String newAppId) {
        appId = newAppId;
        log("setAppId " + newAppId);
    }

    private static void log(String message) {
        if (logLevel.compareTo(LOG_LEVEL.DEBUG) >= 0) Log.d("OneSignal", message);
    }
}
