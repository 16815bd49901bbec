/*
 * Runs the background resource download as a foreground service and mirrors its state in
 * notifications. onCreate loads the language texts and posts the ongoing progress notice through
 * startForeground. It then builds a CDNDownloadManager with this service as its IDownloadEvent
 * listener and starts it. The manager reports back here: onDownloadProgress edits the progress
 * notice by its id, onSendNotify and onCancelNotify post or cancel tips on the high-importance
 * channel, and onEndDownload stops the service through CDNUnityProxy. mCurNoticeMsg holds the ids
 * currently shown, so a tip is never posted twice and onDestroy can cancel what remains.
 */
package com.ixlefen;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.example.cdn.R;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashSet;
import java.util.Iterator;

public class CDNLiveService extends Service implements IDownloadEvent {

    // notification action key
    public static final String NOTICE_ActionName = "NOTICE_ActionName";
    /**
     * NOTICE_IdName carries the id of the notification whose button was pressed, so the receiver
     * can have the download manager cancel that notice.
     */
    public static final String NOTICE_IdName = "NOTICE_IdName";

    // notification action value
    public static final int NOTICE_Network_Action1 = 1000;
    /**
     * MyBroadcastReceiver maps 1000 to refusing cellular download (mIsAgreeCellularNetwork 0) and
     * 1001 to allowing it (1).
     */
    public static final int NOTICE_Network_Action2 = 1001;

    // notification id
    public static final int NOTICE_DownloadProgress = 101;
    /**
     * NOTICE_DownloadProgress is also the foreground notification id, so each progress update
     * replaces the foreground notice itself.
     */
    public static final int NOTICE_NetworkID = 102;
    public static final int NOTICE_DiskFull = 103;
    /**
     * NOTICE_End is skipped by onDestroy, so the finished notice stays visible after the service
     * ends.
     */
    public static final int NOTICE_End = 104;

    /**
     * Channel one is low importance and carries the progress notice; channel two is high
     * importance, vibrates and carries tips.
     */
    private final String CHANNEL_ONE_ID = "com.crisisX.download";
    private final String CHANNEL_TWO_ID = "com.crisisX.notice";

    private final String CHANNEL_ONE_NAME = "crisisX_download";
    private final String CHANNEL_TWO_NAME = "crisisX_notice";

    /**
     * Ids posted by this service and not yet cancelled; notificationTipsNotify does nothing for an
     * id already present here.
     */
    private HashSet<Integer> mCurNoticeMsg = new HashSet<Integer>();

