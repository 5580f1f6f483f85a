/*
 * Starts CRSCalculatorActivity under Robolectric and checks the first screen, the logging of a
 * notification open once per delivered intent, and navigation from a button to the age screen and
 * back until the activity finishes. Each test begins with FreshProcess.reset, so database and
 * married state from an earlier test do not carry over.
 */
package crs.calculator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.crs.language.AgeSelectionFragment;
import app.crs.language.ProfileFragment;
import crs.calculator.app.activity.CRSCalculatorActivity;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Before
    public void freshProcess() throws ReflectiveOperationException {
        FreshProcess.reset();
    }

    /**
     * Drains the main looper before reading the container, because fragment transactions that were
     * committed but are still queued only take effect once pending main-thread work runs.
     */
    private static Fragment shown(CRSCalculatorActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.flCRSContainer);
    }

    @Test
    public void startsWithItsOwnAppAndShowsTheProfile() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull(App.getInstance());
        CRSCalculatorActivity activity = Robolectric.setupActivity(CRSCalculatorActivity.class);
        assertTrue(shown(activity) instanceof ProfileFragment);
        // After the reset clears the married flag, the married row is expected to start hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.llMarried).getVisibility());
    }

    @Test
    public void notificationOpenIsLoggedOnCreateAndOnNewIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CRSCalculatorActivity.class)
                .putExtra("fromNotification", true);
        ActivityController<CRSCalculatorActivity> controller =
                Robolectric.buildActivity(CRSCalculatorActivity.class, intent).setup();
        // Setup delivers the intent to onCreate, giving one log; sending the same intent through
        // newIntent must add exactly one more.
        assertEquals(1, notificationLogs());
        controller.newIntent(intent);
        assertEquals(2, notificationLogs());
    }

    /**
     * Counts only INFO entries under the Analytics tag whose message is exactly notification_open,
     * so other logs under that tag are ignored.
     */
    private static long notificationLogs() {
        return ShadowLog.getLogsForTag("Analytics").stream()
                .filter(item -> item.type == Log.INFO && item.msg.equals("notification_open")).count();
    }

    @Test
    public void navigationRunsAfterTheAdStepAndBackReturns() {
        ActivityController<CRSCalculatorActivity> controller = Robolectric.buildActivity(CRSCalculatorActivity.class).setup();
        CRSCalculatorActivity activity = controller.get();
        // Settles the initial profile fragment before the click, so the next lookup reflects only
        // the change the button caused.
        shown(activity);
        activity.findViewById(R.id.btnAge).performClick();
        Fragment age = shown(activity);
        assertTrue(age instanceof AgeSelectionFragment);
        // The age screen's ad area is expected to be hidden.
        assertEquals(View.GONE, age.requireView().findViewById(R.id.ll_ads).getVisibility());

        // Back from the age screen returns to the profile; the second back press, made at the
        // profile, is expected to finish the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(shown(activity) instanceof ProfileFragment);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
