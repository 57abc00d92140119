package com.drarezo.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.drarezo.matisse.Matisse;
import com.drarezo.matisse.MimeType;
import com.drarezo.matisse.internal.entity.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.EnumSet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An album pick answers the chat with the picked Items under extra_result_selection_path, and the uris as before. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MatisseActivityTest {

    @Test
    public void pickedUrisComeBackAsItems() {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        Matisse.from(chat).choose(EnumSet.of(MimeType.JPEG)).maxSelectable(9).forResult(10);
        Intent started = shadowOf(chat).getNextStartedActivity();
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, started).setup().get();
        Intent pick = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        Uri photo = Uri.parse("content://media/external/images/media/42");
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        Intent result = shadowOf(picker).getResultIntent();
        ArrayList<Item> items = result.getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION);
        assertEquals(1, items.size());
        assertEquals(photo, items.get(0).uri);
        assertEquals(42, items.get(0).id);
        assertEquals(photo, Matisse.obtainResult(result).get(0));
    }
}
