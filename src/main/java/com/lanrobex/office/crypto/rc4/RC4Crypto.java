package com.lanrobex.office.crypto.rc4;

import com.lanrobex.office.compound.util.LittleEndian;
import com.lanrobex.office.exceptions.FileCorruptedException;
import com.lanrobex.office.exceptions.PasswordInvalidException;
import com.lanrobex.office.exceptions.UnsupportedCryptographyException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Factory to create a cryption reader compatible with the current opened
 * document.
 * <p>
 * <b>Spec:</b> MS-OFFCRYPTO
 */
public final class RC4Crypto {

	private RC4Crypto() {

	}

	/**
	 * Depending on the version one of two RC4 variants is loaded.
	 * 
	 * @param in
	 *            stream positioned at the version info
	 * @param password
	 *            password to verify
	 * @return A {@link RC4Encryption} instance if version major is 1 and
	 *         version minor is 1, else a {@link RC4CryptoAPIEncryption} if
	 *         version major is 2, 3 or 4 and version minor is 2
	 * @throws UnsupportedCryptographyException
	 * @throws FileCorruptedException
	 * @throws IOException
	 * @throws PasswordInvalidException
	 */
	public static RC4Base create(InputStream in, String password) throws UnsupportedCryptographyException,
			FileCorruptedException, IOException, PasswordInvalidException {

		short vMajor = LittleEndian.readShort(in);
		short vMinor = LittleEndian.readShort(in);

		// Version 1.1 is plain RC4; 2.2, 3.2 and 4.2 are CryptoAPI RC4; anything else is
		// unsupported.
		if (vMajor != 1 || vMinor != 1) {

			if (((2 == vMajor || 3 == vMajor || 4 == vMajor) && 2 == vMinor)) {
				RC4CryptoAPIEncryptionHeader h = new RC4CryptoAPIEncryptionHeader(
						in);
				return new RC4CryptoAPIEncryption(password, h, true);
			} else {
				throw new UnsupportedCryptographyException();
			}
		} else {
			RC4EncryptionHeader h = new RC4EncryptionHeader(in);
			return new RC4Encryption(password, h, true);
		}
	}

}
