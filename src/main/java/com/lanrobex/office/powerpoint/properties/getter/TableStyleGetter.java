/*
 * Exposes a table style's identifier and its per-part sub-styles, each wrapped in a
 * TablePartGetter. Every part getter reads a ContainerProperty at a fixed id and passes its
 * TablePartProperties and this getter's theme to a new TablePartGetter. When the id is absent, or
 * the whole style is null, the getter still returns a TablePartGetter built on a null style, whose
 * lookups then yield false or null. No defaults are consulted here, and a new TablePartGetter is
 * created on each call.
 */
package com.lanrobex.office.powerpoint.properties.getter;

import com.lanrobex.office.powerpoint.model.objects.Theme;
import com.lanrobex.office.powerpoint.properties.ContainerProperty;
import com.lanrobex.office.powerpoint.properties.Property;
import com.lanrobex.office.powerpoint.properties.TablePartProperties;
import com.lanrobex.office.powerpoint.properties.TableStyleProperties;
import com.lanrobex.office.powerpoint.properties.UUIDProperty;

import java.util.UUID;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public class TableStyleGetter  {
    /**
     * May be null, in which case getPropertyByName returns null for every id.
     */
    private TableStyleProperties style;
    /**
     * Passed unchanged to every TablePartGetter, so their border and fill references resolve
     * against it.
     */
    private Theme theme;
    public TableStyleGetter(TableStyleProperties style,Theme theme){
        this.style = style;
        this.theme = theme;
    }

    private <T extends Property> T getPropertyByName(int name) {
        if(style != null){
            return (T) style.getProperty(name);
        }else{
            return null;
        }
    }

    @CheckForNull
    public UUID getStyleID(){
        // Null when the style is null or has no id 2401.
        UUIDProperty property = getPropertyByName(2401);
        if(property != null){
            return property.getUUID();
        }else{
            return null;
        }
    }

    @Nonnull
    public TablePartGetter getWholeTableStyle(){
        // Returning an empty-style getter rather than null lets callers chain calls such as
        // isTextBold without a null check. Such a part reads as not bold and not italic, with no
        // borders or fill.
        ContainerProperty<TablePartProperties> property = getPropertyByName(2405);
        if(property !=null){
            return new TablePartGetter(property.getProperties(),theme);
        }else{
            return new TablePartGetter(null,theme);
        }
    }

    @Nonnull
    public TablePartGetter getBand1HorizontalStyle(){
        // The two horizontal bands use ids 2406 and 2407, and the two vertical bands use 2408 and
        // 2409.
        ContainerProperty<TablePartProperties> property = getPropertyByName(2406);
        if(property !=null){
            return new TablePartGetter(property.getProperties(),theme);
        }else{
            return new TablePartGetter(null,theme);
        }
    }

    @Nonnull
    public TablePartGetter getBand2HorizontalStyle(){
        ContainerProperty<TablePartProperties> property = getPropertyByName(2407);
        if(property !=null){
            return new TablePartGetter(property.getProperties(),theme);
        }else{
            return new TablePartGetter(null,theme);
        }
    }

    @Nonnull
    public TablePartGetter getBand1VerticalStyle(){
        ContainerProperty<TablePartProperties> property = getPropertyByName(2408);
        if(property !=null){
            return new TablePartGetter(property.getProperties(),theme);
        }else{
            return new TablePartGetter(null,theme);
        }
    }

    @Nonnull
    public TablePartGetter getBand2VerticalStyle(){
        ContainerProperty<TablePartProperties> property = getPropertyByName(2409);
        if(property !=null){
            return new TablePartGetter(property.getProperties(),theme);
        }else{
            return new TablePartGetter(null,theme);
        }
    }

    @Nonnull
    public TablePartGetter getFirstColumnStyle(){
        // Ids do not follow method order: first column is 2411 while last column is 2410, and
        // first row is 2415 while last row is 2412. Check the id when adding or editing a part
        // getter.
        ContainerProperty<TablePartProperties> property = getPropertyByName(2411);
        if(property !=null){
            return new TablePartGetter(property.getProperties(),theme);
        }else{
            return new TablePartGetter(null,theme);
        }
    }

    @Nonnull
    public TablePartGetter getLastColumnStyle(){
        ContainerProperty<TablePartProperties> property = getPropertyByName(2410);
        if(property !=null){
            return new TablePartGetter(property.getProperties(),theme);
        }else{
            return new TablePartGetter(null,theme);
        }
    }

    @Nonnull
    public TablePartGetter getFirstRowStyle(){
        ContainerProperty<TablePartProperties> property = getPropertyByName(2415);
        if(property !=null){
            return new TablePartGetter(property.getProperties(),theme);
        }else{
            return new TablePartGetter(null,theme);
        }
    }

    @Nonnull
    public TablePartGetter getLastRowStyle(){
        ContainerProperty<TablePartProperties> property = getPropertyByName(2412);
        if(property !=null){
            return new TablePartGetter(property.getProperties(),theme);
        }else{
            return new TablePartGetter(null,theme);
        }
    }

    @Nonnull
    public TablePartGetter getSoutheastStyle(){
        // The corner parts use 2413 for southeast, 2414 for southwest, 2416 for northeast and 2417
        // for northwest.
        ContainerProperty<TablePartProperties> property = getPropertyByName(2413);
        if(property !=null){
            return new TablePartGetter(property.getProperties(),theme);
        }else{
            return new TablePartGetter(null,theme);
        }
    }

    @Nonnull
    public TablePartGetter getSouthwestStyle(){
        ContainerProperty<TablePartProperties> property = getPropertyByName(2414);
        if(property !=null){
            return new TablePartGetter(property.getProperties(),theme);
        }else{
            return new TablePartGetter(null,theme);
        }
    }

    @Nonnull
    public TablePartGetter getNortheastStyle(){
        ContainerProperty<TablePartProperties> property = getPropertyByName(2416);
        if(property !=null){
            return new TablePartGetter(property.getProperties(),theme);
        }else{
            return new TablePartGetter(null,theme);
        }
    }

    @Nonnull
    public TablePartGetter getNorthwestStyle(){
        ContainerProperty<TablePartProperties> property = getPropertyByName(2417);
        if(property !=null){
            return new TablePartGetter(property.getProperties(),theme);
        }else{
            return new TablePartGetter(null,theme);
        }
    }
}
