/*
 * Fragment screen where the user enters years of Canadian and foreign work experience and whether
 * they hold a certificate of qualification. Each choice is written into the CrsUserInfo held by
 * the hosting CRSCalculatorActivity. onViewCreated does all the work: it reads the spouseExp flag
 * from the "sharedPrefs" preferences, wires the spinners, labels and buttons, then restores saved
 * values. For the life of the view, that flag chooses whether the spouse fields or the applicant's
 * own fields are read and written, and which scores are shown. The add button stores the
 * certificate answer, calls saveApplicant and pops the back stack; the back arrow only pops.
 */
package app.crs.language;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ads.AdLoader;
import crs.calculator.app.R;
import crs.calculator.app.activity.CRSCalculatorActivity;
import crs.calculator.app.ads.TemplateView;
import app.crs.CrsUserInfo;
import util.Analytics;
import util.ObjectEquality;

/**
 * Each listener that touches the applicant casts getActivity() to CRSCalculatorActivity, so the
 * host must be that activity or a ClassCastException follows. Each one re-fetches the activity and
 * skips the write when it is null.
 */
public class ExperienceFragment extends Fragment
{
    /**
     * Toggle icons that switch between the foreign and Canadian experience panels; the selected
     * one gets the red background and a white tint.
     */
    private ImageView foreignButton,canadaButton;
    /**
     * Loaded once in onViewCreated from the "spouseExp" preference. When it equals TRUE, every
     * handler reads and writes the spouse fields and shows spouse bonus points instead of the
     * applicant's scores. A later change to the preference is not seen until the view is created
     * again.
     */
    private Boolean spouseExp = Boolean.FALSE;
    /**
     * This comes from FACTORY.newInstance, through the arguments. It is read only when logging an
     * applicant save.
     */
    private boolean isSpouse;
    /**
     * The array index of each spinner is used directly as the number of years, both when storing
     * and when restoring.
     */
    Spinner foreignExpSpinner,canadaExpSpinner;
    TextView qualificationYes,qualificationNo;
    private LinearLayout canadaExpLayout,foreignExpLayout;
    /**
     * The only Factory instance, since Factory's constructor is private.
     */
    public static final Factory FACTORY = new Factory();
    private RadioButton qualificationYesRadio;
    /**
     * Shows getSpouseBonusPoints in spouse mode and getSpouseEducationScore otherwise.
     */
    private TextView expScoreText;
    /**
     * Shows getSkillTransferPoints; it is only updated in applicant mode.
     */
    private TextView foreignScoreText;
    /**
     * This and the next two layouts are looked up only so that spouse mode can hide them.
     */
    private LinearLayout countryLayout;
    private LinearLayout canadaScoreLayout;
    private LinearLayout certiLayout;

