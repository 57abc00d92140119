/*
 * Abstract reader that turns numeric property ids of a table cell into typed values. Each public
 * getter asks getPropertyByName for a fixed id. That helper first calls the subclass's getProperty
 * and, when that yields null, falls back to TableCellProperties.DEFAULTS. Width and margin getters
 * then require the WidthProperty type to equal 2, and enum getters cast the stored value to a
 * TextBoxStyle enum. Border and fill getters return the property object as found.
 */
package com.lanrobex.office.powerpoint.properties.getter;

import com.lanrobex.office.powerpoint.properties.ContainerProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.LineProperties;
import com.lanrobex.office.powerpoint.properties.Property;
import com.lanrobex.office.powerpoint.properties.TableCellProperties;
import com.lanrobex.office.powerpoint.properties.WidthProperty;
import com.lanrobex.office.powerpoint.properties.ext.TextBoxStyle;

import com.google.common.base.Preconditions;

import javax.annotation.Nonnull;

public abstract class TableCellPropertiesGetterBase {
    /**
     * The cast to T is unchecked, so the caller's variable type decides T. A property stored under
     * the id with another class fails with ClassCastException at the caller's assignment. If
     * neither the subclass nor DEFAULTS has the id, null is returned.
     */
    private <T extends Property> T getPropertyByName(int name) {
        Property p = getProperty(name);
        if (p == null) {
            p = TableCellProperties.DEFAULTS.getProperty(name);
        }
        return (T) p;
    }


    public int getWidth(){
        WidthProperty property = getPropertyByName(501);
        // checkState throws IllegalStateException when the width's type is anything but 2, so a
        // value of another type is never returned as a plain int. The same check guards each
        // margin getter below.
        Preconditions.checkState(property.getType() == 2);
        return property.getValue();
    }

    public int getTopMargin(){
        WidthProperty property = getPropertyByName(507);
        Preconditions.checkState(property.getType() == 2);
        return property.getValue();
    }

    public int getBottomMargin(){
        WidthProperty property = getPropertyByName(508);
        Preconditions.checkState(property.getType() == 2);
        return property.getValue();
    }
    public int getLeftMargin(){
        WidthProperty property = getPropertyByName(509);
        Preconditions.checkState(property.getType() == 2);
        return property.getValue();
    }

    public int getRightMargin(){
        WidthProperty property = getPropertyByName(510);
        Preconditions.checkState(property.getType() == 2);
        return property.getValue();
    }

    /**
     * The stored enum value is cast to TextDirection; a value of another enum class throws
     * ClassCastException here.
     */
    public TextBoxStyle.TextDirection getTextDirection(){
        EnumProperty property = getPropertyByName(517);
        return (TextBoxStyle.TextDirection) property.getValue();
    }

    public TextBoxStyle.TextBoxFlow getTextBoxFlow(){
        EnumProperty property = getPropertyByName(518);
        return (TextBoxStyle.TextBoxFlow) property.getValue();
    }

    public TextBoxStyle.TextOverflow getTextHorizontalOverFlow(){
        EnumProperty property = getPropertyByName(519);
        return (TextBoxStyle.TextOverflow) property.getValue();
    }
    
    @Nonnull
    public FillProperty getCellFill(){
        FillProperty property = getPropertyByName(506);
        return property;
    }

    /**
     * Border getters return the container itself, not its LineProperties. The ids are 511 top, 512
     * left, 513 bottom and 514 right, with 515 and 516 for the two diagonals.
     */
    public ContainerProperty<LineProperties> getLeftBorder(){
        return getPropertyByName(512);
    }

    public ContainerProperty<LineProperties> getRightBorder(){
        return getPropertyByName(514);
    }

    public ContainerProperty<LineProperties> getTopBorder(){
        return getPropertyByName(511);
    }

    public ContainerProperty<LineProperties> getBottomBorder(){
        return getPropertyByName(513);
    }

    public ContainerProperty<LineProperties> getTL2BRBorder(){
        return getPropertyByName(515);
    }

    public ContainerProperty<LineProperties> getTR2BLBorder(){
        return getPropertyByName(516);
    }

    /**
     * Subclasses return the cell's own property for an id, or null when the cell does not set it
     * so that DEFAULTS is used.
     */
    protected abstract Property getProperty(int name);
}
