/*
 * Checks, under Robolectric, what ApkManager's game calls do to the game screen, to AdApplication
 * and to the analytics log, reading the answers through Bridge.
 */
package demo;

import static demo.Bridge.answers;
import static demo.Bridge.logs;
import static demo.Bridge.startGame;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;

import prinoRio.ApkManager;

@RunWith(RobolectricTestRunner.class)
public class ApkManagerTest {

    @Test
    public void initSdkStoresAgreementAndSetsUpOnce() {
        startGame();
        // Reset so that initSDK runs the SDK set-up; Umeng is then logged once for two initSDK
        // calls, while two reward-video loads are logged, and every sendMsg answers 0, including
        // the unknown "other" message.
        AdApplication.sdkInited = false;
        ApkManager.sendMsg("initSDK", "");
        ApkManager.sendMsg("initSDK", "");
        ApkManager.sendMsg("other", "x");
        assertTrue(AdApplication.myAdAPP.getKeyLong(MainActivity.userAgreedKey) > 0);
        assertEquals(1, logs("UMConfigure").size());
        assertEquals(2, logs("UnifiedVivoRewardVideoAd").size());
        assertEquals(List.of("ApkManager.sendMsg -> 0", "ApkManager.sendMsg -> 0", "ApkManager.sendMsg -> 0"), answers());
    }

    @Test
    public void appFactsForTheGame() {
        MainActivity game = startGame();
        ApkManager.GetAppName();
        ApkManager.GetApplicationId();
        ApkManager.CheckChannel();
        ApkManager.IsFromGameCenter();
        // Robolectric's package manager records the vivo game center as installer, which turns the
        // answer from 0 into 1.
        game.getPackageManager().setInstallerPackageName(game.getPackageName(), "com.vivo.game");
        ApkManager.IsFromGameCenter();
        assertEquals(List.of("ApkManager.GetAppName -> Velvenia Game",
                "ApkManager.GetApplicationId -> com.velvenia.apkelsfkdzz.vivo", "ApkManager.CheckChannel -> 3",
                "ApkManager.IsFromGameCenter -> 0", "ApkManager.IsFromGameCenter -> 1"), answers());
    }

    @Test
    public void leavingTheGame() {
        MainActivity game = startGame();
        // The game center has no launcher activity yet, so no activity is started.
        ApkManager.JumpToGameCenter();
        assertNull(shadowOf(game).getNextStartedActivity());
        ShadowPackageManager packages = shadowOf(game.getPackageManager());
        ComponentName center = new ComponentName("com.vivo.game", "com.vivo.game.Launcher");
        packages.addActivityIfNotPresent(center);
        // With a MAIN/LAUNCHER filter registered, getLaunchIntentForPackage finds the activity and
        // the jump starts it.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(center, filter);
        ApkManager.JumpToGameCenter();
        assertEquals(center, shadowOf(game).getNextStartedActivity().getComponent());

        // While the back-press flag is set, PressBack leaves the screen open; once it is cleared,
        // back finishes it.
        ApkManager.setBackBtnPress(true);
        ApkManager.PressBack();
        assertFalse(game.isFinishing());
        ApkManager.setBackBtnPress(false);
        ApkManager.PressBack();
        assertTrue(game.isFinishing());

        MainActivity again = startGame();
        ApkManager.ExitGame();
        assertTrue(again.isFinishing());
    }

    @Test
    public void gameLogsAndErrors() {
        startGame();
        ApkManager.LogFromGame("level 2");
        ApkManager.ErrorFromGame("no sound");
        ApkManager.ReportJSError("TypeError: x is undefined");
        // containsAll is used because other messages may be logged under the same tag.
        assertTrue(logs(ApkManager.TAG).containsAll(List.of("GameLog: level 2", "GameLog: no sound")));
        assertEquals(List.of("reportError TypeError: x is undefined"), logs("MobclickAgent"));
    }

    @Test
    public void loadingHidesAfterLastUpdateAndReportsOnce() throws Exception {
        MainActivity game = startGame();
        // Agreement is stored first, because the loadingComplete event is checked below.
        game.onUserAgreed();
        ApkManager.setLoadingProgress("40");
        ApkManager.setLoadingProgress("85");
        assertEquals("85%", game.loadingView.getText().toString());
        // After 300 ms the label is still shown; after another 2200 ms it is gone. Idling the main
        // looper runs the removal that was posted to it.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(game.layout, game.loadingView.getParent());
        Thread.sleep(2200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(game.loadingView.getParent());
        assertEquals(List.of("onEvent loadingComplete"), logs("MobclickAgent"));

        MainActivity again = startGame();
        // hideLoadingView removes the label at once and logs no second loadingComplete event.
        ApkManager.hideLoadingView();
        assertNull(again.loadingView.getParent());
        assertEquals(1, logs("MobclickAgent").size());
        assertThrows(NumberFormatException.class, () -> ApkManager.setLoadingProgress("half"));
    }

    @Test
    public void usageEventsAreSentOnceAfterAgreement() {
        // Before the user agrees, no event is sent; after agreeing, each event is sent once even
        // when called twice.
        ApkManager.updateUmengOpenApp();
        ApkManager.updateUmengStartGame();
        assertTrue(logs("MobclickAgent").isEmpty());
        AdApplication.myAdAPP.setKeyLong(MainActivity.userAgreedKey, 1);
        ApkManager.updateUmengOpenApp();
        ApkManager.updateUmengStartGame();
        ApkManager.updateUmengOpenApp();
        ApkManager.updateUmengStartGame();
        assertEquals(List.of("onEvent openApp", "onEvent startGame"), logs("MobclickAgent"));
    }
}
