/*
 * Provides a static bridge that the game's JavaScript calls for app info, navigation, logging,
 * loading progress and the consent message. It answers through ExportJavaFunction.CallBackToJS.
 * Loading progress drives a timer: each positive report refills a countdown of 5 ticks. When
 * reports stop long enough for the countdown to run out, the loading view is hidden and the
 * loadingComplete statistic is sent. Each Umeng statistic goes out at most once per process, and
 * only after consent has been stored. A sendMsg with initSDK tells MainActivity the user agreed,
 * starts the SDKs if they have not started yet, and sets up ads.
 */
package prinoRio;

import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import demo.AdApplication;
import demo.JSBridge;
import demo.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

import layaair.game.browser.ExportJavaFunction;

public class ApkManager {
    /**
     * Every bridge call here dereferences mainActivity, so it must be set before the game
     * calls in.
     */
    public static MainActivity mainActivity;
    public static String TAG = "GameLog";
    /**
     * When true, PressBack from the game is ignored. It is set through setBackBtnPress.
     */
    private static boolean backBtnPress = false;

    public static void GetAppName() {
        ExportJavaFunction.CallBackToJS(ApkManager.class, "GetAppName", mainActivity.getAppName());
    }

    public static void GetApplicationId() {
        ExportJavaFunction.CallBackToJS(ApkManager.class, "GetApplicationId", mainActivity.getApplicationId());
    }

    public static void ExitGame() {
        mainActivity.exitMyself();
    }

    public static void IsFromGameCenter() {
        ExportJavaFunction.CallBackToJS(ApkManager.class, "IsFromGameCenter",
                mainActivity.IsFromGameCenter() ? 1 : 0);
    }

    public static void JumpToGameCenter() {
        mainActivity.JumpToGameCenter();
    }

    public static void GetUserInfo() {
    }

    /**
     * A fixed channel code that CheckChannel reports to the game.
     */
    private static int channelType = 3;

    public static void CheckChannel() {
        ExportJavaFunction.CallBackToJS(ApkManager.class, "CheckChannel", channelType);
    }

    public static void PressBack() {
        if (!backBtnPress) {
            mainActivity.PressBack();
        }
    }

    public static void LogFromGame(String msg) {
        Log.d(TAG, "GameLog: " + msg);
    }

    public static void ErrorFromGame(String msg) {
        Log.e(TAG, "GameLog: " + msg);
    }

    public static void setBackBtnPress(boolean flag) {
        backBtnPress = flag;
    }

    public static void ReportJSError(String msg) {
        mainActivity.reportJSError(msg);
    }

    private static int loadingCountDown = 5;
    private static TimerTask loadWaitingTask;
    private static Timer loadingTimer = new Timer();

    public static synchronized void setLoadingProgress(String progress) {
        // Text that is not a number throws NumberFormatException here, before JSBridge is called.
        int pro = Integer.valueOf(progress);
        JSBridge.loading(pro);
        // A progress of 0 or below is still forwarded, but it neither starts the timer nor refills
        // the countdown.
        if (pro > 0) {
            if (loadWaitingTask == null) {
                loadWaitingTask = new TimerTask() {
                    @Override
                    public void run() {
                        ApkManager.checkLoadingProgress();
                    }
                };
                // The first check runs after 500 ms, then every 200 ms. The same task keeps
                // running until the countdown is used up.
                loadingTimer.schedule(loadWaitingTask, 500, 200);
            }
            // Refilling on each report means the view hides about 1.2 s after the last one. Five
            // ticks bring the count from 5 to 0, and the sixth tick hides it, at 200 ms each.
            loadingCountDown = 5;
        }
    }

    /**
     * Runs on the Timer thread. It is synchronized with setLoadingProgress so the countdown and
     * the task reference are not changed mid-check.
     */
    private static synchronized void checkLoadingProgress() {
        if (loadingCountDown > 0) {
            loadingCountDown--;
        } else {
            loadWaitingTask.cancel();
            loadWaitingTask = null;
            hideLoadingView();
        }
    }

    public static synchronized void hideLoadingView() {
        // When called from checkLoadingProgress, the task has already been cancelled and nulled.
        // When the game calls this directly, it stops any running countdown.
        if(loadWaitingTask!=null)
            loadWaitingTask.cancel();

        // Sent at most once per process because of the flag in updateUmengStat.
        updateUmengStat(UmengEvent.loadingComplete);

        JSBridge.hideSplash();
    }

    // Umeng Data Stat
    private static boolean updateOpenApp = false;
    private static boolean updateLoadingComplete = false;
    private static boolean updateStartGame = false;

    enum UmengEvent {
        openApp, startGame, loadingComplete
    }

    /**
     * Consent is reread from the stored file on every call, so events before agreement are
     * dropped, not queued. Each event's flag is set before sending, so later calls for that event
     * return early.
     */
    private static void updateUmengStat(UmengEvent evt) {
        Log.d(TAG, "updateUmengStat:" + evt);
        boolean userAgreed = AdApplication.myAdAPP.getKeyLong(MainActivity.userAgreedKey) > 0;
        Log.d(TAG, "userAgreed:" + userAgreed);
        if(!userAgreed)
            return;
        if (evt == UmengEvent.openApp) {
            if (updateOpenApp)
                return;
            updateOpenApp = true;
            MobclickAgent.onEvent(AdApplication.myAdAPP, "openApp");
        } else if (evt == UmengEvent.startGame) {
            if (updateStartGame)
                return;
            updateStartGame = true;
            MobclickAgent.onEvent(AdApplication.myAdAPP, "startGame");
        } else if (evt == UmengEvent.loadingComplete) {
            if (updateLoadingComplete)
                return;
            updateLoadingComplete = true;
            MobclickAgent.onEvent(AdApplication.myAdAPP, "loadingComplete");
        }
    }

    public static void updateUmengOpenApp() {
        updateUmengStat(UmengEvent.openApp);
    }

    public static void updateUmengStartGame() {
        updateUmengStat(UmengEvent.startGame);
    }

    public static void sendMsg(String msgName,String data){
        Log.d(TAG,"=sendMsg:"+msgName);

        // MainActivity is told of consent first. The SDKs then start only if not already started,
        // and ads are set up last. Whatever the message, the game gets 0 back.
        if("initSDK".equals(msgName)){
            Log.d(TAG,"=start init sdk,AdApplication.myAdAPP.sdkInited:"+AdApplication.sdkInited);
            MainActivity.myMainActivity.onUserAgreed();
            if(!AdApplication.sdkInited){
                AdApplication.myAdAPP.sdkInit();
            }
            MainActivity.myMainActivity.initAd();
        }
        ExportJavaFunction.CallBackToJS(ApkManager.class, "sendMsg", 0);
    }
}
