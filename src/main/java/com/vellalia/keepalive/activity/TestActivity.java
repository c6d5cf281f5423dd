package com.vellalia.keepalive.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.vellalia.keepalive.callback.ALiveCallback;
import com.vellalia.keepalive.R;
import com.vellalia.keepalive.pullup.PullUpByNotifycation;
import com.vellalia.keepalive.sdk.LEYOALive;
import com.vellalia.keepalive.utils.ScreenManager;
import com.vellalia.keepalive.utils.SystemUtils;

/**
 * Demo screen for the keep-alive SDK. btn_keep_alive starts the SDK, btn_notify shows the demo
 * notification.
 */
public class TestActivity extends Activity implements  OnClickListener {
	
    private static final String TAG = "keepappalive";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		mActivity = this;
		initView();
		initData();

		//获取屏幕管理器
		mScreenManager = ScreenManager.getScreenManagerInstance(this);
	}

	private void initData() {
	}

	private void initView() {
		btn_notify = findViewById(R.id.btn_notify);
		btn_notify.setOnClickListener(this);
		btn_keep_alive = findViewById(R.id.btn_keep_alive);
		btn_keep_alive.setOnClickListener(this);
	}

	
	/**
	 * Each callback receives isPullUp from the SDK. Apart from logging, only the boot callback
	 * does anything.
	 */
	private void initSDK(){
		//初始化保活SDK
		LEYOALive.getInstance().initALive(this, true, new ALiveCallback(){
			
			//-------------------------亮屏监听-------------------------
			@Override
			public void screenOn(int isPullUp) {
				Log.e(TAG,"---亮屏测试---" + isPullUp);
			}

			//-------------------------锁屏监听-------------------------
			@Override
			public void screenOff(int isPullUp) {

				Log.e(TAG,"---锁屏测试---" + isPullUp);
			}

			//-------------------------网络变化-------------------------
			@Override
			public void networkConn(boolean isConnection, int isPullUp) {
				Log.e(TAG,"---网络变化测试---" + isConnection + ",isPullUp= " + isPullUp);
			}

			//-------------------------电量变化-------------------------
			@Override
			public void powerChange(int isPullUp) {

				Log.e(TAG,"---电量变化测试---" + isPullUp);
			}

			//-------------------------开机启动-------------------------
			@Override
			public void bootBraodCast(int isPullUp) {
				Log.e(TAG,"---开机启动测试---" + isPullUp);

		        // FLAG_ACTIVITY_NEW_TASK starts this screen in its own task when the boot callback
		        // fires.
		        Intent intentActivity = new Intent(mActivity, TestActivity.class);
		        intentActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        mActivity.startActivity(intentActivity);
			}

			//-------------------------应用启动-------------------------
			@Override
			public void appOncreate(int isPullUp) {
				Log.e(TAG,"---应用启动测试---" + isPullUp);
			}

			//-------------------------应用关闭-------------------------
			@Override
			public void appDestroy(int isPullUp) {
				Log.e(TAG,"---应用关闭测试---" + isPullUp);
			}});
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_keep_alive) {
			initSDK();
		} else if (v.getId() == R.id.btn_notify) {
			new PullUpByNotifycation(this).showDemoNotify();
		}
	}
	
	private Button btn_notify;
	private Button btn_keep_alive;
	private Activity mActivity;
	private ScreenManager mScreenManager;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs 2000 ms after destruction on the main looper, and keeps mActivity referenced until
		// then.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				SystemUtils.isBackground(mActivity);
			}
		}, 2000);
		
	}
	
	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        // The dialog is not cancelable, so neither back nor an outside touch can dismiss it; only
        // the buttons close it.
        builder.setCancelable(false);
        //设置监听不能取消dialog
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the search key so it cannot close the dialog; returning false lets
                // other keys through.
                return keyCode == KeyEvent.KEYCODE_SEARCH; //拦截搜索键
            }
        });
        builder.setTitle("提示");
        builder.setMessage("是否退出应用?");
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// finish() only queues the close, and killProcess ends the process at once, so
				// keepALiveState has to run before both.
				LEYOALive.getInstance().keepALiveState();
				finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
        });
        // The listener is empty; the button still dismisses the dialog and the app keeps running.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}

        }).show();
	}

}
