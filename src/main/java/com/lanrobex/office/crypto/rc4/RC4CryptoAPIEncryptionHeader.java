/*
 * Validates and holds the header and verifier of CryptoAPI RC4 encryption, or builds default ones
 * for writing. The stream constructor reads a flags word, an EncryptionHeader and an
 * EncryptionVerifier in that order. It rejects anything other than RC4 with SHA-1, provider type
 * 1, and a key of 40 to 128 bits in whole bytes.
 */
package com.lanrobex.office.crypto.rc4;

import com.lanrobex.office.compound.util.LittleEndian;
import com.lanrobex.office.exceptions.FileCorruptedException;
import com.lanrobex.office.exceptions.UnsupportedCryptographyException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * CryptoAPI RC4 Encryption Header
 */
public class RC4CryptoAPIEncryptionHeader {
	public final String CSP = "Microsoft Enhanced Cryptographic Provider v1.0";
	
	private static final int VERIFIER_HASH_SIZE = 20;
	private int keySize = 128;
	
	private EncryptionHeader header;
	
	private EncryptionVerifier verifier;

	/**
	 * Field initializers run first, so the header receives the 128-bit default. The verifier's
	 * salt and values stay zero until a cipher fills them.
	 */
	public RC4CryptoAPIEncryptionHeader() {
		this.header = new EncryptionHeader(EncryptionHeader.FLAG_CryptoAPI | EncryptionHeader.FLAG_DocProps,
				EncryptionHeader.ALG_ID_RC4,
				EncryptionHeader.ALG_ID_HASH_SHA1,
				keySize,
				1,
				CSP);
		this.verifier = new EncryptionVerifier(VERIFIER_HASH_SIZE);
	}

	public RC4CryptoAPIEncryptionHeader(InputStream in)
			throws UnsupportedCryptographyException,
			FileCorruptedException,
			IOException {
		checkFlags(LittleEndian.readInt(in));
		
		header = new EncryptionHeader(in);
		checkFlags(header.flags);
		
		if (header.algId != EncryptionHeader.ALG_ID_RC4) {
			// We don't support encryption methods other than RC4 (i.e., AES, etc.)
			throw new UnsupportedCryptographyException();
		}

		if (header.hashId != EncryptionHeader.ALG_ID_HASH_SHA1) {
			// We don't support hash methods other than SHA-1.
			throw new UnsupportedCryptographyException();
		}
		
		// A stored size of 0 is read as 40 bits. For example, 56 passes, while 44 (not a multiple
		// of 8) and 168 (above 128) are rejected.
		keySize = header.keySize;
		if (keySize == 0) {
			keySize = 40;
		}
		
		if ((keySize < 40) || (keySize > 128)) {
			throw new UnsupportedCryptographyException();
		}
		
		if ((keySize & 7) != 0) {
			throw new UnsupportedCryptographyException();
		}
		
		if (header.providerType != 1) {
			// Only provider type 1 is supported.
			throw new UnsupportedCryptographyException();
		}
		
		this.verifier = new EncryptionVerifier(in, VERIFIER_HASH_SIZE);
		
		if (verifier.verifierHashSize != VERIFIER_HASH_SIZE) {
			throw new UnsupportedCryptographyException();
		}

	}

	/**
	 * Only AES, External and CryptoAPI are considered. 0x10 alone is unsupported, External
	 * combined with another of them is corrupt, and otherwise only CryptoAPI may remain, so 0x0C
	 * passes and 0x24 does not.
	 */
	private static void checkFlags(int flags) throws UnsupportedCryptographyException, FileCorruptedException {
		flags &= EncryptionHeader.FLAG_AES | EncryptionHeader.FLAG_External | EncryptionHeader.FLAG_CryptoAPI;
		if (flags == EncryptionHeader.FLAG_External) {
			throw new UnsupportedCryptographyException();
		}
		if ((flags & EncryptionHeader.FLAG_External) != 0) {
			throw new FileCorruptedException();
		}
		if (flags != EncryptionHeader.FLAG_CryptoAPI) {
			throw new UnsupportedCryptographyException();
		}
	}

	public int getKeySize() {
		return keySize;
	}
	
	public EncryptionHeader getHeader() {
		return header;
	}
	
	public EncryptionVerifier getVerifier() {
		return verifier;
	}
	
	/**
	 * Returns the bytes written: 4 for the leading flags word plus the counts returned by the
	 * header and the verifier.
	 */
	public int write(OutputStream out) throws IOException {
		// encryptionHeader
		{
			int r;
			LittleEndian.putInt(header.flags, out);
			r = header.write(out) + 4;
			r += verifier.write(out);
			
			return r;
		}
	}
}
