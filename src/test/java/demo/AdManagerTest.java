/*
 * Checks, under Robolectric, the ad round trips between AdManager and MainActivity, reading the
 * game's answers from the ExportJavaFunction log through Bridge. The ad classes these tests run
 * with fail any load whose position id is empty, so setMeta with an empty id followed by a new
 * startGame drives the failure paths. AdManager's flags are static and outlive each test, so they
 * are reset before every test.
 */
package demo;

import static demo.Bridge.answers;
import static demo.Bridge.logs;
import static demo.Bridge.setMeta;
import static demo.Bridge.startGame;
import static org.junit.Assert.*;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import prinoRio.AdManager;
import prinoRio.ApkManager;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Before
    public void resetAdState() {
        // Without this reset, a ready video or interstitial left over from an earlier test would
        // change the answers here.
        AdManager.setVideoShow(0);
        AdManager.setInterstitialShow(false);
        AdManager.setBannerAdShow(false);
    }

    /** The game screen once the user agreed, with its ads loaded. */
    private static MainActivity agreedGame() {
        MainActivity game = startGame();
        // initSDK loads the video and the interstitial; clearing the log leaves only this test's
        // answers.
        ApkManager.sendMsg("initSDK", "");
        ShadowLog.clear();
        return game;
    }

    @Test
    public void nativeAdRelay() {
        AdManager.ShowNativeAd("{\"pos\":1}");
        assertEquals("{\"pos\":1}", AdManager.getNativeAdParam());
        AdManager.setNativeAdData("ad data");
        AdManager.CheckNativeAdStatus();
        AdManager.clickNativeAd("clicked");
        AdManager.DestroyNativeAd();
        AdManager.CheckNativeAdStatus();
        // After DestroyNativeAd, the status check answers an empty string instead of the earlier
        // ad data.
        assertEquals(List.of("AdManager.CheckNativeAdStatus -> ad data", "AdManager.ShowNativeAd -> clicked",
                "AdManager.DestroyNativeAd -> 1", "AdManager.CheckNativeAdStatus -> "), answers());
    }

    @Test
    public void rewardedVideoPaysOnceThenReloads() {
        agreedGame();
        AdManager.CheckVideoAdStatus();
        AdManager.ShowVideoAd();
        // A second check of the same video answers "CheckVideoComplete Failed", so a reward is
        // paid once; the following status check answers 1 because a new video was loaded.
        AdManager.CheckVideoComplete();
        AdManager.CheckVideoAdStatus();
        setMeta("video", "");
        startGame();
        // With an empty video id the load fails, so the status is 0, and the expected answers
        // record nothing for the ShowVideoAd that follows.
        AdManager.CheckVideoAdStatus();
        AdManager.ShowVideoAd();
        assertEquals(List.of("AdManager.CheckVideoAdStatus -> 1", "AdManager.ShowVideoAd -> success",
                "AdManager.ShowVideoAd -> CheckVideoComplete Failed", "AdManager.CheckVideoAdStatus -> 1",
                "AdManager.CheckVideoAdStatus -> 0"), answers());
    }

    @Test
    public void interstitialAnswersOneOnCloseAndZeroWithoutAd() {
        agreedGame();
        AdManager.ShowInterstitial();
        // The first show closes and reloads, so the second also answers 1; with an empty id the
        // flag stays false and the answer is 0.
        AdManager.ShowInterstitial();
        setMeta("interstitial", "");
        startGame();
        AdManager.ShowInterstitial();
        assertEquals(List.of("AdManager.ShowInterstitial -> 1", "AdManager.ShowInterstitial -> 1",
                "AdManager.ShowInterstitial -> 0"), answers());
    }

    @Test
    public void bannerShowsAtBottomUntilHiddenClosedOrFailed() {
        MainActivity game = startGame();
        AdManager.ShowBannerAd();
        View banner = game.layout.getChildAt(2);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // While a banner is shown, another ShowBannerAd adds nothing, so there are still 3
        // children.
        AdManager.ShowBannerAd();
        assertEquals(3, game.layout.getChildCount());
        AdManager.HideBannerAd();
        assertNull(banner.getParent());

        AdManager.ShowBannerAd();
        // A click on the banner view closes it, which goes through removeBanner and leaves only
        // the two original children.
        game.layout.getChildAt(2).performClick();
        assertEquals(2, game.layout.getChildCount());
        setMeta("banner", "");
        game = startGame();
        AdManager.ShowBannerAd();
        AdManager.ShowBannerAd();
        assertEquals(2, game.layout.getChildCount());
        // Trace of the expected log: show then hide, show then close, then two shows with an empty
        // id, each failing; every ad ends with a destroy.
        assertEquals(List.of("loadAd positionId=sample-banner-id", "destroy", "loadAd positionId=sample-banner-id",
                "destroy", "loadAd positionId=", "destroy", "loadAd positionId=", "destroy"), logs("UnifiedVivoBannerAd"));
    }
}
