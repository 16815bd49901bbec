/*
 * Events a download manager raises; CDNLiveService implements them to stop itself, post or cancel
 * notifications by id, and refresh the progress notice.
 */
package com.ixlefen;

import android.content.Context;

interface IDownloadEvent {

    void onEndDownload(Context context, CDNEndNotification notification);

    void onSendNotify(Context context, int noticeid, String title, String content, String action1Text, int cmdid1, String action2Text, int cmdid2);

    void onCancelNotify(Context context, int noticeid);

    void onDownloadProgress(Context context, int totalSize, int downLoadedSize, String totalSizeStr, String downLoadedSizeStr, String speed);
}
