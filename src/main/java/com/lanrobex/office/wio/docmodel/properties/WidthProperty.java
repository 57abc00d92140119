package com.lanrobex.office.wio.docmodel.properties;

import com.lanrobex.office.wio.docmodel.geometry.FollowTextProperty;

import junit.framework.Assert;

/**
 * Absolute Width Property.
 */
public class WidthProperty extends Property implements FollowTextProperty {
	/**
	 * Its value type.
	 */
    public static final int NIL = 0;
    /**
     * Value types run from NIL at 0 to AUTO at 5; the constructor rejects anything outside that
     * range.
     */
    public static final int PROMILS = 1;
    public static final int TWIPS = 2;
    public static final int EMUS = 3;
    public static final int POINT = 4;
    public static final int AUTO = 5;

    private static final long serialVersionUID = 1134289799024714919L;

    /**
	 * Constant representing the auto-width.
	 */
    public static final WidthProperty AUTO_WIDTH = new WidthProperty(AUTO, 0l);

    /**
	 * Constant representing the default width.
	 */
    public static final WidthProperty DEFAULT_WIDTH = new WidthProperty(PROMILS, 0l);

    /**
	 * Constant representing no width. (Or rather, no opinion on the width)
	 */
    public static final WidthProperty NIL_WIDTH = new WidthProperty(NIL, 0l);

    /**
	 * Constant set to zero EMUS
	 */
    public static final WidthProperty ZERO_EMU = new WidthProperty(EMUS, 0l);

    /**
	 * The value type, see the constants {#PROMILS TWIPS EMUS POINT AUTO NIL }.
	 */
    private int type;

    /**
	 * The value.
	 */
    private long value;

    /**
	 * Creates a width property, reusing the shared constants for AUTO and zero PROMILS.
	 * @param type The value type of this width property. Can be {#PROMILS TWIPS EMUS POINT AUTO NIL}
	 * @param value The value.
	 * @exception AssertionFailedError If the type is unknown.
	 */
    public static WidthProperty create(int type, long value) {
        // AUTO always maps to the shared AUTO_WIDTH and drops the passed value, so an AUTO width
        // read back always has value 0.
        if (type == AUTO) {
            return AUTO_WIDTH;
        } else if (type == PROMILS && value == 0l) {
            return DEFAULT_WIDTH;
        } else {
            return new WidthProperty(type, value);
        }
    }

    public WidthProperty(final int type, final long value) {
        // Bad types fail through junit Assert with an AssertionFailedError, not an
        // IllegalArgumentException.
        Assert.assertTrue(type >= 0);
        Assert.assertTrue(type <= AUTO);
        this.type = type;
        this.value = value;
    }

    /**
	 * Gets the value type.
	 * @return The value type, maybe AUTO, Promils, Twips, Emus, Point.
	 */
    public final int getType() {
        return type;
    }

    /**
	 * Gets the value.
	 * @return The value.
	 */
    public final long getValue() {
        return value;
    }

    /**
	 * Gets the value converted to the value type desired.
	 * @return The converted value; the unconverted value when no conversion is known.
	 */
    public final double getValue(final int typeDesired) {
        if (type == typeDesired) {
            return value;
        }
        // Uses 20 twips per point and 12700 EMUs per point; for example 12700 EMUs becomes 20
        // twips.
        if (TWIPS == typeDesired) {
            switch (type) {
                case EMUS:
                    return value / 12700.0 * 20.0;
                case POINT:
                    // Treats the POINT value as hundredths of a point: 100 becomes 20 twips.
                    return value * 20.0 / 100.0;
            }
        } else if (EMUS == typeDesired) {
            switch (type) {
                case TWIPS:
                    // 1 twip becomes 635 EMUs, which is 12700 divided by 20.
                    return value * 127.0 * 100.0 / 20.0;
                case POINT:
                    // Treats POINT as hundredths of a point: 100 becomes 12700 EMUs.
                    return value * 127L;
            }
        } else if (POINT == typeDesired) {
            switch (type) {
                case TWIPS:
                    // 20 twips becomes 1.0 here, which is not in the hundredths scale used for
                    // EMUS.
                    return value / 20.0;
                case EMUS:
                    // Gives hundredths of a point: 12700 EMUs becomes 100.
                    return value / 127.0;
            }
        }
        // PROMILS, NIL, AUTO and any pair with no rule above return the raw value unconverted.
        return value;
    }

    /**
	 * Checks whether this object is equal to the object specified.
	 * @return <b>true</b> if property <code>Object</code> is a <code>WidthProperty</code>
	 * 	with the same values; otherwise, <b>false</b>.
	 */
    @Override
    public boolean equals(Property o) {
        if (o instanceof WidthProperty) {
            final WidthProperty rhs = (WidthProperty) o;
            return (type == rhs.type && value == rhs.value);
        }
        return false;
    }

    /**
	 * Gets the description of this object in the String format.
	 * @return A string describing this object; (Never returns null)
	 */
    @Override
    public String toString() {
        switch (type) {
            case NIL:
                return "Width: NIL value " + value;
            case PROMILS:
                return "Width: PROMILS value " + value;
            case TWIPS:
                // Centimetres assume 360000 EMUs per cm, via 635 EMUs per twip.
                return "Width: TWIPS value " + value + " CM: " + value * 127.0 * 100.0 / 20.0 / 360000.0;
            case EMUS:
                return "Width: EMUS value " + value + "CM: " + value / 360000.0;
            case POINT:
                return "Width: POINT value " + value;
            case AUTO:
                return "Width: AUTO value " + value;
        }
        // Reached only if type lies outside 0 to 5, which the constructor prevents.
        throw new IllegalStateException("Illegal value type " + type);
    }

    @Override
    public boolean isFollowText() {
        // Only AUTO widths follow the text.
        return type == AUTO;
    }

    @Override
    public WidthProperty clone() throws CloneNotSupportedException {
        // Goes through create, so AUTO and zero PROMILS return the shared constants rather than
        // new objects.
        return WidthProperty.create(type, value);
    }
}
