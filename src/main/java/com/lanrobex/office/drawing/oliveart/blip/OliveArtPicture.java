package com.lanrobex.office.drawing.oliveart.blip;

import com.lanrobex.office.drawing.util.LittleEndian;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * A picture of a drawing as stored in a blip record: the raw record (header, one or two uids,
 * then for bitmaps a tag byte and the image, for metafiles a header and the deflated metafile)
 * and access to the image bytes. Types are the blip types: 2 EMF, 3 WMF, 4 PICT, 5 JPEG, 6 PNG,
 * 7 DIB.
 */
public class OliveArtPicture implements Serializable {
	public static final int EMF = 2, WMF = 3, PICT = 4, JPEG = 5, PNG = 6, DIB = 7;
	private static final int BLIP_TYPE_BASE = 0xF018;
	/**
	 * A WMF with a placeable header starts with this key, little-endian.
	 */
	private static final int WMF_KEY = 0x9AC6CDD7;

	private final int type;
	private byte[] rawData = new byte[0];
	private int offset;

	private OliveArtPicture(int type) {
		this.type = type;
	}

	public static OliveArtPicture create(int type) {
		return new OliveArtPicture(type);
	}

	public static String typeToExtension(int type) {
		switch (type) {
		case EMF:
			return ".emf";
		case WMF:
			return ".wmf";
		case PICT:
			return ".pict";
		case JPEG:
			return ".jpg";
		case PNG:
			return ".png";
		case DIB:
			return ".dib";
		default:
			return ".dat";
		}
	}

	private boolean isMetafile() {
		return type == EMF || type == WMF || type == PICT;
	}

	/**
	 * Every value here is even. A record built by setData therefore has one uid, which matches the
	 * single 16-byte MD5 it writes.
	 */
	private int instance() {
		switch (type) {
		case EMF:
			return 0x3D4;
		case WMF:
			return 0x216;
		case PICT:
			return 0x542;
		case JPEG:
			return 0x46A;
		case PNG:
			return 0x6E0;
		default:
			return 0x7A8;
		}
	}

	public int getType() {
		return type;
	}

	public byte[] getRawData() {
		return rawData;
	}

