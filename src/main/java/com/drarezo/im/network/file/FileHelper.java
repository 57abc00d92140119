package com.drarezo.im.network.file;

import com.drarezo.im.api.MIMClient;

/**
 * The two connections of the legacy (v4) file transfer: one uploads, one downloads, both to the file server of the settings.
 */
public class FileHelper {
    private static FileSocketClient fileClient;
    private static FileSocketClientRec fileClientRec;

    /**
     * Made once, on the first call, from the file server and port in the settings. Changing the
     * settings later does not move a connection already made.
     */
    public static synchronized FileSocketClient getFileClient() {
        if (fileClient == null) {
            fileClient = new FileSocketClient(MIMClient.getBuilder().fileServer, MIMClient.getBuilder().filePort);
        }
        return fileClient;
    }

    public static synchronized FileSocketClientRec getFileClientRec() {
        if (fileClientRec == null) {
            fileClientRec = new FileSocketClientRec(MIMClient.getBuilder().fileServer, MIMClient.getBuilder().filePort);
        }
        return fileClientRec;
    }
}
