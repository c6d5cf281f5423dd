package com.vellalia.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.vellalia.TestSupport;
import com.vellalia.keepalive.activity.TestActivity;
import com.vellalia.stubs.StubAdSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MobAdTest {
    private static final String GM_URL = "http://127.0.0.1:8866";
    private final MobAd mobAd = MobAd.getInstance();
    private final List<String> results = new ArrayList<>();
    private final MixedAdCallback callback = new MixedAdCallback() {
        @Override
        public void playFinished() {
            results.add("finished");
        }

        @Override
        public void playFaild(String msg) {
            results.add(msg);
        }
    };
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.gm();
        activity = Robolectric.buildActivity(TestActivity.class).create().get();
        mobAd.init(activity, GM_URL, "demo", "1.0");
    }

    private void withStubSdk(StubAdSdk inter, StubAdSdk video) throws Exception {
        mobAd.setMobAdSdk(inter, video);
        TestSupport.await("ad info", () -> "1001".equals(mobAd.getInterAdPosId("INTER_AD_1"))
                && mobAd.getVideoRemainShowTimes("VIDEO_AD_1") == 2);
    }

    @Test
    public void initCountsLaunchesAndKeepsDups() {
        assertEquals(1, mobAd.getPlayTimes());
        assertEquals(1, mobAd.getDups());
        mobAd.setDups(4);
        mobAd.init(activity, GM_URL, "demo", "1.0");
        assertEquals(2, mobAd.getPlayTimes());
        assertEquals(4, mobAd.getDups());
    }

    @Test
    public void logPostsAndCountsShowsAndClicks() throws Exception {
        MobAd.log("stub", "INTER_AD_1", MobAd.AD_LOG_STATUS_SHOW);
        Map<String, String> record = TestSupport.awaitRecord("/gm/ad/logger.php");
        assertEquals("demo", record.get("qd"));
        assertEquals("1.0", record.get("ver"));
        assertEquals("stub", record.get("sdk"));
        assertEquals("INTER_AD_1", record.get("adId"));
        assertEquals("3", record.get("status"));
        assertTrue(record.containsKey("deviceId"));

        MobAd.log("stub", "INTER_AD_1", MobAd.AD_LOG_STATUS_SHOW);
        MobAd.log("stub", "INTER_AD_1", MobAd.AD_LOG_STATUS_CLICK);
        MobAd.log("stub", "INTER_AD_1", MobAd.AD_LOG_STATUS_REQ);
        assertEquals(2, mobAd.getShowCount("INTER_AD_1"));
        assertEquals(50, mobAd.getPosClickRate("INTER_AD_1"));
        assertTrue(mobAd.getLastShowTime("INTER_AD_1") > 0);
        assertEquals(0, mobAd.getPosClickRate("INTER_AD_2"));
    }

    @Test
    public void interstitialShowsUntilItsMaxShow() throws Exception {
        withStubSdk(new StubAdSdk(), new StubAdSdk());
        for (int i = 0; i < 4; i++) {
            mobAd.showInterstitialAd("INTER_AD_1");
        }
        assertEquals(3, mobAd.getShowCount("INTER_AD_1"));
        assertFalse(mobAd.checkShowAd("INTER_AD_1"));
        assertFalse(mobAd.checkShowAd("INTER_AD_7"));
        assertNull(mobAd.getInterAdPosId("INTER_AD_7"));
    }

    @Test
    public void videoShowsWhileShowsRemain() throws Exception {
        withStubSdk(new StubAdSdk(), new StubAdSdk());
        mobAd.showVideoAd("VIDEO_AD_1", callback);
        assertEquals(1, mobAd.getVideoRemainShowTimes("VIDEO_AD_1"));
        mobAd.showVideoAd("VIDEO_AD_1", callback);
        mobAd.showVideoAd("VIDEO_AD_1", callback);
        assertEquals(0, mobAd.getVideoRemainShowTimes("VIDEO_AD_1"));
        assertEquals(0, mobAd.getVideoRemainShowTimes("VIDEO_AD_7"));
        assertEquals("finished", results.get(1));
        assertEquals("视频广告展示次数已用完", results.get(2));
    }

    @Test
    public void mixedSlotsRouteByTheirAdId() throws Exception {
        withStubSdk(new StubAdSdk(), new StubAdSdk());
        mobAd.showMixedAd("MIXED_AD_1", callback);
        assertEquals(1, mobAd.getShowCount("VIDEO_AD_1"));
        mobAd.showMixedAd("MIXED_AD_2", callback);
        assertEquals(1, mobAd.getShowCount("INTER_AD_1"));
        mobAd.showMixedAd("MIXED_AD_3", callback);
        assertEquals(0, mobAd.getShowCount("INTER_AD_99"));
        mobAd.showMixedAd("MIXED_AD_9", callback);
        assertEquals(List.of("finished", "finished", "finished", "广告位未设定"), results);
    }

    @Test
    public void pauseResumeAndExitReachBothSdks() throws Exception {
        List<String> calls = new ArrayList<>();
        withStubSdk(new RecordingSdk("inter", calls), new RecordingSdk("video", calls));
        mobAd.onPause();
        mobAd.onResume();
        mobAd.onExit();
        assertEquals(List.of("inter pause", "video pause", "inter resume", "video resume", "inter exit", "video exit"), calls);
    }

    @Test
    public void splashSettingsAreSetAndCleared() {
        mobAd.setSplash("S1", "stub", GM_URL, "demo", "8,9", "1.0", 1);
        SharedPreferences gameData = activity.getSharedPreferences("gameData", Context.MODE_PRIVATE);
        assertEquals("S1", gameData.getString("splash_id", null));
        assertEquals(1, gameData.getInt("splash_isNative", 0));
        mobAd.clearSplash();
        assertFalse(gameData.contains("splash_id"));
        assertEquals("8,9", gameData.getString("splash_period", null));
    }

    @Test
    public void cityStringIsKeptAndBlockCitiesBlockAnywhere() {
        mobAd.setCityStr("广东省广州市");
        assertEquals("广东省广州市", mobAd.getCityStr());
        assertEquals("广东省广州市", activity.getSharedPreferences("gameData", Context.MODE_PRIVATE).getString("cityStr", null));
        assertTrue(mobAd.isCityBlock("北京,上海", "北京市"));
        assertTrue(mobAd.isCityBlock("北京,广州", mobAd.getCityStr()));
        assertFalse(mobAd.isCityBlock("北京,,上海", "广东省广州市"));
    }

    private static class RecordingSdk extends StubAdSdk {
        private final String name;
        private final List<String> calls;

        RecordingSdk(String name, List<String> calls) {
            this.name = name;
            this.calls = calls;
        }

        @Override
        public void onPause() {
            calls.add(name + " pause");
        }

        @Override
        public void onResume() {
            calls.add(name + " resume");
        }

        @Override
        public void onExit() {
            calls.add(name + " exit");
        }
    }
}
