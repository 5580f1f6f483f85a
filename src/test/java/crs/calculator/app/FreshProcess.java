package crs.calculator.app;

import java.lang.reflect.Field;

import app.crs.ScoreCalculator;
import crs.calculator.app.crs.AppDatabase;

/**
 * Robolectric keeps static fields from one test to the next, where a device starts each run in a
 * new process: this drops the open database and the married flag, as a new process would.
 */
public final class FreshProcess {

    private FreshProcess() {
    }

    public static void reset() throws ReflectiveOperationException {
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        AppDatabase open = (AppDatabase) instance.get(null);
        if (open != null) {
            open.close();
        }
        instance.set(null, null);
        ScoreCalculator.companion.setMarriedFlag(null);
    }
}
