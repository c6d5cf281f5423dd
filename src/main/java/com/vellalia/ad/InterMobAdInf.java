package com.vellalia.ad;

/**
 * The interstitial side of an ad network SDK, handed in by the game through MobAd.setMobAdSdk.
 * An SDK finds its network's position with MobAd.getInstance().getInterAdPosId(adId) and
 * reports with MobAd.log.
 */
public interface InterMobAdInf {
	void setBannerOn(boolean isOn);

	void showInterstitialAd(String adId);

	void showFeedAd(String adId, int x, int y, int w, int h);

	void closeFeedAd();

	void showStimulateAd(String adId, int x, int y, int w, int h, StimulateAdCallback callback);

	void hideStimulate();

	void closeStimulate(String adId);

	void showFloatAd(String imgStr);

	void closeFloatAd();

	void showMixedAd(String adId, MixedAdCallback callback);

	void onExit();

	void onPause();

	void onResume();
}
