package com.vellalia.keepalive;

import static com.vellalia.TestSupport.TARGET;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.vellalia.TestSupport;
import com.vellalia.keepalive.callback.ALiveCallback;
import com.vellalia.keepalive.pullup.PullUpByNotifycation;
import com.vellalia.keepalive.sdk.LEYOALive;
import com.vellalia.keepalive.sdk.PullUpConditions;
import com.vellalia.keepalive.utils.AppConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {
    private Application app;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSupport.gm();
        TestSupport.resetInstance(LEYOALive.class);
        TestSupport.installTarget();
        notifications = shadowOf(app.getSystemService(NotificationManager.class));
    }

    @Test
    public void bootEndsInTheBootNotification() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestSupport.await("boot notification", () -> notifications.getNotification(100) != null);
        Notification boot = notifications.getNotification(100);
        assertEquals(TARGET, shadowOf(boot.contentIntent).getSavedIntent().getComponent().getPackageName());
        assertFalse(LEYOALive.getInstance().isBoot);
        assertFalse(LEYOALive.getInstance().isBootPull);
    }

    @Test
    public void bootNotificationForATargetWithoutLauncherIsSkipped() {
        new PullUpByNotifycation(app).showNotifyByBoot("com.example.absent", "title", "text");
        assertNull(notifications.getNotification(100));
    }

    @Test
    public void tappedNotificationLaunchesTheTargetAndLogsTheDrag() throws Exception {
        ALiveCallback quiet = (ALiveCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ALiveCallback.class}, (proxy, method, args) -> null);
        LEYOALive.getInstance().initALive(app, false, quiet);
        TestSupport.await("showNotify", () -> notifications.getNotification(124) != null);

        notifications.getNotification(124).contentIntent.send();
        Map<String, String> drag = TestSupport.awaitRecord(AppConfig.DRAG_LOGGER);
        assertEquals(TARGET, drag.get("targetPackage"));
        assertEquals(app.getPackageName(), drag.get("packName"));
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals(TARGET, launched.getComponent().getPackageName());
        assertEquals("110", launched.getStringExtra("type"));
    }

    @Test
    public void isWithinTimeMatchesWholeHours() throws Exception {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        PullUpConditions conditions = new PullUpConditions(app);
        assertTrue(conditions.isWithinTime(new JSONObject().put("period", "5," + hour)));
        assertFalse(conditions.isWithinTime(new JSONObject().put("period", String.valueOf((hour + 1) % 24))));
        // at 1 o'clock "11" is no match, nor "1" + 17 at 17 o'clock
        assertFalse(conditions.isWithinTime(new JSONObject().put("period", "1" + hour)));
    }
}
