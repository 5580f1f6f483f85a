/*
 * Stand-in for a type of the Google Mobile Ads SDK that the app.ads classes name.
 */
package com.google.android.gms.ads;

/** A video controller. */
public class VideoController {
}
