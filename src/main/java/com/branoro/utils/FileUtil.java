/*
 * Helpers for file names, file-type icons, size text and video detection. Two static tables map
 * lower-case extensions to drawable ids. getFileIcon reads the list-icon table and falls back to
 * an unknown icon, and setIcon feeds getExtFromFilename into it. The name helpers come in pairs
 * with different edge rules, so check which one a caller needs.
 */
package com.branoro.utils;

import android.support.annotation.DrawableRes;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.branoro.wrap.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Map;

public class FileUtil {
    /**
     * Maps an extension to its small icon. Keys must be lower case, since getFileIcon lower-cases
     * its input before the lookup.
     */
    private static final Map<String, Integer> sFileExtToIcons = new ArrayMap<>();
    /**
     * Maps the same extensions to detail-style icons, except that apk and exe have no entry here.
     */
    private static final Map<String, Integer> sFileExtDetailToIcons = new ArrayMap<>();

    /**
     * isVideoFile checks these by suffix, independently of the icon tables. So "wma" and "mid"
     * count as video there, even though they get the music icon.
     */
    private static final String[] VIDEO_FILE_EXT = new String[]{"mp4", "avi", "wma", "rmvb", "rm", "3gp", "mid", "flash"};

    static {
        sFileExtToIcons.put("txt", R.drawable.mc_file_txt);
        sFileExtToIcons.put("log", R.drawable.mc_file_txt);
        sFileExtToIcons.put("doc", R.drawable.mc_file_word);
        sFileExtToIcons.put("docx", R.drawable.mc_file_word);
        sFileExtToIcons.put("rtf", R.drawable.mc_file_word);
        sFileExtToIcons.put("dot", R.drawable.mc_file_word);
        sFileExtToIcons.put("xls", R.drawable.mc_file_excel);
        sFileExtToIcons.put("xlsx", R.drawable.mc_file_excel);
        sFileExtToIcons.put("xlt", R.drawable.mc_file_excel);
        sFileExtToIcons.put("dps", R.drawable.mc_file_ppt);
        sFileExtToIcons.put("ppt", R.drawable.mc_file_ppt);
        sFileExtToIcons.put("pptx", R.drawable.mc_file_ppt);
        sFileExtToIcons.put("pot", R.drawable.mc_file_ppt);
        sFileExtToIcons.put("pps", R.drawable.mc_file_ppt);
        sFileExtToIcons.put("wps", R.drawable.mc_file_word);
        sFileExtToIcons.put("wpt", R.drawable.mc_file_word);
        sFileExtToIcons.put("et", R.drawable.mc_file_excel);
        sFileExtToIcons.put("ett", R.drawable.mc_file_excel);
        sFileExtToIcons.put("zip", R.drawable.mc_file_zip);
        sFileExtToIcons.put("rar", R.drawable.mc_file_zip);
        sFileExtToIcons.put("7z", R.drawable.mc_file_zip);
        sFileExtToIcons.put("gz", R.drawable.mc_file_zip);
        sFileExtToIcons.put("tar", R.drawable.mc_file_zip);
        sFileExtToIcons.put("bmp", R.drawable.mc_file_img);
        sFileExtToIcons.put("jpg", R.drawable.mc_file_img);
        sFileExtToIcons.put("jpeg", R.drawable.mc_file_img);
        sFileExtToIcons.put("png", R.drawable.mc_file_img);
        sFileExtToIcons.put("gif", R.drawable.mc_file_img);
        sFileExtToIcons.put("wmv", R.drawable.mc_file_video);
        sFileExtToIcons.put("rm", R.drawable.mc_file_video);
        sFileExtToIcons.put("rmvb", R.drawable.mc_file_video);
        sFileExtToIcons.put("avi", R.drawable.mc_file_video);
        sFileExtToIcons.put("mpg", R.drawable.mc_file_video);
        sFileExtToIcons.put("mpeg", R.drawable.mc_file_video);
        sFileExtToIcons.put("mp4", R.drawable.mc_file_video);
        sFileExtToIcons.put("3gp", R.drawable.mc_file_video);
        sFileExtToIcons.put("m4v", R.drawable.mc_file_video);
        sFileExtToIcons.put("mkv", R.drawable.mc_file_video);
        sFileExtToIcons.put("mov", R.drawable.mc_file_video);
        sFileExtToIcons.put("wav", R.drawable.mc_file_music);
        sFileExtToIcons.put("mp3", R.drawable.mc_file_music);
        sFileExtToIcons.put("wma", R.drawable.mc_file_music);
        sFileExtToIcons.put("mid", R.drawable.mc_file_music);
        sFileExtToIcons.put("midi", R.drawable.mc_file_music);
        sFileExtToIcons.put("amr", R.drawable.mc_file_music);
        sFileExtToIcons.put("amb", R.drawable.mc_file_music);
        sFileExtToIcons.put("aac", R.drawable.mc_file_music);
        sFileExtToIcons.put("ogg", R.drawable.mc_file_music);
        sFileExtToIcons.put("3gpp", R.drawable.mc_file_music);
        sFileExtToIcons.put("psd", R.drawable.mc_file_ps);
        sFileExtToIcons.put("ai", R.drawable.mc_file_ai);
        sFileExtToIcons.put("pdf", R.drawable.mc_file_pdf);
        sFileExtToIcons.put("apk", R.drawable.mc_file_apk);
        sFileExtToIcons.put("exe", R.drawable.mc_file_exe);
        sFileExtToIcons.put("html", R.drawable.mc_file_html);
        sFileExtToIcons.put("htm", R.drawable.mc_file_html);

        sFileExtDetailToIcons.put("txt", R.drawable.mc_file_detail_txt);
        sFileExtDetailToIcons.put("log", R.drawable.mc_file_detail_txt);
        sFileExtDetailToIcons.put("doc", R.drawable.mc_file_detail_word);
        sFileExtDetailToIcons.put("docx", R.drawable.mc_file_detail_word);
        sFileExtDetailToIcons.put("rtf", R.drawable.mc_file_detail_word);
        sFileExtDetailToIcons.put("dot", R.drawable.mc_file_detail_word);
        sFileExtDetailToIcons.put("xls", R.drawable.mc_file_detail_excel);
        sFileExtDetailToIcons.put("xlsx", R.drawable.mc_file_detail_excel);
        sFileExtDetailToIcons.put("xlt", R.drawable.mc_file_detail_excel);
        sFileExtDetailToIcons.put("dps", R.drawable.mc_file_detail_ppt);
        sFileExtDetailToIcons.put("ppt", R.drawable.mc_file_detail_ppt);
        sFileExtDetailToIcons.put("pptx", R.drawable.mc_file_detail_ppt);
        sFileExtDetailToIcons.put("pot", R.drawable.mc_file_detail_ppt);
        sFileExtDetailToIcons.put("pps", R.drawable.mc_file_detail_ppt);
        sFileExtDetailToIcons.put("wps", R.drawable.mc_file_detail_word);
        sFileExtDetailToIcons.put("wpt", R.drawable.mc_file_detail_word);
        sFileExtDetailToIcons.put("et", R.drawable.mc_file_detail_excel);
        sFileExtDetailToIcons.put("ett", R.drawable.mc_file_detail_excel);
        sFileExtDetailToIcons.put("zip", R.drawable.mc_file_detail_zip);
        sFileExtDetailToIcons.put("rar", R.drawable.mc_file_detail_zip);
        sFileExtDetailToIcons.put("7z", R.drawable.mc_file_detail_zip);
        sFileExtDetailToIcons.put("gz", R.drawable.mc_file_detail_zip);
        sFileExtDetailToIcons.put("tar", R.drawable.mc_file_detail_zip);
        sFileExtDetailToIcons.put("bmp", R.drawable.mc_file_detail_img);
        sFileExtDetailToIcons.put("jpg", R.drawable.mc_file_detail_img);
        sFileExtDetailToIcons.put("jpeg", R.drawable.mc_file_detail_img);
        sFileExtDetailToIcons.put("png", R.drawable.mc_file_detail_img);
        sFileExtDetailToIcons.put("gif", R.drawable.mc_file_detail_img);
        sFileExtDetailToIcons.put("wmv", R.drawable.mc_file_detail_video);
        sFileExtDetailToIcons.put("rm", R.drawable.mc_file_detail_video);
        sFileExtDetailToIcons.put("rmvb", R.drawable.mc_file_detail_video);
        sFileExtDetailToIcons.put("avi", R.drawable.mc_file_detail_video);
        sFileExtDetailToIcons.put("mpg", R.drawable.mc_file_detail_video);
        sFileExtDetailToIcons.put("mpeg", R.drawable.mc_file_detail_video);
        sFileExtDetailToIcons.put("mp4", R.drawable.mc_file_detail_video);
        sFileExtDetailToIcons.put("3gp", R.drawable.mc_file_detail_video);
        sFileExtDetailToIcons.put("m4v", R.drawable.mc_file_detail_video);
        sFileExtDetailToIcons.put("mkv", R.drawable.mc_file_detail_video);
        sFileExtDetailToIcons.put("mov", R.drawable.mc_file_detail_video);
        sFileExtDetailToIcons.put("wav", R.drawable.mc_file_detail_music);
        sFileExtDetailToIcons.put("mp3", R.drawable.mc_file_detail_music);
        sFileExtDetailToIcons.put("wma", R.drawable.mc_file_detail_music);
        sFileExtDetailToIcons.put("mid", R.drawable.mc_file_detail_music);
        sFileExtDetailToIcons.put("midi", R.drawable.mc_file_detail_music);
        sFileExtDetailToIcons.put("amr", R.drawable.mc_file_detail_music);
        sFileExtDetailToIcons.put("amb", R.drawable.mc_file_detail_music);
        sFileExtDetailToIcons.put("aac", R.drawable.mc_file_detail_music);
        sFileExtDetailToIcons.put("ogg", R.drawable.mc_file_detail_music);
        sFileExtDetailToIcons.put("3gpp", R.drawable.mc_file_detail_music);
        sFileExtDetailToIcons.put("psd", R.drawable.mc_file_detail_ps);
        sFileExtDetailToIcons.put("ai", R.drawable.mc_file_detail_ai);
        sFileExtDetailToIcons.put("pdf", R.drawable.mc_file_detail_pdf);
        sFileExtDetailToIcons.put("html", R.drawable.mc_file_detail_html);
        sFileExtDetailToIcons.put("htm", R.drawable.mc_file_detail_html);
    }

