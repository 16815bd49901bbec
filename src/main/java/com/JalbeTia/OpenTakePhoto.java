/*
 * Lets Unity open the image picker. TakePhoto stores the language id in a static field, then
 * starts SelectImageActivity on the current activity's UI thread; that activity reads the id back
 * through GetLanguage.
 */
package com.JalbeTia;

import android.content.Intent;

import com.unity3d.player.UnityPlayer;

public class OpenTakePhoto
{
	private static int LanguageID = 1;

	public OpenTakePhoto()
	{
	}

	public static void TakePhoto(int LanguageID)
	{
		SetLanguage(LanguageID);
		UnityPlayer.currentActivity.runOnUiThread(() ->
		{
			Intent intent = new Intent(UnityPlayer.currentActivity, SelectImageActivity.class);
			UnityPlayer.currentActivity.startActivity(intent);
		});
	}

	private static void SetLanguage(int id)
	{
		LanguageID = id;
	}

	public static int GetLanguage()
	{
		return LanguageID;
	}
}
