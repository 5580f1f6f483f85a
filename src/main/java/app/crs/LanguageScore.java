package app.crs;

/**
 * Row model for the Language table: one language test of the applicant (key Primary or Secondary)
 * or of the spouse (key spouseLang). The raw scores are kept as text as the seek bars hold them,
 * and each skill's CLB level as an integer.
 */
public class LanguageScore {
    private String languageName;
    private int id;
    private String testType;
    private String userId;
    private String listening;
    private String reading;
    private String speaking;
    private String writing;
    private int listeningPoints;
    private int readingPoints;
    private int speakingPoints;
    private int writingPoints;

    /**
     * Needed by findById, which creates an empty instance and fills it through setters.
     */
    public LanguageScore() {
    }

    // Bits 0x2..0x400 of defaultMask replace the matching arguments with null or 0, so 2046 keeps
    // only the name.
    public LanguageScore(String languageName, String testType, String userId, String listening,
                         String reading, String speaking, String writing, int listeningPoints,
                         int readingPoints, int speakingPoints, int writingPoints, int defaultMask) {
        this.languageName = languageName;
        this.testType = (0x2 & defaultMask) != 0 ? null : testType;
        this.userId = (0x4 & defaultMask) != 0 ? null : userId;
        this.listening = (0x8 & defaultMask) != 0 ? null : listening;
        this.reading = (0x10 & defaultMask) != 0 ? null : reading;
        this.speaking = (0x20 & defaultMask) != 0 ? null : speaking;
        this.writing = (0x40 & defaultMask) != 0 ? null : writing;
        this.listeningPoints = (0x80 & defaultMask) != 0 ? 0 : listeningPoints;
        this.readingPoints = (0x100 & defaultMask) != 0 ? 0 : readingPoints;
        this.speakingPoints = (0x200 & defaultMask) != 0 ? 0 : speakingPoints;
        this.writingPoints = (0x400 & defaultMask) != 0 ? 0 : writingPoints;
    }

    public final String getLanguageName() {
        return languageName;
    }

    public final void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    /**
     * Given by SQLite on insert; update and delete find the row by it.
     */
    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    /**
     * The test type (column TYPE), under its two names.
     */
    public final String getTestType() {
        return testType;
    }

    public final void setTestType(String testType) {
        this.testType = testType;
    }

    public final String getTest() {
        return testType;
    }

    public final void setTest(String test) {
        this.testType = test;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getListening() {
        return listening;
    }

    public final void setListening(String listening) {
        this.listening = listening;
    }

    public final String getReading() {
        return reading;
    }

    public final void setReading(String reading) {
        this.reading = reading;
    }

    public final String getSpeaking() {
        return speaking;
    }

    public final void setSpeaking(String speaking) {
        this.speaking = speaking;
    }

    public final String getWriting() {
        return writing;
    }

    public final void setWriting(String writing) {
        this.writing = writing;
    }

    public final int getListeningPoints() {
        return listeningPoints;
    }

    public final void setListeningPoints(int listeningPoints) {
        this.listeningPoints = listeningPoints;
    }

    public final int getReadingPoints() {
        return readingPoints;
    }

    public final void setReadingPoints(int readingPoints) {
        this.readingPoints = readingPoints;
    }

    public final int getSpeakingPoints() {
        return speakingPoints;
    }

    public final void setSpeakingPoints(int speakingPoints) {
        this.speakingPoints = speakingPoints;
    }

    public final int getWritingPoints() {
        return writingPoints;
    }

    public final void setWritingPoints(int writingPoints) {
        this.writingPoints = writingPoints;
    }
}