    /**
     * Returns the text after the last dot: "a.tar.gz" gives "gz", "file." and "readme" give "",
     * and null or empty input gives "".
     */
    public static String getExtFromFilename(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return "";
        }
        String ext = "";
        int index = filename.lastIndexOf('.');
        if (index != -1) {
            ext = filename.substring(index + 1, filename.length());
        }
        return ext;
    }

    /**
     * Returns the text before the last dot. With no dot the result is "", not the whole name.
     * filename must not be null.
     */
    public static String getNameFromFilename(String filename) {
        String name = "";
        int index = filename.lastIndexOf('.');
        if (index != -1) {
            name = filename.substring(0, index);
        }
        return name;
    }

    /**
     * Returns the text after the last File.separator: "/sdcard/a.txt" gives "a.txt", but a bare
     * "a.txt" gives "". path must not be null.
     */
    public static String getFileNameFromPath(String path) {
        String filename = "";
        int index = path.lastIndexOf(File.separator);
        if (index != -1) {
            filename = path.substring(index + 1, path.length());
        }
        return filename;
    }

    /**
     * getFileIcon matches the extension case-insensitively, so "Report.PDF" shows the pdf icon.
     */
    public static void setIcon(String filename, ImageView imageView) {
        final String ext = getExtFromFilename(filename);
        imageView.setImageResource(getFileIcon(ext));
    }


    @DrawableRes
    public static int getFileIcon(String ext) {
        // An empty extension, or any extension with no entry in sFileExtToIcons, gets the unknown
        // icon.
        if (TextUtils.isEmpty(ext)) {
            return R.drawable.mc_file_unknown;
        }

        final Integer icon = sFileExtToIcons.get(ext.toLowerCase());
        return icon == null ? R.drawable.mc_file_unknown : icon;
    }

    /**
     * Unlike getExtFromFilename, input with no dot or with a trailing dot comes back unchanged:
     * "readme" stays "readme", "file." stays "file.", and null stays null.
     */
    public static String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

    /**
     * Strips from the last dot onward: "a.b.c" gives "a.b" and ".env" gives "". A name with no dot
     * is returned as is, and null and empty input pass through.
     */
    public static String getFileNameNoEx(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length()))) {
                return filename.substring(0, dot);
            }
        }
        return filename;
    }

    /**
     * Divides by powers of 1024 and picks B, K, M or G by threshold, always with two decimals. For
     * example, 512 gives "512.00B", 1536 gives "1.50K" and 3145728 gives "3.00M". Zero alone
     * returns "0" with no unit.
     */
    public static String formatFileSize(long length) {
        if (length == 0) {
            return "0";
        }
        String result = null;
        // The pattern "#.00" fixes two decimals. Each branch divides only when length is at least
        // one of its units, so the integer part is never empty.
        DecimalFormat df = new DecimalFormat("#.00");
        if (length < 1024) {
            result = df.format((double) length) + "B";
        } else if (length < 1048576) {
            result = df.format((double) length / 1024.0) + "K";
        } else if (length < 1073741824) {
            result = df.format((double) length / 1048576.0) + "M";
        } else {
            result = df.format((double) length / 1073741824.0) + "G";
        }
        return result;
    }

    /**
     * Uses a case-sensitive plain suffix match with no dot required, and also accepts the same
     * suffix followed by ".download". So "clip.mp4.download" is true and "CLIP.MP4" is false.
     * filePath must not be null.
     */
    public static boolean isVideoFile(String filePath) {
        for (int i = 0; i < VIDEO_FILE_EXT.length; i++) {
            if (filePath.endsWith(VIDEO_FILE_EXT[i]) || filePath.endsWith(VIDEO_FILE_EXT[i] + ".download")) {
                return true;
            }
        }
        return false;
    }
}