    /**
     * Paints the yes and no labels as a pair: the chosen one gets the red background and white
     * text, the other the white background and black text. mutate() gives each view its own
     * drawable state, so recolouring one label does not change other users of the same resource.
     * getContext() is used on every call, so this only works while the fragment is attached.
     */
    private void highlightQualification(boolean isChecked) {
        if (isChecked) {
            qualificationYes.setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(),R.drawable.bg_red_button_score).mutate());
            qualificationYes.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(),R.color.textcolorWhite));

            qualificationNo.setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(),R.drawable.bg_white_round_score).mutate());
            qualificationNo.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(),R.color.textcolorBlack));
        } else {
            qualificationYes.setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(),R.drawable.bg_white_round_score).mutate());
            qualificationYes.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(),R.color.textcolorBlack));

            qualificationNo.setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(),R.drawable.bg_red_button_score).mutate());
            qualificationNo.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(),R.color.textcolorWhite));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root element's layout_ attributes are not resolved
        // against container; the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_exp_crs,null,false);

        return view;
    }
    @Override
    public void onResume() {
        super.onResume();

    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws IllegalStateException if no arguments were set, so the fragment
        // must be created through FACTORY.newInstance.
        isSpouse = requireArguments().getBoolean("isSpouse");

        // The ad views are handed to AdLoader before the form is wired; nothing else in this
        // fragment reads template or linearLayout afterwards.
        TemplateView template = view.findViewById(R.id.template);
        FrameLayout linearLayout = view.findViewById(R.id.ll_ads);
        AdLoader adsLoader = new AdLoader();
        adsLoader.loadNativeAd(getActivity(), template, linearLayout);

        SharedPreferences preferences = requireContext().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        // This value decides the mode for every listener below, so it must be read before any of
        // them is attached.
        this.spouseExp = preferences != null ? Boolean.valueOf(preferences.getBoolean("spouseExp", false)) : null;
        qualificationYes = view.findViewById(R.id.tv_certi_qualification_yes);
        qualificationNo = view.findViewById(R.id.tv_certi_qualification_no);
        expScoreText = view.findViewById(R.id.tvExpScore);
        foreignScoreText = view.findViewById(R.id.tvExpForainScore);
        qualificationYesRadio = view.findViewById(R.id.cb_certi_qualification_yes);
        canadaExpSpinner = view.findViewById(R.id.spcanadaian_experience);

        // Set up the canada Spinner
        String[] spCanada = {"0", "1", "2", "3","4","5"};
        // Six entries, so positions 0 to 5 map straight to years, with 5 meaning five or more.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext()
                ,android.R.layout.simple_spinner_dropdown_item,spCanada);
        canadaExpSpinner.setAdapter(arrayAdapter);
        // Called before the listener is attached, so this initial selection is not routed through
        // onItemSelected.
        canadaExpSpinner.setSelection(0,true);
        // Set item selection listener
        canadaExpSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> canadaSpinner, View itemView, int position, long id) {
                // Update the work experience label
                if (position == 5){
                    // The label wording depends on the position: 5 gives "5 or more yrs", 0 and 1
                    // give "0 yr" and "1 yr", and 2 to 4 give, for example, "3 yrs".
                    TextView getTextofSelection = view.findViewById(R.id.tvWorkExp);
                    getTextofSelection.setText(position+" or more yrs");
                }else {
                    if (position == 1 || position == 0){
                        TextView getTextofSelection = view.findViewById(R.id.tvWorkExp);
                        getTextofSelection.setText(position+" yr");
                    }else {
                        TextView getTextofSelection = view.findViewById(R.id.tvWorkExp);
                        getTextofSelection.setText(position+" yrs");
                    }
                }

                // In spouse mode only the spouse's Canadian experience is stored, and the score
                // shown is recomputed from the activity after the write.
                if (ObjectEquality.areEqual(ExperienceFragment.this.spouseExp, Boolean.TRUE)) {
                    CRSCalculatorActivity activity = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
                    CrsUserInfo  userInfo = activity != null ? activity.getApplicant() : null;
                    if (userInfo != null) {
                        userInfo.setCanWorkExpSpouse(position);
                    }
                    CRSCalculatorActivity activity2 = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
                    // Falls back to 0 when the fragment is detached, so the text then reads "0".
                    int spousePoints = activity2 != null ? activity2.getSpouseBonusPoints() : 0;
                    expScoreText.setText(String.valueOf(spousePoints));
                }else{
                    // In applicant mode the position is stored as the applicant's Canadian
                    // experience. The scores are then read back from the activity, so they reflect
                    // the value just written.
                    CRSCalculatorActivity activity = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
                    CrsUserInfo  userInfo = activity != null ? activity.getApplicant() : null;
                    if (userInfo != null) {
                        userInfo.setCanWorkExp(position);
                    }
                    CRSCalculatorActivity activity2 = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
                    // Each score is null-guarded separately, and a missing score is shown as 0.
                    Integer spouseEducation = activity2 != null ? activity2.getSpouseEducationScore() : null;
                    int expScore = spouseEducation != null ? spouseEducation : 0;

                    CRSCalculatorActivity activity3 = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
                    Integer skillTransfers = activity3 != null ? activity3.getSkillTransferPoints() : null;
                    int skilltransfer = skillTransfers != null ?  skillTransfers : 0;

                    CRSCalculatorActivity activity4 = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
                    Integer saveQualification = activity4 != null ? activity4.getCertificatePoints(qualificationYesRadio.isChecked()) : null;
                    int qualification = saveQualification != null ? saveQualification : 0;
                    expScoreText.setText(String.valueOf(expScore));
                    foreignScoreText.setText(String.valueOf(skilltransfer));

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Set up the foreign Spinner
        foreignExpSpinner = view.findViewById(R.id.spforeignExp);
        // Four entries, so positions 0 to 3 are years, with 3 meaning three or more; the if chain
        // below covers exactly these four.
        String[] spForeignExp = {"0", "1", "2", "3"};
        ArrayAdapter<String> arrayAdapter1 = new ArrayAdapter<String>(getContext()
                ,android.R.layout.simple_spinner_dropdown_item,spForeignExp);
        foreignExpSpinner.setAdapter(arrayAdapter1);
        foreignExpSpinner.setSelection(0,true);
        foreignExpSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                // Unlike the Canadian label, every text here is fixed: for example, position 2
                // gives "2 yrs".
                if (position == 0){
                    TextView getTextofSelection = view.findViewById(R.id.tvForeignExp);
                    getTextofSelection.setText("0 yr");
                }else if (position == 1){
                    TextView getTextofSelection = view.findViewById(R.id.tvForeignExp);
                    getTextofSelection.setText("1 yr");
                }
                else if (position == 2){
                    TextView getTextofSelection = view.findViewById(R.id.tvForeignExp);
                    getTextofSelection.setText("2 yrs");
                }else if (position == 3){
                    TextView getTextofSelection = view.findViewById(R.id.tvForeignExp);
                    getTextofSelection.setText("3 or more yrs");
                }

                // Same split as the Canadian spinner, but writing the foreign fields. In spouse
                // mode this spinner is set GONE further down.
                if (ObjectEquality.areEqual(ExperienceFragment.this.spouseExp, Boolean.TRUE)) {
                    CRSCalculatorActivity activity = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
                    CrsUserInfo userInfo = activity != null ? activity.getApplicant() : null;
                    if (userInfo != null) {
                        userInfo.setForWorkExpSpouse(position);
                    }

                    CRSCalculatorActivity activity2 = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
                    int spousePoints = activity2 != null ? activity2.getSpouseBonusPoints() : 0;
                    expScoreText.setText(String.valueOf(spousePoints));
                }else {
                    CRSCalculatorActivity activity = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
                    CrsUserInfo  userInfo = activity != null ? activity.getApplicant() : null;
                    if (userInfo != null) {
                        userInfo.setForWorkExp(position);
                    }

                    CRSCalculatorActivity activity2 = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
                    Integer spouseEducation = activity2 != null ? activity2.getSpouseEducationScore() : null;
                    int expScore = spouseEducation != null ? spouseEducation : 0;

                    CRSCalculatorActivity activity3 = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
                    Integer skillTransfers = activity3 != null ? activity3.getSkillTransferPoints() : null;
                    int skilltransfer = skillTransfers != null ?  skillTransfers : 0;

                    CRSCalculatorActivity activity4 = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
                    Integer saveQualification = activity4 != null ? activity4.getCertificatePoints(qualificationYesRadio.isChecked()) : null;
                    int qualification = saveQualification != null ? saveQualification : 0;
                    expScoreText.setText(String.valueOf(expScore));
                    foreignScoreText.setText(String.valueOf(skilltransfer));

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Redio button and Text click to no when hit
        qualificationNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioButton noRadioButton;
                // Tapping the "no" text checks its radio button, so the text acts as a larger tap
                // target for that button.
                noRadioButton = view.findViewById(R.id.cb_certi_qualification_no);
                noRadioButton.setChecked(true);
            }
        });

        // Redio button and Text click yes when hit
        qualificationYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking this radio runs its checked-change listener, which repaints the labels
                // and stores the answer.
                qualificationYesRadio.setChecked(true);
            }
        });

        ImageView btnBack = view.findViewById(R.id.btnBackArrow);
        // Leaves the screen without the saveApplicant call that the add button makes. Values the
        // listeners have already written into the applicant object stay there.
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                FragmentActivity activity = ExperienceFragment.this.getActivity();
                FragmentManager fragmentManager = activity != null ? activity.getSupportFragmentManager() : null;
                if (fragmentManager != null) {
                    fragmentManager.popBackStack();
                }
            }
        });

