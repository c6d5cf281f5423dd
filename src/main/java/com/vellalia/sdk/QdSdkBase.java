package com.vellalia.sdk;

import android.app.Activity;
import android.app.Application;

import com.vellalia.callback.LcaoExitCallback;
import com.vellalia.callback.LcaoPayCallback;
import com.vellalia.keepalive.utils.ResourceUtil;

import org.json.JSONObject;

/**
 * What a game holds from QdSdk.getInstance(): the channel's lifecycle, pay and exit calls.
 */
public abstract class QdSdkBase {
    protected Activity mActivity;
    /** The LCAO config of the assets. */
    protected JSONObject mJSONObject;

    public void init(Application app) {
    }

    public void onCreate(Activity activity) {
        mActivity = activity;
        mJSONObject = ResourceUtil.getAssetsJson(activity, "LCAO");
    }

    public abstract void pay(String orderId, String payCode, String productName, int price, LcaoPayCallback Paycallback);

    public void onResume() {
    }

    public void onPause() {
    }

    public void onExit(LcaoExitCallback Exitcallback) {
        Exitcallback.Exit();
    }
}
