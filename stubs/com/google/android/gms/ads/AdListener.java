/*
 * Stand-in for Google Mobile Ads (see AdRequest): since no ad is ever filled, nothing calls it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
