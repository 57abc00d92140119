package com.branoro.type;

/** How the app centre lists apps: grouped by category or as one list. Posted when it changes. */
public enum AppSortMode {
    /**
     * CATEGORY_YES groups apps by category; CATEGORY_NONE shows one flat list.
     */
    CATEGORY_YES, CATEGORY_NONE
}
