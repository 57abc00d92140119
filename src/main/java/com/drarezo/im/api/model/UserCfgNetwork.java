/*
 * Gson model of the network configuration, with each field bound to its JSON name by
 * @SerializedName. An absent field keeps its Java default: null for the hosts and 0 for the ports.
 * Plain getters and setters expose the two host and port pairs.
 */
package com.drarezo.im.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Network settings the IM service hands the user (the addresses of the IM and file servers).
 */
public class UserCfgNetwork {
    @SerializedName("msgServer")
    private String msgServer;
    /**
     * 0 when the JSON has no msgPort; the same holds for filePort.
     */
    @SerializedName("msgPort")
    private int msgPort;
    @SerializedName("fileServer")
    private String fileServer;
    @SerializedName("filePort")
    private int filePort;

    public String getMsgServer() {
        return msgServer;
    }

    public void setMsgServer(String msgServer) {
        this.msgServer = msgServer;
    }

    public int getMsgPort() {
        return msgPort;
    }

    public void setMsgPort(int msgPort) {
        this.msgPort = msgPort;
    }

    public String getFileServer() {
        return fileServer;
    }

    public void setFileServer(String fileServer) {
        this.fileServer = fileServer;
    }

    public int getFilePort() {
        return filePort;
    }

    public void setFilePort(int filePort) {
        this.filePort = filePort;
    }
}
