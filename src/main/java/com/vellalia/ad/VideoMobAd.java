package com.vellalia.ad;

import android.app.Activity;

/**
 * Wraps the game's VideoMobAdInf: a video reaches it only while today's shows remain.
 */
public class VideoMobAd {
	private static VideoMobAd instance = null;
	private final AdInfo mAdInfo = new AdInfo();
	private MobAd mMobAd;
	private VideoMobAdInf mSdk;

	public static VideoMobAd getInstance() {
		if(instance==null) {
			synchronized (VideoMobAd.class) {
				instance = new VideoMobAd();
			}
		}
		return instance;
	}

	public void init(MobAd mobAd, Activity activity, String gmUrl, String qd, String ver, VideoMobAdInf sdk) {
		mMobAd	= mobAd;
		mSdk	= sdk;
		mAdInfo.load(gmUrl, qd, ver);
	}

	/**
	 * maxShow less today's shows, never below 0; 0 for a slot the ad info doesn't hold.
	 */
	public int getRemainShowTimes(String adId) {
		return Math.max(0, mAdInfo.getMaxShow(adId)-mMobAd.getShowCount(adId));
	}

	public void showVideoAd(String adId, MixedAdCallback callback) {
		if(getRemainShowTimes(adId)>0) {
			mSdk.showVideoAd(adId, callback);
		} else {
			callback.playFaild("视频广告展示次数已用完");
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
