package com.lanrobex.office.crypto.ooxml;

/**
 * Told of progress while a decrypter derives its key from the password.
 */
public interface OOXMLDecrypterConstructionProgressListener {
}
