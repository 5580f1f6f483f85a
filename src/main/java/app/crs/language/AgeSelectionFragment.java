/*
 * Lets the user pick an age from a spinner on the CRS calculator screen and shows the points for
 * it, and must be hosted by CRSCalculatorActivity because the activity is cast to it. On view
 * creation it loads a native ad, fills the spinner and restores the applicant's saved age. Picking
 * an entry shows points from getAgePointsFor. Submit, run through AdLoader.load, logs analytics,
 * stores the age on the applicant, shows getAgePoints and pops the back stack. The boundary labels
 * "17 or less" and "45 or more" map to and from "17" and "45".
 */
package app.crs.language;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ads.AdLoader;
import util.Analytics;
import app.crs.CrsUserInfo;
import crs.calculator.app.R;
import crs.calculator.app.activity.CRSCalculatorActivity;
import crs.calculator.app.ads.TemplateView;

import java.util.ArrayList;

public class AgeSelectionFragment extends Fragment {
  /**
   * The factory's constructor is private, so this is its only instance.
   */
  public final static AgeFragmentFactory FACTORY = new AgeSelectionFragment.AgeFragmentFactory();
  private Spinner ageSpinner;
  /**
   * Read from the arguments in onViewCreated and passed to Analytics on submit.
   */
  private boolean showAdvice;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // With a null root the fragment manager attaches the view.
    return inflater.inflate(R.layout.fragment_age_crs, null, false);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view,savedInstanceState);

    ageSpinner = view.findViewById(R.id.spAge);
    // requireArguments throws when no arguments were set, so create the fragment through
    // FACTORY.newInstance.
    showAdvice = requireArguments().getBoolean("showAdvice");

    TemplateView template = view.findViewById(R.id.template);
    FrameLayout adLayout = view.findViewById(R.id.ll_ads);
    new AdLoader().loadNativeAd(getActivity(), template, adLayout);

    // Every entry except the two boundary labels must be a plain integer, because the listener
    // below parses it.
    String[] ageLevels = getResources().getStringArray(R.array.spinnerItems);

    ArrayAdapter adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, ageLevels);
    ageSpinner.setAdapter(adapter);
    // Selects the first entry before the listener is attached.
    ageSpinner.setSelection(0, true);
    ageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // The boundary labels are turned into numbers, e.g. "45 or more" becomes "45" and then
        // getAgePointsFor(45); any other non-numeric label would throw NumberFormatException.
        String age = ageSpinner.getSelectedItem().toString();
        TextView tv = view.findViewById(R.id.tvExpScore);
        CRSCalculatorActivity activity = (CRSCalculatorActivity) getActivity();
        if (age.equals("17 or less")) {
          age = "17";
        }
        if (age.equals("45 or more")) {
          age = "45";
        }
        // With no activity, String.valueOf(null) shows the text "null".
        tv.setText(String.valueOf(activity != null ? activity.getAgePointsFor(Integer.parseInt(age)) : null));
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });


    // Builds 29 labels, "17" to "44" and then "45+".
    ArrayList ageLabels = new ArrayList();
    for (int i = 17; i < 46; i++) {
      if (i == 45) {
        ageLabels.add(i + "+");
      } else {
        ageLabels.add(String.valueOf(i));
      }
    }
    String[] ageLabelArray = new String[0];
    ageLabelArray = (String[]) ageLabels.toArray(ageLabelArray);
    // Restores the applicant's stored age, if any, into the spinner.
    CRSCalculatorActivity activity = (CRSCalculatorActivity) getActivity();
    if (activity != null) {
      CrsUserInfo crsUserInfo = activity.getApplicant();
      if (crsUserInfo != null) {
        String age = crsUserInfo.getAge();
        if (age != null) {
          // Reverse of the submit mapping, so that getPosition matches the spinner's boundary
          // labels.
          if (age.equals("17")) {
            age = "17 or less";
          }
          if(age.equals("45")) {
            age = "45 or more";
          }

          // getPosition returns -1 when the stored age is not among the labels.
          int index = adapter.getPosition(age);
          ageSpinner.setSelection(index);
          TextView tv = view.findViewById(R.id.tvExpScore);
          CRSCalculatorActivity activity1 = (CRSCalculatorActivity) getActivity();
          // Shows points from getAgePoints, not from the spinner's label.
          tv.setText(String.valueOf(activity1 != null ? activity1.getAgePoints() : null));
        }
      }
    }

    // Back leaves without storing the age.
    ImageView btnBack = view.findViewById(R.id.btnBackArrow);
    btnBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
          FragmentManager f = activity.getSupportFragmentManager();
          if (f != null) {
            f.popBackStack();
          }
        }
      }
    });


    ImageView btnSubmit = view.findViewById(R.id.btnAddAge);
    // The submit work runs in the callback passed to AdLoader.load.
    btnSubmit.setOnClickListener(
        v -> AdLoader.load(
            getActivity(),
            () -> {
              Analytics.INSTANCE.onSubmit(showAdvice);

              String age = ageSpinner.getSelectedItem().toString();
              if (age.equals("17 or less")) {
                age = "17";
              }
              if (age.equals("45 or more")) {
                age = "45";
              }

              CRSCalculatorActivity activity1 = (CRSCalculatorActivity) getActivity();
              if (activity1 != null) {
                CrsUserInfo crsUserInfo = activity1.getApplicant();
                if (crsUserInfo != null) {
                  // Stores the numeric string, e.g. "17" rather than "17 or less", before the
                  // points are read back below.
                  crsUserInfo.setAge(age);

                }
              }
              TextView tv = view.findViewById(R.id.tvExpScore);
              CRSCalculatorActivity scoreActivity = (CRSCalculatorActivity) getActivity();
              tv.setText(String.valueOf(scoreActivity != null ? scoreActivity.getAgePoints() : null));
              FragmentActivity activity2 = getActivity();
              if (activity2 != null) {
                FragmentManager f = activity2.getSupportFragmentManager();
                if (f != null) {
                  // Returns to the previous screen after the age is saved.
                  f.popBackStack();
                }
              }
            }));
  }

  public static final class AgeFragmentFactory {

    /**
     * Creates an instance of the fragment.
     *
     * @param showAdvice flag kept in the fragment's arguments and passed on when the age is submitted.
     * @return the fragment instance.
     */
    public final AgeSelectionFragment newInstance(boolean showAdvice) {
      // Built without constructor arguments; the flag goes into the arguments bundle instead.
      final AgeSelectionFragment fragment = new AgeSelectionFragment();
      Bundle arguments = new Bundle();
      // Kept in the arguments, so a fragment that the system recreates still has it.
      arguments.putBoolean("showAdvice", showAdvice);
      fragment.setArguments(arguments);
      return fragment;
    }

    private AgeFragmentFactory() {
    }
  }
}
