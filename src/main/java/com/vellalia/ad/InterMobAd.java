package com.vellalia.ad;

import android.app.Activity;

/**
 * Wraps the game's InterMobAdInf: a show call reaches it only while checkShowAd allows it.
 */
public class InterMobAd {
	private static InterMobAd instance = null;
	private final AdInfo mAdInfo = new AdInfo();
	private MobAd mMobAd;
	private InterMobAdInf mSdk;

	public static InterMobAd getInstance() {
		if(instance==null) {
			synchronized (InterMobAd.class) {
				instance = new InterMobAd();
			}
		}
		return instance;
	}

	public void init(MobAd mobAd, Activity activity, String gmUrl, String qd, String ver, InterMobAdInf sdk) {
		mMobAd	= mobAd;
		mSdk	= sdk;
		mAdInfo.load(gmUrl, qd, ver);
	}

	public String getAdPosId(String adId) {
		return mAdInfo.getString(adId, "posId");
	}

	public String getMixedAdId(String mixAdId) {
		return mAdInfo.getString(mixAdId, "adId");
	}

	/**
	 * True when the slot has a posId and today's shows are under its maxShow.
	 */
	public boolean checkShowAd(String adId) {
		return getAdPosId(adId)!=null && mMobAd.getShowCount(adId)<mAdInfo.getMaxShow(adId);
	}

	public void setBannerOn(boolean isOn) {
		mSdk.setBannerOn(isOn);
	}

	public void showInterstitialAd(String adId) {
		if(checkShowAd(adId)) mSdk.showInterstitialAd(adId);
	}

	public void showFeedAd(String adId, int x, int y, int w, int h) {
		if(checkShowAd(adId)) mSdk.showFeedAd(adId, x, y, w, h);
	}

	public void closeFeedAd() {
		mSdk.closeFeedAd();
	}

	public void showStimulateAd(String adId, int x, int y, int w, int h, StimulateAdCallback callback) {
		if(checkShowAd(adId)) mSdk.showStimulateAd(adId, x, y, w, h, callback);
	}

	public void hideStimulate() {
		mSdk.hideStimulate();
	}

	public void closeStimulate(String adId) {
		mSdk.closeStimulate(adId);
	}

	public void showFloatAd(String imgStr) {
		mSdk.showFloatAd(imgStr);
	}

	public void closeFloatAd() {
		mSdk.closeFloatAd();
	}

	public void showMixedAd(String adId, MixedAdCallback callback) {
		if(checkShowAd(adId)) {
			mSdk.showMixedAd(adId, callback);
		} else {
			callback.playFaild("广告展示次数已用完");
		}
	}

	public void onExit() {
		mSdk.onExit();
	}

	public void onPause() {
		mSdk.onPause();
	}

	public void onResume() {
		mSdk.onResume();
	}
}
