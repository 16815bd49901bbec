/*
 * Downloads one file per task on a new thread, writes it to filePath/fileName, and reports
 * progress, success or failure to one process-wide listener. A single stop flag and the listener's
 * network and disk checks are read before each url and after every read. So
 * setIsStopDownload(true), a lost network or a full disk ends every running task with
 * onDownloadFailed. Each task owns its url array, current index and read buffer, and the listener
 * is always called on that task's download thread.
 */
package com.ixlefen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP worker: each task runs on its own thread and tries its urls in order from urlCurIndex.
 */
public class CDNDownload {

    /**
     * One shared worker, so the listener and the stop flag apply to all tasks at once.
     */
    private static final CDNDownload Instance = new CDNDownload();

    /**
     * volatile because download threads read these fields while other threads replace them.
     */
    private volatile DownloadListener mListener;
    private volatile boolean mIsStopDownload = false;

    public static CDNDownload ins() {
        return Instance;
    }

    public void setListener(DownloadListener listener) {
        mListener = listener;
    }

    public void setIsStopDownload(boolean isStop) {
        mIsStopDownload = isStop;
    }

    public void downloadFile(final DownloadTask task) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = null;
                // 失败换下一个地址，停止、断网或磁盘满时直接失败
                while (path == null && task.urlCurIndex < task.url.length && canDownload()) {
                    path = download(task);
                    if (path == null) {
                        // Any null result advances the index, including a stop in mid-read; e.g.
                        // with urls {a, b}, if a answers 404 the index becomes 1 and b is tried.
                        task.urlCurIndex++;
                    }
                }

                // Read once into a local, so a listener cleared meanwhile cannot cause a null
                // call; with no listener the result is dropped without a report.
                DownloadListener listener = mListener;
                if (listener == null) {
                    return;
                }
                if (path != null) {
                    listener.onDownloadSuccess(task, path);
                } else {
                    listener.onDownloadFailed(task);
                }
            }
        }).start();
    }

    private boolean canDownload() {
        DownloadListener listener = mListener;
        return !mIsStopDownload && listener != null && listener.checkNetwork() && !listener.checkDiskFull();
    }

    // 返回写好的文件路径，失败返回 null
    private String download(DownloadTask task) {
        // Opened without append for each url, so a later url overwrites a partial file left by an
        // earlier one.
        File file = new File(task.filePath + "/" + task.fileName);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(task.url[task.urlCurIndex]).openConnection();
            // Both timeouts are 10 seconds; a stalled connect or read throws an IOException and
            // moves on to the next url.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Only status 200 counts; any other status moves on to the next url without touching
            // the file.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                long size = 0;
                int len;
                // task.buf is reused for every read, so tasks running at the same time each need
                // their own buffer.
                while ((len = in.read(task.buf)) != -1) {
                    if (!canDownload()) {
                        // Try-with-resources closes both streams on this return, and the partial
                        // file stays on disk.
                        return null;
                    }
                    out.write(task.buf, 0, len);
                    size += len;
                    DownloadListener listener = mListener;
                    if (listener != null) {
                        // Progress counts bytes written for the current url only and starts again
                        // from zero when the next url is tried.
                        listener.onDownloadProgress(task.taskID, size);
                    }
                }
            }
            // Reached only after both streams are closed, so the file is complete on disk when
            // onDownloadSuccess gets the path.
            return file.getPath();
        } catch (IOException ex) {
            // Connection, status-read and stream errors all land here; the failing url is logged
            // and the next one is tried.
            CDNLogManager.LogE("CDNDownload failed: ", task.url[task.urlCurIndex], ex.toString());
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
