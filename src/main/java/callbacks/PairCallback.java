package callbacks;

/**
 * Generic callback for a pair of strings.
 */
public interface PairCallback {
    /**
     * Receives the two strings of a pair as separate arguments, first then last.
     */
    void accept(String first, String last);
}
