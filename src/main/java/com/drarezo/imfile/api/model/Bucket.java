package com.drarezo.imfile.api.model;

import java.io.Serializable;

/**
 * A storage area of the v5 file server: its id, the role this client has on it, and the salt of its access keys.
 */
public class Bucket implements Serializable {
    public String id;
    public String role;
    public String salt;

    /**
     * Arguments come in the order id, role, salt, e.g. DEFAULT_IM_BUCKET has id "1", role "1" and
     * salt "im".
     */
    public Bucket(String id, String role, String salt) {
        this.id = id;
        this.role = role;
        this.salt = salt;
    }

    public String getId() {
        return id;
    }

    public String getRole() {
        return role;
    }

    public String getSalt() {
        return salt;
    }
}
