/*
 * Outcome that endDownload passes on to the listener's onEndDownload.
 */
package com.ixlefen;

enum CDNEndNotification
{
    DownloadFailed, // 下载失败
    DownloadFinished, // 下载完成
    None,
}
