/*
 * Static entry points for background downloading, all driven by the activity stored in onCreate;
 * without it each method returns early or returns false. startService saves the total size and
 * cellular consent to preferences, then starts CDNLiveService as a foreground service unless it
 * already runs. A lifecycle callback stops the service whenever any activity of the app starts.
 * stopService and isServiceRunning both look the service up in the running-services list before
 * acting.
 */
package com.ixlefen;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

public class CDNUnityProxy {
    // 3个状态 未知-1 false-0 true-1
    public static long mIsAgreeCellularNetwork = -1;

    /**
     * Set only by onCreate; CDNLiveService also reads it, using its class as the tap target of
     * notices.
     */
    public static Activity mAC;

    public static void onCreate(Activity ac) {
        mAC = ac;

        CDNLogManager.LogI(" registerActivityLifecycleCallbacks onCreate");

        // A new callback is registered on each call to onCreate.
        ac.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks(){

            @Override
            public void onActivityCreated(Activity a, Bundle b)
            {
            }

            @Override
            public void onActivityStarted(Activity a) {
                // Any activity of the app starting stops the download service.
                stopService();
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
            }
        });
    }

    public static void startService(long isAgreeCellularNetwork, long zoneSize) {

        try {
            Activity ac = mAC;

            if (ac == null) {
                return;
            }

            CDNLogManager.LogI(" 准备开始后台下载 startService");

            // Stored before the start because the service Intent carries no extras.
            CDNDataManager.setPrefs(ac, "CDNTotalSize", zoneSize);
            CDNDataManager.setPrefs(ac, "IsAgreeCellularNetwork", isAgreeCellularNetwork);

            realStartService();

        } catch (Exception e) {
            CDNLogManager.LogE(String.format("startService fail. ex: %s", e.toString()));
        }
    }

    private static void realStartService() {

        try {
            Activity ac = mAC;

            if (ac == null) {
                return;
            }

            // No second start while CDNLiveService is listed as running.
            if (isServiceRunning(CDNLiveService.class)) {
                CDNLogManager.LogI(" 已经开启后台下载，不可重复开启");
                return;
            }

            CDNLogManager.LogI(" 开始后台下载 realStartService");

            Intent intent = new Intent(ac, CDNLiveService.class);

            // startForegroundService obliges the service to call startForeground soon;
            // CDNLiveService.onCreate does so on each of its paths.
            ac.startForegroundService(intent);
            CDNLogManager.LogI("CDNUnityProxy startService");

        } catch (Exception e) {
            CDNLogManager.LogE(String.format("realStartService fail. ex: %s", e.toString()));
        }
    }

    public static void stopService() {
        CDNLogManager.LogI("CDNUnityProxy stopService");

        Activity ac = mAC;

        if (ac != null) {

            if (!isServiceRunning(CDNLiveService.class)) {
                CDNLogManager.LogI(" 服务没有开启， 不需要停止");

                return;
            }

            Intent intent = new Intent(ac, CDNLiveService.class);
            ac.stopService(intent);
            CDNLogManager.LogI("CDNUnityProxy stopService success");
        }
    }

    public static void openApplicationSetting() {
        Activity ac = mAC;

        if (ac == null) {
            return;
        }

        String pName = ac.getPackageName();

        CDNLogManager.LogI(" 打开应用设置 openApplicationSetting packageName: ", pName);

        // The "package:" uri makes the settings screen open the details page of this app.
        Uri uri = Uri.parse("package:" + pName);

        ac.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri));
    }

    public static boolean isServiceRunning(Class<?> serviceClass) {

        Activity ac = mAC;

        if (ac == null) {
            return false;
        }

        ActivityManager manager = (ActivityManager) ac.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // A match needs the same package and class as serviceClass resolved against this
            // activity.
            if (service.service.equals(new ComponentName(ac, serviceClass))) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkBGDownloadPermission()
    {
        // Up to Android 12L (S_V2) posting notifications needs no runtime permission; from Android
        // 13 POST_NOTIFICATIONS must be granted.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2)
        {
            return true;
        }

        Activity ac = mAC;

        if (ac == null) {
            return false;
        }
        return CDNAccessPermission.checkPermissionAllGrant(ac, "android.permission.POST_NOTIFICATIONS");
    }
}
