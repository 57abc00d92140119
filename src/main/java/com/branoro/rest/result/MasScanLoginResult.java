package com.branoro.rest.result;

/**
 * Answer to a QR-code login request; the app reads only the response code.
 */
public class MasScanLoginResult {
}
