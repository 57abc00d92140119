package com.lanrobex.office.drawing;

import android.graphics.Bitmap;

/**
 * Renders preset patterns: as an 8x8 bitmap tile in two colours, or as a 1-bit device-independent
 * bitmap for documents.
 */
public final class PresetPatternFactory {
	private static final int SIZE = 8;

	private PresetPatternFactory() {
	}

	public static Bitmap create(PresetPattern pattern, int foreground, int background) {
		int[] pixels = new int[SIZE * SIZE];
		for (int y = 0; y < SIZE; y++) {
			for (int x = 0; x < SIZE; x++) {
				// Pixels are row-major with the top row first, as createBitmap takes them.
				pixels[y * SIZE + x] = pattern.isSet(x, y) ? foreground : background;
			}
		}
		return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
	}

	/**
	 * A BITMAPINFOHEADER, a palette of white (0) and black (1) and the rows bottom-up, each
	 * padded to four bytes.
	 */
	public static byte[] createDIB(PresetPattern pattern) {
		// 40-byte header, two 4-byte palette entries, and 8 rows padded to 4 bytes: 40 + 8 + 32 =
		// 80 bytes.
		byte[] dib = new byte[40 + 8 + SIZE * 4];
		put(dib, 0, 40);
		put(dib, 4, SIZE);
		put(dib, 8, SIZE);
		// Planes at offset 12 and bits per pixel at offset 14 are both 1. The fields not written
		// stay zero.
		dib[12] = 1;
		dib[14] = 1;
		put(dib, 20, SIZE * 4);
		put(dib, 32, 2);
		put(dib, 40, 0x00FFFFFF);
		put(dib, 44, 0);
		for (int y = 0; y < SIZE; y++) {
			int row = 0;
			for (int x = 0; x < SIZE; x++) {
				if (pattern.isSet(x, y)) {
					// The leftmost pixel is the high bit: x = 0 sets 0x80, x = 7 sets 0x01.
					row |= 0x80 >> x;
				}
			}
			// Rows are stored bottom-up, so y = 0 lands in the last row at offset 48 + 7 * 4 = 76.
			dib[48 + (SIZE - 1 - y) * 4] = (byte) row;
		}
		return dib;
	}

	/**
	 * Writes v as 32-bit little-endian: the low byte at o, the high byte at o + 3.
	 */
	private static void put(byte[] b, int o, int v) {
		for (int i = 0; i < 4; i++) {
			b[o + i] = (byte) (v >> (8 * i));
		}
	}
}
