/*
 * Drives the file picker activity under Robolectric. The first test writes a file and a folder to
 * emulated external storage, switches to the phone tab, picks the file row and checks that sending
 * returns its path as the result. The second test recreates the activity and checks that each
 * category fragment's pager still has pages.
 */
package com.branoro.filepicker.activity;

import android.app.Activity;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.branoro.filepicker.R;
import com.branoro.filepicker.fragment.CategoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FilePickerAcitivtyTest {

    @Test
    public void filesPickedOnThePhoneAreReturnedAsPaths() throws Exception {
        // The picker lists phone storage only when the emulated storage reports itself mounted, so
        // this state is set before any file is written.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        File doc = new File(root, "report.doc");
        try (FileOutputStream out = new FileOutputStream(doc)) {
            out.write(new byte[]{1, 2, 3});
        }
        new File(root, "photos").mkdir();

        FilePickerAcitivty picker = Robolectric.buildActivity(FilePickerAcitivty.class).setup().get();
        // Send starts disabled because nothing has been picked yet.
        assertFalse(picker.findViewById(R.id.file_picker_send).isEnabled());
        ((TabLayout) picker.findViewById(R.id.file_picker_mode_tabs)).getTabAt(1).select();
        // Running the main looper lets the tab switch and the listing settle before the adapter is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView files = picker.findViewById(R.id.phone_recycler_view);
        RecyclerView.Adapter adapter = files.getAdapter();
        // Two rows, one for the folder and one for the file; the root holds nothing else.
        assertEquals(2, adapter.getItemCount());
        // folders come first: "photos", then "report.doc"
        RecyclerView.ViewHolder row = adapter.createViewHolder(files, 0);
        // Position 1 is the file, because folders sort first; clicking that bound row marks it
        // picked.
        adapter.bindViewHolder(row, 1);
        row.itemView.performClick();
        picker.findViewById(R.id.file_picker_send).performClick();

        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<String> paths = shadow.getResultIntent().getStringArrayListExtra("data");
        // The result holds exactly one path, the picked file's, under the "data" extra.
        assertEquals(Collections.singletonList(doc.getPath()), paths);
    }

    @Test
    public void theCategoryPagesAreShownAgainAfterARotation() {
        ActivityController<FilePickerAcitivty> controller = Robolectric.buildActivity(FilePickerAcitivty.class).setup();
        // Recreating the activity through the controller replays the lifecycle of a configuration
        // change.
        controller.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Only category fragments are checked; any other fragment in the manager is skipped.
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CategoryFragment) {
                ViewPager pager = fragment.getView().findViewById(R.id.picker_category_pager);
                assertNotEquals(0, pager.getChildCount());
            }
        }
    }
}
