/*
 * Robolectric tests that run QdSdk through init and onCreate against the HMSAgent stub, whose
 * answers wait on the main looper until a test advances it with idleFor. Outcomes are read from
 * three places: the strings the pay callback appends to results, the messages logged under the
 * HMSAgent tag, and the orderIds preferences. Stub answers sit in static fields, so a test that
 * changes one sets it before start.
 */
package com.vellalia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.vellalia.TestSupport;
import com.vellalia.callback.LcaoPayCallback;
import com.vellalia.keepalive.activity.TestActivity;
import com.vellalia.keepalive.sdk.LEYOALive;
import com.vellalia.keepalive.utils.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QdSdkTest {
    /**
     * Callback outcomes in arrival order, so a test that compares the whole list also catches a
     * second or missing callback.
     */
    private final List<String> results = new ArrayList<>();
    private final LcaoPayCallback payCallback = new LcaoPayCallback() {
        @Override
        public void paySuccess(String orderId, String payCode) {
            results.add("success " + orderId);
        }

        @Override
        public void payFaild(String msg) {
            results.add(msg);
        }

        @Override
        public void payCancel() {
            results.add("cancel");
        }
    };
    private Application app;
    private Activity activity;
    private SharedPreferences orders;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSupport.gm();
        TestSupport.resetInstance(QdSdk.class);
        TestSupport.resetInstance(LEYOALive.class);
        activity = Robolectric.buildActivity(TestActivity.class).create().get();
        // Pay is expected to write order id to pay id here, and start is expected to empty it.
        orders = activity.getSharedPreferences("orderIds", Context.MODE_PRIVATE);
    }

    private static boolean logged(String msg) {
        return ShadowLog.getLogsForTag("HMSAgent").stream().anyMatch(item -> item.msg.equals(msg));
    }

    /**
     * Advances the main looper's clock and runs each task due in that span; longer spans reach
     * delayed steps such as the connect retry.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private QdSdkBase start() {
        QdSdkBase sdk = QdSdk.getInstance();
        sdk.init(app);
        sdk.onCreate(activity);
        return sdk;
    }

    @Test
    public void startLogsInQueriesKeptOrdersAndStartsKeepAlive() throws Exception {
        // The query for this kept order and the emptied preferences are both checked before any
        // idling, so start must do both at once.
        orders.edit().putString("order-1", "pay-1").commit();
        start();
        assertTrue(logged("reqId=order-1"));
        assertTrue(orders.getAll().isEmpty());
        idleFor(1);
        assertTrue(logged("login111 retCode=0"));

        idleFor(5);
        assertEquals(app.getPackageName(), TestSupport.awaitRecord(AppConfig.ALIVE_LOGGER).get("packName"));
    }

    @Test
    public void payOnceLoggedInGetsTheUnpaidAnswerAndKeepsTheOrder() {
        QdSdkBase sdk = start();
        idleFor(1);
        sdk.pay("order-2", "pay-2", "钻石", 600, payCallback);
        // Stored as soon as pay is called, before any answer.
        assertEquals("pay-2", orders.getString("order-2", null));
        idleFor(1);
        assertEquals(List.of("cancel"), results);
    }

    @Test
    public void paidAnswerWithoutAValidSignFails() {
        QdSdkBase sdk = start();
        idleFor(1);
        PayResultInfo forged = new PayResultInfo();
        forged.requestId = "order-3";
        forged.sign = "AAAA";
        HMSAgent.Pay.setPayAnswer(0, forged);
        try {
            sdk.pay("order-3", "pay-3", "钻石", 600, payCallback);
            idleFor(1);
        } finally {
            // The stub keeps this answer for every later pay, so it is put back even if the pay or
            // the idling throws.
            HMSAgent.Pay.setPayAnswer(30000, null);
        }
        assertEquals(List.of("购买失败!"), results);
    }

    @Test
    public void failedConnectIsTriedAgainAfterAPause() {
        HMSAgent.setConnectAnswer(-1);
        start();
        // idle runs only tasks already due: the failed connect is answered but the later retry is
        // not.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("arg0=-1"));
        assertFalse(logged("arg0=0"));
        // setConnectAnswer covers one connect only, so the retry after the pause succeeds.
        idleFor(6);
        assertTrue(logged("login111 retCode=0"));
    }

    @Test
    public void cancelledLoginIsAskedAgainByPayAlone() {
        HMSAgent.Game.setLoginAnswer(-1);
        QdSdkBase sdk = start();
        idleFor(1);
        assertTrue(logged("login111 retCode=-1"));
        assertFalse(logged("login111 retCode=0"));
        // Pay fails at once while not logged in, and must itself ask for a new login.
        sdk.pay("order-5", "pay-5", "钻石", 600, payCallback);
        assertEquals(List.of("华为账号未登录!"), results);
        idleFor(1);
        assertTrue(logged("login111 retCode=0"));
    }

    @Test
    public void payBeforeLoginFailsWithAToast() {
        QdSdkBase sdk = start();
        // No idling since start, so the login answer has not arrived and pay must refuse.
        sdk.pay("order-4", "pay-4", "钻石", 600, payCallback);
        assertEquals(List.of("华为账号未登录!"), results);
        assertEquals("请登录华为账号后再支付!", ShadowToast.getTextOfLatestToast());
        assertNull(orders.getString("order-4", null));
    }

    @Test
    public void resumeAndPauseReachTheFloatWindow() {
        QdSdkBase sdk = start();
        sdk.onResume();
        assertTrue(logged("=======showFloatWindow======"));
        sdk.onPause();
        assertTrue(logged("=======hideFloatWindow======"));
    }

    @Test
    public void exitCallsTheGameThenKeepsAlive() {
        QdSdkBase sdk = start();
        idleFor(6);
        List<String> exits = new ArrayList<>();
        // Checked with no idling after onExit, so the game's exit callback must run at once.
        sdk.onExit(() -> exits.add("exit"));
        assertEquals(List.of("exit"), exits);
        assertNotNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
    }

    @Test
    public void screenOffWithoutPullUpStartsQdSdkAgain() {
        AliveUtil.aliveUtil(activity);
        // delivered at once, before the looper can bring the product info: no pull-up yet
        Intent screenOff = new Intent(Intent.ACTION_SCREEN_OFF);
        // Only receivers whose filter has the screen-off action get the intent, each called on the
        // test thread.
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.intentFilter.hasAction(Intent.ACTION_SCREEN_OFF)) {
                receiver.broadcastReceiver.onReceive(app, screenOff);
            }
        }
        assertFalse(logged("contentSize=0"));
        idleFor(2);
        assertTrue(logged("contentSize=0"));
    }
}
