package com.herosdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the publisher SDK's splash screen (the SDK is not served): it shows a blank view,
 * then calls onSplashStop from the main looper.
 */
public class SdkSplashActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(new View(this));
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                onSplashStop();
            }
        });
    }

    /**
     * Called once the splash is over.
     */
    public void onSplashStop()
    {
    }
}
