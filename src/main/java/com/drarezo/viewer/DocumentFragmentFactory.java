package com.drarezo.viewer;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Which document types the viewer opens, and the page that shows each: Word files (doc, docx,
 * txt) in the Word view, spreadsheets (xls, xlsx) in the spreadsheet view, presentations (ppt,
 * pptx) slide by slide; a pdf goes to the app's pdf display.
 */
public final class DocumentFragmentFactory {
	static final List<String> WORD = Arrays.asList("doc", "docx", "txt");
	static final List<String> SPREADSHEET = Arrays.asList("xls", "xlsx");
	static final List<String> PRESENTATION = Arrays.asList("ppt", "pptx");
	static final String PDF = "pdf";

	private DocumentFragmentFactory() {
	}

	public static boolean isSupport(String type) {
		// A null type becomes "", which is in no list, so it is unsupported. Locale.ROOT
		// lowercases the same on every device locale, so "DOCX" matches "docx".
		String t = type == null ? "" : type.toLowerCase(Locale.ROOT);
		return WORD.contains(t) || SPREADSHEET.contains(t) || PRESENTATION.contains(t) || PDF.equals(t);
	}

	/** The page for a document of the given type at path (a file://, content:// or http(s) address). */
	public static Fragment newInstance(String type, String path) {
		String t = type == null ? "" : type.toLowerCase(Locale.ROOT);
		// Only ppt and pptx get their own page; every other type, pdf included, gets
		// DocumentFragment. The type is passed on already lowercased.
		Fragment fragment = PRESENTATION.contains(t) ? new PresentationFragment() : new DocumentFragment();
		Bundle args = new Bundle();
		args.putString(DocumentFragment.ARG_TYPE, t);
		args.putString(DocumentFragment.ARG_PATH, path);
		fragment.setArguments(args);
		return fragment;
	}
}
