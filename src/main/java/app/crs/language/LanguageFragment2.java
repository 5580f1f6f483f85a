/*
 * Lets the user pick a language test and move four skill bars (listening, reading, writing,
 * speaking) to edit a language score record held by CRSCalculatorActivity. The record is either
 * for the applicant's first and second language or, when the "spouseLang" preference is set, for
 * the spouse. Choosing a test runs resetScores, then configureRanges for that test's bar bounds,
 * which ends in updateScores reloading the record and refreshing bars, labels and totals.
 * Releasing a bar or changing a spinner runs saveScores, which turns the bar positions into points
 * through the activity's ScoreCalculator and hands the record back. All views are found through
 * rootView, so these helpers only work after onCreateView.
 */
package app.crs.language;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ads.AdLoader;
import kotlin.collections.ArraysKt;
import crs.calculator.app.R;
import crs.calculator.app.activity.CRSCalculatorActivity;
import result.LanguageResult;
import app.crs.LanguageScore;
import app.crs.ScoreCalculator;
import util.Analytics;
import util.ObjectEquality;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class LanguageFragment2 extends Fragment {
    /**
     * Single Factory instance; the fragment is built through FACTORY.newInstance, and the record
     * keys are read through it.
     */
    public static final Factory FACTORY = new Factory();
    /**
     * Set only by Factory.newInstance; in this class it is read only when the save button logs
     * analytics outside spouse mode.
     */
    private boolean spouse;
    private View rootView;
    /**
     * Tab buttons and total labels have package access; the click listeners restyle the two
     * buttons, and the spinner listeners call performClick on them.
     */
    TextView primaryButton;
    TextView secondaryButton;
    private Spinner primarySpinner;
    TextView scoreText;
    private LinearLayout secondaryLayout;
    private LinearLayout countryLayout;
    /**
     * Activity keys for the first and second language records; they are static, so every instance
     * shares them and Factory returns them.
     */
    private static String primaryKey = "Primary";
    private static String secondaryKey = "Secondary";
    private SharedPreferences prefs;
    TextView secondaryScoreText;

    /**
     * Which tab is active: true uses the primary spinner and record, false the secondary ones.
     * updateScores and updateSpinnerVisibility branch on it.
     */
    private boolean primarySelected = true;
    /**
     * The record currently edited. It is reassigned on each tab click and each updateScores call
     * from the activity's saveLanguageTest or getLanguageScore, and it is null whenever no
     * CRSCalculatorActivity is attached.
     */
    private LanguageScore scores;

    /**
     * Spouse mode, read from preferences in onViewCreated. It is boxed, and every check goes
     * through ObjectEquality.areEqual with TRUE, so null counts as not spouse mode.
     */
    private Boolean spouseLangFlag = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent and kept in rootView, which every helper method
        // uses for its view lookups.
        rootView = inflater.inflate(R.layout.fragment_lang_crs, null, false);
        return rootView;
    }

    @Override
    public void onResume() {
        // Nothing is refreshed on resume; all view state is built in onViewCreated.
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These fields must be assigned before the listeners below can run, since each listener
        // reads the fields rather than its own view argument.
        primaryButton = view.findViewById(R.id.btnPrimary);
        secondaryButton = view.findViewById(R.id.btnSecondary);
        primarySpinner = view.findViewById(R.id.spinnerPrimary);

        // Primary tab: marks this button as selected, shows the primary spinner, then resets and
        // reloads the primary record (the spouse record in spouse mode). The record's test sets
        // the bar ranges when it has one; otherwise the spinner's selection does. getSelectedItem
        // must not be null here.
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                // mutate gives each button its own drawable copy, so restyling one button does not
                // change the shared drawable state of other views using the same resource.
                primaryButton.setBackground(ContextCompat.getDrawable(getContext(), (R.drawable.bg_red_button_score)).mutate());
                secondaryButton.setBackground(ContextCompat.getDrawable(getContext(), (R.drawable.bg_white_round_score)).mutate());

                primaryButton.setTextColor(ContextCompat.getColor(getContext(), (R.color.textcolorWhite)));
                secondaryButton.setTextColor(ContextCompat.getColor(getContext(), (R.color.textcolorBlack)));
                // primarySelected must be set before updateSpinnerVisibility and before the record
                // lookup, because both read it.
                primarySelected = true;
                updateSpinnerVisibility();
                // Zeroing the old record and widening the bar maximums comes before the reload, so
                // the record fetched next and the bounds set by configureRanges start from a clean
                // state.
                resetScores();
                CRSCalculatorActivity activity = (CRSCalculatorActivity) getActivity();
                // In spouse mode the primary tab edits the "spouseLang" record instead of the
                // first-language record.
                String key = ObjectEquality.areEqual(spouseLangFlag, Boolean.TRUE) ? "spouseLang" : FACTORY.getPrimaryKey();
                scores = activity != null ? activity.saveLanguageTest(key, primarySpinner.getSelectedItem().toString()) : null;
                String test = scores != null ? scores.getTest() : null;
                if (test == null){
                    configureRanges(primarySpinner.getSelectedItem().toString());
                }
                else {
                    // configureRanges ends with updateScores, which fetches the record again for
                    // the same tab and test, so the bars are filled only after their bounds are
                    // set.
                    configureRanges(test);
                }
            }
        });
        // Secondary tab: mirror of the primary handler, always using the secondary key and the
        // secondary spinner. There is no spouse branch here, because both tab buttons are hidden
        // in spouse mode.
        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                secondaryButton.setBackground(ContextCompat.getDrawable(getContext(), (R.drawable.bg_red_button_score)).mutate());
                primaryButton.setBackground(ContextCompat.getDrawable(getContext(), (R.drawable.bg_white_round_score)).mutate());

                secondaryButton.setTextColor(ContextCompat.getColor(getContext(), (R.color.textcolorWhite)));
                primaryButton.setTextColor(ContextCompat.getColor(getContext(), (R.color.textcolorBlack)));

                primarySelected = false;
                updateSpinnerVisibility();
                resetScores();
                CRSCalculatorActivity activity = (CRSCalculatorActivity) getActivity();
                // Here view is the onViewCreated argument, the same inflated layout that rootView
                // holds, so both lookups reach the same secondary spinner; its selected item must
                // not be null.
                scores = activity != null ? activity.saveLanguageTest(FACTORY.getSecondaryKey(), ((Spinner) view.findViewById(R.id.spinnerSecondary)).getSelectedItem().toString()) : null;
                String test = scores != null ? scores.getTest() : null;
                if (test == null){
                    configureRanges(((Spinner) rootView.findViewById(R.id.spinnerSecondary)).getSelectedItem().toString());
                }
                else {
                    configureRanges(scores.getTest());
                }
            }
        });

        scoreText = view.findViewById(R.id.tvScore);
        secondaryScoreText = view.findViewById(R.id.tvScoresecodary);

        // Sections hidden in spouse mode, when only one record is edited.
        secondaryLayout = view.findViewById(R.id.lilseco);
        countryLayout = view.findViewById(R.id.cuntry);

        // Reads the "spouseLang" key of the "sharedPrefs" file, defaulting to false; a true value
        // switches the whole screen into spouse mode.
        prefs = requireContext().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        spouseLangFlag = prefs!=null ? prefs.getBoolean("spouseLang",false):null;

        // Spouse mode hides the country and second-language sections and both tab buttons, so only
        // the primary spinner and the bars remain.
        if (ObjectEquality.areEqual(spouseLangFlag, Boolean.TRUE)){

            countryLayout.setVisibility(View.GONE);
            secondaryLayout.setVisibility(View.GONE);

            primaryButton.setVisibility(View.GONE);
            secondaryButton.setVisibility(View.GONE);

            CRSCalculatorActivity activity = (CRSCalculatorActivity) getActivity();
            if (activity != null) {
                // getLanguageScore is given only the key, not a test name as saveLanguageTest is.
                scores = activity.getLanguageScore("spouseLang");
            }
            if (scores != null) {
                String s = scores.getTest();
                if (s != null) {

                    String[] arrayPrimaryLang = getResources().getStringArray(R.array.secondary_primaryLang);
                    // The spinner is moved to the stored test's position in the
                    // secondary_primaryLang array, the same array the primary spinner listener
                    // reads by position.
                    primarySpinner.setSelection(ArraysKt.indexOf(arrayPrimaryLang, s));
                }
            }
            // Heading text: spouse wording here, plain language wording in the other branch.
            TextView tvAge = view.findViewById(R.id.tvAge);
            tvAge.setText(getString(R.string.spouse_language));

        }
        else {
            TextView tvAge = view.findViewById(R.id.tvAge);
            tvAge.setText(getString(R.string.language));
            CRSCalculatorActivity activity = (CRSCalculatorActivity) getActivity();
            if (activity != null) {
                // Outside spouse mode, the first-language record is loaded under primaryKey.
                scores = activity.getLanguageScore(primaryKey);
            }
            if (scores != null) {
                String s = scores.getTest();
                if (s != null) {

                    String[] arrayPrimaryLang = getResources().getStringArray(R.array.secondary_primaryLang);
                    primarySpinner.setSelection(ArraysKt.indexOf(arrayPrimaryLang, s));
                }


            }
        }
        // primarySelected is still true at this point, so the primary spinner container starts
        // visible and the secondary one hidden.
        updateSpinnerVisibility();


        ImageView btn_back = view.findViewById(R.id.btnBackArrow);
        // Back leaves without calling saveScores; values passed on when a bar was released or a
        // spinner changed have already gone to the activity.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    FragmentManager manager = activity.getSupportFragmentManager();
                    if (manager != null) {
                        manager.popBackStack();
                    }
                }
            }
        });


        // Saving, analytics and closing run only inside the callback passed to AdLoader.load.
        ImageView btn_save = view.findViewById(R.id.btnAddAge);
        btn_save.setOnClickListener(new View.OnClickListener() {
            // Saves the current bars, logs either a spouse save or a regular save carrying the
            // spouse flag, then leaves the screen the same way the back arrow does.
            private void saveAndClose() {
                saveScores();
                if (ObjectEquality.areEqual(spouseLangFlag, Boolean.TRUE)) {
                    Analytics.INSTANCE.logSpouseSave();
                }
                else{
                    Analytics.INSTANCE.logSave(spouse);
                }

                FragmentActivity activity = getActivity();
                if (activity != null) {
                    FragmentManager manager = activity.getSupportFragmentManager();
                    if (manager != null) {
                        manager.popBackStack();
                    }
                }
            }

            @Override
            public void onClick(View v) {

                AdLoader.load(getActivity(), () -> saveAndClose());
            }
        });


        // Each of the four bars follows one pattern. onProgressChanged rewrites its label on every
        // change, for user drags and setProgress calls alike, since fromUser is not checked;
        // onStopTrackingTouch saves once the drag ends.
        SeekBar sb_listening = view.findViewById(R.id.sb_Listening);

        sb_listening.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Called when the user starts dragging the SeekBar
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // IELTS positions are half-band steps, so progress 13 shows "6.5". Other tests go
                // through listeningRange, which reads scores and so needs it non-null on that
                // path.
                if (ObjectEquality.areEqual((scores != null ? scores.getTest() : null), "IELTS")) {
                    ((TextView) view.findViewById(R.id.tvListeningScore)).setText(String.valueOf(progress / 2.0f));
                }else {
                    ((TextView) view.findViewById(R.id.tvListeningScore)).setText(listeningRange(progress));
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saving only on release runs the point calculation and saveApplicant once per
                // drag instead of for every intermediate position.
                saveScores();
            }
        });
        SeekBar sb_reading = view.findViewById(R.id.sb_Reading);

        sb_reading.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Called when the user starts dragging the SeekBar
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same rule as listening: IELTS progress 12 shows "6.0", and other tests use
                // readingRange.
                if (ObjectEquality.areEqual((scores != null ? scores.getTest() : null), "IELTS")) {
                    ((TextView) view.findViewById(R.id.tvReadingScore)).setText(String.valueOf(progress / 2.0f));
                }else {
                    ((TextView) view.findViewById(R.id.tvReadingScore)).setText(readingRange(progress));
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                saveScores();
            }
        });
        SeekBar sb_writing = view.findViewById(R.id.sb_Writing);

        sb_writing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Called when the user starts dragging the SeekBar
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Writing label: IELTS halves the progress, and other tests use writingRange.
                if (ObjectEquality.areEqual((scores != null ? scores.getTest() : null), "IELTS")) {
                    ((TextView) view.findViewById(R.id.tvWritingeScore)).setText(String.valueOf(progress / 2.0f));
                }else {
                    ((TextView) view.findViewById(R.id.tvWritingeScore)).setText(writingRange(progress));
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                saveScores();
            }
        });
        SeekBar sb_speaking = view.findViewById(R.id.sb_speaking);

        sb_speaking.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Called when the user starts dragging the SeekBar
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Speaking label: IELTS halves the progress, so 17 shows "8.5"; other tests use
                // speakingRange.
                if (ObjectEquality.areEqual((scores != null ? scores.getTest() : null), "IELTS")) {
                    ((TextView) view.findViewById(R.id.tvSpeakingScore)).setText(String.valueOf(progress / 2.0f));
                }else {
                    ((TextView) view.findViewById(R.id.tvSpeakingScore)).setText(speakingRange(progress));
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                saveScores();
            }
        });


        // A primary spinner change re-targets the whole screen to the chosen test. Through the
        // secondary spinner's adapter, it also decides which test list the second language offers.
        if (primarySpinner != null) {
            primarySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @SuppressLint({"ResourceType", "NewApi"})
                @Override
                public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                    // Only acts while the primary container is shown; when it is hidden, control
                    // skips straight to the save and primary tab click at the end.
                    if (primarySpinner.getVisibility() == View.VISIBLE) {
                        resetScores();
                        // The position is mapped through the secondary_primaryLang array, so the
                        // spinner's items must be in that array's order.
                        String selectedLanguage = getResources().getStringArray(R.array.secondary_primaryLang)[position];
                        if (selectedLanguage != null) {
                            // a case whose secondary spinner is missing falls through to the next one
                            switch (selectedLanguage) {
                                case "TEF Canada": {
                                    if (scores != null) {
                                        // setTest changes the record held now; configureRanges
                                        // then runs updateScores, which replaces scores with the
                                        // activity's record for the spinner's test.
                                        scores.setTest("TEF Canada");
                                    }
                                    configureRanges("TEF Canada");
                                    Spinner spinner = view.findViewById(R.id.spinnerSecondary);
                                    if (spinner != null) {
                                        // TEF Canada and TCF Canada give the secondary spinner the
                                        // primaryLang list; IELTS and CELPIP give it
                                        // secondaryLang.
                                        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.primaryLang));
                                        spinner.setAdapter(adapter);

                                        saveScores();
                                        // performClick rebuilds the primary tab for the new test:
                                        // restyle, reset, reload and configureRanges again.
                                        primaryButton.performClick();
                                        return;
                                    }
                                }
                                case "IELTS": {
                                    if (scores != null) {
                                        scores.setTest("IELTS");
                                    }
                                    configureRanges("IELTS");
                                    Spinner spinner;
                                    spinner = view.findViewById(R.id.spinnerSecondary);
                                    if (spinner != null) {
                                        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.secondaryLang));
                                        spinner.setAdapter(adapter);
                                        saveScores();
                                        primaryButton.performClick();
                                        return;
                                    }
                                }
                                case "TCF Canada": {
                                    if (scores != null) {
                                        scores.setTest("TCF Canada");
                                    }
                                    configureRanges("TCF Canada");
                                    Spinner spinner = view.findViewById(R.id.spinnerSecondary);
                                    if (spinner != null) {
                                        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.primaryLang));
                                        spinner.setAdapter(adapter);
                                        saveScores();
                                        primaryButton.performClick();
                                        return;
                                    }
                                }
                                // CELPIP is the last case, so it breaks and shares the save and
                                // click after the switch instead of returning.
                                case "CELPIP": {
                                    if (scores != null) {
                                        scores.setTest("CELPIP");
                                    }
                                    configureRanges("CELPIP");
                                    Spinner spinner;
                                    spinner = view.findViewById(R.id.spinnerSecondary);
                                    if (spinner != null) {
                                        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.secondaryLang));
                                        spinner.setAdapter(adapter);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    // Reached for CELPIP, for an entry matching no case, and whenever the primary
                    // container is hidden.
                    saveScores();
                    primaryButton.performClick();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

        }
        Spinner secondarySpinner = view.findViewById(R.id.spinnerSecondary);
        if (secondarySpinner != null) {
            // A secondary spinner change sets the second-language test and ranges, then saves and
            // rebuilds the secondary tab.
            secondarySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @SuppressLint("NewApi")
                @Override
                public void onItemSelected(AdapterView<?> parent, View itemView, int position, long l) {
                    resetScores();
                    // String.valueOf turns a null parent or item into "null", which matches no
                    // case, so only the save and tab click below run.
                    switch (String.valueOf((parent != null ? parent.getItemAtPosition(position) : null))) {
                        case "TEF Canada": {
                            // Each case changes the test and bounds only while the secondary
                            // spinner is visible. Both branches configure the same ranges; the
                            // first also writes the test into the record.
                            if (view.findViewById(R.id.spinnerSecondary).getVisibility() == View.VISIBLE) {
                                if (scores != null) {
                                    scores.setTest("TEF Canada");
                                    configureRanges("TEF Canada");
                                } else {
                                    configureRanges("TEF Canada");
                                }
                            }
                            break;
                        }
                        case "IELTS": {
                            if (view.findViewById(R.id.spinnerSecondary).getVisibility() == View.VISIBLE) {
                                if (scores != null) {
                                    scores.setTest("IELTS");
                                    configureRanges("IELTS");
                                } else {
                                    configureRanges("IELTS");
                                }
                            }
                            break;
                        }
                        case "TCF Canada": {
                            if (view.findViewById(R.id.spinnerSecondary).getVisibility() == View.VISIBLE) {
                                if (scores != null) {
                                    scores.setTest("TCF Canada");
                                    configureRanges("TCF Canada");
                                } else {
                                    configureRanges("TCF Canada");
                                }
                            }
                            break;
                        }
                        case "CELPIP": {
                            if (view.findViewById(R.id.spinnerSecondary).getVisibility() == View.VISIBLE) {
                                if (scores != null) {
                                    scores.setTest("CELPIP");
                                    configureRanges("CELPIP");
                                } else {
                                    configureRanges("CELPIP");
                                }
                            }
                            break;
                        }
                    }
                    // Runs for every selection, whether the spinner is visible or not, and
                    // performClick switches to the secondary tab.
                    saveScores();
                    secondaryButton.performClick();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    // Loads the score for the selected test and shows it in the seek bars, spinners and totals.
    private final void updateScores() {
        // The record is refetched each time, picked by tab and mode. The secondary tab uses
        // secondaryKey with the secondary spinner's test; spouse mode uses "spouseLang", and
        // otherwise primaryKey is used, each with the primary spinner's test.
        if (!primarySelected) {
            CRSCalculatorActivity activity = (CRSCalculatorActivity) getActivity();
            if (activity == null) {
                scores = null;
            } else {
                scores = activity.saveLanguageTest(secondaryKey, ((Spinner) rootView.findViewById(R.id.spinnerSecondary)).getSelectedItem().toString());
            }
        } else if (ObjectEquality.areEqual(spouseLangFlag, Boolean.TRUE)) {
            CRSCalculatorActivity activity = (CRSCalculatorActivity) getActivity();
            if (activity != null) {
                scores = activity.saveLanguageTest("spouseLang", primarySpinner.getSelectedItem().toString());
            } else {
                scores = null;
            }
        } else {
            CRSCalculatorActivity activity = (CRSCalculatorActivity) getActivity();
            if (activity == null) {
                scores = null;
            } else {
                scores = activity.saveLanguageTest(primaryKey, primarySpinner.getSelectedItem().toString());
            }
        }
        // IELTS bands are stored doubled, so they are halved for display
        String speaking;
        // Stored skill values are whole bar positions; a value that is not an integer makes
        // Integer.parseInt throw. setProgress keeps the position within the bounds configureRanges
        // just set. For IELTS, a stored "15" puts the bar at 15 and shows "7.5".
        if (scores != null && (speaking = scores.getSpeaking()) != null) {
            ((SeekBar) rootView.findViewById(R.id.sb_speaking)).setProgress(Integer.parseInt(speaking));
            if (ObjectEquality.areEqual((scores != null ? scores.getTest() : null), "IELTS")) {
                speaking = String.valueOf(Float.parseFloat(speaking) / 2.0f);
            }
            ((TextView) rootView.findViewById(R.id.tvSpeakingScore)).setText(speaking);
        } else {
            ((SeekBar) rootView.findViewById(R.id.sb_speaking)).setProgress(0);
            ((TextView) rootView.findViewById(R.id.tvSpeakingScore)).setText("0");
        }
        String writing;
        if (scores != null && (writing = scores.getWriting()) != null) {
            ((SeekBar) rootView.findViewById(R.id.sb_Writing)).setProgress(Integer.parseInt(writing));
            if (ObjectEquality.areEqual((scores != null ? scores.getTest() : null), "IELTS")) {
                writing = String.valueOf(Float.parseFloat(writing) / 2.0f);
            }
            ((TextView) rootView.findViewById(R.id.tvWritingeScore)).setText(writing);
        } else {
            ((SeekBar) rootView.findViewById(R.id.sb_Writing)).setProgress(0);
            ((TextView) rootView.findViewById(R.id.tvWritingeScore)).setText("0");
        }
        String reading;
        if (scores != null && (reading = scores.getReading()) != null) {
            ((SeekBar) rootView.findViewById(R.id.sb_Reading)).setProgress(Integer.parseInt(reading));
            if (ObjectEquality.areEqual((scores != null ? scores.getTest() : null), "IELTS")) {
                reading = String.valueOf(Float.parseFloat(reading) / 2.0f);
            }
            ((TextView) rootView.findViewById(R.id.tvReadingScore)).setText(reading);
        } else {
            ((SeekBar) rootView.findViewById(R.id.sb_Reading)).setProgress(0);
            ((TextView) rootView.findViewById(R.id.tvReadingScore)).setText("0");
        }
        String listening;
        if (scores != null && (listening = scores.getListening()) != null) {
            ((SeekBar) rootView.findViewById(R.id.sb_Listening)).setProgress(Integer.parseInt(listening));
            if (ObjectEquality.areEqual((scores != null ? scores.getTest() : null), "IELTS")) {
                listening = String.valueOf(Float.parseFloat(listening) / 2.0f);
            }
            ((TextView) rootView.findViewById(R.id.tvListeningScore)).setText(listening);
        } else {
            ((SeekBar) rootView.findViewById(R.id.sb_Listening)).setProgress(0);
            ((TextView) rootView.findViewById(R.id.tvListeningScore)).setText("0");
        }
        // The spinners are re-synced to the record's test, so a stored test shows as selected.
        if (primarySelected) {
            if (scores != null && scores.getTest() != null) {
                String[] tests = getResources().getStringArray(R.array.secondary_primaryLang);
                primarySpinner.setSelection(Arrays.asList(tests).indexOf(scores.getTest()));
            }
        } else {
            if (scores != null) {
                String test = scores.getTest();
                if (test != null) {
                    Spinner spinner;
                    int index;
                    // The secondary spinner's index is taken from secondaryLang when the test is
                    // there, otherwise from primaryLang, matching whichever list the primary
                    // spinner listener loaded.
                    if (ArraysKt.contains(getResources().getStringArray(R.array.secondaryLang), test)) {
                        String[] tests = getResources().getStringArray(R.array.secondaryLang);
                        spinner = rootView.findViewById(R.id.spinnerSecondary);
                        index = ArraysKt.indexOf(tests, test);
                    } else {
                        String[] tests = getResources().getStringArray(R.array.primaryLang);
                        spinner = rootView.findViewById(R.id.spinnerSecondary);
                        index = ArraysKt.indexOf(tests, test);
                    }
                    spinner.setSelection(index);
                }
            }
        }
        // Spouse mode shows only the spouse language points and returns before the second-language
        // total.
        if (ObjectEquality.areEqual(spouseLangFlag, Boolean.TRUE)) {
            CRSCalculatorActivity activity = (CRSCalculatorActivity) getActivity();
            Integer spousePoints = activity != null ? Integer.valueOf(activity.getSpouseLanguagePoints()) : null;
            scoreText.setText(String.valueOf(spousePoints));
            return;
        }
        CRSCalculatorActivity activity = (CRSCalculatorActivity) getActivity();
        if (activity != null) {
            // getLanguageValues feeds index 0 to the main total and index 1 to the second-language
            // total, so it must hold at least two entries.
            int[] languageValues = activity.getLanguageValues();
            scoreText.setText(""+languageValues[0]);
            secondaryScoreText.setText(""+languageValues[1]);
        }
    }

    /**
     * Zeroes the record's four skill values and labels, and lifts each bar's maximum to 1000
     * without touching its minimum. Every tab click and every primary or secondary spinner change
     * calls it before configureRanges sets the real bounds for the test.
     */
    public final void resetScores(){
        if (scores != null) {
            scores.setListening("0");
        }
        if (scores != null) {
            scores.setReading("0");
        }
        if (scores != null) {
            scores.setWriting("0");
        }
        if (scores != null) {
            scores.setSpeaking("0");
        }
        ((TextView) rootView.findViewById(R.id.tvListeningScore)).setText("0");

        ((TextView) rootView.findViewById(R.id.tvReadingScore)).setText("0");

        ((TextView) rootView.findViewById(R.id.tvWritingeScore)).setText("0");
        ((TextView) rootView.findViewById(R.id.tvSpeakingScore)).setText("0");

        ((SeekBar) rootView.findViewById(R.id.sb_speaking)).setMax(1000);

        ((SeekBar) rootView.findViewById(R.id.sb_Listening)).setMax(1000);


        ((SeekBar) rootView.findViewById(R.id.sb_Reading)).setMax(1000);

        ((SeekBar) rootView.findViewById(R.id.sb_Writing)).setMax(1000);
    }

    /**
     * Sets each bar's minimum and maximum for the test name, then calls updateScores, so the
     * record is reloaded into bars already bounded for that test. A name matching no case leaves
     * the bounds as they are but still reloads. For example, "TEF Canada" gives speaking 170 to
     * 450, reading 120 to 300, writing 180 to 450 and listening 144 to 360.
     */
    public final void configureRanges(String test) {
            switch (test) {
                // IELTS bars run from 6 to 18 in half-band steps, shown as 3.0 to 9.0.
                case "IELTS": {
                    ((SeekBar) rootView.findViewById(R.id.sb_speaking)).setMin(6);
                    ((SeekBar) rootView.findViewById(R.id.sb_speaking)).setMax(18);


                    ((SeekBar) rootView.findViewById(R.id.sb_Listening)).setMin(6);
                    ((SeekBar) rootView.findViewById(R.id.sb_Listening)).setMax(18);


                    ((SeekBar) rootView.findViewById(R.id.sb_Reading)).setMin(6);
                    ((SeekBar) rootView.findViewById(R.id.sb_Reading)).setMax(18);


                    ((SeekBar) rootView.findViewById(R.id.sb_Writing)).setMin(6);
                    ((SeekBar) rootView.findViewById(R.id.sb_Writing)).setMax(18);

                    break;
                }
                // TEF sets each maximum before its minimum.
                case "TEF Canada": {
                    ((SeekBar) rootView.findViewById(R.id.sb_speaking)).setMax(450);
                    ((SeekBar) rootView.findViewById(R.id.sb_speaking)).setMin(170);


                    ((SeekBar) rootView.findViewById(R.id.sb_Reading)).setMax(300);
                    ((SeekBar) rootView.findViewById(R.id.sb_Reading)).setMin(120);

                    ((SeekBar) rootView.findViewById(R.id.sb_Writing)).setMax(450);
                    ((SeekBar) rootView.findViewById(R.id.sb_Writing)).setMin(180);

                    ((SeekBar) rootView.findViewById(R.id.sb_Listening)).setMax(360);
                    ((SeekBar) rootView.findViewById(R.id.sb_Listening)).setMin(144);

                    break;
                }
                // TCF: all minimums are 0; speaking and writing end at 20, listening and reading
                // at 699.
                case "TCF Canada": {
                    ((SeekBar) rootView.findViewById(R.id.sb_speaking)).setMin(0);


                    ((SeekBar) rootView.findViewById(R.id.sb_Listening)).setMin(0);


                    ((SeekBar) rootView.findViewById(R.id.sb_Reading)).setMin(0);


                    ((SeekBar) rootView.findViewById(R.id.sb_Writing)).setMin(0);


                    ((SeekBar) rootView.findViewById(R.id.sb_speaking)).setMax(20);


                    ((SeekBar) rootView.findViewById(R.id.sb_Listening)).setMax(699);


                    ((SeekBar) rootView.findViewById(R.id.sb_Reading)).setMax(699);


                    ((SeekBar) rootView.findViewById(R.id.sb_Writing)).setMax(20);

                    break;
                }
                // CELPIP: all four bars run from 0 to 12 and are shown as the raw number.
                case "CELPIP": {
                    ((SeekBar) rootView.findViewById(R.id.sb_speaking)).setMin(0);


                    ((SeekBar) rootView.findViewById(R.id.sb_Listening)).setMin(0);


                    ((SeekBar) rootView.findViewById(R.id.sb_Reading)).setMin(0);


                    ((SeekBar) rootView.findViewById(R.id.sb_Writing)).setMin(0);


                    ((SeekBar) rootView.findViewById(R.id.sb_speaking)).setMax(12);


                    ((SeekBar) rootView.findViewById(R.id.sb_Listening)).setMax(12);


                    ((SeekBar) rootView.findViewById(R.id.sb_Reading)).setMax(12);


                    ((SeekBar) rootView.findViewById(R.id.sb_Writing)).setMax(12);

                    break;
                }
            }
        updateScores();
    }

    /**
     * Copies the four bar positions into scores and turns each into points with the scorer for the
     * stored test. It then stores the record in the activity, refreshes the totals and finally
     * calls saveApplicant. Points are written into scores before updateLanguageScore, so the stored
     * record matches the bars. With scores null nothing is stored, but the totals are still
     * refreshed and saveApplicant still runs.
     */
    public final void saveScores() {
        // Positions are stored as text, so progress 7 becomes "7", the same form updateScores
        // parses back.
        if (scores != null) {
           scores.setListening(String.valueOf(((SeekBar) rootView.findViewById(R.id.sb_Listening)).getProgress()));
        }
        if (scores != null) {
            scores.setReading(String.valueOf(((SeekBar) rootView.findViewById(R.id.sb_Reading)).getProgress()));
        }
        if (scores != null) {
            scores.setWriting(String.valueOf(((SeekBar) rootView.findViewById(R.id.sb_Writing)).getProgress()));
        }
        if (scores != null) {
            scores.setSpeaking(String.valueOf(((SeekBar) rootView.findViewById(R.id.sb_speaking)).getProgress()));
        }
        // One result per skill, in listening, reading, writing, speaking order. Since the setters
        // above store String.valueOf results, all four are added whenever scores is set.
        List languageResults = new ArrayList();
        if (scores != null) {
            String listening = scores.getListening();
            if (listening != null) {
                languageResults.add(new LanguageResult(Double.parseDouble(listening), "listening"));
            }
        }
        if (scores != null) {
            String reading = scores.getReading();
            if (reading != null) {
                languageResults.add(new LanguageResult(Double.parseDouble(reading), "reading"));
            }
        }
        if (scores != null) {
            String writing = scores.getWriting();
            if (writing != null) {
                languageResults.add(new LanguageResult(Double.parseDouble(writing), "writing"));
            }
        }
        if (scores != null) {
            String speaking = scores.getSpeaking();
            if (speaking != null) {
                languageResults.add(new LanguageResult(Double.parseDouble(speaking), "speaking"));
            }
        }
        // The list stays empty only when scores is null. The placeholder with an empty skill name
        // keeps the loops below running and matches no label case.
        if (languageResults.isEmpty()) {
            languageResults.add(new LanguageResult(0.0, ""));
        }
        // first result with the lowest value
        LanguageResult lowestResult = null;
        Iterator minIter = languageResults.iterator();
        if (minIter.hasNext()) {
            lowestResult = (LanguageResult) minIter.next();
            Double lowestValue = lowestResult.score;
            // Example: listening 7, reading 6, writing 6 and speaking 8 give reading, since
            // writing's equal 6 does not replace it.
            while (minIter.hasNext()) {
                LanguageResult candidate = (LanguageResult) minIter.next();
                Double candidateValue = candidate.score;
                if (lowestValue.compareTo(candidateValue) > 0) {
                    lowestResult = candidate;
                    lowestValue = candidateValue;
                }
            }
        }
        Iterator iter = languageResults.iterator();
        while (iter.hasNext()) {
            // point stays 0 when there is no record, test, activity or calculator, or when the
            // test matches no case.
            int point = 0;
            LanguageResult languageResult = (LanguageResult) iter.next();
            if (scores != null) {
                String test = scores.getTest();
                if (test != null) {
                    // The stored test picks the ScoreCalculator method, and each result is scored
                    // on its own value.
                    switch (test) {
                        case "TEF Canada": {
                            CRSCalculatorActivity activity = (CRSCalculatorActivity) getActivity();
                            if (activity != null) {
                                ScoreCalculator calculator = activity.getCalculator();
                                if (calculator != null) {
                                    point = calculator.tefPoints(languageResult);
                                }
                            }
                            CRSCalculatorActivity activity2 = (CRSCalculatorActivity) getActivity();
                            if (activity2 != null) {
                                ScoreCalculator calculator2 = activity2.getCalculator();
                                if (calculator2 != null) {
                                    calculator2.tefPoints(lowestResult);
                                }
                            }
                            break;
                        }
                        case "IELTS": {
                            CRSCalculatorActivity activity = (CRSCalculatorActivity) getActivity();
                            if (activity != null) {
                                ScoreCalculator calculator = activity.getCalculator();
                                if (calculator != null) {
                                    point = calculator.ieltsPoints(languageResult);
                                }
                            }
                            CRSCalculatorActivity activity2 = (CRSCalculatorActivity) getActivity();
                            if (activity2 != null) {
                                ScoreCalculator calculator2 = activity2.getCalculator();
                                if (calculator2 != null) {
                                    calculator2.ieltsPoints(lowestResult);
                                }
                            }
                            break;
                        }
                        case "TCF Canada": {
                            CRSCalculatorActivity activity = (CRSCalculatorActivity) getActivity();
                            if (activity != null) {
                                ScoreCalculator calculator = activity.getCalculator();
                                if (calculator != null) {
                                    // tcfPoints returns a boxed Integer, so null is turned into 0
                                    // points.
                                    Integer tcf = calculator.tcfPoints(languageResult);
                                    point = tcf != null ? tcf : 0;
                                }
                            }
                            CRSCalculatorActivity activity2 = (CRSCalculatorActivity) getActivity();
                            if (activity2 != null) {
                                ScoreCalculator calculator2 = activity2.getCalculator();
                                if (calculator2 != null) {
                                    calculator2.tcfPoints(lowestResult);
                                }
                            }
                            break;
                        }
                        case "CELPIP": {
                            CRSCalculatorActivity activity = (CRSCalculatorActivity) getActivity();
                            if (activity != null) {
                                ScoreCalculator calculator = activity.getCalculator();
                                if (calculator != null) {
                                    point = calculator.celpipPoints(languageResult);
                                }
                            }
                            CRSCalculatorActivity activity2 = (CRSCalculatorActivity) getActivity();
                            if (activity2 != null) {
                                ScoreCalculator calculator2 = activity2.getCalculator();
                                if (calculator2 != null) {
                                    calculator2.celpipPoints(lowestResult);
                                }
                            }
                            break;
                        }
                    }
                }
            }
            // The skill name picks which points field to write; the empty placeholder name matches
            // none.
            String label = languageResult.skill;
            if (scores != null && label != null) {
                Log.e("aaaa", ":850:" + label + ":" + point);
                switch (label) {
                    case "listening": {
                        scores.setListeningPoints(point);
                        break;
                    }
                    case "reading": {
                        scores.setReadingPoints(point);
                        break;
                    }
                    case "writing": {
                        scores.setWritingPoints(point);
                        break;
                    }
                    case "speaking": {
                        scores.setSpeakingPoints(point);
                        break;
                    }

                }
            }
        }
        // The record goes back to the activity only after all four points fields are set.
        if (scores != null) {
            CRSCalculatorActivity activity3 = (CRSCalculatorActivity) getActivity();
            if (activity3 != null) {
                activity3.updateLanguageScore(scores);
            }
        }
        // Spouse mode shows the spouse points; otherwise both totals come from getLanguageValues,
        // as in updateScores.
        if (ObjectEquality.areEqual(spouseLangFlag, Boolean.TRUE)) {
            CRSCalculatorActivity activity4 = (CRSCalculatorActivity) getActivity();
            Integer primaryPoints = activity4 != null ? activity4.getSpouseLanguagePoints() : null;
            scoreText.setText(String.valueOf(primaryPoints));
        }
        else{
            CRSCalculatorActivity activity4 = (CRSCalculatorActivity) getActivity();
            if (activity4 != null) {
                int[] languageValues = activity4.getLanguageValues();
                scoreText.setText(""+languageValues[0]);
                secondaryScoreText.setText(""+languageValues[1]);
            }
            Log.e("asdfgh",":675");
        }

        CRSCalculatorActivity activity4 = (CRSCalculatorActivity) getActivity();
        if (activity4 != null) {
            activity4.saveApplicant();
        }
    }
    /**
     * Shows the container of the active tab's spinner and hides the other one: primary when
     * primarySelected is true.
     */
    public final void updateSpinnerVisibility() {
        if (primarySelected) {
            rootView.findViewById(R.id.rlSpinnerPrimary).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.rlSpinnerSecondary).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.rlSpinnerSecondary).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.rlSpinnerPrimary).setVisibility(View.GONE);
        }
    }

    /**
     * Turns a listening bar position into the band text shown beside it; scores must be non-null,
     * and a null test gives "0". TEF and TCF positions are matched from the top band down, so 300
     * under TEF gives "298 - 315" and 500 under TCF gives "458 - 502". IELTS gives "" because
     * callers show the halved value instead, and CELPIP or any other test shows the raw position.
     */
    public String listeningRange(int score) {
        String testType = scores.getTest();
        if (scores.getTest() == null){
            return "0";
        }

        switch (testType) {
            case "TEF Canada":
                if (316 <= score && score <= 360) return "316 - 360";
                if (298 <= score && score <= 315) return "298 - 315";
                if (280 <= score && score <= 297) return "280 - 297";
                if (249 <= score && score <= 279) return "249 - 279";
                if (217 <= score && score <= 248) return "217 - 248";
                if (181 <= score && score <= 216) return "181 - 216";
                // Positions from 145 to 180 get their own text; anything not matched above gets
                // "0-144".
                return  145 <= score && score <= 180 ? "145-181" : "0-144";
            case "TCF Canada":
                if (549 <= score && score <= 699) return "549 - 699";
                if (523 <= score && score <= 548) return "523 - 548";
                if (503 <= score && score <= 522) return "503 - 522";
                if (458 <= score && score <= 502) return "458 - 502";
                if (398 <= score && score <= 457) return "398 - 457";
                if (369 <= score && score <= 397) return "369 - 397";
                if (331 <= score && score <= 368) return "331 - 368";
                // TCF positions not matched above fall to "0 - 330".
                return "0 - 330";
            case "IELTS":
                return "";
            case "CELPIP":
                return "" + score;
            default:
                return "" + score;
        }
    }

    /**
     * Reading counterpart of listeningRange with its own bands: under TEF, 240 gives "233 -247",
     * and under TCF, 460 gives "453 -498". IELTS gives "", and CELPIP or any other test the raw
     * position; scores must be non-null, and a null test gives "0".
     */
    public String readingRange(int score) {
        String testType = scores.getTest();
        if (scores.getTest() == null){
            return "0";
        }
        switch (testType) {
            case "TEF Canada":
                if (263 <= score && score <= 300) return "263 -300";
                if (248 <= score && score <= 262) return "248 -262";
                if (233 <= score && score <= 247) return "233 -247";
                if (207 <= score && score <= 232) return "207 -232";
                if (181 <= score && score <= 206) return "181 -206";
                if (151 <= score && score <= 180) return "151 -180";
                return 121 <= score && score <= 150 ? "121 -150" : "0 -149";
            case "TCF Canada":
                if (549 <= score && score <= 699) return "549 -699";
                if (524 <= score && score <= 548) return "524 -548";
                if (499 <= score && score <= 523) return "499 -523";
                if (453 <= score && score <= 498) return "453 -498";
                if (406 <= score && score <= 452) return "406 -452";
                if (375 <= score && score <= 405) return "375 -405";
                if (342 <= score && score <= 374) return "342 -374";
                return  "0 -341";
            case "IELTS":
                return "";
            case "CELPIP":
                return "" + score;
            default:
                return "" + score;
        }
    }

    /**
     * Speaking band text. Only TEF uses bands: 380 gives "371 - 392", and anything not matched
     * gives "0 - 180". TCF, CELPIP and other tests show the raw position and IELTS gives "".
     * scores must be non-null, and a null test gives "0".
     */
    public String speakingRange(int score) {
        String testType = scores.getTest();
        if (scores.getTest() == null){
            return "0";
        }
        switch (testType) {
            case "TEF Canada":
                if (393 <= score && score <= 450) return "393 - 450";
                if (371 <= score && score <= 392) return "371 - 392";
                if (349 <= score && score <= 370) return "349 - 370";
                if (310 <= score && score <= 348) return "310 - 348";
                if (271 <= score && score <= 309) return "271 - 309";
                if (226 <= score && score <= 270) return "226 - 270";
                if (181 <= score && score <= 225) return "181 - 225";
                return "0 - 180";
            case "TCF Canada":
                return "" + score;
            case "IELTS":
                return "";
            case "CELPIP":
                return "" + score;
            default:
                return "" + score;
        }
    }

    /**
     * Writing band text with the same TEF bands as speakingRange, so 300 gives "271 - 309". TCF,
     * CELPIP and others show the raw position, and IELTS gives "". scores must be non-null, and a
     * null test gives "0".
     */
    public String writingRange(int score) {
        String testType = scores.getTest();
        if (scores.getTest() == null){
            return "0";
        }
        switch (testType) {
            case "TEF Canada":
                if (393 <= score && score <= 450) return "393 - 450";
                if (371 <= score && score <= 392) return "371 - 392";
                if (349 <= score && score <= 370) return "349 - 370";
                if (310 <= score && score <= 348) return "310 - 348";
                if (271 <= score && score <= 309) return "271 - 309";
                if (226 <= score && score <= 270) return "226 - 270";
                return 181 <= score && score <= 225 ? "181 - 225" : "0 - 180";
            case "TCF Canada":
                return "" + score;
            case "IELTS":
                return "";
            case "CELPIP":
                return "" + score;
            default:
                return "" + score;
        }
    }
    /**
     * Holds the record keys and the constructor; FACTORY is its single instance.
     */
    public static final class Factory {
        /**
         * Private, so FACTORY is the only instance.
         */
        private Factory() {
        }

        /**
         * Returns the shared static key, which the primary tab uses outside spouse mode.
         */
        public final String getPrimaryKey() {
            return primaryKey;
        }

        public final String getSecondaryKey() {
            return secondaryKey;
        }


        /**
         * Builds a fragment with the spouse flag set and an empty arguments bundle; the flag is a
         * plain field and is not written into the arguments.
         */
        public final LanguageFragment2 newInstance(boolean spouse) {
            LanguageFragment2 languageFragment = new LanguageFragment2();
            languageFragment.spouse = spouse;
            languageFragment.setArguments(new Bundle());
            return languageFragment;
        }

    }
}
