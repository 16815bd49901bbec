/*
 * Holds four share fields; toString joins them with "|" between.
 */
package com.herosdk.bean;

/**
 * Stand-in for the publisher SDK's share content (the SDK is not served).
 */
public class ShareInfo
{
    private String title;
    private String text;
    private String imagePath;
    private String url;

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public void setImagePath(String imagePath)
    {
        this.imagePath = imagePath;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    @Override
    public String toString()
    {
        return title + "|" + text + "|" + imagePath + "|" + url;
    }
}
