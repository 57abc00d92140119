package com.lanrobex.sdk.view.poi.hssf.usermodel;

/**
 * A preset drawing (line, rectangle, oval, ...), typed by its BIFF object type.
 */
public class HSSFSimpleShape extends HSSFShape {

    /**
     * Stays 0 until setShapeType is called, because the constructor does not set it.
     */
    private int shapeType;

    public HSSFSimpleShape(HSSFShape parent, HSSFClientAnchor anchor) {
        super(anchor);
    }

    public int getShapeType() {
        return shapeType;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }
}
