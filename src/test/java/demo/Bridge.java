package demo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * What the tests share: the game screen, the manifest's meta-data, and what the app logged.
 */
final class Bridge {
    private Bridge() {
    }

    static MainActivity startGame() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Messages logged under the tag; under ExportJavaFunction, the answers the game got. */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    static List<String> answers() {
        return logs("ExportJavaFunction");
    }

    /** Changes the application's meta-data as the manifest would give it. */
    static void setMeta(String key, String value) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(key, value);
    }
}
