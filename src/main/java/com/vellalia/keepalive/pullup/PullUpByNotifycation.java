package com.vellalia.keepalive.pullup;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;

import com.vellalia.keepalive.R;
import com.vellalia.keepalive.activity.SportsActivity;
import com.vellalia.keepalive.receiver.NotifycationReceiver;
import com.vellalia.keepalive.utils.Contants;
import com.vellalia.keepalive.utils.Log;
import com.vellalia.keepalive.utils.ResourceUtil;

public class PullUpByNotifycation {
	private Context mContext;
	private NotificationCompat.Builder mBuilder;
	public NotificationManager mNotificationManager;
	int notifyId = 100;
	private SharedPreferences lastTimeSp;
	private SharedPreferences.Editor lastTimeEditor;
	public PullUpByNotifycation(Context context) {
		mContext = context;
		lastTimeSp = mContext.getSharedPreferences("lastTime", Context.MODE_PRIVATE);
		lastTimeEditor = lastTimeSp.edit();
	}
	public void initNotify() {
		mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		mBuilder = new NotificationCompat.Builder(mContext);
		mBuilder.setContentTitle("测试标题")
				.setContentText("测试内容")
				.setContentIntent(getDefalutIntent(Notification.FLAG_AUTO_CANCEL))
				.setTicker("测试通知来啦")
				.setWhen(System.currentTimeMillis())
				.setPriority(Notification.PRIORITY_DEFAULT)
				.setOngoing(false)
				.setDefaults(Notification.DEFAULT_VIBRATE)
				.setSmallIcon(ResourceUtil.getDrawableId(mContext, "icon"));
	}
	public void showNotifyByBoot(String packName,String title,String text) {
		Log.e("------showNotifyByBoot--------" + packName + "," + title + "," + text);

		mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		mBuilder = new NotificationCompat.Builder(mContext);
		mBuilder.setAutoCancel(true)				
				.setTicker("显示通知")//通知首次出现在通知栏，带上升动画效果的
				.setContentTitle(title)//设置通知的标题
				.setContentText(text)//通知内容
				.setSmallIcon(ResourceUtil.getDrawableId(mContext,"icon"));


		Intent resultIntent = mContext.getPackageManager().getLaunchIntentForPackage(packName);
		if (resultIntent == null) {
			return;
		}
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, resultIntent,PendingIntent.FLAG_UPDATE_CURRENT);

		mBuilder.setContentIntent(pendingIntent);

		mNotificationManager.notify(notifyId,mBuilder.build());
	}
	public PendingIntent getDefalutIntent(int flags){
		return PendingIntent.getActivity(mContext, 1, new Intent(), flags);
	}
	@SuppressLint("NewApi")
	public void showNotify(String packName,String title,String text) {
		Contants.setPackName(packName);
		long lastTime = System.currentTimeMillis()/1000;
		lastTimeEditor.putLong("lastTimeByN",lastTime).commit();
		NotificationManager notificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(mContext);
		builder.setSmallIcon(ResourceUtil.getDrawableId(mContext, "icon")); //设置图标
		builder.setTicker("显示通知");
		builder.setContentTitle(title); //设置标题
		builder.setContentText(text); //消息内容
		builder.setWhen(System.currentTimeMillis()); //发送时间
		builder.setDefaults(Notification.DEFAULT_ALL); //设置默认的提示音，振动方式，灯光
		builder.setAutoCancel(true);//打开程序后图标消失
		Intent intent = new Intent(mContext,NotifycationReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, 0);
		builder.setContentIntent(pendingIntent);
		Notification notification = builder.build();
		notificationManager.notify(124, notification); // 通过通知管理器发送通知
	}
	public long getLastTime(){
		return lastTimeSp.getLong("lastTimeByN", 0);
	}

	public void showDemoNotify(){
		NotificationCompat.Builder builder=new NotificationCompat.Builder(mContext);
		builder.setSmallIcon(R.drawable.ic_launcher);
		builder.setContentTitle("郭嘉");
		builder.setContentText("我们打赏绍吧");
		builder.setDefaults(Notification.DEFAULT_ALL);

		Intent intent=new Intent(mContext, SportsActivity.class);
		intent.putExtra("info", "郭嘉给你发了一个计策！");
		PendingIntent pi=PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pi);
		Notification n =builder.build();
		NotificationManager manager=(NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(1, n);
	}

}
