package com.branoro.rest.result;

/**
 * Answer to a face photo upload; the app reads only the response code.
 */
public class FacePhotoResult {
}
