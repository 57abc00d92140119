package com.branoro.map.sdk.model;

import java.util.List;

/** The user's roles in the app catalogue. */
public class Privileges {
    private List<String> roles;

    public List<String> getRoles() { return roles; }
}
