package com.vellalia.keepalive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.vellalia.keepalive.interfaces.PowerStateListener;

public class PowerReceiverUtil {
    private Context mContext;
    private PowerReceiver mpPowerReceiver;
    private PowerStateListener mpPowerStateListener;
    private int mLastPower = -1;

    public PowerReceiverUtil(Context context) {
        this.mContext = context;
    }
    public void setPowerReceiverListener(PowerStateListener powerStateListener) {
        this.mpPowerStateListener = powerStateListener;
        mpPowerReceiver = new PowerReceiver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        mContext.registerReceiver(mpPowerReceiver, intentFilter);
    }
    public void stopScreenReceiverListener() {
        mContext.unregisterReceiver(mpPowerReceiver);
    }
    public class PowerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                int currentPower = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                if (currentPower % 10 == 0 && currentPower != mLastPower) {
                    mpPowerStateListener.onPowerChange();
                }
                mLastPower = currentPower;
            }
        }

    }
}
