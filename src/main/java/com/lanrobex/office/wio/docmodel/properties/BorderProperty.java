/*
 * Describes a border by a style code, a size and an optional color, with two shared sentinels:
 * NONE_BORDER (style 0) and NIL_BORDER (style 0xff). The create factory sends style 0 and negative
 * styles to these sentinels and builds a new instance only for other styles. CellProperties tests
 * for the sentinels by identity, which is why create hands them out instead of new copies.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class BorderProperty extends Property {

    private static final long serialVersionUID = 464651082183755440L;

    public static class BorderStyle {
    }
    public static final int DEFAULT_SIZE = 4;

    public static final BorderProperty NIL_BORDER = new BorderProperty(0xff);

    public static final BorderProperty NONE_BORDER = new BorderProperty(0);

    protected int _borderStyle;

    protected int _size = DEFAULT_SIZE;

    protected ColorProperty _color;;

    private BorderProperty(int borderStyle) {
        this._borderStyle = borderStyle;
        _size = DEFAULT_SIZE;
    }

    protected BorderProperty(int style, int nSize, ColorProperty color) {
        this._borderStyle = 0;
        // Styles outside 0 to 0x1A are not stored: the object keeps style 0, the default size 4
        // and a null color, so the given size and color are dropped.
        if (style >= 0 && style <= 0x001A) // Valid border style?
        {
            _borderStyle = style;
            _size = nSize;
            _color = color;
        }
    }

    /**
     * Example: style 0 returns NONE_BORDER, style -3 or 0xff returns NIL_BORDER, and style 5
     * builds a new border with the given size and color; size and color are ignored for the
     * sentinels.
     */
    public static BorderProperty create(int style, int nSize, ColorProperty color) {
        if (0 == style)
            return NONE_BORDER;
        else if (style < 0 || 0xff == style)
            return NIL_BORDER;
        return new BorderProperty(style, nSize, color);
    }

    public boolean isNilBorder() {
        // Also requires the default size, so a border with style 0xff and another size does not
        // count as nil.
        return 0xff == _borderStyle && DEFAULT_SIZE == _size;
    }

    public boolean isNoneBorder() {
        return 0 == _borderStyle && DEFAULT_SIZE == _size;
    }

    public boolean equals(Property ap) {
        if (ap instanceof BorderProperty) {
            ColorProperty otherColor = ((BorderProperty) ap)._color;
            // Colors compare through ColorProperty.equals, and two null colors count as equal.
            return _borderStyle == ((BorderProperty) ap)._borderStyle && _size == ((BorderProperty) ap)._size
                    && (_color == null ? otherColor == null : _color.equals(otherColor));
        }
        return false;
    }

    public int getBorderStyle() {
        return _borderStyle;
    }

    public ColorProperty getColor() {
        return _color;
    }

    public int getSize() {
        return _size;
    }

    public String toString() {
        if (_color != null)
            return "Border(" + _borderStyle + ", " + _size + ", " + _color.toString() + ")";
        else
            return "Border(" + _borderStyle + ", " + _size + ", " + ")";
    }
}
