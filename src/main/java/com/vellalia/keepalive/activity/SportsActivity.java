package com.vellalia.keepalive.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Opened by the demo notification of PullUpByNotifycation.showDemoNotify; shows the info text
 * it is given.
 */
public class SportsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView info = new TextView(this);
		info.setText(getIntent().getStringExtra("info"));
		setContentView(info);
	}
}
