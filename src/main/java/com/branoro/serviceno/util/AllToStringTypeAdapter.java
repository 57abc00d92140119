package com.branoro.serviceno.util;

/**
 * Reads any JSON value as a String: objects and arrays keep their JSON text (the IM models' adapter, under the
 * name the service-account models use).
 */
public class AllToStringTypeAdapter extends com.drarezo.im.utils.AllToStringTypeAdapter {
}
