/*
 * Each call builds a new PPTGraphicsContext with its own Font, taking its DPI values from the
 * current display metrics.
 */
package com.lanrobex.office.powerpoint.view.context;

import com.lanrobex.office.powerpoint.PPTContext;

public class GraphicsContextUtil {

	public static GraphicsContext newLocalGraphicsContext(PPTContext context) {
		return new PPTGraphicsContext(context);
	}

}
