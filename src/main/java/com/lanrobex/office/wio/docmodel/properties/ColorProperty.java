/*
 * Color property holding either a packed ARGB int or the auto marker; AUTOCOLOR is the auto
 * instance, while the public constructor and create store a concrete color.
 */
package com.lanrobex.office.wio.docmodel.properties;

import junit.framework.Assert;

public class ColorProperty extends Property {
    
    private static final long serialVersionUID = 3848795565791576502L;
    
    public static final ColorProperty AUTOCOLOR = new ColorProperty(true);

    private boolean autocolor;
    private int color;
    
    public static ColorProperty create(int color) {
    	return new ColorProperty(color);
    }
    
    public ColorProperty(int color) {
        this.color = color;
    }
    
    private ColorProperty(boolean b) {
        this.autocolor = b;
    }
    
    public boolean isAuto() {
        return autocolor;
    }
    
    public int getRGB() {
        // Fails a JUnit assertion on an auto color; otherwise it drops the alpha byte, e.g.
        // 0x80ff0000 gives 0xff0000.
        Assert.assertFalse(autocolor);
        return color & 0x00FFFFFF;
    }
    
    public int getARGB() {
        Assert.assertFalse(autocolor);
        return color;
    }

    public boolean equals(Property property) {
        if (property instanceof ColorProperty) {
            ColorProperty that = (ColorProperty)property;
            // Both the auto flag and the value must match, so AUTOCOLOR is not equal to create(0)
            // even though both hold 0.
            return this.autocolor == that.autocolor
                    && this.color == that.color;
        }       
        return false;
    }

    public String toString() {
        return autocolor ? "(auto)" : "0x" + Integer.toHexString(color);
    }
}
