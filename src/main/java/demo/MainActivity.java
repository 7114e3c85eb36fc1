/*
 * Runs the game screen: onCreate stores this instance in static fields that JSBridge and
 * ApkManager read, takes the ad position ids from the manifest's meta-data, and stacks a loading
 * label over the LayaAir GameView. Ads load in onCreate only when the user has already agreed;
 * otherwise they load when initAd is called later. The public methods are the calls that the tests
 * reach through AdManager and ApkManager. Ad outcomes go back through AdManager's static setters
 * and callbacks. Each show runs on the UI thread, and a closed rewarded video or interstitial is
 * reloaded at once.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import layaair.game.browser.GameView;
import prinoRio.AdManager;
import prinoRio.ApkManager;

/**
 * The game screen: hosts the LayaAir game with the loading view over it, and the game-screen ads.
 */
public class MainActivity extends Activity {

    /**
     * Log tag for ad failures and for a missing game center.
     */
    private static final String TAG = "GameLog";
    /**
     * Package name that is compared with the installer and launched by JumpToGameCenter.
     */
    private static final String GAME_CENTER = "com.vivo.game";
    /**
     * Name of the private file that stores the user's agreement.
     */
    public static String userAgreedKey = "userAgreed";
    /**
     * Points to the most recently created game screen, since onCreate overwrites it; JSBridge
     * posts its loading updates to that instance.
     */
    public static MainActivity myMainActivity;

    /**
     * Children in order: index 0 is the GameView, 1 the loading label, and the banner is added
     * after them, at index 2 while the label is still shown.
     */
    FrameLayout layout;
    TextView loadingView;
    /**
     * Stay null if the package lookup in onCreate throws; getString also gives null for a key
     * absent from the meta-data.
     */
    private String bannerId;
    private String interstitialId;
    private String videoId;
    private UnifiedVivoBannerAd bannerAd;
    private View bannerView;
    private UnifiedVivoInterstitialAd interstitialAd;
    private UnifiedVivoRewardVideoAd videoAd;
    /**
     * Is true from showVideoAD until the video closes or fails, so that only a failure during a
     * show ends it with an answer; a failed load while no video is showing only marks the video as
     * not ready.
     */
    private boolean videoShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both references are set before the ads load, because the ad callbacks and the game's
        // calls reach this screen through them.
        myMainActivity = this;
        ApkManager.mainActivity = this;
        try {
            // The GET_META_DATA flag is needed, because without it ApplicationInfo.metaData is
            // null.
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            bannerId = appInfo.metaData.getString("banner");
            interstitialId = appInfo.metaData.getString("interstitial");
            videoId = appInfo.metaData.getString("video");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        layout = new FrameLayout(this);
        layout.addView(new GameView(this));
        loadingView = new TextView(this);
        loadingView.setBackgroundColor(Color.rgb(0x1E, 0x3A, 0x5F));
        loadingView.setTextColor(Color.WHITE);
        loadingView.setTextSize(28);
        loadingView.setGravity(Gravity.CENTER);
        loadingView.setText("0%");
        // Added after the GameView so that it draws on top; JSBridge.hideSplash removes it once
        // loading is done.
        layout.addView(loadingView);
        setContentView(layout);

        // Without the stored agreement no ad is requested here.
        if (AdApplication.userAgreed) {
            initAd();
        }
    }

    /**
     * Stores 1 under userAgreedKey, which AdApplication reads on its next start, and sets the flag
     * for this process; it does not load the ads itself.
     */
    public void onUserAgreed() {
        AdApplication.myAdAPP.setKeyLong(userAgreedKey, 1);
        AdApplication.userAgreed = true;
    }

    /**
     * Loads the rewarded video and the interstitial that the game can show.
     */
    public void initAd() {
        loadVideoAd();
        loadInterstitialAd();
    }

    public String getAppName() {
        return getApplicationInfo().loadLabel(getPackageManager()).toString();
    }

    public String getApplicationId() {
        return getPackageName();
    }

    public void exitMyself() {
        // finish() is called first so the activity is closing before AdApplication ends the
        // process.
        finish();
        AdApplication.myAdAPP.killMyself();
    }

    public void PressBack() {
        // Posted to the UI thread because the game's calls arrive on other threads; Activity's
        // default back handling finishes the screen.
        runOnUiThread(this::onBackPressed);
    }

