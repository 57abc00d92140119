/*
 * Copies a bitmap header and then its bits from a record into one byte array, header first,
 * skipping the gaps that the offsets and record size leave between them.
 */
package com.lanrobex.mfconverter.raster;

import com.lanrobex.mfconverter.common.InputStreamWrapper;

import java.io.IOException;

public class ImageReadHelper {

	public static byte[] getImageFromEMF(InputStreamWrapper reader,
			int bmiOffset, int bmiSize, int recordSize, int bitsSize,
			int bitsOffset) throws IOException {
		if (bmiSize < 0 || bitsSize < 0
				|| (long) bmiSize + (long) bitsSize > recordSize) {
			throw new IOException("Invalid bitmap size: " + bmiSize + ", "
					+ bitsSize);
		}
		int bytesToSkipAfter;
		int bytesToSkipBefore = bmiOffset - bitsOffset;
		if (bytesToSkipBefore > 0) {
			reader.skip(bytesToSkipBefore);
		}
		byte[] image = new byte[bmiSize + bitsSize];
		for (int i = 0; i < bmiSize; i++) {
			image[i] = reader.readByte();
		}
		// Skips from the end of the header to the record size before reading the bits; for
		// example, recordSize 100, bmiOffset 20 and bmiSize 40 skip 40 bytes.
		bytesToSkipAfter = recordSize - (bmiOffset + bmiSize);

		if (bytesToSkipAfter > 0) {
			reader.skip(bytesToSkipAfter);
		}
		reader.readByte(bitsSize, image, bmiSize);
		return image;
	}
	
}
