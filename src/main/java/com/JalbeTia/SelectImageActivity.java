/*
 * Opens the gallery picker for up to two images, with compression and the language stored by
 * OpenTakePhoto. The compressed file paths of the picked images are joined with "|" and sent to
 * the NativeFillTexture method of the Unity object SelectImage. Every result, including cancel or
 * an empty pick, ends in finish(). The result launcher is registered in onCreate and unregistered
 * in onDestroy.
 */
package com.JalbeTia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.tools.MediaUtils;
import com.unity3d.player.UnityPlayer;

import java.util.List;
import java.util.StringJoiner;

public class SelectImageActivity extends AppCompatActivity
{
	private static final String TAG = "图片选择";
	private ActivityResultLauncher<Intent> launcherResult;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// AndroidX only allows registering a result launcher before the activity is started, so
		// this must stay in onCreate and must come before forResult uses it.
		launcherResult = createActivityResultLauncher();
		// 单独选择图片
		PictureSelector.create(this)
				.openGallery(PictureMimeType.ofImage())
				.imageEngine(GlideEngine.createGlideEngine())
				.setLanguage(OpenTakePhoto.GetLanguage())
				.selectionMode(PictureConfig.MULTIPLE)
				.maxSelectNum(2)
				.isPreviewEggs(true)
				.isCompress(true)
				.isReturnEmpty(true)
				.isCamera(false)
				.forResult(launcherResult);
	}

	private ActivityResultLauncher<Intent> createActivityResultLauncher()
	{
		return registerForActivityResult(
				new ActivityResultContracts.StartActivityForResult(),
				result ->
				{
					// Only an OK result with images is forwarded to Unity; any other result just closes the activity.
					if (result.getResultCode() == RESULT_OK)
					{
						List<LocalMedia> list = PictureSelector.obtainMultipleResult(result.getData());
						// An OK result can carry an empty list; in that case the activity closes
						// without messaging Unity.
						if (list.isEmpty())
						{
							finish();
							return;
						}

						StringJoiner requestImageList = new StringJoiner("|");

						for (LocalMedia media : list)
						{
							// A zero width or height is filled in from the file itself, using
							// image size for image MIME types and video metadata for video types.
							if (media.getWidth() == 0 || media.getHeight() == 0)
							{
								if (PictureMimeType.isHasImage(media.getMimeType()))
								{
									MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(media.getPath());
									media.setWidth(imageExtraInfo.getWidth());
									media.setHeight(imageExtraInfo.getHeight());
								}
								else if (PictureMimeType.isHasVideo(media.getMimeType()))
								{
									MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(getContext(), media.getPath());
									media.setWidth(videoExtraInfo.getWidth());
									media.setHeight(videoExtraInfo.getHeight());
								}
							}
							// Unity receives the compressed path, so two picks give a string like
							// "a.jpg|b.jpg".
							requestImageList.add(media.getCompressPath());
						}
						// The target is the GameObject named SelectImage. A single pick arrives
						// with no separator.
						UnityPlayer.UnitySendMessage("SelectImage", "NativeFillTexture", requestImageList.toString());
						finish();
					}
					else
					{
						finish();
					}
				});
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (launcherResult != null)
		{
			// Unregistering releases the callback, so the result registry no longer refers to this
			// finished activity.
			launcherResult.unregister();
		}
	}

	public Context getContext()
	{
		// Returns the activity itself, which serves as the Context when reading a video's size.
		return this;
	}
}
