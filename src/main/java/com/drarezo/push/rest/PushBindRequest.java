/*
 * Gson body for the bind call: the alias sits at the top level, and the token and model nest under
 * an android object, e.g. {"alias":"a1","android":{"token":"t","model":"m"}}.
 */
package com.drarezo.push.rest;

import com.google.gson.annotations.SerializedName;

/**
 * Binds an account (alias) to this device's push token; an empty token unbinds it.
 */
public class PushBindRequest {
    @SerializedName("alias")
    private String alias;
    @SerializedName("android")
    private Android android;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Android getAndroid() {
        return android;
    }

    public void setAndroid(Android android) {
        this.android = android;
    }

    /**
     * The SerializedName keys, not the Java field names, set the JSON keys, so renaming these
     * fields leaves the wire format unchanged.
     */
    public static class Android {
        @SerializedName("token")
        private String token;
        @SerializedName("model")
        private String model;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }
    }
}
