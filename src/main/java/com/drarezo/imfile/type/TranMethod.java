/*
 * The direction of a file transfer, to the server or from it.
 */
package com.drarezo.imfile.type;

public enum TranMethod {
    UPLOAD,
    DOWNLOAD
}
