package com.herosdk;

import android.app.Application;

/**
 * Stand-in for the publisher SDK's Application base (the SDK is not served); it adds nothing.
 */
public class SdkApplication extends Application
{
}
