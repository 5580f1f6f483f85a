/*
 * Builds the profile screen from the host activity's applicant: a marital status radio group, six
 * answer spinners each tied to one getter and setter pair of CrsUserInfo, and buttons that open
 * the calculator's steps. Every spinner choice is written to the activity's applicant and saved at
 * once. Each step button first stores a boolean under a key in the "sharedPrefs" preferences, when
 * it has a key, and only then calls its ScoreListener method, so the screen it opens reads the new
 * value. Clear swaps in a new instance of this fragment that keeps the same listener.
 */
package app.crs.language;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import app.crs.CrsUserInfo;
import crs.calculator.app.R;
import crs.calculator.app.activity.CRSCalculatorActivity;
import listener.ScoreListener;

/**
 * The first screen: marital status, the answers that no other screen asks for, and the buttons
 * that open each step through the ScoreListener. The host activity must be a
 * CRSCalculatorActivity.
 */
public class ProfileFragment extends Fragment {
    /**
     * Makes the instances of this fragment; the clear button uses it to build the replacement.
     */
    public static final Factory FACTORY = new Factory();
    /**
     * Set from outside after creation; while it is null, the step buttons still write their flag
     * but open nothing.
     */
    private ScoreListener scoreListener;

    public void setScoreListener(ScoreListener scoreListener) {
        this.scoreListener = scoreListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws ClassCastException when the host is any other activity.
        CRSCalculatorActivity activity = (CRSCalculatorActivity) requireActivity();
        CrsUserInfo applicant = activity.loadApplicant();
        // With no stored applicant, the activity is first marked single and the applicant is read
        // back from it; the lines below call its getters with no null check.
        if (applicant == null) {
            activity.setMarried(false);
            applicant = activity.getApplicant();
        }

        View marriedRow = view.findViewById(R.id.llMarried);
        // A null marital status counts as single.
        boolean married = Boolean.TRUE.equals(applicant.getMaritalStatus());
        marriedRow.setVisibility(married ? View.VISIBLE : View.GONE);
        RadioGroup maritalStatus = view.findViewById(R.id.rgMarital);
        // Checked before the listener is set, so showing the stored status does not call
        // setMarried again.
        maritalStatus.check(married ? R.id.rbMarried : R.id.rbSingle);
        maritalStatus.setOnCheckedChangeListener((group, checkedId) -> {
            boolean isMarried = checkedId == R.id.rbMarried;
            activity.setMarried(isMarried);
            marriedRow.setVisibility(isMarried ? View.VISIBLE : View.GONE);
        });

        // Each spinner shows and saves one field, and the saved text is the chosen label, which
        // ScoreCalculator later matches exactly.
        bindAnswer(view, R.id.spEducation, CrsUserInfo::getEducationOutsideCanada, CrsUserInfo::setEducationOutsideCanada);
        bindAnswer(view, R.id.spCanadianEducation, CrsUserInfo::getEducationInsideCanada, CrsUserInfo::setEducationInsideCanada);
        bindAnswer(view, R.id.spJobOffer, CrsUserInfo::getAdditionalJobOffer, CrsUserInfo::setAdditionalJobOffer);
        bindAnswer(view, R.id.spNomination, CrsUserInfo::getAdditionalNomination, CrsUserInfo::setAdditionalNomination);
        bindAnswer(view, R.id.spSibling, CrsUserInfo::getAdditionalPrCitizen, CrsUserInfo::setAdditionalPrCitizen);
        bindAnswer(view, R.id.spSpouseEducation, CrsUserInfo::getSpsEducationOutsideCanada, CrsUserInfo::setSpsEducationOutsideCanada);

        // The applicant's buttons write false under their key and the spouse's buttons write true
        // under the same key; age and education write nothing.
        bindStep(view, R.id.btnAge, null, false, ScoreListener::onShowAge);
        bindStep(view, R.id.btnEducation, null, false, ScoreListener::onShowEducation);
        bindStep(view, R.id.btnLanguage, "spouseLang", false, ScoreListener::onShowLanguage);
        bindStep(view, R.id.btnWork, "spouseExp", false, ScoreListener::onShowWork);
        bindStep(view, R.id.btnSkills, "spouseLang", false, ScoreListener::onShowSkills);
        bindStep(view, R.id.btnSpouseLanguage, "spouseLang", true, ScoreListener::onShowLanguageHidden);
        bindStep(view, R.id.btnSpouseWork, "spouseExp", true, ScoreListener::onShowWorkHidden);
        bindStep(view, R.id.btnSpouseSkills, "spouseLang", true, ScoreListener::onShowSkillsHidden);
        // The report scores married or single by "spouseLang".
        view.findViewById(R.id.btnReport).setOnClickListener(v -> {
            CrsUserInfo current = activity.getApplicant();
            // A missing applicant counts as not married, so the report opens with false stored.
            openStep("spouseLang", current != null && Boolean.TRUE.equals(current.getMaritalStatus()), ScoreListener::onShowSpouse);
        });
        // After clear, a fresh profile starts as at the first start: a new applicant row that
        // takes each answer's first entry.
        view.findViewById(R.id.btnClear).setOnClickListener(v -> {
            activity.clearApplicant();
            // A new instance starts with no listener, so it is handed over before the replace.
            ProfileFragment fresh = FACTORY.newInstance();
            fresh.setScoreListener(scoreListener);
            getParentFragmentManager().beginTransaction()
                    .replace(R.id.flCRSContainer, fresh, ProfileFragment.class.getSimpleName())
                    .commit();
        });
    }

    /**
     * Shows the stored answer, then stores and saves each choice on the activity's applicant.
     */
    private void bindAnswer(View view, int spinnerId, Function<CrsUserInfo, String> getter,
                            BiConsumer<CrsUserInfo, String> setter) {
        CRSCalculatorActivity activity = (CRSCalculatorActivity) requireActivity();
        Spinner spinner = view.findViewById(spinnerId);
        // A null stored answer leaves the spinner on its first entry.
        String stored = getter.apply(activity.getApplicant());
        // Scans every item and keeps the last one equal to the stored text; with no match the
        // selection stays unchanged.
        for (int i = 0; stored != null && i < spinner.getCount(); i++) {
            if (stored.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
        // A spinner also reports its initial selection once laid out, so the shown value is
        // written and saved even without a user choice.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                CrsUserInfo applicant = activity.getApplicant();
                // With no applicant on the activity, the choice is neither stored nor saved.
                if (applicant != null) {
                    setter.accept(applicant, parent.getItemAtPosition(position).toString());
                    activity.saveApplicant();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * A button that writes the flag that the next screen reads, when it has one, and opens the step.
     */
    private void bindStep(View view, int buttonId, String flag, boolean value, Consumer<ScoreListener> step) {
        view.findViewById(buttonId).setOnClickListener(v -> openStep(flag, value, step));
    }

    private void openStep(String flag, boolean value, Consumer<ScoreListener> step) {
        // apply() updates the in-memory preferences at once and writes to disk later, so the step
        // opened next already sees the value.
        if (flag != null) {
            requireContext().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit()
                    .putBoolean(flag, value).apply();
        }
        // The flag has been written by this point even when no step is opened.
        if (scoreListener != null) {
            step.accept(scoreListener);
        }
    }

    public static final class Factory {

        private Factory() {
        }

        public final ProfileFragment newInstance() {
            return new ProfileFragment();
        }
    }
}
