// Stand-in for the vivo ad SDK's set-up: an empty media id fails, any other succeeds.
package com.vivo.mobilead.manager;

import android.app.Application;
import android.util.Log;

import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final String TAG = "VivoAdManager";
    private static final VivoAdManager instance = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return instance;
    }

    public void init(Application application, String mediaId, VInitCallback callback) {
        Log.d(TAG, "init mediaId=" + mediaId);
        if (mediaId.isEmpty()) {
            callback.failed(new VivoAdError("empty media id"));
        } else {
            callback.suceess();
        }
    }

    public void enableHotSplash(Application application, String positionId, int orientation) {
        Log.d(TAG, "enableHotSplash positionId=" + positionId + " orientation=" + orientation);
    }
}
