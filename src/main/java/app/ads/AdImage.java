package app.ads;

/**
 * An image asset of a native ad.
 */
@Deprecated
public abstract class AdImage {
}
