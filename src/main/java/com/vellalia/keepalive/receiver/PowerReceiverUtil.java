package com.vellalia.keepalive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.vellalia.keepalive.interfaces.PowerStateListener;

public class PowerReceiverUtil {
    private Context mContext;
    private PowerReceiver mPowerReceiver;
    private PowerStateListener mPowerStateListener;
    private int mLastPower = -1;

    public PowerReceiverUtil(Context context) {
        this.mContext = context;
    }
    public void setPowerReceiverListener(PowerStateListener powerStateListener) {
        this.mPowerStateListener = powerStateListener;
        mPowerReceiver = new PowerReceiver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        mContext.registerReceiver(mPowerReceiver, intentFilter);
    }
    public void stopPowerReceiverListener() {
        mContext.unregisterReceiver(mPowerReceiver);
    }
    public class PowerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                int currentPower = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                if (currentPower % 10 == 0 && currentPower != mLastPower) {
                    mPowerStateListener.onPowerChange();
                }
                mLastPower = currentPower;
            }
        }

    }
}
