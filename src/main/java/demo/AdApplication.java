/*
 * Sets up the application when the process starts. It reads SDK keys, ids and the screen
 * orientation from the manifest meta-data, then starts analytics, the union SDK and the ad SDK,
 * but only if the user's consent has been stored. Consent is kept in a small private file:
 * setKeyLong writes it and getKeyLong reads it, so a value above zero survives restarts. sdkInit
 * can be called again later, and ApkManager.sendMsg does this after the user agrees. The static
 * sdkInited flag makes any repeat call return early once the first SDKs have started. The static
 * myAdAPP reference lets other classes reach this instance and its key store.
 */
package demo;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class AdApplication extends Application{
	/**
	 * Set at the very start of onCreate. ApkManager reads stored consent through it, so it is null
	 * until the application has been created.
	 */
	public static AdApplication myAdAPP;
	private static String APP_KEY = "";
	private static String APP_ID = "";
	private static String AD_APPID = "";
	private static String splashId;

	private static String UMENG_KEY;
	private static String UMENG_CHN;

	/**
	 * Stays -1 until onCreate reads screenMode. It is passed to enableHotSplash as the ad
	 * orientation.
	 */
	private static int direction=-1;		//广告图片方向 横版是2
	/**
	 * Set only after analytics and the union SDK have started with consent. Without consent it
	 * stays false, so a later sdkInit call tries again.
	 */
	public static boolean sdkInited = false;
	public static boolean userAgreed = false;

	private static String TAG = "GameLog";

	public void onCreate()
	{
		super.onCreate();
		myAdAPP = this;
		Log.d(TAG,"AppCreate");
		
		try{
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(this.getPackageName(),PackageManager.GET_META_DATA);
			UMENG_KEY = appInfo.metaData.getString("umeng1");
			UMENG_CHN = appInfo.metaData.getString("umengChannel");
			Log.d(TAG,"SBUmeng key>>>>>>"+UMENG_KEY +", channel >>> "+UMENG_CHN);
			
			// getKeyLong returns -1 when the file is missing or unreadable, so on a first launch
			// this reads as not agreed.
			userAgreed = getKeyLong(MainActivity.userAgreedKey) > 0;
			Log.d(TAG,"userAgreed:"+userAgreed);

			APP_KEY = appInfo.metaData.getString("bbke");			
			APP_ID = appInfo.metaData.getString("aaid");	

			// Both branches drop the first character of aaid. A null or empty aaid throws here,
			// and that exception is not caught by the NameNotFoundException handler.
			if(APP_ID.indexOf("/") == 0){		
				APP_ID = APP_ID.substring(1);  
			}
			else{
				APP_ID = APP_ID.substring(1);
			}
			AD_APPID = appInfo.metaData.getString("AdAppId");
			Log.d(TAG,"AppCreate,AD_APPID:"+AD_APPID);
			Log.d(TAG,"AppCreate,APP_ID:"+APP_ID);
			splashId = appInfo.metaData.getString("splash");
			// screenMode must be present: a null value makes equals throw, and only
			// NameNotFoundException is caught here. Anything but landscape gives portrait.
			String mode = appInfo.metaData.getString("screenMode");
			if(mode.equals("landscape"))
				direction = Configuration.ORIENTATION_LANDSCAPE;
			else
				direction = Configuration.ORIENTATION_PORTRAIT;

			// Runs on every launch. Without stored consent it only logs and leaves sdkInited
			// false.
			sdkInit();
		}
		catch(PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}
	}

	/**
	 * The order is fixed: analytics and the union SDK start first and set sdkInited. The ad SDK
	 * then starts only with consent and a non-empty AD_APPID. Hot splash is enabled right after
	 * init is requested, without waiting for the callback. Any exception is logged and swallowed,
	 * so sdkInited keeps whatever value it had when the failure hit.
	 */
	public void sdkInit(){
		if(sdkInited){
			Log.d(TAG, "sdkInited=true!!!");
			return;
		}
		Log.d(TAG,"initSdk userAgreed:"+userAgreed);
		try{
			if(userAgreed){
				Log.d(TAG,"UMConfigure.init");
				UMConfigure.init(this,UMENG_KEY , UMENG_CHN, UMConfigure.DEVICE_TYPE_PHONE, null);
				Log.d(TAG,"VivoUnionSDK.initSdk");
				VivoUnionSDK.initSdk(this, APP_ID, false);
				sdkInited = true;
			}
			Log.d(TAG,"initSdk 2");
			// A null AD_APPID throws here and drops into the catch, which skips all ad setup.
			if(userAgreed && AD_APPID.length() > 0){
				Log.d(TAG,"VivoAdManager.getInstance().init:"+AD_APPID);
				VivoAdManager.getInstance().init(this, AD_APPID, new VInitCallback() {
					@Override
					public void suceess() {
						Log.d(TAG,"VivoAdManager.getInstance().init suceess");
						VOpenLog.d("SDKInit", "suceess");
					}

					@Override
					public void failed(@NonNull VivoAdError vivoAdError) {
						Log.d(TAG,"VivoAdManager.getInstance().init failed:"+vivoAdError.toString());
						VOpenLog.e("SDKInit", "failed: " + vivoAdError.toString());
					}
				});

				VOpenLog.setEnableLog(true);
				Log.d(TAG,"AppCreate,VivoAdManager 3");
				VivoAdManager.getInstance().enableHotSplash(this, splashId, direction);

				Log.d(TAG,"AppCreate,VivoAdManager 4");
			}
		}
		catch (Exception e){
			Log.d(TAG,"Exception:"+e.getStackTrace());
		}
	}
	
	public void showSplash(){

	}

	public void killMyself(){
		// Ends the whole process at once without finishing activities.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
    /**
     * Stores the value as decimal text in a private file named by the key; MODE_PRIVATE replaces
     * any earlier content.
     */
    public void setKeyLong(String key, long value){
		try {
			FileOutputStream fos = this.openFileOutput(key, MODE_PRIVATE);
			fos.write(String.valueOf(value).getBytes());
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Reads the whole file in 1024-byte chunks, joins them as text and parses a long. A missing
     * file, or content with no valid number, falls into the catch and yields -1. Example: a file
     * holding "1" returns 1.
     */
    public long getKeyLong(String key){
	    try {
	        FileInputStream fin = this.openFileInput(key);
	        byte[] buffer = new byte[1024];
	        int len = 0;
	        StringBuilder sb = new StringBuilder();
	        while((len=fin.read(buffer))!=-1){
	            sb.append(new String(buffer,0,len));

	        }
	        fin.close();
	        return Long.parseLong(sb.toString());
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    return -1;
    }
}
