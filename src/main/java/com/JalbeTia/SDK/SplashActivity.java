/*
 * When the SDK splash ends, this opens the Unity player activity and finishes itself, so Back does
 * not return to the splash.
 */
package com.JalbeTia.SDK;

import android.content.Intent;

import com.herosdk.SdkSplashActivity;
import com.unity3d.player.UnityPlayerActivity;

/**
 * UnitySplash
 */
public class SplashActivity extends SdkSplashActivity
{
    /**
     * Splash播放完毕
     */
    @Override
    public void onSplashStop()
    {
        startActivity(new Intent(this, UnityPlayerActivity.class));
        this.finish();
    }
}
