/*
 * Holds the static state and entry points that the game's JavaScript calls for ads. Answers go
 * back through ExportJavaFunction.CallBackToJS, tagged with a method name. Values stored by the
 * setters, such as videoShow, the native ad data and the interstitial and banner flags, are read
 * back when the game polls. Banner show and hide are forwarded to ApkManager.mainActivity only
 * when the banner state actually changes. All fields are static, so every caller shares them for
 * the life of the process.
 */
package prinoRio;

import android.util.Log;

import layaair.game.browser.ExportJavaFunction;

public class AdManager {

    private static boolean videoComplete = false;
    /**
     * Starts true and only ever becomes false, through setNeedShowSplash when the splash screen
     * hands over.
     */
    private static boolean needShowSplash = true;
    private static boolean interstitialShow = false;
    private static boolean bannerAdShow = false;
    /**
     * CheckVideoAdStatus reports this value unchanged. ShowVideoAd plays a video only when it
     * equals 1.
     */
    private static int videoShow = 0;
    private static boolean floatShow = true;
    private static String nativeAdParam = "";
    private static String nativeAdData = "";

    public static void CheckNativeAdStatus() {
        // Sends the last value given to setNativeAdData, or an empty string after DestroyNativeAd.
        ExportJavaFunction.CallBackToJS(AdManager.class, "CheckNativeAdStatus", nativeAdData);
    }

    public static void ShowNativeAd(String param) {
        // Only stores the parameter for getNativeAdParam; nothing is shown here.
        nativeAdParam = param;
    }

    public static void clickNativeAd(String res) {
        // Answers under the ShowNativeAd name, not clickNativeAd.
        ExportJavaFunction.CallBackToJS(AdManager.class, "ShowNativeAd", res);
    }

    public static void DestroyNativeAd() {
        nativeAdData = "";
        ExportJavaFunction.CallBackToJS(AdManager.class, "DestroyNativeAd", "1");
    }

    public static String getNativeAdParam() {
        return nativeAdParam;
    }

    public static void setNativeAdData(String val) {
        nativeAdData = val;
    }

    public static boolean getNeedShowSplash() {
        return needShowSplash;
    }

    public static void setNeedShowSplash() {
        needShowSplash = false;
    }

    public static void setInterstitialShow(boolean b) {
        interstitialShow = b;
    }

    public static boolean getInterstitialShow() {
        return interstitialShow;
    }

    public static void setBannerAdShow(boolean b) {
        bannerAdShow = b;
    }

    public static void setFloatShow(boolean b) {
        floatShow = b;
    }

    public static void setVideoShow(int flag) {
        videoShow = flag;
    }

    public static void ShowBannerAd() {
        // bannerAdShow guards this, so repeated calls while the banner is shown only log.
        // HideBannerAd clears the flag, so the next call shows the banner again.
        if (!bannerAdShow) {
            bannerAdShow = true;
            ApkManager.mainActivity.showBannerAD();
        } else {
            Log.e("GameLog", "只显示1次ShowBannerAd: ");
        }
    }

    public static void ShowFloatAd(int x, int y) {

    }

    public static void HideBannerAd() {
        if (bannerAdShow) {
            bannerAdShow = false;
            ApkManager.mainActivity.hideBannerAd();
        } else {
            Log.e("GameLog", "只隐藏1次ShowBannerAd:");
        }
    }

    public static void CheckVideoAdStatus() {
        ExportJavaFunction.CallBackToJS(AdManager.class, "CheckVideoAdStatus", videoShow);
    }

    public static void ShowVideoAd() {
        if (videoShow == 1) {
            ApkManager.mainActivity.showVideoAD();
        }
    }

    public static void VideoCallbackToJs(String res) {
        ExportJavaFunction.CallBackToJS(AdManager.class, "ShowVideoAd", res);
    }

    public static void VideoComplete() {
        videoComplete = true;
    }

    public static void CheckVideoComplete() {
        // Reports success once per completion. The flag is cleared after the callback, so a second
        // check without a new VideoComplete reports failure.
        if (videoComplete) {
            ExportJavaFunction.CallBackToJS(AdManager.class, "ShowVideoAd", "success");
            videoComplete = false;
        } else {
            ExportJavaFunction.CallBackToJS(AdManager.class, "ShowVideoAd", "CheckVideoComplete Failed");
        }
    }

    /**
     * Both branches call showInterstitialAD, so interstitialShow only changes the log line.
     */
    public static void ShowInterstitial() {
        if (interstitialShow) {
            ApkManager.mainActivity.showInterstitialAD();
        } else {
            ApkManager.mainActivity.showInterstitialAD();
        }
        Log.e("GameLog", "interstitialShow:" + (interstitialShow ? "true" : "false"));
    }

    public static void InterstitialCallbackToJs(int res) {
        ExportJavaFunction.CallBackToJS(AdManager.class, "ShowInterstitial", res);
    }
}
