/*
 * Robolectric tests for GlideEngine with UnityPlayerActivity as the host. One test writes a real
 * 4x6 PNG and waits for Glide to put it into an ImageView. The other checks that no load starts
 * for an activity that is finishing or destroyed.
 */
package com.JalbeTia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GlideEngineTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each call writes a new 4x6 ARGB PNG into the JUnit temporary folder, which is deleted after
     * the test.
     */
    private String png() throws Exception {
        File f = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    private static ImageView view(UnityPlayerActivity activity) {
        ImageView v = new ImageView(activity);
        // Fixed layout params give Glide a target size without a layout pass, and at the image's
        // own size nothing is scaled.
        v.setLayoutParams(new ViewGroup.LayoutParams(4, 6));
        return v;
    }

    @Test
    public void loadsFileIntoImageView() throws Exception {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ImageView v = view(activity);
        GlideEngine.createGlideEngine().loadImage(activity, png(), v);
        // Glide decodes on its own threads and delivers on the main looper, so the test sleeps and
        // idles that looper up to 500 times, about 5 seconds.
        for (int i = 0; i < 500 && v.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Drawable d = v.getDrawable();
        // Intrinsic size 4x6 shows that the decoded file itself reached the view.
        assertEquals(4, d.getIntrinsicWidth());
        assertEquals(6, d.getIntrinsicHeight());
    }

    @Test
    public void loadsNothingForFinishingOrDestroyedActivity() throws Exception {
        ActivityController<UnityPlayerActivity> c = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = c.get();
        ImageView v = view(activity);
        // finish() only marks the activity as finishing, so the next three calls cover the case of
        // a finishing activity that still exists.
        activity.finish();
        GlideEngine engine = GlideEngine.createGlideEngine();
        String png = png();
        engine.loadImage(activity, png, v);
        engine.loadGridImage(activity, png, v);
        engine.loadFolderImage(activity, png, v);
        // From here on, the activity is destroyed.
        c.pause().stop().destroy();
        // Glide itself would throw for a destroyed activity
        engine.loadImage(new ContextWrapper(activity), png, v);
        // a started load would have tagged the view at once
        assertNull(v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }
}
