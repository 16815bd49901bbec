/*
 * Plain holder for a list of host strings and a list of CDNData entries.
 */
package com.ixlefen;

import java.util.ArrayList;

public class DownloadData {

    public ArrayList<String> UrlHosts = new ArrayList<>();
    public ArrayList<CDNData> CdnData = new ArrayList<>();
}
