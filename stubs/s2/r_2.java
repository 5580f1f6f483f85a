/*
 * Stand-in for a type of the Google Mobile Ads SDK that the app.ads classes name.
 */
package s2;

/** Video options. */
public class r_2 {
}
