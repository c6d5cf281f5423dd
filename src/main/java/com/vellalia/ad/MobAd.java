package com.vellalia.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Facade over the interstitial (InterMobAd) and video (VideoMobAd) wrappers. All state lives in
 * static fields, so every instance shares it. Call init(Activity, ...) before setMobAdSdk or log.
 */
public class MobAd {
	private static MobAd instance = null;
	private static InterMobAd interMobAd;
	private static VideoMobAd videoMobAd;
	
	public static MobAd getInstance() {
		if(instance==null) {
			synchronized (MobAd.class) {
				instance = new MobAd();
			}
		}
		return instance;
	}
	public void init(Application app) {
		
	}	
	
	private static Activity mActivity;	
	private static SharedPreferences gameData;
	private static Editor editor;
	private static String gmUrl;
	static String mQd,mVer;
	public static int 	AD_LOG_STATUS_REQ 		= 1;
	public static int 	AD_LOG_STATUS_READY 	= 2;
	public static int 	AD_LOG_STATUS_SHOW 		= 3;
	public static int 	AD_LOG_STATUS_CLICK 	= 4;
	private static SharedPreferences adCountData;
	private static SharedPreferences.Editor adCountEditor;
	static int mPlayTimes = 0;
	static int mDups = 1;
	
	public void init(Activity activity,String gmUrlInt,String qd,String ver){
		Log.e("qd", "---------MobAd init--------");
		mActivity 	= activity;
		gmUrl		= gmUrlInt;
		mQd			= qd;
		mVer 		= ver;
	    gameData	= mActivity.getSharedPreferences("gameData", Context.MODE_MULTI_PROCESS); 	
	    editor		= gameData.edit();
		adCountData = mActivity.getSharedPreferences("adCount", Context.MODE_MULTI_PROCESS);
		adCountEditor = adCountData.edit();
		// resetAdCount reads adCountData, so it must run after both preference files above are
		// opened.
		resetAdCount();
		// Launch counter is read, incremented and committed at once, so the first init on a fresh
		// install yields 1.
		mPlayTimes 	= gameData.getInt("playTimes", 0);
		mPlayTimes++;
		// dups defaults to 1 until setDups has stored a value.
		mDups		= gameData.getInt("dups", 1);
	    System.out.println("playTimes:"+mPlayTimes+",dups:"+mDups+", gmUrl"+gmUrl);
		editor.putInt("playTimes", mPlayTimes).commit();
		
		TelephonyManager tm = (TelephonyManager) mActivity.getSystemService
                (Context.TELEPHONY_SERVICE);
		// A null device id is stored as "unknown", so log never sends null for it.
		deviceId	= tm.getDeviceId();
		if(deviceId==null) deviceId="unknown";	
	}
	
	/**
	 * Passes on the values stored by init, so init must run first. A null argument leaves that
	 * wrapper unset, and its show calls then do nothing.
	 */
	public void setMobAdSdk(InterMobAdInf inter,VideoMobAdInf video){
		Log.e("qd", "---------MobAd setMobAdSdk--------");
		if(inter!=null) {
			interMobAd = InterMobAd.getInstance();
			interMobAd.init(this,mActivity, gmUrl, mQd, mVer, inter);	
		}
		if (video!=null) {
			videoMobAd = VideoMobAd.getInstance();
			videoMobAd.init(this, mActivity, gmUrl, mQd, mVer, video);
		}
	}
	
	public void setDups(int dups){
		System.out.println("setDups:"+dups);
		editor.putInt("dups", dups).commit();
		mDups		= dups;
	}
	
	public int getDups(){
		return mDups;
	}
	public int getPlayTimes(){
		return mPlayTimes;
	}
	
	public void setBannerOn(boolean isOn){
		if(interMobAd!=null) interMobAd.setBannerOn(isOn);
	}	
			
	public void showInterstitialAd(String adId){
		Log.e("qd", "---------MobAd showInterstitialAd--------"+adId);
		if(interMobAd!=null) interMobAd.showInterstitialAd(adId);
	}
	
	public void showFeedAd(String adId,int x,int y,int w,int h){
		if(interMobAd!=null) interMobAd.showFeedAd(adId, x, y, w, h);
	}
	
	public void closeFeedAd(){
		if(interMobAd!=null) interMobAd.closeFeedAd();
	}
	
	public void showStimulateAd(String adId, int x, int y, int w, int h, 
			StimulateAdCallback callback){
		if(interMobAd!=null) interMobAd.showStimulateAd(adId, x, y, w, h, callback);
	}
	
