package com.vellalia.keepalive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vellalia.keepalive.callback.ALiveCallback;
import com.vellalia.keepalive.sdk.LEYOALive;
import com.vellalia.keepalive.utils.Log;
import com.vellalia.keepalive.utils.ResourceUtil;

import org.json.JSONObject;

public class AutoStartBroadcastReceiver extends BroadcastReceiver {
    static final String action_boot="android.intent.action.BOOT_COMPLETED";
    ALiveCallback aLiveCallback = new ALiveCallback() {
        @Override
        public void screenOn(int isPullUp) {

        }

        @Override
        public void screenOff(int isPullUp) {

        }

        @Override
        public void powerChange(int isPullUp) {

        }

        @Override
        public void networkConn(boolean isConnection, int isPullUp) {

        }

        @Override
        public void bootBraodCast(int isPullUp) {

        }

        @Override
        public void appOncreate(int isPullUp) {

        }

        @Override
        public void appDestroy(int isPullUp) {

        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.e("------AutoStartBroadcastReceiver------" + context.getPackageName());
        if (intent.getAction().equals(action_boot)){
            LEYOALive.getInstance().isBoot = true;
            LEYOALive.getInstance().isBootPull = true;
            LEYOALive.getInstance().isJudge = true;
            JSONObject lcaoJson = ResourceUtil.getAssetsJson(context, "LCAO");
            if (lcaoJson != null) {
                LEYOALive.getInstance().initALive(context, lcaoJson.optBoolean("isLeyo"), aLiveCallback);
            }
        }
    }
}
