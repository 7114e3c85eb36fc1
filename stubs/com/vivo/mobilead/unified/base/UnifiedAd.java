// Stand-in for the vivo ad SDK: what its unified ads share here. An empty position id fails,
// any other loads; callbacks run on the UI thread.
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.util.Log;

import java.util.function.Consumer;

public class UnifiedAd {
    private final Activity activity;
    private final String positionId;
    private final Runnable ready;
    private final Consumer<VivoAdError> failed;
    private boolean loaded;

    protected UnifiedAd(Activity activity, AdParams params, Runnable ready, Consumer<VivoAdError> failed) {
        this.activity = activity;
        this.positionId = params.positionId;
        this.ready = ready;
        this.failed = failed;
    }

    public void loadAd() {
        Log.d(getClass().getSimpleName(), "loadAd positionId=" + positionId);
        activity.runOnUiThread(() -> {
            if (positionId.isEmpty()) {
                failed.accept(new VivoAdError("empty position id"));
            } else {
                loaded = true;
                ready.run();
            }
        });
    }

    /** Shows a loaded ad once; showing one that is not loaded fails. */
    protected void show(Runnable shown) {
        activity.runOnUiThread(() -> {
            if (!loaded) {
                failed.accept(new VivoAdError("no ad loaded"));
                return;
            }
            loaded = false;
            shown.run();
        });
    }
}
