/*
 * Lifecycle of a 3D chart element: onCreate builds GL data, onDraw renders to GL or a Canvas, and
 * onDestroy ends it.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing.opengl;

import android.graphics.Canvas;

import javax.microedition.khronos.opengles.GL10;

public interface IChart3DDrawing {
	void onDraw(GL10 gl);

	void onCreate(GL10 gl);

	void onDestroy();

	void onDraw(Canvas canvas);
}
