/*
 * Reads table-level settings, falling back to TableProperties.DEFAULTS for each id the table does
 * not set. Boolean getters cover right-to-left layout and which special rows, columns and bands
 * are styled, and getTableFill returns the fill property as stored. getTableStyle resolves the
 * table's style reference through the PPTContext. It wraps the result in a TableStyleGetter bound
 * to the given theme, which callers then query for per-part TablePartGetter instances.
 */
package com.lanrobex.office.powerpoint.properties.getter;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.model.objects.Theme;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.ContainerProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.Property;
import com.lanrobex.office.powerpoint.properties.TableProperties;
import com.lanrobex.office.powerpoint.properties.TableStyleProperties;
import com.lanrobex.office.powerpoint.properties.TableStyleableReferenceProperty;

import javax.annotation.CheckForNull;

public class TablePropertiesGetter {
    /**
     * Must be non-null, since every lookup calls prop.getProperty first.
     */
    private TableProperties prop;
    public TablePropertiesGetter(TableProperties prop){
        this.prop = prop;
    }

    /**
     * Null is returned only when neither the table nor DEFAULTS holds the id.
     */
    private <T extends com.lanrobex.office.powerpoint.properties.Property> T getPropertyByName(int name) {
        Property p = prop.getProperty(name);
        if (p == null) {
            p = TableProperties.DEFAULTS.getProperty(name);
        }
        return (T) p;
    }

    public boolean isRightToLeft(){
        // The boolean getters dereference the result directly. They rely on each id from 1001 to
        // 1007 being present in the table or in DEFAULTS.
        BooleanProperty property = getPropertyByName(1001);
        return property.getBooleanValue();
    }

    public boolean isStyleFirstRow(){
        BooleanProperty property = getPropertyByName(1002);
        return property.getBooleanValue();
        
    }

    public boolean isStyleFirstColumn(){
        BooleanProperty property = getPropertyByName(1003);
        return property.getBooleanValue();
    }


    public boolean isStyleLastRow(){
        BooleanProperty property = getPropertyByName(1004);
        return property.getBooleanValue();
    }

    public boolean isStyleLastColumn(){
        BooleanProperty property = getPropertyByName(1005);
        return property.getBooleanValue();
    }

    public boolean isStyleBandedRows(){
        BooleanProperty property = getPropertyByName(1006);
        return property.getBooleanValue();
    }

    public boolean isStyleBandedColumns(){
        BooleanProperty property = getPropertyByName(1007);
        return property.getBooleanValue();
    }

    public FillProperty getTableFill(){
        FillProperty property = getPropertyByName(1008);
        return property;
    }

    @CheckForNull
    public TableStyleGetter getTableStyle(PPTContext pptContext,Theme theme){
        // This getter checks for null, since the table and DEFAULTS may both lack id 1010.
        TableStyleableReferenceProperty property = getPropertyByName(1010);
        if(property != null){
            // The reference is looked up in pptContext, and the cast to a TableStyleProperties
            // container is unchecked. A null result leads to a null return rather than an
            // exception.
            ContainerProperty<TableStyleProperties> propertie = (ContainerProperty<TableStyleProperties>) property.getTableStyle(pptContext);
            if(propertie != null){
                return new TableStyleGetter(propertie.getProperties(),theme);
            }
        }
        return null;
    }

}
