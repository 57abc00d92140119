/*
 * Integer property holding the conditional-formatting flags of a table cell as a bit set. Each is*
 * method tests one bit, from 0x0800 for the first row down to 0x0001 for the SW cell. Example: a
 * value of 0x0A01 reports first row, first column and SW cell, and every other test returns false.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class CNFStyleProperty extends IntProperty {

    private static final long serialVersionUID = -8004863165717423944L;

    public static final CNFStyleProperty ZERO = new CNFStyleProperty(0);

    protected CNFStyleProperty(int nValue) {
        super(nValue);
    }

    /**
     * Allocates a new instance on each call, unlike the shared ZERO constant.
     */
    public static CNFStyleProperty create(int nValue) {
        return new CNFStyleProperty(nValue);
    }

    public boolean isFirstRow() {
        return 0 != (getValue() & 0x0800);
    }

    public boolean isLastRow() {
        return 0 != (getValue() & 0x0400);
    }

    public boolean isFirstColumn() {
        return 0 != (getValue() & 0x0200);
    }

    public boolean isLastColumn() {
        return 0 != (getValue() & 0x0100);
    }

    public boolean isBand1Vertical() {
        return 0 != (getValue() & 0x080);
    }

    public boolean isBand2Vertical() {
        return 0 != (getValue() & 0x040);
    }

    public boolean isBand1Horizontal() {
        return 0 != (getValue() & 0x020);
    }

    public boolean isBand2Horisontal() {
        return 0 != (getValue() & 0x010);
    }

    public boolean isNECell() {
        return 0 != (getValue() & 0x000008);
    }

    public boolean isNWCell() {
        return 0 != (getValue() & 0x000004);
    }

    public boolean isSECell() {
        return 0 != (getValue() & 0x000002);
    }

    public boolean isSWCell() {
        return 0 != (getValue() & 0x000001);
    }
}
