package com.branoro.mika.rest;

/**
 * The Mika assistant service.
 */
public interface MikaClient {
}
