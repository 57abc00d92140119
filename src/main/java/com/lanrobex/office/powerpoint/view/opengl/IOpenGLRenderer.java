package com.lanrobex.office.powerpoint.view.opengl;

import android.graphics.Canvas;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renders a 3-D scene into an {@link OpenGLDrawing}, plus the 2-D parts drawn over the result.
 */
public interface IOpenGLRenderer {

	void onSurfaceCreated(GL10 gl, EGLConfig config);

	/**
	 * OpenGLDrawing calls this on setRenderer, right after onSurfaceCreated, and again when the
	 * buffer size changes.
	 */
	void onSurfaceChanged(GL10 gl, int width, int height);

	/**
	 * Called once for each OpenGLDrawing.drawNewFrame, before the pixels are read back.
	 */
	void onDrawFrame(GL10 gl);

	void onExternal2DDrawing(Canvas canvas);
}
