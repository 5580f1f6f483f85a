/*
 * Hosts a step-by-step score calculator in which each step is a fragment shown in a single
 * container, and the steps both read and update one cached applicant record. On start it reads a
 * user id from shared preferences and shows the profile fragment. Each ScoreListener callback
 * loads an ad through AdLoader, then swaps in the next step and pushes it onto the back stack. The
 * applicant record and per-test language rows are loaded, created and saved through AppDatabase
 * DAOs. The point getters pass applicant fields to ScoreCalculator lookups, then sum and cap the
 * results into section totals and "x/max" strings; computeLanguageScores must run first for the
 * CLB and language-score fields to be current.
 */
package crs.calculator.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import ads.AdLoader;
import base.BaseActivity;
import app.crs.CrsUserInfo;
import app.crs.LanguageScore;
import app.crs.ScoreCalculator;
import app.crs.language.AgeSelectionFragment;
import app.crs.language.ExperienceFragment;
import app.crs.language.LanguageFragment2;
import app.crs.language.ProfileFragment;
import app.crs.language.ReportFragment;
import listener.ScoreListener;
import result.LanguageResult;
import util.Analytics;
import util.ObjectEquality;

import crs.calculator.app.R;
import crs.calculator.app.crs.AppDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CRSCalculatorActivity extends BaseActivity implements ScoreListener {

    /**
     * Private preferences file that supplies the user id; it is read only once, in onCreate.
     */
    private SharedPreferences prefs;
    /**
     * Primary key of the applicant row. It stays at its initial value when preferences hold no id,
     * and that value is then used for every applicant lookup and insert.
     */
    private String userId = "";

    /**
     * First step of the flow, kept so the activity can register itself as its ScoreListener.
     */
    private ProfileFragment profileFragment;

    private AppDatabase database;

    /**
     * Created in onCreate, yet the getters still guard against null and fall back to 0 or null.
     */
    private ScoreCalculator calculator;
    /**
     * Cached applicant row shared by every getter. It is null until setMarried or loadApplicant
     * fills it, and null again after clearApplicant; while null, most getters return 0.
     */
    private CrsUserInfo applicant;

    /**
     * Parsed primary and secondary language scores, refreshed by each call to
     * getLanguageBonusPoints or getLanguageValues.
     */
    int primaryScorePoints = 0;
    int secondaryScorePoints = 0;

    /* ============================ Lifecycle ============================ */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the fragment transaction below, because that transaction
        // targets flCRSContainer inside it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crs_calculator);

        // database
        database = AppDatabase.companion.getInstance(this);

        // calculator
        calculator = new ScoreCalculator();

        // prefs
        prefs = getSharedPreferences("sharedPrefs", MODE_PRIVATE);
        // getString falls back to an empty string when the key is absent, so userId is never null
        // after this block.
        if(prefs!=null){
            String id = prefs.getString("user id", "");
            if(id!=null){
                userId = id;
            }
        }

        // start flow
        profileFragment = ProfileFragment.FACTORY.newInstance();
        // The listener is attached before the commit so the profile step can already call back
        // into the activity once it is shown.
        profileFragment.setScoreListener(CRSCalculatorActivity.this);
        // This transaction is not added to the back stack, so pressing back on the first step
        // reaches the default branch of onBackPressed.
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.flCRSContainer, profileFragment, ProfileFragment.class.getSimpleName())
            .commit();

        handleNotificationIntent();
    }

    /**
     * Checks only whether the "fromNotification" extra is present and ignores its value; when it
     * is present, one notification-open event is logged.
     */
    private void handleNotificationIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra("fromNotification")) {
            Analytics.INSTANCE.logNotificationOpen();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first because handleNotificationIntent reads getIntent(); without
        // it, a repeated launch would re-check the original intent.
        setIntent(intent);
        handleNotificationIntent();
    }

    @Override
    public void onBackPressed() {
        // Pops one step per back press; the default behaviour runs only when no step is left on
        // the stack.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    /* ============================ Navigation ============================ */

    @Override
    public void onShowWork() {
        // Each navigation callback performs its swap inside the callback passed to AdLoader.load,
        // so the fragment changes only when that loader invokes the callback.
        AdLoader.load(this, () -> showWorkFragment());
    }

    @Override
    public void onShowEducation() {
        AdLoader.load(this, () -> showEducationFragment());
    }

    @Override
    public void onShowWorkHidden() {
        AdLoader.load(this, () -> showWorkFragmentHidden());
    }

    @Override
    public void onShowSpouse() {
        AdLoader.load(this, () -> showSpouseFragment());
    }

    @Override
    public void onShowSkills() {
        AdLoader.load(this, () -> showSkillsFragment());
    }

    @Override
    public void onShowSkillsHidden() {
        AdLoader.load(this, () -> showSkillsFragmentHidden());
    }

    @Override
    public void onShowAge() {
        AdLoader.load(this, () -> showAgeFragment());
    }

    @Override
    public void onShowLanguage() {
        AdLoader.load(this, () -> showLanguageFragment());
    }

    @Override
    public void onShowLanguageHidden() {
        AdLoader.load(this, () -> showLanguageFragmentHidden());
    }

    /**
     * Sets the calculator's married flag, then re-reads the applicant by userId, replacing
     * whatever was cached; a missing row is created and an existing one updated.
     */
    public final void setMarried(boolean married) {
        ScoreCalculator.companion.setMarriedFlag(Boolean.valueOf(married));

        // Load/create applicant
        if (database != null && database.getCrsUserInfoDao() != null) {
            applicant = database.getCrsUserInfoDao().findById(userId);
        } else {
            applicant = null;
        }
        if (applicant == null) {
            // New row: only the id and, on the next line, the marital status are set from this
            // activity; every other field takes the constructor defaults shown here.
            applicant = new CrsUserInfo(
                userId, null, null, null, null, null, null, null, null,
                null, 0, 0, null, null, 0, null, null, null,
                    null, null, null, 0, 0, false,
                    null, 0, 0, false, 268435454
            );
            applicant.setMaritalStatus(Boolean.valueOf(married));
            if (database != null) {
                if (database.getCrsUserInfoDao() != null) {
                    database.getCrsUserInfoDao().insert(applicant);
                }
            }
        } else {
            applicant.setMaritalStatus(Boolean.valueOf(married));
            // The row already exists, so an update is enough here; saveApplicant issues no insert.
            saveApplicant();
        }
    }

    /**
     * Re-reads the applicant without creating one, so it returns null when no row exists yet. A
     * stored marital status is copied into the calculator so married-dependent scoring matches the
     * saved profile.
     */
    public final CrsUserInfo loadApplicant() {
        if (database != null && database.getCrsUserInfoDao() != null) {
            applicant = database.getCrsUserInfoDao().findById(userId);
        } else {
            applicant = null;
        }
        if (applicant != null) {
            Boolean maritalStatus = applicant.getMaritalStatus();
            if (maritalStatus != null) {
                ScoreCalculator.companion.setMarriedFlag(maritalStatus);
            }
        }
        return applicant;
    }

    /**
     * Find-or-create keyed by the language string. A new row is linked to the cached applicant's
     * id, or to null when no applicant is loaded yet, so setMarried or loadApplicant should run
     * first.
     */
    public final LanguageScore getLanguageScore(String language) {

        // load existing or create a new row
        LanguageScore languageObject;
        if (database != null && database.getLanguageDao() != null) {
            languageObject = database.getLanguageDao().findById(language);
        } else {
            languageObject = null;
        }

        if (languageObject != null) {
            return languageObject;
        } else {
            // no data yet → create a default row
            languageObject = new LanguageScore(language, null, null, null,null,null, null,0,0,0,0,2046);

            languageObject.setUserId(applicant != null ? applicant.getId() : null);

            // save default row to database
            if (database != null) {
                if (database.getLanguageDao() != null) {
                    database.getLanguageDao().insert(languageObject);
                }
            }
            return languageObject;
        }

    }

    /**
     * Three cases for an existing row: a row with no test type gets this one and is updated; a row
     * with the same type is returned unchanged, keeping its scores; a row with a different type is
     * deleted and replaced below. For example, if an IELTS row exists and CELPIP is chosen, the
     * IELTS row and its raw scores are removed and a blank CELPIP row is inserted.
     */
    public final LanguageScore saveLanguageTest(String fragmentKey, String testType) {

        LanguageScore appLanguageObject;

        // load existing or create a new row
        if (database != null && database.getLanguageDao() != null) {
            appLanguageObject = database.getLanguageDao().findById(fragmentKey);
        } else {
            appLanguageObject = null;
        }

        if (appLanguageObject != null) {
            if (appLanguageObject.getTestType() == null) {
                appLanguageObject.setTestType(testType);
                if (database != null) {
                    if (database.getLanguageDao() != null) {
                        database.getLanguageDao().update(appLanguageObject);
                    }
                }
                return appLanguageObject;
            } else if (appLanguageObject.getTestType().equals(testType)) {
                return appLanguageObject;
            } else {
                // a different test type replaces the old row
                if (database != null) {
                    if (database.getLanguageDao() != null) {
                        database.getLanguageDao().delete(appLanguageObject);
                    }
                }
            }
        }

        // no data yet → create a default
        appLanguageObject = new LanguageScore(fragmentKey, null, null, null,null,null, null,0,0,0,0,2046);

        // owner of the row
        appLanguageObject.setUserId(applicant != null ? applicant.getId() : null);

        // chosen test type
        appLanguageObject.setTestType(testType);

        // save default row to database
        if (database != null) {
            if (database.getLanguageDao() != null) {
                database.getLanguageDao().insert(appLanguageObject);
            }
        }

        return appLanguageObject;

    }


    /**
     * Same find-or-create as getLanguageScore. computeLanguageScores relies on it, so the row it
     * works on is never null.
     */
    public LanguageScore findLanguageScore(String fragmentType) {

        // load existing or create a new row
        LanguageScore languageObject;
        if (database != null && database.getLanguageDao() != null) {
            languageObject = database.getLanguageDao().findById(fragmentType);
        } else {
            languageObject = null;
        }

        if (languageObject != null) {
            return languageObject;
        } else {
            // no data yet → create a default row
            languageObject = new LanguageScore(fragmentType,null, null, null,null,null, null,0,0,0,0,2046);

            languageObject.setUserId(applicant != null ? applicant.getId() : null);

            // save default row to database
            if (database != null) {
                if (database.getLanguageDao() != null) {
                    database.getLanguageDao().insert(languageObject);
                }
            }
            return languageObject;
        }

    }

    /**
     * Only issues an update, so it expects a row already created by one of the find-or-create
     * methods above.
     */
    public final void updateLanguageScore(LanguageScore languageScore) {
        if (database != null && database.getLanguageDao() != null) {
            database.getLanguageDao().update(languageScore);
        }
    }


    /* ============================ Fragment swaps ============================ */

    private void showAgeFragment() {
        // Single status comes from the current screen: a GONE married section means single. The
        // value is passed to the next step's factory.
        boolean isSingle = (findViewById(R.id.llMarried).getVisibility() == View.GONE);
        AgeSelectionFragment content = AgeSelectionFragment.FACTORY.newInstance(isSingle);
        // Each swap replaces the container and records a back-stack entry named after the fragment
        // class, so back returns to the previous step.
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.flCRSContainer, content, AgeSelectionFragment.class.getSimpleName())
            .addToBackStack(AgeSelectionFragment.class.getSimpleName())
            .commit();
    }

    private void showEducationFragment() {
        boolean isSingle = (findViewById(R.id.llMarried).getVisibility() == View.GONE);
        AgeSelectionFragment content = AgeSelectionFragment.FACTORY.newInstance(isSingle);
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.flCRSContainer, content, AgeSelectionFragment.class.getSimpleName())
            .addToBackStack(AgeSelectionFragment.class.getSimpleName())
            .commit();
    }

    private void showLanguageFragment() {
        boolean isSingle = (findViewById(R.id.llMarried).getVisibility() == View.GONE);
        LanguageFragment2 content = LanguageFragment2.FACTORY.newInstance(isSingle);
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.flCRSContainer, content, LanguageFragment2.class.getSimpleName())
            .addToBackStack(LanguageFragment2.class.getSimpleName())
            .commit();
    }

    private void showWorkFragment() {
        boolean isSingle = (findViewById(R.id.llMarried).getVisibility() == View.GONE);
        ExperienceFragment content = ExperienceFragment.FACTORY.newInstance(isSingle);
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.flCRSContainer, content, ExperienceFragment.class.getSimpleName())
            .addToBackStack(ExperienceFragment.class.getSimpleName())
            .commit();
    }

    private void showSkillsFragment() {
        boolean isSingle = (findViewById(R.id.llMarried).getVisibility() == View.GONE);
        LanguageFragment2 content = LanguageFragment2.FACTORY.newInstance(isSingle);
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.flCRSContainer, content, LanguageFragment2.class.getSimpleName())
            .addToBackStack(LanguageFragment2.class.getSimpleName())
            .commit();
    }

    private void showSpouseFragment() {
        boolean isSingle = (findViewById(R.id.llMarried).getVisibility() == View.GONE);
        ReportFragment content = ReportFragment.FACTORY.newInstance(isSingle);
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.flCRSContainer, content, ReportFragment.class.getSimpleName())
            .addToBackStack(ReportFragment.class.getSimpleName())
            .commit();
    }

    // The following variants always pass isSingle = false.

    private void showLanguageFragmentHidden() {
        LanguageFragment2 content = LanguageFragment2.FACTORY.newInstance(false);
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.flCRSContainer, content, LanguageFragment2.class.getSimpleName())
            .addToBackStack(LanguageFragment2.class.getSimpleName())
            .commit();
    }

    private void showWorkFragmentHidden() {
        ExperienceFragment content = ExperienceFragment.FACTORY.newInstance(false);
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.flCRSContainer, content, ExperienceFragment.class.getSimpleName())
            .addToBackStack(ExperienceFragment.class.getSimpleName())
            .commit();
    }

    private void showSkillsFragmentHidden() {
        LanguageFragment2 content = LanguageFragment2.FACTORY.newInstance(false);
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.flCRSContainer, content, LanguageFragment2.class.getSimpleName())
            .addToBackStack(LanguageFragment2.class.getSimpleName())
            .commit();
    }


    /* ============================ Core scoring ============================ */

    public final int getCorePoints() {
        // Missing answers become empty strings before the lookup. The three lookups are summed and
        // capped at 600; for example, 200 + 0 + 600 gives 800, which is returned as 600.
        String job = (applicant != null && applicant.getAdditionalJobOffer() != null) ? applicant.getAdditionalJobOffer() : "";
        String pr = (applicant != null && applicant.getAdditionalPrCitizen() != null) ? applicant.getAdditionalPrCitizen() : "";
        String nom = (applicant != null && applicant.getAdditionalNomination() != null) ? applicant.getAdditionalNomination() : "";
        int jobPts = (calculator != null) ? calculator.lookupPoints(job) : 0;
        int prPts = (calculator != null) ? calculator.lookupPoints(pr) : 0;
        int nomPts = (calculator != null) ? calculator.lookupPoints(nom) : 0;
        int total = jobPts + prPts + nomPts;
        return (total >= 600) ? 600 : total;
    }

    /**
     * Scores the education-inside-Canada field through workScore; it returns 0 when the applicant,
     * that field or the calculator is missing.
     */
    public final int getWorkPoints() {
        if (applicant == null ) {
            return 0;
        } else {
            String inside = applicant.getEducationInsideCanada();
            if (inside != null) {
                if (calculator != null) {
                    return calculator.workScore(inside);
                } else {
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * Sum without a cap, so callers that need a limit must apply it themselves.
     */
    public final int getSkillsTotal() {
        int work = getWorkPoints();
        int second = getSecondLanguagePoints();
        return work + second;
    }

    /**
     * A bonus is possible only when primaryLang contains "EF Canada" (which also matches "TEF
     * Canada") or "TCF Canada", and the primary CLB is at least 7. Secondary CLB 0–4 then adds 25
     * and 5–20 adds 50; the ranges do not overlap. Example: TEF Canada with CLB 8 and secondary
     * CLB 3 gives 25, secondary CLB 6 gives 50, and a primary CLB of 6 gives 0.
     */
    public final int getFrenchBonusPoints() {
        if (applicant == null) {
            return 0;
        } else {
            String primary = applicant.getPrimaryLang();
            if (primary != null ? !primary.contains("EF Canada") : true) {
                if (applicant == null) {
                    return 0;
                } else {
                    String t2 = applicant.getPrimaryLang();
                    if (t2 == null || !t2.contains("TCF Canada")) {
                        return 0;
                    }
                }
            }
            int clb1 = (applicant != null) ? applicant.getPrimaryCLB() : 0;
            if (clb1 < 7) {
                return 0;
            } else {
                int clb2 = (applicant != null) ? applicant.getSecondaryCLB() : 0;
                return ((clb2 >= 0 && 4 >= clb2) ? 25 : 0) +
                        (((5 <= clb2 && 20 >= clb2) ? 50 : 0));
            }
        }
    }

    /**
     * Same sum as getCoreScoreText, capped at 600; for example, 550 + 40 + 50 = 640 is returned as
     * 600.
     */
    public final int getCoreSubtotal() {
        int sum = getCorePoints() + getWorkPoints() + getFrenchBonusPoints();
        return (sum >= 600) ? 600 : sum;
    }

    /**
     * Scores the education-outside-Canada field through languageScore, returning 0 when any input
     * is missing.
     */
    public final int getSecondLanguagePoints() {
        if (applicant == null) {
            return 0;
        } else {
            String outside = applicant.getEducationOutsideCanada();
            if (outside != null) {
                if (calculator != null) {
                    return calculator.languageScore(outside);
                } else {
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * The stored age must be a decimal string, because parseInt throws on anything else. The
     * applicant is saved as a side effect. Null is returned only when the calculator is missing,
     * while 0 is returned when no age is set; for example, "29" is scored as ageScore(29).
     */
    public final Integer getAgePoints() {
        if (applicant != null) {
            String a = applicant.getAge();
            if (a != null) {
                int age = Integer.parseInt(a);
                saveApplicant();
                if (calculator == null) {
                    return null;
                }
                return calculator.ageScore(age);
            }
        }
        return 0;
    }

    public final String getTotalScoreText() {
        int coreNow =
            ((calculator != null) ? calculator.firstLanguagePoints(
                (applicant != null) ? applicant.getPrimaryCLB() : null,
                (applicant != null && applicant.getEducationOutsideCanada() != null) ? applicant.getEducationOutsideCanada() : ""
            ) : 0) +
                ((calculator != null) ? calculator.skillScore(
                    (applicant != null) ? applicant.getCanWorkExp() : 0,
                    (applicant != null && applicant.getEducationOutsideCanada() != null) ? applicant.getEducationOutsideCanada() : ""
                ) : 0);

        // First-language plus skill points share a cap of 50, and the transfer sum below has its
        // own cap of 50. Example: 40 + 20 becomes 50, additional points add 25, and a transfer of
        // 30 + 30 becomes 50, so 125 is shown as "100/100".
        int coreCapped = (coreNow >= 50) ? 50 : coreNow;
        Integer additionalPoints = getAdditionalPoints();
        int additional = (additionalPoints != null) ? additionalPoints : 0;

        Integer skillTransferPoints = getSkillTransferPoints();
        int transfer = (skillTransferPoints != null ? skillTransferPoints : 0)
            + ((calculator != null) ? calculator.transferablePoints(
            (applicant != null) ? applicant.getForWorkExp() : 0,
            (applicant != null) ? applicant.getPrimaryCLB() : null,
            (applicant != null) ? applicant.getCanWorkExp() : 0
        ) : 0);

        int currentTotal = coreCapped + additional + ((transfer >= 50) ? 50 : transfer);
        return (currentTotal >= 100) ? "100/100" : currentTotal + "/100";
    }

    /**
     * Same arithmetic as getTotalScoreText but returned as a number capped at 100. The cap applies
     * to the overall sum only after each part is capped.
     */
    public final int getTotalPoints() {
        int firstLanguage = getFirstLanguagePoints();
        Log.e("aaaaaaccccc",":" + firstLanguage);

        int primary = firstLanguage + getSkillsPoints();
        Log.e("aaaaaaccccc",":" + primary);

        int primaryCapped = (primary >= 50) ? 50 : primary;
        Log.e("aaaaaaccccc",":" + primaryCapped);

        Integer additionalPoints = getAdditionalPoints();
        int withAdditional = primaryCapped + (additionalPoints != null ? additionalPoints : 0);

        Integer skillTransferPoints = getSkillTransferPoints();
        int skillTransfer = (skillTransferPoints != null ? skillTransferPoints : 0) + getTransferablePoints();
        // Caps the transfer part at 50 before adding it: with 60 transfer points and 40 others,
        // the result is 90, not 100.
        int overall = (skillTransfer >= 50) ? (withAdditional + 50) : (withAdditional + skillTransfer);
        if (overall >= 100) {
            return 100;
        }
        Log.e("aaaaaaccccc",":" + overall);
        return overall;
    }

    public final int getLanguageBonusPoints() {
        // Both language rows are recomputed first because that step writes primaryScore and
        // secondaryScore onto the applicant; those strings come from String.valueOf, so parseInt
        // reads them back.
        computeLanguageScores(LanguageFragment2.FACTORY.getPrimaryKey());
        computeLanguageScores(LanguageFragment2.FACTORY.getSecondaryKey());

        primaryScorePoints = (applicant != null && applicant.getPrimaryScore() != null)
            ? Integer.parseInt(applicant.getPrimaryScore()) : 0;

        secondaryScorePoints =
            (applicant != null) ?
                ((applicant.getSecondaryScore() != null) ? Integer.parseInt(applicant.getSecondaryScore()) : 0)
                : 0;

        return primaryScorePoints + secondaryScorePoints;
    }

    public final int[] getLanguageValues() {
        // Same refresh and parsing as getLanguageBonusPoints, but it returns the two scores
        // separately as {primary, secondary}.
        computeLanguageScores(LanguageFragment2.FACTORY.getPrimaryKey());
        computeLanguageScores(LanguageFragment2.FACTORY.getSecondaryKey());

        primaryScorePoints = (applicant != null && applicant.getPrimaryScore() != null)
            ? Integer.parseInt(applicant.getPrimaryScore()) : 0;

        secondaryScorePoints = (applicant != null && applicant.getSecondaryScore() != null)
            ? Integer.parseInt(applicant.getSecondaryScore()) : 0;

        return new int[]{primaryScorePoints, secondaryScorePoints};
    }

    public final int getSecondLanguagePointsFor(Integer clb) {
        return (calculator != null) ? calculator.secondLanguageScore(clb) : 0;
    }

    public final int getFirstLanguagePointsFor(Integer clb) {
        return (calculator != null) ? calculator.firstLanguageScore(clb) : 0;
    }

    public final int getCoreScore(boolean isMarried) {
        int base = 0;
        // The age result is null only without a calculator, and then the whole base stays 0.
        Integer age = getAgePoints();
        if (age != null) {
            int a = age;
            int l1 = getSecondLanguagePoints();
            int l2 = getLanguageBonusPoints();
            int sub = a + l1 + l2;
            Integer spEdu = getSpouseEducationScore();
            base = ((spEdu != null) ? spEdu : 0) + sub;
        }
        // Married applicants are capped at 460 and single ones at 500. For example, a married
        // total of 100 + 120 + 150 + 100 = 470 is returned as 460.
        int maxAllowed = (isMarried ? 460 : 500);
        return (base >= maxAllowed) ? maxAllowed : base;
    }

    public final Integer getSpouseWorkPoints() {
        if (applicant == null) {
            return 0;
        }
        int canSpouse = applicant.getCanWorkExpSpouse();
        if (calculator == null) {
            return null;
        }
        // A missing spouse CLB is passed as 0 rather than null.
        return calculator.spouseWorkScore(
            canSpouse,
            (applicant != null && applicant.getPrimarySpouseCLB() != null) ? applicant.getPrimarySpouseCLB() : 0,
            (applicant != null) ? applicant.getSpsEducationOutsideCanada() : null
        );
    }

    /**
     * Adds four independently capped parts: core subtotal (at most 600), total points (at most
     * 100), spouse points (at most 40 when married, 0 otherwise) and core score (at most 460 or
     * 500). Both the married and the single maximum come to 1200.
     */
    public final Integer getTotalWithSpouse(boolean isMarried) {
        int coreNow = getCoreScore(isMarried);
        int spouseNow = getSpousePointsCapped(isMarried);
        int work = 0;

        int total = (getCoreSubtotal() + work) + getTotalPoints() + spouseNow + coreNow;
        return total;
    }

    public final Integer getAdditionalPoints() {
        if (applicant == null) {
            return 0;
        } else {
            int clb = applicant.getPrimaryCLB();
            // The certificate counts only with a primary CLB of 5–6 (25 points) or 7 and above (50
            // points). Because the ranges do not overlap, at most one term is non-zero; for
            // example, CLB 6 with the certificate gives 25, and CLB 4 gives 0.
            int base = ((5 <= clb && 6 >= clb) ? ((applicant != null && applicant.getCertiOfQuali()) ? 25 : 0) : 0);
            return base + ((clb >= 7) ? ((applicant != null && applicant.getCertiOfQuali()) ? 50 : 0) : 0);
        }
    }

    /**
     * Returns null when the calculator is missing; every caller shown turns that null into 0.
     */
    public final Integer getSkillTransferPoints() {
        if (applicant == null) {
            return 0;
        } else {
            int forOtherFactors = applicant.getForWorkExp();
            if (calculator != null) {
                return calculator.transferPoints(
                    forOtherFactors,
                    (applicant != null) ? applicant.getPrimaryCLB() : null,
                    (applicant != null) ? applicant.getCanWorkExp() : 0
                );
            } else {
                return null;
            }
        }
    }

    /**
     * Reads the certificate flag from applicant without a null check, so an applicant must be
     * loaded. When skill transfer is null, only the spouse education part is returned.
     */
    public final int getExtraPointsTotal() {
        Integer certificate = getCertificatePoints(applicant.getCertiOfQuali());
        Integer spouseEdu = getSpouseEducationScore();
        int base = (spouseEdu != null) ? spouseEdu : 0;
        Integer skillTransfer = getSkillTransferPoints();
        return (skillTransfer != null) ? base + skillTransfer + certificate : base;
    }

    public final Integer getCertificatePoints(boolean hasCertificate) {
        return 0;
    }

    /**
     * Scores any given age without reading or saving the applicant, unlike getAgePoints.
     */
    public final Integer getAgePointsFor(int a) {
        return (calculator != null) ? calculator.ageScore(a) : null;
    }

    public final int getTransferablePoints() {
        if (calculator != null) {
            return calculator.transferablePoints(
                (applicant != null) ? applicant.getForWorkExp() : 0,
                (applicant != null) ? applicant.getPrimaryCLB() : null,
                (applicant != null) ? applicant.getCanWorkExp() : 0
            );
        } else {
            return 0;
        }
    }

    /**
     * Looks up the PR or citizen field, which is the same input as the pr term in getCorePoints.
     */
    public final int getFirstLanguageWritingPoints() {
        String onlySibling =
            (applicant != null && applicant.getAdditionalPrCitizen() != null) ? applicant.getAdditionalPrCitizen() : "";
        return (calculator != null) ? calculator.lookupPoints(onlySibling) : 0;
    }

    public final String getCoreScoreText() {
        // Same uncapped sum as getCoreSubtotal; for example, 650 is shown as "600/600".
        int nowCore = getCorePoints() + getWorkPoints() + getFrenchBonusPoints();
        if (nowCore >= 600) {
            return 600 + "/600";
        } else {
            return nowCore + "/600";
        }
    }

    public final int getSecondLanguageWritingPoints() {
        // Looks up the nomination field, which is the same input as the nom term in getCorePoints.
        String onlyNomination =
            (applicant != null && applicant.getAdditionalNomination() != null) ? applicant.getAdditionalNomination() : "";
        return (calculator != null) ? calculator.lookupPoints(onlyNomination) : 0;
    }

    public final int getSpouseEducationPoints() {
        // Looks up the job-offer field, which is the same input as the job term in getCorePoints.
        String jobOffer = (applicant != null && applicant.getAdditionalJobOffer() != null) ? applicant.getAdditionalJobOffer() : "";
        return (calculator != null) ? calculator.lookupPoints(jobOffer) : 0;
    }

    public final Integer getSpouseEducationScore() {
        if (applicant == null) {
            return 0;
        } else {
            // Passes the applicant's own Canadian work experience and outside-Canada education,
            // not the spouse fields, to spouseEducationScore; returns null without a calculator.
            return (calculator != null)
                ? calculator.spouseEducationScore(
                applicant.getCanWorkExp(),
                (applicant != null && applicant.getEducationOutsideCanada() != null) ? applicant.getEducationOutsideCanada() : ""
            )
                : null;
        }
    }

    /* ============================ Spouse section ============================ */

    public final int getSpouseLanguagePoints() {
        // The spouse row is recomputed first so that primarySpouseScore holds the latest sum
        // before it is parsed.
        computeLanguageScores("spouseLang");
        return (applicant != null && applicant.getPrimarySpouseScore() != null)
            ? Integer.parseInt(applicant.getPrimarySpouseScore())
            : 0;
    }

    public final Integer getSpouseWorkHistoryPoints() {
        if (applicant == null) {
            return 0;
        } else {
            int priorWorkSpouse = applicant.getForWorkExpSpouse();
            if (calculator == null) {
                return null;
            } else {
                Integer spouseCLB = (applicant != null) ? applicant.getPrimarySpouseCLB() : null;
                int spouseLocalWork = (applicant != null) ? applicant.getCanWorkExpSpouse() : 0;
                // Same transferPoints lookup as getSkillTransferPoints, but fed with the spouse's
                // foreign work, CLB and Canadian work.
                return calculator.transferPoints(priorWorkSpouse, spouseCLB, spouseLocalWork);
            }
        }
    }

    public final int getSpouseBonusPoints() {
        Integer spouseWork1 = getSpouseWorkPoints();
        int base = (spouseWork1 != null) ? spouseWork1 : 0;
        Integer spouseWorkHistory = getSpouseWorkHistoryPoints();
        // A null from either spouse getter counts as 0.
        return (spouseWorkHistory != null) ? base + spouseWorkHistory : base;
    }

    public final int getSpousePointsCapped(boolean isMarried) {
        if (isMarried) {
            int edu = getEducationPoints();
            int lang = getSpouseLanguagePoints();
            int bonus = getSpouseBonusPoints();
            int sub = edu + lang + bonus;
            // Only married applicants receive spouse points, and the sum is capped at 40; for
            // example, 20 + 15 + 10 = 45 is returned as 40.
            return (sub >= 40) ? 40 : sub;
        } else {
            return 0;
        }
    }

    /* ============================ Education & spouse/CLB ============================ */

    public final int getEducationPoints() {
        if (applicant == null) {
            return 0;
        } else {
            // Reads the spouse's outside-Canada education and saves the applicant before scoring
            // it.
            String eduOutside = applicant.getSpsEducationOutsideCanada();
            if (eduOutside != null) {
                saveApplicant();
                if (calculator != null) {
                    return calculator.educationPoints(eduOutside);
                } else {
                    return 0;
                }
            }
        }
        return 0;
    }

    public final void saveApplicant() {
        if (applicant != null) {
            if (database != null) {
                if (database.getCrsUserInfoDao() != null) {
                    // Only updates, so the row must already exist; setMarried is the path shown
                    // that creates it.
                    database.getCrsUserInfoDao().update(applicant);
                }
            }
        }
    }

    public final CrsUserInfo getApplicant() {
        return applicant;
    }

    public final ScoreCalculator getCalculator() {
        return calculator;
    }

    /**
     * Converts the raw test scores stored under the given key into CLB levels
     * (based on the test type) and updates the applicant's language points.
     */
    public final void computeLanguageScores(String fragType) {
        // findLanguageScore inserts a blank row when none exists, so the object below is always
        // non-null.
        LanguageScore appLanguageObject = findLanguageScore(fragType);
        ArrayList<LanguageResult> resultList = new ArrayList<>();

        // Collect available test scores
        String listening = appLanguageObject.getListening();
        if (listening != null) {
            // Raw scores are stored as strings and parsed as doubles; a non-numeric string throws
            // NumberFormatException.
            resultList.add(new LanguageResult(Double.parseDouble(listening), "listening"));
        }
        String reading = appLanguageObject.getReading();
        if (reading != null) {
            resultList.add(new LanguageResult(Double.parseDouble(reading), "reading"));
        }
        String writing = appLanguageObject.getWriting();
        if (writing != null) {
            resultList.add(new LanguageResult(Double.parseDouble(writing), "writing"));
        }
        String speaking = appLanguageObject.getSpeaking();
        if (speaking != null) {
            resultList.add(new LanguageResult(Double.parseDouble(speaking), "speaking"));
        }
        if (resultList.isEmpty()) {
            // Without this placeholder, Collections.min would throw on an empty list. Its empty
            // skill name matches no case in the skill switch, but it still passes through the
            // totals below.
            resultList.add(new LanguageResult(0.0, ""));
        }

        // Select the lowest scoring skill
        LanguageResult lowestResult = Collections.min(resultList, Comparator.comparingDouble(it -> it.score));

        int totalPoints = 0;

        // Convert each skill to CLB using the proper test table
        for (LanguageResult result : resultList) {
            // Without a test type, no CLB is computed and no applicant field changes; an
            // unrecognised type leaves both CLB values at 0.
            String testType = appLanguageObject.getTestType();
            if (testType != null) {
                int clbPoints = 0;
                int clbPointsForLowest = 0;
                switch (testType) {
                    case "CELPIP":
                        clbPoints = (calculator != null) ? calculator.celpipPoints(result) : 0;
                        clbPointsForLowest = (calculator != null) ? calculator.celpipPoints(lowestResult) : 0;
                        break;
                    case "IELTS":
                        clbPoints = (calculator != null) ? calculator.ieltsPoints(result) : 0;
                        clbPointsForLowest = (calculator != null) ? calculator.ieltsPoints(lowestResult) : 0;
                        break;
                    case "TCF Canada": {
                        Integer tcfPoints = (calculator != null) ? calculator.tcfPoints(result) : null;
                        clbPoints = (tcfPoints != null) ? tcfPoints : 0;
                        Integer tcfPointsForLowest = (calculator != null) ? calculator.tcfPoints(lowestResult) : null;
                        clbPointsForLowest = (tcfPointsForLowest != null) ? tcfPointsForLowest : 0;
                        break;
                    }
                    case "TEF Canada":
                        clbPoints = (calculator != null) ? calculator.tefPoints(result) : 0;
                        clbPointsForLowest = (calculator != null) ? calculator.tefPoints(lowestResult) : 0;
                        break;
                }

                // Save CLB points back to the LanguageScore entity
                if (result.skill != null) {
                    // These setters change only the in-memory row; this method makes no DAO update
                    // call, and the applicant fields set below are not saved here either.
                    Log.e("aaaa", ":"+ result.skill + ":"+ clbPoints);
                    switch (result.skill) {
                        case "listening":
                            appLanguageObject.setListeningPoints(clbPoints);
                            break;
                        case "reading":
                            appLanguageObject.setReadingPoints(clbPoints);
                            break;
                        case "writing":
                            appLanguageObject.setWritingPoints(clbPoints);
                            break;
                        case "speaking":
                            appLanguageObject.setSpeakingPoints(clbPoints);
                            break;
                    }
                }

                // Update totals/minimum across skills
                if (ObjectEquality.areEqual(fragType, LanguageFragment2.FACTORY.getPrimaryKey())) {
                    totalPoints += getFirstLanguagePointsFor(clbPoints);
                    if (applicant != null) {
                        applicant.setPrimaryCLB(clbPointsForLowest);
                    }
                    if (applicant != null) {
                        applicant.setPrimaryScore(String.valueOf(totalPoints));
                    }
                    if (applicant != null) {
                        // primaryLang is set only on this path, and getFrenchBonusPoints reads it.
                        applicant.setPrimaryLang(appLanguageObject.getTestType());
                    }
                } else if (ObjectEquality.areEqual(fragType, LanguageFragment2.FACTORY.getSecondaryKey())) {
                    totalPoints += getSecondLanguagePointsFor(clbPoints);
                    if (applicant != null) {
                        applicant.setSecondaryCLB(clbPointsForLowest);
                    }
                    if (applicant != null) {
                        applicant.setSecondaryScore(String.valueOf(totalPoints));
                    }
                    if (applicant != null) {
                        applicant.setSecondaryLang(appLanguageObject.getTestType());
                    }
                } else if (ObjectEquality.areEqual(fragType, "spouseLang")) {
                    totalPoints += getSpouseLanguagePointsFor(clbPoints);
                    if (applicant != null) {
                        applicant.setPrimarySpouseCLB(clbPointsForLowest);
                    }
                    if (applicant != null) {
                        applicant.setPrimarySpouseScore(String.valueOf(totalPoints));
                    }
                }
            }
        }
    }

    public final int getSpouseLanguagePointsFor(Integer clb) {
        return (calculator != null) ? calculator.spouseLanguageScore(clb) : 0;
    }

    public final int getSkillsPoints() {
        if (calculator != null) {
            return calculator.skillScore(
                (applicant != null) ? applicant.getCanWorkExp() : 0,
                (applicant != null && applicant.getEducationOutsideCanada() != null) ? applicant.getEducationOutsideCanada() : ""
            );
        } else {
            return 0;
        }
    }

    public final int getFirstLanguagePoints() {
        if (calculator != null) {
            return calculator.firstLanguagePoints(
                (applicant != null) ? applicant.getPrimaryCLB() : null,
                (applicant != null && applicant.getEducationOutsideCanada() != null) ? applicant.getEducationOutsideCanada() : ""
            );
        } else {
            return 0;
        }
    }

    /**
     * Applies the same cap as getCoreScore, so the cap here never lowers the value further; a
     * single applicant with 520 is shown as "500/500".
     */
    public final String getScoreText(boolean isMarried) {
        int coreNow = getCoreScore(isMarried);
        int maxAllowed = isMarried ? 460 : 500;
        return ((coreNow >= maxAllowed) ? maxAllowed : coreNow) + "/" + maxAllowed;
    }

    /**
     * Both deletes run only when an applicant is cached. The language DAO's deleteAll is used
     * rather than deleting rows by user id. Afterwards the getters return 0 until setMarried
     * creates a new row.
     */
    public final void clearApplicant() {
        if (applicant != null) {
            if (database != null) {
                if (database.getCrsUserInfoDao() != null) {
                    database.getCrsUserInfoDao().delete(applicant);
                }
            }
        }

        if (applicant != null) {
            if (database != null) {
                if (database.getLanguageDao() != null) {
                    database.getLanguageDao().deleteAll();
                }
            }
        }

        applicant = null;
    }

}
