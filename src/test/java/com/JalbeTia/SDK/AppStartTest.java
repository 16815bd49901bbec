/*
 * Checks the launch path: the app object is SampleApplication, and once the main looper has run
 * its posted work, the splash screen has started UnityPlayerActivity and is finishing.
 */
package com.JalbeTia.SDK;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    // SampleApplication -> SplashActivity -> onSplashStop -> UnityPlayerActivity
    @Test
    public void splashOpensUnity() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SampleApplication);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idle the main looper so that work the splash posted has run before the next started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UnityPlayerActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
