/*
 * Writes a 40×20 bitmap into the app's cache and starts the editor on it through the image-path
 * extra. It then clicks rotate and done, and reads the path the editor returns in its result. One
 * turn swaps the sides, so the saved image is expected to be 20 wide and 40 tall. The editor must
 * also be finishing with RESULT_OK.
 */
package com.drarezo.pictureprocess;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.branoro.connect.R;
import com.branoro.utils.BitmapUtil;
import com.drarezo.base.McTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A picked photo edited (turned) before sending comes back as a new file under IMAGE_SAVE_PATH. */
@RunWith(RobolectricTestRunner.class)
@Config(application = McTestApplication.class)
public class IMGEditActivityTest {

    @Test
    public void turnedPhotoIsSavedAndReturned() {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        // The save must succeed before the editor starts, so that the editor opens on a real
        // picture file.
        assertTrue(BitmapUtil.saveBitmap(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888), photo.getPath()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMGEditActivity.class)
                .putExtra(IMGEditActivity.EXTRA_IMAGE_PATH, photo.getPath());
        IMGEditActivity editor = Robolectric.buildActivity(IMGEditActivity.class, intent).setup().get();

        // Order matters: rotate comes before done, so the file written on done holds exactly one
        // turn.
        editor.findViewById(R.id.rotate).performClick();
        editor.findViewById(R.id.done).performClick();

        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        String saved = shadowOf(editor).getResultIntent().getStringExtra(IMGEditActivity.EXTRA_IMAGE_SAVE_PATH);
        // size[0] is read as width and size[1] as height; a 40×20 source turned once gives 20 and
        // 40.
        int[] size = BitmapUtil.getImageWidthHeight(saved);
        assertEquals(20, size[0]);
        assertEquals(40, size[1]);
    }
}
