/*
 * Carries the username, accessToken and empId handed to MIMClient.connect, and is built only
 * through the nested Builder. equals compares username and accessToken alone, and toString leaves
 * the token out. deepClone makes an independent copy by serializing and then deserializing the
 * object.
 */
package com.drarezo.im.api;

import com.google.gson.Gson;
import com.drarezo.im.api.utils.ImTextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class MIMSdkOption implements Serializable {

    /**
     * Changing this value makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 556485877676621258L;
    public String username;
    public String accessToken;
    public String empId;

    private MIMSdkOption(Builder builder) {
        username = builder.username;
        accessToken = builder.accessToken;
        empId = builder.empId;
    }

    /**
     * empId is left set, so two cleared options with different empIds still compare equal.
     */
    public void clear() {
        accessToken = null;
        username = null;
    }

    @Override
    public String toString() {
        return "MIMSdkOption{username=" + username + ", empId=" + empId + "}";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        // Passes when obj is this class or a subclass of it, so a subclass instance can equal a
        // base instance but not the other way round.
        if (!getClass().isAssignableFrom(obj.getClass())) {
            return false;
        }

        final MIMSdkOption other = (MIMSdkOption) obj;
        return ImTextUtils.equals(username, other.username)
                && ImTextUtils.equals(accessToken, other.accessToken);
    }

    /**
     * Writes this object to a byte array and reads it back. This works because every field is a
     * String, and any stream failure is thrown to the caller.
     */
    public MIMSdkOption deepClone() throws Exception {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(this);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
        ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
        return (MIMSdkOption) objectInputStream.readObject();
    }

    public String toJson() {
        Gson gson = new Gson();
        // The output includes accessToken in plain text; toString leaves it out.
        return gson.toJson(this);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * 建造者类
     */
    public final static class Builder {
        private String username;
        private String accessToken;
        private String empId;

        private Builder() {
        }

        public Builder username(String username) {
            this.username = username;
            return this;
        }

        public Builder accessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder empId(String empId) {
            this.empId = empId;
            return this;
        }

        public MIMSdkOption build() {
            // Copies the three fields, so later builder calls do not change options already built.
            return new MIMSdkOption(this);
        }

    }
}
