/*
 * Robolectric test of the image-pick flow: OpenTakePhoto.TakePhoto opens SelectImageActivity,
 * which starts PictureSelector for a result. A cancel finishes without a message, while a pick
 * sends Unity one SelectImage.NativeFillTexture message with the compressed paths joined by |.
 * Along the way it checks that the language value reaches the picker config and that missing image
 * sizes are read from the file.
 */
package com.JalbeTia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SelectImageActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        UnityPlayer.Messages.clear();
    }

    /**
     * Builds a square picked image; a size of 0 leaves width and height unset.
     */
    private static LocalMedia media(String path, String compressPath, int size) {
        LocalMedia m = new LocalMedia();
        m.setPath(path);
        m.setCompressPath(compressPath);
        m.setMimeType("image/png");
        m.setWidth(size);
        m.setHeight(size);
        return m;
    }

    // The picker ignores a second open within 800 ms of wall-clock time.
    @Test
    public void picksTwoImagesForUnity() throws Exception {
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Starts SelectImageActivity from the current Unity activity; the 2 is read back by
        // GetLanguage and ends up in PictureSelectionConfig.language.
        OpenTakePhoto.TakePhoto(2);
        Intent select = shadowOf(game).getNextStartedActivity();
        assertEquals(SelectImageActivity.class.getName(), select.getComponent().getClassName());
        assertEquals(2, OpenTakePhoto.GetLanguage());

        SelectImageActivity activity = Robolectric.buildActivity(SelectImageActivity.class, select).setup().get();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(2, PictureSelectionConfig.getInstance().language);

        // A cancelled pick sends nothing to Unity, but the activity still finishes.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Collections.emptyList(), UnityPlayer.Messages);
        assertTrue(activity.isFinishing());

        // Without this reset, the second activity's picker start would fall inside the 800 ms
        // window and be ignored.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        activity = Robolectric.buildActivity(SelectImageActivity.class, select).setup().get();
        picker = shadowOf(activity).getNextStartedActivityForResult();

        File png = tmp.newFile("b.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(3, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // a keeps its given 8x8 and its path need not exist; b has a real 3x5 PNG and no size, so
        // its 3x5 can only come from reading the file.
        LocalMedia a = media("/dcim/a.png", "/cache/a.jpg", 8);
        LocalMedia b = media(png.getPath(), "/cache/b.jpg", 0);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(a, b))));
        // Unity gets the compressed paths, in pick order and joined by |, not the original paths.
        assertEquals(Arrays.asList("SelectImage.NativeFillTexture: /cache/a.jpg|/cache/b.jpg"), UnityPlayer.Messages);
        assertEquals(Arrays.asList(8, 8, 3, 5), Arrays.asList(a.getWidth(), a.getHeight(), b.getWidth(), b.getHeight()));
        assertTrue(activity.isFinishing());
    }
}
