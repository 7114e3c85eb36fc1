/*
 * Starts the app as the launcher would, then follows the splash's next intent to the game screen
 * and checks how that screen is built.
 */
package demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import layaair.game.browser.GameView;
import prinoRio.AdManager;
import prinoRio.ApkManager;

/**
 * Starts the app as the launcher does. With -Drobolectric.logging=stdout it prints the app's log.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsSplashThenGameScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        assertTrue(splash instanceof SplashActivity);
        assertTrue(splash.isFinishing());
        // The splash clears this flag once it has been dismissed, so the ad is not shown again.
        assertFalse(AdManager.getNeedShowSplash());

        Activity game = start(shadowOf(splash).getNextStartedActivity());
        assertSame(ApkManager.mainActivity, game);
        MainActivity main = (MainActivity) game;
        // The GameView is the bottom child and the loading label sits above it, starting at 0%.
        assertTrue(main.layout.getChildAt(0) instanceof GameView);
        assertSame(main.loadingView, main.layout.getChildAt(1));
        assertEquals("0%", main.loadingView.getText().toString());
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, and the activity is run through its full
        // start-up with that intent, as the launcher would do.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
