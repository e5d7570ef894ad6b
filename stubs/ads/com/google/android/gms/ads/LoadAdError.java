// Stand-in for the Google Mobile Ads SDK, in which no ad ever loads.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
