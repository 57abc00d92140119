package com.lanrobex.office.crypto.ooxml;

import com.lanrobex.office.compound.util.LittleEndian;
import com.lanrobex.office.exceptions.PasswordInvalidException;
import com.lanrobex.office.exceptions.UnsupportedCryptographyException;
import com.lanrobex.office.exceptions.UnsupportedFileFormatException;
import com.lanrobex.office.io.PositionInputStream;
import com.lanrobex.olereader.OleReader;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the package of a password-protected OOXML file: the compound file's EncryptionInfo
 * stream tells the method (agile, or standard AES) and EncryptedPackage holds the data.
 */
public abstract class OOXMLDecrypter {
	static final String ENCRYPTION_INFO = "EncryptionInfo";
	static final String ENCRYPTED_PACKAGE = "EncryptedPackage";

	protected OOXMLDecrypter() {
	}

	public abstract PositionInputStream getInputStream() throws IOException;

	/**
	 * Size of the decrypted package in bytes.
	 */
	public abstract int size();

	public static OOXMLDecrypter createDecrypter(OleReader reader, String password,
			OOXMLDecrypterConstructionProgressListener listener) throws IOException, PasswordInvalidException {
		PositionInputStream info = reader.openStream(ENCRYPTION_INFO);
		try {
			int major = LittleEndian.readShort(info);
			int minor = LittleEndian.readShort(info);
			PositionInputStream pkg = reader.openStream(ENCRYPTED_PACKAGE);
			if (major == 4 && minor == 4) {
				return new OOXMLAgileDecrypter(new OOXMLAgileEncryption(info), password, pkg, listener);
			}
			if (minor == 2 && major >= 2 && major <= 4) {
				return new StandardDecrypter(new OOXMLStandardEncryption(info), password, pkg);
			}
			throw new UnsupportedCryptographyException("Encryption version " + major + "." + minor);
		} finally {
			info.close();
		}
	}

	/**
	 * Standard encryption: a SHA-1 derived AES key, the package in ECB mode.
	 */
	private static final class StandardDecrypter extends OOXMLDecrypter {
		private final PositionInputStream stream;
		private final Cipher cipher;
		private final long size;

		StandardDecrypter(OOXMLStandardEncryption enc, String password, PositionInputStream stream)
				throws IOException {
			try {
				MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
				byte[] key = OOXMLStandardKeyGenerator.GenerateKey(enc.verifier.salt, sha1, password, null, 20,
						enc.header.keySize / 8);
				cipher = Cipher.getInstance("AES/ECB/NoPadding");
				cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
				byte[] verifier = cipher.doFinal(enc.verifier.encryptedVerifier);
				byte[] hash = cipher.doFinal(enc.verifier.encryptedVerifierHash);
				if (!Arrays.equals(sha1.digest(verifier), Arrays.copyOf(hash, enc.verifier.verifierHashSize))) {
					throw new PasswordInvalidException();
				}
			} catch (GeneralSecurityException e) {
				throw new UnsupportedCryptographyException(e);
			} catch (UnsupportedFileFormatException e) {
				throw new UnsupportedCryptographyException(e);
			}
			this.stream = stream;
			this.size = LittleEndian.readLong(stream);
		}

		@Override
		public int size() {
			return (int) size;
		}

		@Override
		public PositionInputStream getInputStream() {
			return new EcbInputStream();
		}

		/**
		 * Random access over the package, decrypting 4096-byte chunks as they are reached.
		 */
		private final class EcbInputStream extends PositionInputStream {
			private final byte[] chunk = new byte[4096];
			private long chunkStart = -1;
			private int chunkLength;
			private long position;

			@Override
			public long position() {
				return position;
			}

			@Override
			public void position(long p) throws IOException {
				if (p < 0 || p > size) {
					throw new IOException("Invalid position : " + p);
				}
				position = p;
			}

			@Override
			public long size() {
				return size;
			}

			@Override
			public int read() throws IOException {
				byte[] b = new byte[1];
				return read(b, 0, 1) == 1 ? b[0] & 0xFF : -1;
			}

			@Override
			public int read(byte[] b, int off, int len) throws IOException {
				if (position >= size) {
					return len == 0 ? 0 : -1;
				}
				long start = position / chunk.length * chunk.length;
				if (start != chunkStart) {
					stream.position(8 + start);
					int n = 0, r;
					while (n < chunk.length && (r = stream.read(chunk, n, chunk.length - n)) > 0) {
						n += r;
					}
					n -= n % 16;
					try {
						cipher.doFinal(chunk, 0, n, chunk, 0);
					} catch (GeneralSecurityException e) {
						throw new IOException(e);
					}
					chunkStart = start;
					chunkLength = n;
				}
				int in = (int) (position - chunkStart);
				int count = (int) Math.min(Math.min(len, chunkLength - in), size - position);
				if (count <= 0) {
					return -1;
				}
				System.arraycopy(chunk, in, b, off, count);
				position += count;
				return count;
			}
		}
	}
}
