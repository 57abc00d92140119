/*
 * Value pair of a column width and the space before the following column, used as an element of
 * array properties. clone builds a fresh copy so that ArrayProperty.getArrayCopy can duplicate
 * lists.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class ColumnElement implements IArrayPropertyElement {

    private static final long serialVersionUID = 983317074379464423L;
    
    /**
     * -1 marks a width that was not given; DEFAULT pairs it with zero spacing.
     */
    public static final int WIDTH_NOT_SET = -1;
    public static final int DEFAULT_SPACE_BEFORE = 0;
       
    public static final ColumnElement DEFAULT = new ColumnElement(WIDTH_NOT_SET, DEFAULT_SPACE_BEFORE);
    
    protected int _width;
    protected int _spaceBeforeFollowingColumn;

    public ColumnElement(int w, int s) {
        _width = w; _spaceBeforeFollowingColumn = s;
    }

    public Object clone() {
    	return new ColumnElement(_width, _spaceBeforeFollowingColumn);
    }
    
    public int getSpaceBeforeFollowingColumn() {
        return _spaceBeforeFollowingColumn;
    }
    
    public int getWidth() {
        return _width;
    }
    
    public String toString() {
        return "(" + _width + ", " + _spaceBeforeFollowingColumn + ")";
    }

}
