/*
 * Checks PickerUtil's ordering helpers on a temporary folder. Ordering by name must put folders
 * first, then files by name, and must skip dot-files. All three orderings must return an empty
 * list for a folder that does not exist.
 */
package com.branoro.filepicker.utils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PickerUtilTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void phoneListShowsFoldersFirstThenNamesWithoutHiddenFiles() throws Exception {
        // Files are created out of order, b before a, so the expected a.doc then b.txt order must
        // come from sorting.
        dir.newFile("b.txt");
        dir.newFile(".hidden");
        dir.newFolder("z");
        dir.newFile("a.doc");
        List<String> names = new ArrayList<>();
        for (File f : PickerUtil.orderByName(dir.getRoot().getPath(), false)) {
            names.add(f.getName());
        }
        assertEquals("[z, a.doc, b.txt]", names.toString());
    }

    @Test
    public void aFolderThatIsGoneListsNothing() {
        // The path is never created, so each helper sees a missing folder and must return size 0
        // instead of failing.
        String gone = new File(dir.getRoot(), "gone").getPath();
        assertEquals(0, PickerUtil.orderByName(gone, false).size());
        assertEquals(0, PickerUtil.orderByDate(gone, false).size());
        assertEquals(0, PickerUtil.orderByLength(gone, false).size());
    }
}
