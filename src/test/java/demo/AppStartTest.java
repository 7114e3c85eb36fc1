/*
 * Checks, under Robolectric, the app's start: AdApplication sets up the SDKs only after the stored
 * agreement, and SplashActivity shows a splash ad before opening the game screen.
 */
package demo;

import static demo.Bridge.logs;
import static demo.Bridge.setMeta;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

import prinoRio.AdManager;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void sdksAreSetUpOnlyOnceTheUserAgreed() {
        AdApplication app = (AdApplication) RuntimeEnvironment.getApplication();
        // Reset so that onCreate runs the set-up again; without the agreement key it logs nothing.
        AdApplication.sdkInited = false;
        app.onCreate();
        assertFalse(AdApplication.userAgreed);
        assertTrue(logs("UMConfigure").isEmpty());
        assertTrue(logs("VivoAdManager").isEmpty());

        app.setKeyLong(MainActivity.userAgreedKey, 1);
        app.onCreate();
        assertTrue(AdApplication.sdkInited);
        // The expected logs show the ids coming from the manifest's meta-data, with the hot splash
        // in orientation 1 by default.
        assertEquals(List.of("init key=sample-umeng-key channel=vivo device=1"), logs("UMConfigure"));
        assertEquals(List.of("initSdk appId=sample-app-id debug=false"), logs("VivoUnionSDK"));
        assertEquals(List.of("init mediaId=sample-ad-app-id", "enableHotSplash positionId=sample-splash-id orientation=1"),
                logs("VivoAdManager"));

        AdApplication.sdkInited = false;
        // A screenMode of "landscape" turns the hot splash orientation into 2.
        setMeta("screenMode", "landscape");
        app.onCreate();
        assertTrue(logs("VivoAdManager").contains("enableHotSplash positionId=sample-splash-id orientation=2"));
    }

    @Test
    public void splashOpensGameOnResumeAfterDismissalOrAtOnceWithNoAd() throws Exception {
        // The field is private, so reflection sets it to true to make the splash request an ad.
        Field needShowSplash = AdManager.class.getDeclaredField("needShowSplash");
        needShowSplash.setAccessible(true);
        needShowSplash.set(null, true);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        SplashActivity splash = controller.get();
        // The request carries the app's name as its title and orientation 1.
        assertEquals(List.of("loadAd positionId=sample-splash-id title=Velvenia Game orientation=1"), logs("VivoSplashAd"));
        assertFalse(splash.isFinishing());
        assertTrue(AdManager.getNeedShowSplash());
        // The back key is consumed while the splash is up, so it cannot close the splash.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        // The ad is dismissed during create, yet the game screen opens only once the splash
        // resumes; the flag is then cleared.
        controller.start().resume();
        assertTrue(splash.isFinishing());
        assertFalse(AdManager.getNeedShowSplash());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // With an empty splash id there is no ad, so the game screen is started during create.
        setMeta("splash", "");
        splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
