// Stand-in for the LayaAir engine's bridge to the game script: logs each answer it is handed.
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static void CallBackToJS(Class<?> cls, String method, Object value) {
        Log.d("ExportJavaFunction", cls.getSimpleName() + "." + method + " -> " + value);
    }
}
