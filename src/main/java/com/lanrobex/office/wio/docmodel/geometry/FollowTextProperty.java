/*
 * Lets an object report, through isFollowText, whether it follows text.
 */
package com.lanrobex.office.wio.docmodel.geometry;

public interface FollowTextProperty {
	boolean isFollowText();
}
