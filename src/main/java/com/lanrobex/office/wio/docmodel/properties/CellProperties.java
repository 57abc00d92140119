/*
 * Holds the property map of a table cell, keyed by ids 501 to 522, and turns its entries into
 * layout values: width, merge flags, grid span, shading colors, paddings as an android Rect and
 * borders as TableCell.Border objects. Missing entries resolve to fixed defaults. Auto colors are
 * replaced with fixed ARGB values because ColorProperty will not return a value for auto.
 * updateBorders and updatePaddings fill only the entries this cell lacks, so values already set on
 * the cell win over those passed in. The grid width is a plain field kept outside the map and set
 * by the caller.
 */
package com.lanrobex.office.wio.docmodel.properties;

import android.graphics.Rect;

import com.lanrobex.office.word.content.TableCell.Border;

public class CellProperties extends HashMapElementProperties
{
    private static final long serialVersionUID = 1L;

    /**
     * Ids are 500 plus an offset but are not in reading order. For example, BottomBorder is 509
     * and LeftBorder 510, so use the names rather than arithmetic.
     */
    public static final int GridSpan = 500+1;
    public static final int FitText = 500+2;
    public static final int Width = 500+3;
    public static final int VAlignment = 500+14;
    public static final int TopCellMargin = 500+4;
    public static final int BottomCellMargin = 500+5;
    public static final int LeftCellMargin = 500+6;
    public static final int RightCellMargin = 500+7;
    public static final int TopBorder = 500+8;
    public static final int LeftBorder = 500+10;
    public static final int BottomBorder = 500+9;
    public static final int RightBorder = 500+11;
    public static final int InsideHBorder = 500+12;
    public static final int InsideVBorder = 500+13;
    public static final int ShadeForegroundColor = 500+15;
    public static final int ShadeBackgroundColor = 500+16;
    public static final int ShadePattern = 500+17;
    /** Conditional formatting of the cell. */
    public static final int CNFStyle = 500+18;
    public static final int VMerge = 500+19;
    public static final int TL2BRBorder = 500+20;
    public static final int TR2BLBorder = 500+21;    
    public static final int HMerge = 500+22;
    
    /**
     * Shared default cell settings built once when the class loads: every margin uses
     * WidthProperty.DEFAULT_WIDTH, fit text is on, and vertical alignment and shade pattern are 0.
     */
    public static final CellProperties DEFAULTS;
    static {
        PropertyNames.addFromClass(CellProperties.class);
        DEFAULTS = new CellProperties();
        DEFAULTS.setProperty(Width, new WidthProperty(2, 4261));
        DEFAULTS.setProperty(FitText, BooleanProperty.TRUE);
        DEFAULTS.setProperty(VAlignment, IntProperty.create(0));
        DEFAULTS.setProperty(TopCellMargin, WidthProperty.DEFAULT_WIDTH);
        DEFAULTS.setProperty(BottomCellMargin, WidthProperty.DEFAULT_WIDTH);
        DEFAULTS.setProperty(LeftCellMargin, WidthProperty.DEFAULT_WIDTH);
        DEFAULTS.setProperty(RightCellMargin, WidthProperty.DEFAULT_WIDTH);
        DEFAULTS.setProperty(ShadePattern, IntProperty.create(0));
    }
    
    public int verticalAlign()
    {
        return getIntProperty(VAlignment, 0);
    }
    
    public int suggestedWidth()
    {
        // A missing Width gives 0; a present one is truncated to int.
        final WidthProperty cellWidth = (WidthProperty) getProperty(Width);
        if (cellWidth == null){
            return 0;
        }
        
        return (int)cellWidth.getValue();
    }
    
    /**
     * VMerge holds an int: 1 makes vMergeContinue true, and any other value makes vMergeStart
     * true. If VMerge is absent or not an IntProperty, both return false, while hasVMerge is true
     * for any non-null entry.
     */
    public boolean vMergeStart(){
        final Property property = getProperty(VMerge);
        if(!(property instanceof IntProperty)){
            return false;
        }
        
        return ((IntProperty)property).getValue() != 1;
    }
    
    public boolean vMergeContinue(){
        final Property property = getProperty(VMerge);
        if(!(property instanceof IntProperty)){
            return false;
        }
        
        return !vMergeStart();
    }
    
    public boolean hasVMerge(){
        final Property property = getProperty(VMerge);
        return property != null;
    }

    /**
     * Same rule as the vertical merge methods, applied to HMerge.
     */
    public boolean hMergeStart(){
        final Property property = getProperty(HMerge);
        if(!(property instanceof IntProperty)){
            return false;
        }
        
        return ((IntProperty)property).getValue() != 1;
    }
    
    public boolean hMergeContinue(){
        final Property property = getProperty(HMerge);
        if(!(property instanceof IntProperty)){
            return false;
        }
        
        return !hMergeStart();
    }
    
    public boolean hasHMerge(){
        final Property property = getProperty(HMerge);
        return property != null;
    }
    
    /**
     * Kept outside the property map and stays 0 until setGridWidth is called.
     */
    private int mGridWidth;
    
