package com.drarezo.imfile.error;

/**
 * A non-zero result code from the file server, with the sq and command it answered.
 */
public class IMFileRemoteException extends RuntimeException {
    private final int sq;
    private final int code;
    private final Object cmd;

    /**
     * The argument order is sq, cmd, code. Both sq and code are int, so swapping them still
     * compiles.
     */
    public IMFileRemoteException(int sq, Object cmd, int code) {
        super("file server error " + code + " cmd:" + cmd + " sq:" + sq);
        this.sq = sq;
        this.cmd = cmd;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int getSq() {
        return sq;
    }

    public Object getCmd() {
        return cmd;
    }
}
