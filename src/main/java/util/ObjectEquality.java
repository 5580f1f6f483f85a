package util;

/**
 * Null-safe equality for the model and the screens.
 */
public final class ObjectEquality {

    private ObjectEquality() {
    }

    /**
     * True when both are null, or when first.equals(second).
     */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
