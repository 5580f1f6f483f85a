/*
 * Drives CRSCalculatorActivity under Robolectric the way a user would: clicking buttons, picking
 * spinner items and moving seek bars, then checking both the visible text and the rows in
 * AppDatabase. Every step is a fragment in flCRSContainer. The helpers therefore idle the main
 * looper and fetch the current fragment's view after each action, since a click can replace the
 * fragment.
 */
package app.crs.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.crs.CrsUserInfo;
import app.crs.LanguageScore;
import crs.calculator.app.FreshProcess;
import crs.calculator.app.R;
import crs.calculator.app.activity.CRSCalculatorActivity;
import crs.calculator.app.activity.ReportActivity;
import crs.calculator.app.crs.AppDatabase;

/**
 * Each step as a person takes it: from the profile, through CRSCalculatorActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private CRSCalculatorActivity activity;
    private AppDatabase database;

    @Before
    public void start() throws ReflectiveOperationException {
        FreshProcess.reset();
        activity = Robolectric.setupActivity(CRSCalculatorActivity.class);
        database = AppDatabase.companion.getInstance(activity);
        // Idling once lets work the activity posted while starting run before any test reads the
        // screen.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fragment transactions and posted updates only take effect when the main looper runs, so this
     * idles first. It then returns the view of whatever fragment is shown now, not one that a
     * click has just replaced.
     */
    private View screen() {
        idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.flCRSContainer);
        return fragment.requireView();
    }

    /**
     * Returns the screen as it is after the click, which may be a different fragment from the one
     * that was clicked.
     */
    private View click(int id) {
        screen().findViewById(id).performClick();
        return screen();
    }

    /**
     * Selects by item value rather than position, so the tests do not depend on spinner order, and
     * an item that is not found leaves the selection unchanged. The idle lets the selection
     * listener run before the assertions.
     */
    private void choose(View screen, int spinnerId, Object item) {
        Spinner spinner = screen.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(item)) {
                spinner.setSelection(i);
            }
        }
        idle();
    }

    /** Moves a seek bar as a finger does: to the value, then released. */
    private static void slide(View screen, int seekBarId, int progress) {
        // setProgress alone only moves the bar. Calling onStopTrackingTouch by hand delivers the
        // release that ends a real drag.
        SeekBar bar = screen.findViewById(seekBarId);
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Reads the applicant row back from the database, so the assertions check what was saved
     * rather than what a view shows.
     */
    private CrsUserInfo stored() {
        return database.getCrsUserInfoDao().findById("");
    }

    /**
     * The values are seek bar positions, twice the band, in the order listening, reading, writing,
     * speaking.
     */
    private void enterIelts(int[] doubledBands) {
        View language = screen();
        choose(language, R.id.spinnerPrimary, "IELTS");
        slide(language, R.id.sb_Listening, doubledBands[0]);
        slide(language, R.id.sb_Reading, doubledBands[1]);
        slide(language, R.id.sb_Writing, doubledBands[2]);
        slide(language, R.id.sb_speaking, doubledBands[3]);
    }

    @Test
    public void maritalStatusShowsTheMarriedRowAndIsStored() {
        // Each radio click takes effect at once, showing or hiding the married row and storing the
        // flag, with no separate save step.
        click(R.id.rbMarried);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llMarried).getVisibility());
        assertEquals(Boolean.TRUE, stored().getMaritalStatus());

        click(R.id.rbSingle);
        assertEquals(View.GONE, activity.findViewById(R.id.llMarried).getVisibility());
        assertEquals(Boolean.FALSE, stored().getMaritalStatus());
    }

    @Test
    public void profileAnswersAreStoredAndScored() {
        View profile = screen();
        // Choosing a spinner item is enough to store the answer, as the two reads straight after
        // show.
        choose(profile, R.id.spEducation, "Master's or professional degree");
        choose(profile, R.id.spCanadianEducation, "Study in Canada: three years or longer");
        choose(profile, R.id.spNomination, "Provincial or territorial nomination");
        choose(profile, R.id.spJobOffer, "Job offer: NOC TEER 0, 1, 2 or 3");
        choose(profile, R.id.spSibling, "Brother or sister in Canada (citizen or permanent resident)");
        assertEquals("Master's or professional degree", stored().getEducationOutsideCanada());
        assertEquals("Provincial or territorial nomination", stored().getAdditionalNomination());

        // The head score reads 600 even though the four additional items shown add up to 695, so
        // the additional total is not a plain sum.
        View report = click(R.id.btnReport);
        assertEquals("135", text(report, R.id.core_factor_education_score));
        assertEquals("30", text(report, R.id.additional_factor_study_score));
        assertEquals("600", text(report, R.id.additional_factor_pnp_score));
        assertEquals("50", text(report, R.id.additional_factor_job_score));
        assertEquals("15", text(report, R.id.additional_factor_sibling_score));
        assertEquals("600", text(report, R.id.additional_factor_head_score));
    }

    @Test
    public void ageStepShowsPointsAndStoresTheAge() {
        // Age points update as the spinner changes, before anything is saved: 105 at 30 and 0 for
        // '45 or more'.
        View age = click(R.id.btnAge);
        choose(age, R.id.spAge, "30");
        assertEquals("105", text(age, R.id.tvExpScore));
        choose(age, R.id.spAge, "45 or more");
        assertEquals("0", text(age, R.id.tvExpScore));
        choose(age, R.id.spAge, "30");

        // btnAddAge saves the age and returns to the profile fragment.
        click(R.id.btnAddAge);
        assertEquals("30", stored().getAge());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flCRSContainer) instanceof ProfileFragment);

        // The education step opens the same screen, on the stored age.
        View again = click(R.id.btnEducation);
        assertEquals("30", ((Spinner) again.findViewById(R.id.spAge)).getSelectedItem());
    }

    @Test
    public void languageStepTurnsSeekBarsIntoPointsAndKeepsTheRows() {
        click(R.id.btnLanguage);
        // IELTS 8.0 in each skill: listening CLB 9, the others CLB 10.
        enterIelts(new int[]{16, 16, 16, 16});
        View language = screen();
        // The listening label shows the band, half the seek bar value. The total appears before
        // any save, and the primary row is already written with the raw positions and their
        // levels.
        assertEquals("8.0", text(language, R.id.tvListeningScore));
        assertEquals("133", text(language, R.id.tvScore));
        LanguageScore primary = database.getLanguageDao().findById("Primary");
        assertEquals("IELTS", primary.getTestType());
        assertEquals("16", primary.getListening());
        assertEquals(9, primary.getListeningPoints());
        assertEquals(10, primary.getReadingPoints());

        // A French second test after an English first one.
        click(R.id.btnSecondary);
        language = screen();
        choose(language, R.id.spinnerSecondary, "TCF Canada");
        slide(language, R.id.sb_Listening, 549);
        slide(language, R.id.sb_Reading, 549);
        slide(language, R.id.sb_Writing, 16);
        slide(language, R.id.sb_speaking, 16);
        // 24 is four skills at 6 points each, the secondLanguageScore value for CLB 9 in
        // ScoreCalculatorTest. The secondary test is stored as its own row.
        assertEquals("24", text(language, R.id.tvScoresecodary));
        assertEquals("TCF Canada", database.getLanguageDao().findById("Secondary").getTestType());

        // Saving copies the levels and the test type onto the applicant row. primaryCLB becomes 9,
        // the listening level in this case.
        click(R.id.btnAddAge);
        assertEquals(9, stored().getPrimaryCLB());
        assertEquals(10, stored().getSecondaryCLB());
        assertEquals("IELTS", stored().getPrimaryLang());

        // The skills step opens the same screen, on the stored test.
        View skills = click(R.id.btnSkills);
        assertEquals("IELTS", ((Spinner) skills.findViewById(R.id.spinnerPrimary)).getSelectedItem());
        assertEquals("133", text(skills, R.id.tvScore));
    }

    @Test
    public void spouseLanguageIsScoredOnItsOwnRow() {
        // The applicant's language is saved first so the test can show that the spouse step leaves
        // it untouched.
        click(R.id.btnLanguage);
        enterIelts(new int[]{16, 16, 16, 16});
        click(R.id.btnAddAge);
        click(R.id.rbMarried);
        // The spouse step reuses the language screen: the spouseLang shared preference turns on,
        // the title changes, and the country row is hidden.
        View language = click(R.id.btnSpouseLanguage);
        assertTrue(activity.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).getBoolean("spouseLang", false));
        assertEquals("Spouse language", text(language, R.id.tvAge));
        assertEquals(View.GONE, language.findViewById(R.id.cuntry).getVisibility());

        choose(language, R.id.spinnerPrimary, "CELPIP");
        for (int id : new int[]{R.id.sb_Listening, R.id.sb_Reading, R.id.sb_Writing, R.id.sb_speaking}) {
            slide(language, id, 9);
        }
        // 20 is four skills at 5 points each, the spouseLanguageScore value for CLB 9. The results
        // go to the spouseLang row and to the spouse CLB field.
        assertEquals("20", text(language, R.id.tvScore));
        assertEquals("CELPIP", database.getLanguageDao().findById("spouseLang").getTestType());
        assertEquals(Integer.valueOf(9), stored().getPrimarySpouseCLB());
        // The applicant's own first language stays as entered.
        LanguageScore primary = database.getLanguageDao().findById("Primary");
        assertEquals("IELTS", primary.getTestType());
        assertEquals("16", primary.getListening());
    }

    @Test
    public void experienceStepStoresYearsAndCertificate() {
        // Choosing years updates the points and the label at once: 53 points and '2 yrs' for two
        // years.
        View work = click(R.id.btnWork);
        choose(work, R.id.spcanadaian_experience, "2");
        assertEquals("53", text(work, R.id.tvExpScore));
        assertEquals("2 yrs", text(work, R.id.tvWorkExp));
        click(R.id.ivforain);
        assertEquals(View.VISIBLE, work.findViewById(R.id.llforainexp).getVisibility());
        choose(work, R.id.spforeignExp, "3");
        // The certificate answer follows the last tap. Yes then no leaves false on the activity's
        // in-memory applicant, and a second yes sets it back before saving.
        click(R.id.tv_certi_qualification_yes);
        click(R.id.tv_certi_qualification_no);
        assertFalse(activity.getApplicant().getCertiOfQuali());
        click(R.id.tv_certi_qualification_yes);
        click(R.id.btnAddExp);

        CrsUserInfo applicant = stored();
        assertEquals(2, applicant.getCanWorkExp());
        assertEquals(3, applicant.getForWorkExp());
        assertTrue(applicant.getCertiOfQuali());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flCRSContainer) instanceof ProfileFragment);

        // The spouse's Canadian work, from the married row.
        click(R.id.rbMarried);
        View spouseWork = click(R.id.btnSpouseWork);
        // In spouse mode the certificate row is hidden and the points differ, with four years
        // giving 9. Saving writes the spouse field and leaves the applicant's 2 years in place.
        assertEquals(View.GONE, spouseWork.findViewById(R.id.lilcerti).getVisibility());
        choose(spouseWork, R.id.spcanadaian_experience, "4");
        assertEquals("9", text(spouseWork, R.id.tvExpScore));
        click(R.id.btnAddExp);
        assertEquals(4, stored().getCanWorkExpSpouse());
        assertEquals(2, stored().getCanWorkExp());
    }

    @Test
    public void reportShowsTheBreakdownOfTheStoredApplicant() {
        View profile = screen();
        choose(profile, R.id.spEducation, "Master's or professional degree");
        choose(profile, R.id.spNomination, "Provincial or territorial nomination");
        View age = click(R.id.btnAge);
        choose(age, R.id.spAge, "30");
        click(R.id.btnAddAge);
        click(R.id.btnLanguage);
        enterIelts(new int[]{16, 16, 16, 16});
        click(R.id.btnAddAge);
        View work = click(R.id.btnWork);
        choose(work, R.id.spcanadaian_experience, "2");
        click(R.id.tv_certi_qualification_yes);
        click(R.id.btnAddExp);

        View report = click(R.id.btnReport);
        // Core: age 105 + education 135 + language 133 + Canadian work 53.
        assertEquals("105", text(report, R.id.core_factor_age_score));
        assertEquals("133", text(report, R.id.core_factor_language_score));
        assertEquals("53", text(report, R.id.core_factor_ex_score));
        assertEquals("426", text(report, R.id.core_factor_total_score));
        assertEquals("426/500", text(report, R.id.corevalue));
        // Skills: education with language 50 and with Canadian work 50 (capped at 50), certificate 50.
        assertEquals("50", text(report, R.id.skill_factor_education_score));
        assertEquals("100", text(report, R.id.skill_factor_total_score));
        assertEquals("100/100", text(report, R.id.skilvalue));
        // 1126 is the core 426 plus the skills 100 plus the 600 nomination points.
        assertEquals("1126", text(report, R.id.totalcount));
        assertEquals(View.GONE, report.findViewById(R.id.spouse_container).getVisibility());

        // Married: the spouse card shows, and the core factors take the "with spouse" column.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Going back from the report returns to the profile, where the married choice and the
        // spouse education are then set.
        click(R.id.rbMarried);
        choose(screen(), R.id.spSpouseEducation, "Doctoral degree");
        View marriedReport = click(R.id.btnReport);
        assertEquals(View.VISIBLE, marriedReport.findViewById(R.id.spouse_container).getVisibility());
        // 10 for a spouse doctoral degree matches educationPoints in ScoreCalculatorTest, and the
        // age score drops from 105 to 95 in the married column.
        assertEquals("10", text(marriedReport, R.id.spouse_factor_education_score));
        assertEquals("10", text(marriedReport, R.id.spouse_factor_total_score));
        assertEquals("95", text(marriedReport, R.id.core_factor_age_score));
    }

    @Test
    public void reportActivityOpensItsLayout() {
        // ReportActivity started on its own with no applicant entered still shows the spouse card,
        // and its core heading text comes from the layout.
        ReportActivity report = Robolectric.setupActivity(ReportActivity.class);
        assertTrue(report.findViewById(R.id.spouse_container).isShown());
        assertEquals("Core / human capital factors", ((TextView) report.findViewById(R.id.core_factor_head)).getText());
    }

    @Test
    public void clearStartsAFreshProfileThatTheNextStepsStoreOn() {
        // Data is entered first so the clear has something to undo: married status, an education,
        // and a saved language test.
        click(R.id.rbMarried);
        choose(screen(), R.id.spEducation, "Master's or professional degree");
        click(R.id.btnLanguage);
        enterIelts(new int[]{12, 12, 12, 12});
        click(R.id.btnAddAge);
        // Clear deletes the primary language row and resets the profile to single, with the
        // married row hidden, the first education item and CLB 0. The stored education equals the
        // spinner's first item, so the reset is saved as well as shown.
        View profile = click(R.id.btnClear);
        assertNull(database.getLanguageDao().findById("Primary"));
        assertTrue(((RadioButton) profile.findViewById(R.id.rbSingle)).isChecked());
        assertEquals(View.GONE, profile.findViewById(R.id.llMarried).getVisibility());
        Spinner education = profile.findViewById(R.id.spEducation);
        assertEquals(0, education.getSelectedItemPosition());
        assertEquals(education.getItemAtPosition(0), stored().getEducationOutsideCanada());
        assertEquals(Boolean.FALSE, stored().getMaritalStatus());
        assertEquals(0, stored().getPrimaryCLB());

        // Later steps still save onto the cleared row, and with only age 33 entered the report
        // total is 88.
        View age = click(R.id.btnAge);
        choose(age, R.id.spAge, "33");
        click(R.id.btnAddAge);
        assertEquals("33", stored().getAge());
        assertEquals("88", text(click(R.id.btnReport), R.id.totalcount));
    }
}
