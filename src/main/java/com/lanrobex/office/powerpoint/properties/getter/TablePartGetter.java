/*
 * Reads one part of a table style, as built by TableStyleGetter, and resolves its theme-dependent
 * borders and fill. Unlike the cell getter it has no defaults. When the style is null or lacks an
 * id, text flags read false and border, fill and span lookups return null. Border and fill values
 * are stored as ThemeableReferenceProperty and are resolved against the theme passed at
 * construction. It also serves as an ISpanPropertiesProvider, answering bold and italic span
 * requests from the part's own flags.
 */
package com.lanrobex.office.powerpoint.properties.getter;

import com.lanrobex.office.powerpoint.model.objects.Theme;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.ContainerProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.LineProperties;
import com.lanrobex.office.powerpoint.properties.Property;
import com.lanrobex.office.powerpoint.properties.TablePartProperties;
import com.lanrobex.office.powerpoint.properties.ThemeableReferenceProperty;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

public class TablePartGetter implements ISpanPropertiesProvider {
    /**
     * Theme against which every themeable border and fill reference is resolved; it is not
     * null-checked here.
     */
    private Theme theme;
    /**
     * May be null, in which case every lookup yields null.
     */
    private TablePartProperties style;
    public TablePartGetter(@Nullable TablePartProperties style,Theme theme){
        this.style = style;
        this.theme = theme;
    }

    /**
     * Returns null both for a null style and for an absent id, so callers must null-check. The
     * unchecked cast takes effect at the caller's assignment.
     */
    private <T extends com.lanrobex.office.powerpoint.properties.Property> T getPropertyByName(int name) {
        if(style != null){
            return (T) style.getProperty(name);
        }else{
            return null;
        }
    }

    public boolean isTextBold(){
        // A null style or a style that lacks id 2501 reads as not bold.
        BooleanProperty property = getPropertyByName(2501);
        return property != null && property.getBooleanValue();
    }

    /**
     * Same rule as isTextBold, applied to id 2502.
     */
    public boolean isTextItalic(){
        BooleanProperty property = getPropertyByName(2502);
        return property != null && property.getBooleanValue();

    }

    @CheckForNull
    public LineProperties getLeftBorder(){
        // The reference is resolved with getProperty(theme) before its LineProperties are taken.
        // Ids 2505 to 2512 cover, in order, left, top, right, bottom, inside horizontal, inside
        // vertical and the two diagonals.
        ThemeableReferenceProperty<ContainerProperty<LineProperties>> property = getPropertyByName(2505);
        if(property != null){
            ContainerProperty<LineProperties> line = property.getProperty(theme);
            return line.getProperties();
        }else{
            return null;
        }
    }

    @CheckForNull
    public LineProperties getTopBorder(){
        ThemeableReferenceProperty<ContainerProperty<LineProperties>> property = getPropertyByName(2506);
        if(property != null){
            ContainerProperty<LineProperties> line = property.getProperty(theme);
            return line.getProperties();
        }else{
            return null;
        }
    }

    @CheckForNull
    public LineProperties getRightBorder(){
        ThemeableReferenceProperty<ContainerProperty<LineProperties>> property = getPropertyByName(2507);
        if(property != null){
            ContainerProperty<LineProperties> line = property.getProperty(theme);
            return line.getProperties();
        }else{
            return null;
        }
    }

    @CheckForNull
    public LineProperties getBottomBorder(){
        ThemeableReferenceProperty<ContainerProperty<LineProperties>> property = getPropertyByName(2508);
        if(property != null){
            ContainerProperty<LineProperties> line = property.getProperty(theme);
            return line.getProperties();
        }else{
            return null;
        }
    }
    @CheckForNull
    public LineProperties getInsideHBorder(){
        ThemeableReferenceProperty<ContainerProperty<LineProperties>> property = getPropertyByName(2509);
        if(property != null){
            ContainerProperty<LineProperties> line = property.getProperty(theme);
            return line.getProperties();
        }else{
            return null;
        }
    }

    @CheckForNull
    public LineProperties getInsideVBorder(){
        ThemeableReferenceProperty<ContainerProperty<LineProperties>> property = getPropertyByName(2510);
        if(property != null){
            ContainerProperty<LineProperties> line = property.getProperty(theme);
            return line.getProperties();
        }else{
            return null;
        }
    }
    @CheckForNull
    public LineProperties getTL2RBBorder(){
        ThemeableReferenceProperty<ContainerProperty<LineProperties>> property = getPropertyByName(2511);
        if(property != null){
            ContainerProperty<LineProperties> line = property.getProperty(theme);
            return line.getProperties();
        }else{
            return null;
        }
    }

    @CheckForNull
    public LineProperties getTR2BLBorder(){
        ThemeableReferenceProperty<ContainerProperty<LineProperties>> property = getPropertyByName(2512);
        if(property != null){
            ContainerProperty<LineProperties> line = property.getProperty(theme);
            return line.getProperties();
        }else{
            return null;
        }
    }

    @CheckForNull
    public FillProperty getCellFill(){
        // Unlike the border getters, a fill reference resolves directly to the FillProperty, with
        // no container to unwrap.
        ThemeableReferenceProperty<FillProperty> property = getPropertyByName(2513);
        if(property != null){
            return property.getProperty(theme);
        }else{
            return null;
        }

    }

    @Override
    @CheckForNull
    public Property getSpanPropery(int startIndex, int type) {
        if(style != null){
            // map character bold/italic span requests onto the table part's own flags
            switch (type) {
                // Span type 105 maps to the part's id 2501, the same flag isTextBold reads, and
                // 106 maps to 2502. Any other type, or a null style, returns null.
                case 105:
                    return style.getProperty(2501);

                case 106:
                    return style.getProperty(2502);
            }

        }
        return null;
    }
}
