package com.drarezo.matisse;

/**
 * Where a pick was started from.
 */
public enum MatisseFrom {
    /**
     * The only value. SelectionCreator.from accepts it and returns the same creator.
     */
    Other
}
