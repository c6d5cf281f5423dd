package com.vellalia.keepalive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vellalia.keepalive.sdk.LEYOALive;
import com.vellalia.keepalive.utils.Contants;
import com.vellalia.keepalive.utils.Log;

public class NotifycationReceiver extends BroadcastReceiver {
	private Context mContext;
	public void NotifycationReceiver(Context context) {
		mContext = context;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String packName = Contants.getPackName();
		Log.e("=========NotifycationReceiver========"+packName);
		if (packName.equals("")) {
			return;
		}
		Intent pullUpIntent = context.getPackageManager().getLaunchIntentForPackage(packName);
		if(pullUpIntent!=null){ 
			pullUpIntent.putExtra("type", "110");
			pullUpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(pullUpIntent); 
			LEYOALive.getInstance().sendDragLog();
		}
	}
}