    public void setGridWidth(final int width){
        mGridWidth = width;
    }
    
    public int gridWidth(){
        return mGridWidth;
    }
    
    public boolean hasGridSpan(){
        return getProperty(GridSpan) != null;
    }
    
    public int gridSpan(){
        // Without a GridSpan entry the cell spans one grid column.
        return getIntProperty(GridSpan, 1);
    }
    
    public int shadePattern(final int def){
        return getIntProperty(ShadePattern, def);
    }

    public int shadeForeColor(){
        final ColorProperty color = (ColorProperty)getProperty(ShadeForegroundColor);
        // Absent or auto colors become 0xff000000 (opaque black in ARGB), since getARGB cannot be
        // called on an auto color.
        final ColorProperty result = (color == null || color.isAuto()) ? ColorProperty.create(0xff000000) : color;
        return result.getARGB();
    }
    
    public int shadeBackColor(){
        final ColorProperty color = (ColorProperty)getProperty(ShadeBackgroundColor);
        // Absent or auto colors become 0, a fully transparent ARGB value.
        final ColorProperty result = (color == null || color.isAuto()) ? ColorProperty.create(0x0) : color;
        return result.getARGB();
    }
    
    public void getPaddings(final Rect result, final int def){
        // Rect.set takes left, top, right, bottom, which is why the margins are read in that
        // order; def stands in for each missing margin.
        result.set(getPadding(LeftCellMargin, def), getPadding(TopCellMargin, def), getPadding(RightCellMargin, def), getPadding(BottomCellMargin, def));
    }
    
    private int getPadding(final int id, final int def){
        final WidthProperty width = (WidthProperty)getProperty(id);
        if (width == null){
            return def;
        }
        
        return (int)width.getValue();
    }
    
    /**
     * Array order is left, top, right, bottom, inside horizontal, inside vertical; updateBorders
     * reads its argument with the same indexes.
     */
    public Border[] getBorders(){
        return new Border[]{
                getBorder(LeftBorder),
                getBorder(TopBorder),
                getBorder(RightBorder),
                getBorder(BottomBorder),
                getBorder(InsideHBorder),
                getBorder(InsideVBorder)
        };
    }
    
    private Border getBorder(final int id){
        final BorderProperty border = (BorderProperty)getProperty(id);
        // Sentinels are matched by identity, which works because BorderProperty.create returns the
        // shared NIL_BORDER and NONE_BORDER objects.
        if (border == null || border == BorderProperty.NIL_BORDER){
            return Border.NIL;
        }
        
        if (border == BorderProperty.NONE_BORDER){
            return Border.NO_BORDER;
        }
        
        final int style = border.getBorderStyle();
        final ColorProperty color = border.getColor();
        // -16777216 is 0xff000000, the same value used for auto shade foreground colors.
        final ColorProperty resultColor = (color == null || color.isAuto()) ? ColorProperty.create(-16777216) : color;
        return new Border(style, resultColor.getARGB());
    }
    
    /**
     * Only sides that resolve to Border.NIL (missing or NIL_BORDER) take the value from borders;
     * sides with a style or NONE_BORDER keep their own. The array must hold at least six entries
     * in getBorders order.
     */
    public void updateBorders(final Border[] borders){
        if (getBorder(LeftBorder) == Border.NIL){
            setProperty(LeftBorder, borders[0].toProperty());
        }
        if (getBorder(TopBorder) == Border.NIL){
            setProperty(TopBorder, borders[1].toProperty());
        }
        if (getBorder(RightBorder) == Border.NIL){
            setProperty(RightBorder, borders[2].toProperty());
        }
        if (getBorder(BottomBorder) == Border.NIL){
            setProperty(BottomBorder, borders[3].toProperty());
        }
        if (getBorder(InsideHBorder) == Border.NIL){
            setProperty(InsideHBorder, borders[4].toProperty());
        }
        if (getBorder(InsideVBorder) == Border.NIL){
            setProperty(InsideVBorder, borders[5].toProperty());
        }
    }
    
    /**
     * Here -1 marks both a missing cell margin and an unset side in paddings, so a side is written
     * only when the cell lacks that margin and the Rect gives a value. Example: with no
     * LeftCellMargin and paddings.left 108, it stores WidthProperty.create(2, 108). An existing
     * margin, or paddings.left -1, leaves the side unchanged.
     */
    public void updatePaddings(final Rect paddings){
        if (-1 == getPadding(LeftCellMargin, -1) && -1 != paddings.left){
            setProperty(LeftCellMargin, WidthProperty.create(2, paddings.left));
        }
        if (-1 == getPadding(TopCellMargin, -1) && -1 != paddings.top){
            setProperty(TopCellMargin, WidthProperty.create(2, paddings.top));
        }
        if (-1 == getPadding(RightCellMargin, -1) && -1 != paddings.right){
            setProperty(RightCellMargin, WidthProperty.create(2, paddings.right));
        }
        if (-1 == getPadding(BottomCellMargin, -1) && -1 != paddings.bottom){
            setProperty(BottomCellMargin, WidthProperty.create(2, paddings.bottom));
        }
    }
}
