/*
 * Screen that inflates the report layout and looks up its views in four groups: core, spouse,
 * skill and additional factors, each a heading with a total and per-item score text views.
 */
package crs.calculator.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import crs.calculator.app.R;

public class ReportActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Has to run before any findViewById, because until a layout is set the activity has no
        // view hierarchy and each lookup returns null.
        setContentView(R.layout.activity_report);

        // Each result is cast to the declared local type, so an id whose view has a different
        // class in the layout throws ClassCastException here.
        CardView spouseContainer = findViewById(R.id.spouse_container);
        TextView coreFactorHead = findViewById(R.id.core_factor_head);
        TextView coreFactorTotalScore = findViewById(R.id.core_factor_total_score);
        TextView coreFactorAgeScore = findViewById(R.id.core_factor_age_score);
        TextView coreFactorEducationScore = findViewById(R.id.core_factor_education_score);
        TextView coreFactorLanguageScore = findViewById(R.id.core_factor_language_score);
        TextView coreFactorExScore = findViewById(R.id.core_factor_ex_score);

        // The spouse group has education, language and experience scores but no age entry, unlike
        // the core group.
        TextView spouseFactorHead = findViewById(R.id.spouse_factor_head);
        TextView spouseFactorTotalScore = findViewById(R.id.spouse_factor_total_score);
        TextView spouseFactorEducationScore = findViewById(R.id.spouse_factor_education_score);
        TextView spouseFactorLanguageScore = findViewById(R.id.spouse_factor_language_score);
        TextView spouseFactorExScore = findViewById(R.id.spouse_factor_ex_score);

        // Skill views: education, foreign experience and certificate scores beside the heading and
        // total.
        TextView skillFactorHead = findViewById(R.id.skill_factor_head);
        TextView skillFactorTotalScore = findViewById(R.id.skill_factor_total_score);
        TextView skillFactorEducationScore = findViewById(R.id.skill_factor_education_score);
        TextView skillFactorForeignExScore = findViewById(R.id.skill_factor_foreign_ex_score);
        TextView skillFactorCertificateScore = findViewById(R.id.skill_factor_certificate_score);

        // Additional views: a heading with its own score, then pnp, job, study, sibling and fr
        // score fields, named as in the layout ids.
        TextView additionalFactorHead = findViewById(R.id.additional_factor_head);
        TextView additionalFactorHeadScore = findViewById(R.id.additional_factor_head_score);
        TextView additionalFactorPnpScore = findViewById(R.id.additional_factor_pnp_score);
        TextView additionalFactorJobScore = findViewById(R.id.additional_factor_job_score);
        TextView additionalFactorStudyScore = findViewById(R.id.additional_factor_study_score);
        TextView additionalFactorSiblingScore = findViewById(R.id.additional_factor_sibling_score);
        TextView additionalFactorFrScore = findViewById(R.id.additional_factor_fr_score);
    }
}
