/*
 * Marks the receiving client, which onConnectFail treats separately.
 */
package com.drarezo.im.network.file;

public class FileSocketClientRec extends FileSocketClient {
    public FileSocketClientRec(String remoteHost, int remotePort) {
        super(remoteHost, remotePort);
    }
}
