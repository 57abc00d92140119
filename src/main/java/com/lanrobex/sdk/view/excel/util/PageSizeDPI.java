/*
 * Gives the page width and height in pixels at four resolutions, named by dots per inch.
 */
package com.lanrobex.sdk.view.excel.util;

public enum PageSizeDPI {

	PageSize_72 (595, 842),
	PageSize_96 (794, 1123),
	PageSize_150 (1240, 1754),
	PageSize_300 (2480, 3508);
	
	public int width;
	public int height;
	
	private PageSizeDPI (int width, int height) {
		this.width = width;
		this.height = height;		
	}
}
