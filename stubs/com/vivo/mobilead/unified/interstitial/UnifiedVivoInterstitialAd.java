// Stand-in for the vivo ad SDK's interstitial: showing a loaded one reports show, then close.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.UnifiedAd;

public class UnifiedVivoInterstitialAd extends UnifiedAd {
    private final UnifiedVivoInterstitialAdListener listener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        super(activity, params, listener::onAdReady, listener::onAdFailed);
        this.listener = listener;
    }

    public void showAd() {
        show(() -> {
            listener.onAdShow();
            listener.onAdClose();
        });
    }
}
