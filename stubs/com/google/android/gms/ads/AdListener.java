package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdListener: told when an InterstitialAd has loaded. */
public class AdListener {

    public void onAdLoaded() {
    }
}
