package com.branoro.map.sdk.model;

/** Device part of the user info answer; the app reads none of its fields. */
public class DeviceInfo {
}
