// Stand-in for the vivo ad SDK's splash ad: an empty position id has no ad; any other presents,
// then is dismissed as a skipped ad would be. Callbacks run on the UI thread.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.util.Log;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;

public class VivoSplashAd {
    private static final String TAG = "VivoSplashAd";
    private final Activity activity;
    private final SplashAdListener listener;
    private final SplashAdParams.Builder params;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params.request;
    }

    public void loadAd() {
        Log.d(TAG, "loadAd positionId=" + params.positionId + " title=" + params.appTitle
                + " orientation=" + params.orientation);
        activity.runOnUiThread(() -> {
            if (params.positionId.isEmpty()) {
                listener.onNoAD(new AdError("empty position id"));
            } else {
                listener.onADPresent();
                listener.onADDismissed();
            }
        });
    }

    public void close() {
        Log.d(TAG, "close");
    }
}
