/*
 * Public fields describing one download task, with no behaviour of its own.
 */
package com.ixlefen;

public class DownloadTask {

    public String[] url;
    public String filePath;
    public String fileName;
    public int urlCurIndex;
    public byte[] buf;
    public int taskID;
}
