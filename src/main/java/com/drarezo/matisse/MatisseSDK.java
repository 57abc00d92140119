package com.drarezo.matisse;

/**
 * Switches of the image picker, set by the application at startup.
 */
public class MatisseSDK {
    /** Whether picked images can be edited before sending. */
    public static boolean F_EDIT_IMAGE = false;
}
