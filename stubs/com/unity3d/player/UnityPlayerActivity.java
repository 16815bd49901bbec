package com.unity3d.player;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

/**
 * Stand-in for the Unity engine's game activity: a LifecycleOwner that makes itself the current
 * activity, as the engine does, so the plug-in's connectors can attach to it.
 */
public class UnityPlayerActivity extends ComponentActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Unity's activity also creates and shows a UnityPlayer view; this stub only sets
        // currentActivity.
        UnityPlayer.currentActivity = this;
    }
}
