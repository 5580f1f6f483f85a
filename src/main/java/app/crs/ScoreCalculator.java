package app.crs;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import result.LanguageResult;

/**
 * The Comprehensive Ranking System's points. Where a factor has two columns, the married flag set
 * through companion picks the "with spouse" one; false or null picks the "single" one. A null CLB
 * counts as 0. The labels are those of the profile screen's string-arrays.
 */
public final class ScoreCalculator {
    public static final Companion companion = new Companion();

    private static Boolean married;

    public static final class Companion {

        private Companion() {
        }

        public final void setMarriedFlag(Boolean flag) {
            married = flag;
        }
    }

    /** The labels of R.array.education, lowest level first. */
    private static final List<String> EDUCATION = Arrays.asList(
            "Less than secondary school",
            "Secondary diploma",
            "One-year post-secondary program",
            "Two-year post-secondary program",
            "Bachelor's degree or three-year program",
            "Two or more credentials, one of three years or longer",
            "Master's or professional degree",
            "Doctoral degree");
    private static final int[] EDUCATION_WITH_SPOUSE = {0, 28, 84, 91, 112, 119, 126, 140};
    private static final int[] EDUCATION_SINGLE = {0, 30, 90, 98, 120, 128, 135, 150};
    private static final int[] SPOUSE_EDUCATION = {0, 2, 6, 7, 8, 9, 10, 10};

    /** The labels of R.array.canadianEducation with their points. */
    private static final Map<String, Integer> CANADIAN_EDUCATION = new HashMap<>();
    /** The labels of R.array.jobOffer, nomination and sibling that earn points. */
    private static final Map<String, Integer> ADDITIONAL = new HashMap<>();

    static {
        CANADIAN_EDUCATION.put("Study in Canada: one or two years", 15);
        CANADIAN_EDUCATION.put("Study in Canada: three years or longer", 30);
        ADDITIONAL.put("Job offer: NOC TEER 0 major group 00", 200);
        ADDITIONAL.put("Job offer: NOC TEER 0, 1, 2 or 3", 50);
        ADDITIONAL.put("Provincial or territorial nomination", 600);
        ADDITIONAL.put("Brother or sister in Canada (citizen or permanent resident)", 15);
    }

    /** Ages 18 to 44. */
    private static final int[] AGE_WITH_SPOUSE = {90, 95, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100,
            95, 90, 85, 80, 75, 70, 65, 60, 55, 50, 45, 35, 25, 15, 5};
    private static final int[] AGE_SINGLE = {99, 105, 110, 110, 110, 110, 110, 110, 110, 110, 110, 110,
            105, 99, 94, 88, 83, 77, 72, 66, 61, 55, 50, 39, 28, 17, 6};

    /** 0 to 5 or more years of Canadian work experience. */
    private static final int[] CANADIAN_WORK_WITH_SPOUSE = {0, 35, 46, 56, 63, 70};
    private static final int[] CANADIAN_WORK_SINGLE = {0, 40, 53, 64, 72, 80};
    private static final int[] SPOUSE_CANADIAN_WORK = {0, 5, 7, 8, 9, 10};

    /** Lowest result of CLB 10, 9, ... 4, per test and skill (IELTS in bands). */
    private static final double[] IELTS_LISTENING = {8.5, 8, 7.5, 6, 5.5, 5, 4.5};
    private static final double[] IELTS_READING = {8, 7, 6.5, 6, 5, 4, 3.5};
    private static final double[] IELTS_WRITING_SPEAKING = {7.5, 7, 6.5, 6, 5.5, 5, 4};
    private static final double[] TEF_LISTENING = {316, 298, 280, 249, 217, 181, 145};
    private static final double[] TEF_READING = {263, 248, 233, 207, 181, 151, 121};
    private static final double[] TEF_WRITING_SPEAKING = {393, 371, 349, 310, 271, 226, 181};
    private static final double[] TCF_LISTENING = {549, 523, 503, 458, 398, 369, 331};
    private static final double[] TCF_READING = {549, 524, 499, 453, 406, 375, 342};
    private static final double[] TCF_WRITING_SPEAKING = {16, 14, 12, 10, 7, 6, 4};

    private static final List<String> SKILLS = Arrays.asList("listening", "reading", "writing", "speaking");

    private static int column(int withSpouse, int single) {
        return Boolean.TRUE.equals(married) ? withSpouse : single;
    }

    private static int level(Integer clb) {
        return clb == null ? 0 : clb;
    }

    private static int educationIndex(String education) {
        return EDUCATION.indexOf(education);
    }

    /** 1 for one-year, two-year or bachelor's; 2 for two or more credentials, master's or doctoral. */
    private static int educationGroup(String education) {
        int index = educationIndex(education);
        return index >= 5 ? 2 : index >= 2 ? 1 : 0;
    }

    public int ageScore(int age) {
        if (age < 18 || age > 44) {
            return 0;
        }
        return column(AGE_WITH_SPOUSE[age - 18], AGE_SINGLE[age - 18]);
    }

