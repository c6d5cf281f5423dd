package com.vellalia.keepalive.sdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.vellalia.keepalive.callback.ALiveCallback;
import com.vellalia.keepalive.interfaces.NetworkStateListener;
import com.vellalia.keepalive.interfaces.PowerStateListener;
import com.vellalia.keepalive.interfaces.SreenStateListener;
import com.vellalia.keepalive.pullup.PullUpByNotifycation;
import com.vellalia.keepalive.pullup.PullUpByPackage;
import com.vellalia.keepalive.receiver.AlarmReceiver;
import com.vellalia.keepalive.receiver.NetworkReceiverUtil;
import com.vellalia.keepalive.receiver.PowerReceiverUtil;
import com.vellalia.keepalive.receiver.ScreenReceiverUtil;
import com.vellalia.keepalive.utils.AppConfig;
import com.vellalia.keepalive.utils.Log;
import com.vellalia.keepalive.utils.ResourceUtil;

import org.json.JSONObject;

/**
 * Keep-alive SDK: reports phone events to the game's ALiveCallback and pulls the target app of
 * the product info (from the gm server named by LCAO's gmUrl) up for each of them.
 */
public class LEYOALive {
    private static LEYOALive instance = null;

    public boolean isBoot = false;
    public boolean isBootPull = false;
    public boolean isJudge = false;

    private Context mContext;
    private boolean mIsLeyo;
    private ALiveCallback mCallback;
    private String gmUrl;
    private JSONObject productInfo;
    private String targetPackage = "";

    public static LEYOALive getInstance() {
        if (instance == null) {
            synchronized (LEYOALive.class) {
                instance = new LEYOALive();
            }
        }
        return instance;
    }

    public void initALive(Context context, boolean isLeyo, ALiveCallback callback) {
        Log.e("------initALive------" + isLeyo);
        boolean first = mContext == null;
        mContext = context.getApplicationContext();
        mIsLeyo = isLeyo;
        mCallback = callback;
        JSONObject lcao = ResourceUtil.getAssetsJson(mContext, "LCAO");
        gmUrl = lcao == null ? "" : lcao.optString("gmUrl");
        if (first) {
            registerListeners();
        }
        post(AppConfig.ALIVE_LOGGER, new RequestParams(), null);
        post(AppConfig.GET_PRODUCT_INFO, new RequestParams(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String resp) {
                try {
                    productInfo = new JSONObject(resp);
                } catch (Exception e) {
                    Log.e("------product info is not JSON------" + resp);
                    return;
                }
                targetPackage = productInfo.optString("targetPackage");
                if (isBoot) {
                    isBoot = false;
                    mCallback.bootBraodCast(pullUp());
                } else {
                    mCallback.appOncreate(pullUp());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                Log.e("------get product info failed------" + error);
            }
        });
    }

    private void registerListeners() {
        new ScreenReceiverUtil(mContext).setScreenReceiverListener(new SreenStateListener() {
            @Override
            public void onSreenOff() {
                mCallback.screenOff(pullUp());
            }

            @Override
            public void onSreenOn() {
                mCallback.screenOn(pullUp());
            }

            @Override
            public void onUserPresent() {
            }
        });
        new NetworkReceiverUtil(mContext).setNetworkConnReceiverListener(new NetworkStateListener() {
            @Override
            public void onNetworkConn(boolean isConnection) {
                mCallback.networkConn(isConnection, pullUp());
            }
        });
        new PowerReceiverUtil(mContext).setPowerReceiverListener(new PowerStateListener() {
            @Override
            public void onPowerChange() {
                mCallback.powerChange(pullUp());
            }
        });
    }

    /**
     * Pulls the target app up, by package or by notification; returns the isPullUp value, 1 when
     * it did.
     */
    private int pullUp() {
        if (targetPackage.equals("")) {
            return 0;
        }
        if (isJudge && !new PullUpConditions(mContext).isWithinTime(productInfo)) {
            return 0;
        }
        String title = productInfo.optString("title");
        String text = productInfo.optString("text");
        if (isBootPull) {
            isBootPull = false;
            new PullUpByNotifycation(mContext).showNotifyByBoot(targetPackage, title, text);
        } else if (mIsLeyo) {
            new PullUpByPackage(mContext).pullUpByPackage(targetPackage);
        } else {
            new PullUpByNotifycation(mContext).showNotify(targetPackage, title, text);
        }
        return 1;
    }

    /**
     * Called as the app exits: an alarm a minute ahead for AlarmReceiver, and appDestroy.
     */
    public void keepALiveState() {
        if (mContext == null) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(mContext, AlarmReceiver.class), 0);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60 * 1000, pendingIntent);
        mCallback.appDestroy(pullUp());
    }

    public void sendDragLog() {
        RequestParams params = new RequestParams();
        params.put("targetPackage", targetPackage);
        post(AppConfig.DRAG_LOGGER, params, null);
    }

    private void post(String path, RequestParams params, AsyncHttpResponseHandler handler) {
        params.put("packName", mContext.getPackageName());
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(10000);
        client.post(gmUrl + path, params, handler == null ? new AsyncHttpResponseHandler() : handler);
    }
}
