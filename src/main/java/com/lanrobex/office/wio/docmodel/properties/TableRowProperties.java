/*
 * Holds table-row formatting (splitting, height and its rule, hiding, header repeat, spacing,
 * alignment, deletion and six borders) as integer-keyed values, with a shared DEFAULTS instance
 * built at class load. minHeight resolves the effective minimum height from the height rule.
 * getBorders and updateBorders move borders between this map and a six-entry TableCell.Border
 * array in left, top, right, bottom, inside-horizontal, inside-vertical order, the same order
 * TableProperties.getBorders produces.
 */
package com.lanrobex.office.wio.docmodel.properties;

import com.lanrobex.office.word.content.TableCell;

/**
 * Properties of a table row.
 */
public class TableRowProperties extends HashMapElementProperties {

    private static final long serialVersionUID = 1L;

    public static final TableRowProperties DEFAULTS;

    /**
     * Height rule codes stored under HeightRule and checked by minHeight.
     */
    public static final int HR_AUTO = 0;
    public static final int HR_EXACT = 1;
    public static final int HR_AT_LEAST = 2;


    public static int Ins = 1;
    public static final int CantSplit = 1100;

    public static final int Height = 1102;
    public static final int HeightRule = 1103;

    public static int Hidden = 1104;
    public static int RepeatHeader = 1105;


    public static int CellSpacing = 1107;
    public static int Alignment = 1108;
    public static int Deleted =1109;

    /**
     * These border keys reuse the TableProperties IDs 1007 to 1012.
     */
    public static final int TopBorder = 1007;
    public static final int BottomBorder = 1008;
    public static final int LeftBorder = 1009;
    public static final int RightBorder = 1010;
    public static final int InsideHBorder = 1011;
    public static final int InsideVBorder = 1012;

    public static final int CNFStyle = 1101;

    static {
        PropertyNames.addFromClass(TableRowProperties.class);
    }

    static {
        DEFAULTS = new TableRowProperties();
        DEFAULTS.setProperty(CantSplit, BooleanProperty.TRUE);
        DEFAULTS.setProperty(Height, IntProperty.ZERO);
        DEFAULTS.setProperty(HeightRule, IntProperty.create(HR_AUTO));
        DEFAULTS.setProperty(Hidden, BooleanProperty.FALSE);
        DEFAULTS.setProperty(RepeatHeader, BooleanProperty.FALSE);
        DEFAULTS.setProperty(CellSpacing, WidthProperty.DEFAULT_WIDTH);
        DEFAULTS.setProperty(Alignment, IntProperty.create(0));
        DEFAULTS.setProperty(Deleted, BooleanProperty.FALSE);
    }

    /**
     * Returns 0 only when HeightRule is present and equals HR_AUTO; with no rule, HR_EXACT or
     * HR_AT_LEAST the Height value is used, so HR_AT_LEAST with Height 400 gives 400 while HR_AUTO
     * with Height 400 gives 0.
     */
    public int minHeight() {
        // If height-rule is set to automatic, the height-property should be ignored.
        if(getProperty(HeightRule) != null && getIntProperty(HeightRule,0) == HR_AUTO){
            return 0;
        }
        else {
            return getIntProperty(Height,0);
        }

    }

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
        // Absent entries and the shared NIL_BORDER resolve to Border.NIL, which updateBorders
        // treats as unset.
        if (prop == null || prop == BorderProperty.NIL_BORDER) {
            border = TableCell.Border.NIL;
        } else if (prop == BorderProperty.NONE_BORDER) {
            border = TableCell.Border.NO_BORDER;
        } else {
            int style = prop.getBorderStyle();
            ColorProperty color = prop.getColor();
            // A null color is replaced with opaque black here as well as an auto one.
            if(color==null||color.isAuto()){
                color = ColorProperty.create(0xFF000000);
            }
            border = new TableCell.Border(style, color.getARGB());
        }
        return border;
    }

    /**
     * Fills in only sides still unset: each slot whose getBorder result is Border.NIL takes the
     * matching entry of borders, so explicit borders, including NONE_BORDER, are kept. The array
     * needs six entries in getBorders order, and an entry is read only when its side is unset.
     */
    public void updateBorders(TableCell.Border[] borders) {

        if(getBorder(LeftBorder) == TableCell.Border.NIL ){
            setProperty(LeftBorder, borders[0].toProperty());
        }

        if(getBorder(TopBorder) == TableCell.Border.NIL ){
            setProperty(TopBorder, borders[1].toProperty());
        }

        if(getBorder(RightBorder) == TableCell.Border.NIL ){
            setProperty(RightBorder, borders[2].toProperty());
        }

        if(getBorder(BottomBorder) == TableCell.Border.NIL ){
            setProperty(BottomBorder, borders[3].toProperty());
        }

        if(getBorder(InsideHBorder) == TableCell.Border.NIL ){
            setProperty(InsideHBorder, borders[4].toProperty());
        }

        if(getBorder(InsideVBorder) == TableCell.Border.NIL ){
            setProperty(InsideVBorder, borders[5].toProperty());
        }
    }
}
