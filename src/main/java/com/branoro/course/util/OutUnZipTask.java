/*
 * Unpacks a downloaded course archive on a background thread. doInBackground calls
 * unZipAndInstall, which gets both the archive file and its output directory from DownloadBean
 * using the course's file ID. It then passes the output path to FileUtil.deleteFile and hands each
 * zip entry to unzipEntry. unzipEntry skips entries whose resolved path lies outside the output
 * directory, creates directories as needed and copies file data through buffered streams. Any
 * exception stops the run, is logged and makes the task yield false instead of true.
 */
package com.branoro.course.util;

import android.content.Context;
import android.os.AsyncTask;

import com.drarezo.log.MLog;
import com.drarezo.util.FileUtil;
import com.branoro.course.bean.DownloadBean;
import com.branoro.course.model.CourseEntityInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.IOUtils;

/**
 * 解压缩文件线程
 */
public class OutUnZipTask extends AsyncTask<String, Integer, Boolean> {
    private Context                context;
    private CourseEntityInfo       courseEntityInfo;
    private DownloadBean           downloadBean;
    public OutUnZipTask(Context context, CourseEntityInfo courseEntityInfo) {
        this.courseEntityInfo = courseEntityInfo;
        this.context = context;
        downloadBean = DownloadBean.getInstance(context);
    }

    /**
     * The varargs params are not read, because the course to unpack comes from the constructor. If
     * one entry fails, the entries already written stay on disk.
     */
    @Override
    protected Boolean doInBackground(String... params) {
        try {
            unZipAndInstall();
            return true;
        } catch (Exception err) {
            MLog.e(err.getMessage());
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
    }

    /**
     * 解压缩文件
     *
     * @throws Exception
     */
    public void unZipAndInstall() throws Exception {
        // With a null course info nothing is extracted and doInBackground still returns true.
        if (null != this.courseEntityInfo) {
            String       output          = downloadBean.getZipOutputDir(this.courseEntityInfo.getFileID());
            // FileUtil.deleteFile is called on the output path before any entry is written.
            FileUtil.deleteFile(output.toString());

            ZipFile      zipFile         = null;
            File         courseFile      = downloadBean.getCourseFile(this.courseEntityInfo.getFileID());
            try {
                zipFile = new ZipFile(courseFile);
                for (Enumeration entries = zipFile.entries(); entries.hasMoreElements();) {
                    ZipEntry entry = (ZipEntry) entries.nextElement();
                    unzipEntry(zipFile, entry, output.toString());
                }
            } catch (Exception e) {
                throw e;
            } finally {
                if (zipFile != null) {
                    // Closing in finally releases the archive even when an entry throws partway
                    // through.
                    zipFile.close();// 关闭zipFile
                }

            }
        }
    }

    /**
     * 解包文件夹
     *
     * @param zipFile
     * @param entry 课件压缩包文件夹
     * @param outputDir 课件包的路径
     * @throws IOException
     */
    private void unzipEntry(ZipFile zipFile, ZipEntry entry, String outputDir) throws IOException {
        // 跳过指向解压目录之外的条目
        File target = new File(outputDir, entry.getName());
        // Compares canonical paths with a trailing separator appended. An entry such as ../x, or
        // one that resolves to the output directory itself, is skipped silently instead of
        // written. The separator also keeps a sibling such as out2 from passing as a child of out.
        if (!target.getCanonicalPath().startsWith(new File(outputDir).getCanonicalPath() + File.separator)) {
            return;
        }
        if (entry.isDirectory()) {
            createDir(new File(outputDir, entry.getName()));
            return;
        }
        File outputFile = new File(outputDir, entry.getName());
        // Parent directories are created even when the archive has no separate directory entry for
        // them.
        if (!outputFile.getParentFile().exists()) {
            createDir(outputFile.getParentFile());
        }

        BufferedInputStream  inputStream  = null;
        BufferedOutputStream outputStream = null;
        try {
            inputStream = new BufferedInputStream(zipFile.getInputStream(entry));
            outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));
            IOUtils.copy(inputStream, outputStream);
        } catch (Exception err) {
            MLog.e(err.getMessage());
            throw err;
        } finally {
            // Both streams are closed whether or not the copy succeeded, the output before the
            // input.
            if (outputStream != null) {
                outputStream.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    /**
     * 创建存储文件夹
     *
     * @param file 需要创建的文件夹存储路径
     */
    private void createDir(File file) {
        if (file.exists()) {
            return;
        }
        // A failed mkdirs becomes an unchecked exception, which doInBackground still catches
        // through its Exception handler.
        if (!file.mkdirs()) {
            throw new RuntimeException("Can not create dir " + file);
        }
    }
}
