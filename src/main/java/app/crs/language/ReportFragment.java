/*
 * Shows a breakdown of a CRS score computed by the hosting CRSCalculatorActivity. After the layout
 * is inflated, onViewCreated reads a spouse flag from shared preferences, then fills an arc gauge,
 * four factor sections and three progress bars from the activity's getters, passing the flag to
 * those that take it. The spouse section is hidden when the flag is false. The back arrow pops the
 * fragment back stack.
 */
package app.crs.language;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import crs.calculator.app.R;
import crs.calculator.app.activity.CRSCalculatorActivity;
import crs.calculator.app.utils.ArcSeekBar;

public class ReportFragment extends Fragment {
    /**
     * Hosting activity, cast in onViewCreated; every score on screen is read from it, so it must
     * be a CRSCalculatorActivity.
     */
    CRSCalculatorActivity activity;
    private TextView totalCount;
    /**
     * Semicircular gauge showing the overall total; its range is set in onViewCreated.
     */
    private ArcSeekBar arcSeekBar;
    private TextView coreFactorTotalScore;
    private TextView coreFactorAgeScore;
    private TextView coreFactorEducationScore;
    private TextView coreFactorLanguageScore;
    private TextView coreFactorExScore;
    private TextView spouseFactorTotalScore;
    private TextView spouseFactorEducationScore;
    private TextView spouseFactorLanguageScore;
    private TextView spouseFactorExScore;
    private TextView skillFactorTotalScore;
    private TextView skillFactorEducationScore;
    private TextView skillFactorForeignExScore;
    private TextView skillFactorCertificateScore;
    private TextView additionalFactorHeadScore;
    private TextView additionalFactorPnpScore;
    private TextView additionalFactorJobScore;
    private TextView additionalFactorStudyScore;
    private TextView additionalFactorSiblingScore;
    private TextView additionalFactorFrScore;
    private TextView coreValue;
    private TextView skillValue;
    private TextView addiValue;
    private ProgressBar coreProgress;
    private ProgressBar skillProgress;
    private ProgressBar addiProgress;
    private SharedPreferences preferences;
    /**
     * Whether spouse factors count; false until onViewCreated replaces it with the stored
     * preference.
     */
    private Boolean spouseLang = false;
    /**
     * Card holding the spouse rows, hidden with GONE when spouseLang is false.
     */
    private CardView spouseContainer;

    // Use static factory to create instance
    public static final Factory FACTORY = new Factory();

    // Creates report fragments with an empty arguments bundle
    public final static class Factory {
        /**
         * Private, so FACTORY is the only Factory instance.
         */
        private Factory() {
        }

