/*
 * Sets up EGL with an 8-bit RGBA config, a 16-bit depth buffer, a context and a pixel-buffer
 * surface, makes them current, and lets a renderer draw into that surface as it would on screen.
 * Setting the renderer calls its created and changed callbacks at once. A size change replaces the
 * surface but keeps the context. Each drawNewFrame makes the context current, runs the renderer
 * and reads the pixels back. A static check builds a 1x1 drawing once to learn whether this works
 * on the device.
 */
package com.lanrobex.office.powerpoint.view.opengl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * Off-screen OpenGL ES 1 drawing: a renderer draws into a pixel buffer of the given size and each
 * frame is read back as ARGB pixels, bottom row first.
 */
public class OpenGLDrawing {
	/**
	 * Null until the first check, then the cached answer for every later caller.
	 */
	private static Boolean supported;

	private final EGL10 egl = (EGL10) EGLContext.getEGL();
	private final EGLDisplay display;
	private final EGLConfig config;
	private final EGLContext context;
	private EGLSurface surface;
	private IOpenGLRenderer renderer;
	private int width;
	private int height;

	/**
	 * Whether an OpenGL ES display can be opened on this device; checked once.
	 */
	public static synchronized boolean isOpenGLSupported() {
		if (supported == null) {
			try {
				// Any failure, errors from the EGL calls included, counts as unsupported; on
				// success the test drawing is released at once.
				new OpenGLDrawing(1, 1).release();
				supported = true;
			} catch (Throwable e) {
				supported = false;
			}
		}
		return supported;
	}

	public OpenGLDrawing(int width, int height) throws OpenGLUnsupportedException {
		display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
		// The array receives the EGL major and minor version, which are not used.
		if (display == EGL10.EGL_NO_DISPLAY || !egl.eglInitialize(display, new int[2])) {
			throw new OpenGLUnsupportedException("No EGL display");
		}
		int[] attributes = { EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8,
				EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT, EGL10.EGL_NONE };
		EGLConfig[] configs = new EGLConfig[1];
		int[] count = new int[1];
		// Only one matching config is asked for, and it is the one used.
		if (!egl.eglChooseConfig(display, attributes, configs, 1, count) || count[0] == 0) {
			throw new OpenGLUnsupportedException("No EGL config for a pixel buffer");
		}
		config = configs[0];
		context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, null);
		if (context == EGL10.EGL_NO_CONTEXT) {
			throw new OpenGLUnsupportedException("No EGL context");
		}
		createSurface(width, height);
	}

	private void createSurface(int width, int height) throws OpenGLUnsupportedException {
		if (surface != null) {
			// The context is released from the old surface before that surface is destroyed.
			egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
			egl.eglDestroySurface(display, surface);
		}
		surface = egl.eglCreatePbufferSurface(display, config, new int[] { EGL10.EGL_WIDTH, width, EGL10.EGL_HEIGHT, height, EGL10.EGL_NONE });
		if (surface == EGL10.EGL_NO_SURFACE || !egl.eglMakeCurrent(display, surface, surface, context)) {
			throw new OpenGLUnsupportedException("No EGL pixel buffer of " + width + "x" + height);
		}
		// Width and height change only after the new surface is current, so they always match the
		// surface in use.
		this.width = width;
		this.height = height;
	}

	public void setRenderer(IOpenGLRenderer renderer) {
		this.renderer = renderer;
		GL10 gl = (GL10) context.getGL();
		// The callbacks run in the order a rendering surface would call them: created, then
		// changed with the current size. The renderer must not be null.
		renderer.onSurfaceCreated(gl, config);
		renderer.onSurfaceChanged(gl, width, height);
	}

	public void onSizeChange(int width, int height) throws OpenGLUnsupportedException {
		// An unchanged size keeps the surface, so calling this on every frame costs little.
		if (width != this.width || height != this.height) {
			createSurface(width, height);
			if (renderer != null) {
				renderer.onSurfaceChanged((GL10) context.getGL(), width, height);
			}
		}
	}

	/**
	 * Renders a frame and returns its pixels as ARGB, bottom row first.
	 */
	public int[] drawNewFrame() throws OpenGLUnsupportedException {
		// The context is made current again on each frame, in case other EGL work on the thread
		// has switched contexts.
		if (!egl.eglMakeCurrent(display, surface, surface, context)) {
			throw new OpenGLUnsupportedException("EGL context lost");
		}
		GL10 gl = (GL10) context.getGL();
		if (renderer != null) {
			renderer.onDrawFrame(gl);
		}
		// GL_RGBA with unsigned bytes takes four bytes per pixel; rows come back bottom row first,
		// because OpenGL's origin is the bottom-left corner.
		ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
		gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer);
		int[] pixels = new int[width * height];
		for (int i = 0; i < pixels.length; i++) {
			// Bytes arrive in R, G, B, A order and are repacked as ARGB: 0x10, 0x20, 0x30, 0xFF
			// becomes 0xFF102030.
			int r = buffer.get() & 0xFF, g = buffer.get() & 0xFF, b = buffer.get() & 0xFF, a = buffer.get() & 0xFF;
			pixels[i] = a << 24 | r << 16 | g << 8 | b;
		}
		return pixels;
	}

	private void release() {
		// The context and surface are unbound before being destroyed; the display itself stays
		// initialised.
		egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
		egl.eglDestroySurface(display, surface);
		egl.eglDestroyContext(display, context);
	}
}
