package app.crs.language;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import crs.calculator.app.R;
import crs.calculator.app.activity.CRSCalculatorActivity;
import crs.calculator.app.crs.AppDatabase;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    @Test
    public void language() {
        CRSCalculatorActivity a = Robolectric.setupActivity(CRSCalculatorActivity.class);
        idle();
        a.findViewById(R.id.btnLanguage).performClick();
        idle();
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.flCRSContainer);
        View v = f.requireView();
        System.out.println("frag " + f + " secondaryVisible=" + v.findViewById(R.id.rlSpinnerSecondary).getVisibility());
        Spinner p = v.findViewById(R.id.spinnerPrimary);
        p.setSelection(1); idle();
        System.out.println("after IELTS: secVis=" + v.findViewById(R.id.rlSpinnerSecondary).getVisibility() + " primSel=" + p.getSelectedItem());
        SeekBar l = v.findViewById(R.id.sb_Listening);
        System.out.println("min/max " + l.getMin() + "/" + l.getMax());
        for (int id : new int[]{R.id.sb_Listening, R.id.sb_Reading, R.id.sb_Writing, R.id.sb_speaking}) {
            SeekBar sb = v.findViewById(id);
            sb.setProgress(16);
            // simulate release
        }
        idle();
        System.out.println("labels " + ((TextView) v.findViewById(R.id.tvListeningScore)).getText());
        v.findViewById(R.id.btnAddAge).performClick(); idle();
        System.out.println("score " + ((TextView) v.findViewById(R.id.tvScore)).getText() + " / " + ((TextView) v.findViewById(R.id.tvScoresecodary)).getText());
        System.out.println("row " + AppDatabase.companion.getInstance(a).getLanguageDao().findById("Primary").getListening()
           + " clb " + AppDatabase.companion.getInstance(a).getLanguageDao().findById("Primary").getListeningPoints()
           + " type " + AppDatabase.companion.getInstance(a).getLanguageDao().findById("Primary").getTestType());
        System.out.println("applicant " + a.getApplicant());
        System.out.println("now " + a.getSupportFragmentManager().findFragmentById(R.id.flCRSContainer));
    }
}
