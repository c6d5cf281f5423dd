/*
 * Registers a callback with LEYOALive that logs every event it reports, and for screen-off,
 * power-change and network-connect events with isPullUp of 0 schedules QdSdk.onCreate on the main
 * thread two seconds later. The activity captured at registration is reused for every deferred
 * call. QdSdk.onCreate itself calls aliveUtil five seconds after it runs, so each re-run of
 * onCreate triggered here also registers the callback again.
 */
package com.vellalia.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vellalia.keepalive.callback.ALiveCallback;
import com.vellalia.keepalive.sdk.LEYOALive;
import com.vellalia.keepalive.utils.Log;
import com.vellalia.keepalive.utils.SystemUtils;

public class AliveUtil {

    public static void aliveUtil(final Activity activity) {

        LEYOALive.getInstance().initALive(activity, false, new ALiveCallback() {

            @Override
            public void screenOn(int isPullUp) {
                Log.e("-------screenOn-----" + isPullUp);
            }

            @Override
            public void screenOff(int isPullUp) {
                Log.e("-------screenOff-----" + isPullUp);

                // Only isPullUp 0 triggers a re-run, and unlike the two handlers below, screen-off
                // does not also require the app to be in the background.
                if ((isPullUp == 0) && activity != null) {
                    // Posting to a handler on the main looper runs onCreate on the UI thread
                    // whatever thread the callback arrives on, after a 2000 ms delay.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("----------screenOff QdSdk init----------");
                            QdSdk.getInstance_2().onCreate(activity);
                        }
                    }, 2000);
                }
            }

            @Override
            public void powerChange(int isPullUp) {
                Log.e("-------powerChange-----" + isPullUp);
                // Schedules the re-run only when isPullUp is 0 and SystemUtils.isBackground
                // reports the app in the background.
                if ((isPullUp == 0) && SystemUtils.isBackground(activity) && activity != null) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("----------powerChange QdSdk init----------");
                            QdSdk.getInstance_2().onCreate(activity);
                        }
                    }, 2000);
                }
            }

            @Override
            public void networkConn(boolean avaliable, int isPullUp) {
                Log.e("-------networkConn-----" + avaliable + "," + isPullUp);

                // The value of avaliable is not checked, so both connect and disconnect reports
                // schedule the re-run when the other conditions hold.
                if ((isPullUp == 0) && SystemUtils.isBackground(activity) && activity != null) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("----------networkConn QdSdk init----------");
                            QdSdk.getInstance_2().onCreate(activity);
                        }
                    }, 2000);
                }
            }

            @Override
            public void bootBraodCast(int isPullUp) {
                Log.e("-------bootBraodCast-----" + isPullUp);
            }

            @Override
            public void appOncreate(int isPullUp) {
                Log.e("-------appOncreate-----" + isPullUp);
            }

            @Override
            public void appDestroy(int isPullUp) {
                Log.e("-------appDestroy-----" + isPullUp);
            }
        });
    }


}
