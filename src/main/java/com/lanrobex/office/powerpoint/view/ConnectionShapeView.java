/*
 * Draws a connection shape with the parent simple-shape drawing unchanged, since the onDraw
 * override only delegates to it.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.model.objects.Sheet;
import com.lanrobex.office.powerpoint.model.shape.ConnectionShape;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

public class ConnectionShapeView extends
SimpleShapeView<ConnectionShape> {

	public ConnectionShapeView(GraphicsContext context, Sheet sheet,
			ConnectionShape shp, IGroupScaleProvider groupScaleProvider) {
		super(context, sheet, shp, groupScaleProvider);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

}
