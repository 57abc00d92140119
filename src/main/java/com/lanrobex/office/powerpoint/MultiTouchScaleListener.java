/*
 * Callback pair: one method receives a new scale, the other judges a proposed scale.
 */
package com.lanrobex.office.powerpoint;

public interface MultiTouchScaleListener {

	public void onMultiTouchScaling(float newScale);
	
	public boolean isValidateScaling(float newScale);
}
