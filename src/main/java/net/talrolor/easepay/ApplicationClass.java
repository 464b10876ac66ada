/*
 * Sets up OneSignal push messaging when the application process starts, with verbose SDK logging,
 * then asks for notification permission; any exception is logged instead of stopping the app's
 * startup.
 */
package net.talrolor.easepay;

import android.app.Application;
import android.util.Log;

import com.onesignal.Continue;
import com.onesignal.OneSignal;

public class ApplicationClass extends Application {

    private static final String TAG = "EasepayApp";

    @Override
    public void onCreate() {
        super.onCreate();
        
        // Once one SDK call throws, the calls after it are skipped, so permission is never
        // requested if initialization fails.
        try {
            // Enable verbose OneSignal logging
            OneSignal.getDebug().setLogLevel(com.onesignal.debug.LogLevel.VERBOSE);
            
            // OneSignal initialization
            OneSignal.initWithContext(this, "ONESIGNAL_APP_ID");
            
            // Request notification permission without falling back to the settings screen
            OneSignal.getNotifications().requestPermission(false, Continue.none());
            
            Log.d(TAG, "OneSignal initialized successfully");
        } catch (Exception e) {
            Log.e(TAG, "Error initializing OneSignal: " + e.getMessage(), e);
        }
    }
}
