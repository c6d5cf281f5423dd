package com.vellalia.ad;

/**
 * The video side of an ad network SDK, handed in by the game through MobAd.setMobAdSdk.
 */
public interface VideoMobAdInf {
	void showVideoAd(String adId, MixedAdCallback callback);

	void onExit();

	void onPause();

	void onResume();
}
