package com.lanrobex.office.andorid.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a device-independent bitmap (a BITMAPINFO header, its colour table and the pixel bits,
 * as metafile records carry them) by putting the BMP file header in front of it.
 */
public class BitMapOpener {
	private static final int FILE_HEADER = 14;

	public static Bitmap getBitmapFromArray(byte[] dib) {
		if (dib == null || dib.length < 16) {
			return null;
		}
		int headerSize = dword(dib, 0);
		int bitCount = (dib[14] & 0xFF) | (dib[15] & 0xFF) << 8;
		int table = 0;
		if (headerSize >= 40) {
			int compression = dword(dib, 16);
			int clrUsed = dword(dib, 32);
			if (bitCount <= 8) {
				table = (clrUsed != 0 ? clrUsed : 1 << bitCount) * 4;
			} else if (compression == 3 && headerSize == 40) {
				table = 12;
			}
		} else if (bitCount <= 8) {
			table = (1 << bitCount) * 3;
		}
		byte[] file = new byte[FILE_HEADER + dib.length];
		file[0] = 'B';
		file[1] = 'M';
		put(file, 2, file.length);
		put(file, 10, FILE_HEADER + headerSize + table);
		System.arraycopy(dib, 0, file, FILE_HEADER, dib.length);
		return BitmapFactory.decodeByteArray(file, 0, file.length);
	}

	private static int dword(byte[] b, int o) {
		return (b[o] & 0xFF) | (b[o + 1] & 0xFF) << 8 | (b[o + 2] & 0xFF) << 16 | (b[o + 3] & 0xFF) << 24;
	}

	private static void put(byte[] b, int o, int v) {
		for (int i = 0; i < 4; i++) {
			b[o + i] = (byte) (v >> (8 * i));
		}
	}
}
