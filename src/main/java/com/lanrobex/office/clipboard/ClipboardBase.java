/*
 * Marks text put on the Android system clipboard with an Annotation span keyed per package, so
 * isSystemText can tell this code's own copies from text copied elsewhere. Call open before any
 * other method: it creates the temp-files folder and fetches the ClipboardManager, and close drops
 * the folder again.
 */
package com.lanrobex.office.clipboard;

import android.content.Context;
import android.text.Annotation;
import android.text.ClipboardManager;
import android.text.SpannableString;
import android.text.Spanned;

import com.lanrobex.tempFiles.TempFilesManager;
import com.lanrobex.tempFiles.TempFilesPackage;

import java.io.IOException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class ClipboardBase {

	private static final String CLIPBOARD_FOLDER_NAME = ".clipboard";
	protected String clipboardFolderName;

	private static final String OLIVE_CLIPBOARD_KEY = "com.lanrobex.clipboard";
	protected String clipboardKey;

	private static final String OLIVE_CLIPBOARD_VALUE = "www.lanrobex.com";

	private Context context;
	protected TempFilesPackage clipboardFolder;
	private ClipboardManager clipboardManager;

	public ClipboardBase(Context context, String packageName) {
		this.context = context;
		// For a package name p the folder becomes ".clipboard" + p and the key the fixed prefix +
		// p, so each package gets its own folder and marker.
		clipboardFolderName = CLIPBOARD_FOLDER_NAME + packageName;
		clipboardKey = OLIVE_CLIPBOARD_KEY + packageName;
	}

	public void open() throws IOException {
		String path = context.getFilesDir().getAbsolutePath();
		// The folder lives under the app's private files directory, e.g. <filesDir>/.clipboard<p>.
		clipboardFolder = TempFilesManager.createTempFilesPackage(path + "/"
				+ clipboardFolderName);
		clipboardManager = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
	}

	public void close() {
		clipboardFolder = null;
	}

	public void clearInternalClipboard() {
		clipboardFolder.clear();
	}

	public void setSystemText(@Nonnull CharSequence text) {
		// The marker span covers index 0 to 1, so the text needs at least one character; empty
		// input is replaced by a single space.
		if (text.length() == 0) {
			text = " ";
		}
		SpannableString string = new SpannableString(text);
		Annotation annotation = new Annotation(clipboardKey,
				OLIVE_CLIPBOARD_VALUE);
		// The span is placed on the first character because isSystemText reads only that range.
		string.setSpan(annotation, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		clipboardManager.setText(string);
	}

	public boolean hasText() {
		return clipboardManager.hasText();
	}

	/**
	 * Determine calculated string is from System ClipBoard
	 * 
	 * @return True indicate the string is from ClipBoarding
	 */
	public boolean isSystemText() {
		CharSequence clip = clipboardManager.getText();
		if (clip != null && clip instanceof Spanned) {
			Annotation[] annots = ((Spanned) clip).getSpans(0, 1,
					Annotation.class);
			if (annots.length > 0) {
				Annotation annot = annots[0];
				if (annot.getKey().equals(clipboardKey)
						&& annot.getValue().equals(OLIVE_CLIPBOARD_VALUE)) {
					// The text counts as this code's own copy only when the first Annotation on
					// the first character has this instance's key and the fixed value. Null, plain
					// or unmarked text falls through to true.
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Get text from System ClipBoard
	 */
	@Nullable
	public CharSequence getSystemText() {
		return clipboardManager.getText();
	}
}
