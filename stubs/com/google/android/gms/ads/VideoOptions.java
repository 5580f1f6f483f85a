/*
 * Stand-in for a type of the Google Mobile Ads SDK that the app.ads classes name.
 */
package com.google.android.gms.ads;

/** Video options. */
public class VideoOptions {
}
