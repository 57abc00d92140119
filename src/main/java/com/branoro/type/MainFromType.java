package com.branoro.type;

/** What opened the main screen. */
public enum MainFromType {
    SPLASH, LOGIN, GUIDE, NOTIFICATION
}
