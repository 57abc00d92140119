/*
 * Parses the standard encryption info of an OOXML encrypted package: a flags word, then an
 * EncryptionHeader and an EncryptionVerifier, read in that order from the same stream. The
 * constructor accepts only AES with the CryptoAPI flag, a key size that matches the AES variant,
 * and SHA-1 with a 20-byte verifier hash, and throws on anything else.
 */
package com.lanrobex.office.crypto.ooxml;

import com.lanrobex.office.compound.util.LittleEndian;
import com.lanrobex.office.crypto.rc4.EncryptionHeader;
import com.lanrobex.office.crypto.rc4.EncryptionVerifier;
import com.lanrobex.office.exceptions.FileCorruptedException;
import com.lanrobex.office.exceptions.UnsupportedCryptographyException;

import java.io.IOException;
import java.io.InputStream;

/**
 * MS-OFFCRYPTO standard encryption info.
 */
public class OOXMLStandardEncryption {
	
	public final EncryptionHeader header;
	public final EncryptionVerifier verifier;
	
	public OOXMLStandardEncryption(InputStream in) throws FileCorruptedException, IOException {
		
		// The flags word appears both before the header and inside it, and both copies must pass
		// checkFlags.
		int flags = LittleEndian.readInt(in);
		checkFlags(flags);
		
		header = new EncryptionHeader(in);
		checkFlags(header.flags);
		
		int statedKeySize;
		
		switch (header.algId) {
		case EncryptionHeader.ALG_ID_AES128:
			statedKeySize = 128;
			break;
		case EncryptionHeader.ALG_ID_AES192:
			statedKeySize = 192;
			break;
		case EncryptionHeader.ALG_ID_AES256:
			statedKeySize = 256;
			break;
		default:
			throw new FileCorruptedException();
		}
		
		if (header.keySize != statedKeySize)
			throw new FileCorruptedException();
		
		if (header.hashId != EncryptionHeader.ALG_ID_HASH_SHA1)
			throw new FileCorruptedException();
		
		// The encrypted verifier hash takes 32 bytes in the stream.
		verifier = new EncryptionVerifier(in, 32);
		
		// SHA-1 hashes are 20 bytes long.
		if (verifier.verifierHashSize != 20)
			throw new FileCorruptedException();
	}
	
	/**
	 * Of the bits in 0x3c, only AES and CryptoAPI may be set, so 0x24 passes while 0x2C (DocProps
	 * also set) or 0x34 (External also set) is rejected.
	 */
	private void checkFlags(int f) throws FileCorruptedException {
		if ((f & 0x3c) != (EncryptionHeader.FLAG_AES | EncryptionHeader.FLAG_CryptoAPI))
			throw new UnsupportedCryptographyException();
	}

}
