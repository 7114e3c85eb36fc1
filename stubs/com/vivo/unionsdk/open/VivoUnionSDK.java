// Stand-in for the vivo union SDK: logs its set-up.
package com.vivo.unionsdk.open;

import android.content.Context;
import android.util.Log;

public class VivoUnionSDK {
    public static void initSdk(Context context, String appId, boolean debug) {
        Log.d("VivoUnionSDK", "initSdk appId=" + appId + " debug=" + debug);
    }
}
