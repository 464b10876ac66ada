/*
 * Stand-in for the OneSignal SDK, which no registry here serves: it talks to no push service and
 * only logs what the app asks of it.
 */
package com.onesignal;

import android.content.Context;
import android.util.Log;

import com.onesignal.debug.LogLevel;

public final class OneSignal {

    private static final String TAG = "OneSignal";

    private OneSignal() {}

    public static Debug getDebug() {
        return new Debug();
    }

    public static Notifications getNotifications() {
        return new Notifications();
    }

    public static void initWithContext(Context context, String appId) {
        Log.i(TAG, "initWithContext: appId=" + appId);
    }

    public static final class Debug {
        public void setLogLevel(LogLevel level) {
            Log.i(TAG, "setLogLevel: " + level);
        }
    }

    public static final class Notifications {
        /**
         * Logs only: no notification permission prompt is shown and the continuation is never
         * called, unlike the SDK.
         */
        public void requestPermission(boolean fallbackToSettings, Continue continuation) {
            Log.i(TAG, "requestPermission: fallbackToSettings=" + fallbackToSettings);
        }
    }
}
