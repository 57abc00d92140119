/*
 * Unchecked exception holding an int id and a text in public fields. The text is not passed to
 * RuntimeException, so getMessage() returns null.
 */
package com.drarezo.im.api.exception;

public class FileBisException extends RuntimeException{
    public int errStringResId;
    public String msg;

    public FileBisException(int errStringResId,String msg) {
        this.errStringResId = errStringResId;
        this.msg = msg;
    }
}