	public void setRawData(byte[] rawData) {
		this.rawData = rawData;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void write(OLEOutputStream2 out) throws IOException {
		out.write(rawData);
	}

	public void write(java.io.OutputStream out) throws IOException {
		out.write(rawData);
	}

	/**
	 * The image bytes: a bitmap as stored, a metafile inflated (a WMF with its placeable header).
	 */
	public byte[] getData() {
		// Shorter than the 8-byte record header: there is no image.
		if (rawData.length < 8) {
			return new byte[0];
		}
		// The instance is the upper 12 bits of the first short. An odd instance means two 16-byte
		// uids follow the header.
		int instance = (LittleEndian.getShort(rawData, 0) & 0xFFFF) >> 4;
		int pos = 8 + ((instance & 1) != 0 ? 32 : 16);
		if (!isMetafile()) {
			// Skips the tag byte that setData writes before bitmap bytes.
			pos++;
			return copy(rawData, pos, rawData.length - pos);
		}
		// The metafile header is laid out as setData writes it: the size at 0, bounds at 4 to 16,
		// extents at 20 and 24, the compressed size at 28, the compression byte at 32.
		int left = LittleEndian.getInt(rawData, pos + 4), top = LittleEndian.getInt(rawData, pos + 8);
		int right = LittleEndian.getInt(rawData, pos + 12), bottom = LittleEndian.getInt(rawData, pos + 16);
		// Only a 0 byte means deflated. Any other value is taken as stored.
		boolean compressed = rawData[pos + 32] == 0;
		pos += 34;
		byte[] data = copy(rawData, pos, rawData.length - pos);
		if (compressed) {
			data = inflate(data);
		}
		// A WMF that does not start with the key gets a 22-byte placeable header prepended. Every
		// other type is returned as is.
		if (type != WMF || (data.length >= 4 && LittleEndian.getInt(data, 0) == WMF_KEY)) {
			return data;
		}
		byte[] wmf = new byte[22 + data.length];
		LittleEndian.putInt(wmf, 0, WMF_KEY);
		// The bounds are cut to 16 bits.
		LittleEndian.putShort(wmf, 6, (short) left);
		LittleEndian.putShort(wmf, 8, (short) top);
		LittleEndian.putShort(wmf, 10, (short) right);
		LittleEndian.putShort(wmf, 12, (short) bottom);
		LittleEndian.putShort(wmf, 14, (short) 72);
		// The checksum is the XOR of the ten shorts in bytes 0 to 19, stored at offset 20.
		short checksum = 0;
		for (int i = 0; i < 20; i += 2) {
			checksum ^= LittleEndian.getShort(wmf, i);
		}
		LittleEndian.putShort(wmf, 20, checksum);
		System.arraycopy(data, 0, wmf, 22, data.length);
		return wmf;
	}

	/**
	 * Builds the raw record for the image bytes.
	 */
	public void setData(byte[] data) {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// The uid is the MD5 of the bytes as passed in, before any placeable header is stripped.
		byte[] uid = md5(data);
		body.write(uid, 0, uid.length);
		if (!isMetafile()) {
			body.write(0xFF);
			body.write(data, 0, data.length);
		} else {
			int left = 0, top = 0, right = 0, bottom = 0;
			// A placeable header is stripped and its bounds move into the metafile header. Without
			// one, the bounds stay 0.
			if (type == WMF && data.length >= 22 && LittleEndian.getInt(data, 0) == WMF_KEY) {
				left = LittleEndian.getShort(data, 6);
				top = LittleEndian.getShort(data, 8);
				right = LittleEndian.getShort(data, 10);
				bottom = LittleEndian.getShort(data, 12);
				data = copy(data, 22, data.length - 22);
			}
			byte[] compressed = deflate(data);
			byte[] header = new byte[34];
			// This is the size of the data after stripping, before deflating.
			LittleEndian.putInt(header, 0, data.length);
			LittleEndian.putInt(header, 4, left);
			LittleEndian.putInt(header, 8, top);
			LittleEndian.putInt(header, 12, right);
			LittleEndian.putInt(header, 16, bottom);
			// The extent is the bound difference times 12700. A width of 100 gives 1,270,000.
			// Widths above 169,093 overflow an int.
			LittleEndian.putInt(header, 20, (right - left) * 12700);
			LittleEndian.putInt(header, 24, (bottom - top) * 12700);
			LittleEndian.putInt(header, 28, compressed.length);
			// 0 marks the data as deflated, which is what getData checks.
			header[32] = 0;
			header[33] = (byte) 0xFE;
			body.write(header, 0, header.length);
			body.write(compressed, 0, compressed.length);
		}
		byte[] b = body.toByteArray();
		rawData = new byte[8 + b.length];
		// Instance in the upper 12 bits with the low 4 bits zero. The type is 0xF018 plus the blip
		// type, so PNG gives 0xF01E.
		LittleEndian.putShort(rawData, 0, (short) (instance() << 4));
		LittleEndian.putShort(rawData, 2, (short) (BLIP_TYPE_BASE + type));
		LittleEndian.putInt(rawData, 4, b.length);
		System.arraycopy(b, 0, rawData, 8, b.length);
	}

	private static byte[] copy(byte[] src, int from, int len) {
		// A negative length yields an empty array.
		byte[] b = new byte[Math.max(0, len)];
		System.arraycopy(src, from, b, 0, b.length);
		return b;
	}

	private static byte[] md5(byte[] data) {
		try {
			return MessageDigest.getInstance("MD5").digest(data);
		} catch (NoSuchAlgorithmException e) {
			// Without MD5 the uid is still 16 bytes, so the record offsets do not change.
			return new byte[16];
		}
	}

	private static byte[] deflate(byte[] data) {
		Deflater d = new Deflater();
		d.setInput(data);
		d.finish();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		while (!d.finished()) {
			out.write(buf, 0, d.deflate(buf));
		}
		d.end();
		return out.toByteArray();
	}

	private static byte[] inflate(byte[] data) {
		Inflater inf = new Inflater();
		inf.setInput(data);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		try {
			while (!inf.finished()) {
				int n = inf.inflate(buf);
				// Stops on truncated input or a missing dictionary rather than looping forever.
				// Malformed data returns the input unchanged.
				if (n == 0 && (inf.needsInput() || inf.needsDictionary())) {
					break;
				}
				out.write(buf, 0, n);
			}
		} catch (DataFormatException e) {
			return data;
		} finally {
			inf.end();
		}
		return out.toByteArray();
	}
}
