package com.vellalia.keepalive.pullup;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.vellalia.keepalive.sdk.LEYOALive;

public class PullUpByPackage {
	private Context mContext;
	private SharedPreferences lastTimeSp;
	private SharedPreferences.Editor lastTimeEditor;
	public PullUpByPackage(Context context) {
		mContext = context;
		lastTimeSp = mContext.getSharedPreferences("lastTime", Context.MODE_PRIVATE);
		lastTimeEditor = lastTimeSp.edit();
	}
	public void pullUpByPackage(String packName) {
		Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(packName);
		if(intent!=null){
			intent.putExtra("type", "110");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
			long lastTime = System.currentTimeMillis()/1000;
			lastTimeEditor.putLong("lastTime",lastTime).commit();
			LEYOALive.getInstance().sendDragLog();
		}
	}
	public long getLastTime(){
		return lastTimeSp.getLong("lastTime", 0);
	}
}
