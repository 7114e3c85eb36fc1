// Stand-in for the vivo ad SDK's banner: its view is a solid orange bar, shown once loaded;
// a tap on the bar closes it, as the banner's close button would.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.UnifiedAd;

public class UnifiedVivoBannerAd extends UnifiedAd {

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        super(activity, params, () -> {
            View bar = new View(activity);
            bar.setBackgroundColor(0xFFFF8800);
            bar.setMinimumHeight(150);
            bar.setOnClickListener(v -> listener.onAdClose());
            listener.onAdReady(bar);
            listener.onAdShow();
        }, listener::onAdFailed);
    }

    public void destroy() {
        Log.d("UnifiedVivoBannerAd", "destroy");
    }
}
