package com.branoro.glide;

import okhttp3.OkHttpClient;

/** The OkHttp side of the avatar loaders: one client shared by every avatar download. */
public final class OkHttpUrlLoader {
    private OkHttpUrlLoader() {
    }

    public static final class Factory {
        private static volatile OkHttpClient internalClient;

        private Factory() {
        }

        public static OkHttpClient getInternalClient() {
            // Double-checked locking builds one client on first use; volatile makes other threads
            // see it fully built.
            if (internalClient == null) {
                synchronized (Factory.class) {
                    if (internalClient == null) internalClient = new OkHttpClient();
                }
            }
            return internalClient;
        }
    }
}
