package com.branoro.map.sdk.model;

/** Version part of the user info answer; the app reads none of its fields. */
public class AppVersionInfo {
}
