// Stand-in for Google Mobile Ads (not served here): an ad error.
package com.google.android.gms.ads;

/** An ad error, handed to the app's failure callbacks; the app reads nothing from it. */
public class AdError {
}
