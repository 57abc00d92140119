/*
 * Holds a comment author's name, initials, color index, last comment index and key; the
 * constructor sets only the context.
 */
package com.lanrobex.office.powerpoint.model.objects;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.util.Key;

public class CommentAuthor extends PresentationObject {

	private int lastCommentIndex;

	private String name;

	private String initials;

	private int colorIndex;

	private Key ID;

	public CommentAuthor(PPTContext context) {
		super(context);
	}
}
