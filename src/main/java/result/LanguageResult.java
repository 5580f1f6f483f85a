package result;

/**
 * One skill's test result: the value as the seek bar holds it and the skill's name (listening,
 * reading, writing or speaking).
 */
public final class LanguageResult {
    public final Double score;
    public final String skill;

    public LanguageResult(double score, String skill) {
        this.score = score;
        this.skill = skill;
    }
}