//        This code used for Foreign & Canada Work Expreance
        // Binding id with variables
        foreignButton = view.findViewById(R.id.ivforain);
        canadaButton = view.findViewById(R.id.ivcanada);
        canadaExpLayout = view.findViewById(R.id.llcanedaexp);
        foreignExpLayout = view.findViewById(R.id.llforainexp);
        // These toggles change only which panel and button style is shown; no stored value is
        // touched.
        foreignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                foreignExpLayout.setVisibility(View.VISIBLE);
                canadaExpLayout.setVisibility(View.GONE);
                foreignButton.setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(),R.drawable.bg_red_button_score).mutate());
                canadaButton.setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(),R.drawable.bg_white_round_score).mutate());
                foreignButton.setColorFilter(androidx.core.content.ContextCompat.getColor(getContext(),R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                canadaButton.setColorFilter(androidx.core.content.ContextCompat.getColor(getContext(),R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        });

        canadaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                foreignExpLayout.setVisibility(View.GONE);
                canadaExpLayout.setVisibility(View.VISIBLE);
                foreignButton.setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(),R.drawable.bg_white_round_score).mutate());
                canadaButton.setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(),R.drawable.bg_red_button_score).mutate());
                foreignButton.setColorFilter(androidx.core.content.ContextCompat.getColor(getContext(),R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                canadaButton.setColorFilter(androidx.core.content.ContextCompat.getColor(getContext(),R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        });

        countryLayout = view.findViewById(R.id.cuntry);
        canadaScoreLayout = view.findViewById(R.id.lilCanedaScore);
        certiLayout = view.findViewById(R.id.lilcerti);

        // In spouse mode only the Canadian experience panel stays usable. The country toggles, the
        // Canadian score, the certificate block, the foreign spinner and its labels are hidden,
        // and the Canadian panel is forced visible.
        if (ObjectEquality.areEqual(this.spouseExp, Boolean.TRUE)) {
            countryLayout.setVisibility(View.GONE);
            canadaScoreLayout.setVisibility(View.GONE);
            certiLayout.setVisibility(View.GONE);
            foreignExpLayout.setVisibility(View.GONE);
            canadaExpLayout.setVisibility(View.VISIBLE);
            TextView listen =  view.findViewById(R.id.tvListening);
            listen.setVisibility(View.GONE);
            TextView foreignExp =  view.findViewById(R.id.tvForeignExp);
            foreignExp.setVisibility(View.GONE);
            foreignExpSpinner.setVisibility(View.GONE);
            TextView certificate = view.findViewById(R.id.tvCertiOfQualifi);
            certificate.setVisibility(View.GONE);
        }

        // The restore runs after the spinner listeners are attached. The year labels are therefore
        // set here directly, using the same wording rules, so they match the stored values without
        // waiting for a listener.
        if (ObjectEquality.areEqual(this.spouseExp, Boolean.TRUE)) {
            CRSCalculatorActivity activity = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
            CrsUserInfo  userInfo = activity != null ? activity.getApplicant() : null;
            if (userInfo != null) {
                int exp = userInfo.getCanWorkExpSpouse();
                // The stored count is used as the spinner index, so it needs to lie within 0 to 5
                // to select a matching entry.
                canadaExpSpinner.setSelection(exp);
                if (exp == 5){
                    TextView getTextofSelection = view.findViewById(R.id.tvWorkExp);
                    getTextofSelection.setText(exp+" or more yrs");
                }else if (exp == 1 || exp == 0){
                    TextView getTextofSelection = view.findViewById(R.id.tvWorkExp);
                    getTextofSelection.setText(exp+" yr");
                }else {
                    TextView getTextofSelection = view.findViewById(R.id.tvWorkExp);
                    getTextofSelection.setText(exp+" yrs");
                }
            }
            activity = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
            userInfo = activity != null ? activity.getApplicant() : null;
            if (userInfo != null) {
                int exp = userInfo.getForWorkExpSpouse();
                foreignExpSpinner.setSelection(exp);
                // Only 0 to 3 have a label, so a stored value outside that range leaves the label
                // as inflated.
                if (exp == 0){
                    TextView getTextofSelection = view.findViewById(R.id.tvForeignExp);
                    getTextofSelection.setText("0 yr");
                }else if (exp == 1){
                    TextView getTextofSelection = view.findViewById(R.id.tvForeignExp);
                    getTextofSelection.setText("1 yr");
                }
                else if (exp == 2){
                    TextView getTextofSelection = view.findViewById(R.id.tvForeignExp);
                    getTextofSelection.setText("2 yrs");
                }else if (exp == 3){
                    TextView getTextofSelection = view.findViewById(R.id.tvForeignExp);
                    getTextofSelection.setText("3 or more yrs");
                }
            }

            activity = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
            int spousePoints = activity != null ? activity.getSpouseBonusPoints() : 0;
            // In spouse mode only the spouse bonus points are shown; foreignScoreText keeps its
            // inflated text.
            expScoreText.setText(String.valueOf(spousePoints));
                CRSCalculatorActivity activity6 = (CRSCalculatorActivity) getActivity();
                boolean isQualified = false;
                 if (activity6 != null) {
                     CrsUserInfo savedInfo = activity6.getApplicant();
                     if (savedInfo != null) {
                        isQualified = savedInfo.getCertiOfQualiSpouse();
                     }
                 }

                 // The yes radio's checked-change listener is attached only after this restore.
                 // These setChecked calls therefore neither repaint the labels nor write the
                 // answer back. The no radio is checked for a false or missing answer.
                 if (isQualified) {
                    if (qualificationYesRadio != null) {
                        qualificationYesRadio.setChecked(true);
                    }
                 } else if (!isQualified) {
                    RadioButton noRadioButton;
                    noRadioButton = view.findViewById(R.id.cb_certi_qualification_no);
                    if (noRadioButton != null) {
                        noRadioButton.setChecked(true);
                    }
                }
        }else{
            // Applicant mode restores the applicant's own Canadian and foreign experience the same
            // way.
            CRSCalculatorActivity activity = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
            CrsUserInfo  userInfo = activity != null ? activity.getApplicant() : null;
            if (userInfo != null) {
                int exp = userInfo.getCanWorkExp();
                canadaExpSpinner.setSelection(exp);
                if (exp == 5){
                    TextView getTextofSelection = view.findViewById(R.id.tvWorkExp);
                    getTextofSelection.setText(exp+" or more yrs");
                }else if (exp == 0 || exp == 1){
                    TextView getTextofSelection = view.findViewById(R.id.tvWorkExp);
                    getTextofSelection.setText(exp+" yr");
                }else {
                    TextView getTextofSelection = view.findViewById(R.id.tvWorkExp);
                    getTextofSelection.setText(exp+" yrs");
                }
            }
            activity = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
            userInfo = activity != null ? activity.getApplicant() : null;
            if (userInfo != null) {
                int exp = userInfo.getForWorkExp();
                foreignExpSpinner.setSelection(exp);
                if (exp == 0){
                    TextView getTextofSelection = view.findViewById(R.id.tvForeignExp);
                    getTextofSelection.setText("0 yr");
                }else if (exp == 1){
                    TextView getTextofSelection = view.findViewById(R.id.tvForeignExp);
                    getTextofSelection.setText("1 yr");
                }
                else if (exp == 2){
                    TextView getTextofSelection = view.findViewById(R.id.tvForeignExp);
                    getTextofSelection.setText("2 yrs");
                }else if (exp == 3){
                    TextView getTextofSelection = view.findViewById(R.id.tvForeignExp);
                    getTextofSelection.setText("3 or more yrs");
                }
            }

            activity = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
            Integer skillTransfers = activity != null ? activity.getSkillTransferPoints() : null;
            // Both score texts are filled only when the activity returns skill transfer points;
            // otherwise they keep their inflated text.
            if (skillTransfers != null) {
                int skilltransfer = skillTransfers;
                CRSCalculatorActivity activity6 = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
                Integer spouseEducation = activity6 != null ? activity6.getSpouseEducationScore() : null;
                int expScore = spouseEducation != null ? spouseEducation : 0;

                CRSCalculatorActivity activity7 = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
                Integer saveQualification = activity7 != null ? activity7.getCertificatePoints(qualificationYesRadio.isChecked()) : null;
                int qualification = saveQualification != null ? saveQualification : 0;
                expScoreText.setText(String.valueOf(expScore));
                foreignScoreText.setText(String.valueOf(skilltransfer));

            }

            // Same restore as the spouse branch, reading the applicant's own certificate answer.
            CRSCalculatorActivity activity6 = (CRSCalculatorActivity) getActivity();
            boolean isQualified = false;
            if (activity6 != null) {
                CrsUserInfo savedInfo = activity6.getApplicant();
                if (savedInfo != null) {
                    isQualified = savedInfo.getCertiOfQuali();
                }
            }

            if (isQualified) {
                if (qualificationYesRadio != null) {
                    qualificationYesRadio.setChecked(true);
                }
            } else if (!isQualified) {
                RadioButton noRadioButton;
                noRadioButton = view.findViewById(R.id.cb_certi_qualification_no);
                if (noRadioButton != null) {
                    noRadioButton.setChecked(true);
                }
            }
        }

        ImageView btnAddExp = view.findViewById(R.id.btnAddExp);
        btnAddExp.setOnClickListener(new View.OnClickListener() {
            // Saves the qualification, redisplays scores and logs the save. It then asks the
            // activity to save the applicant, and after that the fragment manager step from
            // the back button runs. saveApplicant is called before that step.
            private void addExperience() {
                 // In spouse mode only the spouse's certificate answer is saved, the spouse bonus
                 // points are refreshed and the spouse-specific event is logged.
                 if (ObjectEquality.areEqual(ExperienceFragment.this.spouseExp, Boolean.TRUE)) {
                     CRSCalculatorActivity activity = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
                     CrsUserInfo  userInfo = activity != null ? activity.getApplicant() : null;
                     if (userInfo != null) {
                         userInfo.setCertiOfQualiSpouse(qualificationYesRadio.isChecked());
                     }
                     CRSCalculatorActivity activity4 = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
                     Integer savedQualification = activity4 != null ? Integer.valueOf(activity4.getSpouseBonusPoints()) : null;
                     expScoreText.setText(String.valueOf(savedQualification));

                     Analytics.INSTANCE.logSpouseExperienceSaved();
                 }else {
                     // The isSpouse flag passed here comes from the fragment arguments. It does
                     // not depend on spouseExp, which selected this branch.
                     Analytics.INSTANCE.logExperienceSaved(ExperienceFragment.this.isSpouse);

                     CRSCalculatorActivity activity = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
                     CrsUserInfo  userInfo = activity != null ? activity.getApplicant() : null;
                     if (userInfo != null) {
                         userInfo.setCertiOfQuali(qualificationYesRadio.isChecked());
                     }

                     CRSCalculatorActivity activity2 = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
                     Integer skillTransfers = activity2 != null ? activity2.getSkillTransferPoints() : null;
                     if (skillTransfers != null) {
                         int skilltransfer = skillTransfers;
                         CRSCalculatorActivity activity3 = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
                         Integer spouseEducation = activity3 != null ? activity3.getSpouseEducationScore() : null;
                         int expScore = spouseEducation != null ? spouseEducation : 0;

                         CRSCalculatorActivity activity4 = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
                         Integer saveQualification = activity4 != null ? activity4.getCertificatePoints(qualificationYesRadio.isChecked()) : null;
                         int qualification = saveQualification != null ? saveQualification : 0;
                         expScoreText.setText(String.valueOf(expScore));
                         foreignScoreText.setText(String.valueOf(skilltransfer));

                     }
                 }
                    // Runs in both modes after the certificate answer has been written, so the
                    // saved applicant includes it.
                    CRSCalculatorActivity activity = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
                    if (activity != null) {
                        activity.saveApplicant();
                    }


                // Same pop as the back arrow, done after the save.
                FragmentActivity activity2 = ExperienceFragment.this.getActivity();
                FragmentManager fragmentManager = activity2 != null ? activity2.getSupportFragmentManager() : null;
                if (fragmentManager != null) {
                    fragmentManager.popBackStack();
                }
            }

            // addExperience runs only through this callback, so whether and when the save and pop
            // happen depends on AdLoader.load invoking it.
            public final void onClick(View it) {
                // Save once the ad flow has finished
                AdLoader.load(ExperienceFragment.this.getActivity(), () -> addExperience());
            }
        });
        // Runs on both checking and unchecking of the yes radio. The labels are repainted first,
        // then the yes state is stored in the spouse or applicant certificate field. The scores
        // are refreshed just as the spinners refresh them.
        qualificationYesRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
                    highlightQualification(isChecked);
                 if (ObjectEquality.areEqual(ExperienceFragment.this.spouseExp, Boolean.TRUE)) {
                     CRSCalculatorActivity activity = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
                     CrsUserInfo  userInfo = activity != null ? activity.getApplicant() : null;
                     if (userInfo != null) {
                         userInfo.setCertiOfQualiSpouse(qualificationYesRadio.isChecked());
                     }
                     CRSCalculatorActivity activity4 = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
                     Integer savedQualification = activity4 != null ? Integer.valueOf(activity4.getSpouseBonusPoints()) : null;
                     expScoreText.setText(String.valueOf(savedQualification));
                 }else {
                     CRSCalculatorActivity activity = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
                     CrsUserInfo  userInfo = activity != null ? activity.getApplicant() : null;
                     if (userInfo != null) {
                         userInfo.setCertiOfQuali(qualificationYesRadio.isChecked());
                     }

                     CRSCalculatorActivity activity2 = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
                     Integer skillTransfers = activity2 != null ? activity2.getSkillTransferPoints() : null;
                     if (skillTransfers != null) {
                         int skilltransfer = skillTransfers;
                         CRSCalculatorActivity activity3 = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
                         Integer spouseEducation = activity3 != null ? activity3.getSpouseEducationScore() : null;
                         int expScore = spouseEducation != null ? spouseEducation : 0;

                         CRSCalculatorActivity activity4 = (CRSCalculatorActivity) ExperienceFragment.this.getActivity();
                         Integer saveQualification = activity4 != null ? activity4.getCertificatePoints(qualificationYesRadio.isChecked()) : null;
                         int qualification = saveQualification != null ? saveQualification : 0;
                         expScoreText.setText(String.valueOf(expScore));
                         foreignScoreText.setText(String.valueOf(skilltransfer));

                     }
                 }

            }
        });
    }
    /**
     * Holds the only way to build the fragment with its required arguments. A plain constructor
     * call would leave requireArguments in onViewCreated without a bundle.
     */
    public static final class Factory {

        private Factory() {
        }


        /**
         * Each call returns a new fragment whose arguments hold the given isSpouse, so a fragment
         * that the system recreates still has it. Calling it twice gives two independent fragments.
         */
        public final ExperienceFragment newInstance(boolean isSpouse) {
            ExperienceFragment newInstance = new ExperienceFragment();
            Bundle arguments = new Bundle();
            // The key must match the "isSpouse" key read in onViewCreated; with a different key,
            // getBoolean there would return false.
            arguments.putBoolean("isSpouse", isSpouse);
            newInstance.setArguments(arguments);
            return newInstance;
        }
    }
}
