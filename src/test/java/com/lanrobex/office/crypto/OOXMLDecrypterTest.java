package com.lanrobex.office.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.crypto.ooxml.OOXMLEncrypter;
import com.lanrobex.office.crypto.ooxml.OOXMLSimpleDecrypter;
import com.lanrobex.office.exceptions.PasswordInvalidException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OOXMLDecrypterTest {

	@Test
	public void agileEncryptedPackageOpensOnlyWithItsPassword() throws Exception {
		File enc = File.createTempFile("enc", ".docx"), dec = File.createTempFile("dec", ".docx");
		byte[] pkg = new byte[10000];
		for (int i = 0; i < pkg.length; i++) {
			pkg[i] = (byte) (i % 251);
		}
		OutputStream out = OOXMLEncrypter.create("s3cret", enc, null);
		out.write(pkg);
		out.close();

		assertTrue(OOXMLSimpleDecrypter.isEncrypted(enc));
		assertFalse(OOXMLSimpleDecrypter.verifyPassword(enc.getPath(), "wrong"));
		assertTrue(OOXMLSimpleDecrypter.verifyPassword(enc.getPath(), "s3cret"));
		OOXMLSimpleDecrypter.decrypt(enc, dec, "s3cret");
		assertArrayEquals(pkg, Files.readAllBytes(dec.toPath()));
		try {
			OOXMLSimpleDecrypter.decrypt(enc, dec, "wrong");
			throw new AssertionError("wrong password accepted");
		} catch (PasswordInvalidException expected) {
		}
		enc.delete();
		dec.delete();
	}
}
