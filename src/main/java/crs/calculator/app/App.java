/*
 * Application entry point: runs the shared bootstrap, sets OneSignal log levels and
 * initialization, and keeps the application as a static Context.
 */
package crs.calculator.app;

import android.annotation.SuppressLint;
import android.content.Context;

import base.AppBootstrap;
import base.BaseApplication;

import com.onesignal.OneSignal;

public class App extends BaseApplication {

    @SuppressLint("StaticFieldLeak")
    private static Context instance;

    /**
     * Returns null until onCreate has run, because the field is assigned only as the last step
     * there.
     */
    public static Context getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppBootstrap.install(this);

        // Enable verbose OneSignal logging.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

// OneSignal Initialization
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        instance = this;
    }

}
