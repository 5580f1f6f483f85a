/*
 * Stores one applicant with fixed answers and two language tests through the activity, then checks
 * core score, language and French bonuses, capped totals and spouse points, changing the second
 * test and the married flag between checks.
 */
package crs.calculator.app.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.crs.CrsUserInfo;
import app.crs.LanguageScore;
import crs.calculator.app.FreshProcess;

/**
 * The activity's own sums and caps, on an applicant that the test stores.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreSumsTest {
    private CRSCalculatorActivity activity;

    @Before
    public void storeApplicant() throws ReflectiveOperationException {
        FreshProcess.reset();
        activity = Robolectric.setupActivity(CRSCalculatorActivity.class);
        activity.setMarried(false);
        CrsUserInfo applicant = activity.getApplicant();
        applicant.setAge("25");
        applicant.setEducationOutsideCanada("Doctoral degree");
        applicant.setCanWorkExp(5);
        applicant.setForWorkExp(3);
        applicant.setCertiOfQuali(true);
        // The applicant is saved before any language test; the tests are stored as separate rows
        // under the keys Primary and Secondary.
        activity.saveApplicant();
        // French first (TEF Canada, CLB 10 in each skill), English second (CELPIP 9).
        storeTest("Primary", "TEF Canada", "360", "300", "450", "450");
        storeTest("Secondary", "CELPIP", "9", "9", "9", "9");
    }

    /**
     * Gets the row for a key from saveLanguageTest, fills the four skills as strings and writes it
     * back; the later assertions rely on a repeated key replacing the earlier scores.
     */
    private void storeTest(String key, String test, String listening, String reading, String writing, String speaking) {
        LanguageScore row = activity.saveLanguageTest(key, test);
        row.setListening(listening);
        row.setReading(reading);
        row.setWriting(writing);
        row.setSpeaking(speaking);
        activity.updateLanguageScore(row);
    }

    @Test
    public void capsAndBonuses() {
        // 110 + 150 + 136 + 24 + 80: exactly the single cap.
        assertEquals(500, activity.getCoreScore(false));
        // Language bonus expected for these two tests.
        assertEquals(160, activity.getLanguageBonusPoints());
        // French CLB 7 or more with English CLB 5 or more.
        assertEquals(50, activity.getFrenchBonusPoints());
        // 50 (capped) + 50 certificate + 50 (capped transfer) is capped at 100.
        assertEquals(100, activity.getTotalPoints());
        assertEquals("100/100", activity.getTotalScoreText());

        storeTest("Secondary", "CELPIP", "4", "4", "4", "4");
        // The language bonus is recomputed before the French bonus is read again; the test keeps
        // this order of calls.
        activity.getLanguageBonusPoints();
        // With English down to CELPIP 4, the French bonus drops from 50 to 25.
        assertEquals(25, activity.getFrenchBonusPoints());

        activity.setMarried(true);
        // 100 + 140 + 128 + 0 + 70 = 438 stays; the married cap is 460.
        assertEquals(438, activity.getCoreScore(true));
        storeTest("Secondary", "CELPIP", "9", "9", "9", "9");
        // Restoring CELPIP 9 lifts the married sum above 460, so it is held at the married cap.
        assertEquals(460, activity.getCoreScore(true));
        assertEquals("460/460", activity.getScoreText(true));

        CrsUserInfo applicant = activity.getApplicant();
        applicant.setSpsEducationOutsideCanada("Doctoral degree");
        applicant.setCanWorkExpSpouse(5);
        applicant.setForWorkExpSpouse(3);
        activity.saveApplicant();
        // The spouse's test is stored under its own key, spouseLang.
        storeTest("spouseLang", "CELPIP", "9", "9", "9", "9");
        // 10 + 20 + 10 + 50 is capped at 40; a single applicant gets none.
        assertEquals(40, activity.getSpousePointsCapped(true));
        assertEquals(0, activity.getSpousePointsCapped(false));
        // Expected as 460 + 100 + 40 + 50, which sums to 650.
        assertEquals(Integer.valueOf(460 + 100 + 40 + 50), activity.getTotalWithSpouse(true));
    }
}
