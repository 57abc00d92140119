package com.lanrobex.office.wio.convert.doc.model;

/**
 * The author data of a comment (annotation) reference: the author's initials, the index of the
 * author's name and the tag of the comment's bookmark.
 */
public class ATRDPre10 {
	/**
	 * Null until set; nothing here gives a default.
	 */
	public String xstUsrInitl;
	public int ibst;
	public int lTagBkmk;
}
