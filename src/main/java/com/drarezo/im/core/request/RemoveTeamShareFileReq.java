/*
 * Holds the id, from, fApp and sharefiles values for removing team share files. It is marked
 * @Deprecated and, unlike most requests here, does not extend BaseInfo, so it carries no cid, sid
 * or sq. The only way to create one is the nested Builder, whose build copies the four builder
 * fields into a new object.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Deprecated
public class RemoveTeamShareFileReq {

    @SerializedName("id")
    private String id;
    @SerializedName("from")
    private String from;
    @SerializedName("fApp")
    private String fApp;
    @SerializedName("sharefiles")
    private List<Integer> sharefiles;

    /**
     * Private, so instances come only from Builder.build; a builder field that was never set
     * arrives here as null.
     */
    private RemoveTeamShareFileReq(Builder builder) {
        id = builder.id;
        from = builder.from;
        fApp = builder.fApp;
        // Only the list reference is assigned, so later changes to the caller's list show up in
        // this object.
        sharefiles = builder.sharefiles;
    }

    public static final class Builder {
        private String id;
        private String from;
        private String fApp;
        private List<Integer> sharefiles;

        public Builder() {
        }

        public Builder id(String val) {
            id = val;
            return this;
        }

        public Builder from(String val) {
            from = val;
            return this;
        }

        public Builder fApp(String val) {
            fApp = val;
            return this;
        }

        /**
         * Each setter returns the same builder, so calls chain and a repeated call replaces the
         * earlier value.
         */
        public Builder sharefiles(List<Integer> val) {
            sharefiles = val;
            return this;
        }

        public RemoveTeamShareFileReq build() {
            return new RemoveTeamShareFileReq(this);
        }
    }
}
