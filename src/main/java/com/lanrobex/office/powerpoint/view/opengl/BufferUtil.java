/*
 * Wraps float, short and int arrays in direct buffers in the platform's byte order. Each buffer is
 * rewound to position 0, ready to be passed to OpenGL calls.
 */
package com.lanrobex.office.powerpoint.view.opengl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

/**
 * Copies arrays into direct, native-order buffers, as OpenGL reads them.
 */
public final class BufferUtil {

	public static FloatBuffer createBuffer(float[] array) {
		// Four bytes per float (two per short, four per int) size the buffer to the array exactly.
		FloatBuffer buffer = ByteBuffer.allocateDirect(array.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		// put leaves the position at the end; rewinding to 0 lets readers start at the first
		// element.
		buffer.put(array).position(0);
		return buffer;
	}

	public static ShortBuffer createBuffer(short[] array) {
		ShortBuffer buffer = ByteBuffer.allocateDirect(array.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
		buffer.put(array).position(0);
		return buffer;
	}

	public static IntBuffer createBuffer(int[] array) {
		IntBuffer buffer = ByteBuffer.allocateDirect(array.length * 4).order(ByteOrder.nativeOrder()).asIntBuffer();
		buffer.put(array).position(0);
		return buffer;
	}

	private BufferUtil() {
	}
}
