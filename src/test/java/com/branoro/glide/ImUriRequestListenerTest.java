/*
 * Feeds Glide load failures into onLoadFailed, each with a single cause: a FileException with a
 * code, or an IOException. An anonymous ImUriRequestListener records which hook each failure
 * reaches: 18018 reaches onExpire, 18009 reaches onBucketIdError, 18015 reaches onFileError with
 * its code, and the IOException reaches none and returns false. ImImageRequestListener is then
 * checked on a real ImageView: a failure sets the expire tag and the tips text as the content
 * description, and a later successful load clears the tag.
 */
package com.branoro.glide;

import android.widget.ImageView;

import com.branoro.connect.R;
import com.branoro.glide.exception.FileException;
import com.bumptech.glide.load.engine.GlideException;
import com.drarezo.base.McTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(application = McTestApplication.class)
public class ImUriRequestListenerTest {

    /**
     * The cause is the only entry in the exception's cause list, where the listener finds it.
     */
    private static GlideException failure(Throwable cause) {
        return new GlideException("load failed", Collections.singletonList(cause));
    }

    @Test
    public void fileServiceCodesAreToldApartAndMarkTheImage() {
        StringBuilder heard = new StringBuilder();
        ImUriRequestListener<Object> listener = new ImUriRequestListener<Object>() {
            @Override
            public boolean onExpire(Object model, com.bumptech.glide.request.target.Target<Object> target, boolean first) {
                heard.append("expire ");
                return true;
            }

            @Override
            public boolean onBucketIdError(Object model, com.bumptech.glide.request.target.Target<Object> target, boolean first) {
                heard.append("bucket ");
                return true;
            }

            @Override
            public boolean onFileError(int code, Object model, com.bumptech.glide.request.target.Target<Object> target, boolean first) {
                heard.append(code).append(' ');
                return true;
            }
        };
        listener.onLoadFailed(failure(new FileException(18018)), null, null, true);
        listener.onLoadFailed(failure(new FileException(18009)), null, null, true);
        listener.onLoadFailed(failure(new FileException(18015)), null, null, true);
        assertFalse(listener.onLoadFailed(failure(new java.io.IOException("offline")), null, null, true));
        // Each hook appends a trailing space, hence the space at the end; the IOException failure
        // added nothing.
        assertEquals("expire bucket 18015 ", heard.toString());

        ImageView image = new ImageView(RuntimeEnvironment.getApplication());
        ImImageRequestListener<Object> imageListener = new ImImageRequestListener<>(image, R.string.p_session_file_expire_tips, R.string.p_session_file_bucket_error_tips);
        // For 18023 the call returns false, yet it marks the view with the file_expire tag and the
        // expire tips text.
        assertFalse(imageListener.onLoadFailed(failure(new FileException(18023)), null, null, true));
        assertEquals(Boolean.TRUE, image.getTag(R.id.file_expire));
        assertEquals(image.getContext().getString(R.string.p_session_file_expire_tips), image.getContentDescription());
        // A successful load resets the tag to false, so a reused view loses the mark.
        imageListener.onResourceReady(new Object(), null, null, null, true);
        assertEquals(Boolean.FALSE, image.getTag(R.id.file_expire));
    }
}
