/*
 * Guesses a file's text encoding with the Mozilla chardet nsDetector, reading the file in
 * 1024-byte blocks. The detector reports results through an observer that writes the found and
 * encoding instance fields. The shared private method reads those fields after DataEnd.
 */
package com.branoro.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.mozilla.intl.chardet.nsDetector;
import org.mozilla.intl.chardet.nsICharsetDetectionObserver;

public class FileCharsetDetector {

    private boolean found = false;
    private String encoding = null;

    public String guessFileEncoding(File file) throws FileNotFoundException,
            IOException {
        return guessFileEncoding(file, new nsDetector());
    }

    /**
     * lang is passed straight to the nsDetector constructor as its language hint.
     */
    public String guessFileEncoding(File file, int lang)
            throws FileNotFoundException, IOException {
        return guessFileEncoding(file, new nsDetector(lang));
    }

    /**
     * Init must come before any DoIt call, because the observer is how a confirmed charset
     * arrives.
     */
    private String guessFileEncoding(File file, nsDetector det)
            throws FileNotFoundException, IOException {
        det.Init(new nsICharsetDetectionObserver() {
            public void Notify(String charset) {
                found = true;
                encoding = charset;
            }
        });

        BufferedInputStream imp = new BufferedInputStream(new FileInputStream(
                file));
        byte[] buf = new byte[1024];
        int len;
        boolean done = false;
        boolean isAscii = false;
        boolean nonAscii = false;

        // Leading all-ASCII blocks are skipped; from the first non-ASCII block on, blocks go to the detector.
        while ((len = imp.read(buf, 0, buf.length)) != -1) {
            // Check if the stream is only ascii.
            if (!nonAscii && det.isAscii(buf, len)) {
                isAscii = true;
                continue;
            }
            nonAscii = true;
            isAscii = false;

            // DoIt if non-ascii and not done yet.
            done = det.DoIt(buf, len, false);
            // DoIt returns true once the detector is certain, so reading stops early.
            if (done)
                break;
        }
        imp.close();
        det.DataEnd();

        // isAscii ends true only when every block was ASCII, because the first non-ASCII block
        // clears it for good. An empty file leaves it false.
        if (isAscii) {
            encoding = "ASCII";
            found = true;
        }

        // With no confirmed charset, all candidates are joined in order, e.g. GB2312 and Big5 give
        // "GB2312,Big5". An empty candidate list gives null.
        if (!found) {
            String prob[] = det.getProbableCharsets();
            for (int i = 0; i < prob.length; i++)
                if (i == 0)
                    encoding = prob[i];
                else
                    encoding = encoding + "," + prob[i];

            if (prob.length > 0) {
                // All candidates, comma separated.
                return encoding;
            } else {
                return null;
            }
        }

        return encoding;

    }
}