    /**
     * Static so that MyBroadcastReceiver can reach the running manager through getDownloadManager;
     * null before InitDownloadData and after onDestroy.
     */
    private static CDNDownloadManager mDownloadManager;
    /**
     * Builder of the progress notice, reused by onDownloadProgress; stays null when
     * startForeground fails.
     */
    private NotificationCompat.Builder mDownloadBuilderOne = null;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, never bound, so binding is refused with null.
        return null;
    }

    public static CDNDownloadManager getDownloadManager() {
        return mDownloadManager;
    }

    public void onCreate() {
        super.onCreate();
        // The foreground notice already shows these texts.
        CDNDataManager.initLanguage(getApplicationContext());

        // A failed startForeground has already arranged the stop, so the download is never created
        // or started.
        if(!startForeground())
        {
            return ;
        }

        //初始化下载管理器信息
        InitDownloadData();
    }

    /**
     * The update ticker is set up first. The listener is set before onCreate
     * and startDownload so that early events reach this service. Any exception stops the service
     * after 1000 ms.
     */
    private void InitDownloadData() {
        try {
            CDNLogManager.LogI("CDNLiveService InitDownloadData");

            CDNUpdateManager.onCreate();
            mCurNoticeMsg.clear();

            CDNDownloadManager downloadManager = new CDNDownloadManager();
            // Published before onCreate and startDownload run, so getDownloadManager returns it
            // even if either of them throws.
            mDownloadManager = downloadManager;
            downloadManager.setListener(this);
            downloadManager.onCreate(getApplicationContext());
            downloadManager.startDownload();
        } catch (Exception ex) {

            CDNLogManager.LogE("CDNLiveService InitDownloadData failed: ", ex.getMessage());
            TimeAndStopService(1000);
        }
    }

    /**
     * Returns the class of the activity registered by CDNUnityProxy.onCreate, used as the tap
     * target of notices; null when none is registered.
     */
    private Class<?> getUnityPlayerActivity() {

        Activity activity = CDNUnityProxy.mAC;

        if (activity == null) {
            return null;
        }

        return activity.getClass();
    }

    /**
     * Creates both channels, then posts the ongoing progress notification as the foreground
     * notification. Returns false when no activity is registered or setup throws; the service then
     * stops.
     */
    private boolean startForeground() {

        try {
            CDNLogManager.LogI("CDNLiveService startForeground");

            RegisterNotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
            RegisterNotificationChannel(CHANNEL_TWO_ID, CHANNEL_TWO_NAME, NotificationManager.IMPORTANCE_HIGH);

            // Progress notice: no sound or vibration defaults; tapping opens the registered
            // activity, and getNewNotification makes it ongoing.
            NotificationCompat.Builder builder = getNewNotification(CDNDataManager.getLanguage("ResDownloading"), "...", CHANNEL_ONE_ID, NotificationCompat.PRIORITY_HIGH, false, PendingIntent.FLAG_IMMUTABLE, getUnityPlayerActivity(), true);

            if (builder == null) {
                // No activity to open: a bare notice still answers startForegroundService, and
                // the service stops itself, as CDNUnityProxy can't stop it without an activity.
                setStartForeground(new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ONE_ID).build());
                stopSelf();
                return false;
            }

            Notification notification = builder.build();
            // Assigning rather than OR-ing replaces the builder's flags, including
            // FLAG_AUTO_CANCEL, so the notice cannot be swiped away and does not vanish on tap.
            notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;

            setStartForeground(notification);

            mDownloadBuilderOne = builder;

            mCurNoticeMsg.add(NOTICE_DownloadProgress);

            return true;
        } catch (Exception ex) {
            CDNLogManager.LogE("CDNLiveService startForeground failed: ", ex.getMessage());

            // Even on failure a notice is posted, since a service started with
            // startForegroundService must call startForeground before it stops.
            setStartForeground(new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ONE_ID).build());

            TimeAndStopService(1000);
            return false;
        }
    }

    /**
     * From Android 10 (Q) the call also declares the data-sync foreground type; both branches use
     * NOTICE_DownloadProgress as the id.
     */
    private void setStartForeground(Notification notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTICE_DownloadProgress, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(NOTICE_DownloadProgress, notification);
        }
    }

    /**
     * new Handler() binds to the calling thread's looper, which is the main thread when called
     * from onCreate; stopService runs timeinterval ms later.
     */
    private void TimeAndStopService(int timeinterval) {
        Handler mainHandler = new Handler();

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopService();
            }
        }, timeinterval);
    }

    public void onDestroy() {
        CDNLogManager.LogI("CDNLiveService onDestroy");

        super.onDestroy();

        // Dropping the static reference first means MyBroadcastReceiver no longer finds a manager
        // once the service is gone.
        if (mDownloadManager != null) {
            mDownloadManager.stopDownload();
            mDownloadManager = null;
        }

        // iterate over a copy, onCancelNotify removes from mCurNoticeMsg
        Iterator<Integer> it = new HashSet<Integer>(mCurNoticeMsg).iterator();
        while (it.hasNext()) {

            int noticeid = it.next();

            // The finished notice is left in place so the user still sees it after the service is
            // gone.
            if (noticeid == NOTICE_End) {
                continue;
            }

            onCancelNotify(this, noticeid);
        }

        mCurNoticeMsg.clear();

        // Removes the tick runnable and clears every IUpdate registered with CDNUpdateManager.
        CDNUpdateManager.onDestroy();

        mDownloadBuilderOne = null;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        CDNLogManager.LogI("CDNLiveService onStartCommand");
        // START_STICKY asks the system to recreate the service if it is killed; recreation runs
        // onCreate again, which starts a new download manager.
        return START_STICKY;
    }

    /**
     * Goes through CDNUnityProxy, which does nothing when no activity is registered or the service
     * is not listed as running.
     */
    private void stopService() {
        CDNLogManager.LogI("CDNLiveService stopService");
        CDNUnityProxy.stopService();
    }

    @Override
    public void onEndDownload(Context context, CDNEndNotification notification) {

        // Only DownloadFinished posts the finished notice; every end value stops the service.
        if (notification == CDNEndNotification.DownloadFinished) {

            // Both values are 0, so the finished notice gets no buttons.
            notificationTipsNotify(context, NOTICE_End, CDNDataManager.getLanguage("DownloadNotice"), CDNDataManager.getLanguage("FinishedDes"), null, 0, null, 0);

        }

        stopService();
    }

    @Override
    public void onSendNotify(Context context, int noticeid, String title, String text, String action1, int value1, String action2, int value2) {

        CDNLogManager.LogI("onSendNotify, content：", text);

        notificationTipsNotify(context, noticeid, title, text, action1, value1, action2, value2);

    }

    @Override
    public void onCancelNotify(Context context, int noticeid) {

        if (context == null) {
            return;
        }

        NotificationManagerCompat manager = NotificationManagerCompat.from(context);

        if (manager != null) {
            manager.cancel(noticeid);

            // The id is removed only after the cancel, so the same tip can be posted again later.
            mCurNoticeMsg.remove(noticeid);
        }
    }

    @Override
    public void onDownloadProgress(Context context, int totalSize, int downLoadedSize, String totalSizeStr, String downLoadedSizeStr, String speed) {

        // Null when startForeground failed or after onDestroy; the update is then dropped.
        NotificationCompat.Builder builder = mDownloadBuilderOne;

        if (builder == null) {
            return;
        }

        NotificationManagerCompat manager = NotificationManagerCompat.from(context);

        if (manager == null) {
            return;
        }

        // Example: speed "1.2MB", downLoadedSizeStr "30MB", totalSizeStr "100MB" gives "1.2MB/s
        // 30MB/100MB".
        builder.setProgress(totalSize, downLoadedSize, false).setContentTitle(CDNDataManager.getLanguage("ResDownloading")).setContentText(String.format("%s/s  %s/%s", speed, downLoadedSizeStr, totalSizeStr));

        // Uses the foreground notice id, so this replaces the content of the foreground notice.
        manager.notify(NOTICE_DownloadProgress, builder.build());
    }

    private void RegisterNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
        notificationChannel.setShowBadge(true);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        // Only the high-importance tip channel gets vibration.
        if (importance == NotificationManager.IMPORTANCE_HIGH) {
            notificationChannel.enableVibration(true);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    private void setNotificationChannelImportance(String channelId, int importance) {
        NotificationChannel channel = getNotificationChannel(channelId);

        if (channel != null) {

            channel.setImportance(importance);

            if (importance == NotificationManager.IMPORTANCE_HIGH) {
                channel.enableVibration(true);
            }
        }
    }

    /**
     * Returns null when the system manager or the channel is missing.
     */
    private NotificationChannel getNotificationChannel(String channelId) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationChannel channel = null;

        if (notificationManager != null) {
            channel = notificationManager.getNotificationChannel(channelId);
        }

        return channel;
    }

    /**
     * Returns null when cls is null, which callers treat as no activity to open. Tapping opens cls
     * in a new task, resetting it if needed. Every notice built here is ongoing, and defaultNotice
     * adds sound and a vibration pattern.
     */
    private NotificationCompat.Builder getNewNotification(String title, String text, String channelid, int priority, boolean defaultNotice, int flagValue, Class<?> cls, boolean autoCancel) {

        if (cls == null) {
            return null;
        }

        int requestCode = 0;
        Intent notificationIntent = new Intent(this, cls);

        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        PendingIntent pendingIntent = null;

        // From Android 12 (S) a PendingIntent needs a mutability flag, so flagValue is passed;
        // older versions use 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, requestCode, notificationIntent, flagValue);
        } else {
            pendingIntent = PendingIntent.getActivity(this, requestCode, notificationIntent, 0);
        }

        NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext(), channelid).setContentTitle(title).setContentText(text).setContentIntent(pendingIntent).setSmallIcon(R.mipmap.ic_launcher_background).setPriority(priority).setAutoCancel(autoCancel).setOngoing(true);

        if (defaultNotice) {
            notification.setDefaults(Notification.DEFAULT_SOUND);
            // The pattern is delay then on/off times in ms: start at once, vibrate 1000, pause
            // 1000, vibrate 1000.
            notification.setVibrate(new long[]{0, 1000, 1000, 1000});
        }

        return notification;
    }

    /**
     * Posts a tip on channel two at most once while its id is tracked. Each nonzero value adds a
     * button whose broadcast carries that value and the notice id; a value of 0 adds no button.
     */
    private void notificationTipsNotify(Context context, int noticeid, String title, String text, String action1, int value1, String action2, int value2) {

        if (context == null) {
            return;
        }

        if (mCurNoticeMsg.contains(noticeid)) {
            return;
        }

        Class<?> cls;

        // Network tips open UnityPlayerActivity even when no activity is registered; other tips
        // are dropped without one.
        if (noticeid == NOTICE_NetworkID) {
            cls = UnityPlayerActivity.class;
        } else {
            cls = getUnityPlayerActivity();
        }

        NotificationCompat.Builder builder = getNewNotification(title, text, CHANNEL_TWO_ID, NotificationCompat.PRIORITY_DEFAULT, true, PendingIntent.FLAG_IMMUTABLE, cls, false);

        if (builder == null) {
            return;
        }

        NotificationManagerCompat manager = NotificationManagerCompat.from(context);

        if (manager == null || builder == null) {
            return;
        }

        builder.setContentTitle(title).setContentText(text);

        if (value1 != 0) {
            int iconId = 0;
            // The two buttons use different action strings, since extras alone do not make two
            // PendingIntents differ.
            builder.addAction(iconId, action1, createActionPendingIntent(value1, noticeid, "CDNNetWorkSwitch_BROADCAST1"));
        }

        if (value2 != 0) {
            int iconId = 0;
            builder.addAction(iconId, action2, createActionPendingIntent(value2, noticeid, "CDNNetWorkSwitch_BROADCAST2"));
        }

        Notification notification = builder.build();

        manager.notify(noticeid, notification);

        // Recorded after posting, so a second call with this id is skipped until onCancelNotify
        // removes it.
        mCurNoticeMsg.add(noticeid);
    }

    private PendingIntent createActionPendingIntent(int actionname, int notifyid, String action) {
        Intent intent = new Intent(this, MyBroadcastReceiver.class);
        intent.setAction(action);
        intent.putExtra(NOTICE_ActionName, actionname);
        intent.putExtra(NOTICE_IdName, notifyid);

        PendingIntent pendingIntent = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        }

        return pendingIntent;
    }
}
