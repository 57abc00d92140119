/*
 * Static helpers for the file picker: extension and icon lookup, readable sizes, listing and
 * sorting a directory's entries, and building MediaStore queries per category. The static
 * initializer fills the tables once: lowercase extensions mapped to drawables, and MIME-type sets
 * for the document and other categories. query combines getContentUriByCategory,
 * buildSelectionByCategory (which turns a MIME set into an OR clause) and buildSortOrder into one
 * ContentResolver call. The three orderBy methods share getFiles, which applies the hidden-file
 * filter and returns an empty array instead of null.
 */
package com.branoro.filepicker.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.DrawableRes;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.branoro.filepicker.R;
import com.branoro.filepicker.type.CategoryType;
import com.branoro.filepicker.type.SortType;

import java.io.File;
import java.io.FileFilter;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PickerUtil {
	public final static String TAG = "FilePicker";

	/**
	 * Keys are lowercase extensions without the dot; it is filled only in the static block and
	 * afterwards only read by getFileIcon.
	 */
	private final static Map<String, Integer> sFileExtToIcons = new ArrayMap<>();
	/**
	 * MIME types counted as documents; joined into the DOCUMENT selection.
	 */
	private static HashSet<String> sDocMimeTypesSet;
	/**
	 * MIME types for the OTHERS category: package archives, zip, rar and tar.
	 */
	private static HashSet<String> sOtherMineType;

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

		sFileExtToIcons.put("rar", R.drawable.mc_file_rar);
		sFileExtToIcons.put("zip", R.drawable.mc_file_zip);
		sFileExtToIcons.put("7z", R.drawable.mc_file_7z);
		sFileExtToIcons.put("gz", R.drawable.mc_file_gzip);
		sFileExtToIcons.put("tar", R.drawable.mc_file_tar);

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

		sDocMimeTypesSet = new HashSet<String>() {
			{
				add("text/plain");
				add("application/pdf");
				add("application/msword");
				add("application/vnd.ms-excel");
				add("application/vnd.ms-powerpoint");
				add("application/vnd.openxmlformats-officedocument.presentationml.presentation");
				add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
				add("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
			}
		};

		sOtherMineType = new HashSet<String>() {
			{
				add("application/vnd.android.package-archive");//apk
				add("application/zip");//zip
				add("application/x-rar-compressed");//rar
				add("application/x-tar");//tar
			}
		};

	}

	/**
	 * Returns the text after the last dot, or an empty string for null, empty or dotless names;
	 * "a.tar.gz" gives "gz" and "name." gives an empty string.
	 */
	public static String getExtFromFilename(String filename) {
		if (TextUtils.isEmpty(filename)) {
			return "";
		}
		int dotPosition = filename.lastIndexOf('.');
		if (dotPosition != -1) {
			return filename.substring(dotPosition + 1, filename.length());
		}
		return "";
	}

	/**
	 * The whole argument, lowercased, is the map key, so it expects a bare extension: "JPG" gives
	 * the image icon while "photo.jpg" falls back to the unknown icon.
	 */
	public static @DrawableRes
	int getFileIcon(String filename) {
		//default return unknown file image
		if (TextUtils.isEmpty(filename)) {
			return R.drawable.mc_file_unknown;
		}
		Integer iconId = sFileExtToIcons.get(filename.toLowerCase());
		return iconId == null ? R.drawable.mc_file_unknown : iconId;
	}

	/**
	 * 获取文件的后缀名
	 *
	 * @param filename 文件的名称
	 *
	 * @return 返回文件的后缀名
	 */
	public static String getExtensionName(String filename) {
		// Unlike getExtFromFilename, this returns the input unchanged when there is no usable
		// extension: null stays null, "readme" and "file." come back whole, while "a.b.txt" gives
		// "txt".
		if ((filename != null) && (filename.length() > 0)) {
			int dot = filename.lastIndexOf('.');
			if (dot > -1 && (dot < (filename.length() - 1))) {
				return filename.substring(dot + 1);
			}
		}
		return filename;
	}

	/**
	 * 获取文件的大小的格式字符串
	 *
	 * @param length 文件大小
	 *
	 * @return 返回文件的大小的格式字符串
	 */
	public static String formatFileSize(long length) {
		// The pattern always prints two decimals and uses the default locale's separator, so 512
		// becomes "512.00B".
		DecimalFormat d = new DecimalFormat("#.00");
		// Picks the unit by 1024 steps: 1536 gives "1.50K" and 5242880 gives "5.00M", and anything
		// from 1 GiB up stays in G. The int products stay below Integer.MAX_VALUE.
		return length < 1024
			? length == 0 ? "0B" : d.format((double) length) + "B"
			: length < 1024 * 1024 ? d.format(((double) length / 1024)) + "K"
				: (length < 1024 * 1024 * 1024
				? d.format(((double) length / (1024 * 1024))) + "M"
				: d.format(((double) length / (1024 * 1024 * 1024))) + "G");
	}

	/**
	 * 按时间排序
	 */
	public static List<File> orderByDate(String path, final boolean isShowHidden) {
		// getFiles returns an empty array when the path is not a readable directory.
		File[] fs = getFiles(path, isShowHidden);
		// Sorts the array in place by ascending lastModified, oldest first; returning the sign of
		// the difference, not a cast of it, keeps large gaps from overflowing int.
		Arrays.sort(fs, new Comparator<File>() {
			public int compare(File file, File newFile) {
				long diff = file.lastModified() - newFile.lastModified();
				if (diff > 0) {
					return 1;
				}
				else if (diff == 0L) {
					return 0;
				}
				else {
					return -1;
				}
			}

			public boolean equals(Object obj) {
				return true;
			}
		});
		// The list is a fixed-size view of the sorted array, so callers cannot add or remove
		// entries; directories are not grouped here.
		return Arrays.asList(fs);
	}

	/**
	 * 按字母排序
	 */
	public static List<File> orderByName(String path, final boolean isShowHidden) {
		// A fixed-size list backed by the array, which Collections.sort reorders in place.
		List<File> fs = Arrays.asList(getFiles(path, isShowHidden));
		Collections.sort(fs, new Comparator<File>() {
			public int compare(File file, File newFile) {
				// Directories come before files. Within each group, String.compareTo is
				// case-sensitive, so "Zeta" sorts before "alpha".
				if (file.isDirectory() && newFile.isFile()) {
					return -1;
				}
				else if (file.isFile() && newFile.isDirectory()) {
					return 1;
				}
				else {
					return file.getName().compareTo(newFile.getName());
				}
			}
		});
		return fs;
	}

	/**
	 * 按大小排序
	 */
	public static List<File> orderByLength(String path, final boolean isShowHidden) {
		// Sorted by ascending length, smallest first. Directories are mixed in by whatever
		// File.length reports for them.
		List<File> fs = Arrays.asList(getFiles(path, isShowHidden));
		Collections.sort(fs, new Comparator<File>() {
			public int compare(File file, File newFile) {
				long diff = file.length() - newFile.length();
				if (diff > 0) {
					return 1;
				}
				else if (diff == 0L) {
					return 0;
				}
				else {
					return -1;
				}
			}

			public boolean equals(Object obj) {
				return true;
			}
		});
		return fs;
	}

	/**
	 * Lists only the direct children of the path. listFiles gives null for a missing path, a
	 * non-directory or an I/O error, and that null is mapped to an empty array.
	 */
	private static File[] getFiles(String fileAbsolutePath, final boolean isShowHidden) {
		File file = new File(fileAbsolutePath);
		File[] files = file.listFiles(new FileFilter() {
			@Override
			public boolean accept(File file) {
				if (isShowHidden) {
					return true;
				}
				else {
					return !file.isHidden();
				}
			}
		});
		return files == null ? new File[0] : files;
	}

	/**
	 * return cusor of records according the given media type.
	 */
	public static Cursor query(final Context context, CategoryType pickerType, SortType sortType) {
		// Only VIDEO, AUDIO, PICTURE and DOCUMENT get a Uri, so for THEME, ZIP, APK and OTHERS the
		// method returns null after building the other two parts. A null pickerType or sortType
		// throws at the switches.
		Uri baseUri = getContentUriByCategory(pickerType);
		String selection = buildSelectionByCategory(pickerType);
		String sortOrder = buildSortOrder(sortType);
		if (baseUri == null) {
			return null;
		}
		// 这4项是共有的
		String[] projection = new String[]{
			MediaStore.Files.FileColumns._ID,
			MediaStore.Files.FileColumns.DATA,
			MediaStore.Files.FileColumns.SIZE,
			MediaStore.Files.FileColumns.DATE_MODIFIED
		};
		// Selection args are null because the selection strings embed their values literally. The
		// caller receives a possibly null Cursor and must close it.
		return context.getContentResolver().query(baseUri, projection, selection, null, sortOrder);
	}

	/**
	 * 通过枚举类型获取对应的媒体数据库Uri
	 */
	private static Uri getContentUriByCategory(CategoryType pickerType) {
		Uri baseUri = null;
		switch (pickerType) {
			case VIDEO:
				baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				break;
			case AUDIO:
				baseUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				break;
			case PICTURE:
				baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				break;
			case DOCUMENT:
				// DOCUMENT reads the generic Files table; buildSelectionByCategory narrows it to
				// the document MIME types.
				baseUri = MediaStore.Files.getContentUri("external");
				break;
		}
		return baseUri;
	}

	/**
	 * 创建 排序 条件
	 */
	private static String buildSortOrder(SortType sortType) {
		// TIME sorts newest first and the other keys sort ascending; TYPE groups by MIME type,
		// then by title.
		String sortOrder = null;
		switch (sortType) {
			case NAME:
				sortOrder = MediaStore.Files.FileColumns.TITLE + " asc";
				break;
			case TIME:
				sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " desc";
				break;
			case SIZE:
				sortOrder = MediaStore.Files.FileColumns.SIZE + " asc";
				break;
			case TYPE:
				sortOrder = MediaStore.Files.FileColumns.MIME_TYPE + " asc, " + MediaStore.Files.FileColumns.TITLE + " asc";
				break;
		}
		return sortOrder;
	}

	private static String buildHashSetSelection(HashSet<String> sHashSet) {
		// Writes one (MIME_TYPE=='x') clause per entry followed by " OR ", then cuts after the
		// last ")" to drop the trailing joiner. For {a, b} this gives "(MIME_TYPE=='a') OR
		// (MIME_TYPE=='b')" in HashSet iteration order, and an empty set gives no clause at all.
		StringBuilder stringBuilder = new StringBuilder();
		Iterator<String> iterator = sHashSet.iterator();
		while (iterator.hasNext())
		{
			String it = iterator.next();
			stringBuilder.append("(" + MediaStore.Files.FileColumns.MIME_TYPE + "==" + "'" + it + "')" + " OR ");
		}
		return stringBuilder.substring(0, stringBuilder.lastIndexOf(")") + 1);
	}

	/**
	 * 创建条件
	 */
	private static String buildSelectionByCategory(CategoryType pickerType) {
		// Categories left out of this switch (PICTURE, VIDEO, ZIP) get null, meaning no WHERE
		// clause, so for picture and video every row of their table is returned.
		String selection = null;
		switch (pickerType) {
			case DOCUMENT:
				selection = buildHashSetSelection(sDocMimeTypesSet);
				break;
			case AUDIO:
				// LIKE with % on both sides drops audio whose path contains this text anywhere.
				selection = MediaStore.Files.FileColumns.DATA + " NOT LIKE '%MideaFileRec%'";
				break;
			case THEME:
				// Matches by path suffix; SQLite LIKE ignores ASCII case, so upper-case suffixes
				// match too.
				selection = MediaStore.Files.FileColumns.DATA + " LIKE '%.mtz'";
				break;
			case APK:
				selection = MediaStore.Files.FileColumns.DATA + " LIKE '%.apk'";
				break;
			case OTHERS:
				selection = buildHashSetSelection(sOtherMineType);
				break;
		}
		return selection;
	}

}
