// Stand-in for Umeng's analytics: logs the events and errors it receives.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", "onEvent " + eventId);
    }

    public static void reportError(Context context, String error) {
        Log.d("MobclickAgent", "reportError " + error);
    }
}
