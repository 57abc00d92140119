/*
 * Shared constants: text encodings and header lengths for WMF and EMF, debug, profile and warning
 * flags, and a log tag.
 */
package com.lanrobex.mfconverter.common;

public interface CONST {
	public static final String WMF_ENCODING = "US-ASCII";
	public static final int WMF_HEADER_LENGTH = 6;
	/**
	 * readWChar always decodes wide strings with this encoding, whatever byte order the stream
	 * uses.
	 */
	public static final String EMF_ENCODING = "UTF-16LE";
	public static final int EMF_HEADER_LENGTH = 8;
	public static final boolean DEBUG = false;
	public static final boolean PROFILE = false;
	public static final boolean WARN = false;
	public static final String LOG_TAG = "MFWARN";
}
