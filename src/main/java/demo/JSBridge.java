package demo;

/**
 * What the game's loading reports reach: the loading view over the game screen. Called from the
 * game's thread and from ApkManager's Timer thread, so each call goes to the UI thread.
 */
public class JSBridge {
    public static void loading(final int percent) {
        final MainActivity activity = MainActivity.myMainActivity;
        activity.runOnUiThread(() -> activity.loadingView.setText(percent + "%"));
    }

    public static void hideSplash() {
        final MainActivity activity = MainActivity.myMainActivity;
        activity.runOnUiThread(() -> activity.layout.removeView(activity.loadingView));
    }
}
