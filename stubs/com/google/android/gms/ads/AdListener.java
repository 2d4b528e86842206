/*
 * Stand-in for the ads SDK's ad listener (com.google.android.gms.ads): callbacks that do nothing
 * until overridden.
 */
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
