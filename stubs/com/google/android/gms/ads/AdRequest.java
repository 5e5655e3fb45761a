// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
// registry here serves. A plain stand-in: a load succeeds on the main looper while the device has
// a network, showing ends at once, and a rewarded ad grants its reward first.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public final class AdRequest {

    private AdRequest() { }

    /** Answers a load on the main looper: the ad, or a network error when there is no network. */
    public <T> void deliver(Context context, AdLoadCallback<T> callback, T ad) {
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(new LoadAdError(2, "Network error"));
            }
        });
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
