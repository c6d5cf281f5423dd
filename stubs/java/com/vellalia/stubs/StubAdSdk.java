package com.vellalia.stubs;

import com.vellalia.ad.InterMobAdInf;
import com.vellalia.ad.MixedAdCallback;
import com.vellalia.ad.MobAd;
import com.vellalia.ad.StimulateAdCallback;
import com.vellalia.ad.VideoMobAdInf;

/**
 * Stand-in for an ad network SDK (stubs/, no ad network is reached here): it shows nothing, but
 * reports each show with MobAd.log(SDK, adId, AD_LOG_STATUS_SHOW), and a video or mixed show ends
 * with playFinished(). The other calls do nothing.
 */
public class StubAdSdk implements InterMobAdInf, VideoMobAdInf {
    public static final String SDK = "stub";

    private void show(String adId) {
        System.out.println("stub ad shown: " + adId + " at position " + MobAd.getInstance().getInterAdPosId(adId));
        MobAd.log(SDK, adId, MobAd.AD_LOG_STATUS_SHOW);
    }

    @Override
    public void setBannerOn(boolean isOn) {
    }

    @Override
    public void showInterstitialAd(String adId) {
        show(adId);
    }

    @Override
    public void showFeedAd(String adId, int x, int y, int w, int h) {
        show(adId);
    }

    @Override
    public void closeFeedAd() {
    }

    @Override
    public void showStimulateAd(String adId, int x, int y, int w, int h, StimulateAdCallback callback) {
        show(adId);
    }

    @Override
    public void hideStimulate() {
    }

    @Override
    public void closeStimulate(String adId) {
    }

    @Override
    public void showFloatAd(String imgStr) {
    }

    @Override
    public void closeFloatAd() {
    }

    @Override
    public void showMixedAd(String adId, MixedAdCallback callback) {
        show(adId);
        callback.playFinished();
    }

    @Override
    public void showVideoAd(String adId, MixedAdCallback callback) {
        show(adId);
        callback.playFinished();
    }

    @Override
    public void onExit() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
