package com.drarezo.filecipher;

/**
 * A plain file and the encrypted copy kept of it.
 */
public class File2CipherFile {
    private final String filePath;
    private final String encryptFilePath;

    /**
     * CipherFileProvider creates one only after finding the encrypted file on disk; neither path
     * is checked here.
     */
    public File2CipherFile(String filePath, String encryptFilePath) {
        this.filePath = filePath;
        this.encryptFilePath = encryptFilePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getEncryptFilePath() {
        return encryptFilePath;
    }
}
