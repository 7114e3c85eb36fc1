/*
 * Launch activity. It reads the splash ad id, orientation and app name from manifest meta-data,
 * asks for a splash ad with a three-second fetch timeout, and then hands over to MainActivity. The
 * ad listener, the lifecycle methods and next() share the canJump flag. Because of this, the
 * switch happens only while this activity is in the foreground, and a dismiss seen while paused
 * waits until onResume. Every move to MainActivity goes through toNextActivity. It closes the ad,
 * finishes this activity and marks the splash as shown in AdManager before starting the game
 * screen.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.util.VADLog;

import prinoRio.AdManager;

public class SplashActivity extends Activity {

    private static final String TAG = "GameLog";
    private VivoSplashAd vivoSplashAd;
    private SplashAdListener listener;
    /**
     * True once the activity has resumed or a dismiss has arrived. onPause clears it, so a dismiss
     * that arrives in the background only arms the flag.
     */
    public boolean canJump = false;
    private String VIVO_SPLASH_ID = "";
    private String APP_NAME = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(this.getPackageName(),PackageManager.GET_META_DATA);
            VIVO_SPLASH_ID = appInfo.metaData.getString("splash");

            // Uses the same orientation choice as AdApplication, so the splash ad and the hot
            // splash face the same way.
            String mode = appInfo.metaData.getString("screenMode");
            if(mode.equals("landscape"))
                direction = Configuration.ORIENTATION_LANDSCAPE;
            else
                direction = Configuration.ORIENTATION_PORTRAIT;

            // appname comes from this activity's own meta-data, not the application's. It becomes
            // the ad title.
            ActivityInfo activityInfo = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            APP_NAME = activityInfo.metaData.getString("appname");
        }
        catch(PackageManager.NameNotFoundException e){
            e.printStackTrace();  }

        listener = new SplashAdListener() {
            @Override
            public void onADDismissed() {
                VADLog.d(TAG, "onADDismissed");
                showTip("广告消失");
                // Goes through next() instead of leaving directly, so a dismiss that arrives while
                // paused waits for onResume.
                next();
            }

            @Override
            public void onNoAD(AdError adError) {
                VADLog.d(TAG, "onNoAD:" + adError.getErrorMsg());
                showTip("没有广告：" + adError.getErrorMsg());
                // When there is no ad, the hand-over happens at once and does not check canJump.
                toNextActivity();
            }

            @Override
            public void onADPresent() {
                VADLog.d(TAG, "onADPresent");
                showTip("广告展示成功");
            }

            @Override
            public void onADClicked() {
                VADLog.d(TAG, "onADClicked");
                showTip("广告被点击");
            }
        };
        fetchSplashAD(this, VIVO_SPLASH_ID);
    }

    /**
     * Set in onCreate before fetchSplashAD reads it. It stays 0 if the package lookup failed.
     */
    private int direction;

    /**
     * 拉取开屏广告
     *
     * @param activity        展示广告的activity
     * @param vivoSplashAdId vivoSplashAdId 广告位id
     */
    private void fetchSplashAD(Activity activity, String vivoSplashAdId) {
        try {
            SplashAdParams.Builder builder = new SplashAdParams.Builder(vivoSplashAdId);
            // If building or loading the ad throws, the catch below moves straight on to the game.
            builder.setFetchTimeout(3000);
            builder.setAppTitle(APP_NAME);
            builder.setAppDesc("打发时间的好游戏");

            builder.setSplashOrientation(direction);

            vivoSplashAd = new VivoSplashAd(activity, listener, builder.build());
            vivoSplashAd.loadAd();

        } catch (Exception e) {
            Log.e("----------", "error", e);
            e.printStackTrace();
            toNextActivity();
        }
    }

    /**
     * If canJump is already set because the activity has resumed, this leaves at once. Otherwise
     * it only arms the flag, and onResume completes the hand-over.
     */
    private void next() {
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    /**
     * Closes the ad only if one was built, then finishes and flips AdManager's needShowSplash to
     * false before starting MainActivity.
     */
    private void toNextActivity() {
        if (vivoSplashAd != null) {
            vivoSplashAd.close();
        }
        finish();
        AdManager.setNeedShowSplash();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag here means a dismiss during the pause is put off instead of starting
        // MainActivity from the background.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the flag is already set, a dismiss came while paused, so next() leaves now. Otherwise
        // the flag is set here so a later dismiss leaves at once.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed here, so these keys cannot skip the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void showTip(String tip) {
        Log.d(TAG,tip);
    }
}
