package com.drarezo.imfile.api.request;

/**
 * Which part of the app a transfer comes from; each source has its own bucket on the file server.
 */
public enum From {
    /**
     * The only source; FileSDK.getBucket returns the IM bucket for it.
     */
    IM
}
