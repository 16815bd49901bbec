/*
 * Adapts PictureSelector's ImageEngine to Glide: the picker asks one shared engine for full
 * images, folder covers and grid thumbnails. Each request first checks through ImageLoaderUtils
 * that its context may still load, then hands the url to Glide for that context.
 */
package com.JalbeTia;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector的Glide图片加载引擎
 */
public class GlideEngine implements ImageEngine
{
	private static GlideEngine instance;

	private GlideEngine()
	{
	}

	/**
	 * Every picker shares one engine.
	 */
	public static synchronized GlideEngine createGlideEngine()
	{
		// The method is synchronized, so two first calls from different threads cannot build two
		// engines.
		if (instance == null)
		{
			instance = new GlideEngine();
		}
		return instance;
	}

	/**
	 * 加载图片
	 */
	@Override
	public void loadImage(Context context, String url, ImageView imageView)
	{
		// Nothing is loaded for a finishing or destroyed activity.
		if (!ImageLoaderUtils.assertValidRequest(context))
		{
			return;
		}
		// Glide.with(context) ties the request to that context's lifecycle, so Glide clears the
		// load when the activity stops or is destroyed.
		Glide.with(context).load(url).into(imageView);
	}

	/**
	 * 加载预览图片, a long image is shown in the same ImageView
	 */
	@Override
	public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback)
	{
		loadImage(context, url, imageView);
	}

	/**
	 * 加载相册目录封面
	 */
	@Override
	public void loadFolderImage(Context context, String url, ImageView imageView)
	{
		if (!ImageLoaderUtils.assertValidRequest(context))
		{
			return;
		}
		// Folder covers are always decoded as bitmaps and cut to a centered 180x180 square.
		Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
	}

	/**
	 * 加载图片列表缩略图
	 */
	@Override
	public void loadGridImage(Context context, String url, ImageView imageView)
	{
		if (!ImageLoaderUtils.assertValidRequest(context))
		{
			return;
		}
		// Grid thumbnails are not forced to a bitmap; they are resized to 200x200 and
		// center-cropped.
		Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
	}
}
