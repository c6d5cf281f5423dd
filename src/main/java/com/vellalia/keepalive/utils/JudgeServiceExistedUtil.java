/*
 * Answers two liveness questions through ActivityManager using the stored context: whether the
 * calling process is the app's main process, and whether a service with a given class name runs
 * under this app's uid.
 */
package com.vellalia.keepalive.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class JudgeServiceExistedUtil {

    private Context mContext;

    public JudgeServiceExistedUtil(Context context) {
        super();
        this.mContext = context;
    }

    /**
     * 判断ui界面是否存活
     */
    public boolean isUIProcess() {
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
        String mainProcessName = mContext.getPackageName();
        int myPid = android.os.Process.myPid();
        // Both pid and name must match, so a secondary process of the same app, named with a
        // suffix after the package, returns false; no match in the list also returns false.
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断服务是否存活
     */
    public boolean isServiceExisted(String serviceName) {
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; the uid check limits matches to this
        // app, and serviceName must be the fully qualified class name because it is compared with
        // getClassName.
        List<ActivityManager.RunningServiceInfo> infos = manager.getRunningServices(Integer.MAX_VALUE);
        int myUid = android.os.Process.myUid();
        for (ActivityManager.RunningServiceInfo runningServiceInfo : infos) {
            if (runningServiceInfo.uid == myUid
                    && runningServiceInfo.service.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

}
