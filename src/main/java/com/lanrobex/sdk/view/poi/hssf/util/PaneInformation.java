/*
 * Immutable value holding a sheet window's two split positions and whether the split is a freeze;
 * HSSFSheet builds it from POI's pane data.
 */
package com.lanrobex.sdk.view.poi.hssf.util;

/**
 * Where a sheet's window is split or frozen: the first unfrozen column and row.
 */
public class PaneInformation {

    private final short verticalSplitPosition;
    private final short horizontalSplitPosition;
    private final boolean frozen;

    /**
     * Values are stored as given, with no range or sign checks.
     */
    public PaneInformation(short verticalSplitPosition, short horizontalSplitPosition, boolean frozen) {
        this.verticalSplitPosition = verticalSplitPosition;
        this.horizontalSplitPosition = horizontalSplitPosition;
        this.frozen = frozen;
    }

    public short getVerticalSplitPosition() {
        return verticalSplitPosition;
    }

    public short getHorizontalSplitPosition() {
        return horizontalSplitPosition;
    }

    public boolean isFreezePane() {
        return frozen;
    }
}
