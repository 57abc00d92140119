package com.drarezo.imfile.impl;

public class FileKeyHelper {
    /**
     * Stateless, so the one shared instance can be used from any thread.
     */
    public static final FileKeyHelper INSTANCE = new FileKeyHelper();

    /**
     * The thumbnail the server makes of an upload asked with action "tn1" lives under the file key plus "_tn1".
     */
    public String getThumFileKey(String fileKey) {
        return fileKey + "_tn1";
    }
}
