/*
 * Decides whether the current hour falls in a configured comma-separated list of hours, and keeps
 * a persistent counter in shared preferences. isWithinTime reads only its JSON argument, while
 * getPlayTimes reads, increments and writes the stored count on every call.
 */
package com.vellalia.keepalive.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.vellalia.keepalive.utils.Log;

import java.util.Calendar;

import org.json.JSONObject;

public class PullUpConditions {
    private int mPlayTimes = 0;
    private Context mContext;

    public PullUpConditions(Context context) {
        super();
        this.mContext = context;
    }

    public boolean isWithinTime(JSONObject jsonObject) {
        // 当前小时
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        // Wrapping both strings in commas makes the check match whole numbers only: with period
        // "8,9,20" at hour 9, ",8,9,20," contains ",9,", but at hour 2 ",2," is not found even
        // though "20" holds a 2.
        String hourStr = "," + String.valueOf(hour) + ",";
        String periodStr = "," + jsonObject.optString("period") + ",";

        if (periodStr.contains(hourStr)) {
            return true;
        }

        return false;
    }

    public int getPlayTimes() {
        // Each call counts one more play: an absent value starts at 0, so the first call stores
        // and returns 1, and commit writes it before returning.
        SharedPreferences timeSharedPreferences = mContext.getSharedPreferences("playTimes", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = timeSharedPreferences.edit();
        mPlayTimes = timeSharedPreferences.getInt("playTimes", 0);
        mPlayTimes += 1;
        editor.putInt("playTimes", mPlayTimes).commit();
        Log.e("======mPlayTimes=====" + mPlayTimes);
        return mPlayTimes;
    }

}
