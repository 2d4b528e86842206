/*
 * Stand-in for the ads SDK's interstitial ad (com.google.android.gms.ads), which is not rebuilt
 * here: loadAd marks it loaded at once while a network is connected; show "shows" it and closes it
 * at once, so it is no longer loaded and the listener's onAdClosed runs.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InterstitialAd {
    private final Context context;
    private boolean loaded;
    private AdListener listener = new AdListener();

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * The unit id is ignored.
     */
    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Never calls the listener's onAdLoaded, which the SDK calls once a load succeeds.
     */
    public void loadAd(AdRequest request) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        loaded = network != null && network.isConnected();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void show() {
        loaded = false;
        listener.onAdClosed();
    }
}
