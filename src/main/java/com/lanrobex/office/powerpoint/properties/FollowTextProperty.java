/*
 * Implementers answer one yes-or-no question through isFollowText.
 */
package com.lanrobex.office.powerpoint.properties;

public interface FollowTextProperty {
	public boolean isFollowText();
}
