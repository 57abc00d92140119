/*
 * Selects where data is fetched: local, remote, both, or memory.
 */
package com.drarezo.im.api.type;

@SuppressWarnings("JavaDoc")
public enum DataFetchType {
    LOCAL, REMOTE, LOCAL_REMOTE, MEMORY
}
