/*
 * Handles taps on buttons of CDNLiveService tips: the button value sets the cellular consent flag,
 * then the running download manager cancels that tip and continues the download when consent is 1.
 */
package com.ixlefen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null) {
            return;
        }

        int cmdid = intent.getIntExtra(CDNLiveService.NOTICE_ActionName, 0);
        // An intent without a button value is ignored.
        if (cmdid == 0) {
            return;
        }

        if (cmdid == CDNLiveService.NOTICE_Network_Action1) {
            //拒绝使用流量下载
            CDNUnityProxy.mIsAgreeCellularNetwork = 0;
        }
        else if (cmdid == CDNLiveService.NOTICE_Network_Action2) {
            //同意流量下载
            CDNUnityProxy.mIsAgreeCellularNetwork = 1;
        }

        CDNDownloadManager downloadManager = CDNLiveService.getDownloadManager();

        if (downloadManager != null) {
            int noticeid = intent.getIntExtra(CDNLiveService.NOTICE_IdName, 0);
            // Without a notice id nothing is cancelled or continued, though the consent flag is
            // already set.
            if (noticeid == 0) {
                return;
            }
            downloadManager.onCancelNotify(noticeid);

            // A refusal (1000) only cancels the tip, and the consent flag stays 0.
            if(CDNUnityProxy.mIsAgreeCellularNetwork == 1)
            {
                downloadManager.continueDownload();
            }
        }
    }
}
