/*
 * Writes a zip with one entry, scorm.xml holding "<a/>", to the path DownloadBean gives for course
 * "course-1". It runs OutUnZipTask.unZipAndInstall directly on the test thread and reads the entry
 * back from DownloadBean's output folder for the same id. The file id set on the CourseEntityInfo
 * and the id passed to both DownloadBean paths must be the same string for the task to find the
 * archive and the test to find its output.
 */
package com.branoro.course.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.branoro.course.bean.DownloadBean;
import com.branoro.course.model.CourseEntityInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// A CommonApplication, so the course cache (URL.CACHE_PATH) is in this test's own folder, not in java.io.tmpdir that every run shares.
@Config(application = com.branoro.luckymoney.ModulesTestApp.class)
public class OutUnZipTaskTest {
    @Test
    public void downloadedCourseIsUnpackedIntoItsDir() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CourseEntityInfo info = new CourseEntityInfo();
        info.setFileID("course-1");
        DownloadBean bean = DownloadBean.getInstance(context);
        // The entry is closed and the stream closed before the task runs, so the archive is
        // complete when it is read.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(bean.getCourseFile("course-1")))) {
            zip.putNextEntry(new ZipEntry("scorm.xml"));
            zip.write("<a/>".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        new OutUnZipTask(context, info).unZipAndInstall();
        File out = new File(bean.getZipOutputDir("course-1"), "scorm.xml");
        // Bytes are decoded as UTF-8 on both the write and the read, so the comparison is exact.
        assertEquals("<a/>", new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
    }
}
