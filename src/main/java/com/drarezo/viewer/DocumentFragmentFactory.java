package com.drarezo.viewer;

import android.os.Bundle;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Which document types the viewer opens, and the page that shows each: Word files (doc, docx,
 * txt) in the Word view, spreadsheets (xls, xlsx) in the spreadsheet view.
 */
public final class DocumentFragmentFactory {
	static final List<String> WORD = Arrays.asList("doc", "docx", "txt");
	static final List<String> SPREADSHEET = Arrays.asList("xls", "xlsx");

	private DocumentFragmentFactory() {
	}

	public static boolean isSupport(String type) {
		String t = type == null ? "" : type.toLowerCase(Locale.ROOT);
		return WORD.contains(t) || SPREADSHEET.contains(t);
	}

	/** The page for a document of the given type at path (a file:// or http(s) address). */
	public static DocumentFragment newInstance(String type, String path) {
		DocumentFragment fragment = new DocumentFragment();
		Bundle args = new Bundle();
		args.putString(DocumentFragment.ARG_TYPE, type == null ? "" : type.toLowerCase(Locale.ROOT));
		args.putString(DocumentFragment.ARG_PATH, path);
		fragment.setArguments(args);
		return fragment;
	}
}
