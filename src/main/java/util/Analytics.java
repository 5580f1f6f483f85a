package util;

import android.util.Log;

/**
 * The app's events. No analytics service is here: each event is written to the Android log with
 * its name and its flag.
 */
public final class Analytics {
    public static final Analytics INSTANCE = new Analytics();

    private static final String TAG = "Analytics";

    private Analytics() {
    }

    private void log(String event, Object flag) {
        Log.i(TAG, flag == null ? event : event + ": " + flag);
    }

    public void logNotificationOpen() {
        log("notification_open", null);
    }

    public void logSave(boolean spouse) {
        log("language_saved", spouse);
    }

    public void logSpouseSave() {
        log("spouse_language_saved", null);
    }

    public void logExperienceSaved(boolean spouse) {
        log("experience_saved", spouse);
    }

    public void logSpouseExperienceSaved() {
        log("spouse_experience_saved", null);
    }

    public void onSubmit(boolean showAdvice) {
        log("age_submitted", showAdvice);
    }
}
