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
            public void screenOn(int error) {
                Log.e("-------screenOn-----" + error);
            }

            @Override
            public void screenOff(int error) {
                Log.e("-------screenOff-----" + error);

                if ((error == 0) && activity != null) {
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
            public void powerChange(int error) {
                Log.e("-------powerChange-----" + error);
                if ((error == 0) && SystemUtils.isBackground(activity) && activity != null) {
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
            public void networkConn(boolean avaliable, int error) {
                Log.e("-------networkConn-----" + avaliable + "," + error);

                if ((error == 0) && SystemUtils.isBackground(activity) && activity != null) {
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
            public void bootBraodCast(int error) {
                Log.e("-------bootBraodCast-----" + error);
            }

            @Override
            public void appOncreate(int error) {
                Log.e("-------appOncreate-----" + error);
            }

            @Override
            public void appDestroy(int error) {
                Log.e("-------appDestroy-----" + error);
            }
        });
    }


}
