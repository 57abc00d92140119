/*
 * Callback that receives a view's new width and height along with its previous ones.
 */
package com.lanrobex.sdk.view.excel;

public interface OnResizeListener {
	public void onResize(int w, int h, int oldw, int oldh);
}