    /** Points of the applicant's level of education. */
    public int languageScore(String education) {
        int index = educationIndex(education);
        return index < 0 ? 0 : column(EDUCATION_WITH_SPOUSE[index], EDUCATION_SINGLE[index]);
    }

    /** Points of the spouse's level of education. */
    public int educationPoints(String spouseEducation) {
        int index = educationIndex(spouseEducation);
        return index < 0 ? 0 : SPOUSE_EDUCATION[index];
    }

    /** Points of post-secondary study in Canada. */
    public int workScore(String canadianEducation) {
        return CANADIAN_EDUCATION.getOrDefault(canadianEducation, 0);
    }

    /** Points of a job offer, a provincial nomination or a brother or sister in Canada. */
    public int lookupPoints(String answer) {
        return ADDITIONAL.getOrDefault(answer, 0);
    }

    /** First official language, per ability. */
    public int firstLanguageScore(Integer clb) {
        int level = level(clb);
        if (level < 4) {
            return 0;
        } else if (level <= 5) {
            return 6;
        } else if (level == 6) {
            return column(8, 9);
        } else if (level == 7) {
            return column(16, 17);
        } else if (level == 8) {
            return column(22, 23);
        } else if (level == 9) {
            return column(29, 31);
        }
        return column(32, 34);
    }

    /** Second official language, per ability. */
    public int secondLanguageScore(Integer clb) {
        int level = level(clb);
        return level >= 9 ? 6 : level >= 7 ? 3 : level >= 5 ? 1 : 0;
    }

    /** The spouse's first official language, per ability. */
    public int spouseLanguageScore(Integer clb) {
        int level = level(clb);
        return level >= 9 ? 5 : level >= 7 ? 3 : level >= 5 ? 1 : 0;
    }

    /** Points of the applicant's Canadian work experience. */
    public int spouseEducationScore(int canadianYears, String education) {
        int years = Math.max(0, Math.min(5, canadianYears));
        return column(CANADIAN_WORK_WITH_SPOUSE[years], CANADIAN_WORK_SINGLE[years]);
    }

    /** Points of the spouse's Canadian work experience. */
    public int spouseWorkScore(int spouseCanadianYears, int spouseClb, String spouseEducation) {
        return SPOUSE_CANADIAN_WORK[Math.max(0, Math.min(5, spouseCanadianYears))];
    }

    /** Row 1 gives 13, or 25 in the upper column; row 2 gives 25, or 50; row 0 gives 0. */
    private static int transfer(int row, boolean upper) {
        if (row == 0) {
            return 0;
        } else if (row == 1) {
            return upper ? 25 : 13;
        }
        return upper ? 50 : 25;
    }

    /** Education with language. */
    public int firstLanguagePoints(Integer clb, String education) {
        int level = level(clb);
        return level < 7 ? 0 : transfer(educationGroup(education), level >= 9);
    }

    /** Education with Canadian work experience. */
    public int skillScore(int canadianYears, String education) {
        return canadianYears < 1 ? 0 : transfer(educationGroup(education), canadianYears >= 2);
    }

    /** Foreign work experience with language. */
    public int transferPoints(int foreignYears, Integer clb, int canadianYears) {
        int level = level(clb);
        if (level < 7 || foreignYears < 1) {
            return 0;
        }
        return transfer(foreignYears >= 3 ? 2 : 1, level >= 9);
    }

    /** Foreign work experience with Canadian work experience. */
    public int transferablePoints(int foreignYears, Integer clb, int canadianYears) {
        if (canadianYears < 1 || foreignYears < 1) {
            return 0;
        }
        return transfer(foreignYears >= 3 ? 2 : 1, canadianYears >= 2);
    }

    private static int clb(double value, double[] lowest) {
        for (int i = 0; i < lowest.length; i++) {
            if (value >= lowest[i]) {
                return 10 - i;
            }
        }
        return 0;
    }

    /** The table of the result's skill, or null for an unknown skill. */
    private static double[] table(LanguageResult result, double[] listening, double[] reading, double[] writingSpeaking) {
        int skill = SKILLS.indexOf(result.skill);
        return skill < 0 ? null : skill == 0 ? listening : skill == 1 ? reading : writingSpeaking;
    }

    /** The CELPIP level is the CLB. */
    public int celpipPoints(LanguageResult result) {
        int level = (int) Math.floor(result.score);
        return SKILLS.contains(result.skill) && level >= 4 ? level : 0;
    }

    /** The seek bar holds IELTS bands doubled. */
    public int ieltsPoints(LanguageResult result) {
        double[] lowest = table(result, IELTS_LISTENING, IELTS_READING, IELTS_WRITING_SPEAKING);
        return lowest == null ? 0 : clb(result.score / 2, lowest);
    }

    public Integer tcfPoints(LanguageResult result) {
        double[] lowest = table(result, TCF_LISTENING, TCF_READING, TCF_WRITING_SPEAKING);
        return lowest == null ? null : clb(result.score, lowest);
    }

    public int tefPoints(LanguageResult result) {
        double[] lowest = table(result, TEF_LISTENING, TEF_READING, TEF_WRITING_SPEAKING);
        return lowest == null ? 0 : clb(result.score, lowest);
    }
}
