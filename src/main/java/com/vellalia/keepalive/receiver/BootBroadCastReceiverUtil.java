package com.vellalia.keepalive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vellalia.keepalive.interfaces.BootBroadCastListener;

public class BootBroadCastReceiverUtil extends BroadcastReceiver{

    private BootBroadCastListener mBootBroadCastListener;
    private Context mContext;


    public BootBroadCastReceiverUtil(Context context){
        this.mContext = context;
    }


    public void setBootBroadCastListener(BootBroadCastListener bootBroadCastListener) {
        this.mBootBroadCastListener = bootBroadCastListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mBootBroadCastListener.onBootBroadCast();
    }
}
