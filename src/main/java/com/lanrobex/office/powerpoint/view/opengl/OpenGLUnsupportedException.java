package com.lanrobex.office.powerpoint.view.opengl;

/**
 * The device offers no OpenGL ES context the 3-D chart drawing can render into.
 */
public class OpenGLUnsupportedException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * The message names the EGL step that failed.
	 */
	public OpenGLUnsupportedException(String message) {
		super(message);
	}
}
