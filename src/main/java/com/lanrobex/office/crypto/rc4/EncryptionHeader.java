/*
 * Holds the fixed fields of an encryption header and moves them between memory and their
 * little-endian stream form. Reading starts with a size count and subtracts each field read from
 * it; the bytes that remain are decoded as the UTF-16LE provider name. write emits the same layout
 * and returns the number of bytes written, so callers can add up record lengths.
 */
package com.lanrobex.office.crypto.rc4;

import com.lanrobex.office.compound.util.LittleEndian;
import com.lanrobex.office.exceptions.FileCorruptedException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * MS-OFFCRYPTO encryption header.
 */
public class EncryptionHeader {

	public static final int ALG_ID_RC4 = 0x6801;
	public static final int ALG_ID_AES128 = 0x660E;
	public static final int ALG_ID_AES192 = 0x660F;
	public static final int ALG_ID_AES256 = 0x6610;

	public static final int ALG_ID_HASH_SHA1 = 0x8004;

	public static final int FLAG_External = 0x10;
	public static final int FLAG_AES = 0x20;
	public static final int FLAG_CryptoAPI = 0x04;
	public static final int FLAG_DocProps = 0x08;

	public final int flags;
	public final int algId;
	public final int hashId;
	public final int keySize;
	public final int providerType;
	public final String csp;

	public EncryptionHeader(int flags, int algId, int hashId, int keySize, int providerType,
			String csp) {
		this.flags = flags;
		this.algId = algId;
		this.hashId = hashId;
		this.keySize = keySize;
		this.providerType = providerType;
		this.csp = csp;
	}

	/**
	 * Expects the stream to be positioned at the header-size field. Throws when sizeExtra is
	 * non-zero or when the size is smaller than the 32 fixed bytes that follow it.
	 */
	public EncryptionHeader(InputStream in) throws IOException {
		final int headerSize = LittleEndian.readInt(in);

		int tmpheaderSize = headerSize;
		// flags
		{
			this.flags = LittleEndian.readInt(in);
			tmpheaderSize -= 4;
		}

		// sizeExtra
		{
			final int sizeExtra = LittleEndian.readInt(in);
			tmpheaderSize -= 4;

			if (sizeExtra != 0) {
				throw new FileCorruptedException();
			}
		}

		this.algId = LittleEndian.readInt(in);
		tmpheaderSize -= 4;
		this.hashId = LittleEndian.readInt(in);
		this.keySize = LittleEndian.readInt(in);
		this.providerType = LittleEndian.readInt(in);
		in.skip(8); // reserved1, reserved2
		tmpheaderSize -= (4 + 4 + 4 + 8);

		if (tmpheaderSize < 0) {
			throw new FileCorruptedException();
		}

		// For a headerSize of 32 + n, exactly n bytes are read here; n = 0 gives an empty name.
		final byte[] buf_CSP = readBytes(in, tmpheaderSize);

		this.csp = new String(buf_CSP, "UTF-16LE");
	}

	/**
	 * Reads exactly length bytes in chunks of at most 4096 and throws at end of stream. A zero
	 * length returns an empty array without reading.
	 */
	private static byte[] readBytes(InputStream in, int length) throws IOException {
		final byte[] chunk = new byte[Math.min(length, 4096)];
		final ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
		int remaining = length;
		while (remaining > 0) {
			final int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
			if (n <= 0) {
				throw new FileCorruptedException();
			}
			out.write(chunk, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}

	/**
	 * For an n-byte name, r = 34 + n covers the bytes from flags through the terminator. The
	 * return value adds the 4-byte size field, giving 38 + n.
	 */
	public int write(OutputStream out) throws IOException {
		final byte[] xCSP = csp.getBytes("UTF-16LE");
		// includes the two-byte terminator written after the CSP name
		final int r = 8 + (4 * 6) + 2 + xCSP.length;

		LittleEndian.putInt(r, out);
		LittleEndian.putInt(flags, out);
		LittleEndian.putInt(0, out);
		LittleEndian.putInt(algId, out);
		LittleEndian.putInt(hashId, out);
		LittleEndian.putInt(keySize, out);
		LittleEndian.putInt(providerType, out);
		LittleEndian.putInt(0, out); // reserved1
		LittleEndian.putInt(0, out); // reserved2

		out.write(xCSP);
		LittleEndian.putShort(out, (short) 0);

		return r + 4;
	}
}
