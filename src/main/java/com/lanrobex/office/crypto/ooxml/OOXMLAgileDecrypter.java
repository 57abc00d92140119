/*
 * Decrypts an agile-encrypted package in two stages. The constructor hashes the password with a
 * salt and `spinCount` extra rounds, checks the result against the encrypted verifier pair, and
 * unwraps the package's secret key. The encrypted stream begins with an 8-byte little-endian
 * plaintext length. `AgileInputStream` decrypts everything after that header in 4096-byte
 * segments, re-initialising the cipher with an IV derived from the `keyData` salt and the segment
 * index. The key and IV helpers share one `MessageDigest`, and every helper path that feeds it
 * ends with `digest()`, so no leftover input carries into the next derivation.
 */
package com.lanrobex.office.crypto.ooxml;

import com.lanrobex.office.compound.util.LittleEndian;
import com.lanrobex.office.exceptions.PasswordInvalidException;
import com.lanrobex.office.exceptions.UnsupportedCryptographyException;
import com.lanrobex.office.io.PositionInputStream;
import com.lanrobex.office.io.PositionLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.security.DigestException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class OOXMLAgileDecrypter extends OOXMLDecrypter {

	/**
	 * Three block keys, each mixed with the iterated password hash to derive a separate key: one
	 * for the verifier input, one for the verifier hash value, and one for unwrapping the secret
	 * key.
	 */
	private static final byte[] BLOCK_KEY_VERIFIER_INPUT = new byte[] { (byte) 0xfe, (byte) 0xa7, (byte) 0xd2, 0x76, 0x3b, 0x4b, (byte) 0x9e, 0x79 };
	private static final byte[] BLOCK_KEY_VERIFIER_VALUE = new byte[] { (byte) 0xd7, (byte) 0xaa, 0x0f, 0x6d, 0x30, 0x61, 0x34, 0x4e };
	private static final byte[] BLOCK_KEY_VERIFIER_KEY = new byte[] { 0x14, 0x6e, 0x0b, (byte) 0xe7, (byte) 0xab, (byte) 0xac, (byte) 0xd0, (byte) 0xd6 };

	/**
	 * Decrypting stream over the bytes after the length header; every `getInputStream` call wraps
	 * this same instance.
	 */
	private PositionInputStream	pack;

	/**
	 * Plaintext length taken from the stream header and passed as the length of each
	 * `PositionLengthInputStream`.
	 */
	private long				size;

	public OOXMLAgileDecrypter(final OOXMLAgileEncryption enc, final String password, final PositionInputStream stream,
			@SuppressWarnings("unused") final OOXMLDecrypterConstructionProgressListener l) throws UnsupportedCryptographyException,
			PasswordInvalidException, IOException {
		// this is the secret key.
		final byte[] secret = verifyPassword(password.getBytes("UTF-16LE"), enc.encryptedKey, enc.keyData.keyBits);
		// Runs only after the password is verified, so a wrong password fails before the 8 header
		// bytes are consumed.
		setSize(stream);

		final OOXMLAgileEncryption.KeyData kd = enc.keyData;
		final Cipher c = getCipherAlgorithm(kd.cipherAlgorithm, kd.cipherChaining);
		final MessageDigest hd = getHashAlgorithm(kd.hashAlgorithm);

		// A declared block or hash size that disagrees with the provider's algorithm is reported
		// as unsupported, not as corrupt.
		if (kd.blockSize != c.getBlockSize()) {
			throw new UnsupportedCryptographyException();
		}
		if (kd.hashSize != hd.getDigestLength()) {
			throw new UnsupportedCryptographyException();
		}

		// The cipher stays uninitialised here; `AgileInputStream` initialises it separately for
		// each segment with its own IV.
		final SecretKeySpec key = new SecretKeySpec(secret, kd.cipherAlgorithm);
		this.pack = new AgileInputStream(stream, hd, c, key, kd.salt);

	}

	private byte[] verifyPassword(final byte[] password, final OOXMLAgileEncryption.EncryptedKey key, final int kdKeyBits) throws UnsupportedCryptographyException,
			PasswordInvalidException {
		try {
			final Cipher c = getCipherAlgorithm(key.cipherAlgorithm, key.cipherChaining);
			final MessageDigest hd = getHashAlgorithm(key.hashAlgorithm);

			if (key.blockSize != c.getBlockSize()) {
				throw new UnsupportedCryptographyException();
			}
			if (key.hashSize != hd.getDigestLength()) {
				throw new UnsupportedCryptographyException();
			}
			// `H0` is the hash of salt followed by the UTF-16LE password; each round i then
			// computes `H = hash(LE32(i) + H)`, so `spinCount` 0 keeps `H0`.
			hd.update(key.salt);
			hd.update(password);
			byte[] hash = hd.digest();

			final byte[] iter = new byte[4];
			for (int i = 0; i < key.spinCount; i++) {
				LittleEndian.putInt(iter, 0, i);
				hd.update(iter);
				hd.update(hash);
				// Writes the digest back into `hash` in place, which works because `hash` already
				// has exactly the digest length.
				hd.digest(hash, 0, hash.length);
			}
			
			// generate verifier
			byte[] gernerteFinalEncryptionKey = gernerteFinalEncryptionKey(hd, hash, BLOCK_KEY_VERIFIER_INPUT, key.keyBits);
			byte[] generateIV = generateIV(hd, key.salt, null, key.blockSize);
			c.init(Cipher.DECRYPT_MODE, getCipherKey(key.cipherAlgorithm, gernerteFinalEncryptionKey),
					new IvParameterSpec(generateIV));
			// With NoPadding, the ciphertext length must be a multiple of the block size, or
			// `doFinal` throws `IllegalBlockSizeException`.
			byte[] verifier = c.doFinal(key.encryptedVerifierHashInput);
			// generate expected digest
			byte[] verifierHashValue = key.encryptedVerifierHashValue;
			gernerteFinalEncryptionKey = gernerteFinalEncryptionKey(hd, hash, BLOCK_KEY_VERIFIER_VALUE, key.keyBits);
			generateIV = generateIV(hd, key.salt, null, key.blockSize);
			c.init(Cipher.DECRYPT_MODE, getCipherKey(key.cipherAlgorithm, gernerteFinalEncryptionKey), new IvParameterSpec(generateIV));

			verifierHashValue = c.doFinal(verifierHashValue);

			// this is the verification!

			final byte[] digest = hd.digest(verifier);
			if (!Arrays.equals(digest, Arrays.copyOf(verifierHashValue, digest.length))) {
				throw new PasswordInvalidException();
			}
			// Unlike the two verifier keys, this key is sized by `keyData.keyBits`; the full
			// decrypted `encryptedKeyValue` becomes the secret key.
			gernerteFinalEncryptionKey = gernerteFinalEncryptionKey(hd, hash, BLOCK_KEY_VERIFIER_KEY, kdKeyBits);
			generateIV = generateIV(hd, key.salt, null, key.blockSize);
			c.init(Cipher.DECRYPT_MODE, getCipherKey(key.cipherAlgorithm, gernerteFinalEncryptionKey), new IvParameterSpec(generateIV));

			final byte[] out = c.doFinal(key.encryptedKeyValue);

			return out;

		} catch (DigestException e) {
			throw new UnsupportedCryptographyException(e);
		} catch (InvalidKeyException e) {
			throw new UnsupportedCryptographyException(e);
		} catch (InvalidAlgorithmParameterException e) {
			throw new UnsupportedCryptographyException(e);
		} catch (IllegalBlockSizeException e) {
			throw new UnsupportedCryptographyException(e);
		} catch (BadPaddingException e) {
			throw new UnsupportedCryptographyException(e);
		}
	}

	private void setSize(final InputStream stream) throws IOException {
		this.size = LittleEndian.readLong(stream);
	}

	/**
	 * Builds a NoPadding transformation for AES or DES in CBC or CFB; any other combination is
	 * passed straight to `Cipher.getInstance` with only the algorithm name, so the provider's
	 * defaults apply.
	 */
	private static Cipher getCipherAlgorithm(final String cipherAlgorithm, final String cipherChaining) throws UnsupportedCryptographyException {
		try {
			if ("ChainingModeCBC".equals(cipherChaining)) {
				if ("AES".equals(cipherAlgorithm)) {
					return Cipher.getInstance("AES/CBC/NoPadding");
				} else if ("DES".equals(cipherAlgorithm)) {
					return Cipher.getInstance("DES/CBC/NoPadding");
				}
			} else if ("ChainingModeCFB".equals(cipherChaining)) {
				if ("AES".equals(cipherAlgorithm)) {
					return Cipher.getInstance("AES/CFB/NoPadding");
				} else if ("DES".equals(cipherAlgorithm)) {
					return Cipher.getInstance("DES/CFB/NoPadding");
				}
			}

			return Cipher.getInstance(cipherAlgorithm);
		} catch (NoSuchAlgorithmException e) {
			throw new UnsupportedCryptographyException(e);
		} catch (NoSuchPaddingException e) {
			throw new UnsupportedCryptographyException(e);
		}
	}

	/**
	 * The key is `hash(hash + blockKey)` fitted to `keyBits/8` bytes: truncated when shorter than
	 * the digest, otherwise the digest fills the front and 0x36 fills the rest. E.g. SHA-1 with
	 * 256 bits gives 20 digest bytes plus 12 bytes of 0x36.
	 */
	private static byte[] gernerteFinalEncryptionKey(final MessageDigest hd, final byte[] hash, final byte[] blockKey, final int keyBits)
			throws DigestException {

		final int keyBytes = keyBits >> 3;
		final byte[] bs = new byte[keyBytes];
		hd.update(hash);
		hd.update(blockKey);

		// When `keyBytes` is at least the digest length, `digest(bs, 0, keyBytes)` has room for
		// the whole digest; when they are equal, no 0x36 bytes remain.
		if (keyBytes < hd.getDigestLength()) {
			final byte[] digest = hd.digest();
			System.arraycopy(digest, 0, bs, 0, keyBytes);
		} else {
			Arrays.fill(bs, (byte) 0x36);
			hd.digest(bs, 0, keyBytes);
		}

		return bs;
	}

	/**
	 * The IV is the salt, or `hash(salt + blockKey)` when a block key is given, cut to `blockSize`
	 * or padded with 0x36. E.g. a 20-byte SHA-1 digest becomes a 16-byte AES IV.
	 */
	private static byte[] generateIV(final MessageDigest hd, final byte[] salt, final byte[] blockKey, final int blockSize) {
		final byte[] iv = new byte[blockSize];
		Arrays.fill(iv, (byte) 0x36);
		byte[] tmp = salt;
		if (blockKey != null) {
			hd.update(tmp);
			hd.update(blockKey);
			tmp = hd.digest();
		}
		System.arraycopy(tmp, 0, iv, 0, Math.min(tmp.length, blockSize));
		return iv;
	}

	private static SecretKeySpec getCipherKey(final String cipherAlgorithm, final byte[] key) {
		if ("AES".equals(cipherAlgorithm)) {
			return new SecretKeySpec(key, "AES");
		} else if ("DES".equals(cipherAlgorithm)) {
			return new SecretKeySpec(key, "DES");
		} else {
			return new SecretKeySpec(key, cipherAlgorithm);
		}
	}

	/**
	 * Translates the descriptor's hash names into lookup names; any other name is passed through
	 * unchanged.
	 */
	private static MessageDigest getHashAlgorithm(final String mac) throws UnsupportedCryptographyException {
		try {
			if ("SHA-1".equals(mac)) {
				return MessageDigest.getInstance("SHA1");
			} else if ("SHA256".equals(mac)) {
				return MessageDigest.getInstance("SHA256");
			} else if ("SHA384".equals(mac)) {
				return MessageDigest.getInstance("SHA384");
			} else if ("SHA512".equals(mac)) {
				return MessageDigest.getInstance("SHA512");
			} else if ("MD5".equals(mac)) {
				return MessageDigest.getInstance("MD5");
			} else {
				return MessageDigest.getInstance(mac);
			}
		} catch (NoSuchAlgorithmException e) {
			throw new UnsupportedCryptographyException(e);
		}
	}

	@Override
	public int size() {
		return (int) this.size;
	}

	@Override
	public PositionInputStream getInputStream() throws IOException {
		// Each returned wrapper reads the shared `pack` stream, so its position is shared across
		// callers.
		return new PositionLengthInputStream(this.pack, this.size);
	}

	// Decrypts the package segment by segment; each segment gets an IV derived from its index.
	private static final class AgileInputStream extends PositionInputStream {
		/**
		 * Length of one encrypted segment; each segment has its own IV and cipher initialisation.
		 */
		private static final int BLOCK_SIZE = 0x1000;
		/**
		 * Exactly one segment long, so a single read can cross at most one segment boundary.
		 */
		final private byte[] inputBuffer = new byte[BLOCK_SIZE];
		private byte[] outputBuffer;
		private int outputIndex, outputLength;
		/**
		 * Scratch buffer for the little-endian segment index used in IV derivation.
		 */
		private byte[] tmp = new byte[4];
		private PositionInputStream in;
		private boolean finished;
		/**
		 * `nextBlockIndex` is the segment the next `initNextBlock` call will set up, so the
		 * current segment is `nextBlockIndex - 1`; `blockRemain` counts the ciphertext bytes left
		 * in the current segment.
		 */
		private int nextBlockIndex, blockRemain;
		private final SecretKeySpec key;
		private final byte[] salt;
		private final MessageDigest digest;
		private Cipher cipher;
		private int position;

		public AgileInputStream(final PositionInputStream in, final MessageDigest digest, final Cipher c, final SecretKeySpec key,
				final byte[] salt) {
			this.in = in;
			this.digest = digest;
			this.cipher = c;
			this.key = key;
			this.salt = salt;
			this.nextBlockIndex = 0;
			this.blockRemain = 0;
			this.position = 0;
			try {
				// Sets up segment 0 so the first read can decrypt right away; any failure is
				// rethrown as `UnsupportedCryptographyException`.
				initNextBlock();
				this.blockRemain = BLOCK_SIZE;
			} catch (Exception e) {
				throw new UnsupportedCryptographyException();
			}

		}

		@Override
		public int read() throws IOException {
			if (finished) {
				if (outputIndex == outputLength) {
					return -1;
				} else {
					position++;
					return outputBuffer[outputIndex++] & 0xff;
				}
			} else if (outputIndex < outputLength) {
				position++;
				return outputBuffer[outputIndex++] & 0xff;
			} else {
				// Refills the buffer, possibly across a segment boundary. E.g. with `blockRemain`
				// 1000 and 4096 bytes read, 1000 bytes finish the current segment, the next
				// segment is initialised, 3096 bytes are decrypted, and `blockRemain` becomes
				// 1000.
				outputLength = outputIndex = 0;
				// Loops because `update` can return 0 bytes while it holds back a partial cipher
				// block.
				while (outputLength == 0) {
					final int bufferSize = this.cipher.getOutputSize(inputBuffer.length);
					if (outputBuffer == null || outputBuffer.length < bufferSize) {
						outputBuffer = new byte[bufferSize];
					}
					final int read = in.read(inputBuffer);
					// At end of input, `doFinal` flushes the current segment; `outputLength` is
					// still 0 here, so writing at offset 0 is correct.
					if (read == -1) {
						try {
							outputLength += this.cipher.doFinal(outputBuffer, 0);
						} catch (Exception e) {
							throw new IOException(e.getMessage());
						}
						finished = true;
						break;
					}
					try {
						if (read <= blockRemain) {
							outputLength += this.cipher.update(inputBuffer, 0, read, outputBuffer, 0);
							blockRemain -= read;
						} else {
							// `blockRemain` is 0 right after a segment was consumed exactly; then
							// the old cipher state is simply discarded by the re-initialisation.
							if (blockRemain > 0) {
								outputLength += this.cipher.update(inputBuffer, 0, blockRemain, outputBuffer, 0);
								outputLength += this.cipher.doFinal(outputBuffer, outputLength);
							}
							initNextBlock();
							outputLength += this.cipher.update(inputBuffer, blockRemain, read - blockRemain, outputBuffer, outputLength);
							blockRemain = BLOCK_SIZE - (read - blockRemain);
						}
					} catch (Exception e) {
						throw new UnsupportedCryptographyException(e);
					}
				}
				// The buffer now holds bytes, or `finished` is set, so this call returns a byte or
				// -1.
				return read();
			}
		}

		@Override
		public void close() throws IOException {
			this.in.close();
		}

		private void initNextBlock() throws InvalidKeyException, InvalidAlgorithmParameterException {
			// Post-increments the index, so the IV is `hash(salt + LE32(index))` fitted to the
			// cipher block size.
			LittleEndian.putInt(tmp, 0, nextBlockIndex++);
			final byte[] iv = generateIV(digest, salt, tmp, this.cipher.getBlockSize());
			this.cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
		}

		@Override
		public long size() throws IOException {
			// Excludes the 8-byte length header.
			return this.in.size() - 8;
		}

		@Override
		public long position() {
			return position;
		}

		@Override
		public void position(final long l) throws IOException {
			if (l < 0 || l > in.size()) {
				throw new IOException();
			} else {
				// E.g. l = 10000 gives segment 2 at offset 8192, 1808 bytes into it.
				final int newBlockIndex = (int) (l / BLOCK_SIZE);
				// The target lies in the segment already being decrypted, so repositioning tries
				// to avoid re-reading it.
				if (newBlockIndex + 1 == nextBlockIndex) {
					final long diff = l - position;
					if (diff == 0) {
						return;
					} else if (diff > 0) {
						if (skip(diff) != diff) {
							throw new IOException();
						} else {
							return;
						}
					} else {
						final int tmp = (int) (this.outputIndex + diff);
						// Moving back stays inside the decrypted buffer only when `outputIndex +
						// diff` is not negative, e.g. 500 - 200 = 300; otherwise the full re-seek
						// below runs.
						if (tmp >= 0) {
							this.outputIndex = tmp;
							this.position = (int) l;
							return;
						}
					}
				}
				final int blockOffset = newBlockIndex * BLOCK_SIZE;
				final long blockInnerOffset = l - blockOffset;
				// The +8 skips the length header; with `blockRemain` 0, the next read initialises
				// segment `newBlockIndex` before decrypting.
				in.position(blockOffset + 8);
				blockRemain = 0;
				outputLength = 0;
				outputIndex = 0;
				finished = false;
				nextBlockIndex = newBlockIndex;
				position = blockOffset;
				if (skip(blockInnerOffset) != blockInnerOffset) {
					throw new IOException();
				}
			}

		}

	}

}
