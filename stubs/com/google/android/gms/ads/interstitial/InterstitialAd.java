// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
// registry here serves. A plain stand-in: a load succeeds on the main looper while the device has
// a network, showing ends at once, and a rewarded ad grants its reward first.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialAd {
    private FullScreenContentCallback callback;

    private InterstitialAd() { }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        request.deliver(context, loadCallback, new InterstitialAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Nothing is shown: the ad is dismissed at once. */
    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
