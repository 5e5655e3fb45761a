// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
// registry here serves. A plain stand-in: a load succeeds on the main looper while the device has
// a network, showing ends at once, and a rewarded ad grants its reward first.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();
}
