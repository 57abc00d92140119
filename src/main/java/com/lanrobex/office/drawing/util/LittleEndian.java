/*
 * Reads and writes 16- and 32-bit values low byte first, either in byte arrays at an offset or to
 * an output stream. The read and write forms use the same byte order, so values round-trip.
 */
package com.lanrobex.office.drawing.util;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Little-endian values in byte arrays and streams, as drawing records store them.
 */
public class LittleEndian {

	/**
	 * Only static helpers; no instances are made.
	 */
	private LittleEndian() {
	}

	public static short getShort(byte[] data, int offset) {
		// Masking each byte stops sign extension: bytes FF 7F give 0x7FFF.
		return (short) ((data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8);
	}

	public static int getUShort(byte[] data, int offset) {
		// Reads the same bytes as getShort but returns 0..65535: FF FF gives 65535 instead of -1.
		return getShort(data, offset) & 0xFFFF;
	}

	public static int getUShort(byte[] data) {
		return getUShort(data, 0);
	}

	public static int getInt(byte[] data, int offset) {
		return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8 | (data[offset + 2] & 0xFF) << 16
				| (data[offset + 3] & 0xFF) << 24;
	}

	public static void putShort(byte[] data, int offset, short value) {
		data[offset] = (byte) value;
		data[offset + 1] = (byte) (value >>> 8);
	}

	public static void putInt(byte[] data, int offset, int value) {
		for (int i = 0; i < 4; i++) {
			// Byte i takes bits 8i to 8i+7, so 0x12345678 is written as 78 56 34 12.
			data[offset + i] = (byte) (value >>> (8 * i));
		}
	}

	public static void putShort(short value, OutputStream out) throws IOException {
		out.write(value & 0xFF);
		out.write((value >>> 8) & 0xFF);
	}

	public static void putInt(int value, OutputStream out) throws IOException {
		for (int i = 0; i < 4; i++) {
			out.write((value >>> (8 * i)) & 0xFF);
		}
	}
}
