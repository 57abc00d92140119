package com.drarezo.filecipher;

import android.content.Context;

import com.drarezo.im.api.utils.Md5Util;

import java.io.File;

/**
 * Where encrypted copies of received files live: files/cipher/ of the app, one per original path (named by
 * the md5 of the path).
 */
public class CipherFileProvider {
    /**
     * Null until init runs; getInstance returns it as is.
     */
    private static CipherFileProvider instance;
    private final File dir;

    private CipherFileProvider(File dir) {
        this.dir = dir;
    }

    public static synchronized void init(Context context) {
        // Each call replaces the instance; the directory is not created here.
        instance = new CipherFileProvider(new File(context.getFilesDir(), "cipher"));
    }

    public static CipherFileProvider getInstance() {
        return instance;
    }

    /**
     * The encrypted copy of this file, or null when there is none.
     */
    public File2CipherFile getFile(String filePath) {
        // The same path always gives the same md5 name, so a path maps to one copy. A null path
        // fails in getBytes.
        File encrypted = new File(dir, Md5Util.getMd5(filePath));
        return encrypted.exists() ? new File2CipherFile(filePath, encrypted.getPath()) : null;
    }
}
