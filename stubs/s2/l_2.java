/*
 * Stand-in for a type of the Google Mobile Ads SDK that the app.ads classes name.
 */
package s2;

/** Media content. */
public class l_2 {
}
