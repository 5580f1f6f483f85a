package base;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/**
 * Start-up hook that App.onCreate runs: sets up the ad SDK that ads.AdLoader uses.
 */
public final class AppBootstrap {

    private AppBootstrap() {
    }

    public static void install(Context context) {
        MobileAds.initialize(context);
    }
}
