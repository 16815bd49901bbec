/*
 * Keeps the downloader's small persistent state: long values in a private SharedPreferences file,
 * the download list read with Gson from cdn_download.json in the app's external files directory,
 * and notification texts copied from string resources into a static map. getData turns each list
 * entry into a CDNData that carries the list's shared host array. initLanguage must run before
 * getLanguage returns anything.
 */
package com.ixlefen;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.cdn.R;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stored values, the download list the game writes, and the notification texts.
 */
public class CDNDataManager {

    private static final String PrefsName = "CDNDownload";
    private static final String DataFileName = "cdn_download.json";

    /**
     * Static and unsynchronized; initLanguage fills it and getLanguage only reads it.
     */
    private static HashMap<String, String> Languages = new HashMap<String, String>();

    public static void setPrefs(Context context, String key, long value) {
        SharedPreferences prefs = context.getSharedPreferences(PrefsName, Context.MODE_PRIVATE);
        // apply writes to disk in the background, but getPrefsLong sees the new value at once.
        prefs.edit().putLong(key, value).apply();
    }

    // 未设置时返回 -1（未知）
    public static long getPrefsLong(Context context, String key) {
        return context.getSharedPreferences(PrefsName, Context.MODE_PRIVATE).getLong(key, -1);
    }

    public static String getFileDir(Context context) {
        // getExternalFilesDir returns null when shared storage is not available; callers then get
        // null here, and getData returns an empty list.
        File dir = context.getExternalFilesDir(null);
        return dir == null ? null : dir.getPath();
    }

    // 读取游戏写下的下载列表，每个文件都用同一组 host
    public static ArrayList<CDNData> getData(Context context) {
        // Every early exit returns this empty list rather than null, so callers can always iterate
        // the result.
        ArrayList<CDNData> list = new ArrayList<CDNData>();
        String dir = getFileDir(context);
        if (dir == null) {
            return list;
        }
        File file = new File(dir, DataFileName);
        if (!file.exists()) {
            return list;
        }
        DownloadData data;
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, DownloadData.class);
        } catch (Exception ex) {
            // A read or parse error is logged and treated like a missing file.
            CDNLogManager.LogE("CDNDataManager getData failed: ", ex.toString());
            return list;
        }
        if (data == null || data.CdnData == null) {
            return list;
        }
        // One array is shared by every entry, so changing an element through one entry changes it
        // for all; a missing host list leaves every entry with null hosts.
        String[] hosts = data.UrlHosts == null ? null : data.UrlHosts.toArray(new String[0]);
        for (CDNData cdnData : data.CdnData) {
            // Null items in the JSON array are skipped.
            if (cdnData != null) {
                cdnData.UrlHosts = hosts;
                list.add(cdnData);
            }
        }
        return list;
    }

    /**
     * Needs a context with the string resources; calling it again overwrites the same seven keys,
     * e.g. with texts for a new locale.
     */
    public static void initLanguage(Context context) {
        Languages.put("DownloadNotice", context.getString(R.string.DownloadNotice));
        Languages.put("CellularTips", context.getString(R.string.CellularTips));
        Languages.put("No", context.getString(R.string.No));
        Languages.put("Yes", context.getString(R.string.Yes));
        Languages.put("DiskFullTips", context.getString(R.string.DiskFullTips));
        Languages.put("ResDownloading", context.getString(R.string.ResDownloading));
        Languages.put("FinishedDes", context.getString(R.string.FinishedDes));
    }

    // 未初始化或没有该项时返回 null
    public static String getLanguage(String key) {
        return Languages.get(key);
    }
}
