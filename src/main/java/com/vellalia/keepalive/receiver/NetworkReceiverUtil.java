package com.vellalia.keepalive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vellalia.keepalive.interfaces.NetworkStateListener;

public class NetworkReceiverUtil {
    private NetworkReceiver mNetworkConnReceiver;
    private Context mContext;
    private NetworkStateListener mNetworkStateListener;
    private static int lastType = 1;

    public NetworkReceiverUtil(Context context){
        this.mContext = context;
    }

    public void setNetworkConnReceiverListener(NetworkStateListener networkStateListener) {
        this.mNetworkStateListener = networkStateListener;
        mNetworkConnReceiver = new NetworkReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        mContext.registerReceiver(mNetworkConnReceiver, filter);
    }
    public void stopNetworkReceiverListener() {
        mContext.unregisterReceiver(mNetworkConnReceiver);
    }

    public class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isConn = isNetworkConnected(context);
            if (isConn) {
                if (lastType == 1) {
                    mNetworkStateListener.onNetworkConn(isConn);
                }
                lastType = -1;
            } else {
                lastType = 1;
            }
        }
        private boolean isNetworkConnected(Context context) {
            if (context != null) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    return networkInfo.isAvailable();
                }
            }
            return false;
        }

    }

}
