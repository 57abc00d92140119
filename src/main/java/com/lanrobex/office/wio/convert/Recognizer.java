package com.lanrobex.office.wio.convert;

import com.lanrobex.olereader.OleReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Tells the format of a document file from its content: a compound file is a .doc (or, holding an encrypted
 * package, a protected .docx), a zip package is a .docx, and text without NUL bytes is plain text.
 */
public final class Recognizer {

    public enum Format {
        DOC, DOCX, PLAIN_TEXT, UNKNOWN
    }

    private static final int PROBE = 1024;

    private Recognizer() {
    }

    public static Format recognizeFormat(File file) throws IOException {
        byte[] head = new byte[PROBE];
        int n = 0;
        InputStream in = new FileInputStream(file);
        try {
            int r;
            // A read may return fewer bytes than asked, so the loop runs until 1024 bytes are read
            // or the file ends.
            while (n < PROBE && (r = in.read(head, n, PROBE - n)) > 0) {
                n += r;
            }
        } finally {
            in.close();
        }
        // Start of the compound file signature.
        if (n >= 8 && (head[0] & 0xff) == 0xD0 && (head[1] & 0xff) == 0xCF && (head[2] & 0xff) == 0x11
                && (head[3] & 0xff) == 0xE0) {
            OleReader ole = OleReader.open(file.getAbsolutePath());
            try {
                // A protected docx sits inside a compound file as an EncryptedPackage stream.
                return ole.listFiles().containsKey("EncryptedPackage") ? Format.DOCX : Format.DOC;
            } finally {
                ole.close();
            }
        }
        // A zip package starts with "PK" followed by bytes 3 and 4.
        if (n >= 4 && head[0] == 'P' && head[1] == 'K' && head[2] == 3 && head[3] == 4) {
            return Format.DOCX;
        }
        // Once the signatures have been checked, a .txt name is taken as text without looking at
        // the content.
        if (file.getName().toLowerCase().endsWith(".txt")) {
            return Format.PLAIN_TEXT;
        }
        // A NUL byte in the first 1024 bytes marks the file as binary.
        for (int i = 0; i < n; i++) {
            if (head[i] == 0) {
                return Format.UNKNOWN;
            }
        }
        // An empty file is not plain text.
        return n > 0 ? Format.PLAIN_TEXT : Format.UNKNOWN;
    }
}
