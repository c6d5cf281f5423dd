package com.vellalia.keepalive;

import static com.vellalia.TestSupport.TARGET;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.vellalia.TestSupport;
import com.vellalia.keepalive.activity.SportsActivity;
import com.vellalia.keepalive.activity.TestActivity;
import com.vellalia.keepalive.sdk.LEYOALive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    private Application app;
    private TestActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSupport.gm();
        TestSupport.resetInstance(LEYOALive.class);
        TestSupport.installTarget();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        activity = Robolectric.buildActivity(TestActivity.class, launch).setup().get();
    }

    static boolean logged(String msg) {
        return ShadowLog.getLogsForTag("keepappalive").stream().anyMatch(item -> item.msg.equals(msg));
    }

    @Test
    public void launcherOpensWithBothButtons() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(TestActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("通知", ((Button) activity.findViewById(R.id.btn_notify)).getText().toString());
        assertEquals("保活", ((Button) activity.findViewById(R.id.btn_keep_alive)).getText().toString());
    }

    @Test
    public void keepAlivePullsTheTargetUpAndHearsScreenOff() throws Exception {
        activity.findViewById(R.id.btn_keep_alive).performClick();
        TestSupport.await("appOncreate", () -> logged("---应用启动测试---1"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TARGET, started.getComponent().getPackageName());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("---锁屏测试---1"));
    }

    @Test
    public void notifyOpensSportsActivityWithItsText() throws Exception {
        activity.findViewById(R.id.btn_notify).performClick();
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        notification.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SportsActivity.class.getName(), opened.getComponent().getClassName());

        SportsActivity sports = Robolectric.buildActivity(SportsActivity.class, opened).setup().get();
        ViewGroup content = sports.findViewById(android.R.id.content);
        assertEquals("郭嘉给你发了一个计策！", ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void backThenConfirmSetsTheAlarmAndFinishes() {
        activity.findViewById(R.id.btn_keep_alive).performClick();
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
        assertTrue(activity.isFinishing());
    }
}