	public void hideStimulate(){
		if(interMobAd!=null) interMobAd.hideStimulate();
	}
	
	public void closeStimulate(String adId){
		if(interMobAd!=null) interMobAd.closeStimulate(adId);
	}
	
	public void showFloatAd(String imgStr){
		if(interMobAd!=null) interMobAd.showFloatAd(imgStr);
	}
	public void closeFloatAd(){
		if(interMobAd!=null) interMobAd.closeFloatAd();
	}
	/**
	 * Requires setMobAdSdk to have been given a non-null inter SDK.
	 */
	public boolean checkShowAd(String adId){
		return interMobAd.checkShowAd(adId);
	}
	
	public String getInterAdPosId(String adId){
		return interMobAd.getAdPosId(adId);
	}
		
	public void showVideoAd(String adId, MixedAdCallback adCallback){
		Log.e("qd", "---------MobAd showVideoAd--------"+adId);
		if(videoMobAd!=null) videoMobAd.showVideoAd(adId,adCallback);
	}
	
	/**
	 * Returns 0 when no video SDK was set.
	 */
	public int getVideoRemainShowTimes(String adId){
		int ret =0;
		if(videoMobAd!=null) ret = videoMobAd.getRemainShowTimes(adId);
		return ret;
	}
	
	public void showMixedAd(String mixAdId,MixedAdCallback adCallback){
		Log.e("qd", "---------MobAd showMixedAd--------"+mixAdId);
		String adId = null;
		if (interMobAd!=null) adId = interMobAd.getMixedAdId(mixAdId);
		// "INTER_AD_99" reports finished at once without showing anything. A null id means the
		// mixed slot has no mapping, which is also the result when interMobAd is unset. Other ids are
		// routed by prefix.
		if ("INTER_AD_99".equals(adId)) {
			adCallback.playFinished();
		} else if(adId==null) {
			adCallback.playFaild("广告位未设定");
		}else if (adId.startsWith("INTER_AD")) {
			if(interMobAd==null) {
				adCallback.playFaild("广告初始化未完成");
			}else interMobAd.showMixedAd(adId, adCallback);
		}else if (adId.startsWith("VIDEO_AD")) {
			if(videoMobAd==null) {
				adCallback.playFaild("视频广告初始化未完成");
			}else videoMobAd.showVideoAd(adId, adCallback);
		}
	}
	
	
    public void onExit() {
		if( interMobAd != null ) interMobAd.onExit();
		if( videoMobAd != null ) videoMobAd.onExit();
	}

	public void onPause() {
		if( interMobAd != null ) interMobAd.onPause();
		if( videoMobAd != null ) videoMobAd.onPause();
	}

    public void onResume() {
		if( interMobAd != null ) interMobAd.onResume();
		if( videoMobAd != null ) videoMobAd.onResume();
	}

	public void onStart() {}

	public void onStop() {}

