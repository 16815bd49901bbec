/*
 * Callbacks for task success with an md5, progress, failure, and disk-full and network checks.
 */
package com.ixlefen;

interface DownloadListener {
    void onDownloadSuccess(DownloadTask task, String md5);
    void onDownloadProgress(int taskID, long downLoadSize);
    void onDownloadFailed(DownloadTask task);

    boolean checkDiskFull();

    boolean checkNetwork();
}
