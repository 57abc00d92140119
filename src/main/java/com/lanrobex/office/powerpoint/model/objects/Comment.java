/*
 * Comment object carrying nothing beyond the presentation context it belongs to.
 */
package com.lanrobex.office.powerpoint.model.objects;

import com.lanrobex.office.powerpoint.PPTContext;

/**
 * ppt评论对象
 */
public class Comment extends PresentationObject {

	public Comment(PPTContext context) {
		super(context);
	}
}