	private static String deviceId;
	/**
	 * The POST is asynchronous, so the local counters below are updated before, and regardless of,
	 * the server reply. The request times out after 10000 ms.
	 */
	public static void log(String sdk,String adId,int status){
		AsyncHttpClient client = new AsyncHttpClient();
		AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
	       @Override
	        public void onSuccess(String resp) {
			   System.out.println("send log success");
	        }	        
			@Override
            public void onFailure(Throwable error) {
				System.out.println("send log failed");
            }
		};
		RequestParams params = new RequestParams();
		params.put("qd", mQd);
		params.put("ver", mVer);
		params.put("sdk", sdk);
		params.put("adId", adId);
		params.put("status", String.valueOf(status));
		params.put("deviceId", deviceId);
		client.setTimeout(10000);
		client.post(gmUrl+"/gm/ad/logger.php",params,responseHandler);
		// Only SHOW and CLICK change the local counters; REQ and READY are only reported.
		if (status==AD_LOG_STATUS_SHOW) {
			MobAd.getInstance().addAdPosShowCount(adId);
		}else if (status==AD_LOG_STATUS_CLICK){
			MobAd.getInstance().addAdPosClickCount(adId);
		}
	}
	
	/**
	 * The key is Y*10000 + month*100 + day, with Calendar.MONTH counting from 0. For example, day
	 * 5 of the third month gives Y*10000+205. Any change of day wipes every count and last-show
	 * time, so all counters are per calendar day.
	 */
	private void resetAdCount(){
        int date = adCountData.getInt("date", 0);
		Calendar ca = Calendar.getInstance(); 
		int now = ca.get(Calendar.YEAR)*10000+ca.get(Calendar.MONTH)*100+ca.get(Calendar.DATE);
        System.out.println(date+","+now);
        if (date!=now) {
        	adCountEditor.clear().commit();
    		adCountEditor.putInt("date", now).commit();
        }
	}
	public void addAdPosShowCount(String adId){
		int count = adCountData.getInt(adId+"_Show", 0);
		count++;
		adCountEditor.putInt(adId+"_Show", count).commit();
		// Stored in seconds, and also cached in lastTimeMap so getLastShowTime can skip the
		// preference read.
		long lastShowTime = System.currentTimeMillis()/1000;
		adCountEditor.putLong(adId+"_LastShowTime", lastShowTime).commit();
		lastTimeMap.put(adId, lastShowTime);
		System.out.println("adId:"+adId+",write to log");
	}
	public void addAdPosClickCount(String adId){
		int count = adCountData.getInt(adId+"_Click", 0);
		count++;
		adCountEditor.putInt(adId+"_Click", count).commit();
	}
	public int getPosClickRate(String adId){
		int count_S = adCountData.getInt(adId+"_Show", 0);
		int count_C = adCountData.getInt(adId+"_Click", 0);
		System.out.println("Show:"+count_S+",Click:"+count_C);
		// Integer percent, truncated: 3 clicks over 7 shows gives 42. Zero shows or zero clicks
		// return 0, which also avoids dividing by zero.
		if(count_S!=0 && count_C!=0) return count_C*100/count_S;
		else return 0;
	}
	
	/**
	 * Per-instance cache, filled only by addAdPosShowCount. Ids not shown in this process fall
	 * back to the stored value, where 0 means never shown.
	 */
	HashMap<String, Long> lastTimeMap = new HashMap<String, Long>();
	public long getLastShowTime(String adId){
		long lastTime = 0;
		if (lastTimeMap.containsKey(adId)) {
			lastTime = lastTimeMap.get(adId);
			System.out.println("adId:"+adId+",lastTime:"+lastTime+",from map");
		}else{
			lastTime = adCountData.getLong(adId+"_LastShowTime", 0);
			System.out.println("adId:"+adId+",lastTime:"+lastTime+", from shared");
		}
		return lastTime;
	}
	public int getShowCount(String adId){
		return adCountData.getInt(adId+"_Show", 0);
	}
	/**
	 * Splash settings go to gameData. clearSplash removes only splash_id and leaves the other
	 * splash keys in place.
	 */
	public void setSplash(String id,String sdk,String gmUrl,String qd,String period,String ver,int isNative){
		editor.putString("splash_id", id).commit();
		editor.putString("splash_gmUrl", gmUrl).commit();
		editor.putString("splash_qd", qd).commit();
		editor.putString("splash_ver", ver).commit();
		editor.putString("splash_period", period).commit();
		editor.putString("splash_sdk", sdk).commit();
		editor.putInt("splash_isNative", isNative).commit();		
	}
	public void clearSplash(){
		editor.remove("splash_id").commit();
	}
	
	private static String mCityStr = "";
	public void setCityStr(String cityStr){
		mCityStr = cityStr;
	    editor.putString("cityStr", cityStr).commit();
	}
	public String getCityStr(){
		// An empty cached value counts as not loaded, so an empty stored city is re-read from
		// gameData on every call.
		if ("".equals(mCityStr)) {
			mCityStr = gameData.getString("cityStr", "");
		}
		return mCityStr;
	}
	public boolean isBlock = false;
	public boolean isCityBlock(String blockCitys,String cityStr){
		System.out.println("blockCitys:"+blockCitys);
		System.out.println("cityStr:"+cityStr);
		try {
			String[] citys = blockCitys.split(",");
			for (int i=0;i<citys.length;i++) {
				String city = citys[i];
				System.out.println(city);
				// A match anywhere in cityStr blocks; an empty entry from ",," blocks nothing. A
				// null argument throws inside the try and ends as false.
				if (city.length()>0 && cityStr.indexOf(city)>=0) {
					System.out.println("found block city!!!!!!!!!!!!!!");
					// isBlock is only ever set to true here; a later call that finds nothing does
					// not clear it.
					isBlock = true;
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		System.out.println("not found block city!!!!!!!!!!!!");
		return false;
	}
}
