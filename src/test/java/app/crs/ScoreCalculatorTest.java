/*
 * Unit-tests ScoreCalculator's point tables at their edges, without any Android views. The married
 * flag lives in static companion state and changes the results, so each test sets it first.
 * single() resets it to null after each test so that no test inherits another's choice. The cases
 * cover age and education in the single and married columns, converting test results to levels,
 * transferability thresholds, and unknown or null inputs.
 */
package app.crs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;

import result.LanguageResult;

public class ScoreCalculatorTest {
    private final ScoreCalculator calculator = new ScoreCalculator();

    private static void married(Boolean married) {
        ScoreCalculator.companion.setMarriedFlag(married);
    }

    @After
    public void single() {
        married(null);
    }

    @Test
    public void ageAndEducationEdgesInBothColumns() {
        // In the single column, age points are 0 below 18 and from 45 on. They are 99 at 18, reach
        // 110 at 29 and fall to 6 at 44. languageScore here takes an education label.
        married(false);
        assertEquals(0, calculator.ageScore(17));
        assertEquals(99, calculator.ageScore(18));
        assertEquals(110, calculator.ageScore(29));
        assertEquals(6, calculator.ageScore(44));
        assertEquals(0, calculator.ageScore(45));
        assertEquals(0, calculator.languageScore("Less than secondary school"));
        assertEquals(150, calculator.languageScore("Doctoral degree"));
        assertEquals(80, calculator.spouseEducationScore(7, ""));
        // The married column gives lower values for the same inputs: 90 instead of 99 at 18, 5
        // instead of 6 at 44, and 140 instead of 150 for a doctoral degree.
        married(true);
        assertEquals(90, calculator.ageScore(18));
        assertEquals(100, calculator.ageScore(20));
        assertEquals(5, calculator.ageScore(44));
        assertEquals(140, calculator.languageScore("Doctoral degree"));
        assertEquals(35, calculator.spouseEducationScore(1, ""));
        assertEquals(10, calculator.educationPoints("Doctoral degree"));
        assertEquals(32, calculator.firstLanguageScore(12));
    }

    @Test
    public void testResultsToClb() {
        // IELTS arrives doubled: 17 is band 8.5.
        assertEquals(10, calculator.ieltsPoints(new LanguageResult(17, "listening")));
        // 16 lands one level below 17. For reading, 7 gives 4 but 6 gives 0. Speaking reaches 10
        // at 15, while listening needs 17, so each skill has its own table.
        assertEquals(9, calculator.ieltsPoints(new LanguageResult(16, "listening")));
        assertEquals(4, calculator.ieltsPoints(new LanguageResult(7, "reading")));
        assertEquals(0, calculator.ieltsPoints(new LanguageResult(6, "reading")));
        assertEquals(10, calculator.ieltsPoints(new LanguageResult(15, "speaking")));
        // Each converter is checked on both sides of a boundary, 316 and 315, then 375 and 374.
        // tcfPoints returns a boxed Integer that can be null.
        assertEquals(10, calculator.tefPoints(new LanguageResult(316, "listening")));
        assertEquals(9, calculator.tefPoints(new LanguageResult(315, "listening")));
        assertEquals(Integer.valueOf(5), calculator.tcfPoints(new LanguageResult(375, "reading")));
        assertEquals(Integer.valueOf(4), calculator.tcfPoints(new LanguageResult(374, "reading")));
        assertEquals(Integer.valueOf(6), calculator.tcfPoints(new LanguageResult(7, "writing")));
        assertEquals(0, calculator.celpipPoints(new LanguageResult(3, "writing")));
        assertEquals(12, calculator.celpipPoints(new LanguageResult(12, "writing")));
    }

    @Test
    public void transferabilityThresholdsAtClbSevenAndNine() {
        String bachelor = "Bachelor's degree or three-year program";
        String master = "Master's or professional degree";
        // With a bachelor's degree, points step from 0 at CLB 6 to 13 at 7 and 25 at 9. A master's
        // degree doubles the CLB 9 value, and a secondary diploma earns nothing.
        assertEquals(0, calculator.firstLanguagePoints(6, bachelor));
        assertEquals(13, calculator.firstLanguagePoints(7, bachelor));
        assertEquals(25, calculator.firstLanguagePoints(9, bachelor));
        assertEquals(50, calculator.firstLanguagePoints(9, master));
        assertEquals(0, calculator.firstLanguagePoints(9, "Secondary diploma"));
        assertEquals(0, calculator.skillScore(0, master));
        assertEquals(25, calculator.skillScore(1, master));
        // transferPoints rises with its second argument: 0 at 6 and 13 at 8 when the first
        // argument is 2, and 50 at 9 when it is 3. transferablePoints gives 0 for (3, 9, 0) and
        // instead follows its third argument, with 25 at 1 and 50 at 2.
        assertEquals(0, calculator.transferPoints(2, 6, 0));
        assertEquals(13, calculator.transferPoints(2, 8, 0));
        assertEquals(50, calculator.transferPoints(3, 9, 0));
        assertEquals(0, calculator.transferablePoints(3, 9, 0));
        assertEquals(25, calculator.transferablePoints(3, null, 1));
        assertEquals(50, calculator.transferablePoints(3, null, 2));
        assertEquals(3, calculator.secondLanguageScore(8));
        assertEquals(6, calculator.secondLanguageScore(9));
        assertEquals(5, calculator.spouseLanguageScore(9));
        assertEquals(10, calculator.spouseWorkScore(6, 0, null));
    }

    @Test
    public void unknownLabelsSkillsAndNullClbGiveNothing() {
        // A label that is not in a table, such as 'PhD' where the table uses 'Doctoral degree',
        // earns 0 rather than throwing, and a null level or label also earns 0.
        assertEquals(0, calculator.lookupPoints(""));
        assertEquals(600, calculator.lookupPoints("Provincial or territorial nomination"));
        assertEquals(0, calculator.workScore(null));
        assertEquals(30, calculator.workScore("Study in Canada: three years or longer"));
        assertEquals(0, calculator.languageScore("PhD"));
        assertEquals(0, calculator.educationPoints(null));
        assertEquals(0, calculator.firstLanguageScore(null));
        assertEquals(0, calculator.spouseLanguageScore(null));
        assertEquals(0, calculator.transferPoints(3, null, 0));
        // An unrecognised skill name gives 0 from ieltsPoints and celpipPoints but null from
        // tcfPoints.
        assertEquals(0, calculator.ieltsPoints(new LanguageResult(18, "")));
        assertEquals(0, calculator.celpipPoints(new LanguageResult(9, "grammar")));
        assertNull(calculator.tcfPoints(new LanguageResult(600, "")));
    }
}
