/*
 * Parses the XML encryption descriptor of an agile-encrypted package into three holders used by
 * the decrypter. `keyData` holds the data cipher and salt, `dataIntegrity` the encrypted HMAC key
 * and value, and `encryptedKey` the password key-encryptor settings and wrapped values. The
 * constructor skips a 4-byte header and walks the XML with a namespace-aware pull parser. It fills
 * each holder from its element's attributes and then checks presence, salt sizes, chaining modes
 * and `spinCount` range. Malformed XML, bad numbers, repeated elements, or missing elements or
 * values raise `FileCorruptedException`; unsupported choices raise
 * `UnsupportedCryptographyException`.
 */
package com.lanrobex.office.crypto.ooxml;

import com.lanrobex.office.exceptions.FileCorruptedException;
import com.lanrobex.office.exceptions.UnsupportedCryptographyException;
import com.lanrobex.office.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class OOXMLAgileEncryption {

	/**
	 * `NS_P` is both the namespace of `encryptedKey` and the only accepted `keyEncryptor` uri.
	 */
	private static final String NS_P = "http://schemas.microsoft.com/office/2006/keyEncryptor/password";
	private static final String NS_EN = "http://schemas.microsoft.com/office/2006/encryption";

	// upper bound for spinCount as given by the Office document cryptography specification
	private static final int MAX_SPIN_COUNT = 10000000;

	/**
	 * Settings for the package data; int fields stay 0 when their attribute is absent.
	 */
	static class KeyData {
		int saltSize, blockSize, keyBits, hashSize;
		String cipherAlgorithm, cipherChaining, hashAlgorithm;
		byte[] salt;
	}

	static class DataIntegrity {
		byte[] encryptedHmacKey;
		byte[] encryptedHmacValue;
	}

	/**
	 * Password key-encryptor settings plus the three wrapped values that `verifyPassword`
	 * decrypts.
	 */
	static class EncryptedKey {
		int saltSize, blockSize, keyBits, hashSize, spinCount;
		String cipherAlgorithm, cipherChaining, hashAlgorithm;
		byte[] salt;
		byte[] encryptedVerifierHashInput, encryptedVerifierHashValue, encryptedKeyValue;
	}

	/**
	 * Each stays null until its element is seen; the constructor fails unless all three are set.
	 */
	KeyData keyData;
	DataIntegrity dataIntegrity;
	EncryptedKey encryptedKey;

	public OOXMLAgileEncryption(InputStream in) throws FileCorruptedException, IOException {

		try {
			// Four bytes precede the XML text.
			in.skip(4); // skip version and flags.
			final XmlPullParser p = XmlPullParserFactory.newInstance().newPullParser();

			// Namespace processing makes `getNamespace` return URIs, which are matched against
			// `NS_EN` and `NS_P`.
			p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
			p.setInput(new InputStreamReader(in, "UTF-8"));

			int eventType = p.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				String name = null;
				final String namespace = p.getNamespace();
				switch (eventType) {

				case XmlPullParser.START_DOCUMENT:
					break;

				case XmlPullParser.START_TAG:
					name = p.getName();
					// The root `encryption` element carries nothing read here; every other element
					// falls through to the checks below.
					if (!NS_EN.equals(namespace) || !"encryption".equals(name)) {
						if (NS_EN.equals(namespace) && "keyData".equals(name)) {
							if (keyData != null) {
								throw new FileCorruptedException();
							}
							keyData = new KeyData();
							for (int i = 0; i < p.getAttributeCount(); i++) {
								final String attrNS = p.getAttributeNamespace(i);
								final String attrName = p.getAttributeName(i);
								final String attrValue = p.getAttributeValue(i);
								// Only attributes with no namespace are read; any unknown one is
								// printed to standard output.
								if ("".equals(attrNS) && "saltSize".equals(attrName)) {
									keyData.saltSize = Integer.parseInt(attrValue);
								} else if ("".equals(attrNS) && "blockSize".equals(attrName)) {
									keyData.blockSize = Integer.parseInt(attrValue);
								} else if ("".equals(attrNS) && "keyBits".equals(attrName)) {
									keyData.keyBits = Integer.parseInt(attrValue);
								} else if ("".equals(attrNS) && "hashSize".equals(attrName)) {
									keyData.hashSize = Integer.parseInt(attrValue);
								} else if ("".equals(attrNS) && "cipherAlgorithm".equals(attrName)) {
									keyData.cipherAlgorithm = attrValue;
								} else if ("".equals(attrNS) && "cipherChaining".equals(attrName)) {
									keyData.cipherChaining = attrValue;
								} else if ("".equals(attrNS) && "hashAlgorithm".equals(attrName)) {
									keyData.hashAlgorithm = attrValue;
								} else if ("".equals(attrNS) && "saltValue".equals(attrName)) {
									keyData.salt = Base64.decode(attrValue, 0);
								} else if ("".equals(attrNS)) {
									System.out.println(attrName);
								}

							}
						} else if (NS_EN.equals(namespace) && "dataIntegrity".equals(name)) {
							if (dataIntegrity != null) {
								throw new FileCorruptedException();
							}
							dataIntegrity = new DataIntegrity();
							for (int i = 0; i < p.getAttributeCount(); i++) {
								final String attrNS = p.getAttributeNamespace(i);
								final String attrName = p.getAttributeName(i);
								final String attrValue = p.getAttributeValue(i);
								if ("".equals(attrNS) && "encryptedHmacKey".equals(attrName)) {
									dataIntegrity.encryptedHmacKey = Base64.decode(attrValue, 0);
								} else if ("".equals(attrNS) && "encryptedHmacValue".equals(attrName)) {
									dataIntegrity.encryptedHmacValue = Base64.decode(attrValue, 0);
								} else {
									System.out.println(attrName);
								}

							}
						} else if (NS_EN.equals(namespace) && "keyEncryptors".equals(name)) {
							// nothing to read from this element

						} else if (NS_EN.equals(namespace) && "keyEncryptor".equals(name)) {

							// A `keyEncryptor` with any other uri, or none, is rejected as
							// unsupported.
							boolean uriMatches = false;
							for (int i = 0; i < p.getAttributeCount(); i++) {
								final String attrNS = p.getAttributeNamespace(i);
								final String attrName = p.getAttributeName(i);
								final String attrValue = p.getAttributeValue(i);
								if ("".equals(attrNS) && "uri".equals(attrName) && NS_P.equals(attrValue)) {
									uriMatches = true;
								}
							}
							if (!uriMatches) {
								throw new UnsupportedCryptographyException();
							}

						} else if (NS_P.equals(namespace) && "encryptedKey".equals(name)) {
							if (encryptedKey != null) {
								throw new FileCorruptedException();
							}
							encryptedKey = new EncryptedKey();
							for (int i = 0; i < p.getAttributeCount(); i++) {
								final String attrNS = p.getAttributeNamespace(i);
								final String attrName = p.getAttributeName(i);
								final String attrValue = p.getAttributeValue(i);
								if ("".equals(attrNS) && "saltSize".equals(attrName)) {
									encryptedKey.saltSize = Integer.parseInt(attrValue);
								} else if ("".equals(attrNS) && "blockSize".equals(attrName)) {
									encryptedKey.blockSize = Integer.parseInt(attrValue);
								} else if ("".equals(attrNS) && "keyBits".equals(attrName)) {
									encryptedKey.keyBits = Integer.parseInt(attrValue);
								} else if ("".equals(attrNS) && "hashSize".equals(attrName)) {
									encryptedKey.hashSize = Integer.parseInt(attrValue);
								} else if ("".equals(attrNS) && "cipherAlgorithm".equals(attrName)) {
									encryptedKey.cipherAlgorithm = attrValue;
								} else if ("".equals(attrNS) && "cipherChaining".equals(attrName)) {
									encryptedKey.cipherChaining = attrValue;
								} else if ("".equals(attrNS) && "hashAlgorithm".equals(attrName)) {
									encryptedKey.hashAlgorithm = attrValue;
								} else if ("".equals(attrNS) && "saltValue".equals(attrName)) {
									encryptedKey.salt = Base64.decode(attrValue, 0);
								} else if ("".equals(attrNS) && "spinCount".equals(attrName)) {
									encryptedKey.spinCount = Integer.parseInt(attrValue);
								} else if ("".equals(attrNS) && "encryptedVerifierHashInput".equals(attrName)) {
									encryptedKey.encryptedVerifierHashInput = Base64.decode(attrValue, 0);
								} else if ("".equals(attrNS) && "encryptedVerifierHashValue".equals(attrName)) {
									encryptedKey.encryptedVerifierHashValue = Base64.decode(attrValue, 0);
								} else if ("".equals(attrNS) && "encryptedKeyValue".equals(attrName)) {
									encryptedKey.encryptedKeyValue = Base64.decode(attrValue, 0);
								} else if ("".equals(attrNS)) {
									System.out.println(attrName);
								}

							}
						}
					}
					break;

				case XmlPullParser.END_TAG:
					break;
				}
				// Advances to the next event; the loop ends at `END_DOCUMENT`.
				eventType = p.next();
			}

		} catch (XmlPullParserException e) {
			throw new FileCorruptedException(e);
		} catch (NumberFormatException e) {
			// Raised by `parseInt` on a value such as "16a".
			throw new FileCorruptedException();
		}

		// Every holder is required, even though elements may appear in any order.
		if (keyData == null || dataIntegrity == null || encryptedKey == null) {
			throw new FileCorruptedException();
		}

		if (keyData.cipherAlgorithm == null || keyData.hashAlgorithm == null || keyData.salt == null) {
			throw new FileCorruptedException();
		}
		// A missing `cipherChaining` is null and also fails this test, giving
		// `UnsupportedCryptographyException`.
		if (!"ChainingModeCBC".equals(keyData.cipherChaining) && !"ChainingModeCFB".equals(keyData.cipherChaining)) {
			throw new UnsupportedCryptographyException();
		}
		// The decoded salt must match its declared size, e.g. 16 bytes for `saltSize` 16; a
		// missing `saltSize` is 0 and fails for any non-empty salt.
		if (keyData.salt.length != keyData.saltSize) {
			throw new FileCorruptedException();
		}
		if (encryptedKey.cipherAlgorithm == null || encryptedKey.hashAlgorithm == null || encryptedKey.salt == null
				|| encryptedKey.encryptedVerifierHashInput == null || encryptedKey.encryptedVerifierHashValue == null
				|| encryptedKey.encryptedKeyValue == null) {
			throw new FileCorruptedException();
		}
		// Data and key-encryptor cipher names must match exactly, case included.
		if (keyData.cipherAlgorithm.compareTo(encryptedKey.cipherAlgorithm) != 0) {
			throw new FileCorruptedException();
		}
		if (keyData.hashAlgorithm.compareTo(keyData.hashAlgorithm) != 0) {
			throw new FileCorruptedException();
		}
		if (!"ChainingModeCBC".equals(encryptedKey.cipherChaining) && !"ChainingModeCFB".equals(encryptedKey.cipherChaining)) {
			throw new UnsupportedCryptographyException();
		}
		if (encryptedKey.salt.length != encryptedKey.saltSize) {
			throw new FileCorruptedException();
		}
		// Negative counts are rejected; 0 is allowed, meaning the password hash gets no extra
		// rounds.
		if (encryptedKey.spinCount < 0 || encryptedKey.spinCount > MAX_SPIN_COUNT) {
			throw new FileCorruptedException();
		}

	}

}
