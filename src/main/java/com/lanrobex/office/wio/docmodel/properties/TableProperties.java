/*
 * Holds table-level formatting as integer-keyed values (IDs 1000 to 1017) on top of
 * HashMapElementProperties, plus an optional raw grid list kept outside the map. DEFAULTS is a
 * shared instance filled during class initialization with auto width, zero widths, identical
 * auto-color borders on all six edges, auto shading and RightToLeft false. The readers turn stored
 * values into render-ready forms: ARGB shade colors, a padding Rect and a six-entry
 * TableCell.Border array whose slot order TableRowProperties.updateBorders relies on.
 */
package com.lanrobex.office.wio.docmodel.properties;

import android.graphics.Rect;

import com.lanrobex.office.word.content.TableCell;

import java.util.List;

/**
 * Table properties that can only occur on tables.
 */
public class TableProperties extends HashMapElementProperties {

    private static final long serialVersionUID = 1L;

    static {
        // Static blocks run in source order, so this class is passed to PropertyNames before the
        // DEFAULTS block below builds its instance.
        PropertyNames.addFromClass(TableProperties.class);
    }

    public static final int Width = 1000;
    public static final int CellSpacing = 1001;
    public static final int Indentation = 1002;

    public static final int TopCellMargin = 1003;
    public static final int BottomCellMargin = 1004;
    public static final int LeftCellMargin = 1005;
    public static final int RightCellMargin = 1006;

    /**
     * Border IDs 1007 to 1012 are the same numbers TableRowProperties uses for its border keys.
     */
    public static final int TopBorder = 1007;
    public static final int BottomBorder = 1008;
    public static final int LeftBorder = 1009;
    public static final int RightBorder = 1010;
    public static final int InsideHBorder = 1011;
    public static final int InsideVBorder = 1012;

    public static final int Alignment = 1013;

    public static final int ShadeForegroundColor = 1014;
    public static final int ShadeBackgroundColor = 1015;
    public static final int ShadePattern = 1016;
    public static final int RightToLeft = 1017;

    public static final TableProperties DEFAULTS;

    static {
        DEFAULTS = new TableProperties();
        DEFAULTS.setProperty(Width, WidthProperty.AUTO_WIDTH);
        DEFAULTS.setProperty(Alignment, IntProperty.create(0));
        DEFAULTS.setProperty(Indentation, WidthProperty.DEFAULT_WIDTH);
        DEFAULTS.setProperty(CellSpacing, WidthProperty.DEFAULT_WIDTH);
        DEFAULTS.setProperty(TopCellMargin, WidthProperty.DEFAULT_WIDTH);
        DEFAULTS.setProperty(BottomCellMargin, WidthProperty.DEFAULT_WIDTH);
        DEFAULTS.setProperty(LeftCellMargin, WidthProperty.DEFAULT_WIDTH);
        DEFAULTS.setProperty(RightCellMargin, WidthProperty.DEFAULT_WIDTH);

        DEFAULTS.setProperty(TopBorder, BorderProperty.create(1, 2, ColorProperty.AUTOCOLOR));
        DEFAULTS.setProperty(BottomBorder, BorderProperty.create(1, 2, ColorProperty.AUTOCOLOR));
        DEFAULTS.setProperty(LeftBorder, BorderProperty.create(1, 2, ColorProperty.AUTOCOLOR));
        DEFAULTS.setProperty(RightBorder, BorderProperty.create(1, 2, ColorProperty.AUTOCOLOR));
        DEFAULTS.setProperty(InsideHBorder, BorderProperty.create(1, 2, ColorProperty.AUTOCOLOR));
        DEFAULTS.setProperty(InsideVBorder, BorderProperty.create(1, 2, ColorProperty.AUTOCOLOR));

        DEFAULTS.setProperty(ShadeForegroundColor, ColorProperty.AUTOCOLOR);
        DEFAULTS.setProperty(ShadeBackgroundColor, ColorProperty.AUTOCOLOR);
        DEFAULTS.setProperty(ShadePattern, IntProperty.create(0));

        DEFAULTS.setProperty(RightToLeft, BooleanProperty.FALSE);
    }

    /**
     * Raw grid data.
     */
    private List<Integer> mRawGrid;

    /**
     * True once setRawGrid has stored a non-null list.
     */
    public boolean hasGrid() {
        return mRawGrid != null;
    }

    /**
     * Stores the given list reference itself; passing null makes hasGrid false again and rawGrid
     * return null.
     */
    public void setRawGrid(List<Integer> grid) {
        mRawGrid = grid;
    }

    public List<Integer> rawGrid() {
        return mRawGrid;
    }

    public int shadePattern(int clrMode) {
        return getIntProperty(ShadePattern, clrMode);
    }

    public int shadeForeColor() {
        ColorProperty clr = (ColorProperty) getProperty(ShadeForegroundColor);
        // A missing or auto foreground falls back to opaque black, 0xFF000000, with alpha in the
        // top byte.
        if (clr == null || clr.isAuto()) {
            clr = ColorProperty.create(0xFF000000);
        }

        return clr.getARGB();
    }

    public int shadeBackColor() {
        ColorProperty clr = (ColorProperty) getProperty(ShadeBackgroundColor);
        // A missing or auto background falls back to 0x00000000, whose zero alpha makes it fully
        // transparent.
        if (clr == null || clr.isAuto()) {
            clr = ColorProperty.create(0x00000000);
        }

        return clr.getARGB();
    }

    /**
     * Fills out in Android Rect order left, top, right, bottom; each side with no width property
     * takes defaultPadding, so only LeftCellMargin set to 108 with default d gives (108, d, d, d).
     */
    public void getCellPaddings(Rect out, int defaultPadding) {
        out.set(getPadding(LeftCellMargin, defaultPadding), getPadding(TopCellMargin, defaultPadding), getPadding(RightCellMargin, defaultPadding),
                getPadding(BottomCellMargin, defaultPadding));
    }

    private int getPadding(int property, int defaultPadding) {
        WidthProperty width = (WidthProperty) getProperty(property);
        if (width == null) {
            return defaultPadding;
        } else {
            //the width type is ignored, the raw value is used.
            return (int) width.getValue();
        }
    }

    /**
     * Slots are left, top, right, bottom, inside horizontal, inside vertical;
     * TableRowProperties.updateBorders reads its array by the same indices.
     */
    public TableCell.Border[] getBorders() {
        TableCell.Border[] borders = new TableCell.Border[6];
        borders[0] = getBorder(LeftBorder);
        borders[1] = getBorder(TopBorder);
        borders[2] = getBorder(RightBorder);
        borders[3] = getBorder(BottomBorder);
        borders[4] = getBorder(InsideHBorder);
        borders[5] = getBorder(InsideVBorder);
        return borders;
    }

    private TableCell.Border getBorder(int borderType) {
        BorderProperty prop = (BorderProperty) getProperty(borderType);
        TableCell.Border border;
        // The shared markers are compared by identity, so only those exact instances map to
        // Border.NIL or Border.NO_BORDER; an absent entry also counts as NIL.
        if (prop == null || prop == BorderProperty.NIL_BORDER) {
            border = TableCell.Border.NIL;
        } else if (prop == BorderProperty.NONE_BORDER) {
            border = TableCell.Border.NO_BORDER;
        } else {
            int style = prop.getBorderStyle();
            ColorProperty color = prop.getColor();
            // An auto color becomes opaque black so the returned border carries a concrete ARGB
            // value.
            if (color.isAuto()) {
                color = ColorProperty.create(0xFF000000);
            }
            border = new TableCell.Border(style, color.getARGB());
        }
        return border;
    }

}
