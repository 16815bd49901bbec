/*
 * Plain holder that Gson fills from the download list, one object per file.
 */
package com.ixlefen;

/**
 * One file to fetch. md5 is uppercase hex and also the file's name on the hosts.
 */
public class CDNData {

    /**
     * Not taken from the entry; getData overwrites it with the list's shared hosts.
     */
    public String[] UrlHosts;
    public String path;
    public String md5;
    public long size;
    public int maxDownloadCount;
    public int curDownloadCount;
    public long progressSize;
}