    public boolean IsFromGameCenter() {
        // Calling equals on the constant gives false when getInstallerPackageName returns null,
        // for example when the app was installed without a store.
        return GAME_CENTER.equals(getPackageManager().getInstallerPackageName(getPackageName()));
    }

    public void JumpToGameCenter() {
        // Is null when the game center is not installed or has no launcher activity, so nothing is
        // started.
        Intent intent = getPackageManager().getLaunchIntentForPackage(GAME_CENTER);
        if (intent == null) {
            Log.d(TAG, "game center is not installed");
            return;
        }
        startActivity(intent);
    }

    public void reportJSError(String msg) {
        MobclickAgent.reportError(this, msg);
    }

    public void showBannerAD() {
        runOnUiThread(() -> {
            // Each call builds a new banner ad; the previous bannerAd reference is replaced.
            bannerAd = new UnifiedVivoBannerAd(this, new AdParams.Builder(bannerId).build(), new UnifiedVivoBannerAdListener() {
                @Override
                public void onAdReady(View adView) {
                    bannerView = adView;
                    // Full width, content height, pinned to the bottom edge over the game view.
                    layout.addView(adView, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                }

                @Override
                public void onAdFailed(VivoAdError error) {
                    Log.d(TAG, "banner failed: " + error);
                    removeBanner();
                }

                @Override
                public void onAdShow() {
                }

                @Override
                public void onAdClose() {
                    // A closed banner is removed the same way as a failed one.
                    removeBanner();
                }
            });
            bannerAd.loadAd();
        });
    }

    public void hideBannerAd() {
        runOnUiThread(() -> {
            // Both fields are cleared so that the next showBannerAD starts from scratch.
            layout.removeView(bannerView);
            bannerView = null;
            if (bannerAd != null) {
                bannerAd.destroy();
                bannerAd = null;
            }
        });
    }

    /**
     * A banner that failed or was closed is gone, so the next ShowBannerAd loads a new one.
     */
    private void removeBanner() {
        hideBannerAd();
        AdManager.setBannerAdShow(false);
    }

    private void loadVideoAd() {
        // A new reward ad object is made for every load, so each video is shown only once.
        videoAd = new UnifiedVivoRewardVideoAd(this, new AdParams.Builder(videoId).build(), new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdReady() {
                // 1 marks a video as ready, which is what CheckVideoAdStatus answers.
                AdManager.setVideoShow(1);
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                Log.d(TAG, "video failed: " + error);
                AdManager.setVideoShow(0);
                if (videoShowing) {
                    videoDone();
                }
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onRewardVerify() {
                // Marks the reward as earned; videoDone then lets CheckVideoComplete report
                // success to the game.
                AdManager.VideoComplete();
            }

            @Override
            public void onAdClose() {
                videoDone();
            }
        });
        videoAd.loadAd();
    }

    /**
     * Gives the game the shown video's outcome (success only after a reward) and loads the next.
     */
    private void videoDone() {
        // Cleared before reloading, so a failure of the next load is not taken for a failed show.
        videoShowing = false;
        AdManager.CheckVideoComplete();
        loadVideoAd();
    }

    public void showVideoAD() {
        runOnUiThread(() -> {
            // Readiness is cleared before showing, so CheckVideoAdStatus answers 0 until the
            // reloaded video calls onAdReady.
            AdManager.setVideoShow(0);
            videoShowing = true;
            videoAd.showAd(this);
        });
    }

    private void loadInterstitialAd() {
        interstitialAd = new UnifiedVivoInterstitialAd(this, new AdParams.Builder(interstitialId).build(), new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                AdManager.setInterstitialShow(true);
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                Log.d(TAG, "interstitial failed: " + error);
                AdManager.setInterstitialShow(false);
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClose() {
                // The game gets 1 once the ad is closed, and a new interstitial is loaded straight
                // away.
                AdManager.InterstitialCallbackToJs(1);
                loadInterstitialAd();
            }
        });
        interstitialAd.loadAd();
    }

    public void showInterstitialAD() {
        runOnUiThread(() -> {
            if (AdManager.getInterstitialShow()) {
                // Cleared before showing, so a second call that comes before the reload has
                // finished answers 0 and shows nothing.
                AdManager.setInterstitialShow(false);
                interstitialAd.showAd();
            } else {
                AdManager.InterstitialCallbackToJs(0);
            }
        });
    }
}