        /**
         * Returns a fresh fragment with an arguments bundle attached; the fragment takes its
         * spouse setting from preferences in onViewCreated, not from these arguments.
         */
        public final ReportFragment newInstance(boolean isSpouse) {
            ReportFragment fragment = new ReportFragment();

            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);

            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would give the view two parents and fail.
        View view = inflater.inflate(R.layout.activity_report, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        activity = (CRSCalculatorActivity) getActivity();
        // The "spouseLang" flag is read from the private "sharedPrefs" file and defaults to false
        // when the key is missing.
        preferences = requireContext().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        spouseLang = preferences != null ? preferences.getBoolean("spouseLang", false) : null;
        totalCount = view.findViewById(R.id.totalcount);

        // The total includes spouse points according to spouseLang; the same flag is passed to
        // getCoreScore, getSpousePointsCapped and getScoreText below.
        Integer points = activity != null ? activity.getTotalWithSpouse(spouseLang) : null;
        String pointString = String.valueOf(points);
        totalCount.setText(pointString);

        ImageView btnBackArrow = view.findViewById(R.id.btnBackArrow);
        // Returns to the previous screen by popping the back stack; the null check skips this if
        // the fragment is no longer attached to an activity.
        btnBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                androidx.fragment.app.FragmentActivity activity = getActivity();
                if (activity != null) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        fragmentManager.popBackStack();
                    }
                }
            }
        });

        arcSeekBar = view.findViewById(R.id.arc_seek_bar);
        // The gauge spans 0 to 1200, so a total of 600 sits at the midpoint of its range.
        arcSeekBar.setMinValue(0);
        arcSeekBar.setMaxValue(1200);
        arcSeekBar.setProgress(points);

        // Core section: the header total comes from getCoreScore(spouseLang), and its four rows
        // show, in order, age points, second-language points, language bonus points and the spouse
        // education score.
        TextView coreFactorHead = view.findViewById(R.id.core_factor_head);
        Integer coreFactorTotalScoreValue = activity.getCoreScore(spouseLang);
        coreFactorTotalScore = view.findViewById(R.id.core_factor_total_score);
        coreFactorTotalScore.setText(String.valueOf(coreFactorTotalScoreValue));
        coreFactorAgeScore = view.findViewById(R.id.core_factor_age_score);
        coreFactorEducationScore = view.findViewById(R.id.core_factor_education_score);
        coreFactorLanguageScore = view.findViewById(R.id.core_factor_language_score);
        coreFactorExScore = view.findViewById(R.id.core_factor_ex_score);
        coreFactorAgeScore.setText(String.valueOf(activity.getAgePoints()));
        Integer educationScoreValue = Integer.valueOf(activity.getSecondLanguagePoints());
        String educationScoreString = String.valueOf(educationScoreValue);
        coreFactorEducationScore.setText(educationScoreString);
        Integer languageBonusScoreValue = activity.getLanguageBonusPoints();
        coreFactorLanguageScore.setText(String.valueOf(languageBonusScoreValue));
        Integer spouseEducationScoreValue = Integer.valueOf(activity.getSpouseEducationScore());
        String spouseEducationScoreString = String.valueOf(spouseEducationScoreValue);
        coreFactorExScore.setText(spouseEducationScoreString);

        spouseContainer = view.findViewById(R.id.spouse_container);
        TextView spouseFactorHead = view.findViewById(R.id.spouse_factor_head);
        spouseFactorTotalScore = view.findViewById(R.id.spouse_factor_total_score);
        spouseFactorEducationScore = view.findViewById(R.id.spouse_factor_education_score);
        spouseFactorLanguageScore = view.findViewById(R.id.spouse_factor_language_score);
        spouseFactorExScore = view.findViewById(R.id.spouse_factor_ex_score);
        // Spouse rows are filled only when spouseLang is true; otherwise the whole card is set to
        // GONE, so it takes no layout space and its text views keep their layout defaults.
        if (spouseLang) {
            spouseFactorEducationScore.setText(String.valueOf(activity.getEducationPoints()));
            spouseFactorTotalScore.setText(String.valueOf(activity.getSpousePointsCapped(spouseLang)));
            spouseFactorLanguageScore.setText(String.valueOf(activity.getSpouseLanguagePoints()));
            spouseFactorExScore.setText(String.valueOf(activity.getSpouseBonusPoints()));
        } else {
            spouseContainer.setVisibility(View.GONE);
        }

        // Skill section: the total comes from getTotalPoints, and the rows from first-language,
        // skill-transfer and skills points.
        TextView skillFactorHead = view.findViewById(R.id.skill_factor_head);
        String skillFactorTotalScoreString = String.valueOf(activity.getTotalPoints());
        skillFactorTotalScore = view.findViewById(R.id.skill_factor_total_score);
        skillFactorTotalScore.setText(skillFactorTotalScoreString);
        skillFactorEducationScore = view.findViewById(R.id.skill_factor_education_score);
        skillFactorForeignExScore = view.findViewById(R.id.skill_factor_foreign_ex_score);
        skillFactorCertificateScore = view.findViewById(R.id.skill_factor_certificate_score);
        skillFactorEducationScore.setText(String.valueOf(activity.getFirstLanguagePoints()));
        Integer foreignExScoreValue = Integer.valueOf(activity.getSkillTransferPoints());
        String foreignExScoreString = String.valueOf(foreignExScoreValue);
        skillFactorForeignExScore.setText(foreignExScoreString);
        skillFactorCertificateScore.setText(String.valueOf(activity.getSkillsPoints()));

        // Additional section: the header value comes from getCoreSubtotal, then five rows from
        // second-language writing, spouse education, work, first-language writing and French bonus
        // points.
        TextView additionalFactorHead = view.findViewById(R.id.additional_factor_head);
        additionalFactorHeadScore = view.findViewById(R.id.additional_factor_head_score);
        additionalFactorHeadScore.setText(String.valueOf(activity.getCoreSubtotal()));
        additionalFactorPnpScore = view.findViewById(R.id.additional_factor_pnp_score);
        additionalFactorJobScore = view.findViewById(R.id.additional_factor_job_score);
        additionalFactorStudyScore = view.findViewById(R.id.additional_factor_study_score);
        additionalFactorSiblingScore = view.findViewById(R.id.additional_factor_sibling_score);
        additionalFactorFrScore = view.findViewById(R.id.additional_factor_fr_score);
        additionalFactorPnpScore.setText(String.valueOf(activity.getSecondLanguageWritingPoints()));
        additionalFactorJobScore.setText(String.valueOf(activity.getSpouseEducationPoints()));
        additionalFactorStudyScore.setText(String.valueOf(activity.getWorkPoints()));
        additionalFactorSiblingScore.setText(String.valueOf(activity.getFirstLanguageWritingPoints()));
        additionalFactorFrScore.setText(String.valueOf(activity.getFrenchBonusPoints()));


        // Summary bars reuse the three section totals (getCoreScore, getTotalPoints,
        // getCoreSubtotal), so each bar matches the number shown in its section header.
        coreValue = view.findViewById(R.id.corevalue);
        skillValue = view.findViewById(R.id.skilvalue);
        addiValue = view.findViewById(R.id.addivalue);
        coreProgress = view.findViewById(R.id.coreprogress);
        skillProgress = view.findViewById(R.id.skilprogress);
        addiProgress = view.findViewById(R.id.addiprogress);
        // ProgressBar clamps values to its maximum, so a total above the bar's configured max
        // shows as a full bar.
        coreProgress.setProgress(activity.getCoreScore(spouseLang));
        skillProgress.setProgress(activity.getTotalPoints());
        addiProgress.setProgress(activity.getCoreSubtotal());

        // Each summary bar gets its label from a matching text getter; only the core label depends
        // on spouseLang.
        String scoreText = activity.getScoreText(spouseLang);
        coreValue.setText(scoreText);
        String scoreSkillTextString = activity.getTotalScoreText();
        skillValue.setText(scoreSkillTextString);
        String scoreAdditionalText = activity.getCoreScoreText();
        addiValue.setText(scoreAdditionalText);
    }
}
